/*
 * Builds LandPlans for history display from the missions the repository lists since a point 24
 * hours before the call. Each mission becomes one LandPlan, in the order listSince returns them.
 * Each plan copies the mission's areas, first land, config and count, and takes every stats field
 * into its metrics. The SingleTask argument is never read, and no missions gives an empty list.
 */
package com.ralranix.agri.v4.operation.mission

import land.plan.LandPlan
import app.mission.repo.MissionRepository
import com.ralranix.support.executor.SingleTask

object HistoryMissionLoader : (SingleTask<*>) -> ArrayList<LandPlan> {
    override fun invoke(p1: SingleTask<*>): ArrayList<LandPlan> {
        // 24 * 3600000 = 86,400,000 ms, so start is the device clock minus one day.
        val start = System.currentTimeMillis() - (24 * 3600000)
        val missions = MissionRepository.getInstance().listSince(start)
        val plans = arrayListOf<LandPlan>()
        missions.forEach {
            val plan = LandPlan()
            plan.waypoints = it.areas
            // A mission with no lands leaves plan.land at its LandPlan default.
            if (it.lands.isNotEmpty()) {
                plan.land = it.lands[0]
            }
            plan.snapshot = it.config
            plan.planId = it.count
            val status = it.stats
            plan.metrics.bearing = status.bearing
            plan.metrics.duration = status.duration
            plan.metrics.sampleCount = status.sampleCount
            plan.metrics.maxAlt = status.maxAlt
            plan.metrics.minAlt = status.minAlt
            plan.metrics.maxSpeed = status.maxSpeed
            plan.metrics.lastTime = status.lastTime
            plan.metrics.height = status.height
            plan.metrics.segmentIndex = status.segmentIndex
            plan.metrics.distance = status.distance
            plan.metrics.avgSpeed = status.avgSpeed
            plan.metrics.totalTime = status.totalTime
            plan.metrics.elapsedTime = status.elapsedTime
            plan.metrics.pointCount = status.pointCount
            plans.add(plan)
        }
        return plans
    }
}
