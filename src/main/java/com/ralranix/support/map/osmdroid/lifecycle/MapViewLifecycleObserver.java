/*
 * Relays only the pause and resume events of an observed lifecycle owner to the osmdroid MapView
 * given at construction; create, start, stop and destroy are not forwarded.
 */
package com.ralranix.support.map.osmdroid.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.osmdroid.views.MapView;

public final class MapViewLifecycleObserver implements LifecycleObserver {

    public final MapView mapView;

    public MapViewLifecycleObserver(MapView mapView) {
        this.mapView = mapView;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        mapView.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        mapView.onResume();
    }
}
