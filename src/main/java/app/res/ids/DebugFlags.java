/*
 * Holds eight boolean ConfigValue switches as mutable statics, each built from a string key and a
 * default value. The getters on the singleton instance return those same static objects, so static
 * access and instance access share one value per switch.
 */
package app.res.ids;

import app.basecompat.config.ConfigValue;

/** Debug 开关。 */
   public final class DebugFlags {
    public static final DebugFlags instance = new DebugFlags();

    /**
     * The fields are not final, so assigning a new ConfigValue to one replaces it for every later
     * getter call and static read.
     */
    public static ConfigValue<Boolean> deviceApiDebug = new ConfigValue<>("deviceApiDebug", false);
    public static ConfigValue<Boolean> deviceUpdateApiDebug = new ConfigValue<>("deviceUpdateApiDebug", false);
    public static ConfigValue<Boolean> educationVersion = new ConfigValue<>("educationVersion", false);
    /**
     * This is the only switch whose default is true; the other seven default to false.
     */
    public static ConfigValue<Boolean> emulator = new ConfigValue<>("emulator", true);
    public static ConfigValue<Boolean> pathBuilderApiDebug = new ConfigValue<>("pathBuilderApiDebug", false);
    /**
     * The key is spelled "TeamApiDebug" with a capital T, unlike the field name and every other
     * key, so anything reading it by key must use that exact spelling.
     */
    public static ConfigValue<Boolean> teamApiDebug = new ConfigValue<>("TeamApiDebug", false);
    public static ConfigValue<Boolean> authDebug = new ConfigValue<>("authDebug", false);
    public static ConfigValue<Boolean> debugCare = new ConfigValue<>("debugCare", false);

    public final ConfigValue<Boolean> getAuthDebug() {
        return authDebug;
    }

    public final ConfigValue<Boolean> getDebugCare() {
        return debugCare;
    }

    public final ConfigValue<Boolean> getDeviceApiDebug() {
        return deviceApiDebug;
    }

    public final ConfigValue<Boolean> getDeviceUpdateApiDebug() {
        return deviceUpdateApiDebug;
    }

    public final ConfigValue<Boolean> getEducationVersion() {
        return educationVersion;
    }

    public final ConfigValue<Boolean> getEmulator() {
        return emulator;
    }

    public final ConfigValue<Boolean> getPathBuilderApiDebug() {
        return pathBuilderApiDebug;
    }

    public final ConfigValue<Boolean> getTeamApiDebug() {
        return teamApiDebug;
    }
}
