/*
 * Background task that asks LandManager to sync lands near the given centre, passing its latitude,
 * longitude and 10.0.
 */
package com.ralranix.agri.v4.operation.mission

import app.geo.GeoPoint2
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.support.executor.SingleTask

class NearbySyncTask(private val center: GeoPoint2) : (SingleTask<*>) -> Unit {
    override fun invoke(task: SingleTask<*>) {
        LandManager.syncNearby(center.latitude,center.longitude,10.0)
    }
}
