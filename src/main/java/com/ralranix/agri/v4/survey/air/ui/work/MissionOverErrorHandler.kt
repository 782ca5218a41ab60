/*
 * Error callback that closes the loading dialog and then shows either a timeout string or a
 * generic error string through the fragment's kit.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import app.resources.drawable.SurveyStrings
import app.util2.StringResUtils
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog

class MissionOverErrorHandler(
    val loading: LoadingDialog,
    val fragment: SurveyWorkFragment
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Dismissed first so the loading dialog closes whatever the error is.
        loading.dismiss()
        if (throwable is CommandTimeoutException) {
            fragment.kit.showError(StringResUtils.instance.getString2(SurveyStrings.air_survey_opt_timeout))
        } else {
            // Only non-timeout errors are printed; timeouts just show their message.
            throwable.printStackTrace()
            fragment.kit.showError(StringResUtils.instance.getString2(SurveyStrings.air_survey_opt_ex))
        }
    }
}
