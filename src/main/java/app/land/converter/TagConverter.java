/*
 * Room type converters that store a Tag list as one JSON text column and rebuild it with the
 * shared Gson.
 */
package app.land.converter;

import androidx.room.TypeConverter;

import app.core.GsonHolder;

import com.ralranix.operation.land.model.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagConverter {

    @TypeConverter
    public static String fromTagList(List<Tag> materials) {
        try {
            return GsonHolder.instance.getGson().toJson(materials);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @TypeConverter
    public static List<Tag> toTagList(String data) {
        List<Tag> list = new ArrayList<>();
        try {
            // If fromJson returns null for null input, asList throws, and the catch returns the
            // empty list created above.
            Tag[] countryLangs = GsonHolder.instance.getGson().fromJson(data, Tag[].class);
            list.addAll(Arrays.asList(countryLangs));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
