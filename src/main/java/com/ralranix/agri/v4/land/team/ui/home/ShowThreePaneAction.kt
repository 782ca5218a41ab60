/*
 * No-argument callback that closes the list panel and re-enables the map. It then shows the given
 * fragment in the three-pane layout.
 */
package com.ralranix.agri.v4.land.team.ui.home

import com.ralranix.agri.v4.land.common.ui.base.BehaviorBaseFragment

class ShowThreePaneAction(
    val that: LandTeamHomeFragment,
    val callback: (() -> Unit)?,
    val it: BehaviorBaseFragment,
) : () -> Unit {
    override fun invoke() {
        that.mapView.setEnabled(true)
        that.isListPanelVisible = false
        // The optional callback runs before showThreeFragment, so it sees the panel already
        // closed.
        callback?.invoke()
        that.showThreeFragment(it)
    }
}
