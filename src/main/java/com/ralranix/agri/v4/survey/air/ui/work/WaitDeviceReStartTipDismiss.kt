/*
 * Callback that closes the given YesNoDialog and takes no other action.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import com.ralranix.agri.v4.survey.air.ui.dialog.YesNoDialog

private object WaitDeviceReStartTipDismiss : (YesNoDialog) -> Unit {
    override fun invoke(dialog: YesNoDialog) {
        dialog.dismiss()
    }
}
