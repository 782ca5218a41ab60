package com.ralranix.agri.v4.operation.mission

import app.map.api.MapView2

class MapMoveHandler(private val activity: OperationActivity) : (MapView2) -> Unit {
    override fun invoke(map: MapView2) {
        // At zoom 10 or below nothing reloads and currentBound keeps its last value.
        if (map.zoom > 10) {
            val b = map.projection.boundingBox2
            // The visible box is widened by factor 2 before querying lands.
            activity.currentBound = b.scale(2f)
            activity.scheduleMapScrollFinish()
        }
    }
}
