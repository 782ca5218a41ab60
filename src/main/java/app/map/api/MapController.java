package app.map.api;

import app.geo.GeoPoint2;

import java.util.List;

public interface MapController{
    /**
     * @param points       to have them visible in the view
     *                     as close as possible to edges, but still
     *                     all points are fully visible
     * @param pixelPadding of the edges of the map
     */
    void zoomToPoints(List<GeoPoint2> points, int pixelPadding);

    /**
     * Rotation of the map as reported by the underlying view.
     */
    float getOrientation();

    void setCenter2(double latitude, double longitude);

    /**
     * Unlike setCenter2 and centerOn, this moves the center with an animation.
     */
    void animateTo2(GeoPoint2 value);

    void centerOn(GeoPoint2 value);

    void zoomTo(double value);
}
