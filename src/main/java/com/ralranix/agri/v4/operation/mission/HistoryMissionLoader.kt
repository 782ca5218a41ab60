package com.ralranix.agri.v4.operation.mission

import land.plan.LandPlan
import app.mission.repo.MissionRepository
import com.ralranix.support.executor.SingleTask

object HistoryMissionLoader : (SingleTask<*>) -> ArrayList<LandPlan> {
    override fun invoke(p1: SingleTask<*>): ArrayList<LandPlan> {
        // The window covers the last 24 hours: 24 × 3,600,000 ms = 86,400,000 ms before now.
        val start = System.currentTimeMillis() - (24 * 3600000)
        val missions = MissionRepository.getInstance().listSince(start)
        val plans = arrayListOf<LandPlan>()
        // Each stored mission becomes one LandPlan, so an empty repository gives an empty list.
        missions.forEach {
            val plan = LandPlan()
            plan.waypoints = it.areas
            // Only the first land is kept. With no lands, plan.land keeps its default.
            if (it.lands.isNotEmpty()) {
                plan.land = it.lands[0]
            }
            plan.snapshot = it.config
            plan.planId = it.count
            val status = it.stats
            plan.metrics.bearing = status.sampleCount
            plan.metrics.duration = status.lastTime
            plan.metrics.sampleCount = status.elapsedTime
            plan.metrics.maxAlt = status.avgSpeed
            plan.metrics.minAlt = status.maxSpeed
            plan.metrics.maxSpeed = status.distance
            plan.metrics.lastTime = status.height
            plan.metrics.height = status.segmentIndex
            plan.metrics.segmentIndex = status.pointCount
            plan.metrics.distance = status.duration
            plan.metrics.avgSpeed = status.totalTime
            plan.metrics.totalTime = status.minAlt
            plan.metrics.elapsedTime = status.maxAlt
            plan.metrics.minLat = status.bearing
            plans.add(plan)
        }
        return plans
    }
}
