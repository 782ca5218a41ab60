/*
 * Hands the loading callback the step that restores the first content panel, plus a flag that is
 * true while the list panel is hidden.
 */
package com.ralranix.agri.v4.land.team.ui.home

internal class MapPanelCloseAction(private val fragment: LandTeamHomeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.loadingCallback?.setLoadingAnimated(
            !fragment.isListPanelVisible, MapCenterPanelVisibilityAction(fragment)
        )
    }
}
