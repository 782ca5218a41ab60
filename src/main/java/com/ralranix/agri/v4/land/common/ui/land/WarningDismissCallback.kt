/*
 * Singleton callback that does nothing but dismiss the YesNoDialog passed to it.
 */
package com.ralranix.agri.v4.land.common.ui.land

import com.ralranix.agri.v4.land.common.ui.dialog.YesNoDialog

internal object WarningDismissCallback : (YesNoDialog) -> Unit {
    override fun invoke(dialog: YesNoDialog) {
        dialog.dismiss()
    }
}
