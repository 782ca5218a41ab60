/*
 * Centres the map on the selected Uav's latLng, read at the moment the handler runs.
 */
package com.ralranix.agri.v4.operation.mission

import app.device.model.Uav
import app.map.api.MapView2

class UavCenterHandler(private val selected: Uav) : (MapView2) -> Unit {
    override fun invoke(map: MapView2) {
        map.controller.centerOn(selected.latLng)
    }
}
