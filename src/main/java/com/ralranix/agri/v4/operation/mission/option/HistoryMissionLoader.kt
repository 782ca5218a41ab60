/*
 * Task body that loads the missions recorded since a cutoff 24 hours ago and converts each one
 * into a LandPlan, copying its areas, first land, count, config and statistics.
 */
package com.ralranix.agri.v4.operation.mission.option

import land.plan.LandPlan
import app.mission.repo.MissionRepository
import com.ralranix.support.executor.SingleTask

object HistoryMissionLoader : (SingleTask<*>) -> ArrayList<LandPlan> {

    /**
     * The task argument is unused, and the cutoff is now minus 86,400,000 ms (24 × 60 × 60 ×
     * 1000), which still fits in an Int.
     */
    override fun invoke(it: SingleTask<*>): ArrayList<LandPlan> {
        // Missions of the last 24 hours
        val missions = MissionRepository.getInstance().listSince(
            System.currentTimeMillis() - 24 * 60 * 60 * 1000
        )
        val landHistory = ArrayList<LandPlan>()
        for (mission in missions) {
            val land = LandPlan()
            land.waypoints = mission.areas
            val lands = mission.lands
            // When a mission has no lands, land.land keeps whatever LandPlan() set it to; when it
            // has several, only the first one is kept.
            if (lands.isNotEmpty()) {
                land.land = lands[0]
            }
            // The mission's count becomes the plan id, and its config becomes the snapshot.
            land.planId = mission.count
            land.snapshot = mission.config
            val stats = mission.stats
            // Statistics are copied field by field, so any new stats field needs its own line here
            // to reach the plan's metrics.
            land.metrics.sampleCount = stats.sampleCount
            land.metrics.lastTime = stats.lastTime
            land.metrics.elapsedTime = stats.elapsedTime
            land.metrics.avgSpeed = stats.avgSpeed
            land.metrics.maxSpeed = stats.maxSpeed
            land.metrics.distance = stats.distance
            land.metrics.height = stats.height
            land.metrics.segmentIndex = stats.segmentIndex
            land.metrics.pointCount = stats.pointCount
            land.metrics.duration = stats.duration
            land.metrics.totalTime = stats.totalTime
            land.metrics.minAlt = stats.minAlt
            land.metrics.maxAlt = stats.maxAlt
            land.metrics.bearing = stats.bearing
            landHistory.add(land)
        }
        // The list follows the order listSince returns, and no missions gives an empty list.
        return landHistory
    }
}
