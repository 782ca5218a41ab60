/*
 * Sets a map view's tile source from the stored tile choice. It uses satellite tiles when
 * MapTileConfig returns "map_tile_satellite", which is also that setting's default, and otherwise
 * HD tiles built with the current user's GUID. A null map view makes the call do nothing, though
 * the setting is still read.
 */
package app.map.overlay;

import android.content.Context;

import app.config.UserSession;
import app.map.api.MapView2;
import app.map.tilesource.HdTileSource;
import app.map.tilesource.SatelliteTileSource;
import kotlin.jvm.internal.Intrinsics;

public final class MapLayerSwitcher {

    public static final MapLayerSwitcher INSTANCE = new MapLayerSwitcher();

    public final void applyTileLayer(Context context, MapView2 mapView) {
        if (Intrinsics.areEqual(MapTileConfig.INSTANCE.getMapTile(context), "map_tile_satellite")) {
            if (mapView != null) {
                mapView.setTileSource(new SatelliteTileSource());
            }
        } else if (mapView != null) {
            mapView.setTileSource(new HdTileSource(UserSession.INSTANCE.getUserGuid()));
        }
    }
}
