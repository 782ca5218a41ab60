/*
 * Sends an ms action request with action 1 for the given task to the head, with a timeout of 1200.
 * On reply code "00000" it resumes the mission in the fragment, marks the device fly map as
 * started, and may record the task uuid as the mission's. A null reply throws MissionException
 * with the resume-upload failure string.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import app.resources.drawable.SurveyStrings
import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsParam
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsTaskInfo
import com.ralranix.agri.v4.survey.air.session.sendSuspendingToHead
import app.util2.StringResUtils

class ResumeMsTaskCoroutine(
    val msTaskState: MsTaskInfo,
    val fragment: SurveyWorkFragment
) {
    suspend fun run() {
        val msApi = SurveyCommandManager.msCommands
        val param = MsParam(msTaskState.taskUuid)
        param.action = 1
        val request = msApi.getMsActionState(param)
        // The timeout is passed explicitly here, whereas GiveUpMsTaskCoroutine uses the default.
        val state = request.sendSuspendingToHead(timeout = 1200)
        if (state == null) {
            throw MissionException(StringResUtils.instance.getString2(SurveyStrings.air_survey_resume_upload_fail))
        } else {
            // Any code other than "00000" throws MissionException with no state change.
            if (state.code == "00000") {
                fragment.resumeMissionAction()
                fragment.device.flyMapStart = true
                // The mission uuid is set to this task only while fcData.isOnTheAir is false; if
                // airborne, the existing uuid is kept.
                if (!fragment.device.fcData.isOnTheAir) {
                    fragment.device.missionInfo.uuid = msTaskState.taskUuid
                }
            } else {
                throw MissionException(StringResUtils.instance.getString2(SurveyStrings.air_survey_resume_upload_fail))
            }
        }
    }
}
