/*
 * Tracks map overlays in two separate registries over one osmdroid MapView. addOverlay,
 * addOverlayNamed, remove, removeOverlay, findOverlay and overlays work on a list plus a
 * key-to-overlay map that are updated together, and dispatchTouch hands touch events to that list.
 * bringToFront, sendToBack and findOverlayById instead work on a third map that follows the
 * overlays inserted into the MapView's own OverlayManager. Only clear empties all three
 * collections, and it leaves the MapView's OverlayManager as it is.
 */
package app.map.impl;

import android.view.MotionEvent;

import com.ralranix.support.basecompat.exception.XAException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.map.api.MapContainer;
import app.map.api.OverlayManager2;
import app.map.api.overlay.Overlay2;
import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayManager;

/**
 * Only bringToFront adds to the wrapped map view's OverlayManager, and only sendToBack removes
 * from it.
 */
public final class OverlayCollection implements OverlayManager2 {

    /**
     * This view supplies the OverlayManager for bringToFront and sendToBack, and it is the view
     * argument passed to each overlay's onTouchEvent.
     */
    public final MapView mapView;
    /**
     * The list keeps addition order: the first overlay added is first in overlays() and last to be
     * offered a touch. Because it is copy-on-write, iterating it never fails with a
     * concurrent-modification error.
     */
    public final CopyOnWriteArrayList<Overlay2> overlayList;
    /**
     * Keyed by the id each overlay had when bringToFront inserted it; its size is also the insert
     * index and the numeric suffix for generated ids.
     */
    public final LinkedHashMap<String, Overlay2> mapOverlays;
    /**
     * Keyed by the overlay's id (addOverlay) or by the caller's tag (addOverlayNamed). Each put
     * here goes with an add to overlayList, and a key already present blocks later additions under
     * that key.
     */
    public final LinkedHashMap<String, Overlay2> taggedOverlays;

    /**
     * A null mapView fails the Kotlin null check, and all three collections start empty.
     */
    public OverlayCollection(MapView mapView) {
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        this.mapView = mapView;
        this.overlayList = new CopyOnWriteArrayList();
        this.mapOverlays = new LinkedHashMap();
        this.taggedOverlays = new LinkedHashMap();
    }

    /**
     * Looks only in taggedOverlays, so overlays known only through bringToFront are not found. A
     * missing tag gives null. The cast to T is unchecked, so asking for the wrong subtype fails
     * with ClassCastException where the caller uses the result, not here.
     */
    @Override
    public final <T extends Overlay2> T findOverlay(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Object overlay = this.taggedOverlays.get(tag);
        return (T) ((overlay instanceof Overlay2) ? overlay : null);
    }

    /**
     * Keys the overlay by its own getId(). An empty id throws XAException. A duplicate id returns
     * silently and keeps the first overlay: adding A and then B, both with id "grid", leaves only
     * A in overlays() and in findOverlay("grid").
     */
    @Override
    public void addOverlay(Overlay2 overlay2) {
        Intrinsics.checkNotNullParameter(overlay2, "overlay");
        if (!(overlay2.getId().length() == 0)) {
            if (this.taggedOverlays.containsKey(overlay2.getId())) {
                return;
            }
            this.taggedOverlays.put(overlay2.getId(), overlay2);
            this.overlayList.add(overlay2);
            return;
        }
        throw sneakyThrow(new XAException(0, "please set id for the overlay"));
    }

    /**
     * Follows the same rules as addOverlay, but the key is the tag argument and the overlay's own
     * id is not consulted. One overlay registered under two tags therefore appears twice in
     * overlayList.
     */
    @Override
    public void addOverlayNamed(Overlay2 overlay2, String tag) {
        Intrinsics.checkNotNullParameter(overlay2, "overlay");
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (!(tag.length() == 0)) {
            if (this.taggedOverlays.containsKey(tag)) {
                return;
            }
            this.taggedOverlays.put(tag, overlay2);
            this.overlayList.add(overlay2);
            return;
        }
        throw sneakyThrow(new XAException(0, "please set id for the overlay"));
    }

    /**
     * Reads mapOverlays, not taggedOverlays, so it finds only overlays placed by bringToFront,
     * under the id (possibly generated) that they had at that time.
     */
    @Override
    public Overlay2 findOverlayById(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        return this.mapOverlays.get(tag);
    }

    /**
     * Overlays that bringToFront inserted stay in the MapView's OverlayManager after this call.
     */
    @Override
    public void clear() {
        this.overlayList.clear();
        this.taggedOverlays.clear();
        this.mapOverlays.clear();
    }

    /**
     * Removes the first matching entry from overlayList and the taggedOverlays entry keyed by the
     * overlay's current id; for an overlay that is not present, both stay unchanged.
     */
    @Override
    public void removeOverlay(Overlay2 overlay2) {
        Intrinsics.checkNotNullParameter(overlay2, "overlay");
        this.overlayList.remove(overlay2);
        this.taggedOverlays.remove(overlay2.getId());
    }

    /**
     * Takes the overlay off the map rather than reordering it: an osmdroid Overlay found in the
     * MapView's OverlayManager is removed there, and its id is dropped from mapOverlays. Other
     * types, or overlays not in the manager, are ignored, and the touch and tag registries are
     * never changed here.
     */
    @Override
    public void sendToBack(Overlay2 overlay2) {
        Intrinsics.checkNotNullParameter(overlay2, "overlay");
        if (!(overlay2 instanceof Overlay)) {
            return;
        }
        OverlayManager overlayManager = this.mapView.getOverlayManager();
        if (overlayManager.overlays().contains((Overlay) (!(overlay2 instanceof Overlay) ? null : overlay2))) {
            if (this.mapOverlays.containsKey(overlay2.getId())) {
                this.mapOverlays.remove(overlay2.getId());
            }
            overlayManager.remove((Overlay) overlay2);
        }
    }

    /**
     * Inserts an osmdroid Overlay that is not yet in the MapView's OverlayManager and records it
     * in mapOverlays; overlays of any other type, or ones already present, are ignored.
     */
    @Override
    public void bringToFront(Overlay2 overlay2) {
        Intrinsics.checkNotNullParameter(overlay2, "overlay");
        OverlayManager overlayManager = this.mapView.getOverlayManager();
        if (!(overlay2 instanceof Overlay)) {
            return;
        }
        if (!overlayManager.overlays().contains((Overlay) (!(overlay2 instanceof Overlay) ? null : overlay2))) {
            String id = overlay2.getId();
            // For example, with 3 overlays already recorded, an overlay of class x.Pin whose id is
            // empty is renamed x.Pin3 before insertion.
            if (!(id.length() == 0) && !this.mapOverlays.containsKey(id)) {
                id = overlay2.getId();
            } else {
                // An empty or already used id is replaced by the class name plus the current count
                overlay2.setId(Intrinsics.stringPlus(overlay2.getClass().getName(), Integer.valueOf(this.mapOverlays.size())));
                id = overlay2.getId();
            }
            // The size is read before the put below, so the n-th overlay inserted this way goes to
            // index n-1; with two already recorded, the next one lands at index 2.
            overlayManager.add(this.mapOverlays.size(), (Overlay) overlay2);
            this.mapOverlays.put(id, overlay2);
        }
    }

    /**
     * Each call builds a new ArrayList in addition order, so changing the returned list does not
     * change this collection.
     */
    @Override
    public List<Overlay2> overlays() {
        List copy = new ArrayList();
        for (Overlay2 overlay2 : this.overlayList) {
            copy.add(overlay2);
        }
        return copy;
    }

    /**
     * An unknown tag makes findOverlay return null, and removing null from the list and the
     * missing key from the map both change nothing.
     */
    @Override
    public void remove(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Overlay2 findOverlay = findOverlay(tag);
        this.overlayList.remove(findOverlay);
        this.taggedOverlays.remove(tag);
    }

    /**
     * Only osmdroid Overlays take part, and each is given this.mapView; the mapContainer argument
     * is only null-checked. The result is true as soon as one onTouchEvent returns true, and false
     * if none does or the list is empty.
     */
    @Override
    public boolean dispatchTouch(MapContainer mapContainer, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(mapContainer, "mapView");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        // The overlays get the touch topmost (last added) first, until one consumes it; a copy is
        // walked, as an overlay's touch may remove overlays.
        List<Overlay2> overlays = new ArrayList<>(this.overlayList);
        // With overlays added as A, B and C, the loop offers the event to C, then B, then A.
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay2 overlay2 = overlays.get(i);
            if (overlay2 instanceof Overlay && ((Overlay) overlay2).onTouchEvent(motionEvent, this.mapView)) {
                return true;
            }
        }
        return false;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object propagates
        // unchanged. The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...) and the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
