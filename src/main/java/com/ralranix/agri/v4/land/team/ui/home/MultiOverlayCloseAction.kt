/*
 * The loading flag is true only when neither the list panel nor a multi-overlay panel is showing;
 * the content step then arranges the panels.
 */
package com.ralranix.agri.v4.land.team.ui.home

internal class MultiOverlayCloseAction(private val fragment: LandTeamHomeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.loadingCallback?.setLoadingAnimated(
            !fragment.isListPanelVisible && fragment.multiOverlayPanel == null,
            MultiOverlayCloseContentAction(fragment)
        )
    }
}
