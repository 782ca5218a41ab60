/*
 * Task step that sends a fly map clear command to the device head and then resets the fragment's
 * local fly map.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.sendToHead
import com.ralranix.support.executor.SingleTask

private class WaitDeviceLoadResultAction(private val fragment: SurveyWorkFragment) : (SingleTask<*>) -> Unit {
    override fun invoke(task: SingleTask<*>) {
        val cmd = SurveyCommandManager.flyMapCommands.clearFlyMap()
        sendToHead(cmd)
        // The local reset runs right after the send, without waiting for any reply.
        fragment.device.resetFlyMap()
    }
}
