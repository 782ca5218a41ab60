/*
 * Runs the pre-flight sequence for one survey drone and reports progress to the UI.
 * readyFlyProcess calls selfTest, selfOver, uploadMission and readyFly in that order, and the
 * first step that throws ends the run. selfTest checks device telemetry, battery, traffic, no-fly
 * zones and the fly-map module. uploadMission sends camera, avoidance, terrain and route settings,
 * uploads the route file through the IoT API, has the device download and load it, then registers
 * a cloud task. readyFly counts down and starts or resumes the mission. The steps share the
 * mutable process, stage and cancelled fields. Failures surface mostly as MissionException
 * carrying a localized message.
 */
package com.ralranix.agri.v4.survey.air.ui.work.action

import android.content.Context
import app.account.session.SessionManager2
import app.survey.util.FileUtilsKt.copyStringToBytes
import app.module.registry.MissionStateResolver.INSTANCE as MissionStateResolver
import app.module.registry.SurveyDeviceStore.INSTANCE as SurveyDeviceStore
import app.net.codec.HexUtil
import app.net.packet.IotSessionManager.INSTANCE as IotSessionManager
import app.nofly.NoFlyConfig
import app.nofly.NoFlyManager.INSTANCE as NoFlyManager
import app.survey.util.FileUtilsKt.toCoordinate
import app.resources.drawable.SurveyStrings
import app.survey.coroutine.ResultHolder
import app.survey.support.FeatureFlags
import app.survey.support.TpsErrorMessages.INSTANCE as TpsErrorMessages
import app.survey.util.FileUtilsKt.computeFileMd5
import app.survey.work.EmptyLooper
import app.util2.StringResUtils
import app.util2.TimeUtils.instance as TimeUtils
import app.util5.Logger.instance as Logger
import com.ralranix.agri.api.ApiFactory.instance as ApiFactory
import com.ralranix.agri.v4.survey.air.bean.FlyMapTask
import com.ralranix.agri.v4.survey.air.exception.DeviceAuthFailException
import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.exception.NoFlyAreaException
import com.ralranix.agri.v4.survey.air.exception.TrafficException
import com.ralranix.agri.v4.survey.air.http.iot.bean.IotFileInfo
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.CameraConfigResult
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.CameraStatusResult
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.GetCameraStatusData
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.SendBoundaryData
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.SendBoundaryResult
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.SendXConfigData
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.SendXConfigResult
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.SetRouteCameraConfigData
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsActionState
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsConfig
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.CleanMissionParam
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.Contents
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.EntryOption
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.GoHomeOption
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.LoadMissionParam
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.MissionReply
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.MissionWayPoint3
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.ResumeMissionParam
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.StartMissionParam
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.U32Value
import com.ralranix.agri.v4.survey.air.session.sendSuspending
import com.ralranix.agri.v4.survey.air.session.sendSuspendingToHead
import com.ralranix.agri.v4.survey.air.session.sendToHead
import com.ralranix.agri.v4.survey.air.session.sendToRouter
import com.ralranix.agri.v4.survey.air.ui.work.model.SaveMission
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import com.ralranix.session.core.BufferSerializable
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.spray.model.SprayRouteParam
import com.ralranix.session.protocol.tps.model.TpsMissionControlParam
import com.ralranix.session.protocol.tps.model.TpsMissionDownloadParam
import com.ralranix.session.protocol.tps.model.TpsMissionDownloadResult
import com.ralranix.session.protocol.tps.model.TpsMissionUploadProgress
import com.ralranix.session.protocol.tps.model.TpsSystemTime
import com.ralranix.session.protocol.tps.model.TpsTerrainEnableParam
import com.ralranix.session.protocol.tps.model.TpsTerrainLevelParam
import com.ralranix.support.geo.LatLng
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.io.ParseException
import com.vividsolutions.jts.io.WKTReader
import geo.factory.GeometryHolder
import geo.spherical.SphericalGeo
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import survey.mission.builder.SurveyMissionBuilder

/**
 * The device is captured once at construction, so resetRoute targets this device even if the store
 * later holds another.
 */
class MissionReadyProcess(val context: Context, val device: SurveyDevice = SurveyDeviceStore.getDevice()) {

    /**
     * Codes passed as the first argument of the progress callbacks; STATE_NONE and STATE_CHECKED
     * continue into Stage.UPLOAD below.
     */
    companion object {
        const val STATE_NONE = 0
        const val STATE_CHECKED = 1

        /**
         * Passed as the first callback argument instead of a stage while selfTest waits for the
         * fly-map decision, so the receiver can tell that report apart from stage reports.
         */
        const val STATE_CHECK_MAP = 911
        private const val TAG = "MissionReadyProcess"
    }

    /**
     * Shared progress counter. uploadMission resets it to 0, advanceProcess adds 5, each poll in
     * checkTransferProgress adds 1 (capped at 80 there), and readyFly sets it to 3.
     */
    var process = 0
    /**
     * Returns the current stage, so callbacks that pass maxProgress receive STATE_NONE,
     * STATE_CHECKED or Stage.UPLOAD as their first argument, not an upper bound.
     */
    val maxProgress get() = stage
    private var resultHolder: ResultHolder<Boolean>? = null
    private var stopped = false

    /**
     * 检查相机工作模式
     */
    private suspend fun checkCameraMode() {
        // When the fly-map module is switched off there is no camera route mode to check.
        if (device.closeFlyMap) {
            return
        }
        try {
            val cameraStatusData = GetCameraStatusData()
            cameraStatusData.wp_current_status = 0x80
            val message = SurveyCommandManager.cameraCommand.getCameraStatus(cameraStatusData)
            message.flags = 10
            // Three retries with a one-second timeout each; a null reply is turned into the
            // query-failed message.
            val result = message.sendSuspending<CameraStatusResult>(timeout = 1000L, retry = 3)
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
        } catch (e: MissionException) {
            // Rethrown unchanged so the specific messages raised inside the try are not replaced
            // by the generic query-exception message of the last catch.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_camera_line_mode_query_ex))
        }
    }

    /**
     * 检查起飞状态
     */
    private suspend fun checkTakeOffState() {
        // Polls up to 100 times, 500 ms apart, so the wait lasts about 50 seconds at most.
        var success = true
        for (i in 100 downTo 1) {
            // Reads the store's current device on every pass, not the device captured at
            // construction.
            val routeMissionStatus = SurveyDeviceStore.device.routeMissionStatus
            // Terminated and Failure also end the wait here and mark the step as failed; it also
            // fails when none of these states appears in time.
            if (routeMissionStatus.missionEvent == Contents.Mission_Event_Self_Checking || routeMissionStatus.missionEvent == Contents.Mission_Event_TakingOff || routeMissionStatus.missionState == Contents.Mission_State_Running || routeMissionStatus.missionState == Contents.Mission_State_Terminated || routeMissionStatus.missionState == Contents.Mission_State_Failure) {
                success = routeMissionStatus.missionState != Contents.Mission_State_Terminated && routeMissionStatus.missionState != Contents.Mission_State_Failure
                break
            }
            // The last pass marks failure when no expected state has appeared.
            if (i == 1) {
                success = false
            }
            delay(500)
        }
        if (!success) {
            // The second argument 300 is passed along with the start-failed message.
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_task_start_fail), 300)
        }
    }

    /**
     * 检查传送进度
     */
    @Throws(MissionException::class)
    private suspend fun checkTransferProgress(param: TpsMissionControlParam, onProgress: suspend (max: Int, process: Int) -> Unit) {
        // The 10-second limit counts from the first poll and is checked before each new poll.
        // Because every pass takes at least a second, only about ten polls fit in the limit.
        val startTime = System.currentTimeMillis()
        while (true) {
            if (System.currentTimeMillis() - startTime >= 10000L) {
                throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_device_download_line_task_timeout))
            }
            val sendTime = System.currentTimeMillis()
            // 发起
            val message = SurveyCommandManager.tpsCommands.uploadMission(param)
            // 等待应答
            val result = message.sendSuspendingToHead<TpsMissionUploadProgress>(timeout = 1000L, retry = 0) ?: throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_download_line_task_fail))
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
            // The first argument is the stage value from maxProgress.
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
            val message = SurveyCommandManager.tpsCommands
            val param = CleanMissionParam().apply {
                // The mission to clear is identified by the ids the device last reported in
                // routeMissionStatus, not by the mission about to be uploaded.
                missionId = device.routeMissionStatus.missionId
                missionSeq = device.routeMissionStatus.missionSeq
                missionSource = device.routeMissionStatus.missionSource
                missionType = device.routeMissionStatus.missionType
            }
            val replay = message.startCleanMission(param).sendSuspendingToHead<MissionReply>(timeout = 1000L)
            // Only a reply with status 1 counts as success. A null reply or any other status
            // raises the clear-failed message.
            if (replay != null && replay.status == 1L) {
                return
            }
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_clear_status_fail))
        } catch (e: CommandTimeoutException) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_clear_status_timeout))
        } catch (e: MissionException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_clear_status_ex))
        }
    }

    /**
     * 重置任务
     */
    fun resetRoute() {
        // Sends an empty route parameter to this device without waiting for a reply, so nothing
        // here checks that the reset took effect.
        SurveyCommandManager.sprayCommands.setRoute(SprayRouteParam()).sendToHead(device.deviceId)
    }
    var maxProcess: Int = 0

    var isReady: Boolean = false

    /**
     * Set by setResultCallback. selfTest suspends on it when the fly map is not installed, and
     * aborts the start if it is still null at that point.
     */
    private var readyState: ResultHolder<Boolean>? = null

    suspend fun loadMission(file: File) {
        try {
            val loadMissionParam: LoadMissionParam = LoadMissionParam()
            loadMissionParam.missionType = device.missionInfo.mission.missionType
            val fileNameP = loadMissionParam.fileName
            val name = file.name
            // The file name is copied into the fixed byte field that the param already holds, and
            // its character count is sent as fileNameLen.
            copyStringToBytes(fileNameP, name)
            loadMissionParam.fileNameLen = file.name.length.toLong()
            loadMissionParam.missionId = device.missionInfo.mission.missionId
            loadMissionParam.missionSource = device.missionInfo.mission.missionSource
            val command = SurveyCommandManager.tpsCommands.loadMission(loadMissionParam)
            val resultF: MissionReply? = command.sendSuspendingToHead(timeout = 1000L)
            // A null reply and any status other than 1 both raise the load-failed message.
            // Timeouts get their own message below, and any other exception gets the generic one.
            if (resultF == null || resultF.status != 1L) {
                val param1 = "loadMission: " + resultF + ".status"
                throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_load_point_fail))
            }
        } catch (exception: CommandTimeoutException) {
            exception.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_load_point_timeout))
        } catch (exception: MissionException) {
            throw exception
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_load_point_ex))
        }

    }

    suspend fun startFileTransfer(key: TpsMissionDownloadParam): TpsMissionDownloadResult {
        val command = SurveyCommandManager.tpsCommands.downloadMission(key)
        // The five-second wait has no retry. The returned fid is what checkTransferProgress polls.
        val resultF: TpsMissionDownloadResult? = command.sendSuspendingToHead(timeout = 5000L, retry = 0)
        if (resultF == null || resultF.status != 1) {
            // The status is formatted into the message and is null when no reply arrived.
            throw MissionException(StringResUtils.getFormattedString(SurveyStrings.air_survey_fly_point_download_fail, resultF?.status))
        } else
            return resultF
    }

    suspend fun writeMissionFile(serializable: BufferSerializable): File {
        // Runs on the IO dispatcher. The file name in the cache directory is fixed, so each call
        // overwrites the previous route file.
        return (withContext(Dispatchers.IO) { val cacheDir: File = context.cacheDir
            var cacheDirP = cacheDir.path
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
            // The device clock is read with a two-second timeout and no retry. Its value becomes
            // the timestamp in sendTakeOffCommand.
            val resultF: TpsSystemTime? = command.sendSuspendingToHead(timeout = 2000L, retry = 0)
            Logger.logLongDebug("MissionLauncher", ("getTPSSystemTime:" + resultF))
            val systemTime: Long = resultF?.systemTime
                ?: throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_task_with_time_start_fail), 0)
            // A zero or negative time is rejected like a missing reply, with the same message and
            // code 0.
            if (systemTime <= 0) {
                throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_task_with_time_start_fail), 0)
            } else {
                return systemTime
            }
        } catch (exception: Exception) {
            // Any other exception, a timeout included, collapses into that same start-failed
            // message.
            if (exception is MissionException) {
                throw exception
            } else {
                throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_task_with_time_start_fail), 0)
            }
        }
    }

    suspend fun readyFly(mission: suspend (Int, Int) -> Unit) {
        // The first argument here is process (3), not a stage value, unlike the reports made
        // during selfTest and uploadMission.
        process = 3
        mission(process, 0)
        // Three one-second steps, reporting the progress before each.
        val countInt = 3
        var countProcess = 3
        do {
            val idx = countProcess-1
            // 100 / 3 is 33 in integer division, so the three reports carry 33, 66 and 99. The
            // loop stops when idx drops to 0, after about three seconds.
            mission(process, (((countInt - countProcess) + 1) * (100 / countInt)))
            delay(1000L)
            countProcess = idx;
            if(1 > idx) break
        } while (true)

        // A resolved state of 4 resumes the existing mission instead of taking off anew.
        // uploadMission tests the same value to send only the reduced configuration.
        if (MissionStateResolver.resolveMissionState() == 4) {
            resumeRoute()
        } else {
            startSurvey()
        }
    }

    suspend fun readyFlyProcess(mission: suspend (Int, Int) -> Unit) {
        // Order matters: selfTest builds the mission and clears the old one, and uploadMission
        // depends on those waypoints.
        selfTest(mission)
        selfOver(mission)
        uploadMission(mission)
        readyFly(mission)
    }

    suspend fun resumeRoute() {
        val param = ResumeMissionParam()
        // Mode 2 is sent with the mission id read from the store's current device, not from the
        // captured device.
        param.mode = 2
        param.missionId = SurveyDeviceStore.device.missionInfo.mission.missionId
        val command = SurveyCommandManager.tpsCommands.resumeMission(param)
        val result: MissionReply? = command.sendSuspendingToHead(timeout = 1000L, retry = 0)
        if (result == null || result.status != 1L)
            // The reply status is appended to the message text and shows as null when no reply
            // came.
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_drone_continue_fly_fail) + result?.status)
    }

    fun getReadyState(): ResultHolder<Boolean>? {
        return readyState
    }

    var stage: Int = 0
    var attempt: Int = 0
    /**
     * True only while selfTest is suspended waiting for the fly-map decision from readyState.
     */
    var cancelled = false

    private suspend fun saveMission() {
        val mission = SaveMission().apply {
            // The snapshot is filled from the captured device before it is written to disk.
            setDeviceData(device)
        }
        saveRouteMissionFile(mission)
    }

    private suspend fun saveRouteMissionFile(mission: BufferSerializable): File {
        return withContext(Dispatchers.IO) {

            // Kept in an air_survey folder under the cache directory, apart from the fixed file
            // that writeMissionFile uses.
            val fileDirPath = "${context.cacheDir}/air_survey"
            val airFileRoute = File(fileDirPath)
            if (!airFileRoute.exists()) {
                airFileRoute.mkdir()
            }

            Logger.logLongDebug("MissionReadyProcess", "saveRouteMissionFile: airFileRoute.path= ${airFileRoute.path}")
            val filePath =
                "${airFileRoute.path}/${String(device.missionInfo.mission.missionId)}"
            val missionFile = File(filePath)
            if (!missionFile.exists()) {
                run {
                    val sucess = missionFile.createNewFile()
                    Logger.logLongDebug("ZRB", "saveRouteMissionFile: createNewFile = $sucess")
                }
            }
            missionFile.writeBytes(mission.buffer)
            missionFile
        }
    }

    private suspend fun selfOver(
        onProgress: suspend (Int, Int) -> Unit
    ) {
        val progress = 0
        // Moving the stage to STATE_CHECKED tells the receiver that the checks passed. The
        // one-second pause follows that report.
        stage = STATE_CHECKED
        onProgress.invoke(maxProgress, progress)
        delay(1000)
    }

    // Pre-flight checks before take-off; throws on the first check that fails.
    private suspend fun selfTest(
        onProgress: suspend (Int, Int) -> Unit
    ) {
        val progress = 0
        // Clears any flag left by an earlier aborted wait and reports (STATE_NONE, 0) before the
        // first check.
        cancelled = false
        stage = STATE_NONE
        onProgress.invoke(maxProgress, progress)

        if (device.deviceStatus.controlMode == 3) {
            throw MissionException(
                StringResUtils.getString(SurveyStrings.air_survey_cancel_single_control)
            )
        }

        // Flight-controller data more than five seconds old counts as a lost link.
        if (System.currentTimeMillis() - device.fcData.updateAt > 5000) {
            throw MissionException(
                StringResUtils.getString(
                    SurveyStrings.air_survey_fly_communication_timeout
                )
            )
        }

        //fixMode = 6 is rtk mode
        if (device.fcData.fixMode != 6) {
            throw MissionException(
                StringResUtils.getString(
                    SurveyStrings.air_survey_uav_not_enter_rtk
                )
            )
        }

        // The route mission status must also have been refreshed within the last five seconds.
        if (System.currentTimeMillis() - device.routeMissionStatus.updateAt > 5000) {
            throw MissionException(
                StringResUtils.getString(
                    SurveyStrings.task_sys_communication_timeout
                )
            )
        }

        // check volume and battery
        if (device.deviceModel == "UAV14" && device.butteryStatus.batNum < 2) {
            throw MissionException(
                StringResUtils.getString(SurveyStrings.air_survey_tps_battery_single_not_allow_take_off)
            )
        }

        // The 30% floor is skipped when ignoreButtery is set.
        if (!device.ignoreButtery && device.butteryStatus.soc < 30.0) {
            throw MissionException(
                StringResUtils.getString(
                    SurveyStrings.air_survey_electricity_cannot_lower_30
                )
            )
        }

        // The residual limit is checked only once spray status has arrived at least once.
        if (!device.sprayStatus.isNoUpdate() && device.sprayStatus.containerResidual > 3000) {
            throw MissionException(
                StringResUtils.getString(SurveyStrings.air_survey_over_dose)
            )
        }

        // A user position of exactly 0,0 is treated as no position fix.
        if (device.userLatLng.latitude == 0.0 && device.userLatLng.longitude == 0.0) {
            throw MissionException(
                StringResUtils.getString(
                    SurveyStrings.air_survey_position_is_open
                )
            )
        }

        // The flight controller's raw coordinates are converted with toCoordinate here.
        // setGoHomeOption uses the raw values directly.
        val launchPoint = LatLng(
            toCoordinate(device.fcData.latitude),
            toCoordinate(device.fcData.longitude)
        )

        val len = SphericalGeo.distance(device.userLatLng, launchPoint)
        "selfTest: len = $len"
        // A separation over 2000 blocks the start unless the feature flag turns this check off.
        if (len > 2000.0 && !FeatureFlags.ignoreVisionDistanceFlag.value) {
            throw MissionException(
                StringResUtils.getString(
                    SurveyStrings.air_survey_plant_with_user_cannot_over_2_km
                )
            )
        }

        // mission task info & traffic
        if (SurveyDeviceStore.device.checkTrafficPool) {
            // The store's flag decides whether to check at all. The captured device's pool is
            // refreshed from the server only when its data is dirty by the 30000 argument, and a
            // missing rate aborts.
            if (device.trafficPool.isDirty(30000)) {
                val agriApiResult = ApiFactory
                    .createDeviceApi()
                    .searchTrafficRate(
                        SessionManager2.getInstance().user.accessToken,
                        device.deviceSn
                    )
                val rate = agriApiResult.body?.rate
                    ?: throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_remain_traffic_ex))
                device.trafficPool.setData(rate)
            }
        }

        // A tipSurplus of 2 blocks the start with TrafficException. A value of 1 only posts an
        // EmptyLooper event and continues after 500 ms.
        if (device.trafficPool.tipSurplus() == 2) {
            throw TrafficException(StringResUtils.getString(SurveyStrings.air_survey_need_traffic_to_buy))
        }
        if (device.trafficPool.tipSurplus() == 1) {
            EventBus.getDefault().post(EmptyLooper())
            delay(500)
        }


        val builder = SurveyMissionBuilder(device)
        // The checks that follow read device.missionInfo after this call, and an empty waypoint
        // list means the area is too small for a route.
        builder.createMission();

        if (device.missionInfo.wayPoints.isEmpty()) {
            throw MissionException(
                StringResUtils.getString(SurveyStrings.air_survey_aerial_range_so_small)
            )
        }
        // check nofly
        val checker = NoFlyManager.getManager()
        // The launch point is checked against no-fly areas with the configured default radius.
        val checkResult = checker.checkPoint(launchPoint.latitude, launchPoint.longitude, NoFlyConfig.INSTANCE.defaultRadius)

        if (!checkResult.safe) {
            throw NoFlyAreaException(
                StringResUtils.getString(SurveyStrings.air_survey_nofly_zone_takeoff_ban)
            )
        }

        val mutablePoints =
            device.missionInfo.wayPoints.map { LatLng(it.latitude, it.longitude) }.toMutableList()

        // The path checked runs from the launch point through every waypoint and back. Waypoints
        // [A, B] become [L, A, B, L].
        mutablePoints.add(0, launchPoint)
        mutablePoints.add(launchPoint)

        val path = checker.checkLine(mutablePoints, NoFlyConfig.INSTANCE.defaultRadius)

        if (!path.safe) {
            throw NoFlyAreaException(
                StringResUtils.getString(SurveyStrings.air_survey_nofly_zone_aerial_photo)
            )
        }

        // route mission state
        val missionState = device.routeMissionStatus.missionState
        // Mission states 2 through 9, except 6, are treated as the device being busy.
        if (missionState in 2L..9L && device.routeMissionStatus.missionState != 6L) {
            throw MissionException(
                StringResUtils.getString(
                    SurveyStrings.air_survey_uav_is_busy_waitting
                )
            )
        }

        // fly map
        if (!device.closeFlyMap) {
            // The fly-map checks need both the status and the info to be no older than 30 seconds,
            // with each state field at its expected value.
            if (System.currentTimeMillis() - device.flyMapStatus.updateAt > 30000) {
                throw MissionException(
                    StringResUtils.getString(
                        SurveyStrings.air_survey_tegra_status_timeout
                    )
                )
            }

            when (device.flyMapStatus.processType) {
                105 -> {
                    throw MissionException(
                        StringResUtils.getString(SurveyStrings.air_survey_uav_decoding)
                    )
                }
            }

            if (System.currentTimeMillis() - device.flyMapInfo.updateAt > 30000) {
                throw MissionException(
                    StringResUtils.getString(
                        SurveyStrings.air_survey_tegra_fetch_timeout
                    )
                )
            }

            if (device.flyMapInfo.xnetstate != 1) {
                throw MissionException(
                    StringResUtils.getString(SurveyStrings.air_survey_un_checked_tegra_module)
                )
            }

            if (device.flyMapInfo.camerastate != 1) {
                throw MissionException(
                    StringResUtils.getString(SurveyStrings.air_survey_tegra_camera_module_ex)
                )
            }

            if (device.flyMapInfo.algorithmState != 1) {
                throw MissionException(
                    StringResUtils.getString(SurveyStrings.air_survey_tegra_algorithm_ex)
                )
            }

            // When the install state is anything but 0x31, the start continues only if the
            // readyState holder answers true.
            if (device.flyMapInfo.flymapinstallstate != 0x31) {
                if (readyState == null) {
                    throw MissionException(
                        StringResUtils.getString(SurveyStrings.air_survey_tegra_no_insert)
                    )
                }
                // Reports (STATE_CHECK_MAP, 0) so the receiver can ask for a decision, then
                // suspends until readyState's listener answers.
                onProgress.invoke(STATE_CHECK_MAP, 0)
                cancelled = true
                val ready = readyState!!.awaitProcess()
                cancelled = false
                if (!ready) {
                    val message =
                        StringResUtils.getString(SurveyStrings.air_survey_tegra_no_insert_abort_fly)
                    // This is the CancellationException type that coroutines use, so callers
                    // catching only MissionException do not receive it.
                    throw CancellationException(message)
                }
                // Reports (STATE_CHECK_MAP, 1) once the user agrees to continue without the fly
                // map.
                onProgress.invoke(STATE_CHECK_MAP, 1)
            }
        }

        if (device.collisionAvoidance) {
            // When avoidance is on, the first radar problem reported in category 6, 2 becomes the
            // error message.
            val radarProblems = device.deviceProblems.getProblemsByCategory(6, 2)
            if (radarProblems.isNotEmpty()) {
                throw MissionException(radarProblems[0].message)
            }

            val modules = device.radarStatus.modules
            if (modules.isEmpty()) {
                throw MissionException(
                    StringResUtils.getString(SurveyStrings.air_survey_swing_radar_offline)
                )
            }
            // Only module id 1 is checked. Status 0 and status 2 each raise their own message, and
            // other ids and statuses pass.
            modules.forEach { module ->
                if (module.id == 1) {
                    if (module.status == 0) {
                        throw MissionException(
                            StringResUtils.getString(SurveyStrings.air_survey_swing_radar_offline)
                        )
                    }
                    if (module.status == 2) {
                        throw MissionException(
                            StringResUtils.getString(SurveyStrings.air_survey_swing_radar_upgrade)
                        )
                    }
                }
            }
        }

        // The mission the device last reported is cleared, and the two-second pause follows,
        // before uploadMission starts.
        cleanMission()
        delay(2000)
    }

    private var pendingResult: ResultHolder<Boolean>? = null

    /**
     * Sends the boundary polygon to the camera in chunks of five points and reports
     * the progress through [result].
     */
    private suspend fun sendBoundaryPoints(total: Int, result: suspend (Int, Int) -> Unit): Boolean {
        delay(500)
        try {

            val boundaryWkt = device.missionInfo.wayPointRangeWkt
            Logger.logLongDebug(TAG, "sendBoundaryPoints: $boundaryWkt")
            val dbReader = WKTReader(GeometryHolder.factory)
            // A WKT that is not a Polygon raises ParseException. That error and any other, reader
            // errors included, become the one range-exception message in the catch.
            val geometry = dbReader.read(boundaryWkt)
            if (geometry is Polygon) {
                // In JTS, a polygon's coordinates include the shell's closing point, which repeats
                // the first, plus any hole rings.
                val coordinates = geometry.coordinates
                val count = coordinates.size
                val step = 5
                var issuceSuccess = false
                // Example with 12 coordinates: chunks start at 0, 5 and 10. The last chunk fills
                // two slots and sets end to 11.
                for (i in 0 until count step step) {
                    val sendRequest = SendBoundaryData().apply {
                        this.total = count
                        start = i
                        var j = 0
                        while (i + j < count && j < step) {
                            val pointIndex = i + j
                            // Latitude (y) and longitude (x) are interleaved and scaled by 1e7 to
                            // integers. Each chunk uses a new SendBoundaryData, so no stale points
                            // carry over.
                            points[j * 2] = (coordinates[i + j].y * 1e7).toInt()
                            points[j * 2 + 1] = (coordinates[i + j].x * 1e7).toInt()
                            end = pointIndex

                            j++
                        }
                    }
                    val request = SurveyCommandManager.cameraCommand.sendBoundary(sendRequest)
                    request.apply { mode = 1 }.sendToRouter<SendBoundaryResult?>()
                    // The first argument is the chunk size, not a stage. With total 15 and 12
                    // points the reports are 6, 12 and 18, and the final call reports 15.
                    result(step, total * (i + step) / count)
                    delay(500)
                }
                result(step, total)
                return issuceSuccess
            } else {
                throw ParseException("wkt:[$boundaryWkt] cast [${Polygon::class.java.name}] is fail !")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_accept_line_range_ex))
        }
    }

    /**
     * @param timestamp 进入作业的时间戳
     */
    suspend fun sendTakeOffCommand(timestamp: Long) {
        try {
            val missionPair = device.missionInfo.mission
            val startParam = StartMissionParam().apply {
                missionId = missionPair.missionId
                // The sequence is fixed at 0, the timestamp comes from getTpsSystemTime, and the
                // device gets a 15000 timeout.
                missionSeq = 0
                missionSource = missionPair.missionSource
                missionType = missionPair.missionType
                this.timestamp = timestamp
                timeout = 15000
            }
            val startCommand = SurveyCommandManager.tpsCommands.startMission(startParam)
            val startSurvey = startCommand.sendSuspendingToHead<MissionReply?>(timeout = 2000, retry = 0)
            // A null reply reaches the else branch, and the message then describes status 0.
            if (startSurvey?.status == 1L) {

            } else {
                throw MissionException(StringResUtils.getFormattedString(SurveyStrings.air_survey_flying_fail,
                        TpsErrorMessages.getTpsErrorMessage(startSurvey?.status ?: 0L)))
            }
        } catch (e: Exception) {
            // A timeout returns normally, and startSurvey's following checkTakeOffState decides
            // whether take-off happened. Every other exception propagates unchanged.
            when (e) {
                is CommandTimeoutException -> {
                    // A timeout is not treated as a failure.
                }
                else -> throw e
            }
        }
    }

    private suspend fun sendXConfig(): SendXConfigResult? {
        try {
            val sendRequest = SendXConfigData().apply {
                setDeviceData(device)
            }
            val request = SurveyCommandManager.cameraCommand.sendXConfig(sendRequest)
            // Sent to the router in mode 1. The reply is not inspected, and the one-second pause
            // follows. Only an exception causes failure.
            request.apply { mode = 1 }
                    .sendToRouter<SendXConfigResult?>()
            delay(1000)
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_configue_camera_ex))
        }

    }

    fun setResultCallback(result: ResultHolder<Boolean>) {
        // Must be set before selfTest reaches the fly-map install check, or that check aborts the
        // start.
        readyState = result
    }

    /**
     *  发送作业配置
     */
    private suspend fun sendMissionConfig() {

        // Read outside the try, so an empty waypoint list raises IndexOutOfBoundsException rather
        // than MissionException. selfTest has already rejected an empty list earlier in
        // readyFlyProcess.
        val point = device.missionInfo.wayPoints[0]
        val entryPoint = MissionWayPoint3().apply {
            segment = 1
            index = 0

            flag = 0
            targetId = ByteArray(16)
            // Degrees are scaled by 10^7 and truncated to Int, the same form the boundary points
            // use.
            longitude = (point.longitude * 10.0.pow(7)).toInt()
            latitude = (point.latitude * 10.0.pow(7)).toInt()
            altitude = 0
            // The height is scaled by 1000 and truncated, and the same value is copied into
            // heightTerrain.
            height = (device.workConfig.height * 1000.0).toInt()
            // The waypoint speed keeps the fraction: 5.8 gives 5.8 × 10 × 100 = 5800. The option
            // speed below truncates first and gives 5000.
            speed = (device.workConfig.speed * 10L * 100).toLong()
            heightTerrain = height.toLong()
            heading = 0
            heightType = device.workConfig.heightType
            heightSource = device.workConfig.heightSource

            heightBehavior = 1
            headingType = 1
            oaMode = device.workConfig.oaMode

            holdBehavior = 0
            holdTime = 0
        }
        val enterMission = SurveyCommandManager.tpsCommands.enterMission(EntryOption().apply {
            mode = 1
            height = (device.workConfig.height * 1000.0).toInt()
            speed = 10L * device.workConfig.speed.toInt() * 100
            wayPoint.clear()
            entryPoint.apply {
                segment = 1
            }
            wayPoint.clear()
            // After the clears, the option holds exactly one waypoint, so wayPointSize is 1.
            wayPoint.add(entryPoint)
            wayPointSize = wayPoint.size.toLong()
            // options[0] carries the terrain switch as 1 or 0.
            options[0] = if (device.terrainSwitch) 1 else 0
        })
        try {
            val entryOption = enterMission.sendSuspendingToHead<MissionReply>(timeout = 1000)
            if (entryOption == null || entryOption.status != 1L) {
                throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_upload_line_config_fail))
            }
            Logger.logLongDebug(TAG, "pushHomeToDevice: entryOption = $entryOption")

        } catch (e: CommandTimeoutException) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_upload_enter_line_config_timeout))
        } catch (e: MissionException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_upload_enter_line_config_ex))
        }
    }

    var running = false

    private suspend fun setGoHomeOption() {
        // The home point uses the flight controller's current position as the device reports it,
        // with no 10^7 scaling, on segment 3.
        val point = MissionWayPoint3().apply {
            index = 0
            segment = 3
            flag = 0
            targetId = ByteArray(16)
            longitude = device.fcData.longitude
            latitude = device.fcData.latitude
            altitude = 0
            height = (device.workConfig.height * 1000.0).toInt()
            speed = (device.workConfig.speed * 10L * 100).toLong()
            heightTerrain = height.toLong()
            heading = 0
            heightType = device.workConfig.heightType
            heightSource = device.workConfig.heightSource
            "setGoHomeOption: heightSource = " + heightSource
            heightBehavior = 1
            headingType = 1
            oaMode = device.workConfig.oaMode
            holdBehavior = 0
            holdTime = 0
        }

        val msg = SurveyCommandManager.tpsCommands.goHome(
            GoHomeOption().apply {
                mode = 1
                height = (device.workConfig.height * 1000).toInt()
                // speed is truncated to Int before scaling, so 5.8 becomes 5 * 10 * 100 = 5000;
                // the waypoint speed instead keeps the fraction.
                speed = device.workConfig.speed.toInt() * 10L * 100
                wayPoint.clear()
                options[0] = if (device.terrainSwitch) 0x01 else 0x00
                wayPoint.add(point)
                wayPointSize = wayPoint.size.toLong()
            }
        )
        try {
            val rsp = msg.sendSuspendingToHead<MissionReply>(timeout = 1000L)
            // A null reply also fails, because null?.status is never equal to 1L.
            if (rsp?.status != 1L) throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_upload_back_line_config_fail))
            "pushHomeToDevice: goHomeOption = " + rsp
        } catch (e: CommandTimeoutException) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_upload_back_line_config_timeout))
        } catch (e: MissionException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_upload_back_line_config_ex))
        }
    }

    private suspend fun setMsConfig() {
        try {
            // Sends the user's guid and the mission uuid. The reply is not checked, and any
            // exception, a timeout included, becomes the map-service message.
            val msg = SurveyCommandManager.msCommands.setMsActionConfig(
                MsConfig().apply {
                    userId = SessionManager2.instance.user.guid
                    uuid = device.missionInfo.uuid
                }
            )
            val rsp = msg.sendSuspendingToHead<MsActionState>(timeout = 1000L)
            "setMsConfig: " + rsp
        } catch (e: Exception) {
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_map_service_param_ex))
        }
    }

    private suspend fun setOaEnable() {
        // 发送设置避障指令
        try {
            // The avoidance switch travels as 1 or 0 in the U32Value of the command built by
            // setMissionHeight. Three retries are allowed.
            val value = if (device.collisionAvoidance) 1L else 0L
            val msg = SurveyCommandManager.tpsCommands.setMissionHeight(U32Value(value))
            "setOaEnable: " + HexUtil.bytesToHex(msg.buffer)
            val rsp = msg.sendSuspendingToHead<MissionReply>(timeout = 1000L, retry = 3)
            if (rsp == null || rsp.status != 1L) throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_obstacle_avoidance_fail))
        } catch (e: CommandTimeoutException) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_obstacle_avoidance_timeout))
        } catch (e: MissionException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_obstacle_avoidance_ex))
        }
    }

    // Advances the progress by 5 and reports (max, current) to the callback
    suspend fun advanceProcess(onProcess: (suspend (Int, Int) -> Unit)?) {
        // The counter moves even when onProcess is null, so uploadRouteData called without a
        // callback still shifts the shared progress.
        process += 5
        "setProcess: " + process
        onProcess?.invoke(maxProgress, process)
    }

    /************************************ 相机 ******************************************************/
    private suspend fun fetchCameraConfig(): CameraConfigResult? {
        try {
            // The route camera parameters are filled from the device and sent to the router in
            // mode 1 with no reply check. The one-second pause follows.
            val basic = SetRouteCameraConfigData().apply {
                setDeviceData(device)
            }
            val msg = SurveyCommandManager.cameraCommand.setRouteCameraConfig(basic)
            msg.setMode(1)

            msg.sendToRouter()

            delay(1000L)
            return null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, because the successful path has already returned null.
        throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_accept_line_param_ex))
    }


    private var progress = 0

    /**
     * 设置仿地总开关、仿地等级与仿地任务
     */
    private suspend fun setTerrainEnable() {
        // 模块 22 为仿地模块
        if (device.terrainSwitch && !device.moduleManager.isPresent(22)) {
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_terrain_module_offline))
        }
        try {
            // Step one sends the master terrain switch as 1 or 0 in the U32Value of the command
            // built by setMissionSpeed.
            val enable = if (device.terrainSwitch) 1L else 0L
            val req = SurveyCommandManager.tpsCommands.setMissionSpeed(U32Value(enable))
            val reply = req.sendSuspendingToHead(timeout = 1000L, retry = 3)

            if (reply == null || reply.status != 1L) {
                throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_mock_area_open_fail))
            }
        } catch (ex: CommandTimeoutException) {
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_mock_area_open_timeout))
        } catch (ex: MissionException) {
            throw ex
        } catch (ex: Exception) {
            ex.printStackTrace()
            val errorMsg = StringResUtils.getString(SurveyStrings.air_survey_mock_area_open_ex)
            throw MissionException(errorMsg)
        }

        // The terrain level is sent only when the switch is on.
        if(device.terrainSwitch){
            try {
                val param = TpsTerrainLevelParam()
                param.terrainLevel = device.terrainLevel.toLong()
                val req = SurveyCommandManager.tpsCommands.setTerrainLevel(param)
                val reply = req.sendSuspendingToHead(timeout = 1000L, retry = 3)

                if (reply == null || reply.status != 1L) {
                    throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_mock_area_set_fail))
                }
            } catch (ex: CommandTimeoutException) {
                throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_mock_area_set_timeout))
            } catch (ex: MissionException) {
                throw ex
            } catch (ex: Exception) {
                ex.printStackTrace()
                val errorMsg = StringResUtils.getString(SurveyStrings.air_survey_mock_area_set_ex)
                throw MissionException(errorMsg)
            }
        }

        // 设置仿地任务
        try {
            val enable = if (device.terrainSwitch) 1L else 0L
            val param = TpsTerrainEnableParam()
            param.enable = enable
            // 1L shl 1 is 2, and this function bit follows the switch.
            param.functions = 1L shl 1
            val req = SurveyCommandManager.tpsCommands.setTerrainEnable(param)
            val reply = req.sendSuspendingToHead(timeout = 1000L, retry = 3)

            if (reply == null || reply.status != 1L) {
                throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_mock_area_set_task_fail))
            }
        } catch (ex: CommandTimeoutException) {
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_mock_area_set_task_timeout))
        } catch (ex: MissionException) {
            throw ex
        } catch (ex: Exception) {
            ex.printStackTrace()
            val errorMsg = StringResUtils.getString(SurveyStrings.air_survey_mock_area_set_task_ex)
            throw MissionException(errorMsg)
        }

        // 关闭 functions 为 4 的地形功能
        try {
            val param = TpsTerrainEnableParam()
            param.enable = 0L
            // 1L shl 2 is 4, and this bit is disabled whether or not terrain following is on.
            param.functions = 1L shl 2
            val req = SurveyCommandManager.tpsCommands.setTerrainEnable(param)
            val reply = req.sendSuspendingToHead(timeout = 1000L, retry = 3)

            if (reply == null || reply.status != 1L) {
                throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_mock_area_set_task_fail))
            }
        } catch (ex: CommandTimeoutException) {
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_mock_area_set_task_timeout))
        } catch (ex: MissionException) {
            throw ex
        } catch (ex: Exception) {
            ex.printStackTrace()
            val errorMsg = StringResUtils.getString(SurveyStrings.air_survey_mock_area_set_task_ex)
            throw MissionException(errorMsg)
        }
    }

    private suspend fun startSurvey() {
        // Order matters: the device clock must be read before the start command that carries it,
        // and the polling afterwards decides the outcome.
        val tpsSystemTime = getTpsSystemTime()

        sendTakeOffCommand(tpsSystemTime)

        checkTakeOffState()
    }


    /**
     * Writes the mission to a file, uploads it through the IoT API, reads it back for comparison,
     * then has the device download the file and loads the mission.
     */
    suspend fun uploadRouteData(progress: (suspend (current: Int, total: Int) -> Unit)? = null) {
        try {
            val mission = device.missionInfo.mission
            // The route goes into the single cache file, so the file name sent to the device is
            // always the same.
            val routeFile = writeMissionFile(mission)
            advanceProcess(progress)
            val md5 = computeFileMd5(routeFile)
            // debug message; it is not written anywhere
            "uploadRoute: device.deviceId = ${device.deviceId}"
            // The upload URL request carries the current IoT session, the device id with an A
            // prefix, and the file's md5.
            val fileUrl = ApiFactory.createIotApi().requestUploadUrl(
                IotSessionManager.getSession(),
                "A${device.deviceId}",
                IotFileInfo().apply {
                    suffix = "txt"
                    this.md5 = md5
                }
            )
            val writeUrl = fileUrl.writeUrl ?: throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_upload_line_config_empty))
            val readUrl = fileUrl.readUrl ?: throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_read_line_url_empty))
            advanceProcess(progress)

            val file = routeFile.asRequestBody("application/octet-stream".toMediaType())
            ApiFactory.createIotApi().uploadFile(writeUrl, file).let {
                // debug message; it is not written anywhere
                "uploadRoute: uploadResult = $it"
            }
            advanceProcess(progress)

            val body = ApiFactory.createIotApi().downloadFile(readUrl)
                ?: throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_upload_point_verify_fail))
            // debug message; it is not written anywhere
            "download: contentEquals = ${mission.buffer.contentEquals(body.bytes())}"
            advanceProcess(progress)

            val param = TpsMissionDownloadParam().apply {
                fileName = routeFile.name
                // The md5 hex string is converted to raw bytes so the device can check the file it
                // downloads.
                fileHash = HexUtil.hexStringToBytes(md5)
                uri = readUrl
            }
            val result = startFileTransfer(param)
            advanceProcess(progress)

            val taskParam = TpsMissionControlParam().apply {
                fid = result.fid
            }
            // Wraps the nullable callback so the transfer poll can report without a null check.
            // Its first argument is still the stage.
            checkTransferProgress(taskParam) { max, done -> progress?.invoke(max, done) }
            advanceProcess(progress)
            // Loaded only after the transfer poll has seen status 3.
            loadMission(routeFile)
            advanceProcess(progress)
        } catch (e: MissionException) {
            // MissionException passes through unchanged. Network errors and command timeouts
            // become the generic upload message.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_upload_point_file_config_ex))
        }
    }

    private suspend fun uploadRoute(block: suspend (max: Int, process: Int) -> Unit) {
        // The camera, boundary and map-service steps are skipped when the fly map is off, which
        // shifts every later progress value down.
        if (!device.closeFlyMap) {
            fetchCameraConfig()
            advanceProcess(block)
            sendXConfig()
            advanceProcess(block)
            // Adds 5 without reporting and passes the result as the total that sendBoundaryPoints
            // scales against. Here process goes from 10 to 15.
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
        // Example with the fly map on and three transfer polls: process ends at 83, so each of the
        // ten steps adds 1.7, and the last report reaches 100.
        val delayTime = (100 - process) / 10.0
        for (i in 0..9) {
            currentProcess += delayTime
            block(maxProgress, currentProcess.toInt())
            delay(500)
        }
        // Checked after the fill reaches 100. A camera that has not entered route mode still fails
        // the upload at this point.
        checkCameraMode()
    }

    suspend fun uploadMission(callback: suspend (Int, Int) -> Unit) {
        // Stage 2 becomes the first callback argument, and process restarts at 0 for this stage.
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
            // Saved locally only after the device has loaded the route. The cloud task is then
            // created as the last upload step.
            saveMission()
            uploadTask()
        }

        // The last report always carries 100, whatever process has reached.
        callback(maxProgress, 100)
    }

    private suspend fun uploadTask() {
        val flyMapApi = ApiFactory.createFlyMapApi()
        val task = FlyMapTask()
        // The name joins the localized label with the current formatted time. The work path and
        // range come from the built mission's WKT.
        task.name = StringResUtils.getString(SurveyStrings.air_survey_high_precision_figure) + " " + TimeUtils.formatCurrentDateTime()
        task.sn = device.deviceId
        task.userId = SessionManager2.getInstance().getUser().getGuid()
        task.uuid = device.missionInfo.uuid
        task.workPath = device.missionInfo.wayPointPathWkt
        // Device mode 6 selects the tree label, and any other mode selects the field label.
        task.modal = StringResUtils.getString(if (device.mode == 6) SurveyStrings.air_survey_tree else SurveyStrings.air_survey_field)
        task.workRange = device.missionInfo.wayPointRangeWkt
        task.workTime = System.currentTimeMillis()
        val result = flyMapApi.addFlightTask(task)
        Logger.logLongDebug(TAG, "uploadTask: $result")
        if (!result.isSuccess()) {
            // The server status is formatted into the failure message.
            throw MissionException(StringResUtils.getFormattedString(SurveyStrings.air_survey_create_cloud_task_fail, result.status))
        }
    }

    /**
     * Each call replaces the holder's listener with a callback wrapping cont. The coroutine stays
     * suspended until that callback resumes it, or until the coroutine is cancelled.
     */
    private suspend fun ResultHolder<Boolean>.awaitProcess(): Boolean = suspendCancellableCoroutine { cont ->
        listener = AwaitProcessCallback(cont)
    }

    private object Stage {
        /**
         * Continues the stage codes after STATE_NONE (0) and STATE_CHECKED (1).
         */
        const val UPLOAD = 2
    }
}
