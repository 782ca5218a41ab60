/*
 * Process-wide static map view state that any screen can read and change between save and restore.
 * restore uses the current values as fallbacks, so before the first save the defaults below stay
 * in force. Call restore before reading the state and save after changing it, otherwise the file
 * and memory drift apart.
 */
package app.common.kit.map.impl.state;

import android.content.Context;

import com.ralranix.support.geo.LatLng;

import app.core.SharedPrefs;

/**
 * The map's last zoom and center and whether the HD map, no-fly and land layers are on, kept in memory and saved to
 * shared preferences by save(context); restore(context) reads them back.
 */
public final class MapState {
    /**
     * The shared preferences file that both save and restore open.
     */
    private static final String FILE = "map_state";

    /**
     * Defaults that apply until restore loads saved values: zoom 16, centre (0, 0), the HD map
     * off, and the no-fly and land layers on.
     */
    private static double zoom = 16.0;
    /**
     * The field is final and is updated in place, so any reference returned by center() sees the
     * values that restore loads.
     */
    private static final LatLng center = new LatLng(0.0, 0.0);
    private static boolean hdMapEnabled;
    private static boolean noFlyEnabled = true;
    private static boolean landLayerEnabled = true;

    private MapState() {
    }

    public static double zoom() {
        return zoom;
    }

    public static void setZoom(double value) {
        zoom = value;
    }

    /** The live center: callers change its latitude and longitude in place. */
    public static LatLng center() {
        return center;
    }

    public static boolean isHdMapEnabled() {
        return hdMapEnabled;
    }

    public static void setHdMapEnabled(boolean enabled) {
        hdMapEnabled = enabled;
    }

    public static boolean isNoFlyEnabled() {
        return noFlyEnabled;
    }

    public static void setNoFlyEnabled(boolean enabled) {
        noFlyEnabled = enabled;
    }

    public static boolean isLandLayerEnabled() {
        return landLayerEnabled;
    }

    public static void setLandLayerEnabled(boolean enabled) {
        landLayerEnabled = enabled;
    }

    public static void save(Context context) {
        SharedPrefs prefs = new SharedPrefs(context, FILE);
        // Zoom is saved as a float, so a double such as 16.123456789 comes back rounded to float
        // precision.
        prefs.putFloat("zoom", (float) zoom);
        // Latitude and longitude are stored as strings so that they keep full double precision,
        // which putFloat would lose.
        prefs.putString("lat", String.valueOf(center.getLatitude()));
        prefs.putString("lng", String.valueOf(center.getLongitude()));
        prefs.putBoolean("hd_map", hdMapEnabled);
        prefs.putBoolean("no_fly", noFlyEnabled);
        prefs.putBoolean("land_layer", landLayerEnabled);
    }

    public static void restore(Context context) {
        SharedPrefs prefs = new SharedPrefs(context, FILE);
        zoom = prefs.getFloatWithDefault("zoom", (float) zoom);
        // When no value is saved, the current latitude is turned into a string and parsed straight
        // back, so it stays the same.
        center.setLatitude(Double.parseDouble(prefs.getStringWithDefault("lat", String.valueOf(center.getLatitude()))));
        center.setLongitude(Double.parseDouble(prefs.getStringWithDefault("lng", String.valueOf(center.getLongitude()))));
        hdMapEnabled = prefs.getBooleanWithDefault("hd_map", hdMapEnabled);
        noFlyEnabled = prefs.getBooleanWithDefault("no_fly", noFlyEnabled);
        landLayerEnabled = prefs.getBooleanWithDefault("land_layer", landLayerEnabled);
    }
}
