/*
 * Arranges the two content panels after a multi-overlay close. The cases are checked in order, so
 * an open multi-overlay panel takes priority over the list panel.
 */
package com.ralranix.agri.v4.land.team.ui.home

import android.view.View
import app.resource.ids.ViewResourceIds

internal class MultiOverlayCloseContentAction(private val fragment: LandTeamHomeFragment) : Function0<Unit> {
    override fun invoke() {
        // For example, if a multi-overlay panel is set and the list panel is also visible, only
        // the first branch runs: the second panel is shown and the first is gone.
        when {
            // A multi-overlay panel that is still open gets the second panel, and the first panel
            // is hidden.
            fragment.multiOverlayPanel != null -> {
                (fragment.view?.findViewById<View>(ViewResourceIds.fl_content_second))!!.visibility = View.VISIBLE
                (fragment.view?.findViewById<View>(ViewResourceIds.fl_content_first))!!.visibility = View.GONE
            }

            // Otherwise a visible list panel gets the first panel and the second is hidden; when
            // neither applies, both panels are hidden.
            fragment.isListPanelVisible -> {
                (fragment.view?.findViewById<View>(ViewResourceIds.fl_content_second))!!.visibility = View.GONE
                (fragment.view?.findViewById<View>(ViewResourceIds.fl_content_first))!!.visibility = View.VISIBLE
            }

            else -> {
                (fragment.view?.findViewById<View>(ViewResourceIds.fl_content_first))!!.visibility = View.GONE
                (fragment.view?.findViewById<View>(ViewResourceIds.fl_content_second))!!.visibility = View.GONE
            }
        }
    }
}
