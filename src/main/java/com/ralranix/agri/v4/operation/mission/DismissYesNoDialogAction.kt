/*
 * Singleton callback that closes the YesNoDialog it is handed by calling dismiss.
 */
package com.ralranix.agri.v4.operation.mission

import com.ralranix.support.basecompat.app.dialogs.YesNoDialog

object DismissYesNoDialogAction : (YesNoDialog) -> Unit {
    override fun invoke(dialog: YesNoDialog) {
        dialog.dismiss()
    }
}
