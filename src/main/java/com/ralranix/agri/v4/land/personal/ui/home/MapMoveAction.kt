/*
 * Handles map movement: at zoom levels above 10 it refreshes the HD map overlay for a doubled
 * visible box, then posts a scroll.
 */
package com.ralranix.agri.v4.land.personal.ui.home

import app.map.api.MapView2

/** 地图画面移动时 */
internal class MapMoveAction(private val fragment: LandPersonalFragment) : (MapView2) -> Unit {
    override fun invoke(it: MapView2) {
        // At zoom 10 or below, both the overlay refresh and the scroll are skipped.
        if (it.zoom > 10) {
            // 取当前可视范围放大两倍后更新
            val mapProjection = it.projection
            LandPersonalFragment.setHdMapOverlayOf(
                fragment,
                mapProjection.boundingBox2.scale(2f)
            )
            // Runs after the overlay update in the same branch.
            LandPersonalFragment.postScrollOf(fragment)
        }
    }
}
