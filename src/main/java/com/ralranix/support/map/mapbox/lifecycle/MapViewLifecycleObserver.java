/*
 * Forwards every lifecycle event of an observed owner, from create to destroy, to the matching
 * Mapbox MapView method. The public mapView field must be assigned before the owner reaches
 * ON_CREATE, because each handler dereferences it without a null check.
 */
package com.ralranix.support.map.mapbox.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.mapbox.mapboxsdk.maps.MapView;

public final class MapViewLifecycleObserver implements LifecycleObserver {
    public MapView mapView;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // Passing null as the saved state means no earlier map state is restored into the view on
        // creation.
        mapView.onCreate(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        mapView.onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        mapView.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        mapView.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        mapView.onStop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        mapView.onDestroy();
    }

}
