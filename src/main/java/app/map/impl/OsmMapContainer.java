/*
 * Wraps an osmdroid-based RendererCacheMapView and adapts it to MapContainer, exposing an
 * OsmMapView facade built over the same view. The constructor sets the zoom limits and touch
 * controls, and ties the view to the activity lifecycle when the context is a FragmentActivity. It
 * then installs bridge callbacks: osmdroid scroll and zoom events fan out to listeners; taps and
 * long presses go to listeners until one returns true; flings notify render listeners; raw touches
 * go to the overlay manager; and a touch-up on the event router notifies map-view listeners.
 */
package app.map.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.ralranix.support.map.osmdroid.RendererCacheMapView;
import com.ralranix.support.map.osmdroid.lifecycle.MapViewLifecycleObserver;

import app.geo.GeoPoint2;

import app.map.api.MapContainer;
import app.map.api.MapView2;
import app.map.api.listener.LatLngLongPressListener;
import app.map.api.listener.LatLngTapListener;
import app.map.api.listener.MapViewListener;
import app.map.api.listener.RenderListener;
import app.map.api.listener.ScrollListener;
import app.map.api.listener.ZoomListener;

import app.map.impl.draw.CachedOverlay;
import app.map.impl.draw.CanvasCache;
import app.map.impl.render.OverlayEventRouter;
import app.map.impl.render.OverlayEventRouter.OnTouchUpListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.views.CustomZoomButtonsController;

@SuppressLint("ClickableViewAccessibility")
final public class OsmMapContainer implements MapContainer{
    final private Context context;
    final private RendererCacheMapView rendererMapView;
    final private MapView2 mapView;
    /**
     * The scroll and zoom lists are iterated live by the callbacks, so they must not be changed
     * from inside those callbacks; an ArrayList iterator fails fast on concurrent modification.
     */
    final private ArrayList<ZoomListener> zoomListeners;
    final private ArrayList<ScrollListener> scrollListeners;
    /**
     * Copied before dispatch on touch-up, so these listeners may add or remove themselves inside
     * onReady.
     */
    final private ArrayList<MapViewListener> mapViewListeners;
    final private ArrayList<RenderListener> renderListeners;

    final private ArrayList<LatLngTapListener> tapListeners;
    final private ArrayList<LatLngLongPressListener> longPressListeners;
    final private MapListener mapListener;

    /**
     * @see app.map.api.OverlayManager2#dispatchTouch
     */
    private final View.OnTouchListener touchListener;
    private final RendererCacheMapView.OnMapClickListener tapCallback;
    private final RendererCacheMapView.OnMapFlingListener renderCallback;
    private final RendererCacheMapView.OnMapLongClickListener longPressCallback;
    final private OverlayEventRouter renderOverlay;

    /**
     * Starts at 0, so the first invalidate always passes the 33 ms throttle. It is separate from
     * the facade's own timestamp, so the two throttles run independently.
     */
    private long lastInvalidateTime;


    public OsmMapContainer(Context context){
        super();
        Intrinsics.checkNotNullParameter(context,"context");


        this.context = context;
        // The view must exist before the facade, because OsmMapView reads its center and zoom in
        // its own constructor.
        rendererMapView = new RendererCacheMapView(this.context);

        this.zoomListeners = new ArrayList<>();
        this.scrollListeners = new ArrayList<>();
        this.mapViewListeners = new ArrayList<>();
        this.renderListeners = new ArrayList<>();
        this.tapListeners = new ArrayList<>();
        this.longPressListeners = new ArrayList<>();
        // The facade shares this same view, so its controller, overlays and projection all act on
        // rendererMapView.
        this.mapView = new OsmMapView(rendererMapView);

        // Only a FragmentActivity context supplies a Lifecycle; any other context registers no
        // MapViewLifecycleObserver.
        if((this.context instanceof FragmentActivity ? (FragmentActivity)this.context : null) != null){
            Lifecycle lifecycle = ((FragmentActivity)(this.context instanceof FragmentActivity ? (FragmentActivity)this.context : null)).getLifecycle();
            if (lifecycle != null) lifecycle.addObserver(new MapViewLifecycleObserver(this.rendererMapView));
        }

        // Hides osmdroid's built-in zoom buttons and enables multi-touch gestures instead.
        this.rendererMapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        this.rendererMapView.setMultiTouchControls(true);
        // Zoom is capped at 26, and the starting zoom is 18.
        this.rendererMapView.setMaxZoomLevel(26.0);
        this.rendererMapView.getController().setZoom(18.0);
        // Both handlers return false, so osmdroid treats each event as not consumed.
        mapListener = new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                Intrinsics.checkNotNullParameter(event, "event");
                Iterator iterator = ((Iterable)scrollListeners).iterator();

                while(iterator.hasNext()) {
                    ScrollListener scrollListener = (ScrollListener)iterator.next();
                    scrollListener.onScroll(event.getX(), event.getY());
                }

                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                Intrinsics.checkNotNullParameter(event, "event");
                Iterator iterator = ((Iterable)zoomListeners).iterator();

                while(iterator.hasNext()) {
                    ZoomListener zoomListener = (ZoomListener)iterator.next();
                    zoomListener.onZoom(event.getZoomLevel());
                }

                return false;
            }
        };

        this.rendererMapView.addMapListener(mapListener);

        // Alias used by the lambda and anonymous classes below to reach the container's fields.
        final OsmMapContainer container = this;

        //region on touch listener

        touchListener = (view, event) -> container.mapView.getOverlayManager().dispatchTouch(container, event);

        //endregion


        tapCallback = new RendererCacheMapView.OnMapClickListener() {
            // Offers the tap to listeners in registration order. The first listener that returns
            // true stops the loop and the tap counts as handled; if the list runs out, the result
            // is false.
            @Override
            public boolean onMapClick(GeoPoint2 latLng) {
                Intrinsics.checkNotNullParameter(latLng, "latLng");
                Iterator iterator = container.tapListeners.iterator();

                LatLngTapListener latLngTapListener;
                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }

                    latLngTapListener = (LatLngTapListener)iterator.next();
                } while(!latLngTapListener.onTap(latLng));

                return true;
            }
        };

        // On each fling notification from the view, every render listener's onRender is called,
        // with no early stop.
        renderCallback = new RendererCacheMapView.OnMapFlingListener() {
            @Override
            public void onFling2() {
                Iterator iterator = container.renderListeners.iterator();

                while(iterator.hasNext()) {
                    RenderListener renderListener = (RenderListener)iterator.next();
                    renderListener.onRender();
                }

            }
        };

        // Follows the same rule as taps: the first listener returning true ends the loop with
        // true, and an exhausted list returns false.
        longPressCallback = new RendererCacheMapView.OnMapLongClickListener() {
            @Override
            public boolean onMapLongClick(GeoPoint2 latLng) {
                Intrinsics.checkNotNullParameter(latLng, "latLng");
                Iterator iterator = container.longPressListeners.iterator();

                LatLngLongPressListener long_press_listener;
                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }

                    long_press_listener = (LatLngLongPressListener)iterator.next();
                } while(!long_press_listener.onLongPress(latLng));

                return true;
            }
        };


        // The touch listener forwards each event, together with this container, to the overlay
        // manager, and dispatchTouch's result decides whether the view consumes it.
        this.rendererMapView.addOnTouchListener(this.touchListener);
        this.rendererMapView.addOnMapFlingListener(this.renderCallback);
        this.rendererMapView.addOnMapClickListener(this.tapCallback);
        this.rendererMapView.addOnMapLongClickListener(this.longPressCallback);

        this.renderOverlay = new OverlayEventRouter(this.mapView);

        //region canvas cache

        renderOverlay.cache = new CanvasCache();

        // The router is registered twice: as the render overlay that invalidate asks to redraw,
        // and as an ordinary osmdroid overlay on the view.
        this.rendererMapView.setRenderOverlay(renderOverlay);
        rendererMapView.getOverlayManager().add(renderOverlay);

        //endregion

        this.renderOverlay.setOnTouchUpListener(new OnTouchUpListener() {
            // After a touch ends, every map-view listener receives onReady with the facade,
            // iterating a copy of the list.
            @Override
            public void onTouchUp() {
                Iterator iterator = new ArrayList<>(container.mapViewListeners).iterator();

                while(iterator.hasNext()) {
                    MapViewListener mapViewListener = (MapViewListener)iterator.next();
                    mapViewListener.onReady(container.mapView);
                }

            }
        });

    }

    @Override
    public void addZoomListener(ZoomListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Duplicates are ignored, so a listener is called at most once per event.
        if (this.zoomListeners.contains(listener)) {
            return;
        }

        this.zoomListeners.add(listener);



    }

    @Override
    public void removeMapViewListener(MapViewListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Removing a listener that is not registered does nothing.
        if (!this.mapViewListeners.contains(listener)) {
            return;
        }

        this.mapViewListeners.remove(listener);


    }

    @Override
    public void withMapView(Function1<? super MapView2, Unit> callBack) {
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        // Invokes the callback at once on the calling thread with the facade; there is no deferral
        // until the map is ready.
        callBack.invoke(this.mapView);
    }

    @Override
    public void addMapViewListener(MapViewListener listener) {

        Intrinsics.checkNotNullParameter(listener, "listener");
        if (this.mapViewListeners.contains(listener)) {
            return;
        }

        this.mapViewListeners.add(listener);

    }

    @Override
    public void setEnabled(boolean enabled) {
        this.rendererMapView.setEnabled(enabled);
    }

    @Override
    public void addScrollListener(ScrollListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (this.scrollListeners.contains(listener)) {
            return;
        }

        this.scrollListeners.add(listener);


    }

    @Override
    public void removeZoomListener(ZoomListener listener) {


        Intrinsics.checkNotNullParameter(listener, "listener");
        if (!this.zoomListeners.contains(listener)) {
            return;
        }

        this.zoomListeners.remove(listener);

    }



    @Override
    public View getView() {
        // Returns the osmdroid view itself, the same instance on every call.
        return (View)this.rendererMapView;
    }

    @Override
    public void redraw() {
        // A plain invalidate, with no throttle and no redraw request to the render overlay, unlike
        // invalidate below.
        this.rendererMapView.invalidate();
    }

    @Override
    public void removeScrollListener(ScrollListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (!this.scrollListeners.contains(listener)) {
            return;
        }

        this.scrollListeners.remove(listener);



    }

    @Override
    public void invalidate() {
        // Calls made within 33 ms of the last accepted one are dropped, not deferred. For example,
        // with the last call at 1000 ms, a call at 1020 returns early and a call at 1040 proceeds.
        if(System.currentTimeMillis() - lastInvalidateTime < 33 ) return;
        CachedOverlay cachedOverlay = this.rendererMapView.getRenderOverlay();
        // getRenderOverlay may return null, in which case only the view is invalidated.
        if (cachedOverlay != null) cachedOverlay.requestRedraw();
        rendererMapView.invalidate();
        // The timestamp is taken after the work, so the 33 ms window starts when this call
        // finishes.
        lastInvalidateTime = System.currentTimeMillis();
    }


}
