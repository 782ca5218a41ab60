/*
 * Implements MapController by converting GeoPoint2 values into osmdroid GeoPoints and delegating
 * to the wrapped MapView's controller. zoomToPoints fits several points by building a Bound and
 * then an osmdroid BoundingBox. If the zoom call throws, it falls back to centering on the box.
 */
package app.map.impl;

import app.geo.GeoPoint2;

import app.map.api.MapController;

import app.map.api.model.Bound;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

final public class OsmMapController implements MapController {

    private final MapView mapView;

    public OsmMapController(MapView mapView){
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        this.mapView = mapView;
    }


    @Override
    public void zoomToPoints(List<GeoPoint2> points, int pixelPadding) {
        Intrinsics.checkNotNullParameter(points, "points");

        // An empty list leaves the map unchanged, and a single point only recenters while keeping
        // the current zoom.
        if(points.isEmpty()) return;

        if(points.size() == 1 ) mapView.getController().setCenter(new GeoPoint(points.get(0).getLatitude(),points.get(0).getLongitude()));
        else {
            try {
                Bound bound = Bound.Companion.fromLatLngs(points);
                // Latitudes pass through max and min, while longitudes go in as the raw east and
                // west edges. BoundingBox takes north, east, south, west.
                BoundingBox box = new BoundingBox(bound.getMaxLatitude(), bound.getLngEast(), bound.getMinLatitude(), bound.getLngWest());
                try {
                    // false means no animation, and pixelPadding is passed as the border in
                    // pixels.
                    mapView.zoomToBoundingBox(box, false, pixelPadding);
                } catch (Exception e){
                    // Any exception from the zoom call falls back to centering on the box without
                    // changing the zoom.
                    mapView.getController().setCenter(new GeoPoint(box.getCenterLatitude(),box.getCenterLongitude()));
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    //region default

    @Override
    public float getOrientation() {
        return mapView.getMapOrientation();
    }

    @Override
    public void setCenter2(double latitude, double longitude) {
        mapView.getController().setCenter(new GeoPoint(latitude, longitude));
    }

    @Override
    public void animateTo2(GeoPoint2 center) {
        Intrinsics.checkNotNullParameter(center, "center");
        mapView.getController().animateTo(new GeoPoint(center.getLatitude(), center.getLongitude()));
    }

    @Override
    public void centerOn(GeoPoint2 center) {
        // Centers directly through setCenter2, with no animation, unlike animateTo2.
        Intrinsics.checkNotNullParameter(center, "center");
        setCenter2( center.getLatitude(), center.getLongitude());
    }

    @Override
    public void zoomTo(double value) {
        mapView.getController().setZoom(value);
    }

    //endregion


}
