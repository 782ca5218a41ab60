/*
 * Converts MissionRecord to and from JSON text for Room columns through the shared Gson instance.
 * A failure in either direction is printed and yields null or an empty string instead of
 * propagating.
 */
package app.mission.db.converter;

import androidx.room.TypeConverter;

import app.core.GsonHolder;

import com.ralranix.agri.v4.operation.mission.records.model.MissionRecord;

public class MissionRecordConverter {

    @TypeConverter
    public static MissionRecord jsonToRecord(String s){
        try{
            return GsonHolder.INSTANCE.getGson().fromJson(s, MissionRecord.class);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Reached only after parsing threw.
        return null;
    }

    @TypeConverter
    public static String recordToJson(MissionRecord record){
        try {
            return GsonHolder.INSTANCE.getGson().toJson(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
