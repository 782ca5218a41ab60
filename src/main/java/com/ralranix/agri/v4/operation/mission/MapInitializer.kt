/*
 * Sets up a map once it is available. It initialises the container with the current user's guid
 * and applies MapLayerSwitcher's tile layer. It then builds an OsmTileOverlay backed by a
 * MapTileProvider over a StreetTileSource. The overlay is tagged "street_overlay" and brought to
 * the front of the overlay manager, after the layer switch, and the camera is zoomed to 18.
 */
package com.ralranix.agri.v4.operation.mission

import app.config.UserSession.INSTANCE as UserSession
import app.map.overlay.MapLayerSwitcher.INSTANCE as MapLayerSwitcher
import app.map.api.MapContainer
import app.map.api.MapView2
import app.platform.support.map.impl.provider.MapTileProvider
import app.map.tilesource.StreetTileSource
import com.ralranix.support.map.osmdroid.config.OsmMapHelper
import com.ralranix.support.map.osmdroid.overlay.OsmTileOverlay

class MapInitializer(
    private val mapView: MapContainer,
    private val activity: OperationActivity
) : (MapView2) -> Unit {

    override fun invoke(map: MapView2) {
        OsmMapHelper.initMap(mapView, UserSession.getUserGuid())
        MapLayerSwitcher.applyTileLayer(activity.applicationContext, map)
        val tileSource = StreetTileSource()
        val tileProvider =
            MapTileProvider(activity.applicationContext, tileSource)
        val overlay = OsmTileOverlay(
            activity.applicationContext,
            mapView,
            tileProvider
        )
        overlay.setId("street_overlay")
        map.overlayManager.bringToFront(overlay)
        map.controller.zoomTo(18.0)
    }
}
