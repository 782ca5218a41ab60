/*
 * Hosts the personal-land home screen: a map showing the user's lands, HD maps, devices and
 * position, with panels that swap in and out of three stacked containers. Map moves and scrolls
 * are debounced through the app handler into background reloads, and each reload refills the list
 * the land overlay draws from. Panels are created lazily and chained by their callbacks. Each
 * panel removes itself with commitNow before the next show method fills fl_content_third, while
 * secondaryFragment and listShown track what fills the first two containers. Most transitions run
 * inside the host's LoadingCallback animations, and device state arrives as EventBus events while
 * the fragment is resumed.
 */
package com.ralranix.agri.v4.land.personal.ui.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.ralranix.agri.v4.land.common.db.HDMapDatabase.Companion as HDMapDatabase
import com.ralranix.agri.v4.land.common.model.SurveyLand
import com.ralranix.agri.v4.land.common.ui.HDMap.HDMapDetailFragment
import com.ralranix.agri.v4.land.common.ui.base.BehaviorBaseFragment
import com.ralranix.agri.v4.land.common.ui.common.SelectWorkDeviceFragment
import com.ralranix.agri.v4.land.common.ui.dialog.BottomRTKStatusSheet
import com.ralranix.agri.v4.land.common.ui.dialog.DialogFactory
import com.ralranix.agri.v4.land.common.ui.land.SurveyHomeDivisionFragment
import com.ralranix.agri.v4.land.common.ui.land.SurveyHomeEditFragment
import com.ralranix.agri.v4.land.common.ui.mapping.DialogHomeLayerSelect
import com.ralranix.agri.v4.land.common.ui.mapping.HomeLocationFragment
import com.ralranix.agri.v4.land.common.ui.mapping.MultiOverlaySelectedFragment
import com.ralranix.agri.v4.land.common.ui.mapping.SurveyLifecycleObserver
import com.ralranix.agri.v4.land.common.ui.mapping.SurveyRTKTipsDialog
import com.ralranix.agri.v4.land.common.ui.route.SurveyLandRoutePlanFragment
import com.ralranix.agri.v4.land.common.ui.route.SurveyRouteFreeEditFragment
import com.ralranix.agri.v4.land.common.ui.route.SurveyRouteGoBackEditFragment
import com.ralranix.agri.v4.land.personal.ui.home.detail.LandDetailFragment
import com.ralranix.agri.v4.land.personal.ui.home.list.HomeListFragment
import com.ralranix.agri.v4.land.personal.ui.land.importIn.LandImportFragment
import com.ralranix.nofly.NoFlyMapLayerHelper
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.operation.land.model.Route
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import com.ralranix.support.geo.LatLng
import com.ralranix.support.map.osmdroid.overlay.OsmTileOverlay
import com.ralranix.support.map.osmdroid.tool.MeasureToolFragment
import app.account.session.SessionManager2
import app.basecompat.loading.LoadingCallback
import app.cache.model.HdMapEntity
import app.land.convert.HDMapRepository.INSTANCE as HDMapRepository
import com.ralranix.account.network.exception.AuthApiException
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.executor.SingleTask
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.core.EventBusHelper.instance as EventBusHelper
import app.core.SharedPrefs
import app.land.convert.BitmapUtils.Companion as BitmapUtils
import app.land.convert.MoreOptions
import app.land.convert.RouteConverter.instance as RouteConverter
import location.client.AmapLocationProvider
import location.client.LocationChangeListener
import location.client.LocationInfo
import app.map.api.MapContainer
import app.map.api.MapView2
import app.map.api.listener.MapViewListener
import app.map.api.listener.ScrollListener
import app.map.api.model.Bound
import app.map.api.overlay.Overlay2
import app.map.impl.OsmMapContainer
import app.platform.support.map.impl.provider.MapTileProvider
import app.common.kit.map.impl.state.MapState
import app.map.land.overlay.LandOverlay
import app.map.land.overlay.MyLocationOverlay
import app.map.tilesource.HdTileSource
import app.map.tilesource.SatelliteTileSource
import app.map.tilesource.StreetTileSource
import app.measure.overlay.MeasureModel
import app.navigation.ActivityRouter.INSTANCE as ActivityRouter
import com.ralranix.agri.operation.R
import app.survey.device.CreationMarker
import app.survey.device.DeviceRegistry.INSTANCE as DeviceRegistry
import app.survey.device.SurveyPrecheck.VALIDATOR as SurveyPrecheck
import app.survey.device.Uav
import app.survey.overlay.SurveyOverlay
import app.task.Tasks as TaskRunner
import app.util5.Logger.instance as Logger
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import f.n.b.c.b.a.landsync.LandSyncManager
import geo.spherical.SphericalGeo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives location fixes only between onStart and onStop, when it is registered with
 * locationManager.
 */
class LandPersonalFragment : Fragment(), LocationChangeListener {
    /**
     * Added to this fragment's lifecycle in onCreate and removed again in onDestroy.
     */
    private var lifecycleObserver: SurveyLifecycleObserver? = null
    /**
     * Set by the host. When true, onViewCreated opens the edit panel straight away. Leaving the
     * edit or route plan panel then finishes the whole activity instead of returning to the home
     * layout. It is read in onViewCreated, so it must be set before the view is created.
     */
    var restoreEnabled = false
    /**
     * Assigned in onAttach only when the host context implements LoadingCallback. Many transitions
     * run inside setLoadingAnimated callbacks, so without such a host those steps are skipped
     * along with the calls themselves.
     */
    private var hostCallbacks: LoadingCallback? = null

    // Syncs the lands around the map center once it has moved more than 1 km.
    private val mapIdleRunnable = Runnable {
        // Returns early until withMapView has handed over the map.
        val map = map ?: return@Runnable
        val center = map.center

        // lastCenter moves only when a sync is started, so the distance is measured from the last
        // synced point and small pans add up. Example: two 600 m pans in one direction give 1200 m
        // on the second check and start a sync at zoom 15. The same pans at zoom 14 start nothing
        // and keep the old center.
        val distance = SphericalGeo.distance(center, lastCenter)
        Logger.logLongDebug("DEV", "computeDistanceBetween=$distance")
        if (distance > 1000.0 && map.zoom > 14.0) {
            // The nearby sync runs as a background task. This runnable only decides whether to
            // sync and records the new center, copying it field by field into the existing LatLng.
            TaskRunner.createTask {
                LandManager.syncNearby(
                    center.latitude,
                    center.longitude,
                    10.0
                )
            }.start()
            lastCenter.latitude = center.latitude
            lastCenter.longitude = center.longitude
        }
    }


    /**
     * Null until withMapView hands over the map in initMap, which is why every use goes through ?.
     * or an early return.
     */
    private var map: MapView2? = null
    /**
     * mapView, locationOverlay and homeOverlay are assigned in initMap, so reading them before
     * onViewCreated throws UninitializedPropertyAccessException. locationManager is assigned
     * earlier, in onCreate.
     */
    private lateinit var mapView: MapContainer
    private lateinit var locationOverlay: MyLocationOverlay
    private lateinit var homeOverlay: LandOverlay
    private var noFlyLayerHelper: NoFlyMapLayerHelper? = null
    private lateinit var locationManager: AmapLocationProvider
    /**
     * Written only through setHdMapOverlayOf in the companion.
     */
    private var hdMapOverlay: Bound? = null
    /**
     * False until the first location fix recenters the map in onLocationUpdate.
     */
    private var locationCentered = false

    private lateinit var preferences: SharedPrefs
    /**
     * Set by the location button and cleared on each onReady callback from the map. While it is
     * true, phone fixes and RTK events keep recentering the map, and onUIUpdate shows the lit lock
     * icon.
     */
    private var locationLocked = false
    /**
     * True while the selected device reports a fixed RTK solution, as decided in onUIUpdate. Phone
     * fixes are then ignored, and the location button centers on the device instead.
     */
    private var rtkActive = false

    /**
     * True from the start of showListPanel until hideListPanel's animation callback or resetPanels
     * clears it. hideSecondaryPane reads it to decide whether fl_content_first stays visible.
     */
    private var listShown = false
    /**
     * The pane in fl_content_second. SecondaryPaneShown records it only after the pane's enter
     * animation ends. It is cleared in hideSecondaryPane's callback or in resetPanels.
     */
    private var secondaryFragment: BehaviorBaseFragment? = null

    /**
     * Shared with homeOverlay, which initMap builds on this same list. MapScrollFinishCallback
     * refills it on the main thread, and restoreSelectedLands looks clicked guids up in it.
     */
    private val landList = mutableListOf<Land>()

    /**
     * The first read needs mapView and the session user, so it must come after initMap has
     * assigned mapView.
     */
    private val hdTilesOverlay by lazy { createHdTilesOverlay() }

    /**
     * Reference point for mapIdleRunnable's 1 km check. It is updated only when a nearby sync is
     * started.
     */
    private var lastCenter = LatLng()


    // Reloads the lands drawn on the map once scrolling has settled.
    private val scrollFinishRunnable = Runnable {
        // The coroutine starts on the main dispatcher. MapScrollFinishCallback therefore reads the
        // map projection and mutates landList on the main thread, while its loads switch to IO.
        GlobalScope.launch(Dispatchers.Main) { MapScrollFinishCallback(this@LandPersonalFragment)() }
    }

    /**
     * The panels below are created on first access by lazy and then reused, so their fields and
     * callbacks carry across openings. The show methods reset the fields they use each time. Even
     * an isVisible check creates the panel.
     */
    private val listFragment by lazy {
        createListFragment()
    }

    private val landDetailFragment by lazy {
        createLandDetailPanel()
    }

    private val hdMapDetailFragment by lazy {
        createHdMapDetailPanel()
    }

    private val multiOverlayFragment by lazy {
        createMultiOverlayPanel()
    }

    private val homeLocationFragment by lazy {
        createLocationPanel()
    }




    /**
     * Both exits of the division panel undo the exclusion set in onExport, schedule a reload and
     * restore the home layout. If a detail pane is still recorded, the map keeps its 270 dp bottom
     * margin; otherwise the host's loading state is switched on.
     */
    private fun createDivisionPanel(): SurveyHomeDivisionFragment {
        return SurveyHomeDivisionFragment().apply {
            cancelCallback = {
                homeOverlay.clearExcluded()
                map?.invalidateThrottled()
                postScrollFinish()

                this@LandPersonalFragment.childFragmentManager.beginTransaction().remove(this@LandPersonalFragment.divisionFragment).commitNow()

                if(secondaryFragment == null) {
                    hostCallbacks?.setLoading(true)
                }else {
                    updateMapFullMargin(false)
                }
                updateTopBar(true)
                this@LandPersonalFragment.requireView().findViewById<View>(R.id.fl_content_second).visibility = View.VISIBLE
            }
            saveCallback = {  it: SurveyLand ->
                homeOverlay.clearExcluded()
                map?.invalidateThrottled()
                postScrollFinish()

                this@LandPersonalFragment.childFragmentManager.beginTransaction().remove(this@LandPersonalFragment.divisionFragment).commitNow()

                if(secondaryFragment == null) {
                    hostCallbacks?.setLoading(true)
                }else {
                    updateMapFullMargin(false)
                    // After a save, the open detail pane reloads the saved land by its guid, so it
                    // shows the saved data.
                    this@LandPersonalFragment.landDetailFragment.loadByGuid(it.guid)
                }

                this@LandPersonalFragment.updateTopBar(true)
                this@LandPersonalFragment.requireView().findViewById<View>(R.id.fl_content_second).visibility = View.VISIBLE
            }
        }
    }
    private val divisionFragment by lazy { createDivisionPanel() }


    /**
     * The edit panel reports through callbacks: the finished land or route, its tab height, its
     * step for the marker icon, and its hiding. The first two decide whether the flow continues to
     * the route plan panel or returns home.
     */
    private fun createEditPanel(): SurveyHomeEditFragment {
        return SurveyHomeEditFragment().apply {
            // An existing land (isCreate false and land non-null) goes on to the route plan panel.
            // A new land or a null land removes the panel and returns to the home layout. The map
            // is full height only when no detail pane is recorded.
            onLandCallback = { land: Land? ->

                this@LandPersonalFragment.requireView().findViewById<View>(R.id.vg_survey_home_lock_point).visibility = View.GONE

                if (this@LandPersonalFragment.restoreEnabled) {
                    this@LandPersonalFragment.requireActivity().finish()
                } else {
                    if (!this.isCreate && land != null) {

                        this@LandPersonalFragment.childFragmentManager.beginTransaction().remove(this@LandPersonalFragment.editFragment).commitNow()
                        this@LandPersonalFragment.showRoutePlanPanel(land)
                    } else {
                        homeOverlay.clearExcluded()
                        map?.invalidateThrottled()
                        postScrollFinish()
                        this@LandPersonalFragment.childFragmentManager.beginTransaction().remove(this@LandPersonalFragment.editFragment).commitNow()
                        if (this@LandPersonalFragment.secondaryFragment == null) {
                            hostCallbacks?.setLoading(true)
                            updateMapFullMargin(true)
                        } else {
                            updateMapFullMargin(false)
                        }

                        this@LandPersonalFragment.updateTopBar(true)
                        this@LandPersonalFragment.requireView().findViewById<View>(R.id.fl_content_second).visibility = View.VISIBLE
                    }
                }
            }
            // The route arrives in the edit panel's form. RouteConverter.toRoute converts it, and
            // it is passed as the route to show, not the selected one. land is asserted non-null,
            // so this callback must be given a land.
            onRouteCallback = { land, route ->

                this@LandPersonalFragment.requireView().findViewById<View>(R.id.vg_survey_home_lock_point).visibility = View.GONE

                if (this@LandPersonalFragment.restoreEnabled) {
                    postScrollFinish()
                    this@LandPersonalFragment.requireActivity().finish()
                } else {
                    this@LandPersonalFragment.childFragmentManager.beginTransaction().remove(this@LandPersonalFragment.editFragment).commitNow()
                    this@LandPersonalFragment.showRoutePlanPanel(land!!, if (route != null) RouteConverter.toRoute(
                        route
                    ) else null)
                }

            }
            // The height comes in dp; updateMapBottomMargin converts it to pixels for the map's
            // bottom margin.
            onTabHeightCallback = {
                this@LandPersonalFragment.updateMapBottomMargin(it)
            }
            // State 1 gives the bound icon, 4 the obs icon, 5 the nowork icon, and any other value
            // the phone icon. onUIUpdate maps editFragment.getEditType() to the same drawables.
            onStepCallback = { state: Int ->
                locationOverlay.setIcon(
                    when (state) {
                        1 -> this@LandPersonalFragment.resources.getDrawable(R.drawable.survey_location_rtk_bound)
                        4 -> this@LandPersonalFragment.resources.getDrawable(R.drawable.survey_location_rtk_obs)
                        5 -> this@LandPersonalFragment.resources.getDrawable(R.drawable.survey_location_rtk_nowork)
                        else -> this@LandPersonalFragment.resources.getDrawable(R.drawable.osmdroid_ic_my_location_new)
                    }
                )
            }
            onHiddenCallback = {
                locationOverlay.setIcon(this@LandPersonalFragment.resources.getDrawable(R.drawable.osmdroid_ic_my_location_new))
            }
        }
    }

    private val editFragment by lazy { createEditPanel() }


    private val landRoutePlanFragment by lazy { createRoutePlanPanel() }

    /**
     * The route plan panel either returns home, hands the land back to the edit panel, or moves on
     * to one of the two route editors. Each path first removes this panel itself (this@apply)
     * synchronously.
     */
    private fun createRoutePlanPanel(): SurveyLandRoutePlanFragment {
        return SurveyLandRoutePlanFragment().apply {
            // Same teardown as the edit panel's return path: the exclusion is cleared, a reload is
            // scheduled, and the margin and loading state are chosen by whether a detail pane is
            // recorded.
            refreshCallback = {
                this@LandPersonalFragment.requireView().findViewById<View>(R.id.vg_survey_home_lock_point).visibility = View.GONE

                if (this@LandPersonalFragment.restoreEnabled) {
                    this@LandPersonalFragment.requireActivity().finish()
                } else {

                    homeOverlay.clearExcluded()
                    map?.invalidateThrottled()
                    postScrollFinish()
                    this@LandPersonalFragment.childFragmentManager.beginTransaction().remove(this@apply).commitNow()

                    if (this@LandPersonalFragment.secondaryFragment == null) {
                        hostCallbacks?.setLoading(true)
                        updateMapFullMargin(true)
                    } else {
                        updateMapFullMargin(false)
                    }
                    updateTopBar(true)
                    this@LandPersonalFragment.requireView().findViewById<View>(R.id.fl_content_second).visibility = View.VISIBLE
                }
            }
            // The panel is removed first so that showEditPanel's isVisible guard and its replace
            // into fl_content_third start from a cleared container.
            onLandRouteConfirmed = { land, route ->
                this@LandPersonalFragment.childFragmentManager.beginTransaction().remove(this@apply).commitNow()
                this@LandPersonalFragment.showEditPanel(land, route, true)
            }
            // Route type 1 opens the go-back editor. Every other type, 3 included, opens the free
            // editor with the route loaded.
            onRouteConfirmed = { land, route ->
                this@LandPersonalFragment.childFragmentManager.beginTransaction().remove(this@apply).commitNow()
                val type = route.type
                if(type == 1) {
                    showGoBackEditPanel(land,route)
                } else if(type == 3) {
                    showRouteFreeEditPanel(land,route)
                } else {
                    showRouteFreeEditPanel(land,route)
                }
            }

            // The numbering here differs from onRouteConfirmed: 0 opens the go-back editor and 1
            // the free editor, each without a route. Any other type removes the panel and opens
            // nothing.
            onRouteTypeSelected = { type, land ->
                this@LandPersonalFragment.childFragmentManager.beginTransaction().remove(this@apply).commitNow()
                if (type == 0) {
                    showGoBackEditPanel(land)
                } else if (type == 1) {
                    showRouteFreeEditPanel(land)
                }
            }
        }
    }



    private fun loadUserIcon() {
        TaskRunner.createTask {

            // Any exception while loading or decoding the avatar leaves the default head drawable,
            // since it is dropped. Glide's submit().get() blocks the calling thread until the
            // bitmap is ready, and that work is inside the task body.
            val head = SessionManager2.getInstance().user.avatar
            var drawable = requireContext().resources.getDrawable(R.drawable.survey_svg_default_head_image)
            try {
                val bitmap = Glide.with(requireContext()).asBitmap().load(head).submit().get()
                drawable = bitmapToDrawable(BitmapUtils.createCircleBitmap(bitmap))

            } catch (e: Exception) {
            }

            drawable
        }.start().setSuccessAction { val t = this
            // The heading icon is set from the task's success action. That action reads
            // locationOverlay, which initMap assigns.
            locationOverlay.setHeadingIcon(t)
        }
    }

    /**
     * Picking a land opens the land detail pane, picking an HD map opens the HD map pane, and
     * closing hides the list.
     */
    private fun createListFragment(): HomeListFragment {

        return HomeListFragment().apply {
            setSelectListener(object : HomeListFragment.HomeListSelectListener {
                override fun onLandSelected(land: Land) {
                    showLandDetail(land)
                }

                override fun onHdMapSelected(item: HdMapEntity) {
                    showHdMapDetail(item)
                }

                override fun onClose() {
                    hideListPanel()
                }
            })
        }
    }



    /**
     * Taps on the location marker are ignored while an edit or route panel is visible. Otherwise
     * the location pane opens, and heading display is switched on once the pane is shown, or at
     * once if it is already the recorded pane.
     */
    private fun initLocationClick() {
        locationOverlay.setOnLocationClick {

            if (editFragment.isVisible || landRoutePlanFragment.isVisible || routeFreeEditFragment.isVisible || routeGoBackEditFragment.isVisible) {
                return@setOnLocationClick
            }

            showSecondaryPane(homeLocationFragment) {
                locationOverlay.setHeadingEnabled(true)
            }
        }
    }


    /**
     * Closing hides the pane through hideSecondaryPane. The hide callback restores the full-height
     * map and turns heading display off again.
     */
    private fun createLocationPanel(): HomeLocationFragment {
        return HomeLocationFragment().apply {
            closeCallback = {
                hideSecondaryPane()
            }
            hideCallback = {
                updateMapFullMargin(true)
                locationOverlay.setHeadingEnabled(false)
            }
        }
    }



    /**
     * obsIcon holds the nowork drawable and noSprayIcon the obs drawable, so onUIUpdate's mapping
     * of 5 and 4 matches onStepCallback's.
     */
    private val boundIcon by lazy { resources.getDrawable(R.drawable.survey_location_rtk_bound) }
    private val obsIcon by lazy { resources.getDrawable(R.drawable.survey_location_rtk_nowork) }
    private val noSprayIcon by lazy { resources.getDrawable(R.drawable.survey_location_rtk_obs) }
    private val phoneIcon by lazy { resources.getDrawable(R.drawable.osmdroid_ic_my_location_new) }
    private val rtkIcon by lazy { resources.getDrawable(R.drawable.survey_icon_rtk_location) }

    /**
     * Choosing one of the overlapping lands opens it through showSelectItem. Closing hides the
     * pane and then resets the home screen.
     */
    private fun createMultiOverlayPanel(): MultiOverlaySelectedFragment {
        return MultiOverlaySelectedFragment().apply {
            setOnOverlayActionListener(object : MultiOverlaySelectedFragment.OnOverlayActionListener {
                override fun onLandSelected(land: Land) {
                    showSelectItem(land)
                }

                override fun onClose() {
                    hideSecondaryPane {
                        resetPanels()
                    }
                }
            })
        }
    }

    /**
     * The panel is filled with the candidate lands before it is shown. If it is already the
     * recorded pane, showSecondaryPane returns early, so the panel is only updated in place.
     */
    private fun showMultiOverlayPanel(lands: List<Land>) {
        multiOverlayFragment.updateLands(lands)
        showSecondaryPane(multiOverlayFragment)
    }

    private fun restoreSelectedLands(guids: List<String>) {
        // Guids not found in landList are dropped, and the order of guids is kept. Example: a tap
        // over lands a and b gives two matches and opens the chooser. If only a is still loaded,
        // it opens directly. If none match, nothing changes.
        val lands = guids.mapNotNull { guid -> landList.firstOrNull { it.guid == guid } }
        if (lands.isEmpty()) {
            return
        }

        requireView().findViewById<View>(R.id.fl_content_second).visibility = View.VISIBLE

        if (lands.size > 1) {
            showMultiOverlayPanel(lands)
        } else {
            showSelectItem(lands.first())
        }
    }

    private val routeFreeEditFragment by lazy {
        createRouteFreeEditPanel()
    }

    /**
     * Both exits remove the free editor and reopen the route plan panel. A created route is passed
     * as routeResult, the selected route, not as the route to show.
     */
    private fun createRouteFreeEditPanel(): SurveyRouteFreeEditFragment {
        return SurveyRouteFreeEditFragment().apply {
            landCallback = {
                this@LandPersonalFragment.childFragmentManager.beginTransaction().remove(this).commitNow()
                showRoutePlanPanel(it)
            }

            tabHeightCallback = {
                updateMapBottomMargin(it)
            }

            routeCallback = { land, route ->
                this@LandPersonalFragment.childFragmentManager.beginTransaction().remove(this).commitNow()
                showRoutePlanPanel(land, null, route)
            }
        }
    }

    /**
     * Serves both lands and HD maps; for an HD map its mapId is passed as the guid for the overlay
     * selection.
     */
    private fun focusLand(guid: String, lat: Double, lng: Double) {
        homeOverlay.setSelectedGuid(guid)
        map?.controller?.centerOn(LatLng(lat, lng))
        mapView.invalidate()
    }

    /**
     * Returns the home screen to its idle state inside the host's loading animation. It clears the
     * selection, removes the list and any recorded pane, resets both flags, re-enables the list
     * button and shows both content containers.
     */
    private fun resetPanels() {
        hostCallbacks?.setLoadingAnimated(true) {

            homeOverlay.clearSelected()
            mapView.invalidate()
            if (listShown) {
                childFragmentManager.beginTransaction().apply {
                    remove(listFragment)
                }.commitNow()
            }

            secondaryFragment?.let {
                childFragmentManager.beginTransaction().apply {
                    remove(it)
                }.commitNow()
            }
            listShown = false
            secondaryFragment = null

            requireView().findViewById<AppCompatImageButton>(R.id.btn_top_land).isEnabled = true

            requireView().findViewById<View>(R.id.fl_content_first).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.fl_content_second).visibility = View.VISIBLE
        }

    }


    /**
     * Passes the lock point checkbox state to the visible edit panel.
     */
    private fun syncLockPointState() {
        if (editFragment.isVisible) {
            editFragment.setLockAddPoint(requireView().findViewById<CheckBox>(R.id.cb_survey_home_lock_point).isChecked)
        }
        if (routeFreeEditFragment.isVisible) {
            routeFreeEditFragment.setLockAddPoint(requireView().findViewById<CheckBox>(R.id.cb_survey_home_lock_point).isChecked)
        }
    }

    /**
     * margin is in dp. dpToPx converts it before it becomes the map frame's bottom margin in the
     * ConstraintLayout.
     */
    private fun updateMapBottomMargin(margin: Float) {
        val margin = AppKit.getKit().dpToPx(margin)
        val fl_map = requireView().findViewById<FrameLayout>(R.id.fl_map)
        val layoutParams = fl_map.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = margin
        fl_map.layoutParams = layoutParams
    }

    /**
     * true gives a bottom margin of 0, so the map takes the whole height. false leaves 270 dp free
     * under the map for a pane.
     */
    private fun updateMapFullMargin(isFull: Boolean) {
        val margin = if (isFull) 0 else AppKit.getKit().dpToPx(270f)
        val fl_map = requireView().findViewById<FrameLayout>(R.id.fl_map)
        val layoutParams = fl_map.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = margin
        fl_map.layoutParams = layoutParams
    }

    /**
     * Also toggles homeOverlay's interactivity, so land taps are taken only while the top bar is
     * shown.
     */
    private fun updateTopBar(isShow: Boolean) {
        requireView().findViewById<View>(R.id.fl_top_default).visibility = if (isShow) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.home_iv_add_land).visibility = if (!isShow) View.GONE else View.VISIBLE
        homeOverlay.setInteractive(isShow)
    }

    private val routeGoBackEditFragment by lazy { createGoBackRoutePanel() }

    /**
     * Choosing a land or creating a route removes the go-back editor and reopens the route plan
     * panel. A created route goes in as the selected route.
     */
    private fun createGoBackRoutePanel(): SurveyRouteGoBackEditFragment {
        return SurveyRouteGoBackEditFragment().apply {
            onLandSelected = {
                this@LandPersonalFragment.childFragmentManager.beginTransaction().remove(this).commitNow()
                showRoutePlanPanel(it)
            }

            onRouteCreated = { land, route ->
                this@LandPersonalFragment.childFragmentManager.beginTransaction().remove(this).commitNow()
                showRoutePlanPanel(land, null, route)
            }
        }
    }

    /**
     * Every panel show method follows the same order. It returns if the panel is already visible,
     * switches land taps off, and hides the top bar, fl_content_second and the add button. It then
     * shows fl_content_third, passes the map and inputs, and replaces the third container
     * synchronously.
     */
    private fun showGoBackEditPanel(land: Land, route: Route? = null) {
        if (routeGoBackEditFragment.isVisible) return
        homeOverlay.setInteractive(false)
        requireView().findViewById<View>(R.id.fl_top_default).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_content_second).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_content_third).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.home_iv_add_land).visibility = View.GONE

        routeGoBackEditFragment.land = land
        routeGoBackEditFragment.mMapView = mapView
        // An existing route is converted and each of its references is marked editable. Without
        // one, the field is cleared, so the cached panel does not reopen the previous route.
        if (route != null) {
            val surveyRoute = RouteConverter.toSurveyRoute(route)
            surveyRoute.references.forEach { it.setEdit(true) }
            routeGoBackEditFragment.surveyRoute = surveyRoute
        } else {
            routeGoBackEditFragment.surveyRoute = null
        }

        map?.invalidateThrottled()
        childFragmentManager.beginTransaction().replace(R.id.fl_content_third, routeGoBackEditFragment).commitNow()
    }

    /**
     * Opened from the land detail's export action, after that land has been excluded from
     * homeOverlay.
     */
    private fun showDivisionPanel(land: Land) {
        if (divisionFragment.isVisible) {
            return
        }


        homeOverlay.setInteractive(false)
        requireView().findViewById<View>(R.id.fl_top_default).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_content_second).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_content_third).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.home_iv_add_land).visibility = View.GONE

        divisionFragment.mMapView = mapView
        divisionFragment.land = land
        map?.invalidateThrottled()
        childFragmentManager.beginTransaction().replace(R.id.fl_content_third, divisionFragment).commitNow()
    }

    /**
     * With no arguments this opens the panel for a new land. The lock point row is shown and the
     * checkbox state is pushed before the panel is attached.
     */
    private fun showEditPanel(land: Land? = null, route: Route? = null, editable: Boolean = false) {
        if (editFragment.isVisible) return
        requireView().findViewById<View>(R.id.vg_survey_home_lock_point).visibility = View.VISIBLE
        editFragment.setLockAddPoint(requireView().findViewById<CheckBox>(R.id.cb_survey_home_lock_point).isChecked)
        homeOverlay.setInteractive(false)
        requireView().findViewById<View>(R.id.fl_top_default).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_content_second).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_content_third).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.home_iv_add_land).visibility = View.GONE

        editFragment.mMapView = mapView
        editFragment.land = land
        editFragment.route = if(route==null) null else RouteConverter.toSurveyRoute(route)

        map?.invalidateThrottled()
        childFragmentManager.beginTransaction().replace(R.id.fl_content_third, editFragment).commitNow()
    }

    private fun showRoutePlanPanel(land: Land, displayRoute: Route? = null,routeResult:Route? = null) {

        if (landRoutePlanFragment.isVisible) return
        requireView().findViewById<View>(R.id.vg_survey_home_lock_point).visibility = View.GONE
        homeOverlay.setInteractive(false)
        requireView().findViewById<View>(R.id.fl_top_default).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_content_second).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_content_third).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.home_iv_add_land).visibility = View.GONE

        landRoutePlanFragment.land = land

        landRoutePlanFragment.showRoute = displayRoute
        // Both routes are set on every call, so a route set on this cached panel by an earlier
        // call does not carry over.
        landRoutePlanFragment.selectedRoute = routeResult
        landRoutePlanFragment.mMapView = mapView

        map?.invalidateThrottled()
        childFragmentManager.beginTransaction().replace(R.id.fl_content_third, landRoutePlanFragment).commitNow()
    }

    /**
     * surface true brings the HD tile overlay to the front and false sends it to the back. geom
     * and surface together set which lands and HD maps the land overlay draws.
     */
    private fun showLayerSelect() {
        DialogHomeLayerSelect().apply {
            setOnLayerChangeListener { geom, surface ->
                if (surface) {
                    map?.overlayManager?.bringToFront(hdTilesOverlay)
                } else {
                    map?.overlayManager?.sendToBack(hdTilesOverlay)
                }
                homeOverlay.setLandVisibility(geom, surface)
                mapView.invalidate()
            }
            setNoFlyLayerHelper(this@LandPersonalFragment.noFlyLayerHelper)
        }.show(childFragmentManager, DialogHomeLayerSelect::class.java.simpleName)
    }

    /**
     * listShown is set before hideSecondaryPane runs, so that method keeps fl_content_first
     * visible and passes false to setLoadingAnimated. The list goes into fl_content_first either
     * after the pane is hidden or inside the host's loading animation.
     */
    private fun showListPanel() {
        listShown = true
        requireView().findViewById<View>(R.id.fl_content_first).visibility = View.VISIBLE

        if (secondaryFragment != null) {
            hideSecondaryPane {
                childFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.fl_content_first, listFragment).commitNow()
            }
        } else {
            hostCallbacks?.setLoadingAnimated(false) {

                childFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.fl_content_first, listFragment)
                    .commitNow()
            }
        }
    }

    /**
     * ActivityRouter may return no intent, and then nothing is started.
     */
    internal fun launchNavigation(uav: Uav, routePoints: List<LatLng>) {
        val intent = ActivityRouter.createSurveyIntent(
            requireContext(),
            uav.id,
            uav.sn,
            uav.name,
            routePoints
        ) ?: return
        requireActivity().startActivity(intent)
    }

    /**
     * The class-name tag lets the next tap find the tool and remove it. Area is divided by 667,
     * formatted to one decimal, and given the survey_str_mu string. Length keeps its value with m
     * appended. Example: area 1334 gives 1334 / 667 = 2.0 before formatOneDecimal and the suffix.
     */
    private fun toggleMeasureTool(mapView: MapContainer) {
        val tag = MeasureToolFragment::class.java.name
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment != null && fragment.isAdded) {
            childFragmentManager.beginTransaction().remove(fragment).commitNow()
        } else {
            MeasureToolFragment().run {
                this.mapView = mapView
                data = object : MeasureModel() {
                    override fun formatArea(area: Double): String {
                        return NumberFormatter.formatOneDecimal(area / 667) +
                                this@LandPersonalFragment.getString(R.string.survey_str_mu)
                    }

                    override fun formatLength(length: Double): String {
                        return NumberFormatter.formatOneDecimal(length) + "m"
                    }
                }
                this@LandPersonalFragment.childFragmentManager.beginTransaction().apply {
                    replace(R.id.vg_survey_home_ruler_container, this@run, tag)
                    commitNow()
                }
            }
        }
    }

    /**
     * The pane's uuid is set before showing, and the map centers on the HD map once the pane is
     * shown.
     */
    private fun showHdMapDetail(item: HdMapEntity) {
        hdMapDetailFragment.setUuid(item.mapId)
        showSecondaryPane(hdMapDetailFragment) {
            focusLand(item.mapId, item.centerLat, item.centerLng)
        }
    }

    /**
     * Map input is off while the import panel is open. On return, setLoading is passed true only
     * when neither the list nor a pane is recorded, and a reload is scheduled so imported lands
     * appear.
     */
    internal fun gotoLandImport() {
        mapView.setEnabled(false)
        LandImportFragment.Builder().setCallback {
            mapView.setEnabled(true)
            val overlayShown = listShown || secondaryFragment != null
            hostCallbacks?.setLoading(!overlayShown)
            postScrollFinish()
        }
            .build().apply {
                hostCallbacks?.setLoadingAnimated(false) {
                    this@LandPersonalFragment.childFragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(R.id.fl_content_third, this).commitNow()
                }
            }
    }

    /**
     * Same show order as the other editors. The lock point row is shown here too, since this
     * editor also takes the lock state.
     */
    private fun showRouteFreeEditPanel(land: Land, route: Route? = null) {
        if (routeFreeEditFragment.isVisible) {
            return
        }
        requireView().findViewById<View>(R.id.vg_survey_home_lock_point).visibility = View.VISIBLE
        routeFreeEditFragment.setLockAddPoint(requireView().findViewById<CheckBox>(R.id.cb_survey_home_lock_point).isChecked)
        homeOverlay.setInteractive(false)
        requireView().findViewById<View>(R.id.fl_top_default).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_content_second).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_content_third).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.home_iv_add_land).visibility = View.GONE
        routeFreeEditFragment.land = land
        routeFreeEditFragment.mMapView = mapView
        if (route != null) {
            val surveyRoute = RouteConverter.toSurveyRoute(route)
            surveyRoute.references.forEach { it.setEdit(true) }
            routeFreeEditFragment.surveyRoute = surveyRoute
        } else {
            routeFreeEditFragment.surveyRoute = null
        }
        map?.invalidateThrottled()
        childFragmentManager.beginTransaction().replace(R.id.fl_content_third, routeFreeEditFragment).commitNow()
    }

    /**
     * The detail starts loading by guid before the pane animates in, and the map centers on the
     * land afterwards.
     */
    private fun showLandDetail(land: Land) {
        landDetailFragment.loadByGuid(land.guid)
        showSecondaryPane(landDetailFragment) {
            focusLand(land.guid, land.centerLat, land.centerLng)
        }
    }

    /**
     * Deleting closes the pane, resets the home screen and schedules a reload so the deleted map
     * leaves the overlay. Both actions run only if a pane is recorded, since hideSecondaryPane
     * skips its callback otherwise.
     */
    private fun createHdMapDetailPanel(): HDMapDetailFragment {
        return HDMapDetailFragment().apply {
            setListener(object : HDMapDetailFragment.DetailListener {
                override fun onDeleted(hdMap: HdMapEntity) {
                    hideSecondaryPane {
                        resetPanels()
                        postScrollFinish()
                    }
                }

                override fun onClose() {
                    hideSecondaryPane {
                        resetPanels()
                    }
                }
            })
        }
    }

    /**
     * The tile source is built from the session user's guid, so the HD tiles belong to whoever is
     * logged in when this lazy value is first read.
     */
    private fun createHdTilesOverlay(): Overlay2 {
        return OsmTileOverlay(
            requireContext().applicationContext,
            mapView,
            MapTileProvider(
                requireContext().applicationContext,
                HdTileSource(
                    SessionManager2.getInstance().user.guid
                )
            )
        )
    }

    /**
     * Export and report both return the map to full height and exclude the land from homeOverlay
     * before opening the division or route plan panel. Those panels clear the exclusion on exit.
     */
    private fun createLandDetailPanel(): LandDetailFragment {
        return LandDetailFragment().apply {

            setOnLandActionListener(object : LandDetailFragment.LandActionListener {
                override fun onExport(land: Land) {
                    updateMapFullMargin(true)
                    homeOverlay.setExcludedGuid(land.guid)
                    map?.invalidateThrottled()
                    showDivisionPanel(land)
                }


                override fun onReport(land: Land) {
                    updateMapFullMargin(true)
                    homeOverlay.setExcludedGuid(land.guid)
                    map?.invalidateThrottled()
                    showRoutePlanPanel(land)
                }

                // Aerial survey passes type 1 and work start passes type 0 to the device picker,
                // each with an action that receives the chosen Uav.
                override fun onAerialSurvey(land: Land) {
                    showSelectDevicesPanel(1, LandDetailAerialSurveyAction(land, this@LandPersonalFragment))
                }

                override fun onWorkStart(land: Land) {
                    showSelectDevicesPanel(0, LandDetailWorkAction(this@LandPersonalFragment, land))
                }

                override fun onClose() {
                    hideSecondaryPane()
                }

                override fun onUpdate() {
                    postScrollFinish()
                }
            })
        }
    }

    /**
     * Swaps fl_top_default for fl_top_work and puts the picker in fl_content_third. Land taps stay
     * off until the picker's cancel callback restores them.
     */
    private fun showSelectDevicesPanel(type: Int, onSelected: (Uav) -> Unit) {
        requireView().findViewById<View>(R.id.fl_content_second).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_content_third).visibility = View.VISIBLE
        updateMapFullMargin(true)
        requireView().findViewById<View>(R.id.fl_top_default).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_top_work).visibility = View.VISIBLE

        homeOverlay.setInteractive(false)
        val fragment = SelectWorkDeviceFragment().apply {
            this.setType(type)
            setListener(object : SelectWorkDeviceFragment.Listener {
                override fun onDeviceSelected(uav: Uav) {
                    updateMapFullMargin(true)

                    // OkDevicesPanel runs onSelected with the chosen device and then resetPanels.
                    // CancelDevicesPanel instead restores the 270 dp margin and fl_content_second.
                    hideSelectDevicesPanel(this@apply, OkDevicesPanel(onSelected, uav, this@LandPersonalFragment))
                }

                override fun onCancel() {
                    updateMapFullMargin(true)

                    hideSelectDevicesPanel(this@apply, CancelDevicesPanel(this@LandPersonalFragment))
                }
            })
            // The picker's save callback leaves 270 dp of room under the map.
            setSaveCallback {
                updateMapFullMargin(false)
            }
        }
        childFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.fl_content_third, fragment).commitNow()
    }

    /**
     * The picker is removed at once. Restoring the default top bar and land taps, and running the
     * follow-up callback, is handed to the removed fragment through setCancelCallback, so that
     * work runs when the fragment invokes it.
     */
    private fun hideSelectDevicesPanel(fragment: SelectWorkDeviceFragment, callback: (() -> Unit)?) {
        childFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).remove(fragment).commitNow()
        fragment.setCancelCallback {
            requireView().findViewById<View>(R.id.fl_top_default).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.fl_top_work).visibility = View.GONE
            homeOverlay.setInteractive(true)
            callback?.invoke()
        }
    }

    /**
     * The list is removed first. listShown and the list button change only inside the host's
     * loading animation callback.
     */
    private fun hideListPanel() {
        childFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            remove(listFragment)
        }.commitNow()
        hostCallbacks?.setLoadingAnimated(true) {

            listShown = false
            requireView().findViewById<AppCompatImageButton>(R.id.btn_top_land).isEnabled = true
        }

    }

    /**
     * Does nothing when no pane is recorded, and then the callback is not run either. Callers that
     * chain work in the callback get it only when a pane was recorded. Otherwise the pane is
     * removed at once, and the flag reset and callback follow in the loading animation.
     */
    private fun hideSecondaryPane(callback: (() -> Unit)? = null) {
        secondaryFragment?.let {
            updateMapFullMargin(true)
            homeOverlay.clearSelected()
            mapView.invalidate()
            childFragmentManager.beginTransaction().apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                remove(it)
            }.commitNow()
            hostCallbacks?.setLoadingAnimated(!listShown) {

                requireView().findViewById<View>(R.id.fl_content_first).visibility =
                    if (listShown) View.VISIBLE else View.GONE
                secondaryFragment = null
                callback?.invoke()
            }
        }
    }

    private fun showRtkStatusSheet() {
        BottomRTKStatusSheet().show(childFragmentManager, "BottomRTKStatusSheet")
    }

    /**
     * Reopening the recorded pane only runs the callback. The pane is recorded only when its enter
     * animation ends, so a repeat call before then goes through the full transition again. The
     * callback runs in SecondaryPaneShown before the pane is recorded.
     */
    @Synchronized
    private fun showSecondaryPane(fragment: BehaviorBaseFragment, callback: (() -> Unit)? = null) {
        if (fragment == secondaryFragment) {
            callback?.invoke()
            return
        }
        hostCallbacks?.setLoadingAnimated(false) {
            requireView().findViewById<View>(R.id.fl_content_first).visibility = View.GONE
            requireView().findViewById<View>(R.id.fl_content_second).visibility = View.VISIBLE
            updateMapFullMargin(true)
            // Map input stays off until the pane has finished animating in.
            mapView.setEnabled(false)
            fragment.setAnimationEndAction(SecondaryPaneShown(this, callback, fragment))
            childFragmentManager.beginTransaction().apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                replace(R.id.fl_content_second, fragment)
            }.commitNow()
        }
    }

    /**
     * Overlay visibility keys are per user, with lands on and HD maps off by default. Inside
     * withMapView the satellite base gets a street tile overlay, then the land overlay, the HD
     * tile overlay when enabled, and last the location overlay. The map starts at the provider's
     * last location.
     */
    private fun initMap() {
        mapView = OsmMapContainer(requireContext())
        val fl_map = requireView().findViewById<FrameLayout>(R.id.fl_map)
        fl_map.addView(mapView.getView())

        noFlyLayerHelper = NoFlyMapLayerHelper(mapView)
        locationOverlay = MyLocationOverlay(requireContext())
        initLocationClick()
        homeOverlay = LandOverlay(landList)

        val guid = SessionManager2.getInstance().user.guid
        val layerLandKey = "${guid}_overlayLand"
        val layerHdMapKey = "${guid}_overlayHDMap"
        val onlyLand = preferences.getBooleanWithDefault(layerLandKey, true)
        val onlyHdMap = preferences.getBooleanWithDefault(layerHdMapKey, false)
        homeOverlay.setLandVisibility(onlyLand, onlyHdMap)


        mapView.withMapView { mapView ->
            map = mapView
            mapView.setTileSource(SatelliteTileSource())

            mapView.overlayManager.bringToFront(
                OsmTileOverlay(
                    requireContext(),
                    this@LandPersonalFragment.mapView,
                    MapTileProvider(requireContext(), StreetTileSource())
                ).apply {
                    id = "street_overlay"
                }
            )


            mapView.overlayManager.addOverlayNamed(
                homeOverlay,
                LandOverlay::class.java.simpleName
            )

            locationManager.getLastLocation().run {
                mapView.controller.setCenter2(latitude, longitude)
            }
            if (onlyHdMap) {
                mapView.overlayManager.bringToFront(hdTilesOverlay)
            }
            mapView.overlayManager.addOverlayNamed(
                locationOverlay,
                MyLocationOverlay::class.java.simpleName)

        }

        // onReady clears the location lock and schedules mapIdleRunnable 500 ms later, cancelling
        // any pending run, so a burst of calls ends in one check.
        mapView.addMapViewListener(object : MapViewListener {
            override fun onReady(map: MapView2) {
                locationLocked = false
                noFlyLayerHelper?.update()

                val handler = AppKit.handler
                handler.removeCallbacks(mapIdleRunnable)
                handler.postDelayed(mapIdleRunnable, 500L)
            }
        })
        // Each scroll event restarts the 300 ms timer in postScrollFinish, so the reload runs once
        // scrolling pauses.
        mapView.addScrollListener(object : ScrollListener {
            override fun onScroll(x: Int, y: Int) {
                mapView.withMapView {
                    postScrollFinish()
                }
            }
        })

        // An empty hit list closes the pane and resets the home screen; any hits go to
        // restoreSelectedLands.
        homeOverlay.setClickListener { guids: ArrayList<String> ->
            if (guids.isEmpty()) {
                hideSecondaryPane {
                    resetPanels()
                }
            } else {
                restoreSelectedLands(guids)
            }
        }
    }

    /**
     * Debounced: a new call cancels the pending run. Example: posts at 0 ms and 200 ms leave a
     * single reload at 500 ms.
     */
    private fun postScrollFinish() {
        val handler = AppKit.handler
        handler.removeCallbacks(scrollFinishRunnable)
        handler.postDelayed(scrollFinishRunnable, 300L)
    }

    /**
     * The database is named per user and initialized before the sync calls. Those then run in
     * order inside one background task: lands, refresh, HD maps, tags.
     */
    private fun initDatabase() {
        TaskRunner.createTask {
            val dbName = "${SessionManager2.getInstance().user.guid}_DB_v2"
            HDMapDatabase.initialize(requireContext().applicationContext, dbName)
            LandSyncManager.Companion.getInstance(requireContext()).run {
                syncLands()
                refreshLands()
                syncHDMaps()
                syncTags()
            }
        }.start()
    }

    private fun bindHomeButtons() {
        requireView().findViewById<AppCompatImageButton>(R.id.home_iv_location).setOnClickListener {
            // The lock is set before the device lookup. With RTK active but no selected device,
            // the button locks without moving the map.
            if (rtkActive) {
                locationLocked = true
                val uav = DeviceRegistry.getSelectedDevice() ?: return@setOnClickListener
                val rtk = uav.getRtkStatus()
                map?.controller?.setCenter2(rtk.latitude, rtk.longitude)
            } else {
                locationLocked = true
                val last = locationManager.getLastLocation()
                map?.controller?.setCenter2(last.latitude, last.longitude)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_rtk).setOnClickListener {
            showRtkStatusSheet()
        }

        // The edit panel for a new land opens inside the host's loading animation.
        requireView().findViewById<AppCompatImageButton>(R.id.home_iv_add_land).setOnClickListener {
            hostCallbacks?.setLoadingAnimated(false) {
                showEditPanel()
            }
        }

        requireView().findViewById<ImageButton>(R.id.btn_survey_home_ruler).setOnClickListener {
            toggleMeasureTool(mapView)
        }

        // The whole row toggles the checkbox, then the new state is pushed to whichever editor is
        // visible.
        requireView().findViewById<LinearLayoutCompat>(R.id.vg_survey_home_lock_point).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.cb_survey_home_lock_point).isChecked =
                !requireView().findViewById<CheckBox>(R.id.cb_survey_home_lock_point).isChecked

            syncLockPointState()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoadingCallback) {
            hostCallbacks = context
        }
    }

    /**
     * preferences and locationManager must exist before initMap reads them in onViewCreated.
     * Database setup and the avatar load start here as tasks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = SharedPrefs(requireContext())

        lifecycleObserver = SurveyLifecycleObserver(requireContext())
        lifecycleObserver?.let { lifecycle.addObserver(it) }
        locationManager = AmapLocationProvider(requireContext())
        initDatabase()

        loadUserIcon()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.survey_fragment_home_v2, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleObserver?.let { lifecycle.removeObserver(it) }
    }

    override fun onLocationError(code: Int, message: String) {
    }

    /**
     * Phone fixes are ignored while RTK is active, since onUIUpdate then positions the marker from
     * the device. Centering uses the provider's last location rather than the fix passed in.
     */
    override fun onLocationUpdate(location: LocationInfo) {
        if (rtkActive) return

        val locationPoint = location.run {
            LatLng(latitude, longitude)
        }
        locationOverlay.setPosition(locationPoint)
        // Center the map on the first fix, and on every fix while locked.
        if (!locationCentered || locationLocked) {
            locationCentered = true
            mapView.withMapView { mapView ->
                locationManager.getLastLocation().run {
                    mapView.controller.centerOn(LatLng(latitude, longitude))
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBusHelper.unregister(this)
    }


    /**
     * Registering here and unregistering in onPause limit onUIUpdate to the resumed period. The
     * no-fly layer follows the MapState setting on each resume.
     */
    override fun onResume() {
        super.onResume()

        EventBusHelper.register(this)

        mapView.withMapView {
            noFlyLayerHelper?.setVisible(MapState.isNoFlyEnabled())
        }
    }

    override fun onStart() {
        super.onStart()
        locationManager.addLocationListener(this)
        locationManager.startLocation()

    }

    /**
     * Stops the location updates started in onStart and detaches this listener.
     */
    override fun onStop() {
        super.onStop()
        locationManager.removeLocationListener(this)
        locationManager.stopLocation()
    }

    /**
     * Runs on the main thread for each CreationMarker event. Example: with RTK fixed, the edit
     * panel visible and edit type 5, the marker gets obsIcon. With the free editor visible it gets
     * boundIcon whatever the edit type, and with neither it gets rtkIcon. Without a fix the phone
     * icon returns and the point-dot overrides are lifted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIUpdate(event: CreationMarker) {
        if (locationLocked) {
            requireView().findViewById<AppCompatImageButton>(R.id.home_iv_location).setImageResource(
                R.drawable.survey_icon_location_lock_light
            )
        } else {
            requireView().findViewById<AppCompatImageButton>(R.id.home_iv_location).setImageResource(
                R.drawable.survey_icon_location_lock
            )
        }
        val selected = DeviceRegistry.getSelectedDevice()
        if (selected != null && SurveyPrecheck.isRtkFixed(selected)) {
            rtkActive = true
            val rtk = selected.getRtkStatus()
            if (locationLocked) {
                map?.controller?.setCenter2(rtk.latitude, rtk.longitude)
            }

            locationOverlay.setPosition(LatLng(rtk.latitude, rtk.longitude))
        } else {
            rtkActive = false
        }
        if (rtkActive) {
            val drawable = if (routeFreeEditFragment.isVisible) {
                boundIcon
            } else {
                if (!editFragment.isVisible) {
                    rtkIcon
                } else {
                    when (editFragment.getEditType()) {
                        1 -> boundIcon
                        5 -> obsIcon
                        4 -> noSprayIcon
                        else -> phoneIcon
                    }
                }
            }

            locationOverlay.setIcon(drawable)
            editFragment.setPointDotForced(true)
            routeFreeEditFragment.setPointDotHidden(true)
        } else {
            editFragment.setPointDotForced(false)
            routeFreeEditFragment.setPointDotHidden(false)
            locationOverlay.setIcon(phoneIcon)
        }
        refreshDeviceOverlays(map)
        mapView.invalidate()
    }

    /**
     * One SurveyOverlay per device, keyed by id and serial number, is updated in place when found
     * and created otherwise, so repeated events do not duplicate overlays.
     */
    private fun refreshDeviceOverlays(map: MapView2?) {
        if (map == null) return
        val devices = DeviceRegistry.uavDevices
        val overlays = map.overlayManager
        for (device in devices) {
            val key = "device_overlay_${device.id}_${device.sn}"
            val exist = overlays.findOverlay(key) as SurveyOverlay?
            if (exist != null) {
                exist.setDevice(device)
            } else {
                SurveyOverlay(requireContext()).apply {
                    id = key
                    setDevice(device)
                    overlays.addOverlay(this)
                }
            }
        }
    }

    /**
     * initMap runs before bindHomeButtons and before the restore path, so the overlays and mapView
     * that the panels use already exist. The RTK tips dialog appears only on the first restore,
     * because the flag is saved after it is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTopButtons()
        initMap()
        bindHomeButtons()
        val prefs = SharedPrefs(requireContext())
        if (restoreEnabled) {
            showEditPanel()
            if (!prefs.getBoolean("key_rtk_tip_show")) {
                SurveyRTKTipsDialog().show(childFragmentManager, "SurveyRTKTipsDialog")
                prefs.putBoolean("key_rtk_tip_show", true)
            }
        }
    }

    private fun bindTopButtons() {
        // The list button stays disabled until hideListPanel or resetPanels re-enables it, so a
        // second tap cannot start another list transition.
        requireView().findViewById<AppCompatImageButton>(R.id.btn_top_land).setOnClickListener {
            requireView().findViewById<AppCompatImageButton>(R.id.btn_top_land).isEnabled = false
            showListPanel()
        }
        requireView().findViewById<AppCompatImageButton>(R.id.btn_layer).setOnClickListener {
            showLayerSelect()
        }
        requireView().findViewById<AppCompatImageButton>(R.id.btn_top_import).setOnClickListener { anchor ->
            DialogFactory.createMoreOptions(
                requireContext().applicationContext, MoreOptions.buildSurveyMoreOptions()
            )
                .setItemClickListener(TopBarMenuAction(this)).showAtAnchor(anchor)
        }
    }

    /**
     * Both lookups run as tasks, and a null result opens nothing. A land whose detail is already
     * the recorded pane is not reloaded.
     */
    private fun showSelectItem(land: Land) {
        // Type -1 marks an HD map entry rather than a land.
        if (land.type == -1) {
            TaskRunner.create(SelectItemTask(land)).setSuccessAction { val t = this
                if(t!=null) this@LandPersonalFragment.showHdMapDetail(t)
            }.start()
        } else {
            if (secondaryFragment == landDetailFragment && land.guid == landDetailFragment.getLandGuid()) {
                return
            }
            TaskRunner.create(LoadLand(land)).setSuccessAction { val t = this
                if(t!=null) this@LandPersonalFragment.showLandDetail(t)
            }.start()
        }

    }

    private fun bitmapToDrawable(bitmap: Bitmap): Drawable {
        return BitmapDrawable(requireContext().resources, bitmap)
    }

    /**
     * Looks up the HD map whose uuid equals the item's guid.
     */
    private class SelectItemTask constructor(private val item: Land) :
        Function1<SingleTask<*>, HdMapEntity?> {
        override fun invoke(task: SingleTask<*>): HdMapEntity? =
            HDMapRepository.findByUuid(item.guid)
    }

    /**
     * Animation-end action of showSecondaryPane. It re-enables map input, leaves 270 dp under the
     * map, runs the caller's callback and only then records the pane.
     */
    private class SecondaryPaneShown constructor(
        private val fragment: LandPersonalFragment,
        private val callback: (() -> Unit)?,
        private val secondary: BehaviorBaseFragment
    ) :
        Function0<Unit> {
        override fun invoke() {
            fragment.mapView.setEnabled(true)
            fragment.updateMapFullMargin(false)
            callback?.invoke()
            fragment.secondaryFragment = secondary
        }
    }

    // Reloads the lands and HD maps inside the current map bounds; on an auth failure
    // the user is sent to log in again.
    private class MapScrollFinishCallback constructor(private val fragment: LandPersonalFragment) {
        suspend operator fun invoke() {
            try {
                // Missing bounds ends this reload quietly, since only auth errors are acted on
                // below. Lands and HD maps (type -1) within twice the visible bounds.
                val bounds = fragment.map?.projection?.boundingBox2?.scale(2f) ?: throw XAException(0, "no bounds")
                // coroutineScope runs both loads at the same time on IO and waits for both. If
                // either throws, the other is cancelled and the exception reaches the catch below
                // with landList untouched.
                coroutineScope {
                    val defLand = async(Dispatchers.IO) {
                        loadLandsInBounds(bounds)
                    }
                    val defHDMap =
                        async(Dispatchers.IO) { loadHdMapsInBounds(bounds) }
                    val lands = defLand.await()
                    val hdMap = defHDMap.await()
                    // The list is cleared only after both loads succeed, so a failed reload keeps
                    // the previous contents. It is refilled in place because homeOverlay was built
                    // on this same list.
                    fragment.landList.clear()
                    fragment.landList.addAll(lands)
                    fragment.landList.addAll(hdMap)
                    fragment.mapView.invalidate()
                }
            } catch (e: Exception) {
                // Only an auth failure while the fragment is resumed leads anywhere: the re-login
                // screen, if ActivityRouter returns an intent. Every other exception is dropped.
                if (e is AuthApiException && fragment.isResumed) {
                    ActivityRouter.createIntentForPath(
                        fragment.requireContext(),
                        ActivityRouter.reLoginPath
                    )?.also {
                        fragment.startActivity(it)
                    }
                }
            }
        }
    }

    /**
     * Uses view!!, so it must run while the fragment's view exists.
     */
    private class CancelDevicesPanel constructor(private val fragment: LandPersonalFragment) :
        Function0<Unit> {
        override fun invoke() {
            fragment.updateMapFullMargin(false)
            fragment.view?.findViewById<View>(R.id.fl_content_second)!!.visibility =
                View.VISIBLE
        }
    }

    /**
     * Runs the chosen action first, then resets the home screen; that reset's body runs only with
     * a LoadingCallback host.
     */
    private class OkDevicesPanel constructor(
        private val callback: (Uav) -> Unit,
        private val uav: Uav,
        private val fragment: LandPersonalFragment
    ) :
        Function0<Unit> {
        override fun invoke() {
            callback.invoke(uav)
            fragment.resetPanels()
        }
    }

    /**
     * Fetches the current copy of the land by guid, which showLandDetail then uses.
     */
    private class LoadLand constructor(private val item: Land) :
        Function1<SingleTask<*>, Land?> {
        override fun invoke(task: SingleTask<*>): Land? = LandManager.query(item.guid)
    }

    // Accessors for the callback classes of this package (*Action, *Reveal).
    companion object {
        internal fun hostCallbacksOf(f: LandPersonalFragment) = f.hostCallbacks
        internal fun isListShownOf(f: LandPersonalFragment) = f.listShown
        internal fun landListOf(f: LandPersonalFragment) = f.landList
        /**
         * mapView, homeOverlay, locationOverlay and locationManager are lateinit, so these
         * accessors throw if called before those fields are assigned, despite their nullable
         * return types.
         */
        internal fun mapViewOf(f: LandPersonalFragment): MapContainer? = f.mapView
        internal fun mapOf(f: LandPersonalFragment) = f.map
        internal fun homeOverlayOf(f: LandPersonalFragment): LandOverlay? = f.homeOverlay
        internal fun locationOverlayOf(f: LandPersonalFragment): MyLocationOverlay? = f.locationOverlay
        internal fun locationManagerOf(f: LandPersonalFragment): AmapLocationProvider? = f.locationManager
        internal fun setHdMapOverlayOf(f: LandPersonalFragment, bound: Bound) { f.hdMapOverlay = bound }
        internal fun postScrollOf(f: LandPersonalFragment) = f.postScrollFinish()
        /**
         * Opens the edit panel for a new land.
         */
        internal fun showPanel(f: LandPersonalFragment) = f.showEditPanel()
    }
}
