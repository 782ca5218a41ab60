/*
 * Turns a failure from the give-up task command into an error message shown through the fragment's
 * kit, then refreshes the fragment's device actions. Each throwable is printed, matched by type to
 * a message, and the refresh runs after whichever branch was taken.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import app.resources.drawable.SurveyStrings
import app.survey.coroutine.ErrorListener
import com.ralranix.agri.v4.survey.air.exception.DeviceAuthFailException
import com.ralranix.agri.v4.survey.air.exception.MissionException
import app.util2.StringResUtils
import com.ralranix.session.exception.CommandTimeoutException

class GiveUpErrorHandler(val fragment: SurveyWorkFragment) : ErrorListener {
    override fun onError(throwable: Throwable) {
        throwable.printStackTrace()
        // MissionException shows its own message, timeouts and device-auth failures map to fixed
        // strings, and any other throwable gets the generic give-up error string; the first
        // matching branch wins.
        when (throwable) {
            is MissionException -> fragment.kit.showError(throwable.message.toString())
            is CommandTimeoutException -> fragment.kit.showError(
                StringResUtils.instance.getString2(
                    SurveyStrings.air_survey_give_up_opt_timeout
                )
            )

            is DeviceAuthFailException -> fragment.kit.showError(
                StringResUtils.instance.getString2(
                    SurveyStrings.air_survey_login_user_expire
                )
            )

            else -> fragment.kit.showError(
                StringResUtils.instance.getString2(
                    SurveyStrings.air_survey_give_up_opt_ex
                )
            )
        }
        // Outside the when, so the device actions are refreshed after every kind of error.
        fragment.refreshDeviceAction()
    }
}
