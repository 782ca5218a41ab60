package com.ralranix.agri.v4.survey.air.ui.work.action

import android.content.Context
import app.account.session.SessionManager2
import app.resources.drawable.SurveyStrings
import com.ralranix.agri.api.ApiFactory
import app.module.registry.MissionStateResolver.INSTANCE as MissionStateResolver
import app.survey.coroutine.ResultHolder
import app.util2.StringResUtils
import app.util2.TimeUtils.instance as TimeUtils
import app.util5.Logger.instance as Logger
import com.ralranix.agri.v4.survey.air.bean.FlyMapTask
import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

class MissionReadyProcess(private val context: Context, val device: SurveyDevice) {

    companion object {
        private const val TAG = "MissionReadyProcess"

    }

    private suspend fun uploadRoute(block: suspend (max: Int, process: Int) -> Unit) {
        // With closeFlyMap set, camera config, boundary points and the ms config are skipped; the
        // steps from resetRoute on always run.
        if (!device.closeFlyMap) {
            fetchCameraConfig()
            advanceProcess(block)
            sendXConfig()
            advanceProcess(block)
            // The extra 5 is counted before the boundary points, which receive the current
            // progress as their starting value.
            process += 5
            sendBoundaryPoints(process, block)
            advanceProcess(block)

            setMsConfig()
        }
        resetRoute()
        advanceProcess(block)
        setOaEnable()
        advanceProcess(block)
        setTerrainEnable()
        advanceProcess(block)
        sendMissionConfig()
        advanceProcess(block)
        setGoHomeOption()
        advanceProcess(block)
        uploadRouteData(block)

        // Fill the remaining progress in ten steps, 500 ms apart
        var currentProcess = process.toDouble()
        // Each of the ten steps adds a tenth of the remaining gap, so from 60 the step is 4.0 and
        // the last step reaches 100.
        val delayTime = (100 - process) / 10.0
        for (i in 0..9) {
            currentProcess += delayTime
            block(maxProgress, currentProcess.toInt())
            delay(500)
        }
        checkCameraMode()
    }

    /**
     * Progress restarts at 0 on every call and always ends at 100 on success, whichever branch
     * ran.
     */
    suspend fun uploadMission(callback: suspend (Int, Int) -> Unit) {
        stage = Stage.UPLOAD
        process = 0
        callback(maxProgress, process)
        // In mission state 4 only the mission config and the go-home option are sent
        if (4 == MissionStateResolver.resolveMissionState()) {
            sendMissionConfig()
            advanceProcess(callback)
            setGoHomeOption()
            advanceProcess(callback)
        } else {
            uploadRoute(callback)
            saveMission()
            uploadTask()
        }

        callback(maxProgress, 100)
    }

    private suspend fun uploadTask() {
        val flyMapApi = ApiFactory.createFlyMapApi()
        val task = FlyMapTask()
        task.name = StringResUtils.getString2(SurveyStrings.air_survey_high_precision_figure) + " " + TimeUtils.formatCurrentDateTime()
        task.sn = device.deviceId
        task.userId = SessionManager2.getInstance().getUser().getGuid()
        task.uuid = device.missionInfo.uuid
        task.workPath = device.missionInfo.wayPointPathWkt
        // Mode 6 labels the task as tree, any other mode as field.
        task.modal = StringResUtils.getString2(if (device.mode == 6) SurveyStrings.air_survey_tree else SurveyStrings.air_survey_field)
        task.workRange = device.missionInfo.wayPointRangeWkt
        task.workTime = System.currentTimeMillis()
        val result = flyMapApi.addFlightTask(task)
        Logger.logLongDebug(TAG, "uploadTask: $result")
        // A failed cloud task throws after the route was uploaded and the mission saved, so those
        // steps are not undone.
        if (!result.isSuccess) {
            throw MissionException(StringResUtils.getFormattedString(SurveyStrings.air_survey_create_cloud_task_fail, result.status))
        }
    }

    private suspend fun <T> ResultHolder<Boolean>.awaitProcess(): Boolean = suspendCancellableCoroutine { cont ->
        listener = object : ResultHolder.Listener<Boolean> {

            // Only the first completion resumes the coroutine; a repeated resume throws, and that
            // throw is caught and dropped.
            override fun onCompleted(result: Boolean) {
                try {
                    cont.resume(result)
                } catch (e: Exception) {

                }
            }

            override fun onError(t: Throwable) {
                try {
                    cont.resumeWithException(t)
                } catch (e: Exception) {

                }
            }
        }
    }

    private object Stage {
        const val UPLOAD = 2
    }

}
