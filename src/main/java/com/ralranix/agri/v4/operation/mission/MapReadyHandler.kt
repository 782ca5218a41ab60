/*
 * Callback that forwards the map, once delivered, to OperationActivity.onMapReady.
 */
package com.ralranix.agri.v4.operation.mission

import app.map.api.MapView2

class MapReadyHandler(private val activity: OperationActivity) : (MapView2) -> Unit {
    override fun invoke(map: MapView2) {
        activity.onMapReady(map)
    }
}
