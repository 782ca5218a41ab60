/*
 * Handles a failed add-point task. It prints the stack trace and closes the loading dialog, then
 * reports the failure according to the exception type, with a toast and, in most branches, a log
 * entry.
 */
package com.ralranix.agri.v4.land.common.ui.land

import app.resource.ids.SurveyStringRes
import com.ralranix.agri.v4.land.common.model.MappingException
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog
import com.ralranix.support.basecompat.exception.XAException

/**
 * SurveyHomeEditFragment 的回调：处理加点失败。
 */
class SurveyHomeEditFragmentAddPointByBtn3(
    private val load: LoadingDialog,
    private val fragment: SurveyHomeEditFragment,
) : (Throwable) -> Unit {
    /**
     * Run the function.
     */
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        load.dismiss()
        // Branches are tested from top to bottom and the first matching type wins, so a subtype
        // listed below its supertype would never be reached.
        when (it) {
            is CommandTimeoutException -> {
                // A timeout reports a fixed connection-error string rather than the exception's
                // own message.
                fragment.kit.showShortToast(fragment.getString(SurveyStringRes.survey_str_connect_error))
                fragment.kit.logMessage(fragment.getString(SurveyStringRes.survey_str_connect_error))
            }

            is XAException -> {
                // Calling toString() on a null message gives the text "null" instead of throwing.
                fragment.kit.showShortToast(it.message.toString())
                fragment.kit.logMessage(it.message.toString())
            }

            is MappingException -> {
                // Code 1000 (the point closes the area) closes the polygon. Any other code toasts
                // and logs its message.
                if (it.code == 1000) {
                    fragment.closePolygon()
                } else {
                    fragment.kit.showShortToast(it.message.toString())
                    fragment.kit.logMessage(it.message.toString())
                }
            }

            else -> {
                // Any other type only shows a toast; unlike the branches above, nothing is logged.
                fragment.kit.showShortToast(it.message.toString())
            }
        }
    }
}
