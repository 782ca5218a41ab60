/*
 * Keeps flight overlays above the map's other overlays by removing every flight overlay and then
 * adding each one back.
 */
package com.ralranix.agri.v4.operation.mission.option

import app.map.overlay2.FlightOverlay
import app.map.api.MapView2

object FlightOverlayReorder : (MapView2) -> Unit {
    // Brings flight overlays back to the top when another overlay lies above them.
    override fun invoke(map: MapView2) {
        val flightOverlays = ArrayList<FlightOverlay>()
        val manager = map.overlayManager
        val overlays = manager.overlays()
        // Does nothing when there are no overlays or the last one is already a flight overlay.
        if (overlays.isNotEmpty() && overlays[overlays.size - 1] !is FlightOverlay) {
            for (overlay in overlays) {
                if (overlay is FlightOverlay) {
                    flightOverlays.add(overlay)
                }
            }
            // All flight overlays are removed before any is re-added, and they are re-added in
            // collected order, so their order among themselves is unchanged.
            for (overlay in flightOverlays) {
                manager.removeOverlay(overlay)
            }
            for (overlay in flightOverlays) {
                manager.addOverlay(overlay)
            }
        }
    }
}
