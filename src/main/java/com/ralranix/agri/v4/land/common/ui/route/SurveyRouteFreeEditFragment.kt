/*
 * Lets the user draw or edit a free survey route on top of a land parcel shown on the map.
 * onViewCreated reuses the given surveyRoute or creates one, appends an empty reference, then
 * initMap hooks a read-only land overlay and a route edit overlay to the map; the overlay's
 * listener passes every add, append, move and selection to the RouteEditor, and each edit ends
 * with refreshRouteOverlay and updateTab. Points come from an RTK-fixed device or the map center,
 * resolved on a background task. The finish button drops references with fewer than two points,
 * then either names a new route or saves an existing one, and reports through the public
 * callbacks. The host must set mMapView and land before the view is created.
 */
package com.ralranix.agri.v4.land.common.ui.route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralranix.agri.v4.land.common.mapper.Commands
import com.ralranix.agri.v4.land.common.mapper.SessionManager
import com.ralranix.agri.v4.land.common.model.MappingException
import com.ralranix.agri.v4.land.common.model.SurveyRoute
import com.ralranix.agri.v4.land.common.ui.dialog.DialogFactory
import com.ralranix.agri.v4.land.common.ui.dialog.DialogLoading
import com.ralranix.agri.v4.land.common.ui.dialog.DialogYesNo
import com.ralranix.agri.v4.land.common.widget.CircularMenuView
import com.ralranix.operation.land.model.Land
import com.ralranix.operation.land.model.Route
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.xrtk.model.XRTKDeviceStatus
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.geo.LatLng
import app.account.session.SessionManager2
import app.map.land.overlay.LandEditOverlay
import app.map.land.overlay.RouteEditOverlay
import app.survey.device.Acs2
import app.survey.device.DeviceRegistry.INSTANCE as DeviceRegistry
import app.survey.device.SurveyPrecheck.VALIDATOR as SurveyPrecheck
import app.survey.listener.MapEditListener
import app.route.edit.RouteEditor
import app.land.sync.LandSync.instance as LandSync
import app.land.convert.LandConverter.instance as LandConverter
import app.land.convert.RouteConverter.instance as RouteConverter
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import com.ralranix.agri.operation.R
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.basecompat.dialog.DialogFactory2
import app.core.AppMessenger
import app.core.SharedPrefs
import app.task.Tasks
import app.map.api.MapContainer
import app.map.api.MapView2
import java.util.UUID

class SurveyRouteFreeEditFragment : Fragment() {
    /**
     * The host must assign this before onViewCreated, because initMap calls withMapView on it and
     * updateTab redraws it.
     */
    lateinit var mMapView: MapContainer
    /**
     * Set only inside the withMapView callback in initMap, like the two overlays and the editor,
     * so it must not be read before that callback has run.
     */
    private lateinit var mIMap: MapView2
    /**
     * Must be set before the view is created: createRoute copies its guid and id, and initMap
     * converts it for the land overlay.
     */
    lateinit var land: Land
    private lateinit var mNewEditOverlay: LandEditOverlay

    /**
     * Left null to create a new route; set by the host beforehand to edit an existing one, which
     * is then edited in place.
     */
    var surveyRoute: SurveyRoute? = null

    /**
     * True only when createRoute ran during this view's creation; it picks the title, the abort
     * dialog text and whether finishing opens the name dialog or calls submit.
     */
    private var isCreate: Boolean = false

    private lateinit var mRouteEditHelper: RouteEditor

    private lateinit var mRouteEditOverlay: RouteEditOverlay

    /**
     * Mirrors whether the bottom sheet is expanded; it is read from shared preferences on view
     * creation and also decides whether the point dot shows.
     */
    private var openTab: Boolean = false
    private lateinit var kit: AppMessenger

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * While true, the listener ignores addPoint and appendPoint events that carry flag 0; other
     * flags still go through.
     */
    private var lockAddPoint: Boolean = false
    /**
     * Combined with openTab in updatePointDot: the dot shows only when the tab is open and this is
     * false.
     */
    private var pointDotHidden: Boolean = false

    /**
     * Called with the land when the user confirms aborting the edit.
     */
    var landCallback: ((Land) -> Unit)? = null
    /**
     * Called with the land and the saved or newly named route when finishing succeeds.
     */
    var routeCallback: ((Land, Route) -> Unit)? = null
    /**
     * Receives 200f when the tab opens and 0f when it closes, when the route is finished and when
     * the view is destroyed.
     */
    var tabHeightCallback: ((Float) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        kit = AppMessenger(requireContext())
        return inflater.inflate(R.layout.survey_land_route_edit, container, false)
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView, so setOpenTab can still use requireView. The host
        // is told the tab height is zero, and both overlays are removed so they do not stay on the
        // map after this fragment's view is gone.
        setOpenTab(false)
        tabHeightCallback?.invoke(0f)
        mIMap.overlayManager.apply {
            removeOverlay(mRouteEditOverlay)
            removeOverlay(mNewEditOverlay)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the last tab state; it is applied to the sheet only later, inside initMap.
        openTab = SharedPrefs(requireContext()).getBoolean("bottom_tab_status_info")
        // Reset on every view creation, so only the createRoute call on the next line can make it
        // true.
        isCreate = false
        surveyRoute = surveyRoute ?: createRoute()
        // Each view creation adds a fresh, empty reference for the editor to draw into. References
        // left empty or with one point are dropped by the finish button's filter.
        surveyRoute!!.references.add(SurveyRoute.Reference())
        // This must run after isCreate is settled, since the title and the abort text depend on
        // it.
        initTitBar()
        bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<View>(R.id.land_cl_edit_tab))
        bottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any state other than expanded, including dragging or settling, marks the tab as
                // closed.
                setOpenTab(newState == BottomSheetBehavior.STATE_EXPANDED)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })
        // updateTab reads mRouteEditHelper and mIMap, which initMap assigns inside its map
        // callback, so this order relies on that callback having run by the time updateTab is
        // called.
        initMap(surveyRoute!!)
        bindEvents()
        updateTab()
    }

    /**
     * 新增点位（异步版本，带进度提示）
     */
    private fun addPointAsync() {
        val loadingDialog = DialogLoading()
        loadingDialog.show(childFragmentManager)

        // Written on the background task and read in the success action, where it picks the source
        // code passed to handleLatLngTap: 1 for a device position, 2 for the map center.
        var isRtkPosition = false

        Tasks
            .create {
                try {
                    val device = DeviceRegistry.getSelectedDevice()
                    // The device position is used only when a device is selected and reports an
                    // RTK fix. requireSurveyReady, checkDeviceStatus and the editor's distance
                    // check may each throw, which sends control to the error action.
                    if (device != null && SurveyPrecheck.isRtkFixed(device)) {
                        isRtkPosition = true
                        SurveyPrecheck.requireSurveyReady(device)
                        val status = fetchDeviceStatus(device)
                        SurveyPrecheck.checkDeviceStatus(status)
                        // The LatLng built here is the task's result, so the success action
                        // receives it as this.
                        LatLng(status.latitude, status.longitude).also {
                            mRouteEditHelper.checkPointDistance(it, 1.5)
                        }
                    } else {
                        isRtkPosition = false
                        // Without a fixed device, the point is the current map center, checked
                        // against the screen projection.
                        val center = mIMap.center
                        LatLng(center.latitude, center.longitude).also {
                            mRouteEditHelper.checkScreenPoint(it, mIMap.projection, 1.5)
                        }
                    }
                } catch (e: Exception) {
                    // Rethrown unchanged, so every failure reaches setErrorAction below.
                    throw e
                }
            }
            .start()
            .setSuccessAction {
                loadingDialog.dismiss()
                // Here this is the LatLng returned by the task; the overlay then raises the
                // listener event that actually inserts the point.
                mRouteEditOverlay.handleLatLngTap(this, if (isRtkPosition) 1 else 2)
                mIMap.invalidateThrottled()
            }.setErrorAction { val it = this
                it.printStackTrace()
                loadingDialog.dismiss()

                // A timeout shows a fixed localized message, XAException logs its code with the
                // message, and MappingException logs its message. Any other exception is only
                // toasted, not logged.
                when (it) {
                    is CommandTimeoutException -> {
                        val message = getString(R.string.survey_str_response_timeout)
                        kit.showShortToast(message)
                        kit.logMessage(message)
                    }

                    is XAException -> {
                        kit.showShortToast(it.message.toString())
                        kit.logMessage("${it.message}(${it.code})")
                    }

                    is MappingException -> {
                        kit.showShortToast(it.message.toString())
                        kit.logMessage(it.message.toString())
                    }

                    else -> {
                        kit.showShortToast(it.message.toString())
                    }
                }
            }
    }

    /**
     * 新增点位
     */
    private fun addPoint() {
        addPointAsync()
    }

    /**
     * 切换tab面板显示
     */
    private fun toggleOpenTab() {
        setSheetExpanded(!openTab)
    }

    /**
     * 删除航线
     */
    private fun confirmDeleteRoute() = DialogFactory.showYesNo(
        childFragmentManager,
        getString(R.string.survey_del_route_line),
        getString(R.string.survey_route_line_point_less),
        getString(R.string.survey_str_cancel),
        getString(R.string.survey_str_ok),
        object : DialogYesNo.OnYesNoListener {
            // Removes the whole selected reference; if that throws, undo(false) rolls the editor
            // back to its previous state.
            override fun onYes() {
                try {
                    mRouteEditHelper.deleteSelectedReference()
                    refreshRouteOverlay()
                    updateTab()
                } catch (e: Exception) {
                    kit.logMessage(e.message ?: "删除航段失败")
                    mRouteEditHelper.undo(false)
                }
            }

            override fun onNo() {
            }
        }
    )

    /**
     * 从选中设备获取设备状态
     */
    private fun fetchDeviceStatus(device: Acs2): XRTKDeviceStatus {
        // Builds the XRTK device-status command and frames it for sending.
        val commandPayload = Commands.xrtk.deviceStatus
        val frame = IotCommands.send("XRTKCMD", commandPayload)

        val request = CommandRequest(frame)
        // Without a current session this fails at once with code -1, before anything is sent.
        val session = SessionManager.currentSession
            ?: throw XAException(
                -1,
                getString(R.string.survey_str_connect_error)
            )

        // Tries up to three retries with a 1000 ms timeout, addressed to the selected device's
        // remote endpoint. This blocks, so it is only called from the background task in
        // addPointAsync.
        val result = session.request(request)
            .retry(3)
            .timeout(1000L)
            .target(device.getRemoteEndpoint())
            .execute()
        // A failed request gives code -3 and a null payload gives code -2, both with the same
        // connect-error text, so only the code tells them apart in the log.
        if (!result.isSuccess) {
            throw XAException(
                -3,
                getString(R.string.survey_str_connect_error)
            )
        }
        return (result.data as XRTKDeviceStatus?) ?: throw XAException(
            -2,
            getString(R.string.survey_str_connect_error)
        )
    }

    private fun initMap(route: SurveyRoute) {
        // Everything in this block runs only once the map is available; the lateinit map, overlay
        // and editor fields are set here.
        mMapView.withMapView { map ->
            mIMap = map
            // The land outline is shown for reference only: touch is disabled and targetType is
            // set to -1.
            mNewEditOverlay = LandEditOverlay(
                LandConverter.landToSurveyLand(land)
            ).apply {
                touchEnabled = false
                targetType = -1
            }
            mRouteEditOverlay = RouteEditOverlay(route)
            mRouteEditHelper = RouteEditor(route)
            map.overlayManager.apply {
                addOverlayNamed(mNewEditOverlay, "OsmLandNewEditOverlay")
                // Any overlay already registered under the route name is removed first, so only
                // one route edit overlay sits on the map.
                remove("OsmRouteEditOverlay")
                addOverlayNamed(mRouteEditOverlay, "OsmRouteEditOverlay")
            }
            mRouteEditOverlay.setListener(object : MapEditListener {
                override fun selectedPoint(
                    referenceIndex: Int,
                    pointIndex: Int,
                    nextReferenceIndex: Int,
                    nextPointIndex: Int
                ) {
                    // Only pointIndex and nextReferenceIndex are handed to the editor; the tab is
                    // then refreshed so the sub tab and delete button follow the selection.
                    mRouteEditHelper.setIndices(pointIndex, nextReferenceIndex)
                    updateTab()
                }

                override fun setEditable(editable: Boolean, flag: Int) = Unit

                override fun addPoint(
                    source: Int,
                    sourceIndex: Int,
                    newPoint: LatLng,
                    insertIndex: Int,
                    flag: Int
                ) {
                    try {
                        // Events with flag 0 are dropped while lockAddPoint is set. Flag 1 is
                        // passed to the editor as true and also logs and toasts the add message.
                        if (flag == 0) {
                            if (lockAddPoint) {
                                return
                            }
                        }
                        mRouteEditHelper.insertPointInReference(
                            sourceIndex,
                            newPoint,
                            insertIndex, flag == 1
                        )
                        if (flag == 1) {
                            kit.logMessage(getString(R.string.survey_str_add_point))
                            kit.showLongToast(getString(R.string.survey_str_add_point))
                        }
                        // Each successful edit clears the selection on both the overlay and the
                        // editor, then refreshes the buttons.
                        refreshRouteOverlay()
                        updateTab()
                    } catch (e: Exception) {
                        // Editor errors only show a toast; no rollback is done here.
                        kit.showShortToast(e.message.toString())
                    }
                }

                override fun appendPolygon(
                    source: Int,
                    sources: LatLng,
                    insertIndex: Int
                ) = Unit

                override fun selectedPolygon(
                    source: Int,
                    insertIndex: Int,
                    flag: Int
                ) = Unit

                override fun selectedLine(
                    source: Int,
                    insertIndex: Int,
                    flag: Int
                ) = Unit

                override fun polygonClose(
                    source: Int,
                    sourceFlag: Boolean,
                    flag: Int
                ) = Unit

                override fun movePoint(
                    source: Int,
                    sourceIndex: Int,
                    insertIndex: Int,
                    sources: LatLng,
                    flag: Int
                ) {
                    // A moved point is passed to selectPoint, with flag 1 as true; flag 1 also
                    // logs and toasts the move message.
                    mRouteEditHelper.selectPoint(
                        source,
                        sourceIndex,
                        insertIndex,
                        sources, flag == 1
                    )
                    if (flag == 1) {
                        kit.logMessage(getString(R.string.survey_str_move_point))
                        kit.showLongToast(getString(R.string.survey_str_move_point))
                    }
                    refreshRouteOverlay()
                    updateTab()
                }

                override fun appendPoint(
                    source: Int,
                    referenceIndex: Int,
                    appendPoint: LatLng,
                    flag: Int
                ) {
                    if (flag == 0) {
                        if (lockAddPoint) {
                            return
                        }
                    }
                    try {
                        // Same rules as addPoint, but the point is appended to the reference
                        // instead of inserted at an index.
                        mRouteEditHelper.appendPoint(source, referenceIndex, appendPoint, flag == 1)
                        if (flag == 1) {
                            kit.logMessage(getString(R.string.survey_str_add_point))
                            kit.showLongToast(getString(R.string.survey_str_add_point))
                        }
                        refreshRouteOverlay()
                        updateTab()
                    } catch (e: Exception) {
                        kit.showShortToast(e.message.toString())
                    }
                }

                override fun clear() {
                    refreshRouteOverlay()
                    updateTab()
                }

            })
            // Applies the restored tab state to the sheet and to the checkbox once the map is
            // ready.
            setSheetExpanded(openTab)
            setOpenTab(openTab)
        }
    }

    private fun createRoute(): SurveyRoute {
        isCreate = true
        return SurveyRoute().apply {
            // The two timestamps come from separate clock reads, so they may differ by a
            // millisecond.
            createAt = System.currentTimeMillis()
            updateAt = System.currentTimeMillis()
            // The UUID's dashes are removed, leaving 32 hex characters.
            guid = UUID.randomUUID().toString().replace("-", "")
            landUid = land.guid
            landId = land.id
            userUid = SessionManager2.getInstance().user.guid
            type = 3
        }
    }

    private fun initTitBar() {
        requireView().findViewById<View>(R.id.topBar_back).visibility = View.GONE
        requireView().findViewById<View>(R.id.topBar_left_btn).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.topBar_left_btn).text =
            getString(R.string.survey_str_cancel)
        requireView().findViewById<AppCompatTextView>(R.id.topBar_title).text =
            getString(if (isCreate) R.string.survey_create_free_route else R.string.survey_edit_free_route)
        requireView().findViewById<View>(R.id.topBar_right_btn).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).isEnabled =
            true
        requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).text =
            getString(R.string.survey_complete)
        requireView().findViewById<AppCompatButton>(R.id.topBar_left_btn)
            .setOnClickListener {
                DialogFactory.showYesNo(
                    childFragmentManager,
                    getString(if (isCreate) R.string.survey_abort_create_route else R.string.survey_abort_edit_route),
                    if (isCreate) getString(R.string.survey_route_no_save) else getString(
                        R.string.survey_update_route_no_save
                    ),
                    getString(R.string.survey_str_cancel),
                    getString(R.string.survey_str_ok),
                    object : DialogYesNo.OnYesNoListener {
                        override fun onYes() {
                            // Only the route overlay is removed here; the land overlay is removed
                            // when the view is destroyed.
                            mIMap.overlayManager.removeOverlay(mRouteEditOverlay)
                            landCallback?.invoke(land)
                        }

                        override fun onNo() {
                        }

                    }
                )
            }
        requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn)
            .setOnClickListener {
                surveyRoute?.let {
                    val analyticsReferences = mutableListOf<SurveyRoute.Reference>()
                    // 过滤掉 points 为空的 reference
                    it.references.forEach { ref ->
                        if (!(ref.points.isEmpty() || ref.points.size <= 1)) {
                            analyticsReferences.add(ref)
                        }
                    }

                    // If nothing is left, the route is not changed and the user stays in the
                    // editor.
                    if (analyticsReferences.isEmpty()) {
                        kit.showShortToast(getString(R.string.survey_route_edit_point_less))
                        return@setOnClickListener
                    }

                    // The route's own list is replaced in place, so the filtered references are
                    // what gets converted and saved.
                    it.references.clear()
                    it.references.addAll(analyticsReferences)

                    if (isCreate) {
                        RouteCreateNameDialog().apply {
                            route = RouteConverter.toRoute(it)
                            // The name dialog is given the converted route and reports back only
                            // after naming; the tab height is reset before routeCallback.
                            callback = { route ->
                                tabHeightCallback?.invoke(0f)
                                routeCallback?.invoke(this@SurveyRouteFreeEditFragment.land, route)
                            }
                        }.show(childFragmentManager, "RouteCreateNameDialog")
                    } else {
                        submit(it)
                    }
                }
            }
    }

    private fun bindEvents() {
        requireView().findViewById<ImageView>(R.id.iv_add_point).setOnClickListener {
            addPoint()
        }
        requireView().findViewById<ConstraintLayout>(R.id.land_edit_add_group)
            .setOnClickListener {
                // Starts a new reference. The add group is enabled only when hasEnoughPoints
                // returns true.
                mRouteEditHelper.addReference()
                updateTab()
            }
        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_undo)
            .setOnClickListener {
                // Passes true here, while error rollbacks elsewhere call undo(false).
                mRouteEditHelper.undo(true)
                updateTab()
            }
        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_redo)
            .setOnClickListener {
                mRouteEditHelper.redo()
                updateTab()
            }
        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_open)
            .setOnClickListener { toggleOpenTab() }
        requireView().findViewById<LinearLayoutCompat>(R.id.land_ll_edit_delete)
            .setOnClickListener {
                // With two or fewer active points, deleting one point would leave too few, so the
                // user is asked to delete the whole reference instead.
                if (mRouteEditHelper.getActivePoints().size <= 2) {
                    confirmDeleteRoute()
                    return@setOnClickListener
                }
                try {
                    mRouteEditHelper.deleteSelectedPoint()
                    refreshRouteOverlay()
                    updateTab()
                } catch (e: MappingException) {
                    kit.logMessage(e.message ?: "删除点失败")
                    mRouteEditHelper.undo(false)
                }
            }
        requireView().findViewById<ImageView>(R.id.iv_last_point)
            .setOnClickListener {
                // Moves the selection one point back (the next button moves it forward) and copies
                // the editor's resulting index to the overlay so both show the same point.
                mRouteEditHelper.shiftPointIndex(-1)
                mRouteEditOverlay.setPointIndex(mRouteEditHelper.getPointIndex())
                mMapView.redraw()
                mIMap.invalidateThrottled()
            }
        requireView().findViewById<ImageView>(R.id.iv_next_point)
            .setOnClickListener {
                mRouteEditHelper.shiftPointIndex(1)
                mRouteEditOverlay.setPointIndex(mRouteEditHelper.getPointIndex())
                mMapView.redraw()
                mIMap.invalidateThrottled()
            }
        requireView().findViewById<CircularMenuView>(R.id.cmv_point_move)
            .setOnClickDirectionListener(object : CircularMenuView.OnDirectionClickListener {
                override fun onClick(direction: Int) {
                    // The direction index is turned into a multiple of 90 degrees, for example 2
                    // becomes 180.0. No redraw or updateTab follows here.
                    mRouteEditHelper.nudgeSelectedPoint((direction * 90).toDouble())
                }
            })
    }

    private fun setOpenTab(flag: Boolean) {
        openTab = flag
        // The host is told 200f when the tab opens and 0f when it closes, so it can resize around
        // the sheet.
        tabHeightCallback?.invoke(if (openTab) 200f else 0f)
        requireView().findViewById<AppCompatCheckBox>(R.id.land_cb_open_tab).isChecked =
            flag
        // The checkbox icon, text color and label all follow the same flag, so they stay
        // consistent with the sheet state.
        val drawable =
            if (flag) resources.getDrawable(R.drawable.survey_icon_close_tab) else resources.getDrawable(
                R.drawable.survey_icon_open_tab
            )
        requireView().findViewById<AppCompatCheckBox>(R.id.land_cb_open_tab)
            .setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        requireView().findViewById<AppCompatCheckBox>(R.id.land_cb_open_tab)
            .setTextColor(
                resources.getColor(
                    if (flag) R.color.survey_green else R.color.survey_color_cc000000
                )
            )
        requireView().findViewById<AppCompatCheckBox>(R.id.land_cb_open_tab)
            .setText(getString(if (flag) R.string.survey_str_fold else R.string.survey_str_unfold))
        updatePointDot()
    }

    private fun refreshRouteOverlay() {
        // Clears the selection on both the overlay and the editor together, so their indices never
        // disagree after an edit.
        mRouteEditOverlay.resetSelection()
        mRouteEditHelper.resetIndices()
    }

    /**
     * Called by the host. The toast and log are skipped when the fragment is not attached, but the
     * flag is still stored.
     */
    fun setLockAddPoint(flag: Boolean) {
        lockAddPoint = flag
        if (context != null) {
            val msg = if (flag) {
                getString(R.string.survey_str_disable_screen_dot)
            } else {
                getString(R.string.survey_str_enable_screen_dot)
            }
            kit.showLongToast(msg)
            kit.logMessage(msg)
        }
    }

    fun setPointDotHidden(hidden: Boolean) {
        pointDotHidden = hidden
        updatePointDot()
    }

    private fun setSheetExpanded(expanded: Boolean) {
        bottomSheetBehavior?.state =
            if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun updatePointDot() {
        // Uses the nullable view, so it does nothing when no view exists.
        view?.findViewById<ImageView>(R.id.iv_point_dot)?.visibility =
            if (openTab && !pointDotHidden) View.VISIBLE else View.GONE
    }

    private fun submit(route: SurveyRoute) {
        // The dialog is shown on the parent fragment manager, unlike the loading dialog in
        // addPointAsync, which uses the child manager.
        val loadingDialog =
            DialogFactory2.instance.createLoadingDialog("操作中，请稍后...")
        loadingDialog.show(parentFragmentManager)
        Tasks
            .create<Route> {
                val r = RouteConverter.toRoute(route)
                LandSync.saveRoute(r)
                return@create r
            }.start()
            .setSuccessAction {
                loadingDialog.dismiss()
                kit.showLongToast("操作成功")
                tabHeightCallback?.invoke(0f)
                routeCallback?.invoke(land, this)

            }.setErrorAction {
                loadingDialog.dismiss()
                // All save failures go to ErrorMessageHelper; the editor state is kept, so the
                // user can try again.
                ErrorMessageHelper.handleError(requireContext(), this)
            }
    }


    private fun updateTab() {
        // The undo and redo icons and their rows are enabled only when the editor has history in
        // that direction; delete needs a selected point.
        requireView().findViewById<ImageView>(R.id.land_iv_edit_undo)
            .setEnabled(mRouteEditHelper.canUndo())
        requireView().findViewById<ImageView>(R.id.land_iv_edit_redo)
            .setEnabled(mRouteEditHelper.canRedo())
        requireView().findViewById<LinearLayoutCompat>(R.id.land_ll_edit_delete)
            .setEnabled(mRouteEditHelper.hasSelectedPoint())

        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_undo)
            .setEnabled(mRouteEditHelper.canUndo())
        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_redo)
            .setEnabled(mRouteEditHelper.canRedo())

        requireView().findViewById<ConstraintLayout>(R.id.land_edit_add_group)
            .setEnabled(mRouteEditHelper.hasEnoughPoints())

        // The sub tab, the move control and the "move" label appear only while a point is
        // selected; otherwise the button reads "add".
        val subTabShow = mRouteEditHelper.isPointSelected()
        requireView().findViewById<View>(R.id.land_cl_edit_sub_tab).visibility =
            if (subTabShow) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.cmv_point_move).visibility =
            if (!subTabShow) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_add_point).setText(
            getString(if (mRouteEditHelper.isPointSelected()) R.string.survey_str_move_point else R.string.survey_str_add_point)
        )
        updatePointDot()
        // Redraws both the container and the map so overlay changes made by the editor show at
        // once.
        mMapView.redraw()
        mIMap.invalidateThrottled()
    }

    companion object
}
