package com.ralranix.agri.v4.survey.air.ui.work.action

import android.content.Context
import app.resources.drawable.SurveyStrings
import app.util2.StringResUtils
import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.U32Value
import com.ralranix.agri.v4.survey.air.session.sendSuspendingToHead
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.tps.model.TpsTerrainEnableParam
import com.ralranix.session.protocol.tps.model.TpsTerrainLevelParam

class MissionReadyProcess(private val context: Context, val device: SurveyDevice) {

    companion object

    private var progress = 0
    private var running = false
    private var attempt = 0

    /**
     * 设置仿地总开关、仿地等级与仿地任务
     */
    private suspend fun setTerrainEnable() {
        // 模块 22 为仿地模块
        if (device.terrainSwitch && !device.moduleManager.isModuleOnline(22)) {
            // Checked before any command is sent, so an offline module fails the mission before
            // the head's terrain settings are touched.
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_terrain_module_offline))
        }
        try {
            val enable = if (device.terrainSwitch) 1L else 0L
            // Carries the terrain switch as 1 (on) or 0 (off).
            val req = SurveyCommandManager.getTpsCommands().setMissionSpeed(U32Value(enable))
            // Each command waits 1000 ms and is retried up to 3 times; a timeout surfaces as
            // CommandTimeoutException.
            val reply = req.sendSuspendingToHead(timeout = 1000L, retryCount = 3)

            // Only status 1 counts as success; a null reply is treated the same as a rejection.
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

        // The terrain level is sent only when the switch is on; when off, this step is skipped.
        if(device.terrainSwitch){
            try {
                val param = TpsTerrainLevelParam()
                param.terrainLevel = device.terrainLevel
                val req = SurveyCommandManager.getTpsCommands().setTerrainLevel(param)
                val reply = req.sendSuspendingToHead(timeout = 1000L, retryCount = 3)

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
            // Bit 1, so functions is 2; enable follows terrainSwitch, so this bit is cleared as
            // well as set.
            param.functions = 1L shl 1
            val req = SurveyCommandManager.getTpsCommands().setTerrainEnable(param)
            val reply = req.sendSuspendingToHead(timeout = 1000L, retryCount = 3)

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
            // Runs whether or not terrainSwitch is on, so this function is cleared on every call.
            val param = TpsTerrainEnableParam()
            param.enable = 0L
            param.functions = 1L shl 2
            val req = SurveyCommandManager.getTpsCommands().setTerrainEnable(param)
            val reply = req.sendSuspendingToHead(timeout = 1000L, retryCount = 3)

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
        // The head's system time is read first because the take-off command is built from it; the
        // take-off state is checked only after the command is sent.
        val tpsSystemTime = getTpsSystemTime()

        sendTakeOffCommand(tpsSystemTime)

        checkTakeOffState()
    }
}
