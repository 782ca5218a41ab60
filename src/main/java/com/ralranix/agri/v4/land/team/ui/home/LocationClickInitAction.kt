/*
 * Clears the selection and highlight on the home overlay, turns on the heading indicator, and then
 * centers the map on the last known location.
 */
package com.ralranix.agri.v4.land.team.ui.home

internal class LocationClickInitAction(private val fragment: LandTeamHomeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.homeOverlay.clearSelected()
        fragment.homeOverlay.clearHighlighted()
        fragment.locationOverlay.setHeadingEnabled(true)
        val location = fragment.locationManager.lastLocation
        // This step is skipped without error when the map or its controller is null.
        fragment.map?.controller?.setCenter2(location.latitude, location.longitude)
    }
}
