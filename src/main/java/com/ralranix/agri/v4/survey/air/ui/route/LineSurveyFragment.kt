/*
 * Lets the user draw a survey line on a map, undo and redo its points, and pass the finished line
 * on to the work screen. onMapReady creates the PathMeasureTool that holds the points and the
 * SurveyPathTool that draws them. It also adds a DeviceRouteOverlay showing the device and the
 * user's position. Each point button edits the tool, asks the adapter to redraw, updates the
 * length label and calls refreshButtons. The confirm button copies the points into
 * device.missionInfo and then replaces this screen with SurveyWorkFragment.
 */
package com.ralranix.agri.v4.survey.air.ui.route

import android.view.View
import android.view.ViewGroup
import app.map.api.MapView2
import app.map.overlay4.DeviceRouteOverlay
import app.resources.drawable.LayoutRes2
import app.resources.drawable.ResourceIds
import app.resources.drawable.SurveyStrings
import app.survey.land.PathMeasureTool
import app.survey.plan.tool.SurveyPathTool
import app.survey.util.FileUtilsKt.toCoordinate
import app.map.overlay.MapLayerSwitcher.INSTANCE as MapLayerSwitcher
import app.util2.StringResUtils
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import com.ralranix.agri.v4.survey.air.base.BaseMapFragment
import com.ralranix.agri.v4.survey.air.ui.work.SurveyWorkFragment
import com.ralranix.support.geo.LatLng
import location.client.LocationInfo

class LineSurveyFragment : BaseMapFragment() {
    /**
     * Each view getter looks its view up again through requireView on every access, so it throws
     * if read before the view exists or after it is destroyed.
     */
    private val ll_head: com.ralranix.agri.v4.survey.air.view.SurveyHeadView get() = requireView().findViewById(com.ralranix.agri.operation.R.id.ll_head)
    private val iv_add: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.iv_add)
    private val iv_last: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.iv_last)
    private val iv_next: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.iv_next)
    private val iv_device_location: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.iv_device_location)
    private val iv_user_location: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.iv_user_location)
    private val fl_map: ViewGroup get() = requireView().findViewById(com.ralranix.agri.operation.R.id.fl_map)
    private val tv_len: android.widget.TextView get() = requireView().findViewById(com.ralranix.agri.operation.R.id.tv_len)

    /**
     * Both tools are lateinit and set only in onMapReady, so refreshButtons and every handler that
     * reads them throws if it runs before the map is ready.
     */
    lateinit var planningSurvey: PathMeasureTool
    lateinit var adapter: SurveyPathTool
    /**
     * Null until onMapReady; the heading and location callbacks use safe calls, so updates that
     * arrive earlier are dropped.
     */
    private var lineLayer: DeviceRouteOverlay? = null

    override fun getLayoutId(): Int = LayoutRes2.air_survey_fragment_line_survey

    override fun initView() {
        ll_head.setLeftOnClickListener {
            onBackPressed()
        }

        ll_head.setRightOnClickListener {
            // Confirm needs at least three geometry points and a path length of at least 100; for
            // example, three points totalling 99.5 still show the minimum-length toast and nothing
            // is saved.
            if (planningSurvey.geometryPoints.size < 3) {
                kit.showShortToast(StringResUtils.getString(SurveyStrings.air_survey_air_line_must_have_two))
                return@setRightOnClickListener
            }
            if (planningSurvey.pathLength < 100.0) {
                kit.showShortToast(StringResUtils.getString(SurveyStrings.air_survey_air_line_least_100))
                return@setRightOnClickListener
            }
            "getPoints: " + planningSurvey.geometryPoints

            // Drops any points already in the mission, puts the drawn ones in their place and sets
            // its type to 1.
            device.missionInfo.apply {
                this.points.clear()
                this.points.addAll(planningSurvey.geometryPoints)
                this.type = 1
            }

            val fragment = SurveyWorkFragment()
            kit3.replaceFragmentWithAnim(ResourceIds.survey_content, fragment)
        }

        iv_add.setOnClickListener(this::onAddPointClick)
        iv_last.setOnClickListener(this::onLastPointClick)
        iv_next.setOnClickListener(this::onNextPointClick)
        iv_device_location.setOnClickListener(this::onDeviceLocationClick)
        iv_user_location.setOnClickListener(this::onUserLocationClick)
    }

    override val mapContainer: ViewGroup get() = fl_map

    override fun onMapReady(map: MapView2) {
        MapLayerSwitcher.applyTileLayer(requireContext(), map)

        // The measuring tool has to exist before SurveyPathTool, which is built on top of it.
        planningSurvey = PathMeasureTool(map, requireContext())
        adapter = SurveyPathTool(map, planningSurvey)

        adapter.attach(map)


        lineLayer = DeviceRouteOverlay(map).apply {
            hideLabels = true
        }

        lineLayer?.device = device
        // The user position starts at the map centre and is replaced by each onLocationUpdate.
        lineLayer?.userLocation = map.center
        map.overlayManager.addOverlay(lineLayer!!)


        moveToCurrentLocation()


        // Sets the first enabled state of the buttons once the tool exists.
        refreshButtons()

    }

    fun onAddPointClick(view: View?) {
        // The length is read before finishDrawing, so both the 4000 limit and the label use the
        // feature as it was before this point was committed; 4000 passes, while 4000.1 shows the
        // over-long message and leaves the drawing unchanged.
        val length = planningSurvey.featureLength
        if (length > 4000) {
            showMessage(StringResUtils.getString(SurveyStrings.air_survey_draw_over_long), StringResUtils.getFormattedString(SurveyStrings.air_survey_air_line_cannot_over, 4000))
            return
        }

        planningSurvey.finishDrawing();
        adapter.refreshMap()
        tv_len.text = StringResUtils.getFormattedString(SurveyStrings.air_survey_area_length, NumberFormatter.formatNoDecimal(length))
        refreshButtons()
    }

    fun onLastPointClick(view: View?) {
        // Undo and redo read pathLength after the change, whereas onAddPointClick reads
        // featureLength before it.
        planningSurvey.undoPoint();
        adapter.refreshMap()
        val length = planningSurvey.pathLength
        tv_len.text = StringResUtils.getFormattedString(SurveyStrings.air_survey_area_length, NumberFormatter.formatNoDecimal(length))
        refreshButtons()
    }

    fun onNextPointClick(view: View?) {
        planningSurvey.redoPoint();
        adapter.refreshMap()
        val length = planningSurvey.pathLength
        tv_len.text = StringResUtils.getFormattedString(SurveyStrings.air_survey_area_length, NumberFormatter.formatNoDecimal(length))
        refreshButtons()
    }

    private fun refreshButtons() {
        // Confirm becomes enabled with two or more bound points, while its click handler
        // separately requires at least three geometry points.
        ll_head.setRightEnable(planningSurvey.boundPoints.size > 1)
        // Adding stays disabled once the tool reports the shape as closed.
        iv_add.setEnabled(!planningSurvey.isClosed)
        iv_last.setEnabled(planningSurvey.hasPoints())
        iv_next.setEnabled(planningSurvey.hasRedoPoints())
    }

    fun onDeviceLocationClick(view: View?) {
        centerOnDevice()
    }

    fun centerOnDevice() {
        // Does nothing while map is null; the flight-controller latitude and longitude go through
        // toCoordinate before the map is centred.
        map?.controller?.centerOn(
            LatLng(
                toCoordinate(device.fcData.latitude),
                toCoordinate(device.fcData.longitude)
            )
        )
    }

    fun onUserLocationClick(view: View?) {
        moveToCurrentLocation()
    }

    override fun onHeadingChanged(heading: Float) {
        super.onHeadingChanged(heading)
        // Passes the heading on to the overlay after the base class has handled it.
        lineLayer?.mapBearing = heading
    }

    override fun onLocationUpdate(location: LocationInfo) {
        // 更新用户位置线标识
        lineLayer?.userLocation = LatLng(location.latitude, location.longitude)


    }

    override fun onBackPressed(): Boolean {
        // Pops this screen off the back stack itself, then returns false.
        kit3.popBackStack()
        return false
    }

    override fun onLocationError(code: Int, message: String) {
    }
}
