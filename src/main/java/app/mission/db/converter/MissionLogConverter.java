/*
 * Lets Room store a MissionLogData column as JSON text, using the shared Gson from GsonHolder in
 * both directions. Any exception is printed, then turned into null on read or an empty string on
 * write, so a conversion never throws.
 */
package app.mission.db.converter;

import androidx.room.TypeConverter;

import app.core.GsonHolder;

import com.google.gson.Gson;
import com.ralranix.agri.v4.operation.mission.records.db.data.MissionLogData;

public final class MissionLogConverter {
    public static final MissionLogConverter INSTANCE = new MissionLogConverter();

    /**
     * Non-static, so Room needs an instance of this class to call it.
     */
    @TypeConverter
    public final MissionLogData jsonToLog(final String value){
        try {
            Gson gson = GsonHolder.INSTANCE.getGson();
            return gson.fromJson(value, MissionLogData.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @TypeConverter
    public static final String logToJson(final MissionLogData missionLog){
        try {
            return GsonHolder.INSTANCE.getGson().toJson(missionLog);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
