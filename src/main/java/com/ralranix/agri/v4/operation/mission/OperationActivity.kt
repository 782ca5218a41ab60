/*
 * Runs the field-operation screen: an OSM map with land, history, mission-preview, location and
 * per-device flight overlays, a device dashboard, and notices driven by the active Uav's status.
 * onResume starts location updates, the session manager, the data loopers and EventBus, and runs a
 * background task that turns the device and land ids from the launching intent into a LandTaskItem
 * session; onPause stops the same pieces. Once registered, each StartupTimer event delivered on
 * the main thread runs onUIChange, which polls the active Uav and refreshes overlays, the event
 * banner and the fragment notices. Dragging a Uav onto the map hit-tests the lands under the
 * pointer, and a drop sends the chosen land through onGoRouteTaskDesign to the callback set by
 * setOnLandChanged. Map readiness and scrolling trigger debounced reloads of nearby lands and
 * history missions through AppKit.handler.
 */
package com.ralranix.agri.v4.operation.mission

import android.os.Bundle
import android.view.DragEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.viewpager2.widget.ViewPager2
import app.iot.session.IotSessionManager
import f.n.j.transport.Session
import app.nofly.NoFlyManager.INSTANCE as NoFlyManager
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.timer.StartupTimer
import app.config.UserSession.INSTANCE as UserSession
import app.device.manager.DeviceDataLooper
import app.device.manager.DeviceDataLooperAlt
import app.device.manager.SupportedDeviceNames
import app.device.manager.UavEventLooper
import f.n.b.c.d.o.contracts.DeviceEvent
import f.n.b.c.d.o.contracts.DeviceProfile
import f.n.b.c.d.o.contracts.EventDispatcher
import app.device.model.Uav
import app.map.overlay2.FlightOverlay
import app.map.overlay2.MultiLandOverlay
import app.resource.model.MenuItem
import app.mission.path.LandTaskItem
import app.mission.api.MissionSource
import mission.listener.MissionListener
import app.drone.occurrence.AvoidObstacleHandler
import app.drone.occurrence.AvoidanceHoverOccurrenceHandler
import app.drone.occurrence.BatteryReturnOccurrenceHandler
import app.drone.occurrence.EnterRouteHandler
import app.drone.occurrence.HoverHandler
import app.drone.occurrence.MotorOverloadOccurrenceHandler
import app.drone.occurrence.PointConverter
import app.drone.occurrence.SelfCheckOccurrenceHandler
import app.drone.occurrence.TakeoffOccurrenceHandler
import app.map.overlay3.LandOverlay
import app.map.overlay3.MissionHistoryOverlay
import spray.mission.model.MissionOptions
import app.mission.records.MissionRecordServiceConnector
import app.route.build.RouteBuilder
import app.net.api.RouteSyncService
import f.n.b.c.d.callback.ResultCallback
import app.operation.geometry.StatusBarHelper.INSTANCE as StatusBarHelper
import app.operation.geometry.StringResProvider
import app.agri.plugin.ops.preview.MissionPreviewOverlay
import app.basecompat.config.FeatureToggle
import app.core.EventBusHelper.instance as EventBusHelper
import app.core.SharedPrefs
import app.basecompat.dialog.DialogFactory2
import geo.spherical.SphericalGeo
import location.client.LocationChangeListener
import location.client.LocationInfo
import location.client.LocationProvider
import app.map.api.MapContainer
import app.map.api.MapView2
import app.map.api.listener.MapViewListener
import app.map.api.model.Bound
import app.map.impl.OsmMapContainer
import app.common.kit.map.impl.state.MapState
import app.map.land.overlay.MyLocationOverlay
import app.task.Tasks
import com.ralranix.agri.v4.operation.mission.option.HistoryMissionLoader
import com.ralranix.agri.v4.operation.componats.debug.DebugDialog
import com.ralranix.agri.v4.operation.componats.debug.FcEmulatorFragment
import com.ralranix.agri.v4.operation.componats.looper.UILooper
import com.ralranix.agri.v4.operation.device.uav.fpv.FpvFragmentIjk
import com.ralranix.agri.v4.operation.device.uav.status.UavDataReceiver
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper
import com.ralranix.agri.v4.operation.map.MapTileSourceDialog
import com.ralranix.agri.v4.operation.mission.device.DeviceDashBoardAdapter
import com.ralranix.agri.v4.operation.mission.dsm.PointCloudFragment
import com.ralranix.agri.v4.operation.mission.rc.RcControlNoticeFragment
import com.ralranix.agri.v4.operation.mission.tapandgo.TagAndGoNoticeFragment
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.agri.v4.operation.view.dialog.MenuDialogFragment
import com.ralranix.nofly.NoFlyMapLayerHelper
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.support.basecompat.app.BaseActivity
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import com.ralranix.support.geo.LatLng
import com.ralranix.support.map.osmdroid.config.OsmMapHelper
import com.ralranix.support.map.osmdroid.tool.MeasureToolFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OperationActivity : BaseActivity(), LocationChangeListener, MissionSource, MissionListener {

    /**
     * Created in onCreate before initMapView and NoFlyMapLayerHelper, both of which need it, so it
     * must not be touched earlier.
     */
    internal lateinit var mapView: MapContainer
    /**
     * Set once the map reports ready and again in onResume; it stays null until then, and the drag
     * listener and landUpdateRunnable do nothing while it is null.
     */
    private var currentMap: MapView2? = null
    private lateinit var locationManager: LocationProvider
    private var locationOverlay: MyLocationOverlay? = null
    internal var landOverlay: MultiLandOverlay? = null
    private var iotSession: IotSessionManager? = null
    private var chooseDeviceId: String? = null
    private var chooseLandGuid: String? = null
    private var lifecycleObserver: LifecycleObserver? = null
    private var noFlyHelper: NoFlyMapLayerHelper? = null
    private var selectedLand: Land? = null
    /**
     * Receives the land and device from dispatchLandSelection; while nothing has been set through
     * setOnLandChanged, a chosen land is silently dropped.
     */
    private var landActionInterface: ((Land, DeviceProfile) -> Unit)? = null
    private lateinit var dashBoardAdapter: DeviceDashBoardAdapter
    private val uiLooper = UILooper()  // 定义 Looper
    internal var currentBound: Bound? = null
    override fun getMarker(): MapContainer = mapView

    override fun setOnLandChanged(tag: ((Land, DeviceProfile) -> Unit)?) {
        landActionInterface = tag
    }

    /**
     * Map center at the last nearby-land sync; landUpdateRunnable compares the current center
     * against it and only moves it after a sync has been started.
     */
    private val lastCenter = LatLng()
    /**
     * Syncs nearby lands only when the center has moved more than 1000 by SphericalGeo.distance
     * and the zoom is above 14. Example: zoom 15 and a move of 1200 starts a sync and records the
     * new center; at zoom 14 nothing runs and lastCenter keeps its old value, so the next check
     * still measures from that older point.
     */
    private val landUpdateRunnable = Runnable {
        val map = currentMap ?: return@Runnable
        val c = map.center
        if (SphericalGeo.distance(c, lastCenter) > 1000 && map.zoom > 14) {
            // The sync runs on a Tasks background task so the main thread is not blocked; the
            // radius passed is 10.0.
            Tasks.create {
                LandManager.syncNearby(c.latitude, c.longitude, 10.0)
            }.start()
            lastCenter.latitude = c.latitude
            lastCenter.longitude = c.longitude
        }
    }
    /**
     * Lands whose bound contains the current drag point; filled on ACTION_DRAG_LOCATION and read
     * on ACTION_DROP, so it carries state between separate drag events.
     */
    private val landsAtPoint = mutableListOf<Land>()
    internal val historyOverlay = MissionHistoryOverlay()

    /**
     * Looks up, off the main thread, the land guid of the active Uav's session context; the result
     * is null when there is no Uav, no session, or the context is not a LandTaskItem.
     */
    private val historyMissionUpdateRunnable = Runnable {
        Tasks.create {
            val device = ServiceRegistry.deviceManager.active as? Uav
            (device?.session?.context as? LandTaskItem)?.land?.guid
        }.setSuccessAction {
            // Inside the success action `this` is the guid from the task above, possibly null,
            // which clears the history filter.
            historyOverlay.setLandGuid(this)
            mapView.invalidate()
        }.start()
    }

    private val missionPreview = MissionPreviewOverlay()

    /**
     * Runs after scrolling settles: first clears the history land filter, then re-applies it
     * through historyMissionUpdateRunnable, and separately hands the land reload to
     * MapScrollLandLoader and MapScrollFinishApplier.
     */
    private val mapScrollFinishCallback = Runnable {
        Tasks.create {
            historyOverlay.setLandGuid(null)
        }.setSuccessAction {
            mapView.invalidate()
            historyMissionUpdateRunnable.run()
        }.start()
        Tasks.create(MapScrollLandLoader(this)).setSuccessAction(MapScrollFinishApplier(this)).start()
    }

    private val uavEventLooper = UavEventLooper()
    private val deviceLooperAlt = DeviceDataLooperAlt()
    private val deviceLooper = DeviceDataLooper()
    private val uavDataReceiver = UavDataReceiver()


    /**
     * Called by the session manager after it is initialised in onResume; it is removed again in
     * onPause, so a session is only built while the screen is resumed.
     */
    private val deviceCallback: ResultCallback = object : ResultCallback {
        override fun onSuccess(session: Session) {
            val deviceManager = ServiceRegistry.deviceManager
            val profiles = deviceManager.all
            val list = mutableListOf<IotSessionManager.Device>()
            for (item in profiles) {
                if (item.isShare && item.address != UserSession.getUserGuid()) continue
                if (item.isLocked) continue
                list.add(IotSessionManager.Device(item.id, item.type, DeviceResHelper.isNotAcs2(item)))
            }
            list.clear()
            // The IoT session is given only the active device; with no active device the method
            // returns before iotSession is created, leaving iotSession at whatever it held before.
            val active = deviceManager.active
                ?: return // 若无激活设备，不添加到列表
            list.add(IotSessionManager.Device(active.id, active.type, DeviceResHelper.isNotAcs2(active)))
            // A new IotSessionManager is built on every successful callback; onPause calls reset
            // on it.
            iotSession = IotSessionManager(session)
            iotSession?.setDevices(list)
            iotSession?.setSubjects(SupportedDeviceNames.supportedNames)
            iotSession?.start(applicationContext)
            // The same subscription is also made directly in onResume, and both are undone by
            // cancelAll in onPause.
            uavDataReceiver.subscribeAll(applicationContext)
        }

        override fun onError(e: Throwable) {
            kit.showLongToast(StringResProvider.getString(R.string.operation_session_init_error))
        }
    }

    /**
     * 处理任务过程中遇到事件
     */
    private val takeoffHandler = TakeoffOccurrenceHandler()
    private val enterRouteHandler = EnterRouteHandler()
    private val avoidanceHoverHandler = AvoidanceHoverOccurrenceHandler()
    private val batteryReturnHandler = BatteryReturnOccurrenceHandler()
    private val avoidObstacleHandler = AvoidObstacleHandler()
    private val selfCheckHandler = SelfCheckOccurrenceHandler()
    private val motorOverloadHandler = MotorOverloadOccurrenceHandler()
    private val hoverHandler = HoverHandler()
    /**
     * Used like the handlers above, as the last of the handlers called in checkMissionEvent.
     */
    private val occurrenceHandler = PointConverter()


    override fun onCreate(savedInstanceState: Bundle?) {
        // Status-bar and keep-screen-on flags are applied before super.onCreate; the
        // keep-screen-on flag is cleared again in onDestroy.
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        lifecycleObserver?.let { lifecycle.addObserver(it) }
        setContentView(R.layout.operation_activity_home)
        StatusBarHelper.applyStatusBarHeight(findViewById(R.id.view_home_statusBarView))
        // The map view is inserted at index 0 of the container so the buttons declared in the
        // layout stay above it.
        mapView = OsmMapContainer(this)
        findViewById<FrameLayout>(R.id.vg_home_map_container).addView(mapView.view, 0)
        locationManager = ServiceRegistry.locationManager
        noFlyHelper = NoFlyMapLayerHelper(mapView)  // 初始化禁飞区助手
        initMapView(mapView)
        // dashBoardAdapter is created inside initMapView, which must run before onResume's task
        // success action calls setData on it.
        showDeviceEventBoard()
        // With no active Uav the screen just closes. If the controller is connected, a warning
        // dialog keeps the user here. An active mission also closes directly. When startTime
        // equals 11, terminalMission(false) shows a loading dialog and finishes only after the
        // terminate task completes. Any other state finishes immediately.
        findViewById<ImageButton>(R.id.btn_home_back).setOnClickListener {
            val device = ServiceRegistry.deviceManager.active as? Uav
            if (device == null) {
                finish();return@setOnClickListener
            } else if (device.isControllerConnected) {
                DialogFactory2.instance.createWarningDialog(StringResProvider.getString(R.string.operation_please_land_first))
                    .withIconResId(0)
                    .withOkText(StringResProvider.getString(R.string.operation_i_know))
                    .withTitle(StringResProvider.getString(R.string.operation_work_no_completed))
                    .withCallback { it.dismiss() }
                    .show(supportFragmentManager)
                return@setOnClickListener
            } else if (device.isMissionActive) {
                finish();return@setOnClickListener
            } else if (device.missionStatus.startTime == 11L) {
                terminalMission(false)
                return@setOnClickListener
            } else finish()
        }
        findViewById<ImageButton>(R.id.btn_operation_home_my_location).setOnClickListener {
            setMyLocation()
        }
        findViewById<ImageButton>(R.id.btn_operation_home_uav_location).setOnClickListener {
            setUavLocation()
        }
        findViewById<ImageButton>(R.id.btn_home_debug).setOnClickListener {
            DebugDialog().show(supportFragmentManager)
        }
        findViewById<ImageButton>(R.id.btn_home_emu).setOnClickListener {
            fragmentKit.pushWithFade(R.id.vg_home_content_board, FcEmulatorFragment())
        }
        findViewById<ImageButton>(R.id.btn_operation_home_map_layer).setOnClickListener {
            MapTileSourceDialog().apply {
                tileSource = currentMap
                profile = mapView
                noFlyHelper = this@OperationActivity.noFlyHelper
            }.show(supportFragmentManager)
        }
        // Hidden at start; onUIChange decides its visibility on every tick once a Uav is active.
        findViewById<ImageButton>(R.id.btn_operation_home_digital_imitation).apply { visibility = View.GONE }.setOnClickListener {
            val künstlicher = PointCloudFragment().apply {
                // Returning from the click listener inside apply leaves the fragment unshown when
                // there is no active Uav.
                val device = ServiceRegistry.deviceManager.active as? Uav ?: return@setOnClickListener
                this.uav = device
                this.land = selectedLand
            }
            künstlicher.show(supportFragmentManager)
        }
        findViewById<ImageButton>(R.id.btn_operation_home_ruler).setOnClickListener {
            toggleRulerTool(mapView)
        }
        // The debug and emulator buttons appear only when FeatureToggle.enabled is set.
        findViewById<ImageButton>(R.id.btn_home_debug).visibility = if (FeatureToggle.enabled) View.VISIBLE else View.GONE
        findViewById<ImageButton>(R.id.btn_home_emu).visibility = if (FeatureToggle.enabled) View.VISIBLE else View.GONE
        // The ids are consumed by the background task in onResume and nulled in its finally block,
        // so the device and land are set up once per launch rather than on every resume.
        chooseDeviceId = intent.getStringExtra("CHOOSE_DEVICE_ID")
        chooseLandGuid = intent.getStringExtra("CHOOSE_LAND_GUID")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The active Uav's session is dropped when this screen is destroyed, so a route built here
        // does not outlive it.
        val device = ServiceRegistry.deviceManager.active as? Uav
        // 取消注册生命周期
        lifecycleObserver?.let {
            lifecycle.removeObserver(it)
        }
        device?.session = null
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        // Overlays are taken off the map while paused and added back in onResume, which keeps each
        // one from being added twice across pause and resume cycles.
        mapView.withMapView {
            OsmMapHelper.onPause(mapView)
            val m = it.overlayManager
            m.removeOverlay(historyOverlay)
            m.removeOverlay(missionPreview)
            locationOverlay?.also(m::removeOverlay)
            landOverlay?.also(m::removeOverlay)
            noFlyHelper?.setVisible(false)
            clearDeviceOverlays(it)
        }
        // Undoes what onResume and deviceCallback started: IoT session, session manager, loopers,
        // location updates, mission record binding, data receiver and EventBus. After this,
        // onUIChange no longer runs.
        iotSession?.reset(applicationContext)
        ServiceRegistry.sessionManager.apply {
            removeListener(deviceCallback)
            release(applicationContext)
        }
        uiLooper.stop(applicationContext)
        uavEventLooper.stop()
        deviceLooperAlt.stop()
        deviceLooper.stop()
        locationManager.removeLocationListener(this)
        locationManager.stopLocation()
        MissionRecordServiceConnector.unbind(applicationContext)
        uavDataReceiver.cancelAll(applicationContext)
        EventBusHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The no-fly manager is keyed to the current user guid before its task starts, on every
        // resume.
        NoFlyManager.getManager().accessId = UserSession.getUserGuid()
        NoFlyManager.getManager().createTask(NoFlyManager.getManager().installedVersion).start()
        ServiceRegistry.sessionManager.apply {
            init(applicationContext)
            addListener(deviceCallback)
        }
        locationManager.startLocation()
        locationManager.addLocationListener(this)
        uavEventLooper.start()
        deviceLooperAlt.start()
        deviceLooper.start()
        // Device events are shown only when they belong to the currently active Uav, and display
        // is posted to the UI thread because the listener can be called from elsewhere.
        ServiceRegistry.deviceEventManager.addListener(object : EventDispatcher.EventListener {
            override fun onEvent(event: DeviceEvent) {
                val session = ServiceRegistry.deviceManager.active as? Uav
                if (session?.id == event.deviceId) {
                    runOnUiThread { event.show(applicationContext) }
                }
            }
        })
        mapView.withMapView {
            currentMap = it
            OsmMapHelper.onResume(mapView)
            // On each resume the map animates to the last known phone location, so any pan made
            // before pausing is lost.
            val newLocation = locationManager.lastLocation
            it.controller.animateTo2(LatLng(newLocation.latitude, newLocation.longitude))

            val m = it.overlayManager
            m.addOverlay(missionPreview)
            landOverlay?.also(m::addOverlay)
            m.addOverlay(historyOverlay)
            locationOverlay?.also(m::addOverlay)
            noFlyHelper?.setVisible(MapState.isNoFlyEnabled())
            // 预加载
            val center = it.center
            // Preloads nearby lands around the current center without waiting for a scroll, then
            // loads history missions through HistoryMissionLoader and HistoryMissionApplier.
            Tasks.create {
                LandManager.syncNearby(center.latitude, center.longitude, 10.0)
            }.start()
            Tasks.create(HistoryMissionLoader).setSuccessAction(HistoryMissionApplier(this)).start()
            // The drag listener is installed only once the map view is available, because it reads
            // currentMap and the projection.
            setupDragListener()
        }
        MissionRecordServiceConnector.bind(applicationContext)
        uavDataReceiver.subscribeAll(applicationContext)
        EventBusHelper.register(this)

        uiLooper.start(applicationContext)
        // Builds the launch session off the main thread: only when both the device id and the land
        // guid resolve, it creates a LandTaskItem with options loaded from "mission_option",
        // attaches the last synced route, makes a RouteBuilder the device session and adds the
        // device to the manager.
        Tasks.create {
            try {
                val service = ServiceRegistry.deviceManager
                val landOp = ServiceRegistry.landOperator
                val device = service.get(chooseDeviceId ?: "") as? Uav
                val land = landOp.query(chooseLandGuid ?: "")
                if (device != null && land != null) {
                    val task = LandTaskItem(land, device, MissionOptions().apply { loadOptions(applicationContext, "mission_option") })
                    applyLastRoute(task)
                    device.session = RouteBuilder(task)
                    service.add(device)
                }
            } catch (e: Exception) {
                // Failures are only printed; the success action still runs and shows whatever
                // device is active.
                e.printStackTrace()
            } finally {
                chooseDeviceId = null
                chooseLandGuid = null
            }
        }.setSuccessAction {
            val uav = ServiceRegistry.deviceManager.active
            if (uav != null) {
                // The dashboard shows only the active device; when none is active its data is left
                // as it was.
                dashBoardAdapter.setData(arrayListOf(uav))
            }
            mapView.withMapView { addDeviceOverlays(it) }
        }.start()
    }

    /**
     * Registered in onResume and unregistered in onPause, so this main-thread refresh runs only
     * while the screen is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        val service = ServiceRegistry.deviceManager
        val devices = service.profiles
        val active = service.active
        if (active is Uav) {
            val uav = active
            checkMissionEvent(uav)
            updateTagAndGoNotice(uav)
            updateRcNotice(uav)
            // While the Uav has a session the land layer is hidden so only the mission is drawn;
            // otherwise the user's layer setting decides.
            landOverlay?.isEnabled = if (uav.hasSession) false else MapState.isLandLayerEnabled()

            val task = uav.session?.context as? LandTaskItem
            val land = task?.land

            historyOverlay.setLandGuid(land?.guid)
            val route = uav.missionStatus.route
            // The preview overlay is shown only when the route snapshot reports isReady; a null
            // route, config or snapshot counts as not ready.
            val isMissionPreviewVisible = route?.config?.snapshot?.isReady ?: false
            missionPreview.setBitmap(route?.config?.snapshot?.bitmap)
            missionPreview.setBound(route?.config?.snapshot?.tileInfo)
            missionPreview.isEnabled = isMissionPreviewVisible
            findViewById<ImageButton>(R.id.btn_operation_home_digital_imitation).apply {
                // With a session the button follows the task option isBoundaryEnabled; without one
                // it follows whether the route config is closed.
                visibility = if (uav.hasSession) {
                    val opt = task?.option
                    if (opt?.isBoundaryEnabled == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    if (route?.config?.isClosed == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        } else {
            findViewById<ImageButton>(R.id.btn_operation_home_digital_imitation).apply {
                visibility = View.GONE
            }
            landOverlay?.isEnabled = MapState.isLandLayerEnabled()
            historyOverlay.isEnabled = true
            missionPreview.isEnabled = false
        }
        // The "high_light_history_mission" preference, true by default, is read on every tick and
        // has the final say over historyOverlay, overriding the value set in either branch above.
        val isHighlightHistory = SharedPrefs(
            applicationContext, "map_profile"
        ).getBooleanWithDefault("high_light_history_mission", true)
        historyOverlay.isEnabled = isHighlightHistory

        mapView.withMapView { map ->
            refreshMissionOverlays(map)
            // Device overlays are refreshed first, then MissionOverlayUpdater runs with the
            // profile list read at the start of this tick.
            MissionOverlayUpdater(devices, this)(map)
        }

        mapView.invalidate()
    }

    /**
     * A true state toggles the FPV fragment: an existing one is removed, otherwise a new one bound
     * to this Uav replaces the container content. A false state only removes it.
     */
    override fun onStateChanged(uav: Uav, state: Boolean) {
        if (state) {
            val existing = fragmentKit.findByTag(FpvFragmentIjk::class.java.simpleName)
            if (existing != null) {
                fragmentKit.removeWithFade(existing)
            } else {
                val fpv = FpvFragmentIjk()
                fpv.device = uav
                fragmentKit.replaceWithFade(R.id.vg_operation_home_fpv_container, fpv)
            }
        } else {
            val existing = fragmentKit.findByTag(FpvFragmentIjk::class.java.simpleName)
            if (existing != null) {
                fragmentKit.removeWithFade(existing)
            }
        }
    }

    /**
     * silent skips the loading dialog, keeps the session and stays on screen. The active UAV's
     * mission is cleared.
     */
    private fun terminalMission(silent: Boolean) {
        // The dialog is built even in silent mode so the callbacks can check isAdded before
        // dismissing it.
        val loadingDialog = LoadingDialog().apply {
            message = StringResProvider.getString(R.string.operation_loading)
            isCancelable = false
        }
        if (!silent)
            loadingDialog.show(supportFragmentManager)
        val deviceManager = ServiceRegistry.deviceManager
        // Both callbacks return early when the activity is already destroyed, since dismissing a
        // dialog or finishing would then touch a dead screen.
        Tasks.create(TerminateMissionTask(deviceManager)).setErrorAction {
            if (this@OperationActivity.isDestroyed) return@setErrorAction
            if (loadingDialog.isAdded) loadingDialog.dismiss()
            if (!silent) finish()
        }.setSuccessAction {
            if (this@OperationActivity.isDestroyed) return@setSuccessAction
            if (loadingDialog.isAdded) loadingDialog.dismiss()
            if (!silent) {
                (deviceManager.active as? Uav)?.session = null;finish()
            }
        }.start()
    }

    override fun onLocationUpdate(location: LocationInfo) {
        locationOverlay?.position = LatLng(location.latitude, location.longitude)
    }

    override fun onLocationError(code: Int, message: String) {

    }

    /**
     * 获取 land 对就的航线
     */
    private fun applyLastRoute(task: LandTaskItem) {
        // Runs inside the background task in onResume, so this route lookup stays off the main
        // thread.
        task.route = RouteSyncService.INSTANCE.getLastRoute(task.land.guid)
    }

    /**
     * Time of the last focus request on the event banner, checked against a 30000 ms interval.
     */
    private var lastEventFocusTime = 0L
    private var eventStateVisible = false
    /**
     * lastCode and lastSubCode hold the previous tick's status pair so updateTagAndGoNotice can
     * act only when the pair changes.
     */
    private var lastCode = 0L
    private var lastSubCode = 0L

    /**
     * Polls every occurrence handler for the Uav on each UI tick. Each callback writes the banner
     * only when the message differs, so a repeated event is logged once. Whenever a handler calls
     * back during its call, the banner is marked visible; a later callback in the same tick
     * overwrites an earlier message, and with no callback the banner is hidden.
     */
    private fun checkMissionEvent(uav: Uav) {
        // Focus is requested again at most every 30 seconds: with the last request at t and a tick
        // at t+31000 it fires, at t+29000 it does not.
        if (System.currentTimeMillis() - lastEventFocusTime > 30000) {
            findViewById<TextView>(R.id.tv_mission_event_state).requestFocus()
            lastEventFocusTime = System.currentTimeMillis()
        }
        eventStateVisible = false
        selfCheckHandler.handleOccurrence(uav) { event ->
            if (findViewById<TextView>(R.id.tv_mission_event_state).text.toString() != event.message) {
                findViewById<TextView>(R.id.tv_mission_event_state).text = event.message
                kit.logMessage(event.title)
            }
            eventStateVisible = true
        }
        takeoffHandler.handleOccurrence(uav) { event ->
            if (findViewById<TextView>(R.id.tv_mission_event_state).text.toString() != event.message) {
                findViewById<TextView>(R.id.tv_mission_event_state).text = event.message
                kit.logMessage(event.title)
            }
            eventStateVisible = true
        }
        enterRouteHandler.handle(uav) { event ->
            if (findViewById<TextView>(R.id.tv_mission_event_state).text.toString() != event.message) {
                findViewById<TextView>(R.id.tv_mission_event_state).text = event.message
                kit.logMessage(event.title)
            }
            eventStateVisible = true
        }
        avoidanceHoverHandler.handleOccurrence(uav) { event ->
            if (findViewById<TextView>(R.id.tv_mission_event_state).text.toString() != event.message) {
                findViewById<TextView>(R.id.tv_mission_event_state).text = event.message
                kit.logMessage(event.title)
            }
            eventStateVisible = true
        }
        batteryReturnHandler.handleOccurrence(uav) { event ->
            if (findViewById<TextView>(R.id.tv_mission_event_state).text.toString() != event.message) {
                findViewById<TextView>(R.id.tv_mission_event_state).text = event.message
                kit.logMessage(event.title)
            }
            eventStateVisible = true
        }
        avoidObstacleHandler.handle(uav) { event ->
            if (findViewById<TextView>(R.id.tv_mission_event_state).text.toString() != event.message) {
                findViewById<TextView>(R.id.tv_mission_event_state).text = event.message
                kit.logMessage(event.title)
            }
            eventStateVisible = true
        }
        motorOverloadHandler.handleOccurrence(uav) { event ->
            if (findViewById<TextView>(R.id.tv_mission_event_state).text.toString() != event.message) {
                findViewById<TextView>(R.id.tv_mission_event_state).text = event.message
                kit.logMessage(event.title)
            }
            eventStateVisible = true
        }
        hoverHandler.handle(uav) { event ->
            if (findViewById<TextView>(R.id.tv_mission_event_state).text.toString() != event.message) {
                findViewById<TextView>(R.id.tv_mission_event_state).text = event.message
                kit.logMessage(event.title)
            }
            eventStateVisible = true
        }
        occurrenceHandler.handle(uav) { event ->
            if (findViewById<TextView>(R.id.tv_mission_event_state).text.toString() != event.message) {
                findViewById<TextView>(R.id.tv_mission_event_state).text = event.message
                kit.logMessage(event.title)
            }
            eventStateVisible = true
        }
        findViewById<TextView>(R.id.tv_mission_event_state).visibility = if (eventStateVisible) View.VISIBLE else View.GONE
    }

    private fun updateTagAndGoNotice(uav: Uav) {
        val missionStatus = uav.missionStatus
        // The notice is shown on entering this exact status pair and removed when leaving it.
        // Example: the previous tick held (0, 0) and this one (0x1008, 0x3003), so both stored
        // values differ and the fragment is added, unless sensorStatus is 2 or it is already
        // present. On the next tick the stored pair matches and nothing is added again.
        if (missionStatus.lastUpdate == 0x1008L &&
            missionStatus.elapsedMs == 0x3003L
        ) {
            if (lastCode != 0x1008L && lastSubCode != 0x3003L) {
                val frag = supportFragmentManager.findFragmentByTag(TagAndGoNoticeFragment::class.java.name)
                val isMainLand = uav.controllerStatus.sensorStatus == 2
                if (frag == null && !isMainLand) {
                    val tx = supportFragmentManager.beginTransaction()
                    val newFrag = TagAndGoNoticeFragment().apply { confirmAction = {} }
                    // replace clears any fragment already in vg_home_content_message, the same
                    // container the RC notice uses.
                    tx.replace(R.id.vg_home_content_message, newFrag, TagAndGoNoticeFragment::class.java.name)
                    tx.commit()
                }
            }
        } else {
            val frag = supportFragmentManager.findFragmentByTag(TagAndGoNoticeFragment::class.java.name)
            if (frag != null) {
                val tx = supportFragmentManager.beginTransaction()
                tx.remove(frag)
                tx.commit()
            }
        }
        // Stored on every call, even when nothing is shown, so the change test always compares
        // against the immediately previous tick.
        lastCode = missionStatus.lastUpdate
        lastSubCode = missionStatus.elapsedMs
    }

    private fun updateRcNotice(uav: Uav) {
        val rcStatus = uav.controllerStatus.compassStatus
        // The RC notice is added once while compassStatus equals 3, found again by its tag, and
        // removed as soon as the status changes.
        if (rcStatus == 3) {
            val frag = supportFragmentManager.findFragmentByTag(RcControlNoticeFragment::class.java.name)
            if (frag == null) {
                val tx = supportFragmentManager.beginTransaction()
                // Replacing this shared container also removes a tag-and-go notice shown there.
                tx.replace(
                    R.id.vg_home_content_message,
                    RcControlNoticeFragment(),
                    RcControlNoticeFragment::class.java.name
                )
                tx.commit()
            }
        } else {
            val frag = supportFragmentManager.findFragmentByTag(RcControlNoticeFragment::class.java.name)
            if (frag != null) {
                val tx = supportFragmentManager.beginTransaction()
                tx.remove(frag)
                tx.commit()
            }
        }
    }

    /**
     * Types other than the three known ones fall back to the standard land icon.
     */
    private fun landIconRes(type: Int): Int {
        return when {
            type == LandType.STANDER.type -> R.drawable.operation_ic_stander_land
            type == LandType.SPOT.type -> R.drawable.operation_ic_spot_land
            type == LandType.CUSTOM.type -> R.drawable.operation_ic_custom_land
            else -> R.drawable.operation_ic_stander_land
        }
    }

    /**
     * 点击飞行
     */
    private fun onGoRouteTaskDesign(land: Land, device: DeviceProfile) {
        if (device !is Uav) {
            kit.showShortToast(StringResProvider.getString(R.string.operation_unknown_device));return
        }
        // With no active mission and startTime not equal to 12, the land goes straight to
        // dispatch; otherwise the user must confirm that the current work is dropped.
        if (!device.isMissionActive && device.missionStatus.startTime.toInt() != 12) {
            dispatchLandSelection(land, device)
            return
        }
        DialogFactory2.instance.createConfirmDialog(
            StringResProvider.getString(R.string.operation_check_new_work)
        ).setIconResId(0)
            .setTitle(StringResProvider.getString(R.string.operation_work_no_completed))
            .setYesText(StringResProvider.getString(R.string.operation_new_work))
            .setNoText(StringResProvider.getString(R.string.operation_stay_current_land))
            .setYesListener {
                // The mission is ended silently so the screen stays open, and dispatch follows
                // after a fixed 200 ms delay that does not wait for the terminate task to finish.
                terminalMission(true)
                kit.postDelayed({
                    dispatchLandSelection(land, device)
                }, 200L)
                it.dismiss()
            }
            .setNoListener { it.dismiss() }.show(supportFragmentManager)
    }

    /**
     * Removes by tag the overlays of the active device only; the tags follow the id and model
     * pattern used in addDeviceOverlays.
     */
    private fun clearDeviceOverlays(map: MapView2) {
        val devices = arrayListOf(ServiceRegistry.deviceManager.active)
        for (device in devices) {
            if (device == null) continue
            val uavOverlayTag = "device_overlay_${device.id}_${device.model}"
            val infoOverlayTag = "device_info_overlay_${device.id}_${device.model}"
            map.overlayManager.remove(uavOverlayTag)
            map.overlayManager.remove(infoOverlayTag)
            map.overlayManager.remove("mission_state_overlay_${device.id}_${device.model}")
        }
    }

    private fun setMyLocation() {
        mapView.withMapView {
            val location = locationManager.lastLocation
            it.controller.animateTo2(LatLng(location.latitude, location.longitude))
        }
    }

    private fun setUavLocation() {
        // Does nothing when there is no active Uav.
        val device = ServiceRegistry.deviceManager.active as? Uav ?: return
        mapView.withMapView {
            it.controller.animateTo2(device.latLng)
        }
    }

    private fun dispatchLandSelection(land: Land, device: DeviceProfile) {
        when {
            // Any land whose type does not match SPOT reaches landActionInterface; only a SPOT
            // land that matches neither STANDER nor CUSTOM gets the unsupported-type toast.
            land.type == LandType.STANDER.type || land.type == LandType.CUSTOM.type || land.type != LandType.SPOT.type -> {
                landActionInterface?.invoke(land, device)
            }

            else -> kit.showShortToast(StringResProvider.getString(R.string.operation_no_support_land_type))
        }
    }

    /**
     * 地图 拖动事件
     */
    private fun setupDragListener() {
        // Returning false from the early checks on ACTION_DRAG_STARTED opts the map out of the
        // rest of the drag, so a Uav that already has a session or a connected controller cannot
        // be dropped.
        mapView.view.setOnDragListener { _, event ->
            val map = currentMap ?: return@setOnDragListener false
            // Only drags whose localState is a Uav are handled; any other drag is refused.
            val device = event.localState as? Uav ?: return@setOnDragListener false
            if (device.hasSession) {
                return@setOnDragListener false
            }
            if (device.isControllerConnected) {
                kit.showShortToast(StringResProvider.getString(R.string.operation_device_flying))
                return@setOnDragListener false
            }

            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    landsAtPoint.clear()
                }

                DragEvent.ACTION_DRAG_LOCATION -> {
                    // Recomputed on every move, so the list reflects only the lands under the
                    // current point.
                    landsAtPoint.clear()
                    val ex = event.x.toInt()
                    val ey = event.y.toInt()
                    val geo = map.projection.fromPixels(ex, ey)
                    val lands = landOverlay?.lands ?: return@setOnDragListener false
                    for (land in lands) {
                        val bd = land.bounds
                        if (bd.isEmpty()) continue
                        // Each land is hit-tested against a Bound built from the points of its
                        // first boundary; lands without boundaries are skipped.
                        val poly = bd[0].points.map { p ->
                            LatLng(p.lat, p.lng)
                        }
                        val pb = Bound.Companion().fromLatLngs(poly)
                        if (pb.containsLatLng(geo)) {
                            landsAtPoint.add(land)
                        }
                    }
                    landOverlay?.setLandsByGuid(landsAtPoint)  // 高亮
                    mapView.invalidate()
                }

                DragEvent.ACTION_DROP -> {

                    when {
                        // One land under the point is used directly; several open a menu where the
                        // user picks one; none refuses the drop.
                        landsAtPoint.size == 1 -> {
                            val land = landsAtPoint[0]
                            selectedLand = land
                            onGoRouteTaskDesign(land, device)
                        }

                        landsAtPoint.size > 1 -> {
                            val dialogDialog = MenuDialogFragment()
                            landsAtPoint.forEach {
                                dialogDialog.addItem(MenuItem(landIconRes(it.type), it.name).apply {
                                    data = it
                                })
                            }
                            dialogDialog.show(supportFragmentManager, "menu")
                            // The click listener is set after show; the chosen item's data is cast
                            // back to Land and ignored when null.
                            dialogDialog.setItemClickListener(object : MenuDialogFragment.MenuItemClickListener {
                                override fun onItemClick(menuItem: MenuItem) {
                                    val land = menuItem.data as Land? ?: return
                                    selectedLand = land
                                    onGoRouteTaskDesign(land, device)
                                }
                            })
                        }

                        else -> return@setOnDragListener false
                    }

                }

                // Clears the highlight whether or not the drop succeeded.
                DragEvent.ACTION_DRAG_ENDED -> {
                    landOverlay?.setLandsByGuid(ArrayList())
                    mapView.invalidate()
                }
            }
            true
        }
    }

    private fun initMapView(e: MapContainer) {
        // 添加地块覆盖物
        landOverlay = MultiLandOverlay(applicationContext)
        locationOverlay = MyLocationOverlay(applicationContext).apply { id = MyLocationOverlay::class.java.simpleName }
        e.withMapView(MapReadyHandler(this))
        e.addMapViewListener(object : MapViewListener {
            // Each ready event restarts both delays: lands reload 500 ms after the last one and
            // history 300 ms after it, so a burst of ready calls causes one reload of each.
            override fun onReady(map: MapView2) {
                noFlyHelper?.update()
                // 加载禁飞区数据
                val handler = AppKit.handler
                handler.removeCallbacks(landUpdateRunnable)
                handler.postDelayed(landUpdateRunnable, 500)
                handler.removeCallbacks(historyMissionUpdateRunnable)
                handler.postDelayed(historyMissionUpdateRunnable, 300)
            }
        })
        e.addScrollListener(MapScrollListener(e, this))
        // Must exist before onResume's task success action calls setData.
        dashBoardAdapter = DeviceDashBoardAdapter(this)
        findViewById<ViewPager2>(R.id.vp_home_dashboards).adapter = dashBoardAdapter
    }

    /**
     * Records the ready map for the drag listener and landUpdateRunnable before MapInitializer
     * runs on it, then redraws.
     */
    internal fun onMapReady(map: MapView2) {
        currentMap = map
        MapInitializer(mapView, this)(map)
        mapView.invalidate()
    }

    /**
     * Tapping while the fragment is added removes it; otherwise a new one is placed in the ruler
     * container with this map and a UnitFormatter. commitNow applies the change synchronously.
     */
    private fun toggleRulerTool(e: MapContainer) {
        val frag = supportFragmentManager.findFragmentByTag(MeasureToolFragment::class.java.name)
        if (frag != null && frag.isAdded) {
            val tx = supportFragmentManager.beginTransaction()
            tx.remove(frag)
            tx.commitNow()
        } else {
            val newFrag = MeasureToolFragment()
            newFrag.mapView = e
            newFrag.data = UnitFormatter()
            val tx = supportFragmentManager.beginTransaction()
            tx.replace(R.id.vg_operation_home_ruler_container, newFrag)
            tx.commitNow()
        }
    }

    // Debounces mapScrollFinishCallback while the map keeps moving
    internal fun scheduleMapScrollFinish() {
        // Each call restarts the 300 ms wait. Example: calls at 0, 100 and 250 ms give a single
        // callback at about 550 ms.
        val handler = AppKit.handler
        handler.removeCallbacks(mapScrollFinishCallback)
        handler.postDelayed(mapScrollFinishCallback, 300)  // 延迟 300ms 再刷新
    }

    private fun showDeviceEventBoard() {
        DeviceEventBoardFragment()
            .also { fragmentKit.addWithFade(R.id.vg_operation_home_device_event_container, it) }
    }

    /**
     * Per active device, reuses the FlightOverlay found under its tag by pointing it at the
     * device, or creates and adds one, then adds a LandOverlay for the device under the
     * mission_state id that clearDeviceOverlays removes.
     */
    private fun addDeviceOverlays(map: MapView2) {
        val devices = arrayListOf(ServiceRegistry.deviceManager.active)
        val m = map.overlayManager
        for (device in devices) {
            if (device == null) continue
            val uavOverlay = LandOverlay()
            val tag = "device_overlay_${device.id}_${device.model}"
            uavOverlay.id = "mission_state_overlay_${device.id}_${device.model}"
            val existing = m.findOverlayById(tag) as FlightOverlay?
            if (existing != null) {
                existing.device = device
            } else {
                FlightOverlay(applicationContext).apply {
                    id = tag
                    this.device = device
                }.also(m::addOverlay)
            }
            uavOverlay.item = device
            m.addOverlay(uavOverlay)
        }
    }

    /**
     * Called on every UI tick: with no profiles all device overlays are removed; otherwise they
     * are added or refreshed and then reordered.
     */
    fun refreshMissionOverlays(map: MapView2) {
        if (ServiceRegistry.deviceManager.profiles.isEmpty()) {
            clearDeviceOverlays(map)
        } else {
            addDeviceOverlays(map)
            removeDeviceOverlays(map)
        }
    }

    /**
     * Acts only when the first overlay is not a FlightOverlay: it collects every FlightOverlay,
     * removes them all, then re-adds each through addOverlayNamed under its own id. An empty list,
     * or a FlightOverlay already first, leaves the order unchanged.
     */
    private fun removeDeviceOverlays(map: MapView2) {
        val orderManager = map.overlayManager
        val flights = orderManager.overlays()
        val first = flights.firstOrNull()
        if (first != null && first !is FlightOverlay) {
            val shared = mutableListOf<FlightOverlay>()
            for (deviceOverlay in flights) {
                if (deviceOverlay is FlightOverlay) shared.add(deviceOverlay)
            }
            if (shared.isNotEmpty()) {
                for (deviceOverlay in shared) {
                    orderManager.removeOverlay(deviceOverlay)
                }
                for (deviceOverlay in shared) {
                    orderManager.addOverlayNamed(deviceOverlay, deviceOverlay.id)
                }
            }
        }
    }

    // The back key is ignored; leaving goes through btn_home_back
    override fun onBackPressed() {}

    companion object
}
