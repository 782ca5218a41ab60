/*
 * Holds named boolean switches as public static ConfigValue objects, each built with a key and an
 * initial boolean. A route-rearrange flag is kept apart from them and stored directly in
 * AppConfig. DebugConfig copies six of the operation switches when it is constructed, and INSTANCE
 * exposes seven of the ConfigValue fields through getters. The fields are not final, so
 * reassigning one changes what later readers and getters see.
 */
package app.flag;

import app.basecompat.config.AppConfig;
import app.basecompat.config.ConfigValue;

/**
 * 运行时可修改的功能配置（Debug 用）
 */
public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    public static ConfigValue<Boolean> deviceApiDebug = new ConfigValue<>("deviceApiDebug", false);
    public static ConfigValue<Boolean> operationIgnoreSpray = new ConfigValue<>("operationIgnoreSpray", false);
    public static ConfigValue<Boolean> operationIgnoreModuleCheck = new ConfigValue<>("operationIgnoreModuleCheck", false);
    public static ConfigValue<Boolean> operationIgnoreRadar = new ConfigValue<>("operationIgnoreRadar", false);
    public static ConfigValue<Boolean> operationIgnoreTraffic = new ConfigValue<>("operationIgnoreTraffic", false);
    public static ConfigValue<Boolean> operationIgnoreMount = new ConfigValue<>("operationIgnoreMount", false);
    /**
     * emulator is the only switch created with true; every other ConfigValue here starts from
     * false.
     */
    public static ConfigValue<Boolean> emulator = new ConfigValue<>("emulator", true);
    public static ConfigValue<Boolean> educationVersion = new ConfigValue<>("educationVersion", false);
    public static ConfigValue<Boolean> sprayFieldDebug = new ConfigValue<>("sprayFieldDebug", false);
    public static ConfigValue<Boolean> operationIgnoreVisionDistance = new ConfigValue<>("operationIgnoreVisionDistance", false);
    public static ConfigValue<Boolean> deviceUpdateDebug = new ConfigValue<>("deviceUpdateDebug", false);
    public static ConfigValue<Boolean> dsmDebug = new ConfigValue<>("dsmDebug", false);
    public static ConfigValue<Boolean> careDebug = new ConfigValue<>("careDebug", false);

    /**
     * Not a ConfigValue: reads the "routeRearrange" key from AppConfig at each call and returns
     * true when the key has no value.
     */
    public boolean isRouteRearrange() {
        return AppConfig.instance.getBooleanOrDefault("routeRearrange", true);
    }

    /**
     * Writes straight to the same AppConfig key that isRouteRearrange reads.
     */
    public void setRouteRearrange(boolean routeRearrange) {
        AppConfig.instance.putBoolean("routeRearrange", routeRearrange);
    }

    public ConfigValue<Boolean> getEducationVersion() {
        return educationVersion;
    }

    public ConfigValue<Boolean> getEmulator() {
        return emulator;
    }

    public ConfigValue<Boolean> getOperationIgnoreModuleCheck() {
        return operationIgnoreModuleCheck;
    }

    public ConfigValue<Boolean> getOperationIgnoreMount() {
        return operationIgnoreMount;
    }

    public ConfigValue<Boolean> getOperationIgnoreSpray() {
        return operationIgnoreSpray;
    }

    public ConfigValue<Boolean> getOperationIgnoreTraffic() {
        return operationIgnoreTraffic;
    }

    public ConfigValue<Boolean> getOperationIgnoreVisionDistance() {
        return operationIgnoreVisionDistance;
    }
}
