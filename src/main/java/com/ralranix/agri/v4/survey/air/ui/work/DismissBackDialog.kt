/*
 * Singleton callback that dismisses whichever YesNoDialog it is invoked with, unconditionally.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import com.ralranix.agri.v4.survey.air.ui.dialog.YesNoDialog

object DismissBackDialog: (YesNoDialog) -> Unit {
    override fun invoke(it: YesNoDialog) {
        it.dismiss()
    }
}
