/*
 * Singleton callback that dismisses whichever HYesNoDialog it is invoked with, unconditionally.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import com.ralranix.agri.v4.survey.air.ui.dialog.HYesNoDialog

object DismissLessTrafficDialog: (HYesNoDialog) -> Unit {
    override fun invoke(it: HYesNoDialog) {
        it.dismiss()
    }
}
