/*
 * Saves the land being edited. A land with an empty guid is saved as new right away. An existing
 * land asks the user whether to overwrite it or save it as a copy.
 */
package com.ralranix.agri.v4.land.common.ui.land

import f.n.b.c.b.a.feedback.DialogFactory2
import com.ralranix.agri.operation.R
import java.util.UUID

internal class SaveLandAction(
    private val fragment: SurveyHomeEditFragment
) : () -> Unit {
    override fun invoke() {
        if (fragment.landGuid.isEmpty()) {
            fragment.saveNewLand()
        } else {
            DialogFactory2.INSTANCE.createWarningDialog(
                fragment.getString(R.string.survey_str_land_change_tip)
            ).setTitle(
                fragment.getString(R.string.survey_str_save_land)
            ).setIconResId(0)
                .setYesText(fragment.getString(R.string.survey_str_cover_land))
                .setNoText(fragment.getString(R.string.survey_str_save_as_land))
                .setNoTextColor(R.color.survey_theme_1)
                .setOnYesClickListener {
                    it.dismiss()
                    // Overwrite keeps the existing guid, so saveLand replaces the stored land.
                    fragment.mLandEditHelper.getLand().guid = fragment.landGuid
                    fragment.saveLand()
                }.setOnNoClickListener {
                    it.dismiss()
                    // Save-as sets a fresh random guid before saving, so the original land keeps
                    // its own.
                    fragment.mLandEditHelper.getLand().guid = UUID.randomUUID().toString()
                    fragment.saveNewLand()
                }.show(fragment.childFragmentManager)
        }
    }
}
