/*
 * A callback that starts a drone aerial survey of a land by passing its outline to the fragment's
 * navigation launcher.
 */
package com.ralranix.agri.v4.land.personal.ui.home

import app.survey.device.Uav
import com.ralranix.operation.land.model.Land
import com.ralranix.support.geo.LatLng

/** 地块详情飞机进行航测 */
internal class LandDetailAerialSurveyAction(
    private val land: Land,
    private val fragment: LandPersonalFragment
) : (Uav) -> Unit {
    override fun invoke(uav: Uav) {
        // Only the first bound's points are used, converted to LatLng in order. An empty bounds
        // list makes the index access throw.
        val latLngList = land.bounds[0].points.map { LatLng(it.lat, it.lng) }
        fragment.launchNavigation(uav, latLngList)
    }
}
