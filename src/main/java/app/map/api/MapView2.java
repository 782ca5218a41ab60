package app.map.api;

import android.graphics.Rect;

import app.geo.GeoPoint2;

import app.map.api.tile.MapTileSource;

/**
 * Map-library-neutral view of a map. OsmMapView backs it with an osmdroid view and reads zoom and
 * center from that view on every call, so values are never stale.
 */
public interface MapView2 {
    /**
     * Current zoom
     * @return Current zoom
     */
    double getZoom();

    /**
     * Provides access for controlling the map.
     * @return MapController
     */
    MapController getController();

    /**
     * Center of the map
     * @return Center of the map
     */
    GeoPoint2 getCenter();

    /**
     * Sets the new tile source to the map
     */
    void setTileSource(MapTileSource mapTileSource);

    /**
     * Gets the screen rect
     */
    Rect getScreenRect(Rect reuse);

    /**
     * The manager which provides access to all the overlays.
     * @return returns the Overlay manager
     */
    OverlayManager2 getOverlayManager();

    /**
     * Invalidates the map at most once every 33ms (30 FPS).
     */
    void invalidateThrottled();

    /**
     * The projection of the map
     * @return Returns the projection of the map
     */
    Projection2 getProjection();
}
