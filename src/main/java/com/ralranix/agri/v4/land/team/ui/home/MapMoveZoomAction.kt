/*
 * On each map move or zoom, passes the visible box scaled by 2 to the fragment as its map bound
 * and then refreshes the overlays.
 */
package com.ralranix.agri.v4.land.team.ui.home

import app.map.api.MapView2

internal class MapMoveZoomAction(private val fragment: LandTeamHomeFragment) : Function1<MapView2, Unit> {
    override fun invoke(it: MapView2) {
        // At zoom 10 or lower the bound and the overlays are left unchanged.
        if (it.zoom > 10) {
            val projection = it.projection.boundingBox2
            fragment.updateMapBound(projection.scale(2f))
            fragment.refreshOverlays()
        }
    }
}
