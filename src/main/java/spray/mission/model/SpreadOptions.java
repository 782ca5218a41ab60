/*
 * Mirrors SprayOptions with its own defaults (transportRate 500, separateLevel 800, underflow 3)
 * and its own default file, "spread_option_v2". loadOptions and saveOptions handle the same three
 * fields, and the load defaults equal the starting values, so a file with nothing stored leaves a
 * new instance as it was.
 */
package spray.mission.model;

import android.content.Context;

import app.core.SharedPrefs;

public final class SpreadOptions {
    public static final SpreadOptionsCompanion companion = new SpreadOptionsCompanion();
    /**
     * Given its value in the constructor; 500.0 is also what loadOptions uses when nothing is
     * stored.
     */
    public double transportRate;
    public long separateLevel = 800;
    public int underflow = 3;

    public static final class SpreadOptionsCompanion {
        public SpreadOptionsCompanion() {
        }
    }

    public SpreadOptions() {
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
        // Every key here starts with "spread_", so this group never shares a key with
        // SprayOptions, even when both use one file name.
        this.transportRate = prefs.getFloatWithDefault("spread_transportRate", 500.0f);
        this.separateLevel = prefs.getLongWithDefault("spread_separateLevel", 800L);
        this.underflow = prefs.getIntWithDefault("spread_underflow", 3);
    }

    // Bit 2 of the mask marks the name as omitted, so the default preference file is used.
    public static void loadOptions$default(SpreadOptions spreadOptions, Context context, String name, int mask, Object marker) {
        if ((mask & 2) != 0) {
            name = "spread_option_v2";
        }
        spreadOptions.loadOptions(context, name);
    }

    public final void saveOptions(Context context) {
        saveOptions(context, "spread_option_v2");
    }

    public final void saveOptions(Context context, String name) {
        SharedPrefs prefs = new SharedPrefs(context, name);
        // Cast to float on save: a rate of 0.1 reloads as 0.10000000149011612.
        prefs.putFloat("spread_transportRate", (float) this.transportRate);
        prefs.putLong("spread_separateLevel", this.separateLevel);
        prefs.putInt("spread_underflow", this.underflow);
    }

    public static void saveOptions$default(SpreadOptions spreadOptions, Context context, String name, int mask, Object marker) {
        if ((mask & 2) != 0) {
            // Bit 2 substitutes "spread_option_v2", the same file the one-argument saveOptions
            // writes.
            name = "spread_option_v2";
        }
        spreadOptions.saveOptions(context, name);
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
