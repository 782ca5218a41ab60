/*
 * Result callback that closes the loading dialog and then reports success or failure through the
 * fragment's kit.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import app.resources.drawable.SurveyStrings
import app.util2.StringResUtils
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog

class MissionOverResultHandler(
    val loading: LoadingDialog,
    val fragment: SurveyWorkFragment
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        loading.dismiss()
        if (success) {
            fragment.kit.showSuccess(StringResUtils.instance.getString2(SurveyStrings.air_survey_opt_success))
            // The device fly map is reset only on success; a failure leaves it untouched.
            fragment.device.resetFlyMap()
        } else {
            fragment.kit.showError(StringResUtils.instance.getString2(SurveyStrings.air_survey_opt_fail))
        }
    }
}
