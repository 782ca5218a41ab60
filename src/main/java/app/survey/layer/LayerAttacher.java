/*
 * Lazily creates one map overlay through the subclass's createLayer(), caches it in layer and adds
 * it to a map's overlay manager. Creation is allowed only for an OsmMapView. Once an overlay is
 * cached, it is returned for any map without that check.
 */
package app.survey.layer;

import app.map.api.MapView2;
import app.map.api.overlay.Overlay2;
import app.map.impl.OsmMapView;
import app.map.impl.render.BaseOverlay;

import kotlin.jvm.internal.Intrinsics;

abstract public class LayerAttacher {
    public Overlay2 layer;

    public abstract BaseOverlay createLayer();

    public final void attach(MapView2 map) {
        Intrinsics.checkNotNullParameter(map, "map");
        map.getOverlayManager().addOverlay(getLayer(map));
    }

    public Overlay2 getLayer(MapView2 map) {
        Intrinsics.checkNotNullParameter(map, "map");
        Overlay2 overlay = layer;
        if (overlay == null) {
            if (map instanceof OsmMapView) {
                overlay = createLayer();
            } else{
                throw new RuntimeException("map need extend IMap!");
            }
        }
        layer = overlay;
        Intrinsics.checkNotNull(overlay);
        return overlay;
    }
}
