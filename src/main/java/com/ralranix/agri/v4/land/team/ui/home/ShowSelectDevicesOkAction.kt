/*
 * No-argument callback that confirms one preselected drone and then closes the device panel.
 */
package com.ralranix.agri.v4.land.team.ui.home

import app.survey.device.Uav

class ShowSelectDevicesOkAction(
    val callback: (Uav) -> Unit,
    val it: Uav,
    val that: LandTeamHomeFragment,
) : () -> Unit {
    override fun invoke() {
        // The drone is handed to the caller before the panel is hidden.
        callback(it)
        that.hideDevicePanel()
    }
}
