/*
 * Room type converters that turn a RouteGisBean into JSON text and back with the shared Gson.
 */
package app.land.converter;

import androidx.room.TypeConverter;

import app.core.GsonHolder;

import com.ralranix.operation.land.net.model.RouteGisBean;

public class RouteGisConverter {
    @TypeConverter
    public static String fromGis(RouteGisBean materials) {
        try {
            return GsonHolder.instance.getGson().toJson(materials);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @TypeConverter
    public static RouteGisBean toGis(String data) {
        try {
            return GsonHolder.instance.getGson().fromJson(data, RouteGisBean.class);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Unparseable text yields null, so readers see a missing gis rather than an exception.
        return null;
    }
}
