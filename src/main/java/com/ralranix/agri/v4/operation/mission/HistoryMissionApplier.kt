/*
 * Hands loaded LandPlans to the activity's history overlay, then invalidates the map view so it
 * redraws.
 */
package com.ralranix.agri.v4.operation.mission

import land.plan.LandPlan

class HistoryMissionApplier(private val activity: OperationActivity) : (ArrayList<LandPlan>) -> Unit {
    override fun invoke(missions: ArrayList<LandPlan>) {
        activity.historyOverlay.setMissions(missions)
        activity.mapView.invalidate()
    }
}
