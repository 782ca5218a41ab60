/*
 * For each Uav among deploys, finds its overlay "mission_state_overlay_<id>_<model>", gives it the
 * drone's current route and asks the activity to refresh mission overlays. Other profiles are
 * skipped.
 */
package com.ralranix.agri.v4.operation.mission

import f.n.b.c.d.o.contracts.DeviceProfile
import app.device.model.Uav
import app.map.overlay3.LandOverlay
import app.map.api.MapView2

class MissionOverlayUpdater(
    private val deploys: List<DeviceProfile>,
    private val activity: OperationActivity
) : (MapView2) -> Unit {

    override fun invoke(map: MapView2) {
        val um = map.overlayManager
        deploys.forEach {
            if (it is Uav) {
                var state = um.findOverlay("mission_state_overlay_" + it.id + "_" + it.model)
                        as LandOverlay?
                val plan = it.missionStatus.route
                state?.setPlan(plan)
                // Runs once per Uav, even when no overlay was found.
                activity.refreshMissionOverlays(map)
            }
        }
    }
}
