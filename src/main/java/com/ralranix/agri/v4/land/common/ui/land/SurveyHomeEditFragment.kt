/*
 * Edits a survey land's shapes on a map, grouped by target type: 1 for the boundary, 4 for
 * obstacles and 5 for no-spray areas. onCreate turns the supplied Land into a SurveyLand.
 * onViewCreated sets up the title bar and the bottom sheet, offers to resume a draft, and calls
 * initMap, which attaches a LandEditOverlay and builds a SurveyLandEditor from the overlay's land.
 * Points come from the add-point button or a device key press; both read the device position in a
 * background task and pass it to the overlay. After each edit, updateTab rebuilds the toolbar from
 * the editor and overlay, then queues a draft save. The Complete button checks intersections
 * before saving, and results go back to the host through the callback properties.
 */
package com.ralranix.agri.v4.land.common.ui.land

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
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
import com.ralranix.agri.v4.land.common.model.SurveyLand
import com.ralranix.agri.v4.land.common.model.SurveyRoute
import com.ralranix.agri.v4.land.common.ui.common.DialogBackLandEdit
import com.ralranix.agri.v4.land.common.ui.dialog.DialogFactory
import com.ralranix.agri.v4.land.common.ui.dialog.DialogLoading
import com.ralranix.agri.v4.land.common.ui.dialog.DialogYesNo
import com.ralranix.agri.v4.land.common.widget.CircularMenuView
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.session.protocol.xrtk.model.XRTKDeviceStatus
import com.ralranix.session.protocol.xrtk.model.XRTKKeyDeviceStatus
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.executor.SingleTask
import app.iot.session.CommandRequest
import f.n.j.transport.Session
import f.n.j.n.xrtk.XrtkCommand
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.core.AppMessenger
import app.core.GsonHolder.instance as GsonHolder
import app.core.SharedPrefs
import app.basecompat.dialog.DialogFactory2.instance as LoadingDialogFactory
import app.map.api.MapContainer
import app.map.api.MapView2
import app.map.api.listener.MapViewListener
import app.map.api.listener.ScrollListener
import app.map.api.listener.ZoomListener
import app.task.Tasks
import com.ralranix.agri.operation.R
import app.survey.device.DeviceRegistry.INSTANCE as DeviceRegistry
import app.survey.device.ResultCallback
import app.survey.device.Acs2 as SurveyDevice
import app.survey.device.SurveyPrecheck.VALIDATOR as SurveyPrecheck
import app.map.land.overlay.LandEditOverlay
import app.map.land.overlay.RouteEditOverlay
import com.ralranix.agri.v4.land.common.ui.dialog.YesNoDialog
import app.survey.land.edit.SurveyLandEditor
import app.land.sync.LandSync.instance as LandSync
import app.land.convert.LandConverter.instance as LandConverter
import app.land.convert.SurveyLandStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID
import com.ralranix.support.geo.LatLng

class SurveyHomeEditFragment : Fragment() {
    /**
     * Holds the most recent draft-save task, so saveTempLand can skip starting another while this
     * one still reports isRunning.
     */
    private var tempSaveTask: SingleTask<*>? = null
    /**
     * Time in milliseconds of the last key 0x01 press that subscribe accepted. It is updated only
     * when a press is accepted, so the 500 ms window is measured from the last accepted press, not
     * from the last press.
     */
    var lastSubscribeTime = 0L
    /**
     * Time in milliseconds of the last accepted KEY_CODE_SHORT_B undo in onUIUpdate; presses less
     * than 500 ms after it are dropped.
     */
    private var lastUndoTime = 0L
    /**
     * When true, onUIUpdate skips the device lookup, the connection check and the survey precheck
     * before undoing.
     */
    private var deviceCheckDisabled = false

    /**
     * Input land supplied by the host before onCreate; null means a new land is being created.
     */
    var land: Land? = null
    /**
     * The shapes being edited: converted from land in onCreate, or replaced by a resumed draft in
     * checkTempLand.
     */
    var surveyLand: SurveyLand? = null
    /**
     * Snapshot of surveyLand taken in onViewCreated by a Gson round trip.
     */
    var surveyLandCopy: SurveyLand? = null
    /**
     * Route drawn read-only by mRouteEditOverlay and handed back through onRouteCallback after
     * covertLand.
     */
    var route: SurveyRoute? = null
    var lockFlag = false

    lateinit var mMapView: MapContainer
    /**
     * Assigned inside the withMapView callback of initMap; onUIUpdate checks isInitialized before
     * using it.
     */
    lateinit var mIMap: MapView2

    /**
     * Rebuilt from mNewEditOverlay.land on each initMap call. Every undo, redo, delete and save in
     * this fragment goes through it, using the overlay's targetType as the group key.
     */
    lateinit var mLandEditHelper: SurveyLandEditor

    /**
     * Created on the first initMap call and reused afterwards through setLand. Its targetType
     * decides which shape group every toolbar action works on.
     */
    lateinit var mNewEditOverlay: LandEditOverlay
    private lateinit var mRouteEditOverlay: RouteEditOverlay

    private var mapMoving = false

    /**
     * Created in onCreateView from the context and used for all toasts and log messages, so it is
     * not available before the view is created.
     */
    lateinit var kit: AppMessenger

    /**
     * When true, updatePointDot hides the point dot even while the tab is open.
     */
    private var pointDotForced = false
    /**
     * Written by setLockAddPoint, which also toasts the new state.
     */
    var addPointLocked = false

    /**
     * Mirrors whether the bottom sheet is expanded. Its first value comes from SharedPrefs in
     * onViewCreated; openTab updates it afterwards.
     */
    private var tabOpen = false

    /**
     * Set in onViewCreated before initMap runs; while null, setTabBehavior does nothing.
     */
    private var tabBehavior: BottomSheetBehavior<*>? = null

    /**
     * Called with land from resetToBound and after FragmentNewLandInfoWrite reports that the new
     * land was saved.
     */
    var onLandCallback: ((Land?) -> Unit)? = null
    /**
     * Called with the stored land and route once covertLand finishes saving.
     */
    var onRouteCallback: ((Land?, SurveyRoute?) -> Unit)? = null
    var onHiddenCallback: (() -> Unit)? = null
    var onStepCallback: ((Int) -> Unit)? = null
    /**
     * Receives 200f when the tab opens and 0f when it closes.
     */
    var onTabHeightCallback: ((Float) -> Unit)? = null

    /**
     * After a zoom, refreshes the toolbar and redraws the map so the overlay matches the new
     * scale.
     */
    private val zoomListener = object : ZoomListener {
        override fun onZoom(zoomLevel: Double) {
            mapMoving = false
            updateTab()
            mMapView.redraw()
        }
    }

    /**
     * Scrolling only requests a throttled invalidate, keeping redraws during a drag cheap.
     */
    private val mapMoveListener: ScrollListener = object : ScrollListener {
        override fun onScroll(dx: Int, dy: Int) {
            mapMoving = false
            mIMap.invalidateThrottled()
        }
    }

    /**
     * Hides the type tab once the map is ready. updateTab then derives touchEnabled as the
     * opposite of that tab's visibility, so editing by touch is turned back on.
     */
    private val mapReadyListener: MapViewListener = object : MapViewListener {
        override fun onReady(map: MapView2) {
            requireView().findViewById<View>(R.id.land_ll_type_tab).visibility = View.GONE
            updateTab()
            map.invalidateThrottled()
        }
    }

    private val onCheckedChangeListener = object : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            resetEditState()
            updateTab()
        }
    }

    /**
     * Draft store for new lands; created in onCreate because it needs a context.
     */
    private lateinit var landTempSaveUtils: SurveyLandStore
    /**
     * Set from surveyLand's guid in onViewCreated, or "" for a new land. covertLand uses it for
     * the LandManager lookup, and it is passed to DialogBackLandEdit.
     */
    var landGuid = ""
    /**
     * Set to true in onViewCreated when there is no surveyLand. It picks the title, and drafts are
     * only saved or offered for resume while it is true.
     */
    var isCreate = true

    /**
     * Key-status command: subscribe sends it with a callback, and onStop sends it again as a plain
     * frame.
     */
    val deviceStatusSource: XrtkCommand<XRTKKeyDeviceStatus> = Commands.xrtk.keyDeviceStatus

    /**
     * Registered in onStart when no connected session exists; once a session opens, it starts the
     * key subscription.
     */
    private val sessionListener = object : ResultCallback {
        override fun onSuccess(session: Session) {
            subscribe(session)
        }

        override fun onFailure(e: Throwable) {
            "onOpenFail: ${e.message}".also {  }
        }
    }

    /**
     * Sends the key-status command to the selected device, and each response is checked for key
     * 0x01. Example: accepted presses at 1000 ms and then presses at 1300 ms and 1600 ms; 1300 is
     * dropped because 300 < 500, and 1600 is accepted and becomes the new lastSubscribeTime. An
     * accepted press shows a locating dialog, then runs a task that validates the edit and reads
     * the device position. On success the point is added; failures go to LocateErrorCallback.
     */
    fun subscribe(session: Session) {
        // With no selected device, nothing is sent and key presses are not received.
        DeviceRegistry.getSelectedDevice()?.apply {
            "onStart: subscribe 0x31, it = $name,$sn".also {  }
            val source = deviceStatusSource
            session.sendWithCallback(source, getRemoteEndpoint()) lambda@{ response, _ ->
                val data = response.data
                if (data != null) {
                    "subscribe: $data".also {  }
                    if (data.key == 0x01) {
                        if (System.currentTimeMillis() - lastSubscribeTime >= 500) {
                            lastSubscribeTime = System.currentTimeMillis()
                            val dialog = LoadingDialogFactory.createLoadingDialog(
                                getString(R.string.survey_str_locating)
                            )
                            dialog.show(childFragmentManager)
                            // Throwing inside this body (a locked boundary, or a failed device
                            // read) sends control to the error action; otherwise the returned
                            // LatLng is the receiver of the success action.
                            Tasks.create {
                                validatePointModifiable()
                                // this@apply is the selected device, not the fragment.
                                fetchDeviceStatus(this@apply).let { LatLng(it.latitude, it.longitude) }
                            }
                                .start()
                                .setSuccessAction {
                                    dialog.dismiss()
                                    // Here this is the LatLng produced by the task.
                                    mNewEditOverlay.addPosition(this)
                                    mIMap.invalidateThrottled()
                                    updateTab()
                                }
                                .setErrorAction(LocateErrorCallback(dialog, this@SurveyHomeEditFragment))
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs its body once the map view is available. It replaces the read-only route overlay and
     * the edit overlay by name, reuses the existing edit overlay if there is one (loading
     * surveyLand with the isHistory flag), switches to the boundary type, and builds a new editor
     * over the overlay's land. It then adds the map listeners, sets the overlay's listener, and
     * applies the saved tab state. checkTempLand calls it a second time with true after a draft is
     * resumed.
     */
    fun initMap(isHistory: Boolean) {
        mMapView.withMapView {
            this@SurveyHomeEditFragment.mIMap = it
            mRouteEditOverlay = RouteEditOverlay(route)
            mRouteEditOverlay.setReadOnly(true)
            // Removing by name before adding means a second initMap call replaces the overlay
            // instead of drawing it twice.
            mIMap.overlayManager.remove("OsmRouteEditOverlay")
            mIMap.overlayManager.addOverlayNamed(mRouteEditOverlay, "OsmRouteEditOverlay")
            if (!this@SurveyHomeEditFragment::mNewEditOverlay.isInitialized) {
                mNewEditOverlay = LandEditOverlay(surveyLand)
            } else {
                mNewEditOverlay.setLand(surveyLand, isHistory)
            }
            // Target types: 1 = land bound, 4 = obstacle, 5 = no-spray area
            mNewEditOverlay.resetToType(1)

            // Built after setLand so the editor works on the land just loaded into the overlay.
            this@SurveyHomeEditFragment.mLandEditHelper = SurveyLandEditor(mNewEditOverlay.land)

            it.overlayManager.remove("OsmLandNewEditOverlay")
            it.overlayManager.addOverlayNamed(mNewEditOverlay, "OsmLandNewEditOverlay")
            mMapView.addMapViewListener(mapReadyListener)
            mMapView.addScrollListener(mapMoveListener)
            mMapView.addZoomListener(zoomListener)
            updateTab()
            mNewEditOverlay.listener = SurveyMapEditListener(this@SurveyHomeEditFragment)
            // Both calls are needed: setTabBehavior moves the bottom sheet, and openTab brings the
            // checkbox and point dot into line with tabOpen.
            setTabBehavior(tabOpen)
            openTab(tabOpen)
        }
    }

    /**
     * Brings the tab's widgets in line with isChecked: it records tabOpen, reports the height to
     * the host, and sets the checkbox's checked state, icon, colour and label. updatePointDot
     * comes last because it reads the new tabOpen. The bottom sheet callback calls this with
     * newState == 3, initMap calls it with the saved state, and onDestroyView calls it with false.
     */
    fun openTab(isChecked: Boolean) {
        tabOpen = isChecked
        // Example: isChecked true sends 200f to onTabHeightCallback; false sends 0f.
        val height = if (isChecked) 200f else 0f
        onTabHeightCallback?.invoke(height)
        requireView().findViewById<AppCompatCheckBox>(R.id.land_cb_open_tab).isChecked = isChecked
        val drawable = if (isChecked) {
            resources.getDrawable(R.drawable.survey_icon_close_tab)
        } else {
            resources.getDrawable(R.drawable.survey_icon_open_tab)
        }
        requireView().findViewById<AppCompatCheckBox>(R.id.land_cb_open_tab).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        requireView().findViewById<AppCompatCheckBox>(R.id.land_cb_open_tab).setTextColor(resources.getColor(
            if (isChecked) {
                R.color.survey_green
            } else {
                R.color.survey_color_cc000000
            }
        ))
        "openTab: isChecked = ${requireView().findViewById<AppCompatCheckBox>(R.id.land_cb_open_tab).isChecked}"
        requireView().findViewById<AppCompatCheckBox>(R.id.land_cb_open_tab).text = getString(
            if (isChecked) {
                R.string.survey_str_fold
            } else {
                R.string.survey_str_unfold
            }
        )
        updatePointDot()
    }

    /**
     * Asks the editor to close the current group, then refreshes the map and toolbar and announces
     * the closed type. On a MappingException it shows a message for the kind of intersection and
     * rolls the step back with undo(targetType, false).
     */
    fun closePolygon() {
        try {
            mLandEditHelper.closeGroup(mNewEditOverlay.targetType)
            updateTab()
            mIMap.invalidateThrottled()
            // Type codes other than 4 and 5 are announced with the land label.
            val typeName = when (mNewEditOverlay.targetType) {
                1 -> getString(R.string.survey_str_land)
                4 -> getString(R.string.survey_str_obstacle)
                5 -> getString(R.string.survey_str_nospray_zone)
                else -> getString(R.string.survey_str_land)
            }
            kit.showLongToast(getString(R.string.survey_str_closure, typeName))
            kit.logMessage(getString(R.string.survey_str_closure, typeName))
        } catch (e: MappingException) {
            val message = when (e.code) {
                MappingException.CODE_NON_WORK_INTERSECT -> getString(R.string.survey_str_add_point_fail_nospray_intersect)
                MappingException.CODE_OBSTACLE_INTERSECT -> getString(R.string.survey_str_add_point_fail_obstacle_intersect)
                MappingException.CODE_BOUND_INTERSECT -> getString(R.string.survey_str_add_point_fail_bounds_intersect)
                else -> e.msg
            }
            kit.showShortToast(message)
            mLandEditHelper.undo(mNewEditOverlay.targetType, false)
        }
    }

    /**
     * Runs the editor's saveLand through execute, then calls covertLand to store the result. A
     * MappingException shows its own message; any other error is printed and shown as a generic
     * error.
     */
    fun saveLand() {
        execute({
            mLandEditHelper.saveLand()
        }, {
            covertLand()
        }, {
            if (it is MappingException) {
                kit.showShortToast(it.message.toString())
            } else {
                it.printStackTrace()
                kit.showShortToast(getString(R.string.survey_str_unknown_error))
            }
        })
    }

    /**
     * After the editor saves, opens FragmentNewLandInfoWrite for the land's details. The Complete
     * button stays disabled while that dialog is up; it is re-enabled on dismissal, and also by
     * the back stack listener set in onViewCreated.
     */
    fun saveNewLand() {
        execute(
            { mLandEditHelper.saveLand() },
            {
                val fragment = FragmentNewLandInfoWrite.newInstance(mLandEditHelper.getLand().guid)
                // Example: if land and surveyLand are both null, the new Land gets a random UUID
                // as its guid; otherwise an existing land or the survey guid is used.
                val land = this.land ?: Land().apply {
                    guid = surveyLand?.guid ?: UUID.randomUUID().toString()
                }
                fragment.setLand(land)
                fragment.setSurveyLand(mLandEditHelper.getLand())
                // Once the details are saved, the draft is cleared so it is not offered for resume
                // again, and the host gets the land.
                fragment.setOnLandSaved {
                    landTempSaveUtils.clear()
                    onLandCallback?.invoke(land)
                }
                fragment.setOnDismissed {
                    requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).isEnabled = true
                }
                requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).isEnabled = false
                fragment.show(childFragmentManager, "FragmentNewLandInfoWrite")
            },
            {
                if (it is MappingException) {
                    kit.showShortToast(it.message.toString())
                } else {
                    it.printStackTrace()
                    kit.showShortToast(getString(R.string.survey_str_unknown_error))
                }
            }
        )
    }

    /**
     * Adds a point at the selected device's current position. A loading dialog covers the
     * background task, which checks that the point may be modified, requires a selected device and
     * reads its status. The success action adds the LatLng to the overlay; errors go to
     * SurveyHomeEditFragmentAddPointByBtn3 together with the dialog.
     */
    fun addPointByBtn() {
        val loadingDialog = LoadingDialog()
        loadingDialog.show(childFragmentManager)
        Tasks.create {
            validatePointModifiable()
            val device = DeviceRegistry.getSelectedDevice()
                ?: throw XAException(-1, getString(R.string.survey_str_no_find_device))
            // The point goes to the overlay on the main thread, which routes it like a map tap.
            fetchDeviceStatus(device).let { LatLng(it.latitude, it.longitude) }
        }
            .start()
            .setSuccessAction {
                loadingDialog.dismiss()
                mNewEditOverlay.addPosition(this)
                mIMap.invalidateThrottled()
                updateTab()
            }
            .setErrorAction(SurveyHomeEditFragmentAddPointByBtn3(loadingDialog, this))
    }

    /**
     * Writes a draft of the editor's land, only for new lands, and only when the current type has
     * at least one undoable step. An untouched land therefore writes nothing. updateTab calls this
     * after every refresh.
     */
    fun saveTempLand() {
        if (isCreate) {
            "saveTempLand: isCreate = $isCreate"
            // The task sleeps 100 ms after saving and stays running meanwhile, so further
            // refreshes within that time start no new save.
            if (tempSaveTask?.isRunning() == true) {
                return
            }
            if (mLandEditHelper.canUndo(mNewEditOverlay.targetType)) {
                tempSaveTask = Tasks.create { action ->
                    landTempSaveUtils.save(mLandEditHelper.getLand())
                    Thread.sleep(100)
                }
                    .start()
                    .setErrorAction { printStackTrace() }
            }
        }
    }

    fun onAddPointClick() {
        addPointByBtn()
    }

    /**
     * Throws MappingException -10 only when all three hold: the target is the boundary, the
     * boundary group is locked, and nothing is selected. Example: target 4 passes; a locked
     * boundary with a selected point passes, so that point can still be moved.
     */
    fun validatePointModifiable() {
        if (mNewEditOverlay.targetType != 1 ||
            mLandEditHelper.isGroupLocked(1).not() ||
            mNewEditOverlay.hasSelection()
        ) {
        } else {
            throw MappingException(
                -10,
                getString(R.string.survey_str_point_or_line_modify)
            )
        }
    }

    /**
     * For new lands only: if a stored draft exists, asks whether to resume it. Yes puts the draft
     * into surveyLand and reloads the map with initMap(true). No deletes the draft. The answer
     * comes after onViewCreated has already run initMap(false).
     */
    fun checkTempLand() {
        if (isCreate) {
            val temporaryLand = landTempSaveUtils.load()
            if (temporaryLand != null) {
                DialogFactory.showYesNo(childFragmentManager,
                    getString(R.string.survey_str_resume_draft), getString(R.string.survey_str_resume_draft_msg),
                    getString(R.string.survey_str_cancel), getString(R.string.survey_str_resume),
                    object : DialogYesNo.OnYesNoListener {
                        override fun onYes() {
                            surveyLand = temporaryLand
                            initMap(true)
                        }

                        override fun onNo() {
                            landTempSaveUtils.clear()
                        }
                    })
            }
        }
    }

    /**
     * Shows a saving dialog while a task syncs the editor's land into land. The task's result is
     * the land looked up by landGuid, or land itself when the lookup returns null. land must not
     * be null here, because both uses assert it. On success the dialog closes and the host gets
     * that land with route; errors go to SurveyHomeEditFragmentCovertLand3.
     */
    fun covertLand() {
        val loadingDialog = DialogLoading.factory.createWithTitle(getString(R.string.survey_str_land_saving))
        loadingDialog.show(childFragmentManager)
        Tasks.create { action ->
            LandSync.saveLand(mLandEditHelper.getLand(), land!!)
            LandManager.query(landGuid) ?: land!!
        }
            .setSuccessAction { val savedLand = this
                loadingDialog.dismiss()
                onRouteCallback?.invoke(savedLand, route)
            }
            .setErrorAction(SurveyHomeEditFragmentCovertLand3(loadingDialog, this))
            .start()
    }

    /**
     * Runs block as a task. onSuccess runs when it completes, and onError receives the Throwable,
     * which the error action exposes as its receiver.
     */
    fun execute(block: () -> Unit, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        val t = Tasks.create { block() }
            .setSuccessAction { onSuccess() }
            .setErrorAction { onError(this) }
        t.start()
    }

    /**
     * Sends the device-status command as an XRTKCMD request through the current session and waits
     * for the result, so it is called from task bodies here. The request uses retry(3), a 1000 ms
     * timeout, and the device's endpoint as target. Failures map to XAException -1 (no session),
     * -3 (request failed) and -2 (no data).
     */
    fun fetchDeviceStatus(device: SurveyDevice): XRTKDeviceStatus {
        val source = Commands.xrtk.deviceStatus
        val commandRequest = CommandRequest(IotCommands.send("XRTKCMD", source))
        val session = SessionManager.currentSession
            ?: throw XAException(-1, getString(R.string.survey_str_connect_error))
        val xrtkCommandRequest = session.request(commandRequest)
            .retry(3)
            .timeout(1000L)
            .target(device.getRemoteEndpoint())
        val result = xrtkCommandRequest.execute()
        if (!result.isSuccess()) {
            throw XAException(-3, getString(R.string.survey_str_connect_error))
        } else {
            val data = result.data
            if (data == null) {
                throw XAException(-2, getString(R.string.survey_str_connect_error))
            } else {
                return data
            }
        }
    }

    /**
     * The toast and log run only while context is non-null, because getString needs an attached
     * fragment; the flag is stored either way.
     */
    fun setLockAddPoint(flag: Boolean) {
        "setLockAddPoint: flag = $flag".also {  }
        addPointLocked = flag
        if (context != null) {
            val msgResId = if (flag) {
                R.string.survey_str_disable_screen_dot
            } else {
                R.string.survey_str_enable_screen_dot
            }
            kit.showLongToast(getString(msgResId))
            kit.logMessage(getString(msgResId))
        }
    }

    /**
     * Only moves the bottom sheet. Its callback in onViewCreated then calls openTab, so the
     * widgets follow the sheet's new state.
     */
    fun setTabBehavior(openStatus: Boolean) {
        "setTabBehavior: openStatus = $openStatus".also {  }
        "setTabBehavior: tabBehavior = $tabBehavior".also {  }
        tabBehavior?.apply {
            state = if (openStatus) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun toggleTab() {
        setTabBehavior(!tabOpen)
    }

    /**
     * Type codes other than 1, 4 and 5 leave the icon and label as they were.
     */
    fun updateAddIcon(type: Int) {
        when (type) {
            1 -> {
                requireView().findViewById<ImageView>(R.id.iv_edit_add).setImageResource(R.drawable.survey_icon_field_border_selected)
                requireView().findViewById<TextView>(R.id.tv_edit_add).setText(R.string.survey_str_land_bounds)
            }
            4 -> {
                requireView().findViewById<ImageView>(R.id.iv_edit_add).setImageResource(R.drawable.survey_icon_field_barrier_selected)
                requireView().findViewById<TextView>(R.id.tv_edit_add).setText(R.string.survey_str_obstacle)
            }
            5 -> {
                requireView().findViewById<ImageView>(R.id.iv_edit_add).setImageResource(R.drawable.survey_icon_field_ban_selected)
                requireView().findViewById<TextView>(R.id.tv_edit_add).setText(R.string.survey_str_nospray_zone)
            }
        }
    }

    /**
     * The dot shows only when the tab is open, the no-add-point notice is hidden, and
     * pointDotForced is false. Example: an open tab with the notice visible gives GONE. It reads
     * view rather than requireView, so it does nothing when there is no view.
     */
    fun updatePointDot() {
        val pointDot = view?.findViewById<ImageView>(R.id.iv_point_dot)
        if (pointDot == null) {
        } else {
            pointDot.visibility = if (tabOpen) {
                val noAddPoint = requireView().findViewById<View>(R.id.ll_no_add_point)
                if (noAddPoint.visibility == View.VISIBLE || pointDotForced) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                View.GONE
            }
        }
    }

    fun getEditType(): Int {
        return mNewEditOverlay.targetType
    }

    /**
     * Picks the add-point icon for the target type; other type codes leave it unchanged.
     */
    fun updateAddPointIcon() {
        when (mNewEditOverlay.targetType) {
            1 -> {
                requireView().findViewById<ImageView>(R.id.iv_add_point).setImageDrawable(
                    resources.getDrawable(R.drawable.survey_icon_add_point_dot)
                )
            }
            4 -> {
                requireView().findViewById<ImageView>(R.id.iv_add_point).setImageDrawable(
                    resources.getDrawable(R.drawable.survey_icon_addobs_point_dot)
                )
            }
            5 -> {
                requireView().findViewById<ImageView>(R.id.iv_add_point).setImageDrawable(
                    resources.getDrawable(R.drawable.survey_icon_add_nospary_point_dot)
                )
            }
        }
    }

    /**
     * Recomputes every toolbar state from the editor and overlay for the current targetType. It
     * needs the view and an editor built by initMap. The order matters: touchEnabled and the
     * sub-tab depend on the type tab's visibility, and updatePointDot must run after the
     * no-add-point notice is set, because it reads that notice.
     */
    fun updateTab() {
        requireView().findViewById<TextView>(R.id.tv_bound_size).text = mLandEditHelper.getSummaryText(mNewEditOverlay.targetType)
        requireView().findViewById<ImageView>(R.id.land_iv_edit_undo).isEnabled = mLandEditHelper.canUndo(mNewEditOverlay.targetType)
        requireView().findViewById<ImageView>(R.id.land_iv_edit_redo).isEnabled = mLandEditHelper.canRedo(mNewEditOverlay.targetType)
        requireView().findViewById<LinearLayoutCompat>(R.id.land_ll_edit_delete).isEnabled = mLandEditHelper.hasSelection(mNewEditOverlay.targetType)
        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_undo).isEnabled = mLandEditHelper.canUndo(mNewEditOverlay.targetType)
        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_redo).isEnabled = mLandEditHelper.canRedo(mNewEditOverlay.targetType)
        // Complete is enabled only while isGroupLocked(1) holds, whatever the current type; this
        // replaces the initial value set in initTitBar.
        requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).isEnabled = mLandEditHelper.isGroupLocked(1)
        val landTypeShow = requireView().findViewById<View>(R.id.land_ll_type_tab).visibility == View.VISIBLE
        mNewEditOverlay.touchEnabled = !landTypeShow
        requireView().findViewById<ImageButton>(R.id.iv_edit_select).isEnabled = !(requireView().findViewById<View>(R.id.land_ll_type_tab).visibility == View.VISIBLE)
        "updateTab: mNewEditOverlay.touchEnabled = ${mNewEditOverlay.touchEnabled}"
        // Example: with a point selected and the type tab visible, the sub-tab and the move
        // control stay hidden; with the tab hidden, they show.
        val subTabShow = if (mNewEditOverlay.hasSelectedPoint() && requireView().findViewById<View>(R.id.land_ll_type_tab).visibility == View.VISIBLE) {
            false
        } else {
            mNewEditOverlay.hasSelectedPoint()
        }
        "updateTab: subTabShow = $subTabShow"
        requireView().findViewById<View>(R.id.land_cl_edit_sub_tab).visibility = if (subTabShow) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.cmv_point_move).visibility = if (subTabShow) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tv_add_point).text = getString(
            if (mNewEditOverlay.hasSelectedPoint()) {
                R.string.survey_str_move_point
            } else {
                R.string.survey_str_add_point
            }
        )
        // The same condition under which validatePointModifiable throws, so the notice is visible
        // exactly when adding or moving a point would be refused.
        val noAddPointShow = if (mNewEditOverlay.targetType == 1 &&
            !mNewEditOverlay.hasSelection()
        ) {
            mLandEditHelper.isGroupLocked(1)
        } else {
            false
        }
        requireView().findViewById<View>(R.id.ll_no_add_point).visibility = if (noAddPointShow) View.VISIBLE else View.GONE
        updatePointDot()
        // Whole-polygon delete is offered only for selected obstacles or no-spray areas, never for
        // the boundary.
        val deletePolygonShow = mNewEditOverlay.isPolygonSelected() && mNewEditOverlay.targetType != 1
        requireView().findViewById<View>(R.id.ll_edit_delete_polygon).visibility = if (deletePolygonShow) View.VISIBLE else View.GONE
        updateAddPointIcon()
        // Each refresh may queue a draft save, which keeps drafts in step with edits.
        saveTempLand()
    }

    /**
     * Sets up the top bar. Cancel replaces the back button, and Complete starts enabled only when
     * a surveyLand exists. Cancel with no shapes resets to the boundary and drops the draft;
     * otherwise DialogBackLandEdit asks whether to keep a draft. Complete first checks
     * intersections for the current type, then saves directly if that group is locked, or asks
     * through warningDialog.
     */
    fun initTitBar() {
        requireView().findViewById<View>(R.id.topBar_back).visibility = View.GONE
        requireView().findViewById<View>(R.id.topBar_left_btn).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.topBar_left_btn).text = getString(R.string.survey_str_cancel)
        requireView().findViewById<AppCompatTextView>(R.id.topBar_title).text = getString(
            if (isCreate) {
                R.string.survey_edit_create_land
            } else {
                R.string.survey_str_edit_land
            }
        )
        requireView().findViewById<View>(R.id.topBar_right_btn).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).isEnabled = surveyLand != null
        requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).text = getString(R.string.survey_complete)
        requireView().findViewById<AppCompatButton>(R.id.topBar_left_btn).setOnClickListener {
            if (!mLandEditHelper.hasAnyShape()) {
                resetToBound()
                landTempSaveUtils.clear()
            } else {
                val dialog = DialogBackLandEdit(landGuid, isCreate)
                dialog.setListener(object : DialogBackLandEdit.DialogListener {
                    override fun onSave(addr: String?) {
                        // Keeping the draft relies on saveTempLand, which writes only for new
                        // lands that have undoable steps.
                        saveTempLand()
                        resetToBound()
                    }

                    override fun onNoSave() {
                        resetToBound()
                        landTempSaveUtils.clear()
                    }

                    // Cancel leaves the editing state exactly as it was.
                    override fun onCancel() {
                    }
                })
                dialog.show(childFragmentManager, "DialogBackLandEdit")
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).setOnClickListener {
            val save = SaveLandAction(this)
            try {
                // Any intersection stops the save here, before SaveLandAction runs.
                mLandEditHelper.checkAllIntersections(mNewEditOverlay.targetType)
            } catch (e: MappingException) {
                val message = when (e.code) {
                    MappingException.CODE_NON_WORK_INTERSECT -> {
                        getString(R.string.survey_str_save_fail_nospray_intersect)
                    }
                    MappingException.CODE_OBSTACLE_INTERSECT -> {
                        getString(R.string.survey_str_save_fail_obstacle_intersect)
                    }
                    MappingException.CODE_BOUND_INTERSECT -> {
                        getString(R.string.survey_str_save_fail_bounds_intersect)
                    }
                    else -> {
                        e.msg
                    }
                }
                kit.showShortToast(message)
                kit.logMessage(message)
                return@setOnClickListener
            }
            if (mLandEditHelper.isGroupLocked(mNewEditOverlay.targetType)) {
                save()
            } else {
                warningDialog(save)
            }
        }
    }

    /**
     * Checking the boundary radio button notifies the RadioGroup's listener when the selection
     * changes; the host then gets land through onLandCallback.
     */
    fun resetToBound() {
        requireView().findViewById<RadioGroup>(R.id.rg_work_type).check(R.id.rb_work_bound)
        mLandEditHelper.getLand()
        onLandCallback?.invoke(land)
    }

    /**
     * Clears the selection in both the overlay and the editor so they do not disagree about what
     * is selected.
     */
    fun resetEditState() {
        mNewEditOverlay.resetSelection()
        mLandEditHelper.resetSelection()
    }

    fun setPointDotForced(value: Boolean) {
        pointDotForced = value
        updatePointDot()
    }

    /**
     * Reached when the current group is not locked. For obstacles (4) or no-spray areas (5), it
     * asks whether to drop that type's unfinished shape: Yes runs resetGroup(targetType, false)
     * and then saves, No keeps editing. Example: target 4 puts the obstacle label into the title
     * and twice into the message. Any other type saves at once.
     */
    fun warningDialog(save: () -> Unit) {
        val typeString = when (mNewEditOverlay.targetType) {
            4 -> {
                getString(R.string.survey_str_obstacle)
            }
            5 -> {
                getString(R.string.survey_str_nospray_zone)
            }
            else -> {
                ""
            }
        }
        if (typeString.isEmpty()) {
            save()
            return
        }
        val dialog = YesNoDialog().setMessage(getString(R.string.survey_str_quit_mapping_msg, typeString, typeString))
            .setTitle(getString(R.string.survey_str_quit_mapping_title, typeString))
            .setYesTextResId(0)
            .setYesText(getString(R.string.survey_str_discard_finish))
            .setNoTextResId(0)
            .setNoText(getString(R.string.survey_str_continue_mapping))
            .setNoTextColor(R.color.survey_theme_1)
            .setIconResId(0)
            .setOnYesClickListener {
                it.dismiss()
                mLandEditHelper.resetGroup(mNewEditOverlay.targetType, false)
                save()
            }
            .setOnNoClickListener {
                it.dismiss()
            }
        dialog.show(childFragmentManager)
    }

    /**
     * land must be set before this runs. When it is null, surveyLand stays null and onViewCreated
     * treats the screen as creating a new land.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        landTempSaveUtils = SurveyLandStore(requireContext())
        surveyLand = land?.run {
            LandConverter.landToSurveyLand(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        kit = AppMessenger(requireContext())
        return inflater.inflate(R.layout.survey_land_edit_v3, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Reports a closed tab (height 0) to the host as the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        openTab(false)
    }

    /**
     * Takes this fragment's overlays and listeners off the map so it no longer draws or calls back
     * into a detached fragment. It expects initMap to have set mIMap and both overlays.
     */
    override fun onDetach() {
        super.onDetach()
        mIMap.overlayManager.removeOverlay(mRouteEditOverlay)
        mIMap.overlayManager.removeOverlay(mNewEditOverlay)
        mIMap.invalidateThrottled()
        mMapView.removeMapViewListener(mapReadyListener)
        mMapView.removeScrollListener(mapMoveListener)
        mMapView.removeZoomListener(zoomListener)
    }

    /**
     * The host is told only when the fragment becomes hidden, not when it is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onHiddenCallback?.invoke()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so onUIUpdate gets events only while the
        // fragment is resumed.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    /**
     * Subscribes to device keys right away if a connected session exists; otherwise
     * sessionListener subscribes once a session opens.
     */
    override fun onStart() {
        super.onStart()
        val currentSession = SessionManager.currentSession
        if (currentSession != null && currentSession.isConnected()) {
            subscribe(currentSession)
        } else {
            SessionManager.addListener(sessionListener)
        }
    }

    override fun onStop() {
        super.onStop()
        // Sends the key-status command once more as a plain frame, without waiting for a reply,
        // then stops listening for new sessions.
        DeviceRegistry.getSelectedDevice()?.apply {
            val source = deviceStatusSource
            SessionManager.currentSession?.sendFrame(source, this.getRemoteEndpoint())
        }
        SessionManager.removeListener(sessionListener)
    }

    /**
     * Handles string events on the main thread and ignores them until the map is ready. Only
     * KEY_CODE_SHORT_B acts: it undoes the last step of the current type after a 500 ms debounce.
     * Unless deviceCheckDisabled is set, it first requires a connected device that passes the
     * survey precheck. Each failure is shown as a toast and logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIUpdate(event: String) {
        if (this::mIMap.isInitialized.not()) {
            return
        }
        when (event) {
            "KEY_CODE_RKT_STATUS" -> {
            }
            "KEY_CODE_RKT_MOVE" -> {
            }
            "KEY_CODE_SHORT_A" -> {
            }
            "KEY_CODE_SHORT_B" -> {
                // Example: presses at 0 ms and 300 ms, then 600 ms; the 300 ms press is dropped
                // without moving lastUndoTime, and the 600 ms press runs.
                if (System.currentTimeMillis() - lastUndoTime < 500) {
                    return
                } else {
                    lastUndoTime = System.currentTimeMillis()
                }
                try {
                    if (!deviceCheckDisabled) {
                        val device = DeviceRegistry.getSelectedDevice()
                            ?: throw XAException(-1, getString(R.string.survey_str_no_find_device))
                        if (device.isConnected().not()) {
                            throw XAException(-2, getString(R.string.survey_str_uav_offline))
                        }
                        SurveyPrecheck.requireSurveyReady(device)
                    }
                    if (mLandEditHelper.canUndo(mNewEditOverlay.targetType).not()) {
                        // Code -3 signals that nothing is left to undo for this type.
                        throw XAException(-3, getString(R.string.survey_str_irrevocable_step))
                    }
                    mLandEditHelper.undo(mNewEditOverlay.targetType)
                    mIMap.invalidateThrottled()
                    updateTab()
                    kit.showLongToast(getString(R.string.survey_str_undoed))
                    kit.logMessage(getString(R.string.survey_str_undoed))
                } catch (xAException: XAException) {
                    kit.showShortToast(xAException.message.toString())
                    kit.logMessage(xAException.message.toString())
                } catch (mappingException: MappingException) {
                    kit.showShortToast(mappingException.message.toString())
                    kit.logMessage(mappingException.message.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    kit.showShortToast(getString(R.string.survey_str_unknown_error))
                }
            }
        }
    }

    /**
     * The order matters here. tabOpen is read before initMap applies it, isCreate is set before
     * the title and the draft prompt use it, and tabBehavior is assigned before initMap calls
     * setTabBehavior. After that, every toolbar button is wired to the editor and overlay.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabOpen = SharedPrefs(requireContext()).getBoolean("bottom_tab_status_info")
        "onViewCreated:getBoolean openTabflag = $tabOpen".also {  }
        isCreate = surveyLand == null
        initTitBar()
        // The JSON round trip gives a separate object, so later edits do not change the copy. A
        // null surveyLand gives a null copy.
        surveyLandCopy = GsonHolder.getGson().fromJson<SurveyLand>(
            GsonHolder.getGson().toJson(surveyLand),
            SurveyLand::class.java
        )
        checkTempLand()
        landGuid = surveyLand?.guid ?: ""
        val behavior = BottomSheetBehavior.from(requireView().findViewById<View>(R.id.land_cl_edit_tab))
        tabBehavior = behavior
        behavior.let {
            it.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    "onStateChanged: newState = $newState"
                    // 3 is the value of BottomSheetBehavior.STATE_EXPANDED, so every other state
                    // counts as closed.
                    openTab(newState == 3)
                }
            })
        }
        initMap(false)
        // Removes the selected shape group, clears the selection and hides the delete-polygon
        // panel after refreshing.
        requireView().findViewById<Button>(R.id.btn_edit_delete).setOnClickListener {
            mLandEditHelper.removeSelectedGroup()
            mNewEditOverlay.resetSelection()
            mIMap.invalidateThrottled()
            updateTab()
            requireView().findViewById<View>(R.id.ll_edit_delete_polygon).visibility = View.GONE
        }
        requireView().findViewById<Button>(R.id.btn_edit_cancel).setOnClickListener {
            mNewEditOverlay.resetSelection()
            mIMap.invalidateThrottled()
            requireView().findViewById<View>(R.id.ll_edit_delete_polygon).visibility = View.GONE
        }
        // Before another group can be added, the current type must have no intersections. After
        // that the selection is cleared and the type tab is toggled. While the tab is visible, map
        // touch and the select button are disabled; updateTab derives the same values again.
        requireView().findViewById<ConstraintLayout>(R.id.land_edit_add_group).setOnClickListener {
            try {
                mLandEditHelper.checkAllIntersections(mNewEditOverlay.targetType)
            } catch (e: MappingException) {
                val message = when (e.code) {
                    MappingException.CODE_NON_WORK_INTERSECT -> {
                        getString(R.string.survey_str_nospray_intersect)
                    }
                    MappingException.CODE_OBSTACLE_INTERSECT -> {
                        getString(R.string.survey_str_obstacle_intersect)
                    }
                    MappingException.CODE_BOUND_INTERSECT -> {
                        getString(R.string.survey_str_bounds_intersect)
                    }
                    else -> {
                        e.msg
                    }
                }
                kit.showShortToast(message)
                kit.logMessage(message)
                return@setOnClickListener
            }
            mNewEditOverlay.resetSelection()
            mIMap.invalidateThrottled()
            requireView().findViewById<View>(R.id.ll_edit_delete_polygon).visibility = View.GONE
            requireView().findViewById<View>(R.id.land_ll_type_tab).let {
                it.visibility = if (it.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            mNewEditOverlay.touchEnabled = requireView().findViewById<View>(R.id.land_ll_type_tab).visibility != View.VISIBLE
            requireView().findViewById<ImageButton>(R.id.iv_edit_select).isEnabled = !(requireView().findViewById<View>(R.id.land_ll_type_tab).visibility == View.VISIBLE)
            updateTab()
        }
        // Re-enables Complete once FragmentNewLandInfoWrite is no longer found by its tag.
        childFragmentManager.addOnBackStackChangedListener {
            if (childFragmentManager.findFragmentByTag("FragmentNewLandInfoWrite") == null) {
                requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).isEnabled = true
            }
        }
        requireView().findViewById<RadioGroup>(R.id.rg_work_type).setOnCheckedChangeListener(WorkTypeCheckedChangeListener(this))
        // Deletes the selected point. If that causes an intersection, a matching message is shown
        // and undo(targetType, false) rolls the deletion back.
        requireView().findViewById<LinearLayoutCompat>(R.id.land_ll_edit_delete).setOnClickListener {
            try {
                mLandEditHelper.removePoint()
                mNewEditOverlay.resetSelection()
                mIMap.invalidateThrottled()
                updateTab()
            } catch (e: MappingException) {
                val message = when (e.code) {
                    MappingException.CODE_NON_WORK_INTERSECT -> {
                        getString(R.string.survey_str_delete_point_fail_nospray_intersect)
                    }
                    MappingException.CODE_OBSTACLE_INTERSECT -> {
                        getString(R.string.survey_str_delete_point_fail_obstacle_intersect)
                    }
                    MappingException.CODE_BOUND_INTERSECT -> {
                        getString(R.string.survey_str_delete_point_fail_bounds_intersect)
                    }
                    else -> {
                        e.msg
                    }
                }
                kit.showShortToast(message)
                kit.logMessage(message)
                mLandEditHelper.undo(mNewEditOverlay.targetType, false)
            }
        }
        // Any failure from redo or undo is shown using its message.
        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_redo).setOnClickListener {
            try {
                mLandEditHelper.redo(mNewEditOverlay.targetType)
                mIMap.invalidateThrottled()
                updateTab()
            } catch (e: Exception) {
                kit.showShortToast(e.message.toString())
            }
        }
        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_undo).setOnClickListener {
            try {
                mLandEditHelper.undo(mNewEditOverlay.targetType)
                mIMap.invalidateThrottled()
                updateTab()
            } catch (e: Exception) {
                kit.showShortToast(e.message.toString())
            }
        }
        requireView().findViewById<LinearLayout>(R.id.land_ll_edit_open).setOnClickListener {
            toggleTab()
        }
        // Moves the point selection one step back in the editor and copies the new index into the
        // overlay so the highlight follows.
        requireView().findViewById<ImageView>(R.id.iv_last_point).setOnClickListener {
            mLandEditHelper.movePointIndex(-1)
            mNewEditOverlay.pointIndex = mLandEditHelper.getSelectedPoint()
            mMapView.redraw()
            mIMap.invalidateThrottled()
        }
        // Same as the previous-point button, one step forward.
        requireView().findViewById<ImageView>(R.id.iv_next_point).setOnClickListener {
            mLandEditHelper.movePointIndex(1)
            mNewEditOverlay.pointIndex = mLandEditHelper.getSelectedPoint()
            mMapView.redraw()
            mIMap.invalidateThrottled()
        }
        requireView().findViewById<ImageView>(R.id.iv_add_point).setOnClickListener {
            onAddPointClick()
        }
        // Moves the selected point in steps of 90.0 per direction. Example: direction 2 gives
        // 180.0 and direction 3 gives 270.0.
        requireView().findViewById<CircularMenuView>(R.id.cmv_point_move).setOnClickDirectionListener(object: CircularMenuView.OnDirectionClickListener {
            override fun onClick(direction: Int) {
                mLandEditHelper.moveSelectedPoint(direction * 90.0)
            }
        })
    }

    companion object
}
