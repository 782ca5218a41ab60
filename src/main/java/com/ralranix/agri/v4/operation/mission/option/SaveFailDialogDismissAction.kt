/*
 * Callback for a YesNoDialog that only dismisses that dialog and changes nothing else.
 */
package com.ralranix.agri.v4.operation.mission.option

import com.ralranix.support.basecompat.app.dialogs.YesNoDialog

object SaveFailDialogDismissAction : (YesNoDialog) -> Unit {
    override fun invoke(dialog: YesNoDialog) {
        dialog.dismiss()
    }
}
