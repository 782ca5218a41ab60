/*
 * Callback for a YesNoDialog's confirming choice: it cancels the custom path fragment's selection,
 * resets the route option dialog's selection panel, and then dismisses the yes/no dialog.
 */
package com.ralranix.agri.v4.operation.mission.option

import com.ralranix.agri.v4.operation.mission.option.custom.CustomPathSelectFragment
import com.ralranix.support.basecompat.app.dialogs.YesNoDialog

class EditQuitConfirmYesAction(private val fragment: CustomPathSelectFragment, private val dialog: MissionRouteOptionDialog) :
    (YesNoDialog) -> Unit {

    override fun invoke(it: YesNoDialog) {
        fragment.cancelSelection()
        MissionRouteOptionDialog.resetSelectionPanelStatic(dialog)
        it.dismiss()
    }
}
