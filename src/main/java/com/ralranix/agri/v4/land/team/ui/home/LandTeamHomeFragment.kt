/*
 * Team field home: an OSM map with the team's lands and HD maps in one LandOverlay, plus panes
 * stacked in three containers. fl_content_first holds the land list, fl_content_second holds one
 * secondary pane (land detail, group, HD map detail or multi-select), and fl_content_three holds
 * full editors such as land editing, group import and the device picker. Pane changes go through
 * showSecondaryPane, hideSecondaryPane, showThreeFragment and closeThreePane, which also toggle
 * the map and overlay input. Map moves and zooms sync nearby land groups once the centre has moved
 * far enough, and a location listener runs between onStart and onStop.
 */
package com.ralranix.agri.v4.land.team.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.account.session.SessionManager2
import app.basecompat.loading.LoadingCallback
import app.cache.model.HdMapEntity
import app.land.convert.MoreOptions
import app.map.api.MapContainer
import app.map.api.MapView2
import app.map.api.listener.MapViewListener
import app.map.api.listener.ScrollListener
import app.map.api.listener.ZoomListener
import app.map.api.model.Bound
import app.map.impl.OsmMapContainer
import app.map.land.overlay.LandOverlay
import app.map.land.overlay.MyLocationOverlay
import app.map.tilesource.SatelliteTileSource
import app.navigation.ActivityRouter.INSTANCE as ActivityRouter
import app.survey.device.Uav
import app.task.Tasks as TaskRunner
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.land.common.ui.HDMap.HDMapDetailFragment
import com.ralranix.agri.v4.land.common.ui.base.BehaviorBaseFragment
import com.ralranix.agri.v4.land.common.ui.common.SelectWorkDeviceFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogFactory
import com.ralranix.agri.v4.land.common.ui.land.SurveyHomeEditFragment
import com.ralranix.agri.v4.land.common.ui.mapping.MultiOverlaySelectedFragment
import com.ralranix.agri.v4.land.personal.ui.home.detail.LandDetailFragment
import com.ralranix.agri.v4.land.team.ui.home.detail.ImportLandGroupFragment
import com.ralranix.agri.v4.land.team.ui.home.detail.LandGroupFragment
import com.ralranix.agri.v4.land.team.ui.home.list.TeamHomeListFragment
import com.ralranix.agri.v4.land.team.ui.land.importIn.LandImportFragment
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.operation.land.model.LandGroup
import com.ralranix.support.geo.LatLng
import geo.spherical.SphericalGeo
import kotlinx.coroutines.launch
import location.client.AmapLocationProvider
import location.client.LocationChangeListener
import location.client.LocationInfo

/**
 * The team field home: the team's lands, land groups and HD maps on a map, with the list, detail,
 * group and device panes. The panes' callbacks are the *Action classes of this package.
 */
class LandTeamHomeFragment : Fragment(), LocationChangeListener {
    /** Set when the fragment fills its own activity (SurveyHomeActivity) rather than a home tab. */
    var standalone = false
    /**
     * Set in onAttach only when the host implements LoadingCallback; while null, the list,
     * secondary and import panes opened through it are never committed.
     */
    var loadingCallback: LoadingCallback? = null
    /**
     * True from showListPanel until hideListPanel.
     */
    var isListPanelVisible = false
    /**
     * The multi-select pane while it is open; reused by showMultiOverlayPanel and cleared by
     * hideSecondaryPane.
     */
    var multiOverlayPanel: MultiOverlaySelectedFragment? = null
    var mapBounds: Bound? = null
    /**
     * Null until withMapView hands the map over in initMap, so callers reach it with ?.
     */
    var map: MapView2? = null
    lateinit var mapView: MapContainer
    lateinit var homeOverlay: LandOverlay
    lateinit var locationOverlay: MyLocationOverlay
    lateinit var locationManager: AmapLocationProvider
    /**
     * The same list object is drawn by homeOverlay and searched by its click listener, so changes
     * show without a new overlay.
     */
    val lands = mutableListOf<Land>()

    /**
     * The pane now in fl_content_second; showSecondaryPane compares against it to avoid committing
     * the same pane twice.
     */
    private var secondaryFragment: BehaviorBaseFragment? = null
    /**
     * The fragment now in fl_content_three, removed by closeThreePane or hideDevicePanel.
     */
    private var threeFragment: Fragment? = null
    /**
     * The centre of the last nearby sync; distances in syncNearbyGroups are measured from it.
     */
    private var lastCenter = LatLng()
    /**
     * Only the first location fix centres the map; later fixes just move the marker.
     */
    private var locationCentered = false

    /**
     * Lazy, so one list fragment and its listener are reused each time the list opens.
     */
    private val listFragment by lazy {
        TeamHomeListFragment().apply {
            setListener(object : TeamHomeListFragment.TeamListListener {
                override fun onLandSelected(land: Land) = showSelectItem(land)
                override fun onHdMapSelected(hdMap: HdMapEntity) = showHdMapDetail(hdMap)
                override fun onLandGroupSelected(landGroup: LandGroup) = showLandGroupPanel(landGroup)
                override fun onClose() = hideListPanel()
            })
        }
    }

    private val landDetailFragment by lazy {
        LandDetailFragment().apply {
            setOnLandActionListener(object : LandDetailFragment.LandActionListener {
                override fun onExport(land: Land) {}
                override fun onReport(land: Land) {}
                // Aerial survey and work start both open the device picker, each with its own type
                // and an action that runs on the chosen UAV.
                override fun onAerialSurvey(land: Land) = showSelectDevicesPanel(1, LandAerialSurveyAction(land, this@LandTeamHomeFragment))
                override fun onWorkStart(land: Land) = showSelectDevicesPanel(0, LandWorkAction(this@LandTeamHomeFragment, land))
                override fun onClose() = hideSecondaryPane(MapPanelCloseAction(this@LandTeamHomeFragment))
                override fun onUpdate() = refreshOverlays()
            })
        }
    }

    private val landGroupFragment by lazy {
        LandGroupFragment().apply {
            closeListener = { hideSecondaryPane(MapPanelCloseAction(this@LandTeamHomeFragment)) }
            landSelectListener = { showSelectItem(it) }
            addLandListener = { showImportLandGroup(it) }
            detailWorkListener = { showSelectDevicesPanel(0, LandGroupWorkAction(this@LandTeamHomeFragment, it)) }
        }
    }

    private val hdMapDetailFragment by lazy {
        HDMapDetailFragment().apply {
            setListener(object : HDMapDetailFragment.DetailListener {
                override fun onDeleted(hdMap: HdMapEntity) = hideSecondaryPane(HdMapDeleteAction(this@LandTeamHomeFragment, hdMap))
                override fun onClose() = hideSecondaryPane(HdMapDetailCloseAction(this@LandTeamHomeFragment))
            })
        }
    }

    /**
     * One edit fragment reused; both of its callbacks end by closing the third pane.
     */
    private val editFragment by lazy {
        SurveyHomeEditFragment().apply {
            onLandCallback = { land: Land? ->
                // The land's group is refetched so the group pane shows the new bounds.
                if (land != null) TaskRunner.create(LandEditAction(land)).start()
                closeThreePane()
            }
            onHiddenCallback = { closeThreePane() }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoadingCallback) {
            loadingCallback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, while listening and updates are tied to onStart and onStop.
        locationManager = AmapLocationProvider(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.team_survey_fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map and its overlays must exist before the buttons below can use mapView or
        // homeOverlay.
        initMap()
        view.findViewById<AppCompatImageButton>(R.id.btn_top_land).setOnClickListener { showListPanel() }
        view.findViewById<AppCompatImageButton>(R.id.btn_top_import).setOnClickListener { anchor ->
            DialogFactory.createMoreOptions(requireContext().applicationContext, MoreOptions.buildSurveyMoreOptions())
                .setItemClickListener(TopBarMenuAction(this)).showAtAnchor(anchor)
        }
        view.findViewById<AppCompatImageButton>(R.id.btn_top_group).setOnClickListener {
            CreateLandGroupDialogFragment().apply {
                // Opens the group pane for the new group's id once it is fetched; a null result
                // opens nothing.
                callback = { id -> TaskRunner.create { LandManager.getLandGroup(id) }.setSuccessAction { this?.let { showLandGroupPanel(it) } }.start() }
            }.show(childFragmentManager, CreateLandGroupDialogFragment::class.java.simpleName)
        }
        view.findViewById<AppCompatImageButton>(R.id.home_iv_add_land).setOnClickListener { showThreeFragment(editFragment) }
        view.findViewById<AppCompatImageButton>(R.id.home_iv_location).setOnClickListener { LocationClickInitAction(this)() }
    }

    private fun initMap() {
        mapView = OsmMapContainer(requireContext())
        requireView().findViewById<ViewGroup>(R.id.fl_map).addView(mapView.getView())
        locationOverlay = MyLocationOverlay(requireContext())
        homeOverlay = LandOverlay(lands)
        // Runs once the map is available: stores it, sets satellite tiles, adds the land and
        // location overlays by class name, and centres on the last known location.
        mapView.withMapView { map ->
            this.map = map
            map.setTileSource(SatelliteTileSource())
            map.overlayManager.addOverlayNamed(homeOverlay, LandOverlay::class.java.simpleName)
            map.overlayManager.addOverlayNamed(locationOverlay, MyLocationOverlay::class.java.simpleName)
            locationManager.getLastLocation().run { map.controller.setCenter2(latitude, longitude) }
        }
        mapView.addMapViewListener(object : MapViewListener {
            // On the first ready map the move action runs before the nearby sync.
            override fun onReady(map: MapView2) {
                MapMoveZoomAction(this@LandTeamHomeFragment)(map)
                syncNearbyGroups(map)
            }
        })
        mapView.addScrollListener(object : ScrollListener {
            override fun onScroll(x: Int, y: Int) {
                // A scroll runs the move action and the sync; a zoom below runs only the sync.
                mapView.withMapView { MapMoveZoomAction(this@LandTeamHomeFragment)(it); syncNearbyGroups(it) }
            }
        })
        mapView.addZoomListener(object : ZoomListener {
            override fun onZoom(zoom: Double) {
                mapView.withMapView { syncNearbyGroups(it) }
            }
        })
        // The clicked guids are matched against lands, and unknown ones are dropped: no match
        // closes the pane, one opens it, two or more open the multi-select pane.
        homeOverlay.setClickListener { guids: ArrayList<String> ->
            val picked = guids.mapNotNull { guid -> lands.firstOrNull { it.guid == guid } }
            when {
                picked.isEmpty() -> hideSecondaryPane(MapPanelCloseAction(this))
                picked.size == 1 -> showSelectItem(picked.first())
                else -> showMultiOverlayPanel(picked)
            }
        }
    }

    /** Syncs the team's land groups around the centre once it has moved more than 1 km. */
    private fun syncNearbyGroups(map: MapView2) {
        val center = map.center
        // Needs more than 1000 m from lastCenter and a zoom above 14, e.g. a 1.5 km move at zoom
        // 15 syncs but the same move at zoom 14 does not.
        if (SphericalGeo.distance(center, lastCenter) > 1000.0 && map.zoom > 14.0) {
            TaskRunner.createTask { LandManager.syncNearby(center.latitude, center.longitude, 10.0) }
                .setSuccessAction { refreshOverlays() }.start()
            // Updated only when a sync starts, so small moves add up until they pass the threshold
            // from the last synced centre.
            lastCenter = LatLng(center.latitude, center.longitude)
        }
    }

    fun updateMapBound(bound: Bound) {
        mapBounds = bound
    }

    /** Reloads the lands and HD maps in the map bounds (MapScrollFinish). */
    fun refreshOverlays() {
        // viewLifecycleOwner throws when there is no view, so calls arriving after the view is
        // destroyed are dropped.
        if (view == null) return
        // Tied to the view's lifecycle scope, so the reload is cancelled when the view goes.
        viewLifecycleOwner.lifecycleScope.launch { onMapScrollFinish() }
    }

    fun moveToBounds(maxLat: Double, maxLng: Double, minLat: Double, minLng: Double) {
        // The two corners span the area, and 100 is the border kept around them.
        map?.controller?.zoomToPoints(listOf(LatLng(maxLat, maxLng), LatLng(minLat, minLng)), 100)
    }

    private fun showListPanel() {
        // Disabled while the list is open so it cannot be stacked twice; hideListPanel turns it
        // back on.
        requireView().findViewById<View>(R.id.btn_top_land).isEnabled = false
        isListPanelVisible = true
        requireView().findViewById<View>(R.id.fl_content_first).visibility = View.VISIBLE
        loadingCallback?.setLoadingAnimated(false) {
            childFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fl_content_first, listFragment).commitNow()
        }
    }

    private fun hideListPanel() {
        childFragmentManager.beginTransaction().remove(listFragment).commitNow()
        isListPanelVisible = false
        requireView().findViewById<View>(R.id.btn_top_land).isEnabled = true
        // Passes true only when no secondary pane is open.
        loadingCallback?.setLoadingAnimated(secondaryFragment == null) {}
    }

    private fun showSecondaryPane(fragment: BehaviorBaseFragment, callback: (() -> Unit)? = null) {
        // The same pane is not committed again; only its callback runs, e.g. to select and centre
        // on a new land.
        if (fragment == secondaryFragment) {
            callback?.invoke()
            return
        }
        // The map stays disabled while the pane is being shown.
        mapView.setEnabled(false)
        loadingCallback?.setLoadingAnimated(false, ShowSecondaryPaneAction(this, callback, fragment))
    }

    fun showSecondaryFragment(fragment: BehaviorBaseFragment) {
        secondaryFragment = fragment
        requireView().findViewById<View>(R.id.fl_content_first).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_content_second).visibility = View.VISIBLE
        // The pane closes the list, as its X does, so the list button opens it with a new view: its lands watch the
        // land database open when that view is made, and a team switch opens another.
        childFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .remove(listFragment).replace(R.id.fl_content_second, fragment).commitNow()
    }

    /** Removes the open pane, clears the selection, then runs the close action (a *Action class). */
    private fun hideSecondaryPane(action: () -> Unit) {
        homeOverlay.clearSelected()
        homeOverlay.clearHighlighted()
        mapView.invalidate()
        // Removed with commitNow, so the close action already finds no pane in place.
        secondaryFragment?.let { childFragmentManager.beginTransaction().remove(it).commitNow() }
        secondaryFragment = null
        // Dropping the panel makes the next multi-select build a new one with fresh listeners.
        multiOverlayPanel = null
        action()
    }

    fun showThreeFragment(fragment: Fragment) {
        threeFragment = fragment
        if (fragment is SurveyHomeEditFragment) {
            fragment.mMapView = mapView
            // A null land makes the edit pane draw a new land on this map rather than edit one.
            fragment.land = null
        }
        // Land taps are ignored while a third pane is open, so they cannot open panes behind it.
        homeOverlay.setInteractive(false)
        requireView().findViewById<View>(R.id.fl_top_default).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_content_second).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_content_three).visibility = View.VISIBLE
        childFragmentManager.beginTransaction().replace(R.id.fl_content_three, fragment).commitNow()
    }

    private fun closeThreePane() {
        threeFragment?.let { childFragmentManager.beginTransaction().remove(it).commitNow() }
        threeFragment = null
        homeOverlay.setInteractive(true)
        requireView().findViewById<View>(R.id.fl_top_default).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.fl_content_second).visibility = View.VISIBLE
        // Reloads the overlays, since the closed pane may have added or changed lands.
        refreshOverlays()
    }

    private fun showSelectItem(item: Land) {
        // Type -1 marks an HD map drawn among the lands.
        if (item.type == -1) {
            // The HD map is loaded in the background and opens its detail; a null result opens
            // nothing.
            TaskRunner.create(ShowSelectItemLoader(item)).setSuccessAction { this?.let(::showHdMapDetail) }.start()
        } else {
            TaskRunner.create(ShowSelectItemQueryAction(item)).setSuccessAction(ShowSelectItemDetailAction(item, this)).start()
        }
    }

    fun showLandDetailPanel(land: Land) {
        // Loading starts before the pane is shown; the callback selects and centres on the land
        // once the pane is up or at once when it is already open.
        landDetailFragment.loadByGuid(land.guid)
        showSecondaryPane(landDetailFragment) {
            homeOverlay.setSelectedGuid(land.guid)
            map?.controller?.centerOn(LatLng(land.centerLat, land.centerLng))
            mapView.invalidate()
        }
    }

    private fun showLandGroupPanel(group: LandGroup) {
        // When the group loads, its lands are highlighted on the map.
        landGroupFragment.loadGroup(group.id) { guids ->
            homeOverlay.setHighlightedGuids(guids)
            mapView.invalidate()
        }
        showSecondaryPane(landGroupFragment, ShowLandGroupPanelAction(group, this))
    }

    private fun showHdMapDetail(hdMap: HdMapEntity) {
        hdMapDetailFragment.setUuid(hdMap.mapId)
        showSecondaryPane(hdMapDetailFragment) {
            map?.controller?.centerOn(LatLng(hdMap.centerLat, hdMap.centerLng))
        }
    }

    private fun showMultiOverlayPanel(picked: List<Land>) {
        // Reuses the open multi-select pane and just gives it the new lands.
        val panel = multiOverlayPanel ?: MultiOverlaySelectedFragment().apply {
            setOnOverlayActionListener(object : MultiOverlaySelectedFragment.OnOverlayActionListener {
                override fun onLandSelected(land: Land) = showSelectItem(land)
                override fun onClose() = hideSecondaryPane(MultiOverlayCloseAction(this@LandTeamHomeFragment))
            })
        }
        multiOverlayPanel = panel
        panel.updateLands(picked)
        showSecondaryPane(panel)
    }

    private fun showImportLandGroup(groupId: String) {
        val fragment = ImportLandGroupFragment().apply {
            projectId = groupId
            onDone = { closeThreePane() }
            onLandSelected = { showSelectItem(it) }
        }
        showThreeFragment(fragment)
    }

    fun gotoLandImport() {
        // The map stays disabled until the import callback turns it back on and reloads the
        // overlays.
        mapView.setEnabled(false)
        val fragment = LandImportFragment.Builder().setCallback {
            mapView.setEnabled(true)
            refreshOverlays()
        }.build()
        loadingCallback?.setLoadingAnimated(false) {
            childFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fl_content_three, fragment).commitNow()
        }
    }

    private fun showSelectDevicesPanel(type: Int, onSelected: (Uav) -> Unit) {
        // The secondary pane is hidden behind the picker; cancel shows it again, and the
        // chosen-device action decides what follows.
        requireView().findViewById<View>(R.id.fl_content_second).visibility = View.GONE
        val fragment = SelectWorkDeviceFragment().apply {
            setType(type)
            setListener(object : SelectWorkDeviceFragment.Listener {
                override fun onDeviceSelected(uav: Uav) = ShowSelectDevicesOkAction(onSelected, uav, this@LandTeamHomeFragment)()
                override fun onCancel() {
                    hideDevicePanel()
                    this@LandTeamHomeFragment.requireView().findViewById<View>(R.id.fl_content_second).visibility = View.VISIBLE
                }
            })
        }
        showThreeFragment(fragment)
    }

    /**
     * Does what closeThreePane does except reload the overlays, as choosing or cancelling a device
     * changes no lands.
     */
    fun hideDevicePanel() {
        threeFragment?.let { childFragmentManager.beginTransaction().remove(it).commitNow() }
        threeFragment = null
        homeOverlay.setInteractive(true)
        requireView().findViewById<View>(R.id.fl_top_default).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.fl_content_second).visibility = View.VISIBLE
    }

    fun startAerialSurvey(uav: Uav, points: List<LatLng>) {
        // With no intent nothing is started.
        val intent = ActivityRouter.createSurveyIntent(requireContext(), uav.id, uav.sn, uav.name, points) ?: return
        requireActivity().startActivity(intent)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so location updates only run while the fragment is visible.
        locationManager.addLocationListener(this)
        locationManager.startLocation()
    }

    override fun onStop() {
        super.onStop()
        locationManager.removeLocationListener(this)
        locationManager.stopLocation()
    }

    /**
     * Location errors are ignored; the marker keeps its last position.
     */
    override fun onLocationError(code: Int, message: String) {
    }

    override fun onLocationUpdate(location: LocationInfo) {
        locationOverlay.setPosition(LatLng(location.latitude, location.longitude))
        if (!locationCentered) {
            locationCentered = true
            map?.controller?.centerOn(LatLng(location.latitude, location.longitude))
        }
    }
}
