package app.lib.kit.map.impl.nofly;

import android.content.Context;

/**
 * Whether the map shows the no-fly layer; kept in the app's preferences by apply and read back by
 * load.
 */
public final class NoFlyZoneSettings {
    public static final NoFlyZoneSettings INSTANCE = new NoFlyZoneSettings();
    private static final String PREFS = "map_layer_settings";
    private static final String KEY = "no_fly_zone_enabled";
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void load(Context context) {
        enabled = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, true);
    }

    public void apply(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, enabled).apply();
    }
}
