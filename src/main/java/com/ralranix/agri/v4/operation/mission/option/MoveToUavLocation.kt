/*
 * Map action that centers the map controller on the selected UAV's latLng as read when the action
 * is invoked.
 */
package com.ralranix.agri.v4.operation.mission.option

import app.device.model.Uav
import app.map.api.MapView2

class MoveToUavLocation(private val selected: Uav) : (MapView2) -> Unit {
    override fun invoke(map: MapView2) {
        val controller = map.controller
        val latLng = selected.latLng
        controller.centerOn(latLng)
    }
}
