/*
 * Error handler for a locate attempt: it prints the stack trace, dismisses the loading dialog,
 * then reports the failure by type. A timeout shows and logs a fixed string, XAException and
 * MappingException messages are toasted and logged, and any other throwable is only toasted.
 */
package com.ralranix.agri.v4.land.common.ui.land

import com.ralranix.agri.v4.land.common.model.MappingException
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog
import com.ralranix.support.basecompat.exception.XAException

import com.ralranix.agri.operation.R

internal class LocateErrorCallback(
    private val load: LoadingDialog,
    private val fragment: SurveyHomeEditFragment
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
        load.dismiss()
        when (e) {
            is CommandTimeoutException -> {
                fragment.kit.showShortToast(fragment.getString(R.string.survey_str_response_timeout))
                fragment.kit.logMessage(fragment.getString(R.string.survey_str_response_timeout))
            }

            is XAException -> {
                fragment.kit.showShortToast(e.message.toString())
                fragment.kit.logMessage(e.message.toString())
            }
            is MappingException -> {
                // Code 1000 closes the polygon instead of showing a message. Because when branches
                // are tested in order, a throwable that already matched XAException never reaches
                // this check.
                if (e.code == 1000) {
                    fragment.closePolygon()
                } else {
                    fragment.kit.showShortToast(e.message.toString())
                    fragment.kit.logMessage(e.message.toString())

                }

            }

            else -> fragment.kit.showShortToast(e.message.toString())

        }
    }
}
