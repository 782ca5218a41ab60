/*
 * Lets the user draw a land boundary on a map, shows its scaled area, and turns the drawn outline
 * into a mission before switching to the work screen. onMapReady creates the PathMeasureTool that
 * holds the drawn points, the SurveyPointTool that renders them, and a device route overlay that
 * the heading and location callbacks keep updated. The click handlers set up in initView all act
 * on that shared drawing tool. Each one then refreshes the map, the area label and the button
 * states through updateButtons.
 */
package com.ralranix.agri.v4.survey.air.ui.route

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralranix.agri.operation.R
import app.survey.support.FeatureFlags.INSTANCE as FeatureFlags
import app.survey.util.FileUtilsKt.toCoordinate
import app.map.overlay.MapLayerSwitcher.INSTANCE as MapLayerSwitcher
import survey.mission.builder.SurveyMissionBuilder
import app.survey.land.PathMeasureTool
import app.survey.plan.tool.SurveyPointTool
import app.map.overlay4.DeviceRouteOverlay
import app.ui.dialog.DialogFactory2
import app.util2.StringResUtils
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import location.client.LocationInfo
import app.map.api.MapView2
import com.ralranix.agri.v4.survey.air.base.BaseMapFragment
import com.ralranix.agri.v4.survey.air.ui.work.SurveyWorkFragment
import com.ralranix.agri.v4.survey.air.view.SurveyHeadView
import com.ralranix.agri.v4.survey.air.view.SurveyMapRightMenuView
import com.ralranix.support.geo.LatLng

class LandSurveyFragment : BaseMapFragment() {

    /**
     * Drawing state that every button handler and updateButtons reads. Being lateinit, it is
     * usable only after onMapReady assigns it.
     */
    private lateinit var planningSurvey: PathMeasureTool
    private lateinit var landOverlayAdapter: SurveyPointTool
    /**
     * Null until onMapReady builds it, so heading and location updates that arrive earlier are
     * skipped by the safe calls.
     */
    private var deviceRouteOverlay: DeviceRouteOverlay? = null

    override fun getLayoutId(): Int {
        return R.layout.air_survey_fragment_land_survey
    }

    override val mapContainer: ViewGroup
        get() = requireView().findViewById(R.id.fl_map)

    override fun initView() {

        requireView().findViewById<SurveyHeadView>(R.id.ll_head).setLeftOnClickListener {
            DialogFactory2.instance.createYesNoDialog()
                .setTitle(StringResUtils.getString(R.string.air_survey_is_quit_line_canvas))
                .setYesText(StringResUtils.getString(R.string.air_survey_confirm))
                .setNoText(StringResUtils.getString(R.string.air_survey_cancel))
                .setYesCallback {
                    // With the debug flag on, the dialog goes back through onBackPressed instead
                    // of finishing the whole activity.
                    if(FeatureFlags.getDebugFlag().getValue()){
                        onBackPressed()
                    }else{
                        requireActivity().finish()
                    }
                }
                .setNoCallback { it.dismiss() }
                .show(childFragmentManager)
        }

        requireView().findViewById<SurveyHeadView>(R.id.ll_head).setRightOnClickListener {
            // Self-intersecting boundaries are rejected before any mission state is touched, so a
            // refused save leaves the mission unchanged.
            if(planningSurvey.hasIntersectPoints()){
                showMessage(StringResUtils.getString(R.string.air_survey_block_boundary_intersection),StringResUtils.getString(
                    R.string.air_survey_block_boundary_cannot_save))
                return@setRightOnClickListener
            }
            // The mission's point list is cleared and refilled in place with the drawn geometry,
            // and its type is reset, before a builder is created over the same device.
            device.getMissionInfo().points.clear()
            device.getMissionInfo().points.addAll(planningSurvey.geometryPoints)
            device.getMissionInfo().type = 0

            val builder = SurveyMissionBuilder(device)
            builder.updateMission()

            // By this point the mission points are already overwritten; a result with fewer than
            // two waypoints only blocks navigation and does not restore them.
            if (device.getMissionInfo().wayPoints.size < 2) {
                kit.showShortToast(StringResUtils.getString(R.string.air_survey_air_line_must_have_two))
                return@setRightOnClickListener
            }

            val workFragment = SurveyWorkFragment()
            kit3.replaceFragment(R.id.survey_content, workFragment, android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
        }

        requireView().findViewById<ImageView>(R.id.iv_add).setOnClickListener {
            // The scaled area is checked against a limit of 120. For example, a raw area of 100000
            // gives 150, which shows the oversize message and leaves the drawing unfinished, while
            // 60000 gives 90 and passes.
            val area = planningSurvey.getAreaWithCenter() * 0.0015

            if(area > 120.0){
                showMessage(StringResUtils.getString(R.string.air_survey_draw_over_size),
                    StringResUtils.getFormattedString(R.string.air_survey_size_cannot_over,120))
                return@setOnClickListener
            }
            // Finishing the shape comes before the redraw, the label and the button refresh, so
            // all three reflect the completed outline.
            planningSurvey.finishDrawing()
            landOverlayAdapter.refreshMap()
            requireView().findViewById<TextView>(R.id.tv_area).text = StringResUtils
                .getFormattedString(R.string.air_survey_area_mu, NumberFormatter.formatNoDecimal(area))
            updateButtons()
        }
        requireView().findViewById<ImageView>(R.id.iv_last).setOnClickListener {
            // Undo and redo recompute the area with getArea rather than getAreaWithCenter, using
            // the same 0.0015 factor and label format as the add button.
            planningSurvey.undoPoint()
            landOverlayAdapter.refreshMap()
            val area = planningSurvey.getArea() * 0.0015
            requireView().findViewById<TextView>(R.id.tv_area).text = StringResUtils
                .getFormattedString(R.string.air_survey_area_mu, NumberFormatter.formatNoDecimal(area))
            updateButtons()
        }

        requireView().findViewById<ImageView>(R.id.iv_next).setOnClickListener {
            // Mirrors the undo handler: one point is restored, then the map, the area label and
            // the buttons are refreshed.
            planningSurvey.redoPoint()
            landOverlayAdapter.refreshMap()
            val area = planningSurvey.getArea() * 0.0015
            requireView().findViewById<TextView>(R.id.tv_area).text = StringResUtils
                .getFormattedString(R.string.air_survey_area_mu, NumberFormatter.formatNoDecimal(area))
            updateButtons()
        }

        requireView().findViewById<SurveyMapRightMenuView>(R.id.map_menu).setDeviceClickListener {
            centerOnDevice()
        }

        requireView().findViewById<SurveyMapRightMenuView>(R.id.map_menu).setUserClickListener {
            moveToCurrentLocation()
        }
    }

    override fun onMapReady(map: MapView2) {

        //设置地图源
        MapLayerSwitcher.applyTileLayer(requireContext(), map)


        //init survey manager
        planningSurvey = PathMeasureTool(map,requireContext())

        landOverlayAdapter = SurveyPointTool(map,planningSurvey)

        // The point tool is attached to the map before the route overlay is added to the overlay
        // manager.
        landOverlayAdapter.attach(map)
        deviceRouteOverlay = DeviceRouteOverlay(map)
        deviceRouteOverlay?.let {
            it.setHideLabels(true)
            it.setDevice(device)
            // The user location starts at the map centre and is replaced by each onLocationUpdate.
            it.setUserLocation(map.getCenter())
            map.overlayManager.addOverlay(it)
        }

        //定位到当前位置
        moveToCurrentLocation()

        // updateButtons has to run after planningSurvey is assigned above, since it reads that
        // field.
        updateButtons()

        // The add button is enabled here, after planningSurvey exists, because its click handler
        // reads that field.
        requireView().findViewById<ImageView>(R.id.iv_add).isEnabled = true
    }

    override fun onHeadingChanged(bearing: Float) {
        super.onHeadingChanged(bearing)
        deviceRouteOverlay?.setMapBearing(bearing)
    }
    override fun onLocationUpdate(location: LocationInfo) {
        deviceRouteOverlay?.setUserLocation(LatLng(location.latitude, location.longitude))
    }

    /**
     * Location errors are ignored, and the overlay keeps the user location it last received.
     */
    override fun onLocationError(errorCode: Int, message: String) {

    }


    private fun updateButtons() {

        // The save button needs more than two boundary points, so a triangle is the smallest shape
        // that can be saved.
        requireView().findViewById<SurveyHeadView>(R.id.ll_head).setRightEnable(planningSurvey.getBoundPoints().size > 2)
        requireView().findViewById<ImageView>(R.id.iv_last).isEnabled = planningSurvey.hasPoints()

        // The redo button follows the redo history, so it turns off once every undone point has
        // been restored.
        requireView().findViewById<ImageView>(R.id.iv_next).isEnabled = planningSurvey.hasRedoPoints()
    }


    private fun centerOnDevice() {
        // Nothing happens if the map or its controller is null. The device's fcData latitude and
        // longitude pass through toCoordinate before the map is centred on them.
        map?.controller?.centerOn(
            LatLng(
                toCoordinate(device.fcData.latitude),
                toCoordinate(device.fcData.longitude)
            )
        )
    }

}
