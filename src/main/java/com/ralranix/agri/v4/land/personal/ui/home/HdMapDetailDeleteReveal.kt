/*
 * A follow-up action for an HD map deletion that removes the matching land from the fragment's
 * land list, redraws the map and resets the two content areas.
 */
package com.ralranix.agri.v4.land.personal.ui.home

import android.view.View
import androidx.core.view.isVisible
import app.cache.model.HdMapEntity
import app.resource.ids.ViewResourceIds

/** 高精地图详情删除 */
internal class HdMapDetailDeleteReveal(
    private val fragment: LandPersonalFragment,
    private val hdMap: HdMapEntity
) : () -> Unit {
    override fun invoke() {
        // Finds the land whose guid equals the map's id. If there is no match, it returns early,
        // so the map and both content areas stay as they were.
        val land = LandPersonalFragment.landListOf(fragment)
            .firstOrNull { it.guid == hdMap.mapId }
            ?: return
        // This removes only the first match; any other land with the same guid stays in the list.
        LandPersonalFragment.landListOf(fragment).remove(land)
        val mapView = LandPersonalFragment.mapViewOf(fragment)!!
        // Invalidates the map view so it redraws after the list has changed.
        mapView.invalidate()
        // Hides the second content area first, then sets the first content area to follow the list
        // state.
        fragment.view?.findViewById<View>(ViewResourceIds.fl_content_second)!!.isVisible = false
        fragment.view?.findViewById<View>(ViewResourceIds.fl_content_first)!!.isVisible =
            LandPersonalFragment.isListShownOf(fragment)
    }
}
