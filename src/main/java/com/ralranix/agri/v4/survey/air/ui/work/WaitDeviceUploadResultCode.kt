/*
 * Handles the status code returned by the upload query. It closes the loading dialog first, then
 * either shows success and resets the fly map, or shows a failure message that includes the code.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import app.resources.drawable.SurveyStrings
import app.util2.StringResUtils
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog

private class WaitDeviceUploadResultCode(
    private val loading: LoadingDialog,
    private val fragment: SurveyWorkFragment
) : (String) -> Unit {
    override fun invoke(code: String) {
        loading.dismiss()
        // Only the exact string "00000" counts as success; any other code is inserted into the
        // failure text.
        if (code == "00000") {
            fragment.kit.showSuccess(StringResUtils.getString(SurveyStrings.air_survey_pause_upload_opt_success))
            fragment.device.resetFlyMap()
        } else {
            fragment.kit.showError(
                StringResUtils.getFormattedString(SurveyStrings.air_survey_opt_fail_code, code)
            )
        }
    }
}
