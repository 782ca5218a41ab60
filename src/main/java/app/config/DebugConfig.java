package app.config;

import app.config.annotation.ConfigName;
import app.config.annotation.ResourceField;
import app.config.annotation.ViewField;
import app.flag.FeatureFlags;

/**
 * Kept at runtime, so reflection-based config code can read this name. The debug options list
 * (ConfigHelper.collectConfigEntries) shows each public Boolean field with a @ViewField name and a
 * @ResourceField key: the operation switches of FeatureFlags that the operation screens read, each
 * starting from its stored value.
 */
@ConfigName(value = "operation.debug.config")
public final class DebugConfig {
    @ViewField("Emulator")
    @ResourceField("emulator")
    public boolean emulator = FeatureFlags.emulator.getValue();

    @ViewField("Ignore spray check")
    @ResourceField("operationIgnoreSpray")
    public boolean operationIgnoreSpray = FeatureFlags.operationIgnoreSpray.getValue();

    @ViewField("Ignore module check")
    @ResourceField("operationIgnoreModuleCheck")
    public boolean operationIgnoreModuleCheck = FeatureFlags.operationIgnoreModuleCheck.getValue();

    @ViewField("Ignore traffic check")
    @ResourceField("operationIgnoreTraffic")
    public boolean operationIgnoreTraffic = FeatureFlags.operationIgnoreTraffic.getValue();

    @ViewField("Ignore mount check")
    @ResourceField("operationIgnoreMount")
    public boolean operationIgnoreMount = FeatureFlags.operationIgnoreMount.getValue();

    @ViewField("Ignore vision distance")
    @ResourceField("operationIgnoreVisionDistance")
    public boolean operationIgnoreVisionDistance = FeatureFlags.operationIgnoreVisionDistance.getValue();
}
