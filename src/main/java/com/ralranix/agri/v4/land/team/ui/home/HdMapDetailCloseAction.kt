/*
 * Closes the HD map detail by handing the loading callback the panel-restore step and a flag that
 * is true while the list panel is hidden.
 */
package com.ralranix.agri.v4.land.team.ui.home

internal class HdMapDetailCloseAction(private val fragment: LandTeamHomeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.loadingCallback?.setLoadingAnimated(
            !fragment.isListPanelVisible, HdMapDetailCloseContentAction(fragment)
        )
    }
}
