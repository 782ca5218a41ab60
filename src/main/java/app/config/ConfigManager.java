/*
 * Keeps one shared DebugConfig, whose switches are copied from FeatureFlags when it is built;
 * applyConfig passes it with the context to ConfigHelper.saveAnnotated.
 */
package app.config;

import android.content.Context;

import com.ralranix.agri.v4.operation.componats.config.ConfigHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigManager {
    public static DebugConfig debugConfig = new DebugConfig();
    public static final ConfigManager INSTANCE = new ConfigManager();



    public final DebugConfig getConfig() {
        return debugConfig;
    }

    public final void applyConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConfigHelper.INSTANCE.saveAnnotated(context, debugConfig);
    }
}
