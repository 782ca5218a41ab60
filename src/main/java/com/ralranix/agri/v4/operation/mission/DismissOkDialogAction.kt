/*
 * Singleton callback that closes the OKDialog it is handed by calling dismiss.
 */
package com.ralranix.agri.v4.operation.mission

import com.ralranix.support.basecompat.app.dialogs.OKDialog

object DismissOkDialogAction : (OKDialog) -> Unit {
    override fun invoke(dialog: OKDialog) {
        dialog.dismiss()
    }
}
