/*
 * Resumes an interrupted UAV mission as a background task whose `compute` runs a fixed chain of
 * steps, and the first exception stops the chain. The chain is: pre-flight checks in `assetSalf`,
 * optional spray-system setup (`setSprayMode`, then a route-parameter command picked by
 * `sprayStatus.activeIndex`, then `stopSpray`), rebuilding the nav route and terrain, a
 * three-second countdown, and finally `startMission`. `startMission` reads the aircraft's TPS
 * time, sends the resume command and polls mission status until it confirms. Progress goes out
 * through `publishProgress` as stages 0, 20, 50 and 100. Failures surface as `MissionException` or
 * `XAException` with a numeric code and a localized message. The constructor's `uav`, the
 * inherited `isRunning` and `cancelled2` are the state the steps share.
 */
package com.ralranix.agri.v4.operation.mission.launcher

import app.resource.ServiceRegistry
import app.resource.StringResources
import app.config.ConfigConstants.INSTANCE as ConfigConstants
import app.flag.FeatureFlags.INSTANCE as FeatureFlags
import app.device.model.Uav
import app.uav.device.state.UavStatusFormatter.INSTANCE as UavStatusFormatter
import app.util.FlowCalculator.INSTANCE as FlowCalculator
import f.n.b.c.d.s.deploy.MissionDeployContext
import f.n.b.c.d.s.deploy.TerrainEnableTask
import app.dsm.task.CreateRouteStep
import app.mission.status.ErrorMessages.INSTANCE as ErrorMessages
import app.mission.status.progress.CheckSalfProgress
import app.mission.status.progress.SalfOverProgress
import app.mission.status.progress.StartActionProgress
import app.mission.status.progress.StartCountdownProgress
import app.mission.MissionLogger.INSTANCE as MissionLogger
import app.operation.geometry.IpAddress
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import f.n.j.transport.Session
import app.util5.HexUtils
import app.util5.Logger.instance as Logger
import geo.spherical.SphericalGeo
import app.task.BackgroundTask
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.launcher.exception.ExpiredTrafficDataException
import com.ralranix.agri.v4.operation.mission.launcher.exception.LowTrafficDataException
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.agri.v4.operation.mission.launcher.exception.NotEnoughTrafficDataException
import com.ralranix.agri.v4.operation.mission.launcher.exception.UavMovedException
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.spray.model.SprayCommandResult
import com.ralranix.session.protocol.spray.model.SprayRouteParam
import com.ralranix.session.protocol.tps.model.TpsMissionControlResult
import com.ralranix.session.protocol.tps.model.TpsMissionResumeParam
import com.ralranix.session.protocol.tps.model.TpsSystemTime
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.geo.LatLng

/**
 * 任务恢复流程
 *  */
class MissionRestorer(val uav: Uav) : BackgroundTask<MissionLauncher.Progress, Boolean>() {

    /**
     * Read only inside `startMission`, after its one-second pause and before the time sync;
     * setting it once the resume command has gone out has no effect on this task.
     */
    var cancelled2 = false

    /**
     * Requires a route, otherwise it throws 80101; that throw sits outside the try, so it does not
     * get the restart hint added. For closed routes, `CreateRouteStep` reports inserted and total
     * counts through its callback, and a mismatch afterwards fails with 90005. For example, a
     * final callback of (37, 40) yields the message suffix "(37/40)". `TerrainEnableTask` then
     * runs for both closed and open routes.
     */
    @Throws(MissionException::class)
    fun checkNavMission(uav: Uav) {
        val route = uav.missionStatus.route ?: throw MissionException(80101, "任务恢复出错")
        try {
            // Both counters start at 0, so if the callback never fires the comparison is 0 == 0
            // and the route check passes.
            var pro = 0
            var count = 0
            val dc = MissionDeployContext(uav, route)
            if (route.config.isClosed) {
                CreateRouteStep(dc) { inserted_, total_ ->
                    pro = inserted_
                    count = total_
                }.execute2()
                if (pro != count) {
                    throw MissionException(90005, StringResProvider.getString(StringResources.operation_build_dsm_route_fail) + "($pro/$count)")
                }
            }
            // Runs after route creation so terrain is set up on the route just built; its progress
            // callback is ignored.
            TerrainEnableTask(dc)  { _, _ -> }.execute2()

        } catch (e: MissionException) {
            // Keeps the original code and appends the restart hint on a new line, turning a null
            // message into an empty string first. Exceptions of other types pass through
            // unchanged.
            throw MissionException(e.code, (e.message ?: "") + " \n" + StringResProvider.getString(StringResources.operation_please_restart_dsm))
        }
    }

    /**
     * Polls `uav.missionStatus` every 500 ms until `lastUpdate` or `startTime` matches one of the
     * listed values, which counts as confirmation. If the retries run out or the task stops
     * running, it throws 80302.
     */
    @Throws(MissionException::class, InterruptedException::class)
    fun waitMissionResume(uav: Uav, session: Session) {
        // 100 polls × 500 ms gives roughly a 50-second budget.
        var retry = 100//50s
        val success = run {
            while (retry > 0 && isRunning) {
                val ms = uav.missionStatus
                if (ms.lastUpdate == 4105L ||
                    ms.lastUpdate == 4096L ||
                    ms.startTime == 2L ||
                    ms.startTime == 12L ||
                    ms.startTime == 10L
                ) {
                    return@run true
                }
                retry--
                Thread.sleep(500)
            }
            return@run false
        }
        // Also reached when `isRunning` turns false mid-wait, so a cancellation here is reported
        // as a resume failure rather than with the cancel code 80401.
        if (!success) {
            throw MissionException(80302, StringResProvider.getString(StringResources.operation_mission_resume_fail))
        }
    }

    /**
     * Reuses one progress object and publishes it four times under stage 50 (values 0, 1, 2, 3),
     * one second apart, so the countdown blocks for about three seconds.
     */
    @Throws(InterruptedException::class)
    fun runCountdown() {
        val p = StartCountdownProgress()
        p.setProgress(0)
        publishProgress(MissionLauncher.Progress(50, p))
        for (i in 1..3) {
            Thread.sleep(1000)
            p.setProgress(i)
            publishProgress(MissionLauncher.Progress(50, p))
        }
    }

    /**
     * Makes a single attempt (`retries(0)`) with a 1-second timeout to the aircraft addressed by
     * `uav.license`. It returns the TPS system time only when that time is positive. An
     * unsuccessful result, null data, a non-positive time, a timeout or any other exception all
     * end as 80307. The returned value becomes the timestamp of the resume command.
     */
    @Throws(MissionException::class)
    fun syncSystemTime(uav: Uav, session: Session): Long {
        try {
            val address = uav.license
            val command = Commands.tps.getSystemTime(0L)
            val sessionCommand = IotCommands.send("TPS", command)
            val request = CommandRequest(sessionCommand)
            val result = session.request(request).retries(0).timeout(1000).address(address).execute()
            Logger.logLongDebug("MissionLauncher", "getTPSSystemTime:$result")
            if (!result.isSuccess) {
                throw MissionException(80307, StringResProvider.getString(StringResources.operation_start_fail_time_syn_fail))
            }
            // A non-null payload of another type makes the cast throw `ClassCastException`, which
            // the catch below turns into 80307.
            val systemTime = (result.data as TpsSystemTime?)?.systemTime ?: throw MissionException(80307, StringResProvider.getString(StringResources.operation_start_fail_time_syn_fail))
            if (systemTime > 0) {
                return systemTime
            } else {
                throw MissionException(80307, StringResProvider.getString(StringResources.operation_start_fail_time_syn_fail))
            }
        } catch (e: Exception) {
            // Rethrows this method's own `MissionException` as is, so it is not wrapped a second
            // time.
            if (e is MissionException) {
                throw e
            }
            throw MissionException(80307, StringResProvider.getString(StringResources.operation_start_fail_time_syn_fail))
        }

    }


    /**
     * Fails with 10902 before any check when there is no session or it is disconnected. The
     * self-checks run before any command is sent to the aircraft. When `operationIgnoreSpray` is
     * off, `activeIndex` 1 selects `setSprayRoute` and 2 selects `setSprayRouteParam`. Any other
     * index, including 0, which `assetSalf` accepts, throws `XAException` 10802 here. The method
     * only ever returns true; every failure is an exception.
     */
    @Throws(XAException::class, InterruptedException::class)
    override fun compute(): Boolean {
        val session = ServiceRegistry.sessionManager.session
        if (session == null || !session.isConnected) {
            throw MissionException(10902, StringResProvider.getString(StringResources.operation_session_error))
        }

        assetSalf(session, uav)
        if (!FeatureFlags.operationIgnoreSpray.value) {
            // Sends spraying-enabled 0, then the route parameters, then spraying-enabled 3 in
            // `stopSpray`; each call must succeed before the next one is sent.
            setSprayMode(uav, session)
            when (uav.sprayStatus.activeIndex) {
                1 -> setSprayRoute(uav, session)
                2 -> setSprayRouteParam(uav, session)
                else -> throw XAException(10802, StringResProvider.getString(StringResources.operation_unknow_spread))
            }
            stopSpray(uav, session)
        }
        // The route is rebuilt after spray setup and before the countdown, so a route failure
        // stops the flow before any resume command.
        checkNavMission(uav)
        runCountdown()
        startMission(session, uav)
        return true
    }

    /**
     * Sends `setSprayingEnabled(0)` to SPRAY_SPREAD with a 1.5-second timeout. Success needs both
     * a successful result and a `SprayCommandResult` with status 1. An unsuccessful result gives
     * 50501, null data or any other status gives 50502, and a timeout gives 50504. Other
     * exceptions propagate unchanged, and the debug log is written only on success.
     */
    @Throws(MissionException::class)
    fun setSprayMode(uav: Uav, session: Session) {
        try {
            val command = Commands.spray.setSprayingEnabled(0)
            val sessionCommand = IotCommands.send("SPRAY_SPREAD", command)
            val request = CommandRequest(sessionCommand)
            val addr = uav.license
            val result = session.request(request).timeout(1500).address(addr).execute()
            if (!result.isSuccess) {
                throw MissionException(50501, StringResProvider.getString(StringResources.operation_route_system_reset_fail))
            }
            val sprayCommandResult = result.data as SprayCommandResult?
            if (sprayCommandResult != null) {
                if (sprayCommandResult.status == 1) {

                } else {
                    throw MissionException(50502, StringResProvider.getString(StringResources.operation_route_system_reset_fail))
                }
            } else {
                throw MissionException(50502, StringResProvider.getString(StringResources.operation_route_system_reset_fail))
            }
            Logger.logLongDebug("MissionLauncher", "setSprayMode:$result")
        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw MissionException(50504, StringResProvider.getString(StringResources.operation_route_system_reset_fail))
            }
            throw e
        }

    }


    /**
     * Waits one second, then checks both `isRunning` and `cancelled2`; either one yields 80401. It
     * publishes stage 100 before sending anything. `syncSystemTime` is evaluated as the argument,
     * so a failed time sync prevents the resume command from being sent.
     */
    @Throws(MissionException::class, InterruptedException::class)
    fun startMission(session: Session, uav: Uav) {
        Thread.sleep(1000)
        if (!isRunning) {
            throw MissionException(80401, StringResProvider.getString(StringResources.operation_mission_cancel))
        }
        if (cancelled2) {
            throw MissionException(80401, StringResProvider.getString(StringResources.operation_mission_cancel))
        }
        publishProgress(MissionLauncher.Progress(100, StartActionProgress()))
        resumeTpsMission(uav, session, syncSystemTime(uav, session))
        waitMissionResume(uav, session)
    }

    @Throws(
        ExpiredTrafficDataException::class,
        LowTrafficDataException::class,
        MissionException::class,
        NotEnoughTrafficDataException::class,
        UavMovedException::class,
        InterruptedException::class
    )
    /**
     * Runs the pre-flight checks in a fixed order, and the first failing check decides the
     * reported code. Progress is published at 0, 20, 40, 60, 80 and 100 under stage 0, then
     * `SalfOverProgress` under stage 20. Many checks are skipped by feature flags or in the
     * emulator.
     */
    fun assetSalf(session: Session, uav: Uav) {
        val route = uav.missionStatus.route ?: throw MissionException(80101, StringResProvider.getString(StringResources.operation_mission_resume_fail))
        val p = CheckSalfProgress()
        p.setProgress(0)
        publishProgress(MissionLauncher.Progress(0, p))
        Thread.sleep(500)

        val controller = uav.controllerStatus
        // This position feeds both the operator-distance check and the start-point distance check
        // below.
        val uavPos = LatLng(controller.groundSpeed, controller.verticalSpeed)
        if (!FeatureFlags.operationIgnoreVisionDistance.value) {
            // 获取设备位置信息
            val latestLocation = ServiceRegistry.locationManager.lastLocation
            // A value within 1e-5 of zero on either axis counts as no location fix. For example, a
            // latitude of 0.000004 is rejected with 10101.
            if (Math.abs(latestLocation.latitude) < 1e-5
                || Math.abs(latestLocation.longitude) < 1e-5
            ) {
                throw MissionException(10101, StringResProvider.getString(StringResources.operation_get_photo_location_error))
            }
            val operationPos = LatLng(
                latestLocation.latitude,
                latestLocation.longitude
            )
            // 判断设备是否距离详细过远
            val length = SphericalGeo.pathLength(listOf(uavPos, operationPos))
            // `pathLength` over a two-point list is the distance between those points; anything
            // above 2000 fails with 10102, and exactly 2000 passes.
            if (length > 2000) {
                throw MissionException(10102, StringResProvider.getString(StringResources.operation_check_beyond_operator_vision))
            }
        }

        p.setProgress(20)
        publishProgress(MissionLauncher.Progress(0, p))

        Thread.sleep(100)

        // 流量必须足够
        if (!FeatureFlags.operationIgnoreTraffic.value && !FeatureFlags.emulator.value) {
            // The traffic checks are skipped in the emulator and are tested in this order: stale
            // data (10201), deadline passed (10202), under 200 KB and not recently updated
            // (10203), then under 20 KB (10204). For example, 15 KB recently updated fails with
            // 10204, while 15 KB not recently updated fails earlier with 10203.
            val trafficStatus = uav.trafficStatus
            if (trafficStatus.isStale) {
                throw MissionException(10201, StringResProvider.getString(StringResources.operation_self_check_traffic_none_data))
            } else if (trafficStatus.isDeadlinePassed) {
                throw ExpiredTrafficDataException(10202, StringResProvider.getString(StringResources.operation_self_check_traffic_expired))
            } else if (trafficStatus.isSmallerThan200Kb && !trafficStatus.isRecentlyUpdated) {
                throw LowTrafficDataException(10203, StringResProvider.getString(StringResources.operation_self_check_traffic_not_enough))
            } else if (trafficStatus.isSmallerThan20Kb) {
                throw NotEnoughTrafficDataException(10204, StringResProvider.getString(StringResources.operation_self_check_traffic_not_enough))
            }
        }

        p.setProgress(40)
        publishProgress(MissionLauncher.Progress(0, p))

        Thread.sleep(100)

        // 判断机身是否在0.5米以内
        val startPos = route.config.boundary.startPoint
        // The comparison is strict, so a distance of exactly 0.5 passes.
        val distance = SphericalGeo.distance(startPos, uavPos)
        if (distance > 0.5) {
            throw UavMovedException(10103, StringResProvider.getString(StringResources.operation_device_move))
        }

        // 内置模块检查
        val config = route.config
        // When the module-check flag is set, `runRestMod` is false and every block gated on it is
        // skipped: the version check, the operation-log checks, battery, GNSS, spray and radar.
        // The remote-control check near the end still runs.
        val runRestMod = !FeatureFlags.operationIgnoreModuleCheck.value
        // 检查TPS版本是否征程
        if (runRestMod) {
            // A missing TPS entry in the control-state map fails with 60501.
            val tpsModule = uav.getControlState().get("com.xa.app.tps") ?: throw MissionException(60501, StringResProvider.getString(StringResources.operation_tps_mission_version_lack))
            val localVer = IpAddress.parse(ConfigConstants.version)
            val tpsVer = IpAddress.parse(tpsModule.ipAddress)
            // Both versions go through `IpAddress.parse` and are compared as longs. The check
            // fails with 60502 only when the app's configured version is higher than the module's;
            // equal passes.
            if (localVer.toLong() > tpsVer.toLong()) {
                throw MissionException(60502, StringResProvider.getString(StringResources.operation_tps_mission_version_low))
            }
        }
        if (runRestMod && !FeatureFlags.emulator.value) {
            // Each `getPage` result here is treated as a list of blocking entries. When it is
            // non-empty, the first entry's message becomes the error text, under a code specific
            // to that query.
            val tpsLogs = uav.operationLog.getPage(4, 2)
            if (!tpsLogs.isEmpty()) {
                val log = tpsLogs[0]
                throw MissionException(10401, log.message)
            }

            val upsattatusLogs = uav.operationLog.getPage(1, 2)
            if (!upsattatusLogs.isEmpty()) {
                val log = upsattatusLogs[0]
                throw MissionException(10301, log.message)
            }
            // Models matched by `isUav14` need at least two batteries. This check shares code
            // 10302 with the low-battery check but uses a different message.
            if (DeviceResHelper.isUav14(uav.model)) {
                if (uav.batteryStatus.batteries.size < 2) {
                    throw MissionException(10302, StringResProvider.getString(StringResources.operation_p80_check_bat))
                }
            }
            // 电池大于30%
            if (uav.batteryStatus.latitude < 30) {
                // The threshold test is strict: a value of 29 fails and 30 passes.
                throw MissionException(10302, StringResProvider.getString(StringResources.operation_self_check_battery_low))
            }

            p.setProgress(60)
            publishProgress(MissionLauncher.Progress(0, p))

            Thread.sleep(100)

            val appLogs = uav.operationLog.getPage(3, 2)
            if (!appLogs.isEmpty()) {
                val log = appLogs[0]
                throw MissionException(10501, log.message)
            }
            // 卫星数量大于等于6
            if (controller.gpsFixType < 6) {
                throw MissionException(10502, StringResProvider.getString(StringResources.operation_self_check_gnss_lack_satellite))
            }
            // rtk时间小于等于10s
            if (controller.rtkStatus > 10) {
                throw MissionException(10504, StringResProvider.getString(StringResources.operation_self_check_gnss_rtk_time_out))
            }
            // The GNSS checks above are strict, so `gpsFixType` 6 and `rtkStatus` 10 both pass. If
            // `isLanded` is false, the check fails with 10503.
            if (!controller.isLanded) {
                throw MissionException(10503, StringResProvider.getString(StringResources.operation_self_check_gnss_no_rtk))
            }
            val dataLinkLogs = uav.operationLog.getPage(2, 2)
            if (!dataLinkLogs.isEmpty()) {
                val log = dataLinkLogs[0]
                throw MissionException(10601, log.message)
            }

            p.setProgress(80)
            publishProgress(MissionLauncher.Progress(0, p))

            Thread.sleep(100)

            // 根据喷洒模式执行不同的检测
            when (uav.sprayStatus.activeIndex) {
                // Index 0 runs no spray checks. Index 1 is checked only when spray is not ignored
                // and not in the emulator. Index 2 is checked whenever this block runs. Other
                // indexes are skipped here.
                0 -> {
                }
                1 -> {
                    if (!FeatureFlags.operationIgnoreSpray.value && !FeatureFlags.emulator.value) {
                        val sprayStatus = uav.sprayStatus
                        // 检查喷洒系统连接和错误状态 检查容器是否空容器
                        val sprayLogs = uav.operationLog.getPage(6, 3)
                        if (!sprayLogs.isEmpty()) {
                            val log = sprayLogs[0]
                            throw MissionException(10801, log.message)
                        }
                        if (sprayStatus.isFlag1Clear) {
                            throw MissionException(10802, StringResProvider.getString(StringResources.operation_self_check_spray_spread_offline))
                        }
                        // 检查起飞容量
                        if (runRestMod && sprayStatus.startedAt <= UavStatusFormatter.getMaxCapacity(uav)) {
                            // Fails when `startedAt` is at or below `getMaxCapacity(uav)`; equal
                            // values fail.
                            throw MissionException(10803, StringResProvider.getString(StringResources.operation_self_check_spray_empty_container))
                        }
                    }
                }
                2 -> {
                    // 撒播系统
                    val sprayStatus = uav.sprayStatus
                    val sprayLogs = uav.operationLog.getPage(6, 3)
                    if (!sprayLogs.isEmpty()) {
                        val log = sprayLogs[0]
                        throw MissionException(10801, log.message)
                    }
                    if (sprayStatus.isFlag1Clear) {
                        throw MissionException(10802, StringResProvider.getString(StringResources.operation_self_check_spread_spread_offline))
                    }
                    if (sprayStatus.isFlag8Clear) {
                        throw MissionException(10804, StringResProvider.getString(StringResources.operation_self_check_spread_material_offline))
                    }
                }
            }
            // Runs only for grid routes: the sensor log first, then the radar modules reported in
            // `radarStatus`.
            if (config.isGrid) {
                val sensorLogs = uav.operationLog.getPage(5, 2)
                if (!sensorLogs.isEmpty()) {
                    val log = sensorLogs[0]
                    throw MissionException(10701, log.message)
                }
                // 避障设备正常
                val rs = uav.radarStatus
                val modules = rs.modules
                // An empty module list is treated as the radar being offline.
                if (modules.isEmpty()) {
                    throw MissionException(10703, StringResProvider.getString(StringResources.operation_self_check_radar_offline))
                }
                // Only the module with id 1 is inspected: status 0 fails with 10703, status 2
                // fails with 10704, and any other status passes. A non-empty list without id 1
                // passes.
                for (module in modules) {
                    if (module.id == 1) {
                        if (module.status == 0) {
                            throw MissionException(10703, StringResProvider.getString(StringResources.operation_self_check_radar_offline))
                        } else if (module.status == 2) {
                            throw MissionException(10704, StringResProvider.getString(StringResources.operation_self_check_radar_updating))
                        }
                    }
                }
            }
        }

        // Runs regardless of `runRestMod` and the emulator flag.
        if (uav.controllerStatus.compassStatus == 3) {
            throw MissionException(10901, StringResProvider.getString(StringResources.operation_self_check_rc))
        }

        p.setProgress(100)
        publishProgress(MissionLauncher.Progress(0, p))

        // Stage 20 marks the end of the checks; `runCountdown` later publishes stage 50 and
        // `startMission` stage 100.
        publishProgress(MissionLauncher.Progress(20, SalfOverProgress()))
        Thread.sleep(500)
    }

    /**
     * Fails with 80102 when the mission label is empty. Otherwise the label is converted with
     * `HexUtils.hexToBytes` to form the mission id. The command is sent with a 1.2-second timeout
     * and 3 retries. Success needs a successful result and a `TpsMissionControlResult` with status
     * 1, which is recorded through `MissionLogger`. An unsuccessful result or null data gives
     * 80201; when the result is unsuccessful, its code is added in parentheses.
     */
    @Throws(MissionException::class)
    fun resumeTpsMission(
        uav: Uav,
        session: Session,
        currentTimeMills: Long
    ) {
        try {
            val missionId = uav.missionStatus.label
            if (missionId.length == 0) {
                throw MissionException(80102, StringResProvider.getString(StringResources.operation_mission_status_error))
            }

            val param = TpsMissionResumeParam()
            param.setMode(2)
            val iD = HexUtils.hexToBytes(missionId)
            param.setMissionId(iD)
            // The sequence number is the phone clock in whole seconds; for example, 12345678 ms
            // becomes 12345. `currentTimeMills` is the aircraft time from `syncSystemTime`.
            param.setMissionSeq((System.currentTimeMillis() / 1000).toLong())
            param.setTimestamp(currentTimeMills)
            param.setTimeout(10000L)
            val command = Commands.tps.resumeMission(param)
            val sessionCommand = IotCommands.send("TPS", command)
            val request = CommandRequest(sessionCommand)
            val address = uav.license
            val result =
                    session.request(request).timeout(1200).retries(3).address(address).execute()
            if (!result.isSuccess) {
                throw MissionException(
                        80201,
                        StringResProvider.getString(StringResources.operation_route_system_reset_fail) + "(" + result.code + ")"
                )
            }

            // A status other than 1 fails with 80301, and its message comes from `ErrorMessages`
            // for that status.
            val missionControl = result.data as TpsMissionControlResult?
            if (missionControl != null) {
                if (missionControl.status != 1) {
                    throw MissionException(
                            80301,
                            ErrorMessages.getErrorMessage(missionControl.status)
                    )
                }
                MissionLogger.recordDeviceSuccess(uav, 4, null)
            } else {
                throw MissionException(80201, StringResProvider.getString(StringResources.operation_route_system_reset_fail))
            }
        } catch (e: Exception) {
            // Every exception is recorded before deciding whether to rethrow, including the
            // timeout that is swallowed below.
            MissionLogger.recordError(uav, 4, e, null)
            if (e is MissionException) {
                throw e
            }
            // 无回复也当作成功
            if (e is CommandTimeoutException)
                // On a timeout the method returns normally, so `startMission` goes on to
                // `waitMissionResume`, which decides success from status polling. Any other
                // non-mission exception becomes 80301.
                e.printStackTrace()
            else
                throw MissionException(80301, StringResProvider.getString(StringResources.operation_route_system_reset_fail))
        }

    }

    /**
     * Follows the same steps as `setSprayMode` but sends 3 and uses codes 50601, 50603 and 50604.
     * The error text appends "code" followed by the result code or status; when the data is null,
     * the string "null" is appended.
     */
    fun stopSpray(uav: Uav, session: Session) {
        try {
            val command = Commands.spray.setSprayingEnabled(3)
            val sessionCommand = IotCommands.send("SPRAY_SPREAD", command)
            val request = CommandRequest(sessionCommand)
            val addr = uav.license
            val result = session.request(request).timeout(1500).address(addr).execute()
            if (!result.isSuccess) {
                throw MissionException(
                        50601,
                        StringResProvider.getString(StringResources.operation_route_system_reset_fail) + "code" + result.code
                )
            }
            val sprayCommandResult = result.data as SprayCommandResult?
            if (sprayCommandResult != null) {
                if (sprayCommandResult.status == 1) {

                } else {
                    throw MissionException(
                            50603,
                            StringResProvider.getString(StringResources.operation_route_system_reset_fail) + "code" + (result.data as SprayCommandResult?)?.status
                    )
                }
            } else {
                throw MissionException(
                        50603,
                        StringResProvider.getString(StringResources.operation_route_system_reset_fail) + "code" + (result.data as SprayCommandResult?)?.status
                )
            }
            Logger.logLongDebug("MissionLauncher", "setSprayMode:$result")
        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw MissionException(50604, StringResProvider.getString(StringResources.operation_route_system_reset_fail))
            }
            throw e
        }
    }


    /**
     * Builds `SprayRouteParam` from the route's avoidance settings: droplet from `maxTime`,
     * underflow from `maxCount`, and a dosage base of `maxDistance` × 2. If the route is missing,
     * it throws `XAException` 80101, which the catch passes through unchanged. Failures: an
     * unsuccessful result or null data gives 50701, a status other than 1 gives 50702, and a
     * timeout gives 50703. Other exceptions propagate unchanged.
     */
    @Throws(XAException::class)
    fun setSprayRoute(uav: Uav, session: Session) {
        try {
            val route = uav.missionStatus.route
                    ?: throw XAException(80101, StringResProvider.getString(StringResources.operation_mission_resume_fail))
            val config = route.config
            val spd = config.speed
            val droplet = config.avoidance.maxTime
            val underflow = config.avoidance.maxCount
            val dosage = config.avoidance.maxDistance * 2
            // The flow is scaled by 1000/667 and truncated. For example, a flow of 3 gives
            // 3000/667 ≈ 4.497, stored as dosage 4.
            val dosageInt =
                FlowCalculator.calcFlow(dosage, config.speed, config.spacing) * 1000 / 667
            val command =         Commands.spray.setRoute(SprayRouteParam().apply {
                subMode = 0

                this.dosage = dosageInt.toLong()
                // Speed is scaled by 100 and truncated; for example, 5.5 becomes a span of 550.
                this.span = (spd * 100).toLong()
                this.droplet = droplet
                this.underflow = underflow.toLong()
            })
            val sessionCommand = IotCommands.send("SPRAY_SPREAD", command)
            val request = CommandRequest(sessionCommand)
            val address = uav.license
            // The request asks for an acknowledgement and allows up to 5 retries, unlike the
            // enable and disable commands.
            val result =
                session.request(request).timeout(1500).ack(true).retries(5).address(address)
                    .execute()
            Logger.logLongDebug("MissionLauncher", "setSprayMode:$result")
            if (!result.isSuccess) {
                throw MissionException(
                    50701,
                    StringResProvider.getString(StringResources.operation_spary_set_route_fail) + "(" + result.code + ")"
                )
            }
            val sprayRouteResult = result.data as SprayCommandResult?
            if (sprayRouteResult != null) {
                if (sprayRouteResult.status == 1) {

                } else {
                    throw MissionException(
                        50702,
                        StringResProvider.getString(StringResources.operation_spary_set_route_fail) + "," +
                                "code" + sprayRouteResult.status
                    )
                }
            } else {
                throw MissionException(50701, StringResProvider.getString(StringResources.operation_spary_set_route_fail))
            }
        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw MissionException(50703, StringResProvider.getString(StringResources.operation_spary_set_route_fail))
            }
            throw e
        }

    }


    /**
     * Used when `activeIndex` is 2. It sends the same route command with the same error handling
     * and codes as `setSprayRoute`, but takes its values from the route's retreat settings:
     * droplet from `minTime`, underflow from `retryCount`, and a dosage base of `minDistance` × 2.
     * Its messages come from the route-parameter failure string.
     */
    @Throws(XAException::class)
    fun setSprayRouteParam(uav: Uav, session: Session) {

        try {
            val route = uav.missionStatus.route
                    ?: throw XAException(80101, StringResProvider.getString(StringResources.operation_mission_resume_fail))
            val config = route.config
            val spd = config.speed
            val droplet = config.retreat.minTime
            val underflow = config.retreat.retryCount
            val dosage = config.retreat.minDistance * 2

            val dosageInt =
                FlowCalculator.calcFlow(dosage, config.speed, config.spacing) * 1000 / 667
            val command =         Commands.spray.setRoute(SprayRouteParam().apply {
                subMode = 0

                this.dosage = dosageInt.toLong()
                this.span = (spd * 100).toLong()
                this.droplet = droplet
                this.underflow = underflow.toLong()
            })
            val sessionCommand = IotCommands.send("SPRAY_SPREAD", command)
            val request = CommandRequest(sessionCommand)
            val address = uav.license
            val result =
                session.request(request).timeout(1500).ack(true).retries(5).address(address)
                    .execute()
            Logger.logLongDebug("MissionLauncher", "setSprayMode:$result")
            if (!result.isSuccess) {
                throw MissionException(
                    50701,
                    StringResProvider.getString(StringResources.operation_spray_system_set_route_param_fail) + "(" + result.code + ")"
                )
            }
            val sprayRouteResult = result.data as SprayCommandResult?
            if (sprayRouteResult != null) {
                if (sprayRouteResult.status == 1) {

                } else {
                    throw MissionException(
                        50702,
                        StringResProvider.getString(StringResources.operation_spray_system_set_route_param_fail) + "," +
                                "code" + sprayRouteResult.status
                    )
                }
            } else {
                throw MissionException(50701, StringResProvider.getString(StringResources.operation_spray_system_set_route_param_fail))
            }
        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw MissionException(50703, StringResProvider.getString(StringResources.operation_spray_system_set_route_param_fail))
            }
            throw e
        }
    }

}
