/*
 * Launches a prepared mission on one aircraft as a background task and returns true once the
 * aircraft confirms the start. compute runs the steps in a fixed order: session check, pre-flight
 * checks, upload of every mission part, saving a mission record, a countdown and the start
 * command. Any exception stops the remaining steps. Progress goes out as Progress values whose
 * first number marks the stage (0 for checks and upload, 20 when checks finish, 50 for the
 * countdown, 100 for the start) and whose reporter carries the detail. The saved record's status
 * is then changed by updateRecordStatus as the start command and device polling resolve, and the
 * record is deleted again if startMission fails.
 */
package com.ralranix.agri.v4.operation.mission.launcher

import app.account.session.SessionManager2
import app.core.SharedPrefs
import app.dsm.task.CancellableTask
import app.dsm.task.CreateRouteStep
import app.device.model.Uav
import app.iot.session.CommandRequest
import app.mission.path.Mission2 as Mission
import app.mission.records.MissionRecordMapper.instance as MissionRecordMapper
import app.mission.records.MissionRecordRepository
import app.mission.repo.MissionRepository
import app.mission.status.ErrorMessages.INSTANCE as MissionStatusMessages
import app.mission.status.progress.CheckSalfProgress
import app.mission.status.progress.EmptyProgress
import app.mission.status.progress.ProgressReporter
import app.mission.status.progress.SalfOverProgress
import app.mission.status.progress.StartActionProgress
import app.mission.status.progress.StartCountdownProgress
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.nofly.NoFlyManager.INSTANCE as NoFlyManager
import app.nofly.NoFlyConfig
import app.operation.geometry.IpAddress
import app.operation.geometry.PolygonUtils
import app.operation.geometry.StringResProvider
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.task.BackgroundTask
import app.uav.device.state.UavStatusFormatter.INSTANCE as UavStatusFormatter
import app.util5.HexUtils
import app.util5.Logger.instance as Logger
import app.mission.MissionLogger.INSTANCE as MissionLogger
import app.config.ConfigConstants.INSTANCE as ConfigConstants
import app.flag.FeatureFlags.INSTANCE as FeatureFlags
import f.n.b.c.d.s.deploy.DeployTask
import f.n.b.c.d.s.deploy.RouteUploadTask
import f.n.b.c.d.s.deploy.GoHomeParamTask
import f.n.b.c.d.s.deploy.TerrainEnableTask
import f.n.b.c.d.s.deploy.TerrainParamTask
import f.n.b.c.d.s.deploy.MissionDeployContext
import geo.spherical.SphericalGeo
import f.n.j.transport.Session
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.deploy.MissionFieldDeployer
import com.ralranix.agri.v4.operation.mission.deploy.SprayDeployer
import com.ralranix.agri.v4.operation.mission.deploy.SprayFieldDeployer
import com.ralranix.agri.v4.operation.mission.deploy.SprayPrescriptionDeployer
import com.ralranix.agri.v4.operation.mission.deploy.SpreadDeployer
import com.ralranix.agri.v4.operation.mission.deploy.TpsMissionDeployer
import com.ralranix.agri.v4.operation.mission.dsm.deploy.NavMissionDeployer
import com.ralranix.agri.v4.operation.mission.launcher.exception.ExpiredTrafficDataException
import com.ralranix.agri.v4.operation.mission.launcher.exception.LowTrafficDataException
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.agri.v4.operation.mission.launcher.exception.NoFlyAreaException
import com.ralranix.agri.v4.operation.mission.launcher.exception.NotEnoughTrafficDataException
import com.ralranix.http.exception.HttpException
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.tps.model.TpsMissionControlResult
import com.ralranix.session.protocol.tps.model.TpsMissionStartParam
import com.ralranix.session.protocol.tps.model.TpsSystemTime
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import com.ralranix.support.geo.LatLng
import java.io.IOException
import kotlin.math.abs

/**
 * compute either returns true or throws one of its declared exceptions. The uav and mission passed
 * in are read by every step, and the upload steps share them through MissionDeployContext.
 */
class MissionLauncher(private val uav: Uav, private val mission: Mission) :
    BackgroundTask<MissionLauncher.Progress, Boolean>() {

    /**
     * Keeps the MissionFieldDeployer run by uploadMission. A local val of the same name in
     * uploadMission does not overwrite it.
     */
    private var fieldDeployer: DeployTask? = null
    private var routeDeployer: DeployTask? = null
    /**
     * Holds the GoHomeParamTask step, despite the field's name.
     */
    private var cropDeployer: DeployTask? = null
    private var tpsDeployer: DeployTask? = null
    private var spreadOrSprayDeployer: DeployTask? = null
    /**
     * Set only when checkNavMission decides a nav upload is needed. It is the only deployer that
     * cancel() stops directly.
     */
    private var navDeployer: CancellableTask? = null

    /**
     * Mission records are keyed by mission.name, both here and in progressStore.
     */
    private val recordRepo: MissionRecordRepository = MissionRecordRepository.companion.instance
    /**
     * Holds the saved mission, whose status updateRecordStatus changes alongside the record.
     */
    private val progressStore: MissionRepository = MissionRepository.companion.instance

    @Throws(
        ExpiredTrafficDataException::class,
        LowTrafficDataException::class,
        MissionException::class,
        NoFlyAreaException::class,
        NotEnoughTrafficDataException::class,
        HttpException::class,
        IOException::class,
        InterruptedException::class
    )
    /**
     * A missing session and a disconnected one both fail with code 1000 before any check runs.
     * Checks come before the upload, so nothing is sent to the aircraft when a check fails. The
     * record is saved only after a complete upload. Only failures inside startMission remove the
     * record again; the original exception is rethrown afterwards.
     */
    override fun compute(): Boolean {
        val manager = ServiceRegistry.sessionManager
        val session: Session = manager.session ?: throw MissionException(
            1000,
            StringResProvider.getString(StringResources.operation_session_error)
        )
        if (!session.isConnected) {
            throw MissionException(
                1000,
                StringResProvider.getString(StringResources.operation_session_error)
            )
        }
        checkPreconditions(session, uav, mission)
        uploadMission()
        saveMissionRecord()
        countdown()
        // The aircraft is marked active before the start command is sent. The catch below does not
        // reset this flag.
        uav.missionStatus.setActive(true)
        try {
            startMission(session)
        } catch (e: Exception) {
            removeMissionRecord()
            throw e
        }
        return true
    }

    /**
     * Other deployers get no cancel call here. Their step finishes, and the sequence continues
     * until a later isRunning check stops it.
     */
    override fun cancel() {
        navDeployer?.cancel()
        super.cancel()
    }

    /**
     * Each step's callback maps its own (progress, max) into a fixed slice of one 0–100 bar using
     * integer division. Example: route upload at 1 of 3 gives 1*10/3 + 30 = 33.
     */
    @Throws(MissionException::class, HttpException::class, IOException::class, InterruptedException::class)
    private fun uploadMission() {
        val reporter = EmptyProgress()
        reporter.setProgress(0)
        publishProgress(Progress(0, reporter))
        val context = MissionDeployContext(uav, mission)
        // The field step spans 0–10 when checkNavMission ran a nav upload, and 0–20 otherwise.
        // Example: with factor 20, progress 3 of 6 reports 10.
        var factor = 10
        if (!checkNavMission(uav, reporter)) {
            factor = 10 + 10
        }
        // In emulator mode the field, terrain, spray and spread steps are skipped. Route, go-home
        // and TPS uploads always run.
        if (!FeatureFlags.emulator.value!!) {
            fieldDeployer = MissionFieldDeployer(
                context
            ) { progress, max ->
                reporter.setProgress(progress * factor / max)
                publishProgress(
                    Progress(0, reporter)
                )
            }
            fieldDeployer!!.execute2()
        }
        if (!FeatureFlags.emulator.value!!) {
            // Both terrain steps report into the same 20–30 slice, so the bar restarts at 20 for
            // the second one.
            TerrainParamTask(context) { progress, max ->
                reporter.setProgress(progress * 10 / max + 20)
                publishProgress(Progress(0, reporter))
            }.execute2()
            TerrainEnableTask(context) { progress, max ->
                reporter.setProgress(progress * 10 / max + 20)
                publishProgress(Progress(0, reporter))
            }.execute2()
        }
        routeDeployer =
            RouteUploadTask(context) { progress, max ->
                reporter.setProgress(progress * 10 / max + 30)
                publishProgress(Progress(0, reporter))
            }
        routeDeployer!!.execute2()
        cropDeployer =
            GoHomeParamTask(context) { progress, max ->
                reporter.setProgress(progress * 10 / max + 40)
                publishProgress(Progress(0, reporter))
            }
        cropDeployer!!.execute2()
        // The TPS step covers 50–70. Nothing reports in 70–80, so the bar jumps to 80 when
        // spraying starts.
        tpsDeployer =
            TpsMissionDeployer(context) { progress, max ->
                reporter.setProgress(progress * 20 / max + 50)
                publishProgress(Progress(0, reporter))
            }
        tpsDeployer!!.execute2()
        if (!FeatureFlags.operationIgnoreSpray.value!! && !FeatureFlags.emulator.value!!) {
            // activeIndex 2 selects the spread upload; every other value uses the spray upload.
            spreadOrSprayDeployer = if (uav.sprayStatus.activeIndex == 2) {
                SpreadDeployer(context) { progress, max ->
                    reporter.setProgress(progress * 5 / max + 80)
                    publishProgress(Progress(0, reporter))
                }
            } else {
                SprayDeployer(context) { progress, max ->
                    reporter.setProgress(progress * 5 / max + 80)
                    publishProgress(Progress(0, reporter))
                }
            }
            spreadOrSprayDeployer!!.execute2()
            // This local shadows the fieldDeployer field, which keeps the MissionFieldDeployer.
            val fieldDeployer = SprayFieldDeployer(context) { progress, max ->
                reporter.setProgress(progress * 5 / max + 85)
                publishProgress(Progress(0, reporter))
            }
            // When endTime equals 1, the spray field and prescription uploads are built but not
            // run. removeMissionRecord tests the same condition.
            if (context.mission.endTime != 1L) {
                fieldDeployer.execute2()
            }
            // A prescription is uploaded only when the config snapshot is ready. It reports into
            // 95–100, leaving 90–95 unused.
            if (context.mission.config.snapshot.isReady) {
                val prescriptionDeployer = SprayPrescriptionDeployer(
                    context
                ) { progress, max ->
                    reporter.setProgress(progress * 5 / max + 95)
                    publishProgress(Progress(0, reporter))
                }
                if (context.mission.endTime != 1L) {
                    prescriptionDeployer.execute2()
                }
            }
        }
        // Forces the bar to 100 whatever steps were skipped.
        reporter.setProgress(100)
        publishProgress(Progress(0, reporter))
    }

    /**
     * Returns true only after NavMissionDeployer has run. That tells uploadMission to narrow the
     * field step to 0–10. Open configs skip the nav upload entirely.
     */
    @Throws(MissionException::class, HttpException::class, IOException::class, InterruptedException::class)
    private fun checkNavMission(uav: Uav, reporter: ProgressReporter): Boolean {
        val context = MissionDeployContext(uav, mission)
        if (!mission.config.isClosed) {
            return false
        }
        // These hold the last (current, total) reported by CreateRouteStep. If its callback never
        // fires, both stay 0, compare equal, and no nav upload happens.
        val progressArr = intArrayOf(0)
        val totalArr = intArrayOf(0)
        try {
            CreateRouteStep(
                context
            ) { current, total ->
                progressArr[0] = current
                totalArr[0] = total
            }.execute2()
            // A finished route step skips the nav upload. Example: a last report of (5, 5) returns
            // false, while (3, 5) goes on to NavMissionDeployer.
            if (progressArr[0] == totalArr[0]) {
                return false
            }
        } catch (e: MissionException) {
            // Error 90005 is tolerated and falls through to the nav upload. Any other
            // MissionException aborts the launch.
            if (e.code != 90005) {
                throw e
            }
        }
        navDeployer = NavMissionDeployer(
            context
        ) { current, goal ->
            reporter.setProgress(current * 10 / goal)
            publishProgress(Progress(0, reporter))
        }
        navDeployer!!.execute2()
        return true
    }

    /**
     * Polls the aircraft's mission status up to 100 times, 500 ms apart, which is about 50
     * seconds. It returns as soon as any listed lastUpdate or startTime value appears.
     * Cancellation ends the loop early and also leads to error 80302.
     */
    @Throws(MissionException::class, InterruptedException::class)
    private fun waitUntilMissionStarted(uav: Uav, session: Session?) {
        var started = false
        var remaining = 100
        while (remaining > 0 && isRunning) {
            val status = uav.missionStatus
            if (status.lastUpdate == 4105L || status.lastUpdate == 4096L || status.startTime == 2L || status.startTime == 12L || status.startTime == 10L) {
                started = true
                break
            }
            remaining--
            Thread.sleep(500)
        }
        if (!started) {
            throw MissionException(
                80302,
                StringResProvider.getString(StringResources.operation_mission_start_fail)
            )
        }
    }

    @Throws(MissionException::class)
    private fun checkDsmRestart(factor: Boolean, lng: LatLng, mission: Mission) {
        val config = mission.config
        if (!config.isClosed || config.points.isEmpty()) {
            return
        }
        val inside = PolygonUtils.containsPoint(lng, config.points.map { LatLng(it) })
        if (!inside || factor) {
            throw MissionException(
                80307,
                StringResProvider.getString(StringResources.operation_dsm_need_restart)
            )
        }
    }

    @Throws(InterruptedException::class)
    private fun countdown() {
        val progress = StartCountdownProgress()
        progress.setProgress(0)
        publishProgress(Progress(50, progress))
        var i = 1
        do {
            val next = i + 1
            Thread.sleep(1000)
            progress.setProgress(i)
            publishProgress(Progress(50, progress))
            if (next > 3) {
                return
            }
            i = next
        } while (true)
    }

    @Throws(
        ExpiredTrafficDataException::class,
        LowTrafficDataException::class,
        MissionException::class,
        NoFlyAreaException::class,
        NotEnoughTrafficDataException::class,
        InterruptedException::class
    )
    /**
     * Runs the checks in order, and the first failure throws. Each failure carries a numeric code
     * and a localized message. Messages taken from uav.operationLog pages use the first entry's
     * text instead. Progress advances 0, 20, 40, 60, 80, 100 between groups, with short sleeps so
     * each stage is shown.
     */
    private fun checkPreconditions(session: Session?, uav: Uav, mission: Mission) {
        val checkingEvent = CheckSalfProgress()
        checkingEvent.setProgress(0)
        publishProgress(Progress(0, checkingEvent))
        Thread.sleep(500)
        val aircraftCenter = uav.controllerStatus
        val lat = aircraftCenter.groundSpeed
        val lng = aircraftCenter.verticalSpeed
        // This position, taken from controllerStatus, is the aircraft point used by the no-fly,
        // distance, vision and moved checks below.
        val latLng = LatLng(lat, lng)
        val noFlyManager = NoFlyManager.getManager()
        // The point, boundary, corridor and area path are all tested against the same default
        // radius and fail with the same code 11001. The first unsafe one wins.
        if (!noFlyManager.checkPoint(latLng.latitude, latLng.longitude, NoFlyConfig.INSTANCE.defaultRadius).safe) {
            throw NoFlyAreaException(
                11001,
                StringResProvider.getString(StringResources.operation_no_fly_area_no_work)
            )
        } else if (!noFlyManager.checkLine(mission.config.boundary.toLatLngList(), NoFlyConfig.INSTANCE.defaultRadius).safe) {
            throw NoFlyAreaException(
                11001,
                StringResProvider.getString(StringResources.operation_no_fly_area_no_work)
            )
        } else if (!noFlyManager.checkLine(mission.config.corridor.toLatLngList(), NoFlyConfig.INSTANCE.defaultRadius).safe) {
            throw NoFlyAreaException(
                11001,
                StringResProvider.getString(StringResources.operation_no_fly_area_no_work)
            )
        } else if (!noFlyManager.checkLine(mission.areas.map { LatLng(it.latitude, it.longitude) }.toList(), NoFlyConfig.INSTANCE.defaultRadius).safe) {
            throw NoFlyAreaException(
                11001,
                StringResProvider.getString(StringResources.operation_no_fly_area_no_work)
            )
        } else if (mission.areas.isEmpty()) {
            throw MissionException(
                11002,
                StringResProvider.getString(StringResources.operation_route_mission_error)
            )
        } else {
            val distance =
                SphericalGeo.distance(latLng, LatLng(mission.areas[0].latitude, mission.areas[0].longitude))
            // Only the first area point is measured against ConfigConstants.maxDistance.
            if (distance > ConfigConstants.maxDistance) {
                throw MissionException(
                    11002,
                    StringResProvider.getString(StringResources.operation_task_to_far)
                )
            }
            val ignoreVisionDistance = FeatureFlags.operationIgnoreVisionDistance.value!!
            if (!ignoreVisionDistance) {
                val location = ServiceRegistry.locationManager.lastLocation
                // An operator location with either coordinate within 1e-5 of zero counts as having
                // no fix. This is tested before the distance is measured.
                if (abs(location.latitude) < 1.0E-5 || abs(location.longitude) < 1.0E-5) {
                    throw MissionException(
                        10101,
                        StringResProvider.getString(StringResources.operation_photo_loc_error)
                    )
                }
                // A two-point path, so its length is the direct distance between aircraft and
                // operator. Above 2000 it fails with 10102.
                val dist = SphericalGeo.pathLength(
                    listOf(
                        latLng,
                        LatLng(location.latitude, location.longitude)
                    )
                )
                if (dist > 2000.0) {
                    throw MissionException(
                        10102,
                        StringResProvider.getString(StringResources.operation_check_beyond_operator_vision)
                    )
                }
            }
            checkingEvent.setProgress(20)
            publishProgress(Progress(0, checkingEvent))
            Thread.sleep(100)
            val ignoreTraffic = FeatureFlags.operationIgnoreTraffic.value!!
            // Traffic states are tested from most to least severe. Data that is under 200 Kb but
            // recently updated passes the third test and can still fail the under 20 Kb test.
            if (!ignoreTraffic && !FeatureFlags.emulator.value!!) {
                val entry = uav.trafficStatus
                if (entry.isStale) {
                    throw MissionException(
                        10201,
                        StringResProvider.getString(StringResources.operation_self_check_traffic_none_data)
                    )
                } else if (entry.isDeadlinePassed) {
                    throw ExpiredTrafficDataException(
                        10202,
                        StringResProvider.getString(StringResources.operation_self_check_traffic_expired)
                    )
                } else if (entry.isSmallerThan200Kb && !entry.isRecentlyUpdated) {
                    throw LowTrafficDataException(
                        10203,
                        StringResProvider.getString(StringResources.operation_self_check_traffic_not_enough)
                    )
                } else if (entry.isSmallerThan20Kb) {
                    throw NotEnoughTrafficDataException(
                        10204,
                        StringResProvider.getString(StringResources.operation_self_check_traffic_empty)
                    )
                }
            }
            checkingEvent.setProgress(40)
            publishProgress(Progress(0, checkingEvent))
            Thread.sleep(100)
            val config = mission.config
            val check = !FeatureFlags.operationIgnoreModuleCheck.value!!
            if (check) {
                // With module checks on, the entry under this key must exist. The required version
                // is then compared with its ipAddress, both converted through
                // IpAddress.parse(...).toLong(). A required value greater than the installed one
                // fails with 60502.
                val state = uav.getControlState().get("com.xa.app.tps")
                    ?: throw MissionException(
                        60501,
                        StringResProvider.getString(StringResources.operation_tps_mission_version_lack)
                    )
                if (IpAddress.parse(ConfigConstants.version)
                        .toLong() > IpAddress.parse(state.ipAddress)
                        .toLong()
                ) {
                    throw MissionException(
                        60502,
                        StringResProvider.getString(StringResources.operation_tps_mission_version_low)
                    )
                }
            }
            // Everything in this block is skipped when module checks are off or in emulator mode.
            // The compass check further down still runs in both cases.
            if (check && !FeatureFlags.emulator.value!!) {
                var events = uav.operationLog.getPage(4, 2)
                if (events.isNotEmpty()) {
                    val msg = events[0].message
                    throw MissionException(10401, msg)
                }
                events = uav.operationLog.getPage(1, 2)
                if (events.isNotEmpty()) {
                    val msg = events[0].message
                    throw MissionException(10301, msg)
                }
                // Values below 30.0 fail. 30.0 itself passes.
                if (uav.batteryStatus.latitude < 30.0) {
                    throw MissionException(
                        10302,
                        StringResProvider.getString(StringResources.operation_self_check_battery_low)
                    )
                }
                checkingEvent.setProgress(60)
                publishProgress(Progress(0, checkingEvent))
                Thread.sleep(100)
                events = uav.operationLog.getPage(3, 2)
                if (events.isNotEmpty()) {
                    val msg = events[0].message
                    throw MissionException(10501, msg)
                }
                if (!aircraftCenter.isLanded) {
                    throw MissionException(
                        10503,
                        StringResProvider.getString(StringResources.operation_self_check_gnss_no_rtk)
                    )
                }
                // Fix types 0–5 fail, and 6 or above passes. rtkStatus values up to 10 pass.
                if (aircraftCenter.gpsFixType < 6) {
                    throw MissionException(
                        10502,
                        StringResProvider.getString(StringResources.operation_self_check_gnss_lack_satellite)
                    )
                }
                if (aircraftCenter.rtkStatus > 10) {
                    throw MissionException(
                        10504,
                        StringResProvider.getString(StringResources.operation_self_check_gnss_rtk_time_out)
                    )
                }
                events = uav.operationLog.getPage(2, 2)
                if (events.isNotEmpty()) {
                    val msg = events[0].message
                    throw MissionException(10601, msg)
                }
                checkingEvent.setProgress(80)
                publishProgress(Progress(0, checkingEvent))
                Thread.sleep(100)
                val activeIndex = uav.sprayStatus.activeIndex
                // activeIndex 1 runs the spray checks, and only when spraying is not ignored. 2
                // runs the spread checks. Any other value runs neither.
                if (activeIndex != 1) {
                    if (activeIndex == 2) {
                        val spray = uav.sprayStatus
                        val exceptions = uav.operationLog.getPage(6, 3)
                        if (exceptions.isNotEmpty()) {
                            val msg = exceptions[0].message
                            throw MissionException(10801, msg)
                        }
                        if (spray.isFlag1Clear) {
                            throw MissionException(
                                10802,
                                StringResProvider.getString(StringResources.operation_self_check_spread_spread_offline)
                            )
                        }
                        if (spray.isFlag8Clear) {
                            throw MissionException(
                                10804,
                                StringResProvider.getString(StringResources.operation_self_check_spread_material_offline)
                            )
                        }
                    }
                } else if (!FeatureFlags.operationIgnoreSpray.value!! && !FeatureFlags.emulator.value!!) {
                    val sprayStatus = uav.sprayStatus
                    val events = uav.operationLog.getPage(6, 3)
                    if (events.isNotEmpty()) {
                        val msg = events[0].message
                        throw MissionException(10801, msg)
                    }
                    if (sprayStatus.isFlag1Clear) {
                        throw MissionException(
                            10802,
                            StringResProvider.getString(StringResources.operation_self_check_spray_spread_offline)
                        )
                    }
                    // Fails when startedAt is at or below the capacity that UavStatusFormatter
                    // reports for this aircraft.
                    if (check && sprayStatus.startedAt <= UavStatusFormatter.getMaxCapacity(uav)) {
                        throw MissionException(
                            10803,
                            StringResProvider.getString(StringResources.operation_self_check_spray_empty_container)
                        )
                    }
                }
                if (config.isGrid) {
                    val msg = uav.operationLog.getPage(5, 2)
                    if (msg.isNotEmpty()) {
                        throw MissionException(10701, msg[0].message)
                    }
                    // An empty module list, or module id 1 with status 0, reports the radar as
                    // offline (10703). Status 2 on id 1 fails with 10704. Modules with other ids
                    // are ignored.
                    val modules = uav.radarStatus.modules
                    if (modules.isEmpty()) {
                        throw MissionException(
                            10703,
                            StringResProvider.getString(StringResources.operation_self_check_radar_offline)
                        )
                    }
                    for (module in modules) {
                        if (module.id == 1) {
                            if (module.status == 0) {
                                throw MissionException(
                                    10703,
                                    StringResProvider.getString(StringResources.operation_self_check_radar_offline)
                                )
                            }
                            if (module.status == 2) {
                                throw MissionException(
                                    10704,
                                    StringResProvider.getString(StringResources.operation_self_check_radar_updating)
                                )
                            }
                        }
                    }
                }
            }
            // This runs regardless of the module-check flag.
            if (uav.controllerStatus.compassStatus == 3) {
                throw MissionException(
                    10901,
                    StringResProvider.getString(StringResources.operation_self_check_rc)
                )
            }
            // Distance between the boundary start point and the current aircraft point. Over 1.5,
            // the aircraft counts as moved since the mission was planned.
            val r = SphericalGeo.pathLength(
                listOf(
                    LatLng(
                        mission.config.boundary.startPoint.latitude,
                        mission.config.boundary.startPoint.longitude
                    ), latLng
                )
            )
            // Runs before the 10103 check, so closed configs with points report a move as 80307
            // from checkDsmRestart.
            checkDsmRestart(r > 1.5, latLng, mission)
            if (r > 1.5) {
                throw MissionException(
                    10103,
                    StringResProvider.getString(StringResources.operation_self_check_uav_moved)
                )
            }
            checkingEvent.setProgress(100)
            publishProgress(Progress(0, checkingEvent))
            // After the check stage reaches 100, a SalfOverProgress is published at stage 20 to
            // close the check phase.
            publishProgress(Progress(20, SalfOverProgress()))
            Thread.sleep(500)
        }
    }

    @Throws(MissionException::class)
    private fun sendStartCommand(timestamp: Long, session: Session) {
        try {
            val idx = HexUtils.hexToBytes(mission.name)
            val param = TpsMissionStartParam()
            val seq = System.currentTimeMillis() / 1000
            if (mission.isValid) {
                param.setMissionType(5)
            } else {
                param.setMissionType(1)
            }
            param.setMissionId(idx)
            param.setMissionSeq(seq)
            param.setMissionSource(1)
            param.setTimestamp(timestamp)
            param.setTimeout(20000)
            val address = uav.license
            val command = Commands.tps.startMission(param)
            val frame = IotCommands.send("TPS", command)
            val result = session.request(CommandRequest(frame))
                .retries(0)
                .withTimeout(1000)
                .target(address)
                .execute()
            if (result.isSuccess) {
                val res = result.data as TpsMissionControlResult? ?: throw MissionException(
                    80301,
                    StringResProvider.getString(StringResources.operation_mission_start_fail)
                )
                // A reply other than 1 fails with the message that MissionStatusMessages gives for
                // that status.
                if (res.status != 1) {
                    throw MissionException(80301, MissionStatusMessages.getErrorMessage(res.status))
                }
                // Status 1 is written here once the device reports status 1.
                updateRecordStatus(1)
                MissionLogger.recordDeviceSuccess(uav, 1, null)
            } else {
                // The transport's result code is appended to the message, e.g. "...(7)".
                throw MissionException(
                    80301,
                    StringResProvider.getString(StringResources.operation_mission_start_fail) + "(" + result.code + ")"
                )
            }
        } catch (e: Exception) {
            // Every failure, including MissionExceptions thrown above, is logged and sets the
            // record status to 5. MissionExceptions are rethrown unchanged. Other exceptions
            // become 80301.
            MissionLogger.recordError(uav, 1, e, null)
            updateRecordStatus(5)
            if (e is MissionException) {
                throw e
            } else if (e !is CommandTimeoutException) {
                throw MissionException(
                    80301,
                    StringResProvider.getString(StringResources.operation_mission_start_fail)
                )
            }
            // A CommandTimeoutException is not rethrown, so startMission goes on to poll for the
            // start. If polling confirms it, status 1 overwrites the 5 written above.
            e.printStackTrace()
        }
    }

    @Throws(MissionException::class, InterruptedException::class)
    private fun startMission(session: Session) {
        Thread.sleep(1000)
        if (!isRunning) {
            throw MissionException(
                80401,
                StringResProvider.getString(StringResources.operation_mission_cancel)
            )
        }
        publishProgress(Progress(100, StartActionProgress()))
        val systemTime = fetchTpsSystemTime(uav, session)
        sendStartCommand(systemTime, session)
        waitUntilMissionStarted(uav, session)
        updateRecordStatus(1)
    }

    @Throws(MissionException::class)
    private fun fetchTpsSystemTime(uav: Uav, session: Session): Long {
        try {
            val address = uav.license
            val command = Commands.tps.getSystemTime(0L)
            val frame = IotCommands.send("TPS", command)
            val result = session.request(CommandRequest(frame))
                .retries(0)
                .withTimeout(1000)
                .target(address)
                .execute()
            Logger.logLongDebug("MissionLauncher", "getTPSSystemTime:$result")
            if (result.isSuccess) {
                val time = result.data as TpsSystemTime?
                    ?: throw MissionException(
                        80307,
                        StringResProvider.getString(StringResources.operation_start_fail_time_syn_fail)
                    )
                val systemTime = time.systemTime
                    ?: throw MissionException(
                        80307,
                        StringResProvider.getString(StringResources.operation_start_fail_time_syn_fail)
                    )
                if (systemTime <= 0L) {
                    throw MissionException(
                        80307,
                        StringResProvider.getString(StringResources.operation_start_fail_time_syn_fail)
                    )
                }
                return systemTime
            } else {
                throw MissionException(
                    80307,
                    StringResProvider.getString(StringResources.operation_start_fail_time_syn_fail)
                )
            }
        } catch (e: Exception) {
            if (e is MissionException) {
                throw e
            }
            throw MissionException(
                80307,
                StringResProvider.getString(StringResources.operation_start_fail_time_syn_fail)
            )
        }
    }

    /**
     * Builds the record from the mission, the aircraft and the current user. It stores the closed
     * flag in preferences before inserting the record and saving the mission to progressStore.
     */
    private fun saveMissionRecord() {
        val session = SessionManager2.getInstance()
        val record =
            MissionRecordMapper.buildRecord(mission, uav, session.user)
        reportDigitalImitationOption()
        recordRepo.insertRecord(record)
        progressStore.save(mission)
    }

    /**
     * The record is always deleted. The progressStore entry is deleted only when endTime is not 1,
     * the same case in which uploadMission runs the spray field step.
     */
    private fun removeMissionRecord() {
        recordRepo.deleteRecord(mission.name)
        if (mission.endTime != 1L) {
            progressStore.deleteByGuid(mission.name)
        }
    }

    /**
     * Updates whichever of the two stored copies exists; a missing one is skipped without error.
     * The progressStore copy is written back through insert.
     */
    private fun updateRecordStatus(state: Int) {
        val record = recordRepo.getRecord(mission.name)
        if (record != null) {
            record.setStatus(state)
            recordRepo.updateRecord(record)
        }
        val entry = progressStore.findByGuid(mission.name)
        if (entry != null) {
            entry.setStatus(state)
            progressStore.insert(entry)
        }
    }

    private fun reportDigitalImitationOption() {
        val prefs = SharedPrefs(AppKit.context)
        // Stores whether the mission config is closed under this key, overwriting the previous
        // value.
        prefs.putBoolean("digitalImitation_option", mission.config.isClosed)
    }

    /**
     * progress is the stage value (0, 20, 50 or 100). event is the reporter holding that stage's
     * detail.
     */
    data class Progress(val progress: Int, val event: ProgressReporter)
}
