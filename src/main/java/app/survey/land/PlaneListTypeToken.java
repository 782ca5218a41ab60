/*
 * Carries the generic List of Plane type so Gson can deserialize plane lists.
 */
package app.survey.land;

import com.google.gson.reflect.TypeToken;
import com.ralranix.agri.v4.survey.air.bean.Plane;

import java.util.List;

public final class PlaneListTypeToken extends TypeToken<List<? extends Plane>> {
    public PlaneListTypeToken() {
    }
}
