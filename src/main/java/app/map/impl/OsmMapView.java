/*
 * Adapts a RendererCacheMapView to MapView2. The constructor creates one controller, one overlay
 * collection and one projection over that view, and the same instances are returned on every call.
 * Zoom and center are read live from the view rather than from the stored MapState, which this
 * class writes only in the constructor. invalidateThrottled drops calls closer than 33 ms apart
 * and, when a render overlay exists, asks it to redraw before invalidating the view.
 */
package app.map.impl;

import android.graphics.Rect;

import com.ralranix.support.geo.LatLng;
import com.ralranix.support.map.osmdroid.RendererCacheMapView;

import app.geo.GeoPoint2;

import app.map.api.MapController;
import app.map.api.MapView2;
import app.map.api.OverlayManager2;
import app.map.api.Projection2;
import app.map.api.model.MapState;
import app.map.api.tile.MapTileSource;

import app.map.impl.draw.CachedOverlay;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.tileprovider.tilesource.ITileSource;

final public class OsmMapView implements MapView2 {
    private final RendererCacheMapView mapView;
    /**
     * Starts at 0, so the first throttled call always runs; it is separate from the container's
     * timestamp.
     */
    private long lastInvalidateTime;


    private final MapController controller;
    private final MapState state;
    private final OverlayManager2 overlays;
    private final Projection2 projection;


    public OsmMapView(RendererCacheMapView mapView) {
        super();
        Intrinsics.checkNotNullParameter(mapView,"mapView");
        this.mapView = mapView;
        this.state = new MapState();
        this.controller = new OsmMapController(this.mapView);
        this.state.setCenter(new LatLng(this.mapView.getMapCenter().getLatitude(),this.mapView.getMapCenter().getLongitude()));
        this.state.setZoom(this.mapView.getZoomLevelDouble());
        this.overlays = new OverlayCollection(this.mapView);
        this.projection = new OsmProjection(this.mapView);
    }

    @Override
    public double getZoom() {
        return this.mapView.getZoomLevelDouble();
    }

    @Override
    public MapController getController() {
        return this.controller;
    }

    @Override
    public GeoPoint2 getCenter() {
        IGeoPoint point = mapView.getMapCenter();
        // Builds a new LatLng on each call by copying the view's current coordinates.
        return new LatLng(point.getLatitude(),point.getLongitude());
    }


    @Override
    public void setTileSource(MapTileSource mapTileSource) {
        Intrinsics.checkNotNullParameter(mapTileSource,"mapTileSource");
        // MapTileSource declares nothing, so the source must also implement osmdroid's
        // ITileSource; otherwise IllegalArgumentException is thrown.
        if (mapTileSource instanceof ITileSource) {
            this.mapView.setTileSource((ITileSource)mapTileSource);
        } else {
            throw new IllegalArgumentException("please extend ITileSource");
        }
    }

    @Override
    public Rect getScreenRect(Rect reuse) {
        // reuse is passed through unchanged, and a null result throws NullPointerException.
        Rect rect = this.mapView.getScreenRect(reuse);
        Intrinsics.checkNotNullExpressionValue(rect,"mapView.getScreenRect(reuse)");
        return rect;
    }

    @Override
    public OverlayManager2 getOverlayManager() {
        return this.overlays;
    }

    @Override
    public void invalidateThrottled() {
        // Example: with the last accepted call at 500 ms, a call at 530 returns early and one at
        // 540 proceeds.
        if((System.currentTimeMillis() - lastInvalidateTime) < 33) return;
        CachedOverlay cachedOverlay = this.mapView.getRenderOverlay();
        if(cachedOverlay != null) cachedOverlay.requestRedraw();
        mapView.invalidate();
        lastInvalidateTime = System.currentTimeMillis();
    }

    @Override
    public Projection2 getProjection() {
        return this.projection;
    }
}
