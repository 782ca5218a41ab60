/*
 * Keeps three spray settings (transportRate, separateLevel, underflow) and copies them to and from
 * a SharedPrefs file, "spray_option_v2" unless another name is given. Load defaults equal the
 * starting values, so a file with nothing stored leaves a new instance unchanged. MissionOptions
 * loads and saves this group through the $default variants.
 */
package spray.mission.model;

import android.content.Context;

import app.core.SharedPrefs;

public final class SprayOptions {
    public static final SprayOptionsCompanion companion = new SprayOptionsCompanion();
    /**
     * Set to 500.0 in the constructor rather than here; either way a new instance starts at the
     * load default.
     */
    public double transportRate;
    public long separateLevel = 5000;
    public int underflow = 500;

    public static final class SprayOptionsCompanion {
        public SprayOptionsCompanion() {
        }
    }

    public SprayOptions() {
        this.transportRate = 500.0d;
    }

    public final long getSeparateLevel() {
        return this.separateLevel;
    }

    public final double getTransportRate() {
        return this.transportRate;
    }

    public final int getUnderflow() {
        return this.underflow;
    }

    public final void loadOptions(Context context, String name) {
        SharedPrefs prefs = new SharedPrefs(context, name);
        // The float read widens to double and saveOptions narrows it back, so rates keep only
        // float precision: 0.1 saved reloads as 0.10000000149011612.
        this.transportRate = prefs.getFloatWithDefault("transportRate", 500.0f);
        this.separateLevel = prefs.getLongWithDefault("separateLevel", 5000L);
        // Stored under "spray_underflow", not "underflow", which keeps it apart from
        // SpreadOptions' "spread_underflow" if both use one file; transportRate and separateLevel
        // carry no prefix.
        this.underflow = prefs.getIntWithDefault("spray_underflow", 500);
    }

    // Bit 2 of the mask marks the name as omitted, so the default preference file is used.
    public static void loadOptions$default(SprayOptions sprayOptions, Context context, String name, int mask, Object marker) {
        if ((mask & 2) != 0) {
            name = "spray_option_v2";
        }
        sprayOptions.loadOptions(context, name);
    }

    public final void saveOptions(Context context) {
        saveOptions(context, "spray_option_v2");
    }

    public final void saveOptions(Context context, String name) {
        SharedPrefs prefs = new SharedPrefs(context, name);
        prefs.putFloat("transportRate", (float) this.transportRate);
        prefs.putLong("separateLevel", this.separateLevel);
        prefs.putInt("spray_underflow", this.underflow);
    }

    public static void saveOptions$default(SprayOptions sprayOptions, Context context, String name, int mask, Object marker) {
        if ((mask & 2) != 0) {
            name = "spray_option_v2";
        }
        sprayOptions.saveOptions(context, name);
    }

    public final void setSeparateLevel(long separateLevel) {
        this.separateLevel = separateLevel;
    }

    public final void setTransportRate(double transportRate) {
        this.transportRate = transportRate;
    }

    public final void setUnderflow(int underflow) {
        this.underflow = underflow;
    }
}
