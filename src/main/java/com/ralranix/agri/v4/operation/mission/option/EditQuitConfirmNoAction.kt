/*
 * Callback for a YesNoDialog that only dismisses that dialog.
 */
package com.ralranix.agri.v4.operation.mission.option

import com.ralranix.support.basecompat.app.dialogs.YesNoDialog

object EditQuitConfirmNoAction : (YesNoDialog) -> Unit {
    override fun invoke(it: YesNoDialog) {
        it.dismiss()
    }
}
