package com.ralranix.agri.v4.survey.air.ui.work.action

import android.content.Context
import app.account.session.SessionManager2
import app.resources.drawable.SurveyStrings
import app.util2.StringResUtils.instance as StringResUtils
import app.net.codec.HexUtil
import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.CameraConfigResult
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.SetRouteCameraConfigData
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsActionState
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsConfig
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.GoHomeOption
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.MissionReply
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.MissionWayPoint3
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.U32Value
import com.ralranix.agri.v4.survey.air.session.sendSuspendingToHead
import com.ralranix.agri.v4.survey.air.session.sendToRouter
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import com.ralranix.session.exception.CommandTimeoutException
import kotlinx.coroutines.delay

class MissionReadyProcess(
    private val context: Context,
    val device: SurveyDevice,
) {
    var process = 0
    var maxProgress = 0
    var running = false

    private suspend fun setGoHomeOption() {
        val point = MissionWayPoint3().apply {
            index = 0
            segment = 3
            flag = 0
            targetId = ByteArray(16)
            longitude = device.fcData.longitude
            latitude = device.fcData.latitude
            altitude = 0
            // Example: height 12.5 gives 12500; the fraction beyond three decimals is dropped.
            height = (device.workConfig.height * 1000.0).toInt()
            // Example: speed 5.0 gives 5.0 * 10 * 100 = 5000.
            speed = (device.workConfig.speed * 10L * 100).toLong()
            heightTerrain = height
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
                // speed is truncated to Int before scaling, so 5.8 becomes 5 * 10 * 1000 = 50000;
                // the waypoint speed instead keeps the fraction.
                speed = device.workConfig.speed.toInt() * 10L * 1000
                // Cleared first so the option carries exactly one waypoint, and wayPointSize below
                // must match the list after the add.
                wayPoint.clear()
                options[0] = if (device.terrainSwitch) 0x01 else 0x00
                wayPoint.add(point)
                wayPointSize = wayPoint.size
            }
        )
        try {
            val rsp = msg.sendSuspendingToHead<MissionReply>(timeout = 1000L)
            // A null reply also fails here, because null never equals 1L, so only an explicit
            // status of 1 counts as success.
            if (rsp?.status != 1L) throw MissionException(StringResUtils.getString2(SurveyStrings.air_survey_upload_back_line_config_fail))
            "pushHomeToDevice: goHomeOption = " + rsp
        } catch (e: CommandTimeoutException) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString2(SurveyStrings.air_survey_upload_back_line_config_timeout))
        } catch (e: MissionException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString2(SurveyStrings.air_survey_upload_back_line_config_ex))
        }
    }

    private suspend fun setMsConfig() {
        try {
            val msg = SurveyCommandManager.msCommands.setMsActionConfig(
                MsConfig().apply {
                    userId = SessionManager2.instance.user.guid
                    uuid = device.missionInfo.uuid
                }
            )
            val rsp = msg.sendSuspendingToHead<MsActionState>(timeout = 1000L)
            "setMsConfig: " + rsp
        } catch (e: Exception) {
            // Every failure, timeout included, maps to one message, and the reply status is not
            // checked.
            throw MissionException(StringResUtils.getString2(SurveyStrings.air_survey_map_service_param_ex))
        }
    }

    private suspend fun setOaEnable() {
        // 发送设置避障指令
        try {
            val value = if (device.collisionAvoidance) 1L else 0L
            val msg = SurveyCommandManager.tpsCommands.setMissionHeight(U32Value(value))
            "setOaEnable: " + HexUtil.bytesToHex(msg.buffer)
            // Up to 3 retries before a timeout is reported.
            val rsp = msg.sendSuspendingToHead<MissionReply>(timeout = 1000L, retry = 3)
            if (rsp == null || rsp.status != 1L) throw MissionException(StringResUtils.getString2(SurveyStrings.air_survey_obstacle_avoidance_fail))
        } catch (e: CommandTimeoutException) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString2(SurveyStrings.air_survey_obstacle_avoidance_timeout))
        } catch (e: MissionException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString2(SurveyStrings.air_survey_obstacle_avoidance_ex))
        }
    }

    // Advances the progress by 5 and reports (max, current) to the callback
    suspend fun setProcess(onProcess: suspend (Int, Int) -> Unit) {
        // Each completed step adds 5; maxProgress is left to the caller to set.
        process += 5
        "setProcess: " + process
        onProcess(maxProgress, process)
    }

    /************************************ 相机 ******************************************************/
    private suspend fun setRouteCameraConfig(): CameraConfigResult? {
        try {
            val basic = SetRouteCameraConfigData().apply {
                deviceData = device
            }
            val msg = SurveyCommandManager.cameraCommand.setRouteCameraConfig(basic)
            msg.setMode(1)

            sendToRouter(msg)

            // sendToRouter returns no reply, so this fixed one-second wait is the only pacing
            // before the next step.
            delay(1000L)
            return null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when sending threw; a normal send returns null from inside the try.
        throw MissionException(StringResUtils.getString2(SurveyStrings.air_survey_accept_line_param_ex))
    }

    companion object
}
