package com.ralranix.agri.v4.survey.air.ui.work

import app.resources.drawable.SurveyStrings
import app.util2.StringResUtils
import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsParam
import com.ralranix.agri.v4.survey.air.session.requestToHead
import com.ralranix.support.executor.SingleTask

/**
 * 调MS执行
 */
private class StartMsTaskAction(private val uuid: String) : (SingleTask<*>) -> Unit {
    override fun invoke(task: SingleTask<*>) {
        val api = SurveyCommandManager.msCommands
        val param = MsParam(uuid).apply { action = 1 }
        // Waits with timeout 1000 and retry 3. A null reply and a code other than "00000"
        // throw different messages, so the two failures stay distinguishable.
        val result = api.getMsActionState(param).requestToHead(timeout = 1000L, retry = 3)
        if (result == null) {
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_resume_upload_fail))
        } else if (result.code != "00000") {
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_resume_ms_upload_fail))
        }
    }
}
