/*
 * Save result callback that always closes the loading dialog first, then dismisses the route
 * option dialog on success or shows its save-failure dialog otherwise.
 */
package com.ralranix.agri.v4.operation.mission.option

import com.ralranix.support.basecompat.app.dialogs.LoadingDialog

class SaveLandRouteResultHandler(
    private val loading: LoadingDialog,
    private val dialog: MissionRouteOptionDialog
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        loading.dismiss()
        if (success) {
            dialog.dismiss()
        } else {
            MissionRouteOptionDialog.showSaveFailDialogStatic(dialog)
        }
    }
}
