/*
 * Adapts a MapView2 to the ScaleHost interface. The crosshair can then size its strokes in
 * density-independent units and find the map center in screen pixels. The constructor reads the
 * display density once from the context resources. toPixels multiplies by that cached value.
 * getMapCenter projects the map's geographic center through the current projection.
 */
package app.measure.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

import app.geo.GeoPoint2;
import app.geo.PlanePoint;
import app.map.api.MapView2;

import kotlin.jvm.internal.Intrinsics;

public final class DensityScale implements ScaleHost {
    public final MapView2 mapView;

    /**
     * Stays 1, so toPixels returns its input unchanged, when the context yields no resources or no
     * display metrics.
     */
    public float density = 1;

    public DensityScale(Context context, MapView2 mapView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mapView, "map");
        this.mapView = mapView;

        Resources res = context.getResources();
        if (res != null) {
            DisplayMetrics dm = res.getDisplayMetrics();
            if (dm != null) {
                density = dm.density;
            }
        }
    }

    public MapView2 getMapView() {
        return mapView;
    }

    @Override
    public float toPixels(float pix) {
        // Example: with density 2.75, a 16 unit bar becomes 44 pixels.
        return pix * density;
    }

    @Override
    public Point getMapCenter() {
        GeoPoint2 center = getMapView().getCenter();
        PlanePoint pixelPoint = getMapView().getProjection().latLngToPoint(center);
        // The int casts truncate toward zero, so a projected x of 120.9 becomes 120.
        return new Point((int) pixelPoint.getX(), (int) pixelPoint.getY());
    }
}
