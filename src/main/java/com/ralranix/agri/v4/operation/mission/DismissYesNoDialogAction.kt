package com.ralranix.agri.v4.operation.mission

import com.ralranix.support.basecompat.app.dialogs.YesNoDialog

object DismissYesNoDialogAction : (YesNoDialog) -> Unit {
    /**
     * A shared stateless callback that closes whichever yes/no dialog it is given.
     */
    override fun invoke(p1: YesNoDialog) {
        p1.dismiss()
    }
}
