/*
 * Carries the same shape of settings as EntryOptions: anchor and target coordinates, two
 * coordinate lists, and six scalars that loadOptions and saveOptions copy to and from a
 * SharedPrefs file. Its keys (mode, modeOptions, height, speed, heightType, oaMode) are the very
 * keys EntryOptions uses, so the two groups stay apart only because their default files differ;
 * passing both the same name would make each overwrite the other's values. Load defaults equal the
 * field initializers, and the coordinates and lists are never persisted.
 */
package spray.mission.model;

import android.content.Context;

import app.core.SharedPrefs;
import com.ralranix.support.geo.LatLngAlt;

import java.util.ArrayList;
import java.util.List;

public final class GoHomeOptions {
    public static final GoHomeOptionsCompanion companion = new GoHomeOptionsCompanion();
    /**
     * Kept in memory only; getAnchor returns this object and setAnchor replaces it.
     */
    public LatLngAlt anchor = new LatLngAlt();
    public LatLngAlt target = new LatLngAlt();
    /**
     * Returned by reference from getPoints, so edits through the getter land here; setPoints keeps
     * the caller's list itself.
     */
    public List<LatLngAlt> points = new ArrayList();
    public List<LatLngAlt> extraPoints = new ArrayList();
    public double height = 3.0d;
    public int heightType = 1;
    public int mode = 0;
    public int modeOptions = 0;
    public boolean oaMode = false;
    public double speed = 3.0d;

    public static final class GoHomeOptionsCompanion {
        public GoHomeOptionsCompanion() {
        }
    }

    public final List<LatLngAlt> getPoints() {
        return this.points;
    }

    public final double getHeight() {
        return this.height;
    }

    public final int getHeightType() {
        return this.heightType;
    }

    public final LatLngAlt getAnchor() {
        return this.anchor;
    }

    public final int getMode() {
        return this.mode;
    }

    public final int getModeOptions() {
        return this.modeOptions;
    }

    public final boolean isOaMode() {
        return this.oaMode;
    }

    public final List<LatLngAlt> getExtraPoints() {
        return this.extraPoints;
    }

    public final LatLngAlt getTarget() {
        return this.target;
    }

    public final double getSpeed() {
        return this.speed;
    }

    public final void loadOptions(Context context, String name) {
        SharedPrefs prefs = new SharedPrefs(context, name);
        this.mode = prefs.getIntWithDefault("mode", 0);
        this.modeOptions = prefs.getIntWithDefault("modeOptions", 0);
        // Widening from float: a stored 3.1f loads as 3.0999999046325684.
        this.height = prefs.getFloatWithDefault("height", 3.0f);
        this.speed = prefs.getFloatWithDefault("speed", 3.0f);
        // A missing heightType loads as 1, matching a fresh instance.
        this.heightType = prefs.getIntWithDefault("heightType", 1);
        this.oaMode = prefs.getBooleanWithDefault("oaMode", false);
    }

    // Bit 2 of the mask marks the name as omitted, so the default preference file is used.
    public static void loadOptions$default(GoHomeOptions goHomeOptions, Context context, String name, int mask, Object marker) {
        if ((mask & 2) != 0) {
            name = "gohome_option";
        }
        goHomeOptions.loadOptions(context, name);
    }

    public final void saveOptions(Context context, String name) {
        SharedPrefs prefs = new SharedPrefs(context, name);
        prefs.putInt("mode", this.mode);
        prefs.putInt("modeOptions", this.modeOptions);
        // Saved as float, so height and speed lose double precision on the round trip through
        // loadOptions.
        prefs.putFloat("height", (float) this.height);
        prefs.putFloat("speed", (float) this.speed);
        prefs.putInt("heightType", this.heightType);
        prefs.putBoolean("oaMode", this.oaMode);
    }

    public static void saveOptions$default(GoHomeOptions goHomeOptions, Context context, String name, int mask, Object marker) {
        // Bit 2 replaces the name with "gohome_option", the file loadOptions$default also uses, so
        // MissionOptions loads and saves this group in one place.
        if ((mask & 2) != 0) {
            name = "gohome_option";
        }
        goHomeOptions.saveOptions(context, name);
    }

    public final void setHeight(double height) {
        this.height = height;
    }

    public final void setHeightType(int heightType) {
        this.heightType = heightType;
    }

    public final void setAnchor(LatLngAlt latLngAlt) {
        this.anchor = latLngAlt;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setModeOptions(int modeOptions) {
        this.modeOptions = modeOptions;
    }

    public final void setOaMode(boolean oaMode) {
        this.oaMode = oaMode;
    }

    public final void setPoints(List<LatLngAlt> list) {
        this.points = list;
    }

    /**
     * Keeps the caller's object; MissionOptions.setPosition then writes latitude, longitude and
     * altitude into this same object, while MissionOptions.getHomePosition reads the EntryOptions
     * target, not this one.
     */
    public final void setTarget(LatLngAlt latLngAlt) {
        this.target = latLngAlt;
    }

    public final void setSpeed(double speed) {
        this.speed = speed;
    }

    public final void setExtraPoints(List<LatLngAlt> list) {
        this.extraPoints = list;
    }
}
