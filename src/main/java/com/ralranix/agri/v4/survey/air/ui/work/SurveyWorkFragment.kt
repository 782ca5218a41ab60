package com.ralranix.agri.v4.survey.air.ui.work

import android.view.ViewGroup
import app.account.session.SessionManager2
import app.basecompat.config.FeatureToggle
import app.common.kit.map.impl.draw.ConnectionTimer
import app.config.TrafficPurchaseHelper.INSTANCE as TrafficPurchaseHelper
import app.core.FragmentNavigator
import app.core.SharedPrefs
import app.map.api.MapView2
import app.map.api.overlay.Overlay2
import app.map.overlay.MapLayerSwitcher.INSTANCE as MapLayerSwitcher
import app.map.overlay4.DeviceRouteOverlay
import app.map.overlay4.LandRouteOverlay
import app.lib.kit.map.impl.nofly.NoFlyZoneSettings
import app.map.tilesource.HdTileSource
import app.survey.util.FileUtilsKt.toCoordinate
import app.survey.work.EmptyLooper
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.survey.air.base.BaseMapFragment
import com.ralranix.agri.v4.survey.air.ui.dialog.HYesNoDialog
import com.ralranix.agri.v4.survey.air.view.SurveyMapRightMenuView
import com.ralranix.nofly.NoFlyMapLayerHelper
import com.ralranix.support.geo.LatLng
import f.n.b.c.g.j.z.listener.Lifecycle2
import com.ralranix.support.map.osmdroid.overlay.OsmTileOverlay
import location.client.LocationInfo
import com.ralranix.agri.v4.survey.air.ui.fpv.FpvFragmentIjk
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The survey work screen: the map with the device and its route (HD tiles on demand), the work
 * boards, the device warnings, the FPV video and (in developer mode) the debug board on demand,
 * and, once a start is confirmed, the pre-flight self-check over them.
 */
class SurveyWorkFragment : BaseMapFragment() {
    val workBoards = SurveyWorkBoardsFragment()
    val selfCheckFragment = SurveySelfCheckFragment()
    private val warnFragment = SurveyWarnFragment()
    private val debugBoardFragment = SurveyDebugSetBoardFragment()
    private val fpvFragment = FpvFragmentIjk()
    lateinit var fChildKit: FragmentNavigator
    private var routeOverlay: DeviceRouteOverlay? = null
    private var landOverlay: LandRouteOverlay? = null
    private var noFlyHelper: NoFlyMapLayerHelper? = null
    private val hdTilesOverlay: Overlay2 by lazy {
        val tileSource = HdTileSource(SessionManager2.getInstance().user.guid)
        OsmTileOverlay(requireContext().applicationContext, mapView, ConnectionTimer(requireContext().applicationContext, tileSource))
    }

    override val mapContainer: ViewGroup
        get() = requireView().findViewById(R.id.fl_map)

    override fun getLayoutId(): Int {
        return R.layout.air_survey_fragment_work
    }

    override fun initView() {
        super.initView()
        fChildKit = FragmentNavigator(childFragmentManager)
        fpvFragment.deviceId = device.deviceId
        fChildKit.replaceWithFade(R.id.survey_board_content, workBoards)
        fChildKit.replaceWithFade(R.id.survey_warn_content, warnFragment)
        // The debug board, as the app's other debug entries, is for developer mode only.
        if (device.surveyDebugTips && FeatureToggle.enabled) {
            fChildKit.replaceWithFade(R.id.survey_debug_board_content, debugBoardFragment)
        }
        // A self-check that ends (taken off, cancelled) leaves the screen, so the next start runs anew.
        selfCheckFragment.setOnStepListener(object : Lifecycle2 {
            override fun start() {}
            override fun stop() = refreshDeviceAction()
        })
        // Start, resume and restart on the boards all ask for the slide-to-start confirmation.
        workBoards.retryAction = {
            val dialog = SurveyWorkStartDialog()
            dialog.onStart = ShowCheckingAction(this)
            dialog.show(childFragmentManager, "SurveyWorkStartDialog")
        }
        requireView().findViewById<SurveyMapRightMenuView>(R.id.map_menu).setLayerClickListener {
            val dialog = MapTileSourceDialog()
            dialog.setListener(HdMapTileCallback(this))
            dialog.setNoFlyHelper(noFlyHelper)
            dialog.setTileSource(map)
            dialog.show(childFragmentManager, "MapTileSourceDialog")
        }
    }

    override fun onMapReady(map: MapView2) {
        MapLayerSwitcher.applyTileLayer(requireContext(), map)
        NoFlyZoneSettings.INSTANCE.load(requireContext())
        noFlyHelper = NoFlyMapLayerHelper(mapView).apply { setVisible(NoFlyZoneSettings.INSTANCE.isEnabled()); update() }
        // The drawn area and its route under the aircraft and the user marker.
        landOverlay = LandRouteOverlay(map).apply { loadMission(device) }
        map.overlayManager.addOverlay(landOverlay!!)
        routeOverlay = DeviceRouteOverlay(map).apply {
            setDevice(this@SurveyWorkFragment.device)
            setUserLocation(map.center)
        }
        map.overlayManager.addOverlay(routeOverlay!!)
        // Opens on the user's place, as the draw screen does, where the area and the aircraft lie.
        moveToCurrentLocation()
        // The debug board's emulator switch places the flight controller's emulator at the map centre.
        debugBoardFragment.config = map
        applyHdMapTile(SharedPrefs(requireActivity()).getStringWithDefault("map_title", "map_tile_satellite") == "map_tile_hd")
    }

    /** Brings the HD tile overlay to the front or sends it back, and keeps the choice. */
    fun applyHdMapTile(high: Boolean) {
        val overlays = map?.overlayManager ?: return
        if (high) overlays.bringToFront(hdTilesOverlay) else overlays.sendToBack(hdTilesOverlay)
        SharedPrefs(requireActivity()).putString("map_title", if (high) "map_tile_hd" else "map_tile_satellite")
        map?.invalidateThrottled()
    }

    override fun onLocationUpdate(location: LocationInfo) {
        routeOverlay?.setUserLocation(LatLng(location.latitude, location.longitude))
        // The self-check measures the launch point against the phone's fix.
        device.userLatLng.latitude = location.latitude
        device.userLatLng.longitude = location.longitude
    }

    override fun onLocationError(code: Int, message: String) {}

    /** Re-reads the device state into the boards and drops a self-check that is no longer running. */
    fun refreshDeviceAction() {
        if (!isAdded) return
        if (selfCheckFragment.isAdded && !selfCheckFragment.isMissionReady()) {
            fChildKit.removeWithFade(selfCheckFragment)
        }
        workBoards.updateBoardVisibility()
    }

    /** An accepted resume runs the self-check again, which resumes the route instead of starting it. */
    fun resumeMissionAction() {
        ShowCheckingAction(this).invoke()
    }

    override fun onUIUpdateEvent(event: EmptyLooper) {
        super.onUIUpdateEvent(event)
        // The route's lines to the aircraft follow it, and the map is drawn anew with the aircraft.
        landOverlay?.updateCurrentPoint(LatLng(toCoordinate(device.fcData.latitude), toCoordinate(device.fcData.longitude)))
        if (isAdded && workBoards.isAdded) workBoards.updateBoardVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBoardEvent(event: String) {
        when (event) {
            "show_debug_board" -> if (FeatureToggle.enabled) toggle(R.id.survey_debug_board_content, debugBoardFragment)
            "FPV_change" -> toggle(R.id.survey_fpv_content, fpvFragment)
            "FPV_stop" -> if (fpvFragment.isAdded) fChildKit.removeWithFade(fpvFragment)
            // The self-check found too little data left: offer the data plan shop for this UAV.
            "show_no_traffic" -> HYesNoDialog().setMessage(getString(R.string.air_survey_need_traffic_to_buy))
                .setOnYesClick { TrafficPurchaseHelper.openTrafficBuy(requireContext(), device.deviceId, device.deviceSn) }
                .setOnNoClick(DismissNoTrafficDialog).show(childFragmentManager)
        }
    }

    private fun toggle(containerId: Int, fragment: androidx.fragment.app.Fragment) {
        if (fragment.isAdded) fChildKit.removeWithFade(fragment) else fChildKit.replaceWithFade(containerId, fragment)
    }
}
