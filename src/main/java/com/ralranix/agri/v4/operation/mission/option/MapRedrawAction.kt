/*
 * No-argument action that invalidates the given map container to request a redraw.
 */
package com.ralranix.agri.v4.operation.mission.option

import app.map.api.MapContainer

class MapRedrawAction(private val mapView: MapContainer) : () -> Unit {
    override fun invoke() {
        mapView.invalidate()
    }
}
