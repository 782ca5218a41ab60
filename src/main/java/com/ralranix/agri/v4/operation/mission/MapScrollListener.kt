/*
 * On each scroll, ignores the offsets and runs a new MapMoveHandler on the container's map view.
 */
package com.ralranix.agri.v4.operation.mission

import app.map.api.MapContainer
import app.map.api.listener.ScrollListener

class MapScrollListener(
    private val mapContainer: MapContainer,
    private val activity: OperationActivity
) : ScrollListener {

    override fun onScroll(x: Int, y: Int) {
        mapContainer.withMapView(MapMoveHandler(activity))
    }
}
