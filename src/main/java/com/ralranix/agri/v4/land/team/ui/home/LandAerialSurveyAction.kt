/*
 * Starts an aerial survey with the chosen UAV over the land's outline, which is turned into a list
 * of LatLng points.
 */
package com.ralranix.agri.v4.land.team.ui.home

import app.survey.device.Uav
import com.ralranix.operation.land.model.Land
import com.ralranix.support.geo.LatLng

internal class LandAerialSurveyAction(
    private val land: Land,
    private val fragment: LandTeamHomeFragment
) : Function1<Uav, Unit> {
    override fun invoke(uav: Uav) {
        // Only the points of the land's first bound are used; any other bounds are ignored.
        val landPoints = land.getBounds().get(0)
            .points
            .map { LatLng(it.lat, it.lng) }

        fragment.startAerialSurvey(uav, landPoints)
    }
}
