/*
 * Adapts osmdroid's Projection to Projection2, fetching the current projection from the MapView on
 * every call so results follow the latest pan, zoom and rotation. Pixel results come back as new
 * support Point objects built from integer coordinates, and geographic results come back as new
 * LatLng objects.
 */
package app.map.impl;

import android.graphics.Point;

import com.ralranix.support.geo.LatLng;

import app.geo.GeoPoint2;
import app.geo.PlanePoint;

import app.map.api.Projection2;
import app.map.api.model.Bound;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class OsmProjection implements Projection2 {
    private final MapView mapView;

    public OsmProjection(MapView mapView) {
        Intrinsics.checkNotNullParameter(mapView,"mapView");
        this.mapView = mapView;
    }

    @Override
    public PlanePoint latLngToPoint(GeoPoint2 latLng) {
        Intrinsics.checkNotNullParameter(latLng,"latLng");
        Projection projection = this.mapView.getProjection();
        // latLngToPoint also applies rotateAndScalePoint after toPixels, while coordsToPoint does
        // not, so the two can give different pixels when the map is rotated or scaled.
        Point point = projection.toPixels(new GeoPoint(latLng.getLatitude(), latLng.getLongitude()), (Point)null);
        // Passing point as the reuse argument overwrites it in place with the rotated and scaled
        // coordinates.
        point = projection.rotateAndScalePoint(point.x, point.y, point);
        return new com.ralranix.support.geo.Point(point.x, point.y);
    }

    @Override
    public PlanePoint coordsToPoint(double latitude, double longitude) {
        Point point = this.mapView.getProjection().toPixels(new GeoPoint(latitude, longitude), (Point)null);
        return new com.ralranix.support.geo.Point(point.x, point.y);
    }

    @Override
    public float metersToPixels2(float meters, double latitude) {
        return this.mapView.getProjection().metersToPixels(meters);
    }

    @Override
    public Bound getBoundingBox2() {
        BoundingBox boundingBox = this.mapView.getProjection().getBoundingBox();
        // osmdroid's edges map one-to-one into Bound's north, east, south, west constructor order.
        return new Bound(boundingBox.getLatNorth(),boundingBox.getLonEast(),boundingBox.getLatSouth(),boundingBox.getLonWest());
    }

    @Override
    public GeoPoint2 fromPixels(int x, int y) {
        // A null reuse argument lets osmdroid allocate the result point.
        IGeoPoint point = this.mapView.getProjection().fromPixels(x, y,null);
        return new LatLng(point.getLatitude(),point.getLongitude());

    }
}
