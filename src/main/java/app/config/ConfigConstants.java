/*
 * Holds distance bounds and a version string as mutable static fields; the getters on INSTANCE
 * read those fields, so any reassignment shows through them.
 */
package app.config;

public final class ConfigConstants {
    public static final ConfigConstants INSTANCE = new ConfigConstants();
    public static float minDistance = 50f;
    public static float maxDistance = 6000f;
    public static String version = "0.3.0.164";

    public final float getMaxDistance() {
        return maxDistance;
    }

    public final String getVersion() {
        return version;
    }

    public final float getMinDistance() {
        return minDistance;
    }
}
