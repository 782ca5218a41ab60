/*
 * A Room type converter that stores a Mission2 as a JSON string column, using the app-wide Gson
 * instance, and rebuilds it when the row is read.
 */
package app.mission.db.converter;

import androidx.room.TypeConverter;

import app.core.GsonHolder;
import app.mission.path.Mission2;

public class MissionConverter {

    @TypeConverter
    public static Mission2 toMission(String s) {
        try {
            // A parse error is printed and becomes null, so a malformed column loads as no mission
            // instead of failing the query.
            return GsonHolder.INSTANCE.getGson().fromJson(s, Mission2.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @TypeConverter
    public static String fromMission(Mission2 mission) {
        try {
            return GsonHolder.INSTANCE.getGson().toJson(mission);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
