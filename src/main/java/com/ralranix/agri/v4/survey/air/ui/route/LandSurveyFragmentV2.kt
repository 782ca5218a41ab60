/*
 * Hosts a map screen where the user draws the boundary of a survey field and then turns it into a
 * flight mission. onMapReady creates a LandEditOverlay and a LandEditor that both wrap the same
 * AirSurveyLand, so edits made through the editor appear on the overlay. Touch gestures on the
 * overlay reach the editor through the PlanEventListener set in initEditEvent. An edit rejected
 * with a MappingException is shown as a toast and then undone, and updateEditUi re-reads the
 * editor state into the buttons and the area warning. The header's right button copies the first
 * plane's points into device.missionInfo and builds the mission before moving on to
 * SurveyWorkFragment.
 */
package com.ralranix.agri.v4.survey.air.ui.route

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.account.session.SessionManager2
import com.ralranix.agri.v4.land.common.ui.mapping.SurveyLifecycleObserver
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.survey.air.base.BaseMapFragment
import com.ralranix.agri.v4.survey.air.bean.AirSurveyLand
import app.survey.support.FeatureFlags.INSTANCE as FeatureFlags
import app.survey.land.LandEditor
import app.survey.plan.listener.PlanEventListener
import app.map.overlay4.DeviceRouteOverlay
import app.map.overlay4.LandEditOverlay
import com.ralranix.agri.v4.survey.air.exception.MappingException
import app.survey.util.FileUtilsKt.toCoordinate
import app.map.overlay.MapLayerSwitcher.INSTANCE as MapLayerSwitcher
import survey.mission.builder.SurveyMissionBuilder
import com.ralranix.agri.v4.survey.air.ui.work.MapTileSourceDialog
import com.ralranix.agri.v4.survey.air.ui.work.SurveyWorkFragment
import app.util2.StringResUtils
import com.ralranix.agri.v4.survey.air.view.SurveyHeadView
import com.ralranix.agri.v4.survey.air.view.SurveyMapRightMenuView
import app.ui.dialog.DialogFactory2
import com.ralranix.nofly.NoFlyMapLayerHelper
import com.ralranix.support.basecompat.kit.AppKit
import app.core.SharedPrefs
import app.ui.helper.runIfAlive
import com.ralranix.support.geo.LatLng
import com.ralranix.support.geo.LatLngAlt
import location.client.LocationInfo
import app.map.api.MapView2
import app.map.api.listener.MapViewListener
import app.map.api.overlay.Overlay2
import app.lib.kit.map.impl.nofly.NoFlyZoneSettings
import app.common.kit.map.impl.draw.ConnectionTimer
import app.map.tilesource.HdTileSource
import com.ralranix.support.map.osmdroid.overlay.OsmTileOverlay
import java.lang.ref.WeakReference

/**
 * Uses map, mapView, device, kit and kit3, which are not declared here, together with the
 * getLayoutId, initView, mapContainer and onMapReady hooks it overrides from BaseMapFragment.
 */
class LandSurveyFragmentV2 : BaseMapFragment() {

    /**
     * Assigned in onAttach, so it exists before onMapReady reads the stored tile choice under
     * "map_title" and before switchTileSource writes it.
     */
    lateinit var spHelper: SharedPrefs

    /**
     * Assigned only in onMapReady, so updateEditUi and the undo, redo and delete handlers must not
     * run before the map is ready.
     */
    private lateinit var mLandEditHelper: LandEditor

    /**
     * Stays null until onMapReady; onResume and the layer dialog reach it through safe calls, so
     * before that point they do nothing with it.
     */
    private var noFlyHelper: NoFlyMapLayerHelper? = null


    /**
     * Built over the same land as mLandEditHelper, so the overlay draws whatever the editor
     * changes, and the overlay's gestures are reported back through initEditEvent.
     */
    private lateinit var mNewEditOverlay: LandEditOverlay

    /**
     * Null until onMapReady, so heading and location updates that arrive earlier are dropped by
     * the safe calls.
     */
    private var surveyOverlay: DeviceRouteOverlay? = null

    /**
     * Kept so that onDestroy removes the same instance that onCreate registered.
     */
    private var lifecycleObserver: SurveyLifecycleObserver? = null

    /**
     * Holds the mapView that last received the ready listener, so onResume adds the listener once
     * per mapView instance instead of on every resume, without keeping an old view alive.
     */
    private var listenedMapView: WeakReference<Any>? = null

    /**
     * The shared drawing model: the overlay and the editor both edit it, and planes[0] is the
     * boundary that becomes the mission.
     */
    val land = AirSurveyLand()

    /**
     * Recomputes all edit controls from the editor after each change. For example, with the debug
     * flag off, an area of 120.0 makes ll_error visible and disables the right header button even
     * for a closed land, while an area of 80.0 on a closed land enables it.
     */
    private fun updateEditUi() {
        val area = mLandEditHelper.calculateArea()
        // The area warning is suppressed while the flag is set
        val areaExceeded = !FeatureFlags.getDebugFlag().value && area > 100.0
        requireView().findViewById<View>(R.id.ll_error).visibility =
            if (areaExceeded) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tv_area).text = mLandEditHelper.describeArea()
        requireView().findViewById<ImageView>(R.id.land_iv_edit_undo).isEnabled =
            mLandEditHelper.canUndo()
        requireView().findViewById<ImageView>(R.id.land_iv_edit_redo).isEnabled =
            mLandEditHelper.canRedo()
        requireView().findViewById<ImageView>(R.id.land_iv_edit_delete).isEnabled =
            mLandEditHelper.hasSelection()
        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_undo).isEnabled =
            mLandEditHelper.canUndo()
        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_redo).isEnabled =
            mLandEditHelper.canRedo()
        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_delete).isEnabled =
            mLandEditHelper.hasSelection()
        // Reads back the visibility of ll_error that was set a few lines above, so the area check
        // has to stay before this call.
        requireView().findViewById<SurveyHeadView>(R.id.ll_head).setRightEnable(
            mLandEditHelper.isClosedLand() && requireView().findViewById<View>(R.id.ll_error).visibility != View.VISIBLE
        )
    }

    /**
     * Centers on the flight controller's latitude and longitude after passing each through
     * toCoordinate; it does nothing while map is null.
     */
    private fun centerOnAircraft() {
        map?.controller?.centerOn(
            LatLng(
                toCoordinate(device.fcData.latitude),
                toCoordinate(device.fcData.longitude)
            )
        )
    }

    /**
     * Lazy, so the HD tile overlay is created on the first switchTileSource call, which happens in
     * onMapReady once the context and mapView are available.
     */
    private val mHDTilesOverlay: Overlay2 by lazy { createHdTileOverlay() }

    /**
     * Builds the HD tile source for the current session user's guid, wraps it in a
     * ConnectionTimer, and hands both to an osmdroid tile overlay on mapView, using the
     * application context.
     */
    private fun createHdTileOverlay(): Overlay2 {
        val tileSource = HdTileSource(SessionManager2.getInstance().user.guid)
        val tp = ConnectionTimer(requireContext().applicationContext, tileSource)

        return OsmTileOverlay(requireContext().applicationContext, mapView, tp)
    }

    override fun onHeadingChanged(heading: Float) {
        super.onHeadingChanged(heading)
        surveyOverlay?.setMapBearing(heading)
    }

    /**
     * Only moves the user marker on the route overlay and does not call super.
     */
    override fun onLocationUpdate(location: LocationInfo) {
        surveyOverlay?.setUserLocation(com.ralranix.support.geo.LatLng(location.getLatitude(), location.getLongitude()))
    }

    override fun onLocationError(code: Int, message: String) {

    }

    /**
     * Runs before onCreate and the map callbacks, which is why spHelper can be read later without
     * a null check.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        spHelper = SharedPrefs(requireActivity())
    }

    /**
     * The observer is stored so that onDestroy can remove exactly this instance from the fragment
     * lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleObserver = SurveyLifecycleObserver(requireContext()).also { obs ->
            lifecycle.addObserver(obs)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleObserver?.let { lifecycle.removeObserver(it) }
    }

    /**
     * The reference check keeps listeners from piling up when the fragment resumes again on the
     * same mapView; a new mapView instance gets its own listener.
     */
    override fun onResume() {
        super.onResume()
        if (listenedMapView?.get() !== mapView) {
            mapView.addMapViewListener(object : MapViewListener {
                override fun onReady(map: MapView2) {
                    noFlyHelper?.update()
                }
            })
            listenedMapView = WeakReference(mapView)
        }
        // Reloads the no-fly settings on every resume, so a toggle changed on another screen shows
        // here when the user comes back.
        mapView.withMapView {
            NoFlyZoneSettings.INSTANCE.load(requireContext())
            noFlyHelper?.setVisible(NoFlyZoneSettings.INSTANCE.isEnabled())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.air_survey_fragment_land_survey_v2
    }

    override fun initView() {
        requireView().findViewById<SurveyHeadView>(R.id.ll_head).setLeftOnClickListener {
            // Asks before leaving. On yes, the debug flag decides between onBackPressed and
            // finishing the whole activity; on no, the dialog is only dismissed.
            DialogFactory2.instance.createYesNoDialog().setTitle(
                StringResUtils.getString(
                    R.string.air_survey_is_quit_line_canvas
                )
            )
                .setYesText(StringResUtils.getString(R.string.air_survey_confirm))
                .setNoText(StringResUtils.getString(R.string.air_survey_cancel))
                .setYesCallback {
                    if (FeatureFlags.getDebugFlag().value) {
                        onBackPressed()
                    } else requireActivity().finish()
                }
                .setNoCallback {
                    it.dismiss()
                }
                .show(childFragmentManager)
        }

        requireView().findViewById<SurveyHeadView>(R.id.ll_head).setRightOnClickListener {
            // Replaces any earlier mission points with the first plane's boundary and sets type 0
            // before the builder runs.
            device.missionInfo.points.clear()
            device.missionInfo.points.addAll(land.planes[0]!!.points)
            device.missionInfo.type = 0
            SurveyMissionBuilder(device).updateMission()

            // wayPoints is read only after updateMission above, so the build has to run first.
            // With fewer than 2 waypoints the user stays on this screen.
            if (device.missionInfo.wayPoints.size < 2) {
                kit.showShortToast(
                    StringResUtils.getString(
                        R.string.air_survey_air_line_must_have_two
                    )
                )
            } else {
                // Navigates into survey_content only when the built mission has at least two
                // waypoints.
                val fragment = SurveyWorkFragment()
                kit3.replaceFragmentWithAnim(
                    R.id.survey_content,
                    fragment
                )
            }
        }

        // The three edit buttons go to method references; whether they are enabled is kept up to
        // date by updateEditUi.
        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_delete)
            .setOnClickListener(::onDeleteClick)

        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_redo)
            .setOnClickListener(::onRedoClick)

        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_undo)
            .setOnClickListener(::onUndoClick)

        requireView().findViewById<SurveyMapRightMenuView>(R.id.map_menu)
            .setDeviceClickListener {
                centerOnAircraft()
            }

        requireView().findViewById<SurveyMapRightMenuView>(R.id.map_menu)
            .setUserClickListener {
                moveToCurrentLocation()
            }

        requireView().findViewById<SurveyMapRightMenuView>(R.id.map_menu)
            .setLayerClickListener {
                // The dialog reports the user's choice back through switchTileSource, where true
                // means the HD layer, and gets the no-fly helper and the current map so it can
                // show their state.
                val dialog = MapTileSourceDialog()
                dialog.setListener { high -> switchTileSource(high) }
                dialog.setNoFlyHelper(noFlyHelper)
                dialog.setTileSource(map)
                dialog.show(childFragmentManager, "MapTileSourceDialog")
            }
    }

    override val mapContainer: ViewGroup
        get() = requireView().findViewById(R.id.fl_map)

    override fun onMapReady(map: MapView2) {
        MapLayerSwitcher.applyTileLayer(requireContext(), map)

        noFlyHelper = NoFlyMapLayerHelper(mapView)

        // Only the exact stored value "map_tile_hd" turns HD on. A missing key falls back to
        // "map_tile_satellite", so a first run starts without HD tiles.
        switchTileSource(spHelper.getStringWithDefault("map_title", "map_tile_satellite") == "map_tile_hd")

        mNewEditOverlay = LandEditOverlay(land)
        initEditEvent()
        mLandEditHelper = LandEditor(land)
        map.overlayManager.addOverlayNamed(mNewEditOverlay, "OsmLandNewEditOverlay")


        surveyOverlay = DeviceRouteOverlay(map)
        surveyOverlay!!.setHideLabels(true)
        surveyOverlay!!.setDevice(device)
        // Uses the map center as the user position until the first onLocationUpdate arrives.
        surveyOverlay!!.setUserLocation(map.center)
        map.overlayManager.addOverlay(surveyOverlay!!)

        // When the land already has a boundary, the map zooms to fit it with 15 dp of padding;
        // otherwise it moves to the device's current location.
        if (land.planes.isNotEmpty() && land.planes[0]!!.points.isNotEmpty()) {
            val points = land.planes[0]!!.points.toList()
            map.controller.zoomToPoints(points, AppKit.instance.kit.dpToPx(15f))
            "onReadyMap: ${formatPoints(points.map { LatLngAlt(it) })}"
        } else {
            moveToCurrentLocation()
        }

        // Sets the first state of the buttons and the area warning for the land that was loaded.
        updateEditUi()
    }

    /**
     * Keeps the HD overlay on the map and only changes its z-order, then stores the choice so the
     * next onMapReady restores it.
     */
    private fun switchTileSource(high: Boolean) {
        if (high) {
            map?.overlayManager?.bringToFront(mHDTilesOverlay)
            spHelper.putString("map_title", "map_tile_hd")
        } else {
            map?.overlayManager?.sendToBack(mHDTilesOverlay)
            spHelper.putString("map_title", "map_tile_satellite")
        }
        map?.invalidateThrottled()
    }

    /**
     * Puts longitude first. For example, longitude 120.5, latitude 30.2 and altitude 10.0 give
     * "[120.5,30.2,10.0]".
     */
    fun LatLngAlt.formatLatLngAlt() = "[$longitude,$latitude,$altitude]"

    /**
     * Joins the per-point strings with contentToString, so two points come out as
     * "[[120.5,30.2,10.0], [120.6,30.3,10.0]]".
     */
    fun formatPoints(latLngAltList: List<LatLngAlt>): String {
        return latLngAltList.map { it.formatLatLngAlt() }.toTypedArray().contentToString()
    }


    /**
     * Every gesture handler follows the same pattern: apply the change to the editor, turn a
     * MappingException code into a toast and an optional log, undo the rejected change with
     * undo(false), then refresh the UI.
     */
    private fun initEditEvent() {
        mNewEditOverlay.setListener(object : PlanEventListener {
            override fun onAppendPointListener(polygonIndex: Int, newPoint: LatLng, shouldLog: Boolean) {
                try {
                    mLandEditHelper.appendPoint(polygonIndex, newPoint, shouldLog)
                } catch (e: MappingException) {
                    // Codes -7, -6 and -1 all show the same border-crossing message when
                    // appending; any other code shows the exception's own msg.
                    val msg = when (e.code) {
                        -7 -> {
                            StringResUtils.getString(
                                R.string.air_survey_border_crossing_cannot_point
                            )
                        }

                        -6 -> {
                            StringResUtils.getString(
                                R.string.air_survey_border_crossing_cannot_point
                            )
                        }

                        -1 -> {
                            StringResUtils.getString(
                                R.string.air_survey_border_crossing_cannot_point
                            )
                        }

                        else -> {
                            e.msg
                        }
                    }

                    kit.showShortToast(msg)
                    if (shouldLog) {
                        kit.logMessage(msg)
                    }
                    // Roll back the rejected edit
                    mLandEditHelper.undo(false)
                }

                runIfAlive(this) { updateEditUi() }
            }

            // Selection changes which point delete acts on, so the UI is refreshed right away to
            // update the delete button.
            override fun onSelectedPointListener(polygonIndex: Int, pointIndex: Int, shouldLog: Boolean) {
                mLandEditHelper.selectPoint(polygonIndex, pointIndex)
                updateEditUi()
            }

            // Starts a new plane from the tapped point; this path does not catch a
            // MappingException.
            override fun onAppendPolygonListener(sources: LatLng, shouldLog: Boolean) {
                mLandEditHelper.addPlaneFromPoint(sources, shouldLog)
                updateEditUi()
            }

            override fun onMovePointListener(polygonIndex: Int, pointIndex: Int, latLng: LatLng, shouldLog: Boolean) {
                try {
                    mLandEditHelper.movePoint(polygonIndex, pointIndex, latLng, shouldLog)
                } catch (e: MappingException) {
                    // Unlike the append and insert handlers, a move gives each code its own
                    // message: -7 for unassigned areas, -6 for barriers and -1 for area
                    // intersection.
                    val msg = when (e.code) {
                        -7 -> {
                            StringResUtils.getString(
                                R.string.air_survey_un_assignments_cannot_intersect
                            )
                        }

                        -6 -> {
                            StringResUtils.getString(
                                R.string.air_surve_barrier_cannot_intersect
                            )
                        }

                        -1 -> {
                            StringResUtils.getString(
                                R.string.air_survey_area_cannot_intersect
                            )
                        }

                        else -> {
                            e.msg
                        }
                    }

                    kit.showShortToast(msg)
                    if (shouldLog) {
                        kit.logMessage(msg)
                    }
                    mLandEditHelper.undo(false)
                }

                // After a move, accepted or undone, the overlay touch state and the editor
                // selection are both cleared.
                runIfAlive(this) {
                    updateEditUi();
                    clearEditState()
                }
            }

            // Inserts newPoint at pointIndex inside the given plane. A failure is handled the same
            // way as in append, and afterwards the edit state is cleared like after a move.
            override fun onAddPointListener(polygonIndex: Int, newPoint: LatLng, pointIndex: Int, shouldLog: Boolean) {
                try {
                    mLandEditHelper.insertPointInPlane(polygonIndex, newPoint, pointIndex, shouldLog)
                } catch (e: MappingException) {
                    val msg = when (e.code) {
                        -7 -> {
                            StringResUtils.getString(
                                R.string.air_survey_border_crossing_cannot_point
                            )
                        }

                        -6 -> {
                            StringResUtils.getString(
                                R.string.air_survey_border_crossing_cannot_point
                            )
                        }

                        -1 -> {
                            StringResUtils.getString(
                                R.string.air_survey_border_crossing_cannot_point
                            )
                        }

                        else -> {
                            e.msg
                        }
                    }

                    kit.showShortToast(msg)
                    if (shouldLog) {
                        kit.logMessage(msg)
                    }
                    mLandEditHelper.undo(false)
                }

                runIfAlive(this) {
                    updateEditUi()
                    clearEditState()
                }
            }

            override fun onSelectedPolygonListener(polygonIndex: Int, shouldLog: Boolean) {
                // A point index of -1 selects the whole polygon without a point; the UI is not
                // refreshed here.
                mLandEditHelper.selectPoint(polygonIndex, -1)
            }

            override fun onPolygonOverListener(closed: Boolean, shouldLog: Boolean) {
                updateEditUi()
            }

            // Only a close request (closed true) does anything. The editor's closePlanes is tried,
            // and if it is rejected, the close is undone.
            override fun onPolygonCloseListener(closed: Boolean, shouldLog: Boolean) {
                if (closed) {
                    try {
                        mLandEditHelper.closePlanes()
                    } catch (e: MappingException) {
                        val msg = when (e.code) {
                            -7 -> {
                                StringResUtils.getString(
                                    R.string.air_survey_border_crossing_cannot_point
                                )
                            }

                            -6 -> {
                                StringResUtils.getString(
                                    R.string.air_survey_border_crossing_cannot_point
                                )
                            }

                            -1 -> {
                                StringResUtils.getString(
                                    R.string.air_survey_border_crossing_cannot_point
                                )
                            }

                            else -> {
                                e.msg
                            }
                        }

                        kit.showShortToast(msg)
                        if (shouldLog) {
                            kit.logMessage(msg)
                        }
                        mLandEditHelper.undo(false)
                    }

                    runIfAlive(this) {
                        updateEditUi()
                    }
                }
            }
        })
    }

    /**
     * On success, the overlay touch state is cleared before the redraw so that no stale drag
     * remains. On failure, every listed code shows the same delete-fail message and, unlike the
     * gesture handlers, nothing is logged.
     */
    private fun onDeleteClick(view: View) {
        try {
            mLandEditHelper.deleteSelectedPoint()

            mNewEditOverlay.clearTouchState()
            map?.invalidateThrottled()
            updateEditUi()
        } catch (e: MappingException) {
            val msg = when (e.code) {
                -7 -> StringResUtils.getString(R.string.air_survey_area_intersect_delete_fail)
                -6 -> StringResUtils.getString(R.string.air_survey_area_intersect_delete_fail)
                -1 -> StringResUtils.getString(R.string.air_survey_area_intersect_delete_fail)
                else -> e.msg
            }

            kit.showShortToast(msg)
            mLandEditHelper.undo(false)
        }
    }

    /**
     * Any exception from redo is shown as a toast from its message, and the map and UI are then
     * left unrefreshed.
     */
    private fun onRedoClick(view: View) {
        try {
            mLandEditHelper.redo()
            map?.invalidateThrottled()
            updateEditUi()
        } catch (e: Exception) {
            kit.showShortToast(e.message.toString())
        }
    }

    /**
     * Calls undo(true), while the rollbacks after rejected edits call undo(false).
     */
    private fun onUndoClick(view: View) {
        try {
            mLandEditHelper.undo(true)
            map?.invalidateThrottled()
            updateEditUi()
        } catch (e: Exception) {
            kit.showShortToast(e.message.toString())
        }
    }

    /**
     * Drops the overlay's touch tracking and the editor's selection together and then redraws, so
     * the map no longer shows a selected point.
     */
    private fun clearEditState() {
        mNewEditOverlay.clearTouchState()
        mLandEditHelper.clearSelection()
        mapView.redraw()
    }
}
