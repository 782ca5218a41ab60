/*
 * No-argument callback that closes the list panel and opens the given fragment in the secondary
 * pane. It also re-enables the map and the top land button.
 */
package com.ralranix.agri.v4.land.team.ui.home

import android.view.View
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.land.common.ui.base.BehaviorBaseFragment

class ShowSecondaryPaneAction(
    val that: LandTeamHomeFragment,
    val callback: (() -> Unit)?,
    val it: BehaviorBaseFragment,
) : () -> Unit {
    override fun invoke() {
        that.mapView.setEnabled(true)
        that.isListPanelVisible = false
        that.requireView().findViewById<View>(R.id.btn_top_land).isEnabled = true
        // The caller's callback runs before the secondary fragment is shown, after the map and
        // button are enabled again.
        callback?.invoke()
        that.showSecondaryFragment(it)
    }
}
