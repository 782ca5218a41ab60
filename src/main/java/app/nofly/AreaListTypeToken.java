/*
 * Captures the generic type List of NoFlyArea so Gson can parse the area JSON into typed elements.
 */
package app.nofly;

import com.google.gson.reflect.TypeToken;
import com.ralranix.nofly.model.NoFlyArea;

import java.util.List;

public final class AreaListTypeToken extends TypeToken<List<? extends NoFlyArea>> {
    public AreaListTypeToken() {
    }
}
