/*
 * Callable that re-enables the fragment's top-bar right button; requireView throws if the fragment
 * has no view.
 */
package com.ralranix.agri.v4.land.common.ui.land

import androidx.appcompat.widget.AppCompatButton

import com.ralranix.agri.operation.R

internal class EnableTopBarButtonAction(
    private val fragment: SurveyHomeEditFragment
) : () -> Unit {
    override fun invoke() {
        fragment.requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).isEnabled = true
    }
}
