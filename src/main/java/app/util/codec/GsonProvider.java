/*
 * Builds a new Gson on each createGson call. The instance writes NaN and infinite float or double
 * values instead of throwing IllegalArgumentException, as Gson does by default.
 */
package app.util.codec;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {
    public static final GsonProvider INSTANCE = new GsonProvider();

    public final Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeSpecialFloatingPointValues();
        Gson gson = gsonBuilder.create();
        return gson;
    }
}
