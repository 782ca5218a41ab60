/*
 * Callback that hands the loaded LandPlan list to the dialog's land overlay and then invalidates
 * the dialog's map so it redraws.
 */
package com.ralranix.agri.v4.operation.mission.option

import land.plan.LandPlan

class HistoryMissionUpdateCallback(private val dialog: MissionRouteOptionDialog) :
    (ArrayList<LandPlan>) -> Unit {
    override fun invoke(history: ArrayList<LandPlan>) {
        MissionRouteOptionDialog.getLandOverlay(dialog).setMissions(history)
        MissionRouteOptionDialog.getMapView(dialog).invalidate()
    }
}
