/*
 * Holds update debug and bypass switches as config entries, four of them paired with a cached
 * boolean. refresh copies those four config values into their caches, and the Enabled getters
 * return the caches. The getters therefore show what was read at the last refresh, not the live
 * config. The two QA channel flags have no cache and are handed out only as config objects.
 */
package app.update.prefs;

import app.basecompat.config.ConfigValue;

public final class UpdateFlags {

    public static final UpdateFlags instance = new UpdateFlags();

    /**
     * Unlike the other flags, this one is set by its declaration rather than in the static block.
     * Both run at class load, so every flag exists before any getter or refresh runs.
     */
    public static ConfigValue<Boolean> apiDebugFlag = new ConfigValue<Boolean>("deviceUpdateApiDebug", false);
    public static boolean apiDebugEnabled;
    public static ConfigValue<Boolean> debugFlag;
    public static boolean debugEnabled;
    public static ConfigValue<Boolean> ignoreBatteryFlag;
    public static boolean ignoreBatteryEnabled;
    public static ConfigValue<Boolean> ignoreTrafficFlag;
    public static boolean ignoreTrafficEnabled;
    public static ConfigValue<Boolean> qaChannel2Flag;
    public static ConfigValue<Boolean> qaChannelFlag;

    static {
        debugFlag = new ConfigValue<Boolean>("deviceUpdateDebug", false);

        ignoreBatteryFlag = new ConfigValue<Boolean>("deviceUpdateIgnoreBattery", false);

        ignoreTrafficFlag = new ConfigValue<Boolean>("deviceUpdateIgnoreTraffic", false);

        qaChannelFlag = new ConfigValue<Boolean>("QATestUpdateChannel", false);

        qaChannel2Flag = new ConfigValue<Boolean>("QATestUpdateChannel2", false);

        // Both ignore caches start true even though their flags default to false. They stay true
        // until refresh first reads the flags.
        ignoreBatteryEnabled = true;
        ignoreTrafficEnabled = true;
    }

    public final boolean getDebugEnabled() {
        return debugEnabled;
    }

    public final boolean getApiDebugEnabled() {
        return apiDebugEnabled;
    }

    public final boolean getIgnoreBatteryEnabled() {
        return ignoreBatteryEnabled;
    }

    public final boolean getIgnoreTrafficEnabled() {
        return ignoreTrafficEnabled;
    }

    public final ConfigValue<Boolean> getIgnoreBatteryFlag() {
        return ignoreBatteryFlag;
    }

    public final ConfigValue<Boolean> getIgnoreTrafficFlag() {
        return ignoreTrafficFlag;
    }

    public final ConfigValue<Boolean> getQaChannelFlag() {
        return qaChannelFlag;
    }

    public final ConfigValue<Boolean> getQaChannel2Flag() {
        return qaChannel2Flag;
    }

    /**
     * Reads each of the four cached flags once. Call it again after a config change, since the
     * Enabled getters never consult the flags themselves.
     */
    public final void refresh() {
        debugEnabled = debugFlag.getValue().booleanValue();
        apiDebugEnabled = apiDebugFlag.getValue().booleanValue();
        ignoreBatteryEnabled = ignoreBatteryFlag.getValue().booleanValue();
        ignoreTrafficEnabled = ignoreTrafficFlag.getValue().booleanValue();
    }
}
