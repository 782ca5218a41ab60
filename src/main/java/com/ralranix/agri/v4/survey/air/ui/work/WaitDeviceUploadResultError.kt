/*
 * Error handler for the upload wait. It dismisses the loading dialog on every path, then turns the
 * failure into a message shown through the fragment's kit.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import app.resources.drawable.SurveyStrings
import app.util2.StringResUtils
import com.ralranix.agri.v4.survey.air.exception.DeviceAuthFailException
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog

private class WaitDeviceUploadResultError(
    private val loading: LoadingDialog,
    private val fragment: SurveyWorkFragment
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        loading.dismiss()
        // Auth failure and command timeout each get their own message. Any other Throwable has its
        // stack trace printed and is shown with a generic operation error text.
        when (t) {
            is DeviceAuthFailException -> {
                fragment.kit.showError(StringResUtils.getString(SurveyStrings.air_survey_login_expire))
            }
            is CommandTimeoutException -> {
                fragment.kit.showError(
                    StringResUtils.getString(SurveyStrings.air_survey_command_response_timeout)
                )
            }
            else -> {
                t.printStackTrace()
                fragment.kit.showError(StringResUtils.getString(SurveyStrings.air_survey_opt_ex))
            }
        }
    }
}
