/*
 * Background step that queries LandManager for lands inside activity.currentBound, the box
 * MapMoveHandler sets to the visible area scaled by 2.
 */
package com.ralranix.agri.v4.operation.mission

import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.executor.SingleTask

class MapScrollLandLoader(private val activity: OperationActivity) :
    (SingleTask<*>) -> List<Land> {
    /**
     * Bounds go in as min latitude, max latitude, west longitude, east longitude; the task
     * argument is unused.
     */
    override fun invoke(task: SingleTask<*>): List<Land> {
        // Throws when currentBound was never set, e.g. before any move above zoom 10.
        return activity.currentBound?.let { LandManager.queryLandsInRect(it.minLatitude,it.maxLatitude,it.lngWest,it.lngEast).toList() }
            ?: throw XAException(0,"no bounds")
    }
}
