package app.lib.auth.res.pinyin;

import android.content.Context;

import com.google.gson.Gson;
import com.ralranix.agri.operation.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import f.n.c.f.pinyin.LabelProvider;

/**
 * One country of the calling-code picker, read from the raw resource auth_countries (a JSON list
 * of {"name", "code"}).
 */
public class JsonUtil implements LabelProvider {
    public String name = "";
    public int code;

    @Override
    public String getName() {
        return name;
    }

    /** All countries, or those whose name or code contains the keyword when one is given. */
    public static List<JsonUtil> loadCountries(Context context, String keyword) {
        List<JsonUtil> out = new ArrayList<>();
        try (Reader reader = new InputStreamReader(
                context.getResources().openRawResource(R.raw.auth_countries), StandardCharsets.UTF_8)) {
            for (JsonUtil country : new Gson().fromJson(reader, JsonUtil[].class)) {
                if (keyword == null || country.name.toLowerCase().contains(keyword.toLowerCase())
                        || String.valueOf(country.code).contains(keyword)) {
                    out.add(country);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
