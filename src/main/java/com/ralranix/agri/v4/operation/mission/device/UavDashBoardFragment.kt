/*
 * Shows a live status dashboard for one Uav, which is set through setUav. The name, mission state,
 * online icon, gateway, RTK, battery, speed, height and container views are rewritten from that
 * Uav once when the view is created, and again on every StartupTimer event posted on the event bus
 * while the fragment is resumed. In onCreate the host activity supplies the MissionListener and
 * MapContainer, if it implements them. The icon opens a device info dialog on tap and starts a
 * drag on long press. A long press on the name sends a test-mode command over the current session
 * in a background task. The FPV button flips a local flag after a short debounce and reports it to
 * the listener.
 */
package com.ralranix.agri.v4.operation.mission.device

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.device.model.Uav
import app.network.info.NetworkInfo2.INSTANCE as NetworkInfo2
import app.uav.device.state.UavStatusFormatter.INSTANCE as UavStatusFormatter
import app.telemetry.vehicle.RcChannels
import mission.listener.MissionListener
import app.mission.api.MissionSource
import app.operation.geometry.StringResProvider
import app.drag.DeviceDragHelper
import app.ui.ViewClickThrottle
import app.timer.StartupTimer
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.basecompat.config.FeatureToggle
import app.core.EventBusHelper.instance as EventBusHelper
import app.map.api.MapContainer
import app.task.Tasks as TaskRunner
import com.ralranix.agri.v4.operation.device.uav.infos.DeviceInfoDialog
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.session.protocol.f8.model.F8TestModeResult
import com.ralranix.support.basecompat.app.BaseFragment
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UavDashBoardFragment : BaseFragment() {
    /**
     * Holds the most recently scheduled FPV toggle so a newer click can cancel it.
     */
    private var pendingFpvToggle: Runnable? = null
    private var listener: MissionListener? = null

    private var uav: Uav? = null
    private var missionHelper: MapContainer? = null
    /**
     * Kept only in this fragment and not read from the Uav, so it starts false for every new
     * fragment.
     */
    private var fpvEnabled = false

    fun setUav(uav: Uav?) {
        this.uav = uav
    }

    fun onFpvButtonClick(view: View) {
        // The Uav is captured here, so the delayed toggle acts on the Uav present at click time,
        // even if setUav changes it within the delay.
        val uav = this.uav ?: return
        
        // 取消之前的延迟任务
        pendingFpvToggle?.let {
            // Debounce: clicks at 0 ms and 200 ms leave only the second task, which runs at 500 ms
            // and gives one flip, not two.
            AppKit.handler.removeCallbacks(it)
        }
        
        // 创建新的延迟任务
        val task = Runnable {
            toggleFpv(uav)
        }
        pendingFpvToggle = task
        
        // 延迟300ms执行
        AppKit.handler.postDelayed(task, 300)
    }

    private fun toggleFpv(uav: Uav) {
        // Each run inverts the flag: false becomes true and is reported, and the next run reports
        // false.
        fpvEnabled = !fpvEnabled
        listener?.onStateChanged(uav, fpvEnabled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        missionHelper = (activity as? MissionSource)?.marker
        // Null when the activity does not implement MissionListener; toggleFpv then only flips the
        // flag.
        listener = activity as? MissionListener
        setContentView(R.layout.operation_fragment_uav_dash_board)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register call in onResume, so no bus updates arrive while the fragment is
        // paused.
        EventBusHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        // Without a Uav nothing is drawn, and the views keep whatever the layout or the previous
        // update set.
        val uav = this.uav ?: return

        // Device name and status
        requireView().findViewById<TextView>(R.id.tv_device_control_device_name).text = uav.name
        // Combines two formatter texts as "missionState(flightMode)".
        requireView().findViewById<TextView>(R.id.tv_device_control_device_mission_state).text =
            UavStatusFormatter.getMissionStateText(uav) + "(" + UavStatusFormatter.getFlightModeText(uav) + ")"

        if (uav.isOnline) {
            // Device icon
            val onlineIconRes = DeviceResHelper.iconRes(uav.model)
            // A result of zero or less means there is no icon for this model, so the current image
            // is left unchanged.
            if (onlineIconRes > 0) {
                requireView().findViewById<ImageButton>(R.id.btn_uav_icon).setImageResource(onlineIconRes)
            }
            requireView().findViewById<TextView>(R.id.tv_device_control_device_name)
                .setTextColor(getUiHelper().getColor(R.color.operation_black))
        } else {
            // Device icon
            val offlineIconRes = DeviceResHelper.disabledIconRes(uav.model)
            // Same rule as the online branch, but it uses the disabled icon set and the offline
            // text color.
            if (offlineIconRes > 0) {
                requireView().findViewById<ImageButton>(R.id.btn_uav_icon).setImageResource(offlineIconRes)
            }
            requireView().findViewById<TextView>(R.id.tv_device_control_device_name)
                .setTextColor(getUiHelper().getColor(R.color.operation_text_offline))
        }

        // Gateway signal strength
        val gatewayIconRes = UavStatusFormatter.getSignalIconRes(uav)
        requireView().findViewById<android.widget.ImageView>(R.id.iv_uav_dash_board_gateway).setImageResource(gatewayIconRes)
        
        // Signal type
        val rcChannels: RcChannels = uav.gatewayStatus
        // The network type name is derived from channels 1, 2 and 4 of the gateway status; channel
        // 3 is not passed.
        val networkName = NetworkInfo2.networkTypeName(rcChannels.channel1, rcChannels.channel2, rcChannels.channel4)
        requireView().findViewById<TextView>(R.id.tv_uav_dash_board_gateway).text = networkName

        // RTK status
        val rtkIconRes = UavStatusFormatter.getRtkIconRes(uav)
        requireView().findViewById<android.widget.ImageView>(R.id.iv_uav_dash_board_rtk).setImageResource(rtkIconRes)
        requireView().findViewById<TextView>(R.id.tv_uav_dash_board_rtk).text = UavStatusFormatter.getRtkStatusText(uav)

        // Battery
        val batteryIconRes = UavStatusFormatter.getBatteryIconRes(uav)
        requireView().findViewById<android.widget.ImageView>(R.id.iv_uav_dash_board_battery).setImageResource(batteryIconRes)
        requireView().findViewById<TextView>(R.id.tv_uav_dash_board_battery).text = UavStatusFormatter.getBatteryText(uav)

        // Speed
        val speedIconRes = UavStatusFormatter.getSpeedIconRes(uav)
        requireView().findViewById<android.widget.ImageView>(R.id.iv_uav_dash_board_speed).setImageResource(speedIconRes)
        requireView().findViewById<TextView>(R.id.tv_uav_dash_board_speed).text = UavStatusFormatter.getSpeedText(uav)
        
        // Height
        val heightIconRes = UavStatusFormatter.getHeightIconRes(uav)
        requireView().findViewById<android.widget.ImageView>(R.id.iv_uav_dash_board_height).setImageResource(heightIconRes)
        requireView().findViewById<TextView>(R.id.tv_uav_dash_board_height).text = UavStatusFormatter.getHeightText(uav)

        // Container
        val sprayStatus = uav.sprayStatus
        // Index 1 uses the spray container visuals and 2 the spread container; any other value
        // shows the disabled spray icon and an empty value.
        when (sprayStatus.activeIndex) {
            1 -> {
                // Either clear flag is enough to grey the icon; only when both are set does the
                // normal spray icon show.
                val pumpIconRes = if (sprayStatus.isFlag65536Clear || sprayStatus.isFlag1Clear) {
                    R.drawable.operation_ic_spray_container_disable
                } else {
                    R.drawable.operation_ic_spray_container
                }
                requireView().findViewById<android.widget.ImageView>(R.id.iv_uav_dash_board_container).setImageResource(pumpIconRes)
                requireView().findViewById<TextView>(R.id.tv_uav_dash_board_container_value).text = UavStatusFormatter.getSprayVolumeText(uav)
            }
            2 -> {
                // Same rule as the spray branch, but it tests flag 8 instead of flag 65536.
                val spreadIconRes = if (sprayStatus.isFlag8Clear || sprayStatus.isFlag1Clear) {
                    R.drawable.operation_ic_spread_container_disable
                } else {
                    R.drawable.operation_ic_spread_container
                }
                requireView().findViewById<android.widget.ImageView>(R.id.iv_uav_dash_board_container).setImageResource(spreadIconRes)
                // The raw value is shown with a percent sign, for example 40 becomes "40%".
                requireView().findViewById<TextView>(R.id.tv_uav_dash_board_container_value)
                    .text = "${sprayStatus.startedAt}%"
            }
            else -> {
                requireView().findViewById<android.widget.ImageView>(R.id.iv_uav_dash_board_container)
                    .setImageResource(R.drawable.operation_ic_spray_container_disable)
                requireView().findViewById<TextView>(R.id.tv_uav_dash_board_container_value).text = ""
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Mission state and more button are only shown when the feature toggle is on
        requireView().findViewById<View>(R.id.tv_device_control_device_mission_state)
            .visibility = if (FeatureToggle.enabled) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.btn_uav_dash_board_more)
            .visibility = if (FeatureToggle.enabled) View.VISIBLE else View.GONE

        // Setup icon click listener (点击显示详细信息)
        requireView().findViewById<ImageButton>(R.id.btn_uav_icon).setOnClickListener {
            onIconClick(it)
        }
        
        // Setup icon drag listener (长按拖动)
        requireView().findViewById<ImageButton>(R.id.btn_uav_icon).setOnLongClickListener {
            // The result decides whether the long press is consumed; when it is false the system
            // treats the long press as unhandled.
            onIconLongClick(it)
        }
        
        // Setup device name long click listener to enter test mode
        requireView().findViewById<TextView>(R.id.tv_device_control_device_name).setOnLongClickListener {
            onNameLongClick(it)
        }

        // More button click listener
        requireView().findViewById<ImageButton>(R.id.btn_uav_dash_board_more).setOnClickListener {
            onMoreClick(it)
        }

        // FPV button click listener
        requireView().findViewById<ImageButton>(R.id.btn_uav_dash_board_fpv).setOnClickListener {
            onFpvButtonClick(it)
        }

        // Initial UI update
        onUIChange(StartupTimer())
    }

    /**
     * 点击图标，直接打开 DeviceInfoDialog 显示详细信息
     */
    fun onIconClick(view: View) {
        val uav = uav ?: return
        // Throttled so that rapid taps do not stack several info dialogs.
        ViewClickThrottle(view).throttleClick {
            // 直接显示设备信息对话框
            val dialog = DeviceInfoDialog()
            dialog.uav = uav
            dialog.show(childFragmentManager)
        }
    }

    /**
     * 长按图标，拖动设备
     */
    fun onIconLongClick(view: View): Boolean {
        val uav = uav ?: return false
        // Dragging is allowed only when the Uav has no session; otherwise false is returned and
        // the press is not consumed.
        if (!uav.hasSession) {
            DeviceDragHelper.startDeviceDrag(view, uav)
            return true
        }
        return false
    }

    /**
     * 长按设备名称，打开测试模式
     */
    fun onNameLongClick(view: View): Boolean {
        if (FeatureToggle.enabled) {
            setTestMode(uav)
        }
        // Always false, even when a test-mode request was started.
        return false
    }

    fun onMoreClick(view: View) {
        UavControlBoardSheet().apply {
            // The current Uav is passed on as it is and may be null.
            uav = this@UavDashBoardFragment.uav
        }.show(parentFragmentManager)
    }

    private fun setTestMode(uav: Uav?) {
        // The block runs as a TaskRunner task; any exception thrown in it goes to the error action
        // instead of the success action.
        TaskRunner.createTask {
            // A null Uav fails at once with code 0 and the device error text, before any session
            // is touched.
            uav ?: throw XAException(0, StringResProvider.getString(R.string.operation_device_error))
            val session = ServiceRegistry.sessionManager.session
            // A session that is missing or not connected fails with code 0 before a packet is
            // built.
            if (session == null || !session.isConnected) {
                throw XAException(0, StringResProvider.getString(R.string.operation_session_error))
            }

            val testMode = Commands.f8.getTestMode(1)
            // A test-mode request with argument 1 is wrapped for "ROUTER", then sent to the Uav's
            // license address, and the call waits for the reply.
            val packet = IotCommands.send("ROUTER", testMode)

            val address = uav.license
            val result = session.request(CommandRequest(packet)).to(address).waitResponse(true).execute()
            // A failed request passes its own result code on in the exception.
            if (!result.isSuccess) {
                throw XAException(result.code, StringResProvider.getString(R.string.operation_open_test_mode_fail))
            } else {
                val r = result.data as F8TestModeResult?
                if (r == null || r.flags != 1) {
                    throw XAException(500, StringResProvider.getString(R.string.operation_open_test_mode_fail))
                }
            }
        }.setSuccessAction { val it = this
            // The task can finish after the fragment is detached, so toasts are skipped when it is
            // no longer added.
            if (!isAdded) {
                return@setSuccessAction
            }
            // The toggle is checked again here, because it may have changed while the request was
            // running.
            if (!FeatureToggle.enabled) return@setSuccessAction
            kit.showLongToast(StringResProvider.getString(R.string.operation_open_test_mode))
            kit.logMessage(StringResProvider.getString(R.string.operation_open_test_mode))
        }.setErrorAction { val it = this
            if (!isAdded) {
                return@setErrorAction
            }
            if (!FeatureToggle.enabled) return@setErrorAction
            // XAException failures show their message and code, for example "text(500)"; other
            // errors show only the generic failure text.
            if (it is XAException) {
                kit.showLongToast("${it.message}(${it.code})")
                kit.logMessage(StringResProvider.getString(R.string.operation_open_test_mode_fail))
            } else {
                kit.showLongToast(StringResProvider.getString(R.string.operation_open_test_mode_fail))
                kit.logMessage(StringResProvider.getString(R.string.operation_open_test_mode_fail))
            }
        }.start()
    }
}
