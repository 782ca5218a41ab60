/*
 * An osmdroid map view that adds listener lists for raw touches, taps, long presses and flings,
 * and an optional cached overlay drawn over the map. Touch events go to the raw touch listeners
 * first. When map events are enabled, the events then pass through a GestureDetector whose
 * callbacks convert pixels to geographic points and notify the listener lists in insertion order.
 * The overlay's cache is invalidated when the layout changes, and the overlay is drawn after the
 * map's own children in dispatchDraw.
 */
package com.ralranix.support.map.osmdroid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import app.geo.GeoPoint2;
import app.map.impl.draw.CachedOverlay;
import app.map.impl.render.OverlayEventRouter;

import com.ralranix.support.geo.LatLng;

import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public final class RendererCacheMapView extends MapView {

    public interface OnMapLongClickListener {
        /**
         * 返回true表示拦截不再向下传递事件
         */
        boolean onMapLongClick(GeoPoint2 it);
    }

    public interface OnMapClickListener {
        /**
         * 返回true表示拦截不再向下传递事件
         */
        boolean onMapClick(GeoPoint2 latLng);
    }

    public interface OnMapFlingListener {
        void onFling2();
    }

    public ArrayList<OnMapClickListener> mapClickListeners = new ArrayList<>();

    public ArrayList<OnTouchListener> touchListeners = new ArrayList<>();

    public ArrayList<OnMapLongClickListener> mapLongClickListeners = new ArrayList<>();

    public ArrayList<OnMapFlingListener> mapFlingListeners = new ArrayList<>();

    /**
     * Reused as the output of the projection's pixel-to-geo conversion for every tap, so listeners
     * receive a fresh LatLng copy of its coordinates instead of this shared object.
     */
    public final GeoPoint singleTapPoint = new GeoPoint(0.0, 0.0);

    public final GeoPoint longPressPoint = new GeoPoint(0.0, 0.0);

    public OverlayEventRouter renderOverlay;

    public boolean mapEventEnabled = true;

    /**
     * Because onDown returns false, the detector reports an ACTION_DOWN as unhandled, so that
     * event still reaches the base MapView in onTouchEvent.
     */
    public final GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(@NonNull MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent e) {
            // The first listener that returns true ends the loop and marks the tap consumed, so
            // later listeners are skipped and the base view is not called for that event.
            for (OnMapClickListener listener : mapClickListeners) {
                getProjection().fromPixels((int) e.getX(), (int) e.getY(), singleTapPoint);
                if (listener.onMapClick(new LatLng(singleTapPoint.getLatitude(), singleTapPoint.getLongitude()))) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(@NonNull MotionEvent e) {
            // A long press has no return value, so a listener returning true only stops the
            // remaining long-press listeners from being called.
            for (OnMapLongClickListener listener : mapLongClickListeners) {
                getProjection().fromPixels((int) e.getX(), (int) e.getY(), longPressPoint);
                if (listener.onMapLongClick(new LatLng(longPressPoint.getLatitude(), longPressPoint.getLongitude())))
                {
                    break;
                }
            }
        }

        @Override
        public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
            // Every fling listener is notified. The fling is still reported unhandled, so the same
            // event also reaches the base MapView's onTouchEvent.
            for (OnMapFlingListener listener : mapFlingListeners) {
                listener.onFling2();
            }
            return false;
        }
    };


    /**
     * Built in the constructor from gestureListener, which is already set there because field
     * initialisers run before the constructor body.
     */
    public final GestureDetector gestureDetector;

    public RendererCacheMapView(Context context)
    {
        super(context);
        this.gestureDetector = new GestureDetector(context, gestureListener);
    }


    @Override
    public void dispatchDraw(@NonNull Canvas c) {
        // Drawing after super.dispatchDraw puts the overlay on top of the map's child views.
        super.dispatchDraw(c);
        CachedOverlay routerRenderOverlay = this.renderOverlay;
        if (routerRenderOverlay == null) {
            return;
        }
        // When the overlay has its own canvas, the projection saves and restores that canvas
        // around drawOverlay; otherwise drawOverlay draws straight onto the view's canvas.
        if (routerRenderOverlay.hasCanvas()) {
            final Canvas canvas = routerRenderOverlay.getCanvas();
            getProjection().save(canvas, true, false);
            routerRenderOverlay.drawOverlay(c, this);
            getProjection().restore(canvas, false);
        } else {
            routerRenderOverlay.drawOverlay(c, this);
        }
    }

    /**
     * Duplicates are detected with equals and ignored, as in the other add methods, so a listener
     * registered twice still fires only once per event.
     */
    public final void addOnMapClickListener(@NonNull OnMapClickListener onMapClickListener) {
        if (!mapClickListeners.contains(onMapClickListener)) {
            mapClickListeners.add(onMapClickListener);
        }
    }

    public final void addOnMapLongClickListener(@NonNull OnMapLongClickListener onMapLongClickListener) {
        if (!mapLongClickListeners.contains(onMapLongClickListener)) {
            mapLongClickListeners.add(onMapLongClickListener);
        }
    }


    public final OverlayEventRouter getRenderOverlay() {
        return renderOverlay;
    }

    public final void addOnMapFlingListener(@NonNull OnMapFlingListener onMapFlingListener) {
        if (!mapFlingListeners.contains(onMapFlingListener)) {
            mapFlingListeners.add(onMapFlingListener);
        }
    }

    public final void addOnTouchListener(@NonNull OnTouchListener onTouchListener) {
        if (!touchListeners.contains(onTouchListener)) {
            touchListeners.add(onTouchListener);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only a layout whose bounds changed invalidates the overlay cache; a null overlay is
        // skipped.
        if (changed) {
            CachedOverlay ch = renderOverlay;
            if (ch != null) {
                ch.invalidateCache();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw touch listeners see every event first, and any of them returning true consumes it
        // entirely, bypassing both the gesture detector and the base MapView.
        for (OnTouchListener touchListener : touchListeners) {
            if (touchListener.onTouch(this, event)) {
                return true;
            }
        }
        // While map events are disabled, the click, long-press and fling listeners are not called,
        // but the base view still receives the event.
        if (!mapEventEnabled) {
            return super.onTouchEvent(event);
        }
        // The OR short-circuits, so an event the detector reports handled, such as a consumed
        // single tap, is not passed to super.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public final void setMapEventEnable(boolean enabled) {
        mapEventEnabled = enabled;
    }

    public final void setRenderOverlay(OverlayEventRouter overlayeventrouter) {
        renderOverlay = overlayeventrouter;
    }


}
