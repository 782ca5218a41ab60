/*
 * Lets the user edit a mission's entry route and its go-home route on a map, then pushes both to
 * the aircraft over the device session. On creation, initData copies the plan's boundary settings
 * into pathParams and its corridor settings into goHomeParams. It hands the entry options to the
 * route editor overlay and starts calculateOa. calculateOa asks the route-planning API for an
 * obstacle-avoiding path, whose points become the extra points of both routes, reversed for
 * go-home. Each editor change copies anchor, target and inner points into both option sets and
 * runs calculateOa again. Confirming runs updateOutInPath, which sends and stores entry settings
 * before go-home settings, records both, and closes the dialog on success.
 */
package com.ralranix.agri.v4.operation.mission.option

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton

import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.resource.ViewIds
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import app.device.model.Uav
import app.uav.device.state.ModelParams.INSTANCE as ModelParams
import app.timer.StartupTimer
import app.mission.MissionLogger.INSTANCE as MissionLogger
import app.mission.plan.MissionPlanAltA
import app.mission.plan.MissionPlanAltB
import app.mission.MissionConvertersKt.toWayPoint
import app.map.overlay.MapLayerSwitcher.INSTANCE as MapLayerSwitcher
import app.map.overlay2.FlightOverlay
import app.mission.path.LandGeoFence
import app.mission.path.TpsWayPointBuilder
import app.net.api.ApiClients.INSTANCE as ApiClients
import app.util.RouteDistance.INSTANCE as RouteDistance
import spray.mission.model.EntryOptions
import spray.mission.model.GoHomeOptions
import app.map.overlay3.LandOverlay
import app.map.overlay3.RouteEditOverlay
import app.mission.records.MissionRecordWriter
import app.mission.repo.MissionRepository
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import f.n.j.transport.Result2
import f.n.j.transport.Session
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.basecompat.dialog.DialogFactory2
import app.core.EventBusHelper.instance as EventBusHelper
import location.client.LocationChangeListener
import location.client.LocationInfo
import location.client.LocationProvider
import app.map.api.MapContainer
import app.map.api.MapView2
import app.map.api.listener.MapViewListener
import app.map.impl.OsmMapContainer
import app.common.kit.map.impl.state.MapState
import app.map.land.overlay.MyLocationOverlay as DirectionalLocationOverlay
import app.task.Tasks

import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.log.details.EntryOutDetail
import com.ralranix.agri.v4.operation.map.MapTileSourceDialog
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.api.model.OptimizePathBean
import com.ralranix.agri.v4.operation.mission.api.model.OptimizePathParamBean
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.agri.v4.operation.view.ValuePickerFragment
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.nofly.NoFlyMapLayerHelper
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.tps.model.TpsEntryOption
import com.ralranix.session.protocol.tps.model.TpsGoHomeOption
import com.ralranix.session.protocol.tps.model.TpsMissionControlResult
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.geo.LatLng
import com.ralranix.support.geo.LatLngAlt

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lifecycle order matters: onCreate starts the background load, and onViewCreated builds the map
 * container and device overlay. onResume attaches them and onPause detaches them, so mapView and
 * deviceOverlay must be assigned before onResume runs.
 */
class MissionOutInPathOptionDialog : TranslucentDialog(), LocationChangeListener {
    /**
     * Aircraft whose plan is edited. It is read when the load task runs; if it is null then, the
     * load fails, shows a page error toast and closes the dialog.
     */
    var uav: Uav? = null
    private lateinit var mapView: MapContainer
    /**
     * Assigned in onCreate from ServiceRegistry. Used for the location listener and for centring
     * on the phone's last position.
     */
    private lateinit var locationManager: LocationProvider
    private lateinit var deviceOverlay: FlightOverlay
    /**
     * Created in onViewCreated and null until then, so the overlay-manager calls reach it through
     * ?.let.
     */
    private var myLocationOverlay: DirectionalLocationOverlay? = null
    private var noFlyHelper: NoFlyMapLayerHelper? = null
    /**
     * Shows the aircraft's current route. onUIChange refreshes it on every StartupTimer event.
     */
    private val missionStateOverlay = LandOverlay()
    /**
     * Editable route overlay. After loading it receives pathParams and fieldModel, and it reports
     * edits through the setOnChanged callback registered in onViewCreated.
     */
    private val pathEditor: RouteEditOverlay = RouteEditOverlay()

    /**
     * Entry route being edited: anchor is the start, points are the inner points, target is the
     * end, and extraPoints hold the optimised path.
     */
    private var pathParams: EntryOptions = EntryOptions()
    /**
     * Go-home route. copyGoHomeParams and calculateOa keep it in step with pathParams, with its
     * inner and extra points in reverse order.
     */
    private var goHomeParams: GoHomeOptions = GoHomeOptions()
    /**
     * Geofence built from the plan's first land in initData and handed to the route editor.
     */
    private var fieldModel: LandGeoFence = LandGeoFence()
    /**
     * Set when initData succeeds. onViewCreated checks it, so the height and speed pickers are
     * created once both the data and the view exist, whichever arrives last.
     */
    private var paramsLoaded = false

    /**
     * Requests an obstacle-avoiding path for the first land of the aircraft's route on a
     * background task and stores the returned points as extra points of both routes. It runs after
     * loading and after every route edit.
     */
    private fun calculateOa() {
        Tasks
                .create {
                    // A missing aircraft, route or land aborts the task with codes 1001, 1002 or
                    // 1003 before any request is sent.
                    val device = uav ?: throw XAException(
                            1001,
                            StringResProvider.getString(StringResources.operation_calculate_oa_fail)
                    )
                    val api = ApiClients.getRoutePlanApi()

                    // 从设备状态中获取路线
                    val route = device.missionStatus.route
                            ?: throw XAException(
                                    1002,
                                    StringResProvider.getString(StringResources.operation_load_page_error)
                            )

                    val fields = route.lands
                    val planConfig = route.config

                    if (fields.isEmpty()) {
                        throw XAException(
                                1003,
                                StringResProvider.getString(StringResources.operation_load_page_error)
                        )
                    }

                    // 只处理第一个作业区域
                    val field = fields[0]

                    // A land with no boundary yields an empty list, so the success action clears
                    // the extra points of both routes without calling the API.
                    if (field.bounds.isEmpty()) {
                        return@create ArrayList<OptimizePathBean.Point>()
                    }

                    // 构建优化参数对象
                    val optimizeParam = OptimizePathParamBean()

                    // 设置安全距离
                    optimizeParam.setObstacle_safe_distance(planConfig.overlap)
                    // Both safety distances come from the plan config (overlap for obstacles,
                    // cornerRadius for bounds). initData feeds the same two values into fieldModel
                    // as obstacleBuffer and safeDistance.
                    optimizeParam.setBounds_safe_distance(planConfig.cornerRadius)

                    // 转换障碍物数据
                    optimizeParam.setObstacles(
                            field.obstacles.map { obstacle ->
                                OptimizePathParamBean.Polygon().apply {
                                    // Each obstacle polygon becomes a request polygon with
                                    // latitude and longitude copied per point; altitude is not
                                    // carried.
                                    setPoints(obstacle.points.map { point ->
                                        OptimizePathParamBean.Point().apply {
                                            setLat(point.lat)
                                            setLng(point.lng)
                                        }
                                    }.toList())
                                }
                            }.toList()
                    )

                    // 转换地块边界数据 (只获取第一个边界)
                    val bound = field.bounds[0]
                    // Only the first boundary polygon of the land is sent, wrapped in a
                    // one-element list.
                    val boundPolygon = OptimizePathParamBean.Polygon()
                    boundPolygon.setPoints(bound.points.map { point ->
                        OptimizePathParamBean.Point().apply {
                            setLat(point.lat)
                            setLng(point.lng)
                        }
                    }.toList())
                    optimizeParam.setBounds(mutableListOf(boundPolygon))

                    // 设置起点
                    val startPoint = OptimizePathParamBean.WayPoint().apply {
                        // The request path starts at the entry route's target, as last loaded or
                        // edited in pathParams.
                        lat = pathParams.target.latitude
                        lng = pathParams.target.longitude
                        alt = pathParams.target.altitude
                    }

                    // 从任务进度中获取终点
                    val missionProgress = device.missionStatus
                    // The end point is read only for an active mission; otherwise the task fails
                    // with code 0.
                    if (!device.isMissionActive) {
                        throw XAException(
                                0,
                                StringResProvider.getString(StringResources.operation_device_status_error)
                        )
                    }

                    val waypoints = missionProgress.stats
                    val endPoint = OptimizePathParamBean.WayPoint().apply {
                        lat = waypoints.minValue
                        lng = waypoints.maxValue
                        alt = waypoints.averageValue
                    }

                    // 添加航点到参数
                    optimizeParam.waypoints.add(startPoint)
                    // The request carries exactly two waypoints, start before end.
                    optimizeParam.waypoints.add(endPoint)

                    // 调用API计算优化路径
                    val response = api.requestBypassObstacles(optimizeParam).execute()
                    // execute() runs synchronously on the task thread. Only errors raised while
                    // unwrapping the response are mapped to 1004; a failure inside execute()
                    // itself propagates unchanged.
                    return@create try {
                        ResponseUnwrapper.unwrap(response).notNullBody.points
                    } catch (e1: Exception) {
                        throw XAException(
                                1004,
                                StringResProvider.getString(StringResources.operation_calculate_oa_fail)
                        )
                    }
                }
                .setSuccessAction { val it = this
                    // 优化后的点作为入场外部点，返航外部点取其逆序
                    pathParams.extraPoints = it.map { point ->
                        LatLngAlt(point.lat, point.lng, point.alt)
                    }.toList()
                    // reversed() builds a new list, so the two routes do not share a list object.
                    // With entry extra points A, B, C the go-home list is C, B, A.
                    goHomeParams.extraPoints = pathParams.extraPoints.reversed().toList()
                }
                .start()
    }

    /**
     * Builds a snapshot of the entry route from the plan's stored boundary settings, not from
     * pathParams. updateOutInPath calls it before writing, so the snapshot describes the plan as
     * it was before the update.
     */
    private fun buildEntryDetail(): MissionPlanAltA {
        val entryOption = MissionPlanAltA()
        // Altitude and heading stay 1 even when the aircraft has no route; in that case the
        // snapshot returns with no waypoints.
        entryOption.altitude = 1
        entryOption.heading = 1

        val missionPlan = uav?.missionStatus?.route ?: return entryOption
        val config = missionPlan.config
        val option = config.boundary

        // Values are multiplied by 1000 and truncated to Long, e.g. a stepSize of 2.5 gives 2500.
        entryOption.startTime = (option.stepSize * 1000L).toLong()
        entryOption.endTime = (option.marginSize * 1000L).toLong()

        // 构建航点
        val isGrid = config.grid
        val passCount = option.passCount

        // 根据规划类型设置参数
        val isMultiPass = when (config.pointStep) {
            0 -> false
            1 -> true
            2 -> false
            3 -> true
            else -> false
        }

        // closed takes priority and gives 3 whatever pointStep is. Otherwise pointStep 1 or 3
        // gives 1 and any other value gives 2, e.g. closed false with pointStep 2 gives 2. The
        // other three waypoint builders in this class use the same rule.
        val heightSource = when {
            config.closed -> 3
            isMultiPass -> 1
            else -> 2
        }

        // One builder carries the values shared by the whole route; each point below sets only its
        // index, flag and coordinates.
        val builder = TpsWayPointBuilder()
            .setSegment(1)
            .setFlag(4)
            .setSpeed(option.marginSize)
            .setHeight(option.stepSize)
            .setHeightTerrain(option.stepSize)
            .setHeadingType(1)
            .setHeightSource(heightSource)
            .setHeightBehavior(1)
            .setHeightType(passCount)
            .setOaMode(if (isGrid) 1 else 0)
            .setHoldBehavior(0)
            .setHoldTime(0)


        // 起点
        var index = 0L
        // Points are numbered from 0 in flight order: start, inner points, then end. With three
        // inner points, the end gets index 4.
        val start = option.startPoint
        val startPoint = builder
            .setIndex(index++)
            .setFlag(4)
            .setLatitude(start.latitude)
            .setLongitude(start.longitude)
            .setAltitude(start.altitude)
            .toTpsWayPoint()
            .let(::toWayPoint)

        entryOption.waypoints.add(startPoint)

        // 内部路径点
        for (item in option.innerPoints) {
            val p = builder
                .setIndex(index++)
                .setFlag(4)
                .setLatitude(item.latitude)
                .setLongitude(item.longitude)
                .setAltitude(item.altitude)
                .toTpsWayPoint()
                .let(::toWayPoint)
            entryOption.waypoints.add(p)
        }

        // 终点
        val end = option.endPoint
        // Only the end point gets flag 16; every earlier point keeps 4.
        val endPoint = builder
            .setIndex(index++)
            .setFlag(16)
            .setLatitude(end.latitude)
            .setLongitude(end.longitude)
            .setAltitude(end.altitude)
            .toTpsWayPoint()
            .let(::toWayPoint)

        entryOption.waypoints.add(endPoint)

        return entryOption
    }

    /**
     * Snapshot of the go-home route from the stored corridor. It starts at corridor.endPoint,
     * visits innerPoints in stored order and ends at corridor.startPoint.
     */
    private fun buildGoHomeDetail(): MissionPlanAltB {
        val goHomeOption = MissionPlanAltB()

        val missionPlan = uav?.missionStatus?.route ?: return goHomeOption
        val config = missionPlan.config
        val corridor = config.corridor

        goHomeOption.startTime = (corridor.spacing * 1000L).toLong()
        goHomeOption.endTime = (corridor.marginSize * 1000L).toLong()

        // 构建航点
        val isGrid = config.grid
        val passCount = corridor.passCount

        // 根据规划类型设置参数
        val isMultiPass = when (config.pointStep) {
            0 -> false
            1 -> true
            2 -> false
            3 -> true
            else -> false
        }

        val heightSource = when {
            config.closed -> 3
            isMultiPass -> 1
            else -> 2
        }

        val builder = TpsWayPointBuilder()
            .setSegment(3)
            .setFlag(4)
            .setSpeed(corridor.marginSize)
            .setHeight(corridor.spacing)
            .setHeightTerrain(corridor.spacing)
            .setHeadingType(1)
            .setHeightSource(heightSource)
            .setHeightBehavior(1)
            .setHeightType(passCount)
            .setOaMode(if (isGrid) 1 else 0)
            .setHoldBehavior(0)
            .setHoldTime(0)

        // 起点（从终点开始）
        var index = 0L
        val startPointFlag = 16
        // Repeats the pointStep test to choose the first point's height source: 1 for pointStep 1
        // or 3, otherwise 2. closed is not consulted here, unlike heightSource.
        val isMultiPassAtStart = when (config.pointStep) {
            0 -> false
            1 -> true
            2 -> false
            3 -> true
            else -> false
        }
        val hold = if (isMultiPassAtStart) 1 else 2
        val start = corridor.endPoint
        // Here the first point carries flag 16 and uses turnRadius as height and terrain height.
        // In the entry snapshot, flag 16 marks the last point instead.
        val startPoint = builder
            .setIndex(index++)
            .setFlag(startPointFlag)
            .setLatitude(start.latitude)
            .setLongitude(start.longitude)
            .setAltitude(start.altitude)
            .setSpeed(corridor.marginSize)
            .setHeight(config.turnRadius)
            .setHeightTerrain(config.turnRadius)
            .setHeightSource(hold)
            .toTpsWayPoint()
            .let(::toWayPoint)

        goHomeOption.waypoints.add(startPoint)

        // 内部路径点
        for (item in corridor.innerPoints) {
            // Height source, speed and heights are set again on each later point, so they use
            // corridor values rather than those given to the first point.
            val p = builder
                .setIndex(index++)
                .setFlag(4)
                .setLatitude(item.latitude)
                .setLongitude(item.longitude)
                .setAltitude(item.altitude)
                .setHeightSource(heightSource)
                .setSpeed(corridor.marginSize)
                .setHeight(corridor.spacing)
                .setHeightTerrain(corridor.spacing)
                .toTpsWayPoint()
                .let(::toWayPoint)
            goHomeOption.waypoints.add(p)
        }

        val end = corridor.startPoint
        val endPoint = builder
            .setIndex(index++)
            .setFlag(4)
            .setLatitude(end.latitude)
            .setLongitude(end.longitude)
            .setAltitude(end.altitude)
            .setHeightSource(heightSource)
            .setSpeed(corridor.marginSize)
            .setHeight(corridor.spacing)
            .setHeightTerrain(corridor.spacing)
            .toTpsWayPoint()
            .let(::toWayPoint)

        goHomeOption.waypoints.add(endPoint)

        goHomeOption.heading = 1
        goHomeOption.altitude = 1

        return goHomeOption
    }

    /**
     * Returns null instead of throwing, so a failure here only leaves the logged details null and
     * never blocks the update.
     */
    private fun buildOutDetail(): EntryOutDetail? {
        try {
            val entry = buildEntryDetail()
            val home = buildGoHomeDetail()
            return EntryOutDetail(entry, home)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Places a height picker in its container, starting at the entry height. Each pick writes the
     * same value to both routes, so entry and go-home share a height after any change here.
     */
    private fun initFlightHeight() {
        val device = uav ?: return
        val heightPicker = ValuePickerFragment().apply {
            setTitle(StringResProvider.getString(StringResources.operation_fly_height))
            setValue(pathParams.height)
            setUnit("m")

            // 根据设备型号设置最大最小值
            setMaxValue(ModelParams.getSpeedLimit(device.model))
            setMinValue(ModelParams.getSpacing(device.model))
            setStep(0.1)

            setCallback {
                pathParams.height = it
                goHomeParams.height = it
            }
        }

        // replace drops any picker added by an earlier call, so running this from both initData
        // and onViewCreated leaves one picker.
        childFragmentManager
            .beginTransaction()
            .replace(ViewIds.vg_mission_out_in_path_height, heightPicker)
            .commit()
    }

    /**
     * Speed picker in m/s. Like the height picker, each pick sets the speed of both routes at
     * once.
     */
    private fun initFlightSpeed() {
        val device = uav ?: return
        val speedPicker = ValuePickerFragment().apply {
            setTitle(StringResProvider.getString(StringResources.operation_fly_speed))
            setValue(pathParams.speed)
            setUnit("m/s")

            setMaxValue(ModelParams.getRadius(device.model, (device.senseStatus.lastSeq == 1L)))
            setMinValue(ModelParams.getWidth(device.model))
            setStep(0.1)

            setCallback {
                pathParams.speed = it
                goHomeParams.speed = it
            }
        }

        childFragmentManager
            .beginTransaction()
            .replace(ViewIds.vg_mission_out_in_path_speed, speedPicker)
            .commit()
    }

    /**
     * Centres the map on the aircraft. Called on every resume and from the aircraft button;
     * returns early when no aircraft is set.
     */
    private fun setUavLocation() {
        val device = uav ?: return
        mapView.withMapView {
            it.controller.centerOn(device.latLng)
        }
    }

    /**
     * Centres on the last position the location provider holds for the phone.
     */
    private fun setMyLocation() {
        mapView.withMapView {
            val location = locationManager.lastLocation
            it.controller.setCenter2(location.latitude, location.longitude)
        }
    }

    /**
     * Writes pathParams into the boundary settings of the aircraft's route, then stores that
     * boundary in the saved mission whose guid equals the plan name. If no saved mission matches,
     * only the route held by the aircraft state changes. Throws 6002 when there is no route.
     */
    @Throws(MissionException::class)
    private fun writeEntryOption(device: Uav) {
        val missionPlan = device.missionStatus.route
            ?: throw MissionException(6002, StringResProvider.getString(StringResources.operation_update_entry_fail))

        val option = missionPlan.config.boundary

        // 基本参数
        option.stepSize = pathParams.height
        // Height goes into stepSize and speed into marginSize, the same fields initData reads them
        // from.
        option.marginSize = pathParams.speed

        // 起点
        option.startPoint.latitude = pathParams.anchor.latitude
        option.startPoint.longitude = pathParams.anchor.longitude
        option.startPoint.altitude = pathParams.anchor.altitude

        // 内部点
        option.innerPoints = pathParams.points

        // 外部点
        option.outerPoints = pathParams.extraPoints

        // 终点
        option.endPoint.latitude = pathParams.target.latitude
        option.endPoint.longitude = pathParams.target.longitude
        option.endPoint.altitude = pathParams.target.altitude

        // 保存任务
        val db = MissionRepository.getInstance()
        val am = db.findByGuid(missionPlan.name)
        if (am != null) {
            am.mission.config.boundary = missionPlan.config.boundary
            db.insert(am)
        }
    }

    /**
     * Takes anchor, target and inner points from the editor's options. Height, speed and extra
     * points in pathParams stay as they were; calculateOa refreshes the extra points right after.
     */
    private fun copyPathParams(entryOptions: EntryOptions) {
        pathParams.anchor.latitude = entryOptions.anchor.latitude
        pathParams.anchor.longitude = entryOptions.anchor.longitude
        pathParams.anchor.altitude = entryOptions.anchor.altitude
        pathParams.setPoints(entryOptions.getPoints())
        pathParams.target.latitude = entryOptions.target.latitude
        pathParams.target.longitude = entryOptions.target.longitude
        pathParams.target.altitude = entryOptions.target.altitude
    }

    /**
     * Counterpart of writeEntryOption for the corridor. Height goes to spacing and speed to
     * marginSize, matching where initData reads them, and the corridor is stored in the saved
     * mission with the same guid.
     */
    @Throws(MissionException::class)
    private fun writeGoHomeOption(device: Uav) {
        val missionPlan = device.missionStatus.route
            ?: throw MissionException(6002, StringResProvider.getString(StringResources.operation_update_entry_fail))
        val option = missionPlan.config.corridor

        // 基本参数
        option.spacing = goHomeParams.height
        option.marginSize = goHomeParams.speed

        // 起点
        option.startPoint.latitude = goHomeParams.anchor.latitude
        option.startPoint.longitude = goHomeParams.anchor.longitude
        option.startPoint.altitude = goHomeParams.anchor.altitude

        // 内部点
        option.innerPoints = goHomeParams.points

        // 外部点
        option.outerPoints = goHomeParams.extraPoints

        // 终点
        option.endPoint.latitude = goHomeParams.target.latitude
        option.endPoint.longitude = goHomeParams.target.longitude
        option.endPoint.altitude = goHomeParams.target.altitude

        // 保存任务
        val db = MissionRepository.getInstance()
        val am = db.findByGuid(missionPlan.name)
        if (am != null) {
            am.mission.config.corridor = missionPlan.config.corridor
            db.insert(am)
        }
    }

    // 返航路线与入场路线首尾一致，内部点逆序
    private fun copyGoHomeParams(entryOptions: EntryOptions) {
        // With editor inner points P1, P2, P3, the go-home list becomes P3, P2, P1.
        // sendGoHomeOptionCommand then flies target first and anchor last, tracing the entry route
        // backwards.
        goHomeParams.anchor.latitude = entryOptions.anchor.latitude
        goHomeParams.anchor.longitude = entryOptions.anchor.longitude
        goHomeParams.anchor.altitude = entryOptions.anchor.altitude
        goHomeParams.setPoints(entryOptions.getPoints().reversed())
        goHomeParams.target.latitude = entryOptions.target.latitude
        goHomeParams.target.longitude = entryOptions.target.longitude
        goHomeParams.target.altitude = entryOptions.target.altitude
    }

    /**
     * Shows a loading dialog, then on a background task sends and stores entry settings before
     * go-home settings and records both. Success closes this dialog; failure shows a toast and
     * keeps it open for another try.
     */
    private fun updateOutInPath() {
        // 显示加载对话框
        val loadingDialog = LoadingDialog().apply {
            message = StringResProvider.getString(StringResources.operation_update_route_ing)
        }
        // The loading dialog cannot be cancelled with back; it stays until the error or success
        // action dismisses it.
        loadingDialog.isCancelable = false
        loadingDialog.show(parentFragmentManager)

        // Built on the calling thread before any write, so the logged details describe the plan
        // before this update. May be null.
        val details = buildOutDetail()

        // 发送命令
        Tasks.create {
            val sessionManager = ServiceRegistry.sessionManager
            val session = sessionManager.session
            // A missing or disconnected session fails with 1000 before anything is sent.
            if (session == null || !session.isConnected) {
                throw MissionException(1000, StringResProvider.getString(StringResources.operation_session_error))
            }

            val device = uav ?: throw MissionException(1001, StringResProvider.getString(StringResources.operation_device_error))
            val missionPlan = device.missionStatus.route
                ?: throw MissionException(1002, StringResProvider.getString(StringResources.operation_device_error))

            // 发送入场配置
            sendEntryOptionCommand(session, device)
            // Each write follows its send, so the stored plan changes only after the device
            // accepted that part. An exception stops the remaining steps, so a go-home failure
            // leaves the already accepted entry settings in place.
            writeEntryOption(device)

            // 发送返航配置
            sendGoHomeOptionCommand(session, device)
            writeGoHomeOption(device)

            // 记录日志
            val name = missionPlan.getName()
            val deviceId = device.getId()
            val config = missionPlan.getConfig()
            val boundary = config.getBoundary()
            val corridor = config.getCorridor()
            val recordWriter = MissionRecordWriter()
            // The two records hold the boundary and corridor just written, labelled entry_option
            // and gohome_option.
            recordWriter.saveRecord(
                    deviceId,
                    name,
                    0L,
                    "entry_option",
                    boundary
            )
            recordWriter.saveRecord(
                    deviceId,
                    name,
                    0L,
                    "gohome_option",
                    corridor
            )
        }.setErrorAction { val it = this
            // 记录错误
            uav?.let { device ->
                MissionLogger.recordError(
                    device,
                    13,
                    it,
                    details
                )
            }
            // Logging runs first, even if the dialog is no longer attached; the UI steps below run
            // only while it is added.
            if (!isAdded) return@setErrorAction

            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
            // A MissionException shows its message with its code appended, e.g. the entry failure
            // text followed by (6004). Any other exception shows only the generic failure text.
            if (it is MissionException) {
                kit.logMessage(
                    StringResProvider.getString(StringResources.operation_set_fail)
                )
                kit.showShortToast(
                    it.message + "(" + it.code + ")"
                )
            } else {
                kit.logMessage(StringResProvider.getString(StringResources.operation_set_fail))
                kit.showShortToast(
                    StringResProvider.getString(StringResources.operation_set_fail)
                )
            }
        }.setSuccessAction { val it = this
            // 记录成功
            uav?.let { device ->
                MissionLogger.recordDeviceSuccess(
                    device,
                    13,
                    details
                )
            }
            // On success the error is not logged; both dialogs close, and a detached dialog only
            // gets the log entry.
            if (!isAdded) return@setSuccessAction

            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
            dismiss()
        }.start()
    }

    /**
     * Builds the entry command from pathParams and sends it to the aircraft's license address with
     * a timeout of 1500. Errors: 6002 for no route, 6003 for an unsuccessful result, 6004 for a
     * missing reply or a status other than 1, 6005 for any other exception.
     */
    @Throws(MissionException::class)
    private fun sendEntryOptionCommand(
            session: Session,
            device: Uav
    ) {
        val missionPlan = device.missionStatus.route
            ?: throw MissionException(6002, StringResProvider.getString(StringResources.operation_update_entry_fail))
        val cfg = missionPlan.config
        val option = pathParams

        val entryOption = TpsEntryOption().apply {
            mode = 1
            modeOptions = 1
            // Height and speed are multiplied by 1000 and truncated, not rounded, e.g. 3.5 becomes
            // 3500.
            height = (option.height * 1000).toInt()
            speed = (option.speed * 1000).toLong()
            options[0] = 1
        }

        // 构建航点
        val isGrid = cfg.grid
        // heightType comes from the boundary's passCount, set in initData.
        val passCount = option.heightType

        // 根据规划类型设置参数
        val isMultiPass = when (cfg.pointStep) {
            0 -> false
            1 -> true
            2 -> false
            3 -> true
            else -> false
        }

        val heightSource = when {
            cfg.closed -> 3
            isMultiPass -> 1
            else -> 2
        }

        val builder = TpsWayPointBuilder()
            .setSegment(1)
            .setFlag(4)
            .setSpeed(option.speed)
            .setHeight(option.height)
            .setHeightTerrain(option.height)
            .setHeadingType(1)
            .setHeightSource(heightSource)
            .setHeightBehavior(1)
            .setHeightType(passCount)
            .setOaMode(if (isGrid) 1 else 0)
            .setHoldBehavior(0)
            .setHoldTime(0)


        // 起点
        var index = 0L
        val start = option.anchor
        // Sent order is anchor, inner points, target, with indices 0 to n+1 for n inner points.
        val startPoint = builder
            .setIndex(index++)
            .setFlag(4)
            .setLatitude(start.latitude)
            .setLongitude(start.longitude)
            .setAltitude(start.altitude)
            .toTpsWayPoint()
        entryOption.wayPoints.add(startPoint)

        // 内部路径点
        for (item in option.points) {
            val p = builder
                .setIndex(index++)
                .setFlag(4)
                .setLatitude(item.latitude)
                .setLongitude(item.longitude)
                .setAltitude(item.altitude)
                .toTpsWayPoint()
            entryOption.wayPoints.add(p)
        }

        // 终点
        val end = option.target
        val endPoint = builder
            .setIndex(index++)
            .setFlag(16)
            .setLatitude(end.latitude)
            .setLongitude(end.longitude)
            .setAltitude(end.altitude)
            .toTpsWayPoint()
        entryOption.wayPoints.add(endPoint)
        // The count is written explicitly: anchor plus n inner points plus target, so three inner
        // points give 5.
        entryOption.setWayPointSize(entryOption.wayPoints.size.toLong())

        // The catch also covers the status checks. MissionExceptions thrown above are rethrown
        // unchanged; anything else, including a timeout, becomes 6005.
        try {
            // 发送命令
            val request = Commands.tps.enterTps(entryOption)
            val frame = IotCommands.send("TPS", request)
            val result = session.request(CommandRequest(frame))
                .withTimeout(1500)
                .address(device.license)
                .execute() as Result2<TpsMissionControlResult>

            if (!result.isSuccess) {
                throw MissionException(
                    6003,
                    StringResProvider.getString(
                        StringResources.operation_update_emtry_param_fail
                    )
                )
            }

            val response = result.data
            if (response == null || response.status != 1) {
                throw MissionException(
                    6004,
                    StringResProvider.getString(
                        StringResources.operation_update_emtry_param_fail
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is MissionException) {
                throw e
            } else {
                throw MissionException(
                    6005,
                    StringResProvider.getString(StringResources.operation_update_emtry_param_fail)
                )
            }
        }
    }

    /**
     * Loads the edit state on a background task: boundary into pathParams, corridor into
     * goHomeParams, and a geofence from the first land. On success it hands them to the route
     * editor and starts calculateOa. Any failure shows a page error toast and closes the dialog if
     * still attached.
     */
    private fun initData() {
        Tasks
            .create {
                val device = uav ?: throw XAException(
                    0,
                    StringResProvider.getString(StringResources.operation_page_error)
                )
                val missionProgress = device.missionStatus
                // An inactive mission is rejected with code 0, the same code as a missing aircraft
                // or route.
                if (!device.isMissionActive) {
                    throw XAException(
                        0,
                        StringResProvider.getString(StringResources.operation_page_error)
                    )
                }

                // 获取任务路线
                val route = missionProgress.route ?: throw XAException(
                    0,
                    StringResProvider.getString(StringResources.operation_page_error)
                )
                val fields = route.lands
                val planConfig = route.config
                val osdInfo = device.controllerStatus

                // 入场参数
                val entryOption = planConfig.boundary
                pathParams.setMode(entryOption.rowCount)
                pathParams.setModeOptions(entryOption.colCount)
                pathParams.setPoints(entryOption.innerPoints.map(RouteDistance::copyLatLngAlt).toList())
                pathParams.setExtraPoints(entryOption.outerPoints.map(RouteDistance::copyLatLngAlt).toList())
                pathParams.setAnchor(RouteDistance.copyLatLngAlt(entryOption.startPoint))
                pathParams.setTarget(RouteDistance.copyLatLngAlt(entryOption.endPoint))
                pathParams.setHeight(entryOption.stepSize)
                pathParams.setSpeed(entryOption.marginSize)
                pathParams.setHeightType(entryOption.passCount)
                pathParams.setOaMode(entryOption.closed)

                // 返航参数
                val goHomeOption = planConfig.corridor
                goHomeParams.setMode(goHomeOption.laneCount)
                goHomeParams.setModeOptions(goHomeOption.segmentCount)
                goHomeParams.setPoints(goHomeOption.innerPoints.map(RouteDistance::copyLatLngAlt).toList())
                goHomeParams.setExtraPoints(goHomeOption.outerPoints.map(RouteDistance::copyLatLngAlt).toList())
                goHomeParams.setAnchor(RouteDistance.copyLatLngAlt(goHomeOption.startPoint))
                goHomeParams.setTarget(RouteDistance.copyLatLngAlt(goHomeOption.endPoint))
                goHomeParams.setHeight(goHomeOption.spacing)
                goHomeParams.setSpeed(goHomeOption.marginSize)
                goHomeParams.setHeightType(goHomeOption.passCount)
                goHomeParams.setOaMode(goHomeOption.reversed)

                // 入场起点和返航终点取设备当前状态
                goHomeParams.anchor.latitude = osdInfo.groundSpeed
                goHomeParams.anchor.longitude = osdInfo.verticalSpeed
                goHomeParams.anchor.altitude = osdInfo.heading
                pathParams.anchor.latitude = osdInfo.groundSpeed
                pathParams.anchor.longitude = osdInfo.verticalSpeed
                pathParams.anchor.altitude = osdInfo.heading

                // A route with no land fails with 1003, which also ends in the page error toast
                // and dismissal.
                if (fields.isEmpty()) {
                    throw XAException(
                        1003,
                        StringResProvider.getString(StringResources.operation_field_error)
                    )
                }

                // 只处理第一个区域
                val firstField = fields[0]
                // A fresh geofence is built on each load. safeDistance and obstacleBuffer take the
                // same config values calculateOa sends as bounds and obstacle safety distances.
                fieldModel = LandGeoFence()
                fieldModel.land = firstField
                fieldModel.safeDistance = planConfig.cornerRadius
                fieldModel.obstacleBuffer = planConfig.overlap
                fieldModel.updateFromLand() // 处理地块数据
            }
            .setErrorAction { val it = this
                if (!isAdded) return@setErrorAction
                kit.showShortToast(
                    StringResProvider.getString(StringResources.operation_page_error)
                )
                dismiss()
            }
            .setSuccessAction { val it = this
                // The editor receives pathParams itself; its change callback later copies edited
                // points back into pathParams and goHomeParams.
                pathEditor.setEntryOption(pathParams)
                pathEditor.setLandOptimizer(fieldModel)
                paramsLoaded = true
                // The pickers need the view's containers. If the view does not exist yet,
                // onViewCreated builds them, because paramsLoaded is now true.
                if (view != null) {
                    initFlightHeight()
                    initFlightSpeed()
                }
                calculateOa()
            }
            .start()
    }

    /**
     * Builds the go-home command from goHomeParams, flying from target through the inner points to
     * anchor, and sends it with a timeout of 1000. Errors map as in the entry command, except that
     * a CommandTimeoutException gets its own timeout message, still under code 6005.
     */
    @Throws(MissionException::class)
    private fun sendGoHomeOptionCommand(
        session: Session,
        device: Uav
    ) {
        val missionPlan = device.missionStatus.route
            ?: throw MissionException(6002, StringResProvider.getString(StringResources.operation_update_entry_fail))
        val cfg = missionPlan.config
        val option = goHomeParams

        val entryOption = TpsGoHomeOption().apply {
            height = (option.height * 1000).toInt()
            speed = (option.speed * 1000).toLong()

            options[0] = (if (cfg.autoRoute) 1 else 0).toByte()
        }

        // 构建航点
        val isGrid = cfg.grid
        val passCount = option.heightType

        // 根据规划类型设置参数
        val isMultiPass = when (cfg.pointStep) {
            0 -> false
            1 -> true
            2 -> false
            3 -> true
            else -> false
        }

        val heightSource = when {
            cfg.closed -> 3
            isMultiPass -> 1
            else -> 2
        }

        val builder = TpsWayPointBuilder()
            .setSegment(3)
            .setFlag(4)
            .setSpeed(option.speed)
            .setHeight(option.height)
            .setHeightTerrain(option.height)
            .setHeadingType(1)
            .setHeightSource(heightSource)
            .setHeightBehavior(1)
            .setHeightType(passCount)
            .setOaMode(if (isGrid) 1 else 0)
            .setHoldBehavior(0)
            .setHoldTime(0)


        // 起点
        var index = 0L
        val isMultiPassAtStart = when (cfg.pointStep) {
            0 -> false
            1 -> true
            2 -> false
            3 -> true
            else -> false
        }
        // hold depends only on pointStep: 1 or 3 gives 1, anything else 2.
        val hold = if (isMultiPassAtStart) 1 else 2
        val start = option.target
        // The first point uses flag 16 and turnRadius for height, the same layout
        // buildGoHomeDetail logs.
        val startPoint = builder
            .setIndex(index++)
            .setFlag(16)
            .setLatitude(start.latitude)
            .setLongitude(start.longitude)
            .setAltitude(start.altitude)
            .setSpeed(option.speed)
            .setHeight(cfg.turnRadius)
            .setHeightTerrain(cfg.turnRadius)
            .setHeightSource(hold)
            .toTpsWayPoint()
        entryOption.wayPoints.add(startPoint)

        // 内部路径点
        for (item in option.points) {
            // Height source, speed and heights are set again, so the first point's turnRadius
            // height and hold source do not carry into these points.
            val p = builder
                .setIndex(index++)
                .setFlag(4)
                .setLatitude(item.latitude)
                .setLongitude(item.longitude)
                .setAltitude(item.altitude)
                .setHeightSource(heightSource)
                .setSpeed(option.speed)
                .setHeight(option.height)
                .setHeightTerrain(option.height)
                .toTpsWayPoint()
            entryOption.wayPoints.add(p)
        }

        // 终点
        val end = option.anchor
        val endPoint = builder
            .setIndex(index++)
            .setFlag(4)
            .setLatitude(end.latitude)
            .setLongitude(end.longitude)
            .setAltitude(end.altitude)
            .setHeightSource(heightSource)
            .setSpeed(option.speed)
            .setHeight(option.height)
            .setHeightTerrain(option.height)
            .toTpsWayPoint()
        entryOption.wayPoints.add(endPoint)
        // The count is anchor, inner points and target, as for entry. mode and modeOptions get the
        // same values the entry command sets in its initializer.
        entryOption.setWayPointSize(entryOption.wayPoints.size.toLong())
        entryOption.modeOptions = 1
        entryOption.mode = 1
        try {
            // 发送命令
            val request = Commands.tps.goHome(entryOption)
            val frame = IotCommands.send("TPS", request)
            val result = session.request(CommandRequest(frame))
                .withTimeout(1000)
                .address(device.license)
                .execute() as Result2<TpsMissionControlResult>

            if (!result.isSuccess) {
                throw MissionException(
                    6003,
                    StringResProvider.getString(
                        StringResources.operation_update_gohome_param_fail
                    )
                )
            }

            val response = result.data
            if (response == null || response.status != 1) {
                throw MissionException(
                    6004,
                    StringResProvider.getString(
                        StringResources.operation_update_gohome_param_fail
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is MissionException) {
                throw e
            } else if (e is CommandTimeoutException) {
                throw MissionException(
                    6005,
                    StringResProvider.getString(
                        StringResources.operation_update_gohome_param_timeout
                    )
                )
            } else {
                throw MissionException(
                    6005,
                    StringResProvider.getString(
                        StringResources.operation_update_gohome_param_fail
                    )
                )
            }
        }
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * Opens the tile source dialog with the live map, the no-fly helper and the map container.
     */
    private fun onMapLayerClick(view: View) {
        mapView.withMapView {
            val dialog = MapTileSourceDialog()
            dialog.setTileSource(it)
            dialog.setNoFlyHelper(noFlyHelper)
            dialog.setProfile(mapView)
            dialog.show(childFragmentManager)
        }
    }

    private fun onMyLocationClick(view: View) {
        setMyLocation()
    }

    private fun onUavLocationClick(view: View) {
        setUavLocation()
    }

    /**
     * When the plan config is closed, the update runs only after confirmation, and closed is
     * cleared first. Both commands then compute heightSource as 1 or 2 instead of 3. Cancelling
     * leaves the config and device unchanged.
     */
    private fun onOkClick(view: View) {
        val option = uav?.missionStatus?.route?.config
        if (option?.closed == true) {
            // 需要确认后再更新
            DialogFactory2.instance.createConfirmDialog(
                StringResProvider.getString(
                    StringResources.operation_check_update_param_restart_dsm
                )
            )
                .setTitle(StringResProvider.getString(StringResources.operation_check_update))
                .setIconResId(0)
                .setYesText(StringResProvider.getString(StringResources.operation_confirm))
                .setNoText(StringResProvider.getString(StringResources.operation_cancel))
                .setYesListener {
                    option.closed = false
                    updateOutInPath()
                }
                .show(childFragmentManager)
        } else {
            updateOutInPath()
        }
    }

    /**
     * Location updates only move the phone-position marker; location errors are ignored.
     */
    override fun onLocationUpdate(location: LocationInfo) {
        // 更新我的位置
        myLocationOverlay?.setLocation(LatLng(location.latitude, location.longitude))
    }

    override fun onLocationError(code: Int, message: String) {
    }

    /**
     * initData starts before any view exists. The view-dependent steps are finished by whichever
     * of onViewCreated and the load's success runs second.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_dialog_mission_out_in_path)
        locationManager = ServiceRegistry.locationManager
        setFullScreen()
        initData()
    }

    /**
     * Removes exactly the listener, overlays and subscription that onResume added. mapView must
     * already have been set in onViewCreated.
     */
    override fun onPause() {
        EventBusHelper.unregister(this)
        locationManager.removeLocationListener(this)
        mapView.withMapView { map ->
            myLocationOverlay?.let { o ->
                map.overlayManager.removeOverlay(o)
            }
            map.overlayManager.removeOverlay(missionStateOverlay)
            map.overlayManager.removeOverlay(pathEditor)
            map.overlayManager.removeOverlay(deviceOverlay)
        }
        super.onPause()
    }

    /**
     * No-fly layer visibility follows the global setting on every resume, so a change made
     * elsewhere shows up here.
     */
    override fun onResume() {
        super.onResume()
        setUavLocation()
        // 添加位置监听器
        locationManager.addLocationListener(this)
        mapView.withMapView { map ->
            // 添加覆盖物
            myLocationOverlay?.let { o ->
                map.overlayManager.addOverlay(o)
            }
            map.overlayManager.addOverlay(missionStateOverlay)
            map.overlayManager.addOverlay(pathEditor)
            map.overlayManager.addOverlay(deviceOverlay)
            noFlyHelper?.setVisible(MapState.isNoFlyEnabled())
        }
        EventBusHelper.register(this)
    }

    /**
     * On each StartupTimer event on the main thread, pushes the aircraft's current route into the
     * status overlay and redraws. Ignored when no aircraft is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        val uav = uav ?: return
        mapView.withMapView {
            // 获取任务路线
            val route = uav.missionStatus.route
            missionStateOverlay.setPlan(route)
        }
        mapView.invalidate()
    }

    /**
     * Builds the map and overlays, wires the route editor callbacks, creates the pickers if data
     * is already loaded, and binds the buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 初始化地图
        mapView = OsmMapContainer(requireContext())
        // Inserted at child index 0, so the map is drawn beneath the buttons and panels in the
        // same FrameLayout.
        getView()!!.findViewById<FrameLayout>(ViewIds.vg_mission_out_in_map_container)
            .addView(mapView.view, 0)

        noFlyHelper = NoFlyMapLayerHelper(mapView)
        myLocationOverlay = DirectionalLocationOverlay(requireContext()).apply { id = DirectionalLocationOverlay::class.java.simpleName }

        // 初始化无人机图标
        deviceOverlay =
            FlightOverlay(requireContext()).apply {
                // Ids embed the aircraft id and name, e.g. device_overlay_12_A1. With no aircraft
                // both parts print as null.
                id = "device_overlay_${uav?.id}_${uav?.name}"
            }
        missionStateOverlay.apply {
            id = "mission_state_overlay_${uav?.id}_${uav?.name}"
            setShowDetails(false)
            setShowHome(false)
            setItem(uav)
        }

        pathEditor.setEditing(true)
        pathEditor.id = RouteEditOverlay::class.java.simpleName
        deviceOverlay.setDevice(uav)

        mapView.withMapView {
            MapLayerSwitcher.applyTileLayer(requireContext(), it)
            // 默认视角大小
            it.controller.zoomTo(18.0)
        }

        mapView.addMapViewListener(object : MapViewListener {
            override fun onReady(map: MapView2) {
                // The no-fly layer is refreshed once the map reports ready.
                noFlyHelper?.update()
            }
        })

        // Every edit copies the route into both option sets and recomputes the optimised path, so
        // the extra points follow each change.
        pathEditor.setOnChanged { entryOption ->
            // 更新一下路线
            copyPathParams(entryOption)
            copyGoHomeParams(entryOption)
            calculateOa()
        }
        // Selecting an assist point opens a trimming panel in the content area. Delete removes the
        // selected point, OK clears the selection, and point changes only redraw the map.
        pathEditor.setOnAssistPointSelect { p ->
            PointTrimmingFragment()
                .apply {
                    setPoint(p)
                    setOnDeleteListener {
                        pathEditor.deleteSelectedPoint()
                    }
                    setOnOkListener {
                        pathEditor.resetSelection()
                    }
                    setOnPointChangeListener {
                        mapView.invalidate()
                    }
                }
                .let {
                    fragmentKit.replaceWithFade(
                        ViewIds.vg_mission_out_in_path_content,
                        it
                    )
                }
        }
        if (paramsLoaded) {
            // 高度选择器
            initFlightHeight()
            // 速度选择器
            initFlightSpeed()
        }
        // 返回键
        getView()!!.findViewById<Button>(ViewIds.btn_mission_out_in_path_back).setOnClickListener {
            onBackClick(it)
        }
        // 地图图层切换按键
        getView()!!.findViewById<ImageButton>(ViewIds.btn_mission_out_in_path_map_layer)
            .setOnClickListener {
                onMapLayerClick(
                    it
                )
            }
        // 我的位置
        getView()!!.findViewById<ImageButton>(ViewIds.btn_mission_out_in_path_my_location)
            .setOnClickListener {
                onMyLocationClick(
                    it
                )
            }
        // 飞机位置
        getView()!!.findViewById<ImageButton>(ViewIds.btn_mission_out_in_path_uav_location)
            .setOnClickListener {
                onUavLocationClick(
                    it
                )
            }
        // 确认
        getView()!!.findViewById<Button>(ViewIds.btn_mission_out_in_path_ok).setOnClickListener {
            onOkClick(it)
        }
    }
}
