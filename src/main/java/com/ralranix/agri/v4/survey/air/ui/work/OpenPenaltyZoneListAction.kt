/*
 * Dialog action that launches the "penalty-zone/list" page of a mini program through the given API
 * holder, then dismisses the dialog.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import com.ralranix.support.basecompat.app.dialogs.YesNoDialog
import com.ralranix.tencent.sdk.WxApiHolder

class OpenPenaltyZoneListAction(val wxApiManager: WxApiHolder.Api) : (YesNoDialog) -> Unit {
    override fun invoke(dialog: YesNoDialog) {
        wxApiManager.launchMiniProgram(
            "YOUR_MINI_PROGRAM_ID",
            "penalty-zone/list"
        )
        dialog.dismiss()
    }
}
