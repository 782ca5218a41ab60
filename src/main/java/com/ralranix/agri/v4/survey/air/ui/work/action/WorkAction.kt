/*
 * Sends mission commands (descend, pause, resume, return home) through SurveyCommandManager via
 * requestToHead and wraps each request in a started SingleTask<Boolean>. A command counts as
 * accepted only when the MissionReply status equals 1. descend and goHome report the outcome to
 * the user with MessageSink toasts and resolve to false on a null reply. devicePause and
 * deviceResume instead throw MissionException, so their callers must handle the failure.
 */
package com.ralranix.agri.v4.survey.air.ui.work.action

import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.MissionReply
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.ResumeMissionParam
import com.ralranix.agri.v4.survey.air.session.requestToHead
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.support.executor.SingleTask
import app.task.Tasks as TaskRunner
import app.core.contract.MessageSink
import app.resources.drawable.SurveyStrings
import app.module.registry.SurveyDeviceStore.INSTANCE as SurveyDeviceStore
import app.util2.StringResUtils

/**
 * Flight control actions for a running survey mission.
 */
object WorkAction {
    fun descend(kit: MessageSink): SingleTask<Boolean> {
        return TaskRunner.create<Boolean> {
            val reply = SurveyCommandManager.tpsCommands.descend().requestToHead<MissionReply>()
            // A null reply, meaning no response, falls through to false rather than failing.
            reply?.let {
                return@create it.status == 1L
            }
            return@create false
        }.setErrorAction {
            printStackTrace()
            if (this is CommandTimeoutException) {
                kit.showShortToast(StringResUtils.getString(SurveyStrings.air_survey_request_timeout))
            } else {
                kit.showShortToast(StringResUtils.getString(SurveyStrings.air_survey_opt_ex))
            }
        }.start().setSuccessAction {
            if (this) {
                kit.showLongToast(StringResUtils.getString(SurveyStrings.air_survey_prepare_landing))
            } else {
                kit.showShortToast(StringResUtils.getString(SurveyStrings.air_survey_opt_fail))
            }
        }
    }

    fun devicePause(): SingleTask<Boolean> {
        return TaskRunner.create {
            SurveyCommandManager.tpsCommands.pauseMission().requestToHead<MissionReply>()?.let {
                val se = it.status == 1L
                // Any status other than 1 becomes a thrown failure, so a successful task always
                // yields true.
                if (!se) {
                    throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_opt_fail))
                } else {
                    return@create se
                }
            }
            // This line is reached only when requestToHead returned null.
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_opt_no_response))
        }.start()
    }

    fun deviceResume(mode: Int): SingleTask<Boolean> {
        // The mission id is read from the device store when deviceResume is called, not when the
        // task runs.
        val param = ResumeMissionParam().apply {
            this.mode = mode
            this.missionId = SurveyDeviceStore.device.missionInfo.mission.missionId
        }
        return TaskRunner.create {
            // A null reply throws the inline message literal here rather than a string resource.
            SurveyCommandManager.tpsCommands.resumeMission(param).requestToHead<MissionReply>()?.let {
                val resume = it.status == 1L
                if (!resume) {
                    throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_opt_fail))
                }
                return@create resume

            } ?: throw MissionException("操作无响应.")
        }.start()
    }

    fun goHome(kit: MessageSink): SingleTask<Boolean> {
        return TaskRunner.create {
            SurveyCommandManager.tpsCommands.goHome().requestToHead<MissionReply>()?.let {
                return@create it.status == 1L
            }
            return@create false
        }.start().setErrorAction {
            printStackTrace()
            if (this is CommandTimeoutException) {
                kit.showShortToast(StringResUtils.getString(SurveyStrings.air_survey_request_timeout))
            } else
                kit.showShortToast(StringResUtils.getString(SurveyStrings.air_survey_opt_ex))
        }.setSuccessAction {
            if (this) {
                kit.showLongToast(StringResUtils.getString(SurveyStrings.air_survey_will_start_back))
            } else {
                kit.showShortToast(StringResUtils.getString(SurveyStrings.air_survey_opt_fail))
            }
        }
    }
}
