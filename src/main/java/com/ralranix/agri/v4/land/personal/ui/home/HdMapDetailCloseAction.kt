/*
 * A callback for closing the HD map detail view that asks the host callbacks to animate the
 * loading state, with HdMapDetailCloseReveal passed as the follow-up action.
 */
package com.ralranix.agri.v4.land.personal.ui.home

/** 高精地图详情关闭 */
internal class HdMapDetailCloseAction(private val fragment: LandPersonalFragment) : () -> Unit {
    override fun invoke() {
        // The flag is the inverse of whether the list is shown. If the host callbacks are null,
        // nothing happens.
        LandPersonalFragment.hostCallbacksOf(fragment)?.setLoadingAnimated(
            !LandPersonalFragment.isListShownOf(fragment),
            HdMapDetailCloseReveal(fragment)
        )
    }
}
