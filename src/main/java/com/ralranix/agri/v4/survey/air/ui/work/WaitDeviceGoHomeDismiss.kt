/*
 * Dialog callback that only dismisses the given XOKDialog and does nothing else.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import com.ralranix.agri.v4.survey.air.ui.dialog.XOKDialog

private object WaitDeviceGoHomeDismiss : (XOKDialog) -> Unit {
    override fun invoke(dialog: XOKDialog) {
        dialog.dismiss()
    }
}
