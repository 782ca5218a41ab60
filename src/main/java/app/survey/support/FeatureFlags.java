/*
 * Exposes two boolean config values, keyed airSurveyDebug and operationIgnoreVisionDistance and
 * both created with false; the static fields are not final, so the getters return whatever was
 * last assigned.
 */
package app.survey.support;

import app.basecompat.config.ConfigValue;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    public static ConfigValue<Boolean> debugFlag = new ConfigValue<>("airSurveyDebug", false);
    public static ConfigValue<Boolean> ignoreVisionDistanceFlag = new ConfigValue<>("operationIgnoreVisionDistance", false);

    public final ConfigValue<Boolean> getDebugFlag() {
        return debugFlag;
    }

    public final ConfigValue<Boolean> getIgnoreVisionDistanceFlag() {
        return ignoreVisionDistanceFlag;
    }
}
