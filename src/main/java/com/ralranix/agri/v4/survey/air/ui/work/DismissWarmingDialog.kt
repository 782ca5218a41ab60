/*
 * Singleton callback that dismisses a basecompat YesNoDialog only while its isAdded is true.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import com.ralranix.support.basecompat.app.dialogs.YesNoDialog

object DismissWarmingDialog: (YesNoDialog) -> Unit {
    override fun invoke(dialog: YesNoDialog) {
        if (dialog.isAdded) dialog.dismiss()
    }
}
