package com.ralranix.agri.v4.survey.air.ui.work.action

import android.content.Context
import geo.factory.GeometryHolder
import app.util5.Logger.instance as Logger
import app.resources.drawable.SurveyStrings
import app.survey.coroutine.ResultHolder
import app.survey.support.TpsErrorMessages
import app.util2.StringResUtils
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.io.ParseException
import com.vividsolutions.jts.io.WKTReader
import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.SendBoundaryData
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.SendBoundaryResult
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.SendXConfigData
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.SendXConfigResult
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.EntryOption
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.MissionReply
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.MissionWayPoint3
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.StartMissionParam
import com.ralranix.agri.v4.survey.air.session.sendSuspendingToHead
import com.ralranix.agri.v4.survey.air.session.sendToRouter
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import com.ralranix.session.exception.CommandTimeoutException
import kotlinx.coroutines.delay
import kotlin.math.pow

/**
 * Holds the steps that talk to the device before and at the start of a mission: boundary upload,
 * camera config, entry option and the start command.
 */
class MissionReadyProcess(private val context: Context, val device: SurveyDevice) {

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
            val geometry = dbReader.read(boundaryWkt)
            if (geometry is Polygon) {
                val coordinates = geometry.coordinates
                val count = coordinates.size
                val step = 5
                var issuceSuccess = false
                // Chunks start at 0, 5, 10 and so on. With 12 points, the last chunk carries only
                // 2, and end becomes 11, the index of its last point.
                for (i in 0 until count step step) {
                    val sendRequest = SendBoundaryData().apply {
                        this.total = count
                        start = i
                        var j = 0
                        while (i + j < count && j < step) {
                            val lat = i + j
                            // Each point is packed as latitude then longitude, in degrees times
                            // 1e7. For example, 22.5 becomes 225000000, which still fits in an Int
                            // for any angle up to 180.
                            points[j * 2] = (coordinates[i + j].y * 1e7).toInt()
                            points[j * 2 + 1] = (coordinates[i + j].x * 1e7).toInt()
                            end = lat

                            j++
                        }
                    }
                    val request = SurveyCommandManager.cameraCommand.sendBoundary(sendRequest)
                    request.apply { mode = 1 }.sendToRouter<SendBoundaryResult?>()
                    // Progress is scaled to total. With total 100 and 12 points, the first chunk
                    // reports 100 * 5 / 12 = 41. An empty polygon skips the loop, so there is no
                    // division by zero.
                    result(step, total * (i + step) / count)
                    delay(500)
                }
                // The last report always passes total, so the caller sees the upload finish.
                result(step, total)
                return issuceSuccess
            } else {
                throw ParseException("wkt:[$boundaryWkt] cast [${Polygon::class.java.name}] is fail !")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Every failure here, including a non-polygon WKT, reaches the caller as this one
            // localized message.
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
                missionSeq = 0
                missionSource = missionPair.missionSource
                missionType = missionPair.missionType
                this.timestamp = timestamp
                timeout = 15000
            }
            val startCommand = SurveyCommandManager.tpsCommands.startMission(startParam)
            // A single 2000 ms attempt with no retry. The 15000 ms above travels inside the
            // parameters.
            val startSurvey = startCommand.sendSuspendingToHead<MissionReply?>(timeout = 2000, retry = 0)
            // Only status 1 counts as success. A null reply is reported with error code 0.
            if (startSurvey?.status == 1L) {

            } else {
                throw MissionException(StringResUtils.formatString(SurveyStrings.air_survey_flying_fail,
                        TpsErrorMessages.getTpsErrorMessage(startSurvey?.status ?: 0)))
            }
        } catch (e: Exception) {
            // A timeout is swallowed, so the caller goes on as if the start was accepted. Every
            // other exception is rethrown.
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
                deviceData = device
            }
            val request = SurveyCommandManager.cameraCommand.sendXConfig(sendRequest)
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
        pendingResult = result
    }

    /**
     *  发送作业配置
     */
    private suspend fun setEntryOption() {

        // An empty waypoint list throws here, before the try below, so the error is not turned
        // into a MissionException.
        val point = device.missionInfo.wayPoints[0]
        val entryPoint = MissionWayPoint3().apply {
            segment = 1
            index = 0

            flag = 0
            targetId = ByteArray(16)
            longitude = (point.longitude * 10.0.pow(7)).toInt()
            latitude = (point.latitude * 10.0.pow(7)).toInt()
            altitude = 0
            // Metres times 1000, so 30.5 becomes 30500.
            height = (device.workConfig.height() * 1000.0).toInt()
            // Speed times 1000, so 5.5 becomes 5500.
            speed = (device.workConfig.speed() * 10L * 100).toLong()
            heightTerrain = height
            heading = 0
            heightType = device.workConfig.heightType()
            heightSource = device.workConfig.heightSource()

            heightBehavior = 1
            headingType = 1
            oaMode = device.workConfig.oaMode()

            holdBehavior = 0
            holdTime = 0
        }
        val enterMission = SurveyCommandManager.tpsCommands.enterMission(EntryOption().apply {
            mode = 1
            height = (device.workConfig.height() * 1000.0).toInt()
            // The speed is truncated to a whole number first, so 5.5 gives 5000 here.
            speed = 10L * device.workConfig.speed().toInt() * 100
            wayPoint.clear()
            entryPoint.apply {
                segment = 1
            }
            wayPoint.clear()
            wayPoint.add(entryPoint)
            wayPointSize = wayPoint.size
            // Set to 1 when the terrain switch is on, otherwise 0.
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
        } catch (e: Exception) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_upload_enter_line_config_ex))
        }
    }

    companion object {
        private const val TAG = "MissionReadyProcess"
    }

}
