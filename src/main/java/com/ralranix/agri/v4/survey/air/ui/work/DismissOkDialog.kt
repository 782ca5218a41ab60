/*
 * Singleton callback that dismisses an OKDialog only while its isAdded is true.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import com.ralranix.support.basecompat.app.dialogs.OKDialog

object DismissOkDialog : (OKDialog) -> Unit {
    override fun invoke(dialog: OKDialog) {
        if (dialog.isAdded) dialog.dismiss()
    }
}
