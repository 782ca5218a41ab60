/*
 * Room type converters that store a LandImage list as one JSON text column and rebuild it, using
 * the shared Gson from GsonHolder.
 */
package app.land.converter;

import androidx.room.TypeConverter;

import app.core.GsonHolder;

import com.ralranix.operation.land.model.LandImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LandImageConverter {

    @TypeConverter
    public static String fromImageList(List<LandImage> materials) {
        try {
            return GsonHolder.instance.getGson().toJson(materials);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when toJson throws, so the column gets an empty string.
        return "";
    }

    @TypeConverter
    public static List<LandImage> toImageList(String data) {
        List<LandImage> list = new ArrayList<>();
        try {
            LandImage[] countryLangs = GsonHolder.instance.getGson().fromJson(data, LandImage[].class);
            // A null input makes fromJson return null, so asList throws and the caught error
            // leaves the list empty.
            list.addAll(Arrays.asList(countryLangs));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
