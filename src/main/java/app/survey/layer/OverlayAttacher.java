/*
 * Lazily creates a tile source through the subclass's createOverlay(), caches it in layer and
 * installs it as the map's tile source. Creation requires an OsmMapView. After the first success,
 * the cached source is reused for any map.
 */
package app.survey.layer;

import app.map.api.MapView2;
import app.map.api.tile.MapTileSource;
import app.map.impl.OsmMapView;

import kotlin.jvm.internal.Intrinsics;

abstract public class OverlayAttacher {
    public MapTileSource layer;

    public abstract MapTileSource createOverlay();

    public final void attach(MapView2 mMap) {
        Intrinsics.checkNotNullParameter(mMap, "map");
        mMap.setTileSource(getLayer(mMap));
    }

    public MapTileSource getLayer(MapView2 map) {
        Intrinsics.checkNotNullParameter(map, "map");
        MapTileSource overlay = this.layer;
        if (overlay == null) {
            if (map instanceof OsmMapView) {
                overlay = createOverlay();
            } else{
                throw new RuntimeException("map need extend IMap!");
            }
        }
        this.layer = overlay;
        Intrinsics.checkNotNull(overlay);
        return overlay;
    }
}
