/*
 * Adds or removes a named no-fly overlay on an OSM map and feeds it areas queried around the map
 * center. setVisible stores the flag and changes the overlay only when its presence differs from
 * the flag, invalidating the map afterward. update returns early while hidden; otherwise it runs
 * the query as a task and passes the result to the overlay found by the same id, so
 * setVisible(true) must come first.
 */
package com.ralranix.nofly

import app.nofly.NoFlyChecker
import app.nofly.NoFlyManager.INSTANCE as NoFlyManager
import app.map.api.overlay.Overlay2
import app.nofly.overlay.AreasListener
import app.nofly.overlay.NoFlyOverlay
import app.map.api.MapContainer
import app.map.impl.OsmMapView
import app.task.Tasks
import com.ralranix.nofly.model.NoFlyArea

class NoFlyMapLayerHelper(private val mapView: MapContainer) {
    private var visible: Boolean = false
    /**
     * Key that setVisible and update share to add, find and remove the same overlay.
     */
    private val layerId: String = "OVERLAY_NOFLY"

    fun setVisible(b: Boolean) {
        visible = b
        if (visible) {
            mapView.withMapView { map ->
                if (map.overlayManager.findOverlay<Overlay2>(layerId) == null) {
                    // Only an OsmMapView is accepted here; any other map type throws instead of
                    // adding the overlay.
                    if (map !is OsmMapView) throw RuntimeException("map is invalid")
                    val mOverlay = NoFlyOverlay(this@NoFlyMapLayerHelper.mapView.view.context)
                    map.overlayManager.addOverlayNamed(mOverlay, layerId)
                    this@NoFlyMapLayerHelper.mapView.invalidate()
                }
            }
        } else {
            mapView.withMapView { map ->
                if (map !is OsmMapView) throw RuntimeException("mapBox is invalid")
                if (map.overlayManager.findOverlay<Overlay2>(layerId) != null) {
                    map.overlayManager.remove(layerId)
                    this@NoFlyMapLayerHelper.mapView.invalidate()
                }
            }
        }
    }

    fun update() {
        if (!visible) {
            return
        }
        mapView.withMapView { map ->
            val center = map.center
            Tasks.create<List<NoFlyArea>> {
                NoFlyChecker.`queryAreas$default`(NoFlyManager.getManager(), center.latitude, center.longitude, 0.0, null, false, 28, null)
            }.setSuccessAction { val zones = this
                if (map !is OsmMapView) throw RuntimeException("map is invalid")
                // If setVisible(false) ran while the query was pending, this lookup gives null and
                // the loaded areas are dropped.
                val listener: AreasListener? = map.overlayManager.findOverlay<Overlay2>(layerId) as AreasListener?
                if (listener != null) {
                    listener.onAreasLoaded(zones)
                    val message = "${zones.size} NoFly Areas Updated"
                }
            }.start()
        }
    }
}
