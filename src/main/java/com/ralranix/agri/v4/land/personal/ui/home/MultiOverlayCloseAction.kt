/*
 * A callback for closing the multi-overlay view that asks the host to animate the loading state,
 * followed by MultiOverlayCloseReveal.
 */
package com.ralranix.agri.v4.land.personal.ui.home

internal class MultiOverlayCloseAction(private val fragment: LandPersonalFragment) : () -> Unit {
    override fun invoke() {
        // The flag is the negated list state.
        LandPersonalFragment.hostCallbacksOf(fragment)?.setLoadingAnimated(
            !LandPersonalFragment.isListShownOf(fragment),
            MultiOverlayCloseReveal(fragment)
        )
    }
}
