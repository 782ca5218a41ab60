/*
 * No-argument callback that moves the fragment's map to a land group's bounding box.
 */
package com.ralranix.agri.v4.land.team.ui.home

import com.ralranix.operation.land.model.LandGroup

class ShowLandGroupPanelAction(
    private val item: LandGroup,
    val that: LandTeamHomeFragment,
) : () -> Unit {
    override fun invoke() {
        // A geoObjectSum of zero or less leaves the camera where it is. The bounds are passed as
        // max latitude, max longitude, min latitude, min longitude.
        if (item.geoObjectSum > 0) {
            that.moveToBounds(item.maxLat, item.maxLng, item.minLat, item.minLng)
        }
    }
}
