/*
 * Holds two boolean config entries, keyed deviceApiDebug and deviceTrafficBuyDebug, each created
 * with false as its default value.
 */
package app.traffic.core;

import app.basecompat.config.ConfigValue;

public final class DebugFlags {
    public static final DebugFlags INSTANCE = new DebugFlags();

    public static ConfigValue<Boolean> apiDebugFlag =
            new ConfigValue<Boolean>("deviceApiDebug", false);

    public static ConfigValue<Boolean> trafficBuyDebugFlag =
            new ConfigValue<Boolean>("deviceTrafficBuyDebug", false);

    /**
     * Returns the static buy-debug entry. The api entry has no such accessor.
     */
    public final ConfigValue<Boolean> getTrafficBuyDebugFlag() {
        return trafficBuyDebugFlag;
    }
}
