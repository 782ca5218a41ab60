/*
 * Confirm callback that ignores the checkbox value, sends a fly map clear command to the head and
 * resets the fragment's local fly map.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.sendToHead

private class WorkTipDialogConfirm(private val fragment: SurveyWorkFragment) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        val cmd = SurveyCommandManager.flyMapCommands.clearFlyMap()
        sendToHead(cmd)
        fragment.device.resetFlyMap()
    }
}
