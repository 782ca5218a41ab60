package com.ralranix.agri.v4.survey.air.ui.work.action

import android.content.Context
import app.account.session.SessionManager2
import app.resources.drawable.SurveyStrings
import com.ralranix.agri.api.ApiFactory
import app.survey.support.FeatureFlags
import app.platform.agri.client.survey.air.convert.toCoordinate
import app.survey.work.EmptyLooper
import survey.mission.builder.SurveyMissionBuilder
import app.module.registry.SurveyDeviceStore.INSTANCE as SurveyDeviceStore
import app.util2.StringResUtils.instance as StringResUtils
import app.util5.Logger.instance as Logger
import geo.spherical.SphericalGeo
import app.nofly.NoFlyManager
import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.exception.NoFlyAreaException
import com.ralranix.agri.v4.survey.air.exception.TrafficException
import com.ralranix.agri.v4.survey.air.ui.work.model.SaveMission
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import com.ralranix.session.core.BufferSerializable
import com.ralranix.support.geo.LatLng
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class MissionReadyProcess(val context: Context,
                          val device: SurveyDevice) {

    var stage: Int = 0
    var attempt: Int = 0
    var cancelled = false

    companion object {
        const val STATE_NONE = 0
        const val STATE_CHECKED = 1

        const val STATE_CHECK_MAP = 911
    }

    private suspend fun saveMission() {
        val mission = SaveMission().apply {
            deviceData = device
        }
        saveRouteMissionFile(mission)
    }

    private suspend fun saveRouteMissionFile(mission: BufferSerializable): File {
        return withContext(Dispatchers.IO) {

            // mkdir() makes only this one directory, under cacheDir.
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
            // writeBytes replaces any earlier content; the createNewFile above only logs its
            // result.
            missionFile.writeBytes(mission.buffer)
            missionFile
        }
    }

    private suspend fun selfOver(
        onProgress: suspend (Int, Int) -> Unit
    ) {
        val progress = 0
        // stage becomes STATE_CHECKED before the 1 s pause, so it is already set while the pause
        // runs.
        stage = STATE_CHECKED
        onProgress.invoke(maxProgress, progress)
        delay(1000)
    }

    // Pre-flight checks before take-off; throws on the first check that fails.
    private suspend fun selfTest(
        onProgress: suspend (Int, Int) -> Unit
    ) {
        val progress = 0
        cancelled = false
        // Each run clears cancelled and stage, so a run that failed earlier leaves nothing behind.
        stage = STATE_NONE
        onProgress.invoke(maxProgress, progress)

        if (device.deviceStatus.controlMode == 3) {
            throw MissionException(
                StringResUtils.getString2(SurveyStrings.air_survey_cancel_single_control)
            )
        }

        // Flight-controller data older than 5000 ms counts as a lost link.
        if (System.currentTimeMillis() - device.fcData.updateAt > 5000) {
            throw MissionException(
                StringResUtils.getString2(
                    SurveyStrings.air_survey_fly_communication_timeout
                )
            )
        }

        //fixMode = 6 is rtk mode
        if (device.fcData.fixMode != 6) {
            throw MissionException(
                StringResUtils.getString2(
                    SurveyStrings.air_survey_uav_not_enter_rtk
                )
            )
        }

        if (System.currentTimeMillis() - device.routeMissionStatus.updateAt > 5000) {
            throw MissionException(
                StringResUtils.getString2(
                    SurveyStrings.task_sys_communication_timeout
                )
            )
        }

        // check volume and battery
        if (device.deviceModel == "UAV14" && device.butteryStatus.batNum < 2) {
            throw MissionException(
                StringResUtils.getString2(SurveyStrings.air_survey_tps_battery_single_not_allow_take_off)
            )
        }

        // ignoreButtery skips only the 30 % charge check, not the battery-count check above.
        if (!device.ignoreButtery && device.butteryStatus.soc < 30.0) {
            throw MissionException(
                StringResUtils.getString2(
                    SurveyStrings.air_survey_electricity_cannot_lower_30
                )
            )
        }

        // The residual limit of 3000 applies only when spray status is being updated.
        if (!device.sprayStatus.isNoUpdate && device.sprayStatus.containerResidual > 3000) {
            throw MissionException(
                StringResUtils.getString2(SurveyStrings.air_survey_over_dose)
            )
        }

        // A user position of exactly (0, 0) is taken as no position fix.
        if (device.userLatLng.latitude == 0.0 && device.userLatLng.longitude == 0.0) {
            throw MissionException(
                StringResUtils.getString2(
                    SurveyStrings.air_survey_position_is_open
                )
            )
        }

        val launchPoint = LatLng(
            toCoordinate(device.fcData.latitude),
            toCoordinate(device.fcData.longitude)
        )

        val len = SphericalGeo.distance(device.userLatLng, launchPoint)
        "selfTest: len = $len"
        // The limit is 2000 in the units SphericalGeo.distance returns; the message calls it 2 km.
        // Setting ignoreVisionDistanceFlag skips this check.
        if (len > 2000.0 && !FeatureFlags.ignoreVisionDistanceFlag.get()) {
            throw MissionException(
                StringResUtils.getString2(
                    SurveyStrings.air_survey_plant_with_user_cannot_over_2_km
                )
            )
        }

        // mission task info & traffic
        if (SurveyDeviceStore.device.checkTrafficPool) {
            // The traffic rate is fetched again only when the pool is older than 30000. A reply
            // with no rate aborts rather than keeping the old data.
            if (device.trafficPool.isDirty(30000)) {
                val agriApiResult = ApiFactory
                    .createDeviceApi()
                    .searchTrafficRate(
                        SessionManager2.getInstance().user.accessToken,
                        device.deviceSn
                    )
                val rate = agriApiResult.body?.rate
                    ?: throw MissionException(StringResUtils.getString2(SurveyStrings.air_survey_remain_traffic_ex))
                device.trafficPool.data = rate
            }
        }

        // tipSurplus() 2 blocks take-off. 1 only posts an EmptyLooper notice, waits 500 ms and
        // then carries on.
        if (device.trafficPool.tipSurplus() == 2) {
            throw TrafficException(StringResUtils.getString2(SurveyStrings.air_survey_need_traffic_to_buy))
        }
        if (device.trafficPool.tipSurplus() == 1) {
            EventBus.getDefault().post(EmptyLooper())
            delay(500)
        }


        val builder = SurveyMissionBuilder(device)
        builder.createMission();

        // createMission() fills missionInfo.wayPoints. An empty list after it means the survey
        // area gave no waypoints.
        if (device.missionInfo.wayPoints.isEmpty()) {
            throw MissionException(
                StringResUtils.getString2(SurveyStrings.air_survey_aerial_range_so_small)
            )
        }
        // check nofly
        val checker = NoFlyManager.getManager()
        // The launch point is checked on its own first, so a banned take-off site gets its own
        // message before the route is checked.
        val checkResult = checker.checkPoint(launchPoint.latitude, launchPoint.longitude)

        if (!checkResult.safe) {
            throw NoFlyAreaException(
                StringResUtils.getString2(SurveyStrings.air_survey_nofly_zone_takeoff_ban)
            )
        }

        val mutablePoints =
            device.missionInfo.wayPoints.map { LatLng(it.latitude, it.longitude) }.toMutableList()

        // The launch point is put at both ends so the line check also covers the take-off leg to
        // the first waypoint and the leg back from the last one.
        mutablePoints.add(0, launchPoint)
        mutablePoints.add(launchPoint)

        val path = checker.checkLine(mutablePoints)

        if (!path.safe) {
            throw NoFlyAreaException(
                StringResUtils.getString2(SurveyStrings.air_survey_nofly_zone_aerial_photo)
            )
        }

        // route mission state
        val missionState = device.routeMissionStatus.missionState
        // Mission states 2 through 9 count as busy, except 6, which lets take-off go ahead.
        if (missionState in 2L..9L && device.routeMissionStatus.missionState != 6L) {
            throw MissionException(
                StringResUtils.getString2(
                    SurveyStrings.air_survey_uav_is_busy_waitting
                )
            )
        }

        // fly map
        if (!device.closeFlyMap) {
            // The fly-map checks run only when closeFlyMap is false. Status and info must each be
            // no older than 30000 ms.
            if (System.currentTimeMillis() - device.flyMapStatus.updateAt > 30000) {
                throw MissionException(
                    StringResUtils.getString2(
                        SurveyStrings.air_survey_tegra_status_timeout
                    )
                )
            }

            when (device.flyMapStatus.processType) {
                105 -> {
                    throw MissionException(
                        StringResUtils.getString2(SurveyStrings.air_survey_uav_decoding)
                    )
                }
            }

            if (System.currentTimeMillis() - device.flyMapInfo.updateAt > 30000) {
                throw MissionException(
                    StringResUtils.getString2(
                        SurveyStrings.air_survey_tegra_fetch_timeout
                    )
                )
            }

            if (device.flyMapInfo.xnetstate != 1u.toByte()) {
                throw MissionException(
                    StringResUtils.getString2(SurveyStrings.air_survey_un_checked_tegra_module)
                )
            }

            if (device.flyMapInfo.camerastate != 1u.toByte()) {
                throw MissionException(
                    StringResUtils.getString2(SurveyStrings.air_survey_tegra_camera_module_ex)
                )
            }

            if (device.flyMapInfo.algorithmState != 1u.toByte()) {
                throw MissionException(
                    StringResUtils.getString2(SurveyStrings.air_survey_tegra_algorithm_ex)
                )
            }

            // Any install state other than 0x31 needs readyState to ask about going on. With no
            // readyState it fails at once.
            if (device.flyMapInfo.flymapinstallstate != 0x31u.toByte()) {
                if (readyState == null) {
                    throw MissionException(
                        StringResUtils.getString2(SurveyStrings.air_survey_tegra_no_insert)
                    )
                }
                // Here STATE_CHECK_MAP takes the place of maxProgress. The second argument is 0
                // before the wait and 1 once the map check is accepted.
                onProgress.invoke(STATE_CHECK_MAP, 0)
                cancelled = true
                // cancelled stays true only while waiting on readyState, so a cancel in that
                // window is seen as coming from the map prompt. A false answer becomes a
                // CancellationException, not a MissionException, so callers treat it as a user
                // abort.
                val ready = awaitProcess(readyState!!)
                cancelled = false
                if (!ready) {
                    val message =
                        StringResUtils.getString2(SurveyStrings.air_survey_tegra_no_insert_abort_fly)
                    throw CancellationException(message)
                }
                onProgress.invoke(STATE_CHECK_MAP, 1)
            }
        }

        if (device.collisionAvoidance) {
            // If any problem is reported for (6, 2), the first one's message is shown as it is.
            val radarProblems = device.deviceProblems.problems(6, 2)
            if (radarProblems.isNotEmpty()) {
                throw MissionException(radarProblems[0].message)
            }

            val modules = device.radarStatus.modules
            if (modules.isEmpty()) {
                throw MissionException(
                    StringResUtils.getString2(SurveyStrings.air_survey_swing_radar_offline)
                )
            }
            // Only the module with id 1 is checked. Status 0 means offline and 2 means upgrading;
            // other ids and statuses pass.
            modules.forEach { module ->
                if (module.id == 1) {
                    if (module.status == 0) {
                        throw MissionException(
                            StringResUtils.getString2(SurveyStrings.air_survey_swing_radar_offline)
                        )
                    }
                    if (module.status == 2) {
                        throw MissionException(
                            StringResUtils.getString2(SurveyStrings.air_survey_swing_radar_upgrade)
                        )
                    }
                }
            }
        }

        // cleanMission() runs only after every check above has passed.
        cleanMission()
        delay(2000)
    }
}
