package com.ralranix.agri.v4.land.team.ui.home

import com.ralranix.agri.v4.land.common.ui.base.BehaviorBaseFragment

class ShowSecondaryPaneAction(
    val that: LandTeamHomeFragment,
    val callback: (() -> Unit)?,
    val it: BehaviorBaseFragment,
) : () -> Unit {
    override fun invoke() {
        that.mapView.setEnabled(true)
        that.isListPanelVisible = false
        // The callback runs after the map is re-enabled and the list panel hidden, but before the
        // fragment is shown.
        callback?.invoke()
        that.showSecondaryFragment(it)
    }
}
