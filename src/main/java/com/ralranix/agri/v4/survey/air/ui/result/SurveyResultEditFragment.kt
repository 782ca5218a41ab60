/*
 * A map screen for editing one surveyed land record, a Fruit, and its obstacle polygons, then
 * saving the result to the server. SurveyResultEditFragment builds a FruitLandOverlay in
 * onMapReady, and initData wires the buttons to that overlay. The overlay reports back through
 * listener lambdas, and those lambdas switch groups of views between three states: normal
 * browsing, editing a dot on the boundary, and drawing an obstacle. The complete button writes the
 * overlay's state into fruit, updates the record, and then either uploads the obstacles in one
 * batch or deletes the old ones.
 */
package com.ralranix.agri.v4.survey.air.ui.result

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.ralranix.agri.operation.R
import com.ralranix.agri.api.ApiFactory
import app.survey.coroutine.ErrorListener
import app.survey.util.NumberFormatKt.formatDecimal
import app.map.overlay4.FruitLandOverlay
import app.map.tilesource.HdTileSource
import app.util2.AppVersionUtils
import app.util2.StringResUtils
import app.ui.dialog.DialogFactory2
import geo.factory.GeometryHolder
import location.client.LocationInfo
import app.map.api.MapView2
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.io.ParseException
import com.vividsolutions.jts.io.WKTReader
import com.ralranix.agri.v4.survey.air.base.BaseMapFragment
import com.ralranix.agri.v4.survey.air.bean.Fruit
import com.ralranix.agri.v4.survey.air.coroutine.createScope
import com.ralranix.agri.v4.survey.air.view.CircularMenuView
import com.ralranix.agri.v4.survey.air.http.flymap.bean.AddBatchParam
import com.ralranix.agri.v4.survey.air.http.flymap.bean.AddFruitItemParam
import com.ralranix.agri.v4.survey.air.http.flymap.bean.Point
import com.ralranix.support.geo.LatLng
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SurveyResultEditFragment : BaseMapFragment() {

    init {
        // This is set at construction time, before any lifecycle callback of the base fragment
        // runs.
        immersive = false
    }

    /**
     * Stays null until onMapReady runs, so every handler uses presenter?. and a tap that comes
     * before the map is ready does nothing.
     */
    private var presenter: FruitLandOverlay? = null
    /**
     * The caller must assign this before the map becomes ready; onMapReady and the save flow both
     * read it, and an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var fruit: Fruit

    //连续点击方向键的次数
    var stepCount = 0
    /**
     * Created in initData on the main looper; its only message (what == 1) is the delayed reset of
     * the step counter.
     */
    var handler: Handler? = null
        private set

    //当前点击方向键，0=上，1=右，2=下， 3=左
    var lastDirection = -1

    //每一次偏移的距离具体值
    private val stepUnitText = "0.1m"
    /**
     * Indexed by the direction type from CircularMenuView, so the order must stay up, right, down,
     * left; a type outside 0..3 would throw ArrayIndexOutOfBoundsException.
     */
    val directionNames = arrayOf(
        StringResUtils.instance.getString2(R.string.air_survey_move_up),
        StringResUtils.instance.getString2(R.string.air_survey_move_right),
        StringResUtils.instance.getString2(R.string.air_survey_move_down),
        StringResUtils.instance.getString2(R.string.air_survey_move_left)
    )

    //保存数据的dialog
    private val savingDialog = DialogFactory2.instance.createLoadingDialog(
        StringResUtils.instance.getString2(
            R.string.air_survey_saving_edit_content
        )
    )

    /**
     * Looked up on every access, so it is only valid after the fragment's view exists.
     */
    override val mapContainer: FrameLayout get() = requireView().findViewById(R.id.fl_map)

    /**
     * Location updates and errors are ignored here; the map is centred from the fruit's geometry
     * instead.
     */
    override fun onLocationUpdate(location: LocationInfo) {
    }

    override fun onLocationError(errorCode: Int, message: String) {

    }

    @SuppressLint("SetTextI18n")
    override fun onMapReady(map: MapView2) {
        // The tile source is keyed by the uuid of the current mission on the device.
        map.setTileSource(HdTileSource(device.missionInfo.uuid))
        // With no identification range the map is not re-centred. A WKT that parses to anything
        // other than a Polygon, such as a MultiPolygon, makes onMapReady throw.
        fruit.identificationRange?.let {
            val polygon = WKTReader(GeometryHolder.factory).read(it) as? Polygon
                ?: throw ParseException("wkt:[$it] cast [${Polygon::class.java.name}] is fail !")
            // JTS keeps x before y, so the centroid's y is passed first as the latitude.
            map.controller.centerOn(LatLng(polygon.centroid.y, polygon.centroid.x))
        }

        val overlay = FruitLandOverlay(fruit, map)
        // Stored before the listeners are attached, because those listeners call
        // refreshNavButtons, which reads presenter.
        presenter = overlay
        overlay.apply {

            // Only a true value, meaning a dot is being dragged, changes the UI: it shows the edit
            // board and hides navigation and saving. A false value does nothing; the normal
            // toolbar only comes back through tv_ok.
            dragStateListener = {
                if (it) {
                    requireView().findViewById<View>(R.id.edit_board).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.delete_board).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.iv_next).visibility = View.GONE
                    requireView().findViewById<View>(R.id.iv_last).visibility = View.GONE
                    requireView().findViewById<View>(R.id.iv_add_obstacle_menu).visibility = View.GONE
                    requireView().findViewById<View>(R.id.btn_complete).visibility = View.GONE
                    requireView().findViewById<View>(R.id.iv_back).visibility = View.GONE
                }
            }
            // Every change recomputes the undo and redo buttons and closes the obstacle panel
            // unless an obstacle is being drawn.
            changeListener = {
                mapView.invalidateThrottled()
                refreshNavButtons()
                if (requireView().findViewById<View>(R.id.iv_add_obstacle).visibility != View.VISIBLE) {
                    // While iv_add_obstacle is visible, an obstacle is being drawn, so the panel
                    // stays open even though the geometry changed.
                    requireView().findViewById<View>(R.id.cl_add_obs).visibility = View.GONE
                }
            }
            crossingListener = {
                kit.showShortToast(StringResUtils.instance.getString2(R.string.air_survey_border_cannot_crossing))
            }
            // The area and the delete board appear only when neither the obstacle panel nor the
            // edit board is open, so that a selection during drawing or dot editing does not open
            // the delete flow.
            areaListener = {
                if (requireView().findViewById<View>(R.id.cl_add_obs).visibility != View.VISIBLE) {
                    if (requireView().findViewById<View>(R.id.edit_board).visibility != View.VISIBLE) {
                        requireView().findViewById<TextView>(R.id.tv_area).text =
                            "${formatDecimal(it, 1)}㎡"
                        requireView().findViewById<View>(R.id.delete_board).visibility =
                            View.VISIBLE
                        requireView().findViewById<View>(R.id.iv_add_obstacle_menu).visibility = View.GONE
                    }
                }
            }
        }
        // The overlay is registered under a fixed name in the map's overlay manager.
        map.overlayManager.addOverlayNamed(overlay, "OsmResultEditOverlay")
        // Sets the initial enabled state of the undo and redo buttons before any edit has been
        // made.
        refreshNavButtons()
    }

    override fun onStop() {
        super.onStop()
        // Drops any pending reset. If the fragment stops within 3 s of a direction tap,
        // tv_step_times stays visible and stepCount is not cleared until the next tap restarts the
        // timer.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun initData() {
        super.initData()
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                //3秒内未再点击方向键，重置计数并隐藏提示
                if (msg.what == 1) {
                    lastDirection = -1
                    stepCount = 0
                    requireView().findViewById<TextView>(R.id.tv_step_times).visibility =
                        View.GONE

                }
            }
        }

        requireView().findViewById<CircularMenuView>(R.id.cmv_touch)
            .setOnClickDirectionListener(object : CircularMenuView.OnClickDirectionListener {
                override fun onClick(type: Int) {
                    // The overlay moves first; the counter below only drives the hint text.
                    presenter?.rotateMovingCoordinate(type)

                    // Together with the delayed send at the end, this acts as a debounce: each tap
                    // cancels the pending reset and schedules a new one 3 s later.
                    handler?.removeMessages(1)
                    // Changing direction restarts the count, so the first tap in a new direction
                    // shows one step, not the running total.
                    if (lastDirection != type) {
                        stepCount = 0
                        lastDirection = type
                    }

                    stepCount++

                    requireView().findViewById<TextView>(R.id.tv_step_times).visibility =
                        View.VISIBLE
                    // The hint is the direction name followed by the total offset. For example,
                    // three taps right give stepCount 3, and 3 * 0.1 (0.30000000000000004 as a
                    // double) is passed to formatDecimal with 1 decimal before "m" is appended.
                    requireView().findViewById<TextView>(R.id.tv_step_times).text =
                        "${directionNames[type]}${formatDecimal(
                            stepCount * 0.1,
                            1
                        )}m"

                    handler?.sendEmptyMessageDelayed(1, 3000L)

                }
            })
        requireView().findViewById<TextView>(R.id.iv_back).setOnClickListener {
            kit3.removeFragment(this@SurveyResultEditFragment, 0, 0, 0, 0)
        }
        requireView().findViewById<ImageView>(R.id.iv_last).setOnClickListener {
            presenter?.undo()
        }
        requireView().findViewById<ImageView>(R.id.iv_next).setOnClickListener {
            presenter?.redo()
        }
        requireView().findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // The map check adds nothing at runtime, since presenter is only set inside
            // onMapReady.
            if (presenter != null && map != null) {
                presenter?.deleteDot()
            }
        }
        // Confirms the dot edit. The boundary must first have enough dots and then be a valid
        // polygon; only then is the selection cleared and the normal toolbar restored. Otherwise
        // the user stays in edit mode and sees a toast.
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            presenter?.let {
                if (it.hasEnoughDots()) {
                    if (it.isSelectedPolygonValid()) {
                        presenter?.clearSelection()
                        requireView().findViewById<View>(R.id.edit_board).visibility =
                            View.GONE
                        requireView().findViewById<View>(R.id.iv_next).visibility =
                            View.VISIBLE
                        requireView().findViewById<View>(R.id.iv_last).visibility =
                            View.VISIBLE
                        requireView().findViewById<View>(R.id.cl_add_obs).visibility =
                            View.GONE
                        requireView().findViewById<View>(R.id.btn_complete).visibility =
                            View.VISIBLE
                        requireView().findViewById<View>(R.id.iv_back).visibility =
                            View.VISIBLE
                        requireView().findViewById<View>(R.id.iv_add_obstacle_menu).visibility = View.VISIBLE
                    } else {
                        kit.showShortToast(
                            StringResUtils.instance.getString2(R.string.air_survey_border_cannot_crossing)
                        )
                    }
                } else {
                    kit.showShortToast(StringResUtils.instance.getString2(R.string.air_survey_border_point_little_cannot_save))
                }
            }
        }
        requireView().findViewById<ImageButton>(R.id.ib_last).setOnClickListener {
            presenter?.selectNextDot()
        }
        requireView().findViewById<ImageButton>(R.id.ib_next).setOnClickListener {
            presenter?.selectPreviousDot()
        }
        requireView().findViewById<ImageView>(R.id.iv_add_obstacle_point).setOnClickListener {
            presenter?.addCenterCoordinate()
        }

        // Discards the obstacle being drawn and restores the same normal toolbar that obs_ok
        // restores.
        requireView().findViewById<TextView>(R.id.obs_give_up).setOnClickListener {
            presenter?.deleteSelectedLand()
            requireView().findViewById<View>(R.id.cl_add_obs).visibility = View.GONE
            requireView().findViewById<View>(R.id.iv_add_obstacle_menu).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.iv_add_obstacle).visibility = View.GONE
            requireView().findViewById<View>(R.id.iv_next).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.iv_last).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.btn_complete).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.iv_back).visibility = View.VISIBLE
        }

        // Ends obstacle drawing through deleteOrClearSelection, leaving the keep-or-drop decision
        // to the overlay, then restores the normal toolbar.
        requireView().findViewById<TextView>(R.id.obs_ok).setOnClickListener {
            presenter?.deleteOrClearSelection()
            requireView().findViewById<View>(R.id.cl_add_obs).visibility = View.GONE
            requireView().findViewById<View>(R.id.iv_add_obstacle_menu).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.iv_add_obstacle).visibility = View.GONE
            requireView().findViewById<View>(R.id.iv_next).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.iv_last).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.btn_complete).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.iv_back).visibility = View.VISIBLE
        }

        requireView().findViewById<ImageView>(R.id.iv_add_obstacle_point).setOnClickListener {
            presenter?.addCenterCoordinate()
        }

        // Enters obstacle drawing. Showing iv_add_obstacle keeps changeListener from closing
        // cl_add_obs, and showing cl_add_obs makes areaListener skip the delete board.
        requireView().findViewById<ImageView>(R.id.iv_add_obstacle_menu).setOnClickListener {
            presenter?.createObstacle()
            requireView().findViewById<View>(R.id.iv_add_obstacle_menu).visibility = View.GONE
            requireView().findViewById<View>(R.id.cl_add_obs).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.delete_board).visibility = View.GONE
            requireView().findViewById<View>(R.id.iv_add_obstacle).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.iv_next).visibility = View.GONE
            requireView().findViewById<View>(R.id.iv_last).visibility = View.GONE
            requireView().findViewById<View>(R.id.btn_complete).visibility = View.GONE
            requireView().findViewById<View>(R.id.iv_back).visibility = View.GONE
        }

        // Runs the save. Every failure path throws, and the error listener given to createScope
        // prints the error, dismisses the dialog if it is showing and shows the save-failed toast.
        // On success the order is: write the overlay into fruit, update the record, then sync the
        // obstacles.
        requireView().findViewById<Button>(R.id.btn_complete).setOnClickListener {

            createScope(object : ErrorListener {
                override fun onError(throwable: Throwable) {
                    throwable.printStackTrace()
                    if (savingDialog.isVisible) {
                        savingDialog.dismiss()
                    }
                    kit.showShortToast(
                        StringResUtils.instance.getString2(
                            R.string.air_survey_save_fail
                        )
                    )
                }
            }).launch {
                // The dialog is shown before any network call and is dismissed on both the success
                // and the error path.
                savingDialog.show(childFragmentManager)
                val overlay = presenter ?: throw RuntimeException(
                    StringResUtils.instance.getString2(
                        R.string.air_survey_update_identifi_result_fail
                    )
                )
                // A false result from writeToFruit aborts before any request is sent.
                if (overlay.writeToFruit(fruit)) {
                    val api = ApiFactory.instance.createFlyMapApi()
                    val updateResult = api.updateImageResult(fruit)
                    if (updateResult.isSuccess()) {
                        // A non-empty obstacle list is uploaded as one batch. An empty list
                        // deletes the ids in obstacleIdList, so obstacles the user removed are
                        // also removed on the server.
                        if (fruit.obstacles.isNotEmpty()) {
                            val params = AddBatchParam()
                            params.resultType = "obstacles"
                            // The batch cannot be sent without a work uuid, so a null one fails
                            // the whole save after the main record has already been updated.
                            params.workUuid = fruit.workUuid
                                ?: throw RuntimeException(
                                    StringResUtils.instance.getString2(
                                        R.string.air_survey_not_find_task_id
                                    )
                                )
                            fruit.obstacles.forEach {
                                val addFruitItemParam = AddFruitItemParam()
                                // Every item is tagged with "versionName(versionCode)", for
                                // example "1.2.0(12)".
                                addFruitItemParam.version = buildVersionText()
                                // An obstacle with no range gets an empty WKT and is skipped by
                                // the check below. The batch is still sent even if every item was
                                // skipped.
                                addFruitItemParam.wkt = it.identificationRange ?: ""
                                if (addFruitItemParam.wkt.isNotEmpty()) {
                                    val wkt = addFruitItemParam.wkt
                                    val polygon = WKTReader(GeometryHolder.factory).read(wkt) as? Polygon
                                        ?: throw ParseException("wkt:[$wkt] cast [${Polygon::class.java.name}] is fail !")
                                    // The center is stored x first and then y, while each hull
                                    // Point below takes y first and then x.
                                    addFruitItemParam.data.center[0] = polygon.centroid.x
                                    addFruitItemParam.data.center[1] = polygon.centroid.y
                                    // JTS polygon coordinates include the closing point, which
                                    // repeats the first point, and the points of any holes, so all
                                    // of these go into the hull.
                                    addFruitItemParam.data.hull
                                        .addAll(
                                            polygon.coordinates.map {
                                                Point(it.y, it.x)
                                            }
                                        )
                                }
                                if (addFruitItemParam.wkt.isNotEmpty()) {
                                    params.result.add(addFruitItemParam)
                                }
                            }
                            val addBatchResult =
                                ApiFactory.instance.createFlyMapApi().addImageResults(
                                    params
                                )
                            if (!addBatchResult.isSuccess()) {
                                throw RuntimeException("updateResult fail:${addBatchResult.status},${addBatchResult.message}")
                            }
                        } else {
                            //已有数据，但被用户全部删除了的情况，要把之前的数据删除
                            val deleteResult = ApiFactory.instance.createFlyMapApi().deleteImageResults(fruit.obstacleIdList)
                            if (!deleteResult.isSuccess()) {
                                throw RuntimeException("updateResult fail:${deleteResult.status},${deleteResult.message}")
                            }
                        }
                        // On success the toast and the dialog dismissal happen before the "update"
                        // event is posted to the default EventBus, and the fragment then removes
                        // itself.
                        kit.showLongToast(
                            StringResUtils.instance.getString2(
                                R.string.air_survey_save_success
                            )
                        )
                        if (savingDialog.isVisible) {
                            savingDialog.dismiss()
                        }
                        EventBus.getDefault().post("update")
                        kit3.removeFragment(this@SurveyResultEditFragment, 0, 0, 0, 0)
                    } else {
                        throw RuntimeException("updateResult fail:${updateResult.status},${updateResult.message}")
                    }
                } else {
                    throw RuntimeException(
                        StringResUtils.instance.getString2(
                            R.string.air_survey_update_identifi_result_fail
                        )
                    )
                }
            }

        }

        // Deletes the selected obstacle and closes the delete board, which brings back the entry
        // point for adding an obstacle.
        requireView().findViewById<Button>(R.id.btn_delete).setOnClickListener {
            presenter?.deleteObstacle()
            requireView().findViewById<View>(R.id.delete_board).visibility = View.GONE
            requireView().findViewById<View>(R.id.iv_add_obstacle_menu).visibility = View.VISIBLE
        }
    }

    /**
     * Builds the version tag for uploaded obstacle items; it needs an attached context.
     */
    private fun buildVersionText(): String {
        return "${
            AppVersionUtils.instance.getVersionName(requireContext())
        }(${AppVersionUtils.instance.getVersionCode(requireContext())})"
    }


    /**
     * iv_next acts as redo and iv_last as undo, and each is disabled while its stack is empty.
     * This does nothing before the overlay exists.
     */
    private fun refreshNavButtons() {
        presenter?.let {
            requireView().findViewById<ImageView>(R.id.iv_next).isEnabled = !it.isRedoEmpty
            requireView().findViewById<ImageView>(R.id.iv_last).isEnabled = !it.isUndoEmpty
        }
    }

    /**
     * The layout must contain every view id that this fragment looks up, because
     * requireView().findViewById returns null for a missing id and the non-null Kotlin types then
     * throw.
     */
    override fun getLayoutId(): Int {
        return R.layout.air_survey_fragment_survey_result_edit
    }
}
