/*
 * Restores the first content panel after a detail view closes: it is visible when the list panel
 * is visible and gone otherwise. The !! throws if the fragment has no view or the panel is
 * missing.
 */
package com.ralranix.agri.v4.land.team.ui.home

import android.view.View
import app.resource.ids.ViewResourceIds

internal class HdMapDetailCloseContentAction(private val fragment: LandTeamHomeFragment) : Function0<Unit> {
    override fun invoke() {
        (fragment.view?.findViewById<View>(ViewResourceIds.fl_content_first))!!.visibility = if (fragment.isListPanelVisible) View.VISIBLE else View.GONE
    }
}
