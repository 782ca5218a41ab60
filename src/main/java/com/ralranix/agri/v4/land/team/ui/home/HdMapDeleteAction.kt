/*
 * Gives the loading callback the land-removal step plus a flag that is true while the list panel
 * is hidden; with no callback set, nothing happens.
 */
package com.ralranix.agri.v4.land.team.ui.home

import app.cache.model.HdMapEntity

internal class HdMapDeleteAction(private val fragment: LandTeamHomeFragment, private val hdMap: HdMapEntity) : Function0<Unit> {
    override fun invoke() {
        fragment.loadingCallback?.setLoadingAnimated(
            !fragment.isListPanelVisible, HdMapDeleteRemoveLandAction(fragment, hdMap)
        )
    }
}
