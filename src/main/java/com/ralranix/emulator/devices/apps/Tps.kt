package com.ralranix.emulator.devices.apps

import app.util.status.StatusChecks
import app.airplane.AirPlane
import app.airplane.command.FlightRoute
import app.airplane.command.WayPoint
import app.geo.MercatorProjection
import app.net.buffer.PacketBuffer
import app.airplane.state.AirPlaneState
import f.n.d.protocol.AirplaneController
import f.n.d.protocol.MissionControlResult
import app.protocol.DualTimestampStatus
import app.protocol.TimestampStatus
import app.protocol.message2.TpsEntryOption2
import app.protocol.message2.TpsFlightOptionResult
import app.protocol.message2.TpsFunctionStatus2
import app.protocol.message2.TpsFunctionStatus3
import app.protocol.message2.TpsGoHomeOption2
import app.protocol.message2.TpsHomeOption
import app.protocol.message2.TpsLimitOption
import app.protocol.message2.TpsMissionPlan
import app.protocol.message2.SessionMessage
import app.protocol.message2.TpsMissionRouteStatus2
import app.protocol.message2.TpsMissionHeader
import app.protocol.message2.TpsMissionStatus
import app.protocol.message2.TpsMissionTarget
import app.xap.XapFrame
import app.net.codec.ByteStream
import app.protocol.BufferParsable
import app.protocol.message2.TpsMissionWayPoint2
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.Mission
import java.net.URL
import java.security.MessageDigest
import kotlin.concurrent.thread

/**
 * Each command id's payload class is registered in init. onCommand maps the ids to handlers that
 * cast `data` to that class without checking.
 */
class Tps(airPlane: AirPlane, airPlaneState: AirPlaneState) :
    AirplaneController(airPlane, airPlaneState) {
    override fun getChannel(): Int = 4098

    /**
     * The FlightRoute is built on first use, so stop() creates one if no handler has touched it
     * yet.
     */
    val motion by lazy {
        FlightRoute(airPlaneState)
    }

    init {
        registerCommand(4096, TpsMissionPlan::class.java)
        registerCommand(519, emptyPayloadType())
        registerCommand(521, TpsEntryOption2::class.java)
        registerCommand(518, SessionMessage::class.java)
        registerCommand(513, TpsMissionHeader::class.java)
        registerCommand(520, TpsGoHomeOption2::class.java)
        registerCommand(514, emptyPayloadType())
        registerCommand(515, TpsMissionTarget::class.java)
        registerCommand(516, emptyPayloadType())
        registerCommand(517, emptyPayloadType())
        registerCommand(524, TpsHomeOption::class.java)
        registerCommand(522, emptyPayloadType())
        registerCommand(525, emptyPayloadType())
        registerCommand(526, emptyPayloadType())
        registerCommand(527, TpsLimitOption::class.java)
        registerCommand(769, TimestampStatus::class.java)
        registerCommand(770, DualTimestampStatus::class.java)
        registerCommand(771, TimestampStatus::class.java)
        registerCommand(772, emptyPayloadType())
        registerCommand(785, TimestampStatus::class.java)
        registerCommand(786, emptyPayloadType())
        registerCommand(1026, emptyPayloadType())
        registerCommand(1027, TagAndGoParam::class.java)
        registerCommand(1028, emptyPayloadType())
        registerCommand(1029, emptyPayloadType())
        registerCommand(1285, MissionDownloadParam::class.java)
        registerCommand(1283, emptyPayloadType())
        registerCommand(1030, emptyPayloadType())
        registerCommand(1031, emptyPayloadType())
        registerCommand(32774, emptyPayloadType())
    }

    /**
     * Each tick pushes the route status and the telemetry packet to the server under this channel.
     */
    override fun onTick() {
        airPlane.sendToServer(32770, channel, buildStatusReport())
        airPlane.sendToServer(32771, channel, buildTelemetryPacket())
        airPlane.sendToServer(32774, channel, buildTpsStatus())
    }

    /**
     * The TPS status (TpsApi.getTpsStatus, 32774) as TpsStatus reads it: the route status (with the
     * loaded mission's id), then terrain, modes, position and links; the position and flight mode
     * as the F8 status reports them.
     */
    fun buildTpsStatus(): ByteArray {
        val route = buildStatusReport()
        return ByteStream(236).writeBytes(route).writeSkip(31).writeByte(airPlaneState.controllerFlightStatus)
            .writeInt((airPlaneState.latitude * 1e7).toInt()).writeInt((airPlaneState.longitude * 1e7).toInt())
            .writeInt(airPlaneState.height.toInt()).writeSkip(12).writeUnsignedInt(airPlaneState.speed.toLong()).writeSkip(4)
            .writeInt(airPlaneState.height.toInt()).writeSkip(8).writeInt(airPlaneState.heading.toInt()).writeSkip(8)
            .writeUnsignedShort(airPlaneState.controlMode).writeSkip(2).data
    }

    /** Takes off where it stands (TpsApi.inSituTakeOff, 1030): the controller reports taking off; status 1. */
    fun handleInSituTakeOff(data: Any?): ByteArray {
        airPlaneState.controlMode = 3
        return ByteStream(4).writeUnsignedInt(1).data
    }

    /** Lands where it stands (TpsApi.inSituLanding, 1031): the controller reports landing; status 1. */
    fun handleInSituLanding(data: Any?): ByteArray {
        airPlaneState.controlMode = 4
        return ByteStream(4).writeUnsignedInt(1).data
    }

    override fun stop() {
        motion.stop()
    }

    /** The aircraft's clock (TpsApi.getSystemTime, 1026), which the app stamps the start command with. */
    fun handleSystemTime(data: Any?): ByteArray {
        return ByteStream(8).writeLong(System.currentTimeMillis() / 1000).data
    }

    /**
     * The mission download (TpsApi.downloadMission, 1285) as TpsMissionDownloadParam writes it: name
     * length, 2 skipped, 128-byte name, 16-byte MD5, uri length, 2 skipped, then the uri.
     */
    class MissionDownloadParam : BufferParsable {
        var fileName = ByteArray(0)
        var fileHash = ByteArray(16)
        var uri = ""

        override fun setBuffer(buffer: ByteArray) {
            val reader = ByteStream(buffer)
            val nameLength = reader.readUnsignedShort()
            reader.skip(2)
            fileName = reader.readBytes(128).copyOf(nameLength)
            fileHash = reader.readBytes(16)
            val uriLength = reader.readUnsignedShort()
            reader.skip(2)
            uri = String(reader.readBytes(uriLength), Charsets.US_ASCII)
        }
    }

    /**
     * The tap-and-go target (TpsApi.configureTagAndGo, 1027) as TagAndGoParam writes it: mode,
     * timeout, 8 option bytes, the way point count, then the way points.
     */
    class TagAndGoParam : BufferParsable {
        var wayPoints = ArrayList<TpsMissionWayPoint2>()

        override fun setBuffer(buffer: ByteArray) {
            val reader = PacketBuffer(buffer).skip(12)
            val count = reader.getUInt32()
            for (i in 0 until count) {
                wayPoints.add(TpsMissionWayPoint2().apply { readFrom(reader) })
            }
        }
    }

    private var tagAndGoTarget: TpsMissionWayPoint2? = null

    /** Takes the target point; answers status 1. */
    fun handleTagAndGoConfig(data: Any?): ByteArray {
        val result = MissionControlResult()
        tagAndGoTarget = (data as TagAndGoParam).wayPoints.firstOrNull()
        result.status = if (tagAndGoTarget == null) 0 else 1
        return result.buffer
    }

    /**
     * Flies from where the aircraft stands to the configured target as a route leg (state 2 until
     * it arrives); answers 0 when no target was configured.
     */
    fun handleTagAndGoExecute(data: Any?): ByteArray {
        val result = MissionControlResult()
        val target = tagAndGoTarget ?: return result.buffer
        if (motion.path == null) {
            motion.path = MercatorProjection(airPlaneState.latitude, airPlaneState.longitude)
        }
        val start = TpsMissionWayPoint2().apply {
            latitude = (airPlaneState.latitude * 1e7).toInt()
            longitude = (airPlaneState.longitude * 1e7).toInt()
            height = target.height
            speed = target.speed
        }
        val route = ArrayList<WayPoint>()
        motion.addWaypoints(route, listOf(start, target), 1)
        // The mission is kept, as when sent home: the points it has left for the resume, and its way home after the leg
        // (taken, so that the aircraft hovers at the target), flown from where the aircraft is.
        motion.goHome()
        route.addAll(motion.waypoints.filter { it.height == 2 }.onEach { it.isEnabled = true })
        airPlaneState.state = 2
        motion.startRoute(route)
        result.status = 1
        return result.buffer
    }

    /** Leaves tap-and-go: the aircraft stops where it is and hovers. */
    fun handleTagAndGoExit(data: Any?): ByteArray {
        val result = MissionControlResult()
        motion.pendingMode = motion.MODE_NONE
        if (airPlaneState.state == 2) airPlaneState.state = 5
        result.status = 1
        return result.buffer
    }

    /** The last mission file transfer: its fid, status (1 running, 2 failed, 3 done) and progress. */
    private var transferFid = 0
    @Volatile private var transferStatus = 0
    @Volatile private var transferProgress = 0
    private var transferName = ByteArray(0)

    /**
     * Fetches the file from the uri in the background and checks its MD5; a mission file (the
     * survey's Mission, prefix XAMS) becomes the plan the aircraft flies, others (the field file,
     * FIEL) are only taken. Answers fid, status 1, error, port.
     */
    fun handleMissionDownload(data: Any?): ByteArray {
        val param = data as MissionDownloadParam
        val fid = ++transferFid
        transferName = param.fileName
        transferProgress = 0
        transferStatus = 1
        thread(isDaemon = true, name = "tps-download") {
            val loaded = try {
                val bytes = URL(param.uri).readBytes()
                MessageDigest.getInstance("MD5").digest(bytes).contentEquals(param.fileHash) &&
                    run {
                        val mission = Mission()
                        if (bytes.copyOf(4).contentEquals(mission.prefix)) {
                            airPlaneState.flightStatus = missionPlanOf(mission.apply { setBuffer(bytes) })
                        }
                        true
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (fid == transferFid) {
                if (loaded) transferProgress = 100
                transferStatus = if (loaded) 3 else 2
            }
        }
        return ByteStream(8).writeShort(fid).writeShort(1).writeShort(0).writeShort(0).data
    }

    /** The transfer's progress (TpsApi.uploadMission, 1283): fid, status, error, type, progress, name. */
    fun handleTransferProgress(data: Any?): ByteArray {
        val name = transferName
        return ByteStream(12 + name.size).writeShort(transferFid).writeShort(transferStatus).writeShort(0)
            .writeShort(0).writeShort(transferProgress).writeShort(name.size).writeBytes(name).data
    }

    private fun missionPlanOf(mission: Mission): TpsMissionPlan = TpsMissionPlan().apply {
        for (from in mission.wayPoints) {
            wayPoints.add(TpsMissionWayPoint2().apply {
                index = from.index
                segment = from.segment
                flag = from.flag
                targetId = from.targetId
                longitude = from.longitude
                latitude = from.latitude
                altitude = from.altitude
                height = from.height
                heightTerrain = from.heightTerrain
                speed = from.speed
                heading = from.heading
                holdTime = from.holdTime
            })
        }
    }

    fun handleMissionLoad(data: Any?): ByteArray {
        val result = MissionControlResult()
        // The load is accepted only when StatusChecks.INSTANCE.isStatusZeroOneOrFive passes for the current
        // state. A rejected load keeps the previously stored parameters.
        if (StatusChecks.INSTANCE.isStatusZeroOneOrFive(airPlaneState.state)) {
            result.status = 1
            // handleMissionStart tests this stored value, and the status reports take missionId
            // from its sessionKey.
            airPlaneState.stateListener = data as SessionMessage
        } else {
            result.status = 0
        }
        return result.buffer
    }

    fun handleGoHome(data: Any?): ByteArray {
        val result = MissionControlResult()
        result.status = 1
        airPlaneState.sensorStatus = data as TpsGoHomeOption2
        return result.buffer
    }

    fun handleAck(data: Any?): ByteArray {
        val result = MissionControlResult()
        result.status = 1
        return result.buffer
    }

    fun buildEmptyStatus(data: Any?): ByteArray {
        return TpsFunctionStatus3().buffer
    }

    fun handleAbort(data: Any?): ByteArray {
        val result = MissionControlResult()
        result.status = 1
        return result.buffer
    }

    fun handlePause(data: Any?): ByteArray {
        val result = MissionControlResult()
        result.status = 1
        return result.buffer
    }

    fun handleCancel(data: Any?): ByteArray {
        val result = MissionControlResult()
        result.status = 1
        return result.buffer
    }

    fun handleHomeOption(data: Any?): ByteArray {
        val config = data as TpsHomeOption
        airPlaneState.roll = config.homeAltitude.toDouble()
        airPlaneState.yaw = config.homeLatitude.toDouble()
        airPlaneState.speed = config.homeLongitude.toDouble()
        val result = MissionControlResult()
        if (StatusChecks.INSTANCE.isStatusZeroOneOrFive(airPlaneState.state)) {
            result.status = 1
        } else {
            result.status = 0
        }
        return result.buffer
    }

    fun handleResumeMission(data: Any?): ByteArray {
        val result = MissionControlResult()
        result.status = 1
        return result.buffer
    }

    fun handleEntry(data: Any?): ByteArray {
        val result = MissionControlResult()
        result.status = 1
        airPlaneState.airPlaneStatus = data as TpsEntryOption2
        return result.buffer
    }

    fun handleStopMotion(data: Any?): ByteArray {
        val result = MissionControlResult()
        result.status = 1
        motion.start(0)
        return result.buffer
    }

    fun handleMissionFile(data: Any?): ByteArray {
        val result = MissionControlResult()
        result.status = 1
        airPlaneState.flightStatus = data as TpsMissionPlan
        return result.buffer
    }

    fun handleGetBattery(data: Any?): ByteArray {
        val result = MissionControlResult()
        // The reply status is whatever motion.step() returns rather than a fixed 1.
        result.status = motion.step()
        return result.buffer
    }

    fun buildEmptyBuffer(data: Any?): ByteArray {
        return TpsFlightOptionResult().buffer
    }

    fun handleStatusQuery(data: Any?): ByteArray {
        return buildStatusReport()
    }

    fun handleAcknowledge(data: Any?): ByteArray {
        val result = MissionControlResult()
        result.status = 1
        return result.buffer
    }

    fun handleMissionStart(data: Any?): ByteArray {
        // The start parameters are stored even when the start is rejected.
        airPlaneState.stateReceiver = data as TpsMissionHeader
        val result = MissionControlResult()
        if (airPlaneState.stateListener == null) {
            // Answers 4001 when no mission has been loaded.
            result.status = 4001
        } else {
            StatusChecks.INSTANCE.isActiveStatus(airPlaneState.state)
            result.status = 1
        }
        // The && short-circuits, so loadRoute() is never called on a 4001 reply. If loadRoute()
        // fails, the reply still says 1 but the state stays unchanged. A start that names no
        // mission (the more sheet's go home) sends the aircraft home: suspending (5) on the way. Left
        // for a tap-and-go, the mission's unflown points stay kept and its go-home points are flown again.
        if (result.status == 1 && data.missionId.all { it.toInt() == 0 }) {
            if (motion.unflown.isEmpty()) motion.goHome() else motion.waypoints.forEach { if (it.height == 2) it.isEnabled = false }
            airPlaneState.state = 5
        } else if (result.status == 1 && motion.loadRoute()) {
            // A mission re-planned from a break point starts at its file's start index (the first field of the
            // reserved block): the points before it were flown.
            val startIndex = ByteStream(airPlaneState.flightStatus!!.reserved).readUnsignedInt()
            motion.waypoints.forEach { if (it.height == 1 && it.speed < startIndex) it.isEnabled = true }
            airPlaneState.state = 2
        }
        return result.buffer
    }

    fun handleStopMission(data: Any?): ByteArray {
        val result = MissionControlResult()
        result.status = 1
        // The mission is cleared (TpsApi.clearMission): idle (0) whatever the state was.
        airPlaneState.state = 0
        return result.buffer
    }

    fun handleMissionCheck(data: Any?): ByteArray {
        val result = MissionControlResult()
        // Only state 2 moves to 4. Any other state answers 0 and is left as it is.
        if (2 == airPlaneState.state) {
            result.status = 1
            airPlaneState.state = 4
        } else {
            result.status = 0
        }
        return result.buffer
    }

    fun handleMissionRestart(data: Any?): ByteArray {
        // Clears the elapsed time and forces state 2 whatever the current state is; a mission left
        // unfinished (suspended, or paused by a tap-and-go) flies the mission points it left, then home.
        if (motion.unflown.isNotEmpty()) motion.resumeRoute()
        airPlaneState.flightTime = 0L
        airPlaneState.state = 2
        val result = MissionControlResult()
        result.status = 1
        return result.buffer
    }

    fun buildTelemetryPacket(): ByteArray {
        return TpsFunctionStatus2().buffer
    }

    fun handleGoHomeOption(data: Any?): ByteArray {
        val result = MissionControlResult()
        if (StatusChecks.INSTANCE.isStatusZeroOneOrFive(airPlaneState.state)) {
            result.status = 1
            (data as? TpsGoHomeOption2)?.let { airPlaneState.sensorStatus = it }
        } else {
            result.status = 0
        }
        return result.buffer
    }

    fun buildInfoPacket(data: Any?): ByteArray {
        val statusWrapper = TpsMissionStatus()
        statusWrapper.missionState = airPlaneState.state.toLong()
        statusWrapper.missionTimeUsed = 1000L
        statusWrapper.missionId =
            airPlaneState.stateListener?.sessionKey ?: ByteArray(16)
        return statusWrapper.buffer
    }

    fun buildStatusReport(): ByteArray {
        val report = TpsMissionRouteStatus2()
        // Falls back to 16 zero bytes when no mission has been loaded.
        report.missionId = airPlaneState.stateListener?.sessionKey ?: ByteArray(16)
        report.missionState = airPlaneState.state.toLong()
        val entryStatus = airPlaneState.airPlaneStatus
        report.entryCount = entryStatus?.wayPointSize?.toLong() ?: 0L
        val homeStatus = airPlaneState.sensorStatus
        report.homeCount = homeStatus?.wayPointSize?.toLong() ?: 0L
        val flightStatus = airPlaneState.flightStatus
        report.workCount = flightStatus?.wayPoints?.size?.toLong() ?: 0L
        // flightMode selects which leg's index carries flightTime: 0 is entry, 1 is work and
        // anything else is home. The other indices are zero, save the work one on the way home.
        // wpCount comes from flightStatus in mode 1 and from sensorStatus otherwise.
        if (airPlaneState.flightMode == 0) {
            report.entryIndex = airPlaneState.flightTime
            report.workIndex = 0
            report.homeIndex = 0
            report.wpCount = airPlaneState.sensorStatus?.wayPointSize?.toLong() ?: 0L
        } else if (airPlaneState.flightMode == 1) {
            report.entryIndex = 0
            report.workIndex = airPlaneState.flightTime
            report.homeIndex = 0
            report.wpCount = airPlaneState.flightStatus?.wayPoints?.size?.toLong() ?: 0L
        } else {
            report.entryIndex = 0
            // The work leg lies behind: its index counts the mission points flown.
            report.workIndex = report.workCount - motion.unflown.size
            report.homeIndex = airPlaneState.flightTime
            report.wpCount = airPlaneState.sensorStatus?.wayPointSize?.toLong() ?: 0L
        }
        // wpIndex repeats flightTime in every mode.
        report.wpIndex = airPlaneState.flightTime
        // A mission left unfinished (sent home, or left for a tap-and-go, with mission points left) reports its break
        // point: where it left the route, and the point it was flying to as the break's and the work's index.
        motion.unflown.firstOrNull()?.let {
            report.breakState = 1
            report.breakWpIndex = it.speed.toLong()
            report.workIndex = report.breakWpIndex
            report.breakLatitude = (motion.breakPoint.latitude * 1e7).toInt()
            report.breakLongitude = (motion.breakPoint.longitude * 1e7).toInt()
        }
        return report.buffer
    }

    /**
     * Ids not listed here return null.
     */
    override fun handleXap(commandId: Int, channelId: Int, xapFrame: XapFrame, data: Any?): ByteArray? {
        var result: ByteArray? = null
        when (commandId) {
            785 -> result = handleAcknowledge(data)
            786 -> result = handleAck(data)
            4096 -> result = handleMissionFile(data)
            513 -> result = handleMissionStart(data)
            514 -> result = handleMissionCheck(data)
            515 -> result = handleMissionRestart(data)
            516 -> result = buildInfoPacket(data)
            517 -> result = handleStopMotion(data)
            518 -> result = handleMissionLoad(data)
            519 -> result = handleGetBattery(data)
            520 -> result = handleGoHome(data)
            521 -> result = handleEntry(data)
            522 -> result = handleGoHomeOption(data)
            523 -> result = handleStatusQuery(data)
            524 -> result = handleHomeOption(data)
            525 -> result = handlePause(data)
            526 -> result = handleStopMission(data)
            527 -> result = buildEmptyBuffer(data)
            769 -> result = handleResumeMission(data)
            770 -> result = handleCancel(data)
            771 -> result = handleAbort(data)
            772 -> result = buildEmptyStatus(data)
            1026 -> result = handleSystemTime(data)
            1027 -> result = handleTagAndGoConfig(data)
            1028 -> result = handleTagAndGoExecute(data)
            1029 -> result = handleTagAndGoExit(data)
            1285 -> result = handleMissionDownload(data)
            1283 -> result = handleTransferProgress(data)
            1030 -> result = handleInSituTakeOff(data)
            1031 -> result = handleInSituLanding(data)
            32774 -> result = buildTpsStatus()
        }
        return result
    }
    companion object
}
