/*
 * Drives a debug screen that starts and stops a flight-controller emulator on the active device,
 * placing the emulated aircraft at the map's current center and a chosen altitude. onViewCreated
 * reads the active device, seeds the altitude, builds the map overlay and wires the four buttons.
 * The start button and the altitude sheet's OK both lead to startFcEmulator, and the stop button
 * leads to stopFcEmulator. Each of those builds an F8 setEmulator command, wraps it for the
 * "ROUTER" channel, sends it through the session to the device's license endpoint on a background
 * task, then reports the boolean reply in a toast. The overlay is attached in onResume and
 * detached in onPause, so it must first be created in onViewCreated.
 */
package com.ralranix.agri.v4.operation.componats.debug

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import f.n.b.c.d.o.contracts.DeviceProfile
import app.device.model.Uav
import com.ralranix.agri.v4.operation.mission.Commands
import app.mission.api.MissionSource
import com.ralranix.agri.v4.operation.view.OperationIconTextView
import com.ralranix.agri.v4.operation.view.ValuePickerSheet
import app.util5.NumberFormatter
import app.geo.GeoPoint2
import app.map.api.MapContainer
import app.map.api.MapView2 as MapView
import app.map.api.overlay.Overlay2
import com.ralranix.core.map.impl.render.RenderOverlay
import app.task.Tasks
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import com.ralranix.session.protocol.f8.model.F8SetEmulatorParams
import com.ralranix.support.basecompat.app.BaseFragment

class FcEmulatorFragment : BaseFragment() {
    /**
     * Captured from the device manager in onViewCreated; every start and stop path checks it for
     * null and shows a toast instead of sending.
     */
    var selectedDevice: DeviceProfile? = null
    /**
     * Taken from the hosting activity only when that activity is a MissionSource; while it is
     * null, start and the sheet's OK send nothing and show no message.
     */
    var controller: MapContainer? = null
    var fcListener: Overlay2? = null
    /**
     * Sent as both the home and current height; it keeps 183.8 unless onViewCreated copies in a
     * nonzero heading value, and the picker's value callback overwrites it.
     */
    var altitude = 183.8
    private val configStore = ServiceRegistry.instance.sessionManager
    
    /**
     * The picker allows 0 to 2000 m in 0.1 m steps, shown with one decimal. The value callback
     * writes altitude directly, so a chosen number stays in the field even if the sheet is closed
     * without OK, and a later start uses it.
     */
    fun onAltitudeClick(view: View) {
        val device = selectedDevice
        if (device == null) {
            kit.showLongToast("未选择设备")
            return
        }

        val vsheet = ValuePickerSheet()
        vsheet.valueFormatter = object : ValuePickerSheet.ValueFormatter {
            override fun format(value: Double): String {
                return NumberFormatter.INSTANCE.formatOneDecimal(value)
            }
        }
        vsheet.setMax2(2000.0)
        vsheet.setMin2(0.0)
        vsheet.title = "设置海拔"
        vsheet.step = 0.1
        vsheet.unit = "m"
        vsheet.value = ((device as Uav).controllerStatus.heading * 10)
        vsheet.setShowCloseButton(true)
        vsheet.setShowOkButton(true)
        vsheet.setTitleColor(R.color.operation_text_title)
        vsheet.setValueCallback { value: Double ->
            this@FcEmulatorFragment.altitude = value //这里是设置FC高度
        }
        // Re-reads selectedDevice inside the map callback rather than reusing device, so it sends
        // for whatever device is selected when the map is ready.
        vsheet.setOkCallback {
            controller?.withMapView { map ->
                var center: GeoPoint2 = map.center
                val currentDevice: DeviceProfile? = selectedDevice
                if (currentDevice == null) {
                    kit.showLongToast("未选择设备")
                    return@withMapView
                }
                startFcEmulator(center, this@FcEmulatorFragment.altitude, currentDevice)
            }
        }
        vsheet.show(this.childFragmentManager)
    }

    /**
     * Uses the map center at click time as the emulated position.
     */
    fun onStartClick(view: View?) {
        controller?.withMapView { map ->
            val center: GeoPoint2 = map.center
            val device: DeviceProfile? = selectedDevice
            if (device == null) {
                kit.showLongToast("未选择设备")
                return@withMapView
            }
            startFcEmulator(center, this@FcEmulatorFragment.altitude, device)
        }
    }

    /**
     * Stop needs no map, so it still sends when controller is null.
     */
    fun onStopClick(view: View?) {
        val device: DeviceProfile? = selectedDevice
        if (device == null) {
            kit.showLongToast("未选择设备")
            return
        }
        stopFcEmulator(device)
    }

    /**
     * Popping the parent's back stack removes this fragment, so onPause runs and detaches the
     * overlay.
     */
    fun onCloseClick(view: View?) {
        parentFragmentManager.popBackStack()
    }

    /**
     * Runs the send as a Tasks background job whose result is true only when the reply data is
     * true. A missing session makes the job return false, which the success action reports as a
     * failure.
     */
    private fun startFcEmulator(center: GeoPoint2, altitude: Double, device: DeviceProfile) {
        Tasks.create<Boolean> connection@{
                val connection = configStore.session ?: return@connection false
                val license = device.getLicense()
               
                // 准备 Emulator 参数
                // setEmulator(0, null) 停止仿真
                val dataSet = F8SetEmulatorParams.DataSet().apply {
                    // 基础配置
                    this.useGPSState = 6
                    
                    // 位置数据 (使用传入的经纬度和高度)
                    // 经纬度 * 10^7，高度 * 1000
                    val lo = (center.longitude * 1E7).toInt()
                    // toInt truncates toward zero. For example, latitude 31.2345678 becomes
                    // 312345678 and longitude 121.4567891 becomes 1214567891, both within Int
                    // range because 180 × 1E7 is below 2147483647. An altitude of 183.8 becomes
                    // 183800.
                    val la = (center.latitude * 1E7).toInt()
                    val al = (altitude * 1000).toInt()
                    
                    // Home and current position are set to the same point, so the emulator starts
                    // at its own home.
                    this.loHome = lo
                    this.laHome = la
                    this.alHome = al
                    this.lo = lo
                    this.la = la
                    this.al = al
                    
                    // 基础默认值
                    this.latency = 0
                    this.velocityLatency = 0
                    this.gpsHeadFlag = 1
                    this.rawNSV = 20
                    this.gpsHeadAccuracy = 1
                    this.positioningAccuracy = 1
                    this.velocityAccuracy = 1
                    this.status = 0
                    this.diffAge = 1
                    this.nsv = 20
                    this.fixMode = 6
                    this.xTemp = 55
                    this.yTemp = 55
                    this.zTemp = 55
                    this.useGPSState = 6
                    this.conrolHeadErr = 0
                    this.useFlowState = 0
                    this.baroCorrectState = 1
                    this.headErrBadFlag = 0
                    this.magState = 3
                    this.gyroTestState = 1
                    this.accelTestState = 1
                    this.rtkHeightErr = 0
                    this.rtkPositionErr = 0
                    this.useEstimateHeadingState = 0
                    
                    this.xGyro = 0
                    this.yGyro = 0
                    this.zGyro = 0
                    this.xAccel = 0
                    this.yAccel = 0
                    this.zAccel = 0
                    this.rollAngle = 1
                    this.pitchAngle = -1
                    this.yawAngle = 1
                    this.rollRate = 0
                    this.pitchRate = 0
                    this.yawRate = 0
                    this.xPosition = 1
                    this.yPosition = -1
                    this.zPosition = 1
                    this.xEerthAccel = 0
                    this.yEerthAccel = 0
                    this.zEerthAccel = 0
                    this.xv = 0
                    this.yv = 0
                    this.zv = 0
                    this.xInsv = 0
                    this.yInsv = 0
                    this.zInsv = 0
                    this.baroV = 0
                    this.baroPosition = 0
                    
                    // 其他默认值
                    this.itow = 0L
                    this.week = 1975L
                    
                    this.xGpsV = 0
                    this.yGpsV = 0
                    this.zGpsV = 0
                    this.gpsHead = 0
                    
                    // GPS 重启标志
                    this.restart = 1
                    this.mode = 2
                }

                // 构建命令
                var params = F8SetEmulatorParams(1, dataSet)
                params.dataSet = dataSet
                val command = Commands.f8.setEmulator(params)
                
                // 使用 ROUTER 通道发送
                val iotCommand = IotCommands.send("ROUTER", command)

                val request = CommandRequest(iotCommand)
                // Null reply data counts as false; a non-Boolean value would make the cast throw,
                // sending control to the error action instead.
                val result = connection!!.request(request)
                    .withEndpoint(license)
                    .withTimeout(1000)
                    .execute()

                (result.data as Boolean?) ?: false
            }
            .setSuccessAction {
                // Only an exact true counts as started; false shows the failure toast and leaves
                // the map and label untouched.
                if (this@setSuccessAction != true) {
                    kit.showLongToast("Failed to start FC Emulator")
                    return@setSuccessAction
                }
                kit.showLongToast("FC Emulator Started")
                controller?.invalidate()
                // view can be null if the fragment's view is gone when the task finishes; the
                // label update is then skipped, but the map is still redrawn.
                val tv = view?.findViewById<TextView>(R.id.tv_uav_altitude)
                tv?.text = NumberFormatter.INSTANCE.formatOneDecimal(altitude) + " m"
            }
            .setErrorAction { val e = this@setErrorAction
 kit.showLongToast("Failed to start FC Emulator, " + e.message) }
            .start()
    }

    /**
     * Follows the same send path as start, but chains the session with ?., so a null session
     * yields a null result, then false, and shows the stop failure toast.
     */
    private fun stopFcEmulator(device: DeviceProfile) {
        Tasks.create<Boolean> {
            val connection = configStore.session
            val license = device.getLicense()
         // Carries no data set, so no position or altitude is sent.
         val p =  F8SetEmulatorParams(0, null)
            val command = Commands.f8.setEmulator(p)
            
            // 使用 ROUTER 通道发送
            val iotCommand = IotCommands.send("ROUTER", command)

            val result = connection
                ?.request(CommandRequest(iotCommand))
                ?.withEndpoint(license)
                ?.withTimeout(1000)
                ?.execute()

            (result?.data as Boolean?) ?: false
        }
            .setSuccessAction {
                if (this@setSuccessAction != true) {
                    kit.showLongToast("Failed to stop FC Emulator")
                    return@setSuccessAction
                }
                kit.showLongToast("FC Emulator Stopped")
                // Redraws the map on a confirmed stop; the altitude label is left unchanged.
                controller?.invalidate()
            }
            .setErrorAction { val e = this@setErrorAction
 kit.showLongToast("Failed to stop FC Emulator, " + e.message) }
            .start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_emulator_fc)
    }

    /**
     * If no map was available when the view was created, fcListener stays null and nothing is
     * removed.
     */
    override fun onPause() {
        super.onPause()
        controller?.withMapView { map: MapView? ->
            val overlay = fcListener
            if (overlay != null) {
                map?.getOverlayManager()?.removeOverlay(overlay)
            }
        }
    }

    /**
     * Reattaches the same overlay object; on first display this is where it is first added,
     * because onResume follows onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        controller?.withMapView { map: MapView? ->
            val overlay = fcListener
            if (overlay != null) {
                map?.getOverlayManager()?.addOverlay(overlay)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedDevice = ServiceRegistry.instance.deviceManager.active

        val device: DeviceProfile? = selectedDevice
        if (device != null) {
            val heading: Double = (device as Uav).controllerStatus.heading
            // toInt truncates, so a heading between -1 and 1, such as 0.7, counts as zero and the
            // default 183.8 is kept, while 12.5 would become the altitude.
            if (heading.toInt()!= 0) {
                altitude = heading
            }
        }
        val tv = requireView().findViewById<TextView>(R.id.tv_uav_altitude)
        tv.text = NumberFormatter.INSTANCE.formatOneDecimal(altitude) + " m" //这里是显示FC高度
        // The safe cast gives null for any activity that is not a MissionSource, which leaves
        // controller null.
        val source = this.activity as? MissionSource
        controller = source?.marker
        // The overlay exists only if the container supplies a map; the fixed id names it among the
        // map's overlays.
        controller?.withMapView { map ->
            fcListener = RenderOverlay(this@FcEmulatorFragment.requireContext(), map).apply { setId("fc_emulator_overlay") }
        }
        // Listeners are set only here, after the device and controller have been read, so no
        // handler can run before those fields are filled.
        requireView().findViewById<FrameLayout>(R.id.btn_uav_altitude) // 这里是设置FC高度
            .setOnClickListener { view: View? -> onAltitudeClick(view!!) }
        requireView().findViewById<OperationIconTextView>(R.id.btn_fc_emu_start)
            .setOnClickListener { view: View? -> onStartClick(view) }
        requireView().findViewById<OperationIconTextView>(R.id.btn_fc_emu_stop)
            .setOnClickListener { view: View? -> onStopClick(view) }
        requireView().findViewById<ImageButton>(R.id.btn_close)
            .setOnClickListener { view: View? -> onCloseClick(view) }
    }
}
