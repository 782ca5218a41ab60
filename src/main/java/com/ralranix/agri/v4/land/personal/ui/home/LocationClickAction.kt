/*
 * Handles the location button: it clears the home overlay's selection, turns on heading display
 * and centers the map on the last known location.
 */
package com.ralranix.agri.v4.land.personal.ui.home

/** 点击定位按钮时 */
internal class LocationClickAction(private val fragment: LandPersonalFragment) : () -> Unit {
    override fun invoke() {
        // Clearing the selection before recentering drops any highlighted land.
        LandPersonalFragment.homeOverlayOf(fragment)!!.clearSelected()
        LandPersonalFragment.locationOverlayOf(fragment)!!.setHeadingEnabled(true)
        val locationManager = LandPersonalFragment.locationManagerOf(fragment)!!
        val lastLocation = locationManager.lastLocation
        // Recentering is skipped when the map or its controller is null.
        LandPersonalFragment.mapOf(fragment)?.controller?.setCenter2(
            lastLocation.latitude,
            lastLocation.longitude
        )
    }
}
