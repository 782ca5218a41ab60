/*
 * Sends an ms action request with action 2 for the given task to the head and, when the reply code
 * is "00000", refreshes the fragment's device actions. A null reply becomes a MissionException
 * carrying the give-up failure string, thrown to the caller.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import app.resources.drawable.SurveyStrings
import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsParam
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsTaskInfo
import com.ralranix.agri.v4.survey.air.session.sendSuspendingToHead
import app.util2.StringResUtils

class GiveUpMsTaskCoroutine(
    val msTaskState: MsTaskInfo,
    val fragment: SurveyWorkFragment
) {
    suspend fun run() {
        val msApi = SurveyCommandManager.msCommands
        val param = MsParam(msTaskState.taskUuid)
        // This class sends action 2, while ResumeMsTaskCoroutine sends 1 on the same request.
        param.action = 2
        val request = msApi.getMsActionState(param)
        // Uses the default timeout of sendSuspendingToHead; a null result is treated as failure.
        val state = request.sendSuspendingToHead()
        if (state == null) {
            throw MissionException(StringResUtils.instance.getString2(SurveyStrings.air_survey_give_up_opt_fail))
        } else {
            // A non-null reply with another code neither throws nor refreshes the device actions.
            if (state.code == "00000") {
                fragment.refreshDeviceAction()
            }
        }
    }
}
