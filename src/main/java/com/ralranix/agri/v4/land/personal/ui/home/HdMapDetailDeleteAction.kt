/*
 * A callback for deleting from the HD map detail view that hands the loading animation to the host
 * callbacks and passes along HdMapDetailDeleteReveal, which carries the same map entity.
 */
package com.ralranix.agri.v4.land.personal.ui.home

import app.cache.model.HdMapEntity

/** 高精地图详情删除 */
internal class HdMapDetailDeleteAction(
    private val fragment: LandPersonalFragment,
    private val hdMap: HdMapEntity
) : () -> Unit {
    override fun invoke() {
        // The loading flag is the negation of the list state. A null host callback skips both the
        // animation and the reveal.
        LandPersonalFragment.hostCallbacksOf(fragment)?.setLoadingAnimated(
            !LandPersonalFragment.isListShownOf(fragment),
            HdMapDetailDeleteReveal(fragment, hdMap)
        )
    }
}
