/*
 * Declares the contract for a host that owns a map view. It adds and removes zoom, scroll and
 * map-view listeners, passes the map view to a callback on request, exposes the Android view, and
 * offers enable, redraw and invalidate operations.
 */
package app.map.api;

import android.view.View;

import app.map.api.listener.MapViewListener;
import app.map.api.listener.ScrollListener;
import app.map.api.listener.ZoomListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface MapContainer {

    void addZoomListener(ZoomListener listener);

    void removeMapViewListener(MapViewListener listener);

    /**
     * Executes action which requires MapView instance
     * @param callBack callback
     */
    void withMapView(Function1<? super MapView2, Unit> callBack);

    void addMapViewListener(MapViewListener listener);

    void setEnabled(boolean enabled);

    void addScrollListener(ScrollListener listener);

    void removeZoomListener(ZoomListener listener);

    View getView();

    void redraw();

    void removeScrollListener(ScrollListener listener);

    void invalidate();
}
