/*
 * Keeps one SurveyLand as JSON under a single fixed SharedPrefs key, so each save replaces the
 * previous land. load parses the stored text back and clear deletes it. load returns null when the
 * stored string is empty or cannot be parsed.
 */
package app.land.convert;

import android.content.Context;

import app.core.GsonHolder;
import app.core.SharedPrefs;

import com.ralranix.agri.v4.land.common.model.SurveyLand;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyLandStore {

    public static final Companion companion = new Companion(null);
    public final SharedPrefs storage;

    public SurveyLandStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.storage = new SharedPrefs(context);
    }

    public final void save(SurveyLand land) {
        Intrinsics.checkNotNullParameter(land, "land");
        // Gson serializes the whole object, so every field it can write is stored and restored by
        // load.
        this.storage.putString("save_survey_land_data", GsonHolder.instance.getGson().toJson(land));
    }

    public final SurveyLand load() {
        String json = this.storage.getString("save_survey_land_data");
        if (json.length() == 0) {
            return null;
        }
        try {
            // A parse failure is logged and reported as null like empty storage, so callers cannot
            // tell stored data that fails to parse from no data at all.
            return (SurveyLand) GsonHolder.instance.getGson().fromJson(json, SurveyLand.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void clear() {
        this.storage.remove("save_survey_land_data");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
