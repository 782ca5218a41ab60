/*
 * Stores the chosen map tile type as the string "map_tile" in the "operation_map_config" shared
 * preferences, reading "map_tile_satellite" when nothing is stored. setMapTile writes any string
 * unchecked, and MapLayerSwitcher treats every value other than the satellite one as HD.
 */
package app.map.overlay;

import android.content.Context;

import app.core.SharedPrefs;

public final class MapTileConfig {

    public static final MapTileConfig INSTANCE = new MapTileConfig();

    public final String getMapTile(Context context) {
        return new SharedPrefs(context, "operation_map_config").getStringWithDefault("map_tile", "map_tile_satellite");
    }

    public final void setMapTile(Context context, String mapTile) {
        new SharedPrefs(context, "operation_map_config").putString("map_tile", mapTile);
    }
}
