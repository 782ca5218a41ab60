package com.ralranix.agri.v4.survey.air.ui.work

import com.ralranix.agri.v4.survey.air.ui.dialog.HYesNoDialog

/**
 * Callback that closes the given HYesNoDialog and takes no other action.
 */
private object WorkTipDialogDismiss : (HYesNoDialog) -> Unit {
    override fun invoke(dialog: HYesNoDialog) {
        dialog.dismiss()
    }
}
