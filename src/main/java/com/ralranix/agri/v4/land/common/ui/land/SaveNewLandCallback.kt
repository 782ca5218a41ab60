package com.ralranix.agri.v4.land.common.ui.land

import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton

import com.ralranix.operation.land.model.Land

import app.core.SharedPrefs
import com.ralranix.agri.operation.R

internal class SaveNewLandCallback(
    private val fragment: SurveyHomeEditFragment
) : (Land) -> Unit {
    override fun invoke(land: Land) {
        // Stores the tab's open state so it can be restored later.
        SharedPrefs(fragment.requireContext()).putBoolean(
            "bottom_tab_status_info",
            fragment.isTabOpen
        )
        // fragment.view can be null here, so the reset is skipped then. The button below is
        // handled the same way.
        fragment.view
            ?.findViewById<RadioGroup>(R.id.rg_work_type)?.check(R.id.rb_work_bound)
        fragment.view?.findViewById<AppCompatButton>(R.id.topBar_right_btn)?.isEnabled = true
        fragment.landTempSaveUtils.clear()
        fragment.isTempSaving = false
        fragment.onLandSaved?.invoke(land, fragment.getCurrentRoute())
    }
}
