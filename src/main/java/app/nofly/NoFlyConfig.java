/*
 * Holds process-wide mutable settings as static fields: the default search radius, the bundled
 * area data version, and the ready and debug flags that choose the NoFlyChecker API URL; the
 * getters read the statics through the singleton.
 */
package app.nofly;

public final class NoFlyConfig {
    public static final NoFlyConfig INSTANCE = new NoFlyConfig();
    public static String appName = "NoFly";
    public static boolean debug = false;
    public static double defaultRadius = 50000.0d;
    public static boolean ready = false;
    public static long version = 1121;

    public final boolean isReady() {
        return ready;
    }

    public final long getVersion() {
        return version;
    }

    public final String getAppName() {
        return appName;
    }

    public final double getDefaultRadius() {
        return defaultRadius;
    }

    public final boolean isDebug() {
        return debug;
    }
}
