/*
 * Holds one group of flight settings: an anchor and a target coordinate, two coordinate lists and
 * six scalars (mode, modeOptions, height, speed, heightType, oaMode). loadOptions and saveOptions
 * read and write only the six scalars, under the same keys, in a named SharedPrefs file, so the
 * coordinates and lists exist only in memory. Each default passed to a load equals the matching
 * field initializer, so loading from a file with nothing stored leaves a new instance unchanged.
 * MissionOptions reaches this class through the $default variants, which choose the "entry_option"
 * file.
 */
package spray.mission.model;

import android.content.Context;

import app.core.SharedPrefs;
import com.ralranix.support.geo.LatLngAlt;

import java.util.ArrayList;
import java.util.List;

public final class EntryOptions {
    public static final EntryOptionsCompanion companion = new EntryOptionsCompanion();
    /**
     * Changed only through setAnchor or the public field; neither loadOptions nor saveOptions
     * touches it.
     */
    public LatLngAlt anchor = new LatLngAlt();
    public LatLngAlt target = new LatLngAlt();
    /**
     * getPoints and getExtraPoints return these list objects themselves, so a caller adding to a
     * returned list changes this instance, and setPoints or setExtraPoints keep the caller's list
     * by reference.
     */
    public List<LatLngAlt> points = new ArrayList();
    public List<LatLngAlt> extraPoints = new ArrayList();
    public double height = 3.0d;
    public int heightType = 1;
    public int mode = 0;
    public int modeOptions = 0;
    public boolean oaMode = false;
    public double speed = 3.0d;

    public static final class EntryOptionsCompanion {
        public EntryOptionsCompanion() {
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

    public final LatLngAlt getAnchor() {
        return this.anchor;
    }

    public final void loadOptions(Context context, String name) {
        // A new SharedPrefs is built on each call, so no file stays tied to this instance between
        // calls.
        SharedPrefs prefs = new SharedPrefs(context, name);
        this.mode = prefs.getIntWithDefault("mode", 0);
        this.modeOptions = prefs.getIntWithDefault("modeOptions", 0);
        // The float read widens to double: a stored 2.7f loads as 2.700000047683716, not 2.7.
        this.height = prefs.getFloatWithDefault("height", 3.0f);
        this.speed = prefs.getFloatWithDefault("speed", 3.0f);
        // With no stored value heightType loads as 1, the same value a new instance starts at.
        this.heightType = prefs.getIntWithDefault("heightType", 1);
        this.oaMode = prefs.getBooleanWithDefault("oaMode", false);
    }

    // Bit 2 of the mask marks the name as omitted, so the default preference file is used.
    public static void loadOptions$default(EntryOptions entryOptions, Context context, String name, int mask, Object marker) {
        if ((mask & 2) != 0) {
            name = "entry_option";
        }
        entryOptions.loadOptions(context, name);
    }

    public final void saveOptions(Context context, String name) {
        SharedPrefs prefs = new SharedPrefs(context, name);
        prefs.putInt("mode", this.mode);
        prefs.putInt("modeOptions", this.modeOptions);
        // The cast narrows to float, so a height set to 2.7 comes back from loadOptions as
        // 2.700000047683716.
        prefs.putFloat("height", (float) this.height);
        prefs.putFloat("speed", (float) this.speed);
        prefs.putInt("heightType", this.heightType);
        prefs.putBoolean("oaMode", this.oaMode);
    }

    public static void saveOptions$default(EntryOptions entryOptions, Context context, String name, int mask, Object marker) {
        // With bit 2 set, any passed name gives way to "entry_option", the file
        // loadOptions$default also reads, so a default save and a default load meet.
        if ((mask & 2) != 0) {
            name = "entry_option";
        }
        entryOptions.saveOptions(context, name);
    }

    public final void setHeight(double height) {
        this.height = height;
    }

    public final void setHeightType(int heightType) {
        this.heightType = heightType;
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
     * Stores the caller's object itself; MissionOptions.setPosition later writes coordinates into
     * whatever object is held here.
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

    public final void setAnchor(LatLngAlt latLngAlt) {
        this.anchor = latLngAlt;
    }
}
