/*
 * Resets the first content area's visibility to match the fragment's current list state.
 */
package com.ralranix.agri.v4.land.personal.ui.home

import android.view.View
import androidx.core.view.isVisible
import app.resource.ids.ViewResourceIds

/** 恢复第一内容区的显示 */
internal class MapLoadingRevealAction(private val fragment: LandPersonalFragment) : () -> Unit {
    override fun invoke() {
        // The area is visible only while the list is shown.
        fragment.view?.findViewById<View>(ViewResourceIds.fl_content_first)!!.isVisible =
            LandPersonalFragment.isListShownOf(fragment)
    }
}
