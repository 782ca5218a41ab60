/*
 * A callback that triggers the host's loading animation and passes MapLoadingRevealAction as the
 * follow-up that restores the first content area.
 */
package com.ralranix.agri.v4.land.personal.ui.home

/** 调用宿主回调，并在回调中恢复第一内容区的显示 */
internal class MapLoadingAction(private val fragment: LandPersonalFragment) : () -> Unit {
    override fun invoke() {
        // The flag is the inverse of whether the list is shown.
        LandPersonalFragment.hostCallbacksOf(fragment)?.setLoadingAnimated(
            !LandPersonalFragment.isListShownOf(fragment),
            MapLoadingRevealAction(fragment)
        )
    }
}
