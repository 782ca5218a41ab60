/*
 * Presents the advanced route options for one UAV mission: obstacle avoidance, terrain following,
 * terrain mode, route range, 3D route and route rearrangement. State lives in two places: the
 * device's senseStatus, read through StartupTimer events while the dialog is resumed, and the
 * MissionOptions marker in the session context, which each refresh overwrites with the device
 * values. The OA and terrain toggles send a TPS command through the session manager inside a
 * single task. They set a pending flag so the refresh leaves that switch alone until the success
 * or error action clears the flag. The 3D route turns on only after a parameter check dialog and a
 * successful 3D map load; the 3D, terrain-mode and toggle paths broadcast the update-option intent
 * after changing the marker.
 */
package com.ralranix.agri.v4.operation.mission.option

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import androidx.appcompat.widget.AppCompatTextView
import com.ralranix.agri.v4.operation.log.details.EnableDetail
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.dsm.Load3DMapDialog
import com.ralranix.agri.v4.operation.mission.dsm.MissionParamCheckDialog
import com.ralranix.agri.v4.operation.mission.dsm.PointCloudFragment
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.agri.v4.operation.view.ListSheet
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.tps.model.TpsSetOaResult
import com.ralranix.session.protocol.tps.model.TpsSetTerrainResult
import com.ralranix.session.protocol.tps.model.TpsTerrainEnableParam
import com.ralranix.support.basecompat.app.BaseDialog
import com.ralranix.support.basecompat.exception.XAException
import lib.core.agri.client.operation.ColorRes
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.uav.device.state.ModelParams.INSTANCE as ModelParams
import app.device.model.Uav
import spray.mission.model.MissionOptions
import app.ui.ViewClickThrottle
import app.timer.StartupTimer
import app.flag.FeatureFlags.INSTANCE as FeatureFlags
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.task.Tasks
import app.basecompat.dialog.DialogFactory2.instance as DialogFactory2
import app.core.EventBusHelper.instance as EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The caller must set mission before the view is used. While it is null, the refresh stops early,
 * both toggles fail with a device error, and the terrain mode sheet and the 3D option change
 * nothing.
 */
class MissionRouteAdvanceOptionContentFragment: BaseDialog() {

    var mission: Uav? = null

    /**
     * True from just after the connection check in toggleTerrain until its success or error action
     * runs. While it is true, onUIChange leaves the terrain switch as the user left it instead of
     * reading the device bit.
     */
    private var terrainPending = false
    /**
     * Same role as terrainPending, but for toggleOa and the OA switch.
     */
    private var oaPending = false

    /**
     * Invoked by the throttled route-range row click; while it is unset, that click does nothing.
     */
    private var selectPathAction: (()->Unit)?=null

    fun setOnSelectPathAction(onSelectPathAction: () -> Unit) {
        selectPathAction = onSelectPathAction
    }

    /**
     * Opens the non-cancelable 3D map loader for the mission. Success turns the 3D option on. Any
     * error turns it off and then reports the failure, either with a DSM prompt or with a toast
     * plus an info dialog.
     */
    private fun mission3dRoute() {
        EnableDetail(true)
        var dialog = Load3DMapDialog()
        dialog.onSuccess = {
            setMission3dOption(true)
        }
        dialog.onError = onError@{
            setMission3dOption(false)
            var msg = StringResProvider.getString(StringResources.operation_unknown_error)
            if (it is MissionException){
                msg = "${it.message}(${it.code})"
                // A MissionException with code 90006 gets a confirm dialog instead of the toast.
                // Its "no" button opens PointCloudFragment and its "yes" button only dismisses.
                if (it.code == 90006){
                    DialogFactory2
                            .createConfirmDialog(StringResProvider.getString(StringResources.operation_can_use_air_survey))
                            .setTitle(StringResProvider.getString(StringResources.operation_need_dsm_data))
                            .setIconResId(0)
                            .setYesText(StringResProvider.getString(StringResources.operation_fine))
                            .setNoText(StringResProvider.getString(StringResources.operation_see_dsm))
                            .setNoListener {
                                // The point cloud view gets the same UAV and the land of that
                                // UAV's session context; both are null-safe and may be null.
                                val dsm = PointCloudFragment()
                                dsm.uav = mission
                                dsm.land = mission?.session?.context?.land
                                dsm.show(childFragmentManager)
                            }
                            .setYesListener {
                                it.dismiss()
                            }
                            .show(childFragmentManager)
                    // Returning here skips the toast and the generic dialog below, so the user
                    // sees only one message for this case.
                    return@onError
                }
            }
            // Reached for every other failure. A MissionException with code 123 shows
            // "message(123)"; any other throwable keeps the generic unknown-error text.
            kit.showShortToast(msg)
            DialogFactory2
                    .createDefaultDialog("")
                    .withTitle(msg)
                    .withIconResId(0)
                    .withOkText(StringResProvider.getString(StringResources.operation_i_know))
                    .withCallback {
                        it.dismiss()
                    }
                    .show(childFragmentManager)
        }
        dialog.device = mission
        dialog.isCancelable = false
        dialog.show(childFragmentManager)
    }

    /**
     * Writes the 3D flag into the marker's isBoundaryEnabled, mirrors it on the 3D switch and
     * broadcasts the update-option intent. With no MissionOptions marker, it returns before
     * changing either the switch or anything else.
     */
    private fun setMission3dOption(isEnable: Boolean) {
        var option = getRouteOption() ?: return
        option.isBoundaryEnabled = isEnable
        var switch = view?.findViewById<Switch>(R.id.sc_mission_3d_option)
        switch?.isChecked = isEnable
        requireContext().sendBroadcast(Intent("com.xa.operation.mission.update.option"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_mission_route_advance_option_content)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the marker's isLooping flag whenever the view goes away, if a MissionOptions
        // marker exists.
        getRouteOption()?.isLooping = false
    }

    override fun onPause() {
        // Unregistering before super.onPause pairs with the register in onResume, so refresh
        // events arrive only while the dialog is resumed.
        EventBusHelper.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.register(this)
    }

    private var lastUiUpdateMillis: Long = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        // Events can still be delivered after the fragment is detached; requireView below would
        // throw then.
        if (!isAdded) return

        // refresh at most once per second
        val time = System.currentTimeMillis() - lastUiUpdateMillis
        // With refreshes at t=0 ms and t=400 ms, the second is dropped. An event at t=1000 ms runs
        // and resets the timestamp.
        if (time < 1000) return
        lastUiUpdateMillis = System.currentTimeMillis()

        val uav = mission?:return

        val status = uav.senseStatus

        if (!terrainPending) {
            // Terrain is read as bit 0x02 of bytesWritten. A value of 6 (binary 110) gives 6 and 2
            // = 2, so the switch is checked; a value of 5 gives 0, so it is unchecked.
            requireView().findViewById<Switch>(R.id.sc_mission_advance_option_terrain_enable).isChecked =
                (status.bytesWritten.toInt() and 0x02) == 0x02
        }

        if (!oaPending) {
            // OA counts as on only when lastSeq is exactly 1; 0, 2 or any other value shows it as
            // off.
            requireView().findViewById<Switch>(R.id.sc_mission_advance_option_oa).isChecked =
                (status.lastSeq.toInt() == 1)
        }

        val context = uav.session?.context ?: return
        // A marker that is not a MissionOptions ends the refresh here, as the other readers skip
        // it too.
        var marker = context.marker as? MissionOptions ?: return

        // While the 3D option (isBoundaryEnabled) is on, the rearrange row, the terrain mode row
        // and the OA row and switch are disabled.
        requireView().findViewById<LinearLayout>(R.id.vg_mission_route_rearrange).isEnabled = !marker.isBoundaryEnabled
        requireView().findViewById<FrameLayout>(R.id.bg_mission_option_advance_terrain_mode).isEnabled = !marker.isBoundaryEnabled
        requireView().findViewById<FrameLayout>(R.id.vg_mission_advance_option_oa).isEnabled = !marker.isBoundaryEnabled
        requireView().findViewById<Switch>(R.id.sc_mission_advance_option_oa).isEnabled = !marker.isBoundaryEnabled

        // With 3D on, each refresh forces the OA switch off and resets the terrain mode to 0, with
        // the close-all text. This overrides the device value shown just above.
        if (marker.isBoundaryEnabled) {
            requireView().findViewById<Switch>(R.id.sc_mission_advance_option_oa).isChecked =
                (!marker.isBoundaryEnabled)
            requireView().findViewById<AppCompatTextView>(R.id.operation_mission_advance_terrain_mode).text =
                StringResProvider.getString(StringResources.operation_close_all)
            marker.terrainMode = 0
        }

        requireView().findViewById<Switch>(R.id.sc_mission_3d_option).isChecked =
            marker.isBoundaryEnabled

        // These two flags are overwritten from the device on every refresh, even while a toggle is
        // pending. The value a successful toggle writes lasts only until the next refresh re-reads
        // the device.
        marker.isOaMode = (status.lastSeq == 1L)
        marker.isTerrainEnable = (status.bytesWritten.toInt() and 0x02) == 0x02

        val route = context.route
        // Route type 1 shows a 1-based range. startIndex 0 with endIndex 2 shows "1-3" before the
        // route-number text; 2 and 2 shows "3".
        if (route!=null && route.getType()== 1){
            if (marker.startIndex == marker.endIndex){
                requireView().findViewById<AppCompatTextView>(R.id.operation_mission_advance_selected_route).text =
                    "${marker.startIndex+1} ${StringResProvider.getString(StringResources.operation_x_number_route)}"
            }else{
                requireView().findViewById<AppCompatTextView>(R.id.operation_mission_advance_selected_route).text =
                    "${marker.startIndex+1}-${marker.endIndex+1} ${StringResProvider.getString(StringResources.operation_x_number_route)}"
            }
        }else{
            // Other routes show a count. With 3 lines selected out of 5 references, the text is
            // "3" plus the sum suffix. When the selection is at least the total, or the route is
            // null (total 0), the all-route text is shown.
            var num = route?.getReferences()?.size?:0
            val selectedNum = marker.selectedLines.size
            if (selectedNum<num) {
                requireView().findViewById<AppCompatTextView>(R.id.operation_mission_advance_selected_route).text =
                    "${selectedNum}${StringResProvider.getString(StringResources.operation_sum_router)}"
            }else{
                requireView().findViewById<AppCompatTextView>(R.id.operation_mission_advance_selected_route).text =
                    StringResProvider.getString(StringResources.operation_all_route)
            }
        }

    }

    /**
     * Wires every row's click handler and sets the initial terrain mode text and rearrange switch.
     * Later changes come from onUIChange, the toggle tasks and the click handlers.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        view.setBackgroundColor(uiHelper.getColor(ColorRes.operation_background_3))

        requireView().findViewById<FrameLayout>(R.id.vg_mission_advance_option_oa).setOnClickListener (::onOaClick)
        requireView().findViewById<Switch>(R.id.sc_mission_advance_option_terrain_enable).setOnClickListener (::onTerrainEnableClick)

        // The marker is read once here. The terrain mode listener keeps this snapshot, but uses it
        // only to preselect the sheet row.
        val marker = mission?.session?.context?.marker as? MissionOptions
        // A null marker or a terrainMode outside 0–3 leaves the text as the layout sets it.
        when (marker?.terrainMode) {
            0 -> requireView().findViewById<AppCompatTextView>(R.id.operation_mission_advance_terrain_mode).text =
                StringResProvider.getString(StringResources.operation_close_all)
            1 -> requireView().findViewById<AppCompatTextView>(R.id.operation_mission_advance_terrain_mode).text =
                    StringResProvider.getString(StringResources.operation_open_all)
            2 -> requireView().findViewById<AppCompatTextView>(R.id.operation_mission_advance_terrain_mode).text =
                    StringResProvider.getString(StringResources.operation_terrain_entry_gohome_open)
            3 -> requireView().findViewById<AppCompatTextView>(R.id.operation_mission_advance_terrain_mode).text =
                    StringResProvider.getString(StringResources.operation_terrain_work_open)
        }

        requireView().findViewById<FrameLayout>(R.id.bg_mission_option_advance_terrain_mode).setOnClickListener {
            onTerrainModeClick(marker,it)
        }

        requireView().findViewById<LinearLayout>(R.id.operation_mission_advance_route_range).setOnClickListener(::onRouteRangeClick)
        requireView().findViewById<View>(R.id.operation_mission_3d_route).visibility = View.VISIBLE

        requireView().findViewById<LinearLayout>(R.id.operation_mission_3d_route).setOnClickListener(::onMission3dClick)

        // The rearrange switch reflects the global FeatureFlags value, not anything in the mission
        // marker.
        requireView().findViewById<Switch>(R.id.sc_mission_route_rearrange).isChecked = FeatureFlags.isRouteRearrange
        requireView().findViewById<LinearLayout>(R.id.vg_mission_route_rearrange).setOnClickListener(::onRearrangeClick)

    }

    /**
     * Flips the global rearrange flag and its switch; the throttle drops repeated rapid taps. The
     * marker and the broadcast are not touched here.
     */
    private fun onRearrangeClick(it: View) {
        ViewClickThrottle(it).throttleClick {
            FeatureFlags.isRouteRearrange = !FeatureFlags.isRouteRearrange
            requireView().findViewById<Switch>(R.id.sc_mission_route_rearrange).isChecked = FeatureFlags.isRouteRearrange
        }
    }



    /**
     * Asks the device to flip obstacle avoidance and returns the requested state. It then tidies
     * up on the main path: it clears oaPending, and on switching on it caps the mission speeds.
     */
    private fun toggleOa() {
        Tasks.singleTask {
            val connection = ServiceRegistry.sessionManager.session
            // Without a connected session, it fails with code 0 before oaPending is set; the error
            // action still clears the flag.
            if (connection == null || !connection.isConnected) {
                throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
            }

            oaPending = true

            val c = mission ?: throw XAException(1000, StringResProvider.getString(StringResources.operation_device_error))
            // The request is the opposite of the current device state: lastSeq 1 (on) sends 0,
            // anything else sends 1.
            val enable = c.senseStatus.lastSeq.toInt() == 1
            val param = enable.let {
                Commands.tps.setObstacleAvoidance(if (it) { 0L } else { 1L })
            }

            val msg = IotCommands.send("TPS",param)
            // Waits up to the UAV's operationTimeout. A timeout reaches the error action as
            // CommandTimeoutException and gets its own message.
            val r = connection.request(CommandRequest(msg))
                .timeout(c.operationTimeout)
                .execute()

            // A failed transport gives code 1001. A reply whose status is not 1, including a
            // missing reply object, gives code 1002 with that status appended, for example "(0)".
            if (!r.isSuccess) {
                throw XAException(1001, StringResProvider.getString(StringResources.operation_set_fail))
            }
            val ret = r.data as TpsSetOaResult?
            when (ret?.status) {
                1 -> {}
                else ->
                    throw XAException(1002, StringResProvider.getString(StringResources.operation_set_fail)+"(${ret?.status})")
            }
            // The marker is updated right away so listeners see the new state before the next
            // refresh re-reads the device.
            c.session?.context?.let {
                val marker = it.marker as MissionOptions
                marker.isOaMode = (!enable)
            }

            // 1L means OA was just switched on; the success action uses this to decide whether to
            // cap speeds.
            return@singleTask if (enable) { 0L } else { 1L }
        }
            .setSuccessAction { val it = this
            // If the fragment is gone, the UI steps and the broadcast are skipped entirely.
            if (!isAdded) return@setSuccessAction

            oaPending = false
            kit.logMessage(StringResProvider.getString(StringResources.operation_set_success))
            kit.showLongToast(StringResProvider.getString(StringResources.operation_set_success))

            // 如果是开启oa 判断速度是否超越允许的最大速度
            if (it == 1L)
            {
                // Example: with a limit of 6 from ModelParams.getRadius, a marker speed of 8
                // becomes 6, an entry speed of 5 is left alone and a go-home speed of 7 becomes 6.
                // One toast then names 6 m/s.
                val marker = (mission?.session?.context?.marker as? MissionOptions)
                if (marker != null){
                    var handle = false
                    if (marker.speed > ModelParams.getRadius(mission?.id ?: "",true)){
                        marker.speed = ModelParams.getRadius(mission?.id?:"",true)
                        handle = true
                    }
                    val entry = marker.entryOptions
                    if (entry.speed > ModelParams.getRadius(mission?.id?:"",true)){
                        entry.speed = ModelParams.getRadius(mission?.id?:"",true)
                        handle = true
                    }
                    val gohome = marker.goHomeOptions
                    if (gohome.speed > ModelParams.getRadius(mission?.id?:"",true)){
                        gohome.speed = ModelParams.getRadius(mission?.id?:"",true)
                        handle = true
                    }
                    if (handle){
                        kit.showLongToast("${StringResProvider.getString(StringResources.operation_max_speed_low)}${ModelParams.getRadius(mission?.id?:"",true)}m/s")
                    }
                }
            }

            requireContext().sendBroadcast(Intent("com.xa.operation.mission.update.option"))

        }.setErrorAction { val it = this
            if (!isAdded) return@setErrorAction

            oaPending = false
            // An XAException shows its text and code, for example "message(1002)". A timeout and
            // any other error each show a fixed text.
            if (it is XAException) {
                val msg = "${it.message}(${it.code})"
                kit.logMessage(StringResProvider.getString(StringResources.operation_set_fail))
                kit.showShortToast(msg)
            } else if (it is CommandTimeoutException) {
                kit.logMessage(StringResProvider.getString(StringResources.operation_set_timeout))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_set_timeout))
            } else {
                kit.logMessage(StringResProvider.getString(StringResources.operation_set_fail))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_set_fail))
            }
        }.start()
    }

    /**
     * Same flow as toggleOa, with these differences: no connection is error code 1000, and no
     * mission is code 0. It sends a terrain-enable parameter, updates isTerrainEnable, and has no
     * speed cap on success.
     */
    private fun toggleTerrain() {
        Tasks.singleTask {
            val session = ServiceRegistry.sessionManager
            val connection = session.session
            if (connection == null || !connection.isConnected) {
                throw XAException(1000, StringResProvider.getString(StringResources.operation_session_error))
            }

            this.terrainPending = true
            val c = mission ?: throw XAException(0, StringResProvider.getString(StringResources.operation_device_error))
            // Reads the same 0x02 bit the refresh uses. The parameter targets that function bit
            // and requests its inverse, so bit set sends enable 0 and bit clear sends enable 1.
            val enable = (c.senseStatus.bytesWritten.toInt() and 0x02) == 0x02
            val param = TpsTerrainEnableParam().apply {
                this.functions = 0x02L
                this.enable = if (enable) { 0L } else { 1L }
            }

            val msg = IotCommands.send("TPS",Commands.tps.setTerrainEnabled(param))
            val r = connection.request(CommandRequest(msg))
                    .timeout(c.operationTimeout)
                    .execute()

            if (!r.isSuccess) {
                throw XAException(1001, StringResProvider.getString(StringResources.operation_set_fail))
            }
            val ret = r.data as TpsSetTerrainResult?
            when (ret?.status) {
                1 -> {}
                else ->
                    throw XAException(1002, StringResProvider.getString(StringResources.operation_set_fail)+"(${ret?.status})")
            }
            c.session?.context?.let {
                val marker = it.marker as MissionOptions
                marker.isTerrainEnable = (!enable)
            }
            // The session manager is returned only to finish the task; the success action does not
            // read it.
            session
        }.setSuccessAction {
            if (!isAdded) return@setSuccessAction

            terrainPending = false

            kit.logMessage(StringResProvider.getString(StringResources.operation_set_success))
            kit.showLongToast(StringResProvider.getString(StringResources.operation_set_success))
            requireContext().sendBroadcast(Intent("com.xa.operation.mission.update.option"))
        }.setErrorAction { val it = this
            if (!isAdded) return@setErrorAction

            terrainPending = false
            if (it is XAException) {
                val msg = "${it.message}(${it.code})"
                kit.logMessage(StringResProvider.getString(StringResources.operation_set_fail))
                kit.showShortToast(msg)
            } else if (it is CommandTimeoutException) {
                kit.logMessage(StringResProvider.getString(StringResources.operation_set_timeout))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_set_timeout))
            } else {
                kit.logMessage(StringResProvider.getString(StringResources.operation_set_fail))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_set_fail))
            }
        }.start()
    }

    /**
     * Each click starts a new toggle task directly; the pending flag only holds off the refresh.
     */
    private fun onOaClick(it: View) {
        toggleOa()
    }

    private fun onTerrainEnableClick(it: View) {
        toggleTerrain()
    }

    /**
     * Lets the user pick terrain mode 0–3 from a sheet. The choice is stored only in the marker
     * and announced by broadcast; no device command is sent. It exits early when the current
     * mission has no MissionOptions marker.
     */
    private fun onTerrainModeClick(marker: MissionOptions?,it: View) {
        val option = (mission?.session?.context?.marker as? MissionOptions)?:return
        val sheet = ListSheet()
        sheet.setTitle(StringResProvider.getString(StringResources.operation_terrain_set))
        val list = ArrayList<ListSheet.ListItem>()
        list.add(ListSheet.ListItem(StringResProvider.getString(StringResources.operation_close_all), 0))
        list.add(ListSheet.ListItem(StringResProvider.getString(StringResources.operation_open_all), 1))
        list.add(ListSheet.ListItem(StringResProvider.getString(StringResources.operation_terrain_entry_gohome_open), 2))
        list.add(ListSheet.ListItem(StringResProvider.getString(StringResources.operation_terrain_work_open), 3))
        sheet.setItems(list)

        when (marker?.terrainMode) {
            0 -> sheet.setSelectedPosition(0)
            1 -> sheet.setSelectedPosition(1)
            2 -> sheet.setSelectedPosition(2)
            3 -> sheet.setSelectedPosition(3)
        }

        sheet.setItemCallback {
            // An item payload that is not an Int falls back to mode 3.
            option.terrainMode = it.any as? Int ?: 3
            requireView().findViewById<AppCompatTextView>(R.id.operation_mission_advance_terrain_mode).text =
                it.title
            requireContext().sendBroadcast(Intent("com.xa.operation.mission.update.option"))
        }
        sheet.show(childFragmentManager)
    }

    /**
     * Throttled so rapid taps invoke the route selection callback only once.
     */
    private fun onRouteRangeClick(it: View) {
        ViewClickThrottle(it).throttleClick {
             selectPathAction?.invoke()
        }
    }

    /**
     * Checks run in order. Rearrange being on blocks 3D and forces it off. An already checked 3D
     * switch is simply turned off. Otherwise the parameter check dialog must be confirmed, and
     * mission3dRoute then turns 3D on only if the map loads.
     */
    private fun onMission3dClick(view: View) {
        if (FeatureFlags.isRouteRearrange){
            kit.showShortToast(StringResProvider.getString(StringResources.operation_please_close_route_rearrange))
            setMission3dOption(false)
            return
        }
        if (requireView().findViewById<Switch>(R.id.sc_mission_3d_option).isChecked) {
            setMission3dOption(false)
            return
        }

        val dialog = MissionParamCheckDialog()
        dialog.setMission(mission)
        dialog.setOnOk {
            mission3dRoute()
        }
        dialog.show(childFragmentManager)
    }

    /**
     * Returns null when the mission, its session, the session context or a MissionOptions marker
     * is missing.
     */
    private fun getRouteOption(): MissionOptions?{
        val c = mission?:return null
        return c.session?.context?.marker as? MissionOptions
    }
}
