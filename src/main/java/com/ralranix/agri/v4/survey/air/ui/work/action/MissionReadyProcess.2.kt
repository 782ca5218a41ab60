package com.ralranix.agri.v4.survey.air.ui.work.action

import android.content.Context
import app.resources.drawable.SurveyStrings
import app.survey.coroutine.ResultHolder
import app.util2.StringResUtils
import app.base.feature.survey.air.module.util.copyStringToBytes
import app.module.registry.MissionStateResolver.INSTANCE as MissionStateResolver
import app.module.registry.SurveyDeviceStore
import app.util5.Logger.instance as Logger
import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.sendSuspendingToHead
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.LoadMissionParam
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.MissionReply
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.ResumeMissionParam
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import com.ralranix.session.core.BufferSerializable
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.tps.model.TpsMissionDownloadParam
import com.ralranix.session.protocol.tps.model.TpsMissionDownloadResult
import com.ralranix.session.protocol.tps.model.TpsSystemTime
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MissionReadyProcess constructor(val context: Context, val device: SurveyDevice) {
    var process: Int = 0

    companion object

    var maxProcess: Int = 0

    var isReady: Boolean = false

    private var readyState: ResultHolder<Boolean>? = null

    suspend fun loadMission(file: File) {
        try {
            val loadMissionParam: LoadMissionParam = LoadMissionParam()
            loadMissionParam.missionType = device.missionInfo.mission.missionType
            val fileNameP = loadMissionParam.fileName
            val name = file.name
            (fileNameP).copyStringToBytes(name)
            loadMissionParam.fileNameLen = file.name.length
            loadMissionParam.missionId = device.missionInfo.mission.missionId
            loadMissionParam.missionSource = device.missionInfo.mission.missionSource
            val command = SurveyCommandManager.tpsCommands.loadMission(loadMissionParam)
            val resultF: MissionReply? = command.sendSuspendingToHead(timeout = 1000L)
            // A missing reply and any status other than 1 both count as failure.
            if (resultF == null || resultF.status != 1L) {
                val param1 = "loadMission: " + resultF + ".status"
                throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_load_point_fail))
            }
        } catch (exception: CommandTimeoutException) {
            // Timeouts get their own message, so this clause must stay ahead of the generic
            // Exception clause.
            exception.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_load_point_timeout))
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_load_point_ex))
        }

    }

    suspend fun startFileTransfer(key: TpsMissionDownloadParam): TpsMissionDownloadResult {
        val command = SurveyCommandManager.tpsCommands.downloadMission(key)
        val resultF: TpsMissionDownloadResult? = command.sendSuspendingToHead(timeout = 5000L, retry = 0)
        // The download is sent once with a 5-second timeout; with no reply the formatted message
        // receives a null status.
        if (resultF == null || resultF.status != 1) {
            throw MissionException(StringResUtils.getFormattedString(SurveyStrings.air_survey_fly_point_download_fail, resultF?.status))
        } else
            return resultF
    }

    suspend fun writeMissionFile(serializable: BufferSerializable): File {
        return (withContext(Dispatchers.IO) { val cacheDir: File = context.cacheDir
            var cacheDirP = cacheDir.path
            // The path is fixed, so each call replaces the previous mission file in the cache
            // directory.
            var file = File(cacheDirP + "/air_survey_mission.txt")
            if (!file.exists()) {
                file.createNewFile()
            }
            file.writeBytes(serializable.buffer)
            file })
    }

    suspend fun getTpsSystemTime(): Long {
        try {
            val command = SurveyCommandManager.tpsCommands.getSystemTime(0L)
            val resultF: TpsSystemTime? = command.sendSuspendingToHead(timeout = 2000L, retry = 0)
            Logger.logLongDebug("MissionLauncher", ("getTPSSystemTime:" + resultF))
            val systemTime: Long = resultF?.systemTime
                ?: throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_task_with_time_start_fail), 0)
            // A zero or negative time is rejected just like a missing reply.
            if (systemTime <= 0) {
                throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_task_with_time_start_fail), 0)
            } else {
                return systemTime
            }
        } catch (exception: Exception) {
            // A MissionException is rethrown unchanged to keep its message; any other error,
            // timeouts included, is wrapped with the start-fail message.
            if (exception is MissionException) {
                throw exception
            } else {
                throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_task_with_time_start_fail), 0)
            }
        }
    }

    suspend fun readyFly(mission: suspend (Int, Int) -> Unit) {
        process = 3
        mission(process, 0)
        // Three one-second steps, reporting the progress before each.
        val countInt = 3
        var countProcess = 3
        do {
            val idx = countProcess-1
            // 100 / countInt is integer division, so the three reports are 33, 66 and 99; the
            // countdown never reports 100.
            mission(process, (((countInt - countProcess) + 1) * (100 / countInt)))
            delay(1000L)
            countProcess = idx;
            if(1 > idx) break
        } while (true)

        // Only resolved state 4 takes the resume path; any other value starts a new survey.
        if (MissionStateResolver.resolveMissionState() == 4) {
            resumeRoute()
        } else {
            startSurvey()
        }
    }

    suspend fun readyFlyProcess(mission: suspend (Int, Int) -> Unit) {
        // Each step must return before the next begins, so an exception from any step stops the
        // sequence before takeoff.
        selfTest(mission)
        selfOver(mission)
        uploadMission(mission)
        readyFly(mission)
    }

    suspend fun resumeRoute() {
        val param = ResumeMissionParam()
        param.mode = 2
        // The mission id comes from SurveyDeviceStore, not from this instance's device.
        param.missionId = SurveyDeviceStore.device.missionInfo.mission.missionId
        val command = SurveyCommandManager.tpsCommands.resumeMission(param)
        val result: MissionReply? = command.sendSuspendingToHead(timeout = 1000L, retry = 0)
        if (result == null || result.status != 1L)
            // The status is appended to the message, and shows as "null" when no reply arrived.
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_drone_continue_fly_fail) + result?.status)
    }

    fun getReadyState(): ResultHolder<Boolean>? {
        return readyState
    }
}
