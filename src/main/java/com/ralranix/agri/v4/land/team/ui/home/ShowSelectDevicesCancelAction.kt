/*
 * No-argument callback run when device selection is cancelled. It clears the list panel flag and
 * shows the third content container again.
 */
package com.ralranix.agri.v4.land.team.ui.home

import android.view.View
import app.resource.ids.ViewResourceIds

class ShowSelectDevicesCancelAction(val that: LandTeamHomeFragment) : () -> Unit {
    override fun invoke() {
        that.isListPanelVisible = false
        // Throws NullPointerException if the fragment has no view or that id is not in it.
        that.view?.findViewById<View>(ViewResourceIds.fl_content_three)!!.visibility = View.VISIBLE
    }
}
