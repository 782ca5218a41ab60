/*
 * Removes the land whose guid equals the HD map's id, redraws the map, then hides the second
 * content panel and shows the first only when the list panel is visible.
 */
package com.ralranix.agri.v4.land.team.ui.home

import android.view.View
import app.cache.model.HdMapEntity
import app.resource.ids.ViewResourceIds

internal class HdMapDeleteRemoveLandAction(private val fragment: LandTeamHomeFragment, private val hdMap: HdMapEntity) : Function0<Unit> {
    override fun invoke() {
        // If no land matches, the method returns here and leaves the map and panels unchanged.
        val land = fragment.lands.firstOrNull { it.guid == hdMap.mapId } ?: return
        fragment.lands.remove(land)
        // The map is redrawn so that the removed land disappears from the view.
        fragment.mapView.invalidate()
        (fragment.view?.findViewById<View>(ViewResourceIds.fl_content_second))!!.visibility = View.GONE
        (fragment.view?.findViewById<View>(ViewResourceIds.fl_content_first))!!.visibility = if (fragment.isListPanelVisible) View.VISIBLE else View.GONE
    }
}
