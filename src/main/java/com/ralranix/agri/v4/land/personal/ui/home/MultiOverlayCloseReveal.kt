/*
 * Runs after the multi-overlay closes and makes the first content area follow the list state.
 */
package com.ralranix.agri.v4.land.personal.ui.home

import android.view.View
import androidx.core.view.isVisible
import app.resource.ids.ViewResourceIds

internal class MultiOverlayCloseReveal(private val fragment: LandPersonalFragment) : () -> Unit {
    override fun invoke() {
        // The area is shown only while the list is shown.
        fragment.view?.findViewById<View>(ViewResourceIds.fl_content_first)!!.isVisible =
            LandPersonalFragment.isListShownOf(fragment)
    }
}
