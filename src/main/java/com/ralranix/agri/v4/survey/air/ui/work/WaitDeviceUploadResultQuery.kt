/*
 * Task step that asks the MS service for the action state of the fragment's current mission and
 * returns the reply code as a string.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsParam
import com.ralranix.agri.v4.survey.air.session.requestToHead
import com.ralranix.support.executor.SingleTask

private class WaitDeviceUploadResultQuery(private val fragment: SurveyWorkFragment) : (SingleTask<*>) -> String {
    override fun invoke(task: SingleTask<*>): String {
        val api = SurveyCommandManager.msCommands
        val param = MsParam(fragment.device.missionInfo.uuid).apply { action = 3 }
        // Uses requestToHead's default timeout and retry. A null reply throws MissionException, so
        // the step fails instead of returning a code.
        val result = api.getMsActionState(param).requestToHead() ?: throw MissionException("result is null")
        return result.code
    }
}
