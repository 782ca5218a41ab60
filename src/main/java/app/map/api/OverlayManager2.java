package app.map.api;

import android.view.MotionEvent;

import app.map.api.overlay.Overlay2;

import java.util.List;

/**
 * Keeps a map's overlays in an ordered list. Overlays can be tagged with an id to find them later.
 * Touch events are routed to the overlays through dispatchTouch.
 */
public interface OverlayManager2 {
    /**
     * Adds an overlay under the given tag
     * @param tag unique id of the overlay
     */
    void addOverlayNamed(Overlay2 overlay,String tag);

    /**
     * Adds an overlay to the overlay list
     */
    void addOverlay(Overlay2 overlay);

    /**
     * Returns the overlay with the specified tag/id if any
     * @param tag unique id to search the overlay by
     * @param <T> the type of the overlay to cast it to
     * @return the overlay with the specified id
     */
    <T extends Overlay2> T findOverlay(String tag);

    /**
     * Gets the overlay with the specified tag/id if any
     * @param tag unique id to search the overlay by
     * @return the overlay with the specified id
     */
    Overlay2 findOverlayById(String tag);

    /**
     * Deletes the given Overlay from the overlay list
     */
    void removeOverlay(Overlay2 overlay);

    /**
     * gets OverlayManager's Overlay list
     * @return a reference to this Overlay manager's Overlay collection
     */
    List<Overlay2> overlays();
    /**
     * Removes every overlay from the list.
     */
    void clear();

    /**
     * Pushes the specified overlay to the back of the overlay list
     * @param overlay to push to the back
     */
    void sendToBack(Overlay2 overlay);

    /**
     * Pushes the specified overlay to the front of the overlay list
     * @param overlay to bring to the front
     */
    void bringToFront(Overlay2 overlay);

    /**
     * Removes by id rather than by instance. removeOverlay takes the overlay itself.
     */
    void remove(String id);

    /**
     *
     * @param mapView     the map container the event belongs to
     * @param motionEvent to listen to
     * @return true if event is handled
     */
    boolean dispatchTouch(MapContainer mapView, MotionEvent motionEvent);
}
