/*
 * Shows the home panel for one UAV: its name, online state, update banner, shared mark, four
 * status tiles (RTK, battery, gateway, executor) and two launch buttons. onUIChange redraws the
 * whole panel. It runs once in onResume and again on each StartupTimer event posted on the event
 * bus while the fragment is resumed. setUavV4 only stores the device, so a change appears at the
 * next redraw. Tile taps open DeviceInfoDialog on a fixed page. The two launch buttons run a chain
 * of update, traffic and mount checks, and any check can stop the launch with a dialog before an
 * activity starts.
 */
package com.ralranix.agri.v4.operation.device

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.ralranix.agri.operation.R
import app.flag.FeatureFlags
import app.timer.StartupTimer
import app.config.TrafficPurchaseHelper.INSTANCE as TrafficPurchaseHelper
import app.config.UserSession.INSTANCE as UserSession
import com.ralranix.agri.v4.operation.device.uav.infos.DeviceInfoDialog
import com.ralranix.agri.v4.operation.device.update.DeviceUpdateManager
import com.ralranix.agri.v4.operation.mission.OperationActivity
import app.device.model.Uav
import app.network.info.NetworkInfo2.INSTANCE as NetworkInfo2
import app.uav.device.state.UavStatusFormatter.INSTANCE as UavStatusFormatter
import com.ralranix.agri.v4.operation.view.OperationIconTextView
import com.ralranix.support.basecompat.app.BaseFragment
import app.core.EventBusHelper.instance as EventBusHelper
import app.basecompat.dialog.DialogFactory2

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OperationUavHomeFragment : BaseFragment() {
    /**
     * The device on screen, or null when none is bound. Outside code can change it only through
     * setUavV4, and every handler copies it into a local before use.
     */
    var uav: Uav? = null
        private set

    /**
     * Stores the device without touching any view. The panel shows it at the next onUIChange,
     * which comes on resume or with the next StartupTimer event.
     */
    fun setUavV4(uav: Uav?) {
        this.uav = uav
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_operation_uav_home)
    }

    override fun onPause() {
        // Unregistering before super.onPause means no StartupTimer event reaches onUIChange while
        // the fragment is paused or stopped. onResume registers it again.
        EventBusHelper.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Redraws once from the current uav before registering, so the panel is up to date even if
        // no event arrives soon. The StartupTimer passed here is only a trigger: onUIChange never
        // reads its content.
        onUIChange(StartupTimer())
        EventBusHelper.register(this)
    }

    /**
     * Rebuilds every widget from a snapshot of uav in one of three states: online device, offline
     * device, or no device. It runs on the main thread because it writes to views. The isAdded
     * check skips calls that arrive while the fragment is detached. Views keep their last state
     * between redraws, so each branch sets enabled state, icons and text again rather than relying
     * on earlier values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(startupTimer: StartupTimer) {
        if (isAdded) {
            // The local copy allows a smart cast from the nullable var property, and every widget
            // below is drawn from that one reference.
            val uavCopy = uav
            if (uavCopy != null) {
                requireView().findViewById<TextView>(R.id.tv_uav_home_device_name).text = uavCopy.name
                // The checkbox mirrors isOnline. Its text is set later in each branch, while the
                // name text set above serves both the online and offline branches.
                requireView().findViewById<CheckBox>(R.id.tv_uav_home_device_online).isChecked = uavCopy.isOnline
                if (uavCopy.isOnline) {
                    // The update banner shows only for an online device that DeviceUpdateManager
                    // reports as needing an update. The offline and unbound paths always hide it.
                    requireView().findViewById<View>(R.id.vg_operation_uav_update_info).visibility =
                        if (DeviceUpdateManager.isUpdateRequired(uavCopy.id)) View.VISIBLE else View.GONE
                    requireView().findViewById<CheckBox>(R.id.tv_uav_home_device_online)
                        .text = getString(R.string.operation_dev_online)
                    // Enabling these undoes the disabled state left by onViewCreated or by an
                    // earlier offline redraw.
                    requireView().findViewById<TextView>(R.id.tv_uav_home_device_name).isEnabled = true
                    requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_operation).isEnabled = true
                    requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_air_survey).isEnabled = true
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_rtk).isEnabled = true
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_battery).isEnabled = true
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_gateway).isEnabled = true
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor).isEnabled = true
                    // A FLYMAPPER entry in alertQueue makes air survey the primary button: it gets
                    // the filled go_fly background with white text, the operation button gets the
                    // white style, and the executor tile shows the fly mapper icon with the
                    // connected text instead of spray data. Without that entry the two button
                    // styles swap, and the executor shows spray or spread data.
                    if (uavCopy.alertQueue.contains("FLYMAPPER")) {
                        requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_air_survey)
                            .setBackgroundResource(R.drawable.operation_selector_button_go_fly)
                        requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_air_survey)
                            .setTextColor(uiHelper.getColor(R.drawable.operation_selector_text_white))
                        requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_operation)
                            .setBackgroundResource(R.drawable.operation_selector_button_go_fly_white)
                        requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_operation)
                            .setTextColor(uiHelper.getColor(R.drawable.operation_selector_text))
                        requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor)
                            .setIcon(R.drawable.operation_ic_fly_mapper_big)
                        requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor)
                            .text = getString(R.string.operation_dev_conn)
                    } else {
                        requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_air_survey)
                            .setBackgroundResource(R.drawable.operation_selector_button_go_fly_white)
                        requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_air_survey)
                            .setTextColor(uiHelper.getColor(R.drawable.operation_selector_text))
                        requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_operation)
                            .setBackgroundResource(R.drawable.operation_selector_button_go_fly)
                        requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_operation)
                            .setTextColor(uiHelper.getColor(R.drawable.operation_selector_text_white))
                        val sprayStatus = uavCopy.sprayStatus
                        // activeIndex picks what the executor icon shows. 1 draws the spray
                        // container with the volume text. 2 draws the spread container with
                        // the container residual as a percentage, e.g. 35 becomes "35%". Any other value
                        // shows the disabled spread icon with empty text.
                        when (sprayStatus.activeIndex) {
                            1 -> {
                                // The spray icon is drawn active only when isFlag65536Clear and
                                // isFlag1Clear are both false. If either is true, the disabled
                                // variant is shown, while the volume text still comes from
                                // UavStatusFormatter.
                                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor)
                                    .setIcon(
                                        if (!sprayStatus.isFlag65536Clear && !sprayStatus.isFlag1Clear) {
                                            R.drawable.operation_ic_spray_container_big
                                        } else {
                                            R.drawable.operation_ic_spray_container_big_disable
                                        }
                                    )
                                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor)
                                    .text = UavStatusFormatter.getSprayVolumeText(uavCopy)
                            }
                            2 -> {
                                // Same rule for the spread container, using isFlag8Clear in place
                                // of isFlag65536Clear. For example, isFlag8Clear false and
                                // isFlag1Clear true gives the disabled spread icon.
                                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor)
                                    .setIcon(
                                        if (!sprayStatus.isFlag8Clear && !sprayStatus.isFlag1Clear) {
                                            R.drawable.operation_ic_spread_container_big
                                        } else {
                                            R.drawable.operation_ic_spread_container_big_disable
                                        }
                                    )
                                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor)
                                    .text = "${sprayStatus.startedAt}%"
                            }
                            else -> {
                                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor)
                                    .setIcon(R.drawable.operation_ic_spread_container_big_disable)
                                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor).text = ""
                            }
                        }
                    }
                    // The gateway, RTK and battery tiles are filled the same way whether or not
                    // FLYMAPPER is present. NetworkInfo2 builds the gateway label from channel1,
                    // channel2 and channel4 of the gateway status.
                    val netInfo = uavCopy.gatewayStatus
                    val networkName = NetworkInfo2.networkTypeName(netInfo.channel1, netInfo.channel2, netInfo.channel4)
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_gateway)
                        .setIcon(UavStatusFormatter.getSignalBigIconRes(uavCopy))
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_gateway).text = networkName
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_rtk)
                        .setIcon(UavStatusFormatter.getRtkBigIconRes(uavCopy))
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_rtk).text =
                        UavStatusFormatter.getRtkStatusText(uavCopy)
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_battery)
                        .setIcon(UavStatusFormatter.getBatteryBigIconRes(uavCopy))
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_battery).text =
                        UavStatusFormatter.getBatteryText(uavCopy)
                } else {
                    // Offline device: the update banner is hidden. The name, both buttons and all
                    // four tiles are disabled, and each tile gets "--" with its disabled icon. The
                    // name text keeps the device name set before the branch.
                    requireView().findViewById<View>(R.id.vg_operation_uav_update_info).visibility = View.GONE
                    requireView().findViewById<CheckBox>(R.id.tv_uav_home_device_online)
                        .text = getString(R.string.operation_main_module_offline)
                    requireView().findViewById<TextView>(R.id.tv_uav_home_device_name).isEnabled = false
                    requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_operation).isEnabled = false
                    requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_air_survey).isEnabled = false
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_rtk).isEnabled = false
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_battery).isEnabled = false
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_gateway).isEnabled = false
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor).isEnabled = false
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_rtk)
                        .setIcon(R.drawable.operation_ic_rtk_disable_big)
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_rtk).text = "--"
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_battery)
                        .setIcon(R.drawable.operation_ic_battery_disable)
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_battery).text = "--"
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_gateway)
                        .setIcon(R.drawable.operation_ic_riss_disable)
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_gateway).text = "--"
                    requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor).text = "--"
                    // Whatever value activeIndex holds, the offline executor tile ends with the
                    // disabled spray container icon.
                    when (uavCopy.sprayStatus.activeIndex) {
                        1 -> {
                            requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor)
                                .setIcon(R.drawable.operation_ic_spray_container_big_disable)
                        }
                        2 -> {
                            requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor)
                                .setIcon(R.drawable.operation_ic_spray_container_big_disable)
                        }
                        else -> {
                            requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor)
                                .setIcon(R.drawable.operation_ic_spray_container_big_disable)
                        }
                    }
                }
                // The shared mark only shows for devices shared by another user
                requireView().findViewById<View>(R.id.tv_uav_home_device_is_shared).visibility =
                    if (!uavCopy.isShare || uavCopy.userGuid == UserSession.userGuid) View.GONE else View.VISIBLE
            } else {
                // No device bound: the name shows the disconnected string, the online box is
                // unchecked and reads offline, the banner and shared mark are hidden, and every
                // tile gets "--", a disabled icon and a disabled state.
                requireView().findViewById<View>(R.id.vg_operation_uav_update_info).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_uav_home_device_name).text = getString(R.string.operation_dev_disconn)
                requireView().findViewById<CheckBox>(R.id.tv_uav_home_device_online).isChecked = false
                requireView().findViewById<CheckBox>(R.id.tv_uav_home_device_online).text = getString(R.string.operation_main_module_offline)
                requireView().findViewById<View>(R.id.tv_uav_home_device_is_shared).visibility = View.GONE
                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_rtk).setIcon(R.drawable.operation_ic_rtk_disable_big)
                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_rtk).text = "--"
                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_battery).setIcon(R.drawable.operation_ic_battery_disable)
                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_battery).text = "--"
                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_gateway).setIcon(R.drawable.operation_ic_riss_disable)
                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_gateway).text = "--"
                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor).setIcon(R.drawable.operation_ic_spray_container_big_disable)
                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor).text = "--"
                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_rtk).isEnabled = false
                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_battery).isEnabled = false
                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_gateway).isEnabled = false
                requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor).isEnabled = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning false from this listener leaves each touch unconsumed by it, so the root view
        // does not claim touches through this listener.
        view.setOnTouchListener { view, motionEvent ->
            onTouchPassThrough(view, motionEvent)
        }
        // Color 0 is fully transparent in ARGB, so whatever lies behind the panel shows through.
        view.setBackgroundColor(0)
        // These placeholders last until the first onUIChange. onViewCreated runs before onResume,
        // so that redraw replaces them almost at once. Both launch buttons start disabled, and
        // only the online branch of onUIChange enables them.
        requireView().findViewById<TextView>(R.id.tv_uav_home_device_name).text = "--"
        requireView().findViewById<CheckBox>(R.id.tv_uav_home_device_online).isChecked = false
        requireView().findViewById<CheckBox>(R.id.tv_uav_home_device_online).text = "--"
        requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_operation).isEnabled = false
        requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_air_survey).isEnabled = false
        // Each tile and button hands its tap to a private handler below. Those handlers read uav
        // when tapped, not when the listener is set.
        requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_gateway).setOnClickListener { view ->
            onGatewayClick(view)
        }
        requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_rtk).setOnClickListener { view ->
            onRtkClick(view)
        }
        requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_battery).setOnClickListener { view ->
            onBatteryClick(view)
        }
        requireView().findViewById<OperationIconTextView>(R.id.itv_uav_device_home_executor).setOnClickListener { view ->
            onExecutorClick(view)
        }
        requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_air_survey).setOnClickListener { view ->
            onAirSurveyClick(view)
        }
        requireView().findViewById<LinearLayout>(R.id.vg_uav_device_home_device_detail).setOnClickListener { view ->
            onDeviceDetailClick(view)
        }
        requireView().findViewById<LinearLayout>(R.id.vg_operation_uav_update_info).setOnClickListener { view ->
            onUpdateInfoClick(view)
        }
        requireView().findViewById<Button>(R.id.btn_uav_home_go_fly_operation).setOnClickListener { view ->
            onGoFlyOperationClick(view)
        }
    }

    /**
     * Always returns false, which the touch listener passes back to Android as not consumed.
     */
    private fun onTouchPassThrough(view: View, motionEvent: MotionEvent): Boolean {
        return false
    }

    private fun onGatewayClick(view: View) {
        // No-op without a bound device. The gateway tile opens DeviceInfoDialog at page 5, RTK at
        // page 0, battery at page 1 and executor at page 2. Each dialog gets the same Uav object
        // and is shown in the parent fragment manager.
        val uavCopy = uav ?: return
        DeviceInfoDialog().also { dialog ->
            dialog.uav = uavCopy
            dialog.pageIndex = 5
        }.show(parentFragmentManager)
    }

    private fun onRtkClick(view: View) {
        val uavCopy = uav ?: return
        DeviceInfoDialog().also { dialog ->
            dialog.uav = uavCopy
            dialog.pageIndex = 0
        }.show(parentFragmentManager)
    }

    private fun onBatteryClick(view: View) {
        val uavCopy = uav ?: return
        DeviceInfoDialog().also { dialog ->
            dialog.uav = uavCopy
            dialog.pageIndex = 1
        }.show(parentFragmentManager)
    }

    private fun onExecutorClick(view: View) {
        val uavCopy = uav ?: return
        DeviceInfoDialog().also { dialog ->
            dialog.uav = uavCopy
            dialog.pageIndex = 2
        }.show(parentFragmentManager)
    }

    /**
     * The checks run in a fixed order, and the first one that fires shows a dialog and returns, so
     * the user must tap again once the issue is cleared. The order is: firmware update with the
     * controller not connected, then three trafficStatus checks unless a flag skips them, then the
     * mount check that decides between the air survey activity and the warning dialog.
     */
    private fun onAirSurveyClick(view: View) {
        val uavCopy = uav ?: return
        // Fires only when an update is available and the controller is not connected. Yes opens
        // the device update page with this id, sn and model. Both answers close the dialog, and
        // the launch does not happen on this tap.
        if (DeviceUpdateManager.isUpdateAvailable(uavCopy.id) && !uavCopy.isControllerConnected) {
            DialogFactory2.instance.createConfirmDialog(getString(R.string.operation_dev_fm_update))
                .setTitle(getString(R.string.operation_dev_fm_update1))
                .setNoText(getString(R.string.operation_dev_fm_update2))
                .setYesText(getString(R.string.operation_dev_fm_update3))
                .setIconResId(0)
                .setNoListener { dialog -> dialog.dismiss() }
                .setYesListener { dialog ->
                    TrafficPurchaseHelper.openDeviceUpdate(requireContext(), uavCopy.id, uavCopy.sn, uavCopy.model)
                    dialog.dismiss()
                }
                .show(parentFragmentManager)
            return
        } else if (FeatureFlags.operationIgnoreTraffic.value as Boolean || FeatureFlags.emulator.value as Boolean) {
            // keep going
        } else {
            // Reached only when neither operationIgnoreTraffic nor emulator is on. Either flag
            // skips all three traffic prompts and goes straight to the mount check.
            val trafficStatus = uavCopy.trafficStatus
            // A passed deadline blocks the launch. Yes opens the traffic purchase page for this id
            // and sn, No only dismisses, and the tap ends either way.
            if (trafficStatus.isDeadlinePassed()) {
                DialogFactory2.instance.createConfirmDialog(getString(R.string.operation_dev_data_update))
                    .setTitle(getString(R.string.operation_dev_data_update1))
                    .setNoText(getString(R.string.operation_dev_data_update2))
                    .setYesText(getString(R.string.operation_dev_data_update3))
                    .setIconResId(0)
                    .setNoListener { dialog -> dialog.dismiss() }
                    .setYesListener { dialog ->
                        TrafficPurchaseHelper.openTrafficBuy(requireContext(), uavCopy.id, uavCopy.sn)
                        dialog.dismiss()
                    }
                    .show(parentFragmentManager)
                return
            } else if (trafficStatus.isSizeBelow(300L) && !trafficStatus.isRecentlyUpdated()) {
                // This prompt needs isSizeBelow(300L) together with isRecentlyUpdated being false.
                // No both dismisses and calls markUpdated on the traffic status, which this
                // branch's condition reads through isRecentlyUpdated. Yes opens traffic purchase.
                DialogFactory2.instance.createConfirmDialog(getString(R.string.operation_dev_trans_update))
                    .setTitle(getString(R.string.operation_dev_trans_update1))
                    .setNoText(getString(R.string.operation_dev_trans_update2))
                    .setYesText(getString(R.string.operation_dev_trans_update3))
                    .setIconResId(0)
                    .setNoListener { dialog ->
                        dialog.dismiss()
                        uavCopy.trafficStatus.markUpdated()
                    }
                    .setYesListener { dialog ->
                        TrafficPurchaseHelper.openTrafficBuy(requireContext(), uavCopy.id, uavCopy.sn)
                        dialog.dismiss()
                    }
                    .show(parentFragmentManager)
                return
            } else if (trafficStatus.isSmallerThan20Kb()) {
                // The last traffic gate has no recently-updated condition, so it prompts on every
                // tap while isSmallerThan20Kb holds. No only dismisses here.
                DialogFactory2.instance.createConfirmDialog(getString(R.string.operation_dev_opt_update))
                    .setTitle(getString(R.string.operation_dev_opt_update1))
                    .setNoText(getString(R.string.operation_dev_opt_update2))
                    .setYesText(getString(R.string.operation_dev_opt_update3))
                    .setIconResId(0)
                    .setNoListener { dialog -> dialog.dismiss() }
                    .setYesListener { dialog ->
                        TrafficPurchaseHelper.openTrafficBuy(requireContext(), uavCopy.id, uavCopy.sn)
                        dialog.dismiss()
                    }
                    .show(parentFragmentManager)
                return
            }
        }
        // Air survey launches only when operationIgnoreMount is on or alertQueue holds FLYMAPPER.
        // Here the emulator flag does not bypass this check, unlike in onGoFlyOperationClick.
        if (FeatureFlags.operationIgnoreMount.value as Boolean || uavCopy.alertQueue.contains("FLYMAPPER")) {
            // The target activity is found by action name through resolveIntent. A null result
            // means nothing handles it, so a short toast is shown and nothing starts.
            val intent = TrafficPurchaseHelper.resolveIntent(requireContext(), "com.ralranix.v4.air.survey")
            if (intent == null) {
                kit.showShortToast("air not regist")
                return
            }
            intent.putExtra("deviceId", uavCopy.id)
            intent.putExtra("deviceSn", uavCopy.sn)
            intent.putExtra("deviceName", uavCopy.name)
            intent.putExtra("deviceModel", uavCopy.model)
            // Besides device identity, two missionStatus values are passed: startTime under the
            // key missionState and lastUpdate under missionEvent.
            intent.putExtra("missionState", uavCopy.missionStatus.startTime)
            intent.putExtra("missionEvent", uavCopy.missionStatus.lastUpdate)
            startActivity(intent)
        } else {
            // Without a mount, NoFlyMapperWarmDialog opens in the child fragment manager, while
            // the other dialogs here use the parent one. Its help action only shows a long toast
            // and closes, and ok just closes.
            NoFlyMapperWarmDialog().also { dialog ->
                dialog.helpAction = { warnDialog ->
                    kit.showLongToast(getString(R.string.operation_dev_future))
                    warnDialog.dismiss()
                }
                dialog.okAction = { warnDialog ->
                    warnDialog.dismiss()
                }
            }.show(childFragmentManager)
        }
    }

    private fun onDeviceDetailClick(view: View) {
        // Opens UavDetailDialog for the bound device in the parent fragment manager. Does nothing
        // when none is bound.
        val uavCopy = uav ?: return
        UavDetailDialog().also { dialog ->
            dialog.device = uavCopy
        }.show(parentFragmentManager)
    }

    private fun onUpdateInfoClick(view: View) {
        // Unlike the other handlers, this one does not return on a null uav: id, sn and model each
        // fall back to an empty string. Its banner is visible only for an online device that needs
        // an update, as set in onUIChange.
        TrafficPurchaseHelper.openDeviceUpdate(
            requireContext(),
            uav?.id ?: "",
            uav?.sn ?: "",
            uav?.model ?: ""
        )
    }

    /**
     * Same gate order as onAirSurveyClick, with three differences: the first prompt uses its own
     * fm1 strings, the middle traffic check uses isSmallerThan200Kb with its own message, and the
     * mount check is inverted, so this flight refuses to start when FLYMAPPER is present.
     */
    private fun onGoFlyOperationClick(view: View) {
        val uavCopy = uav ?: return
        if (DeviceUpdateManager.isUpdateAvailable(uavCopy.id) && !uavCopy.isControllerConnected) {
            DialogFactory2.instance.createConfirmDialog(getString(R.string.operation_dev_fm1_update))
                .setTitle(getString(R.string.operation_dev_fm1_update1))
                .setNoText(getString(R.string.operation_dev_fm1_update2))
                .setYesText(getString(R.string.operation_dev_fm1_update3))
                .setIconResId(0)
                .setNoListener { dialog -> dialog.dismiss() }
                .setYesListener { dialog ->
                    TrafficPurchaseHelper.openDeviceUpdate(requireContext(), uavCopy.id, uavCopy.sn, uavCopy.model)
                    dialog.dismiss()
                }
                .show(parentFragmentManager)
            return
        } else if (FeatureFlags.operationIgnoreTraffic.value as Boolean || FeatureFlags.emulator.value as Boolean) {
            // keep going
        } else {
            val trafficStatus = uavCopy.trafficStatus
            // The deadline gate matches the air survey flow, strings included: Yes opens traffic
            // purchase, No dismisses, and the tap ends.
            if (trafficStatus.isDeadlinePassed()) {
                DialogFactory2.instance.createConfirmDialog(getString(R.string.operation_dev_data_update))
                    .setTitle(getString(R.string.operation_dev_data_update1))
                    .setNoText(getString(R.string.operation_dev_data_update2))
                    .setYesText(getString(R.string.operation_dev_data_update3))
                    .setIconResId(0)
                    .setNoListener { dialog -> dialog.dismiss() }
                    .setYesListener { dialog ->
                        TrafficPurchaseHelper.openTrafficBuy(requireContext(), uavCopy.id, uavCopy.sn)
                        dialog.dismiss()
                    }
                    .show(parentFragmentManager)
                return
            } else if (trafficStatus.isSmallerThan200Kb() && !trafficStatus.isRecentlyUpdated()) {
                // As in the air survey flow, No calls markUpdated before the tap ends, and the
                // condition also requires isRecentlyUpdated to be false.
                DialogFactory2.instance.createConfirmDialog(getString(R.string.operation_dev_trans_update_0))
                    .setTitle(getString(R.string.operation_dev_trans_update1))
                    .setNoText(getString(R.string.operation_dev_trans_update2))
                    .setYesText(getString(R.string.operation_dev_trans_update3))
                    .setIconResId(0)
                    .setNoListener { dialog ->
                        dialog.dismiss()
                        uavCopy.trafficStatus.markUpdated()
                    }
                    .setYesListener { dialog ->
                        TrafficPurchaseHelper.openTrafficBuy(requireContext(), uavCopy.id, uavCopy.sn)
                        dialog.dismiss()
                    }
                    .show(parentFragmentManager)
                return
            } else if (trafficStatus.isSmallerThan20Kb()) {
                DialogFactory2.instance.createConfirmDialog(getString(R.string.operation_dev_opt_update))
                    .setTitle(getString(R.string.operation_dev_opt_update1))
                    .setNoText(getString(R.string.operation_dev_opt_update2))
                    .setYesText(getString(R.string.operation_dev_opt_update3))
                    .setIconResId(0)
                    .setNoListener { dialog -> dialog.dismiss() }
                    .setYesListener { dialog ->
                        TrafficPurchaseHelper.openTrafficBuy(requireContext(), uavCopy.id, uavCopy.sn)
                        dialog.dismiss()
                    }
                    .show(parentFragmentManager)
                return
            }
        }
        // Refuses when FLYMAPPER is in alertQueue and neither operationIgnoreMount nor emulator is
        // on. Example: FLYMAPPER present and both flags false shows the limit warning and returns.
        // The same device with either flag true falls through and starts OperationActivity.
        if (!(FeatureFlags.operationIgnoreMount.value as Boolean || FeatureFlags.emulator.value as Boolean) && uavCopy.alertQueue.contains("FLYMAPPER")) {
            DialogFactory2.instance.createWarningDialog(getString(R.string.operation_dev_fly_nomap))
                .withTitle(getString(R.string.operation_dev_fly_limit))
                .withOkText(getString(R.string.operation_dev_known))
                .withIconResId(0)
                .withCallback { dialog -> dialog.dismiss() }
                .show(parentFragmentManager)
            return
        }
        // Reached only after every gate passes. The intent is bare, with no device extras, so this
        // fragment gives OperationActivity no device id.
        startActivity(Intent(activity, OperationActivity::class.java))
    }
}
