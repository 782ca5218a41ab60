package com.ralranix.agri.v4.survey.air.ui.work.action

import android.content.Context
import app.resources.drawable.SurveyStrings
import app.survey.coroutine.ResultHolder
import app.module.registry.SurveyDeviceStore.INSTANCE as SurveyDeviceStore
import com.ralranix.agri.v4.survey.air.exception.DeviceAuthFailException
import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.CameraStatusResult
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.GetCameraStatusData
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.CleanMissionParam
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.Contents
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.MissionReply
import com.ralranix.agri.v4.survey.air.session.sendSuspending
import com.ralranix.agri.v4.survey.air.session.sendSuspendingToHead
import com.ralranix.agri.v4.survey.air.session.sendToHead
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import app.util2.StringResUtils
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.tps.model.TpsMissionControlParam
import com.ralranix.session.protocol.tps.model.TpsMissionUploadProgress
import kotlinx.coroutines.delay

class MissionReadyProcess(private val context: Context) {

    companion object

    var process = 0
    var maxProgress = 0
    private var resultHolder: ResultHolder<Boolean>? = null
    private var stopped = false

    /**
     * Captured once at construction, so resetRoute targets this device even if the store later
     * holds another.
     */
    private val device: SurveyDevice = SurveyDeviceStore.getDevice()

    /**
     * 检查相机工作模式
     */
    private suspend fun checkCameraMode() {
        if (getDevice().closeFlyMap) {
            return
        }
        try {
            val cameraStatusData = GetCameraStatusData()
            cameraStatusData.wp_current_status = 0x80
            val message = SurveyCommandManager.getCameraCommand().getCameraStatus(cameraStatusData)
            message.flags = 10
            // A null reply after 3 retries with a 1 s timeout each counts as a failed query.
            val result = message.sendSuspending<CameraStatusResult>(timeout = 1000L, retryCount = 3)
                ?: throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_camera_mode_query_fail))
            // 0x81: the camera has entered route (line) mode
            if (result.routerModules == 0x81) {
                return
            }
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_camera_un_enter_line_mode))
        } catch (e: DeviceAuthFailException) {
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_login_user_expired))
        } catch (e: CommandTimeoutException) {
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_camera_line_mode_un_response))
        } catch (e: Exception) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_camera_line_mode_query_ex))
        }
    }

    /**
     * 检查起飞状态
     */
    private suspend fun checkTakeOffState() {
        var success = true
        // Polls up to 100 times, 500 ms apart, so the device gets about 50 s to report a take-off
        // event or a settled mission state.
        for (i in 100 downTo 1) {
            // Re-read from the store on each pass so that newly reported status is seen.
            val routeMissionStatus = SurveyDeviceStore.getDevice().routeMissionStatus
            // Terminated and Failure also end the wait here; this step fails only when none of
            // these states appears in time.
            if (routeMissionStatus.missionEvent == Contents.Mission_Event_Self_Checking || routeMissionStatus.missionEvent == Contents.Mission_Event_TakingOff || routeMissionStatus.missionState == Contents.Mission_State_Running || routeMissionStatus.missionState == Contents.Mission_State_Terminated || routeMissionStatus.missionState == Contents.Mission_State_Failure) {
                break
            }
            // Only the last pass marks failure, so success stays true whenever the loop breaks out
            // early.
            if (i == 1) {
                success = false
            }
            delay(500)
        }
        if (!success) {
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_task_start_fail), 300)
        }
    }

    /**
     * 检查传送进度
     */
    @Throws(MissionException::class)
    private suspend fun checkTransferProgress(param: TpsMissionControlParam, onProgress: suspend (max: Int, process: Int) -> Unit) {
        val startTime = System.currentTimeMillis()
        while (true) {
            // The 10 s limit is checked before each request. Every round takes at least 1 s, so
            // about ten polls fit before the timeout.
            if (System.currentTimeMillis() - startTime >= 10000L) {
                throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_device_download_line_task_timeout))
            }
            val sendTime = System.currentTimeMillis()
            // 发起
            val message = SurveyCommandManager.getTpsCommands().uploadMission(param)
            // 等待应答
            val result = message.sendSuspendingToHead<TpsMissionUploadProgress>(timeout = 1000L, retryCount = 0) ?: throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_download_line_task_fail))
            // Poll at most once per second
            val waitTime = 1000 - (System.currentTimeMillis() - sendTime)
            if (waitTime > 0) {
                delay(waitTime)
            }
            // The reported progress is capped at 80 while the transfer is running
            process++
            if (process >= 80) {
                process = 80
            }
            onProgress(maxProgress, process)
            // Status 3: the transfer has finished
            if (result.status == 3) {
                return
            }
        }
    }

    /**
     * 清除任务
     */
    @Throws(MissionException::class)
    private suspend fun cleanMission() {
        try {
            val message = SurveyCommandManager.getTpsCommands()
            val param = CleanMissionParam().apply {
                // The clean request names the mission the device currently reports.
                missionId = getDevice().routeMissionStatus.missionId
                missionSeq = getDevice().routeMissionStatus.missionSeq
                missionSource = getDevice().routeMissionStatus.missionSource
                missionType = getDevice().routeMissionStatus.missionType
            }
            val replay = message.startCleanMission(param).sendSuspendingToHead<MissionReply>(timeout = 1000L)
            // Only status 1 counts as cleared; a null reply or any other status fails.
            if (replay != null && replay.status == 1L) {
                return
            }
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_clear_status_fail))
        } catch (e: CommandTimeoutException) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_clear_status_timeout))
        } catch (e: Exception) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_clear_status_ex))
        }
    }

    /**
     * 重置任务
     */
    fun resetRoute() {
        // Sent without waiting for a reply, so a lost command goes unnoticed.
        SurveyCommandManager.getSprayCommands().resetRoute(0).sendToHead(device.deviceId)
    }
}
