/*
 * Holds a full-screen dialog for manually test-running a UAV's two spray channels and showing
 * their live readings. Each button, checkbox or picker change calls startTest, which in a
 * background task sends three commands in a fixed order: spraying off, per-channel manual
 * parameters, spraying on. The flow rate and nozzle speed live in a shared SprayOptions, are
 * seeded from the UAV's metrics in onViewCreated, and are bounded by the UAV's table when picked.
 * While the dialog is resumed, each StartupTimer event refreshes a six-row table and the current
 * setting texts. onPause always sends a stop command and unregisters from the event bus.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spray

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ColorRes2
import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.resource.ViewIds
import app.uav.device.state.UavStatusFormatter.INSTANCE as UavStatusFormatter
import app.device.model.Uav
import app.timer.StartupTimer
import spray.mission.model.SprayOptions
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.core.EventBusHelper
import app.util5.Logger
import app.util5.NumberFormatter
import app.ui.cell.CellRow
import app.task.Tasks
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.view.ValuePickerSheet
import com.ralranix.session.protocol.spray.model.SprayManualParam
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.basecompat.widget.table.TableAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Callers must assign uav before the view is created, because onViewCreated seeds the options and
 * the device icon from it; with no uav, every action returns early or fails with an error toast.
 */
class SprayManualCheckDialog : TranslucentDialog() {

    var uav: Uav? = null
    /**
     * Set only after all three start commands succeed, and cleared only after a stop command
     * succeeds.
     */
    private var testing: Boolean = false
    private val tableAdapter = TableAdapter(LayoutIds.operation_item_table_2columns)
    /**
     * Fixed positions: index 0 is the S2/S1 header, and indices 1 to 5 are the reading rows that
     * onUIChange writes by index.
     */
    private val rows = ArrayList<CellRow>()
    /**
     * Holds the flow rate in ml/min and the nozzle speed shared by the pickers, clampRate,
     * startTest and the on-screen texts.
     */
    private val options = SprayOptions()

    private fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * Clicking either checkbox sends the full state of both boxes, not just the one that was
     * clicked.
     */
    private fun onStartClick(view: View) {
        val s1 = requireView().findViewById<CheckBox>(ViewIds.cb_s1).isChecked
        val s2 = requireView().findViewById<CheckBox>(ViewIds.cb_s2).isChecked
        startTest(s1, s2)
    }

    private fun onConfirmClick(view: View) {
        val s1 = requireView().findViewById<CheckBox>(ViewIds.cb_s1).isChecked
        val s2 = requireView().findViewById<CheckBox>(ViewIds.cb_s2).isChecked
        startTest(s1, s2)
    }

    /**
     * Ticks both boxes first and then reads them back, so both channels get the current options.
     */
    private fun onOpenAllClick(view: View) {
        requireView().findViewById<CheckBox>(ViewIds.cb_s1).isChecked = true
        requireView().findViewById<CheckBox>(ViewIds.cb_s2).isChecked = true
        val s1 = requireView().findViewById<CheckBox>(ViewIds.cb_s1).isChecked
        val s2 = requireView().findViewById<CheckBox>(ViewIds.cb_s2).isChecked
        startTest(s1, s2)
    }

    /**
     * Sends zero speed and zero rate for both channels, yet startTest still switches spraying back
     * on afterward.
     */
    private fun onCloseAllClick(view: View) {
        requireView().findViewById<CheckBox>(ViewIds.cb_s1).isChecked = false
        requireView().findViewById<CheckBox>(ViewIds.cb_s2).isChecked = false
        val s1 = requireView().findViewById<CheckBox>(ViewIds.cb_s1).isChecked
        val s2 = requireView().findViewById<CheckBox>(ViewIds.cb_s2).isChecked
        startTest(s1, s2)
    }

    /**
     * Opens a flow-rate picker; a picked value is stored, used to clamp the nozzle speed, and then
     * sent at once.
     */
    private fun onDosageClick(view: View) {
        val uav = uav ?: return
        val picker = ValuePickerSheet()
        picker.setTitle("单泵喷洒流量")
        var max = 4000.0
        var min = 500.0
        val status = uav.sprayStatus.metrics
        // The metrics replace the 500 to 4000 default only when both pass this check; for example,
        // secondMetric 3000 and thirdMetric 800 give a range of 800 to 3000.
        if (status.secondMetric > 0 && status.thirdMetric >= 0) {
            max = status.secondMetric.toDouble()
            min = status.thirdMetric.toDouble()
        }

        // 单泵流量
        picker.setMin2(min)
        picker.setMax2(max)
        picker.step = 100.0
        picker.value = options.transportRate
        picker.setUnit("ml/min")
        // The order matters here: the rate must be stored before clampRate runs, so the speed
        // fix-up and the command sent both use the new rate.
        picker.setValueCallback {
            options.transportRate = it
            val rate = it.toLong()
            clampRate(rate, uav)
            val s1 = requireView().findViewById<CheckBox>(ViewIds.cb_s1).isChecked
            val s2 = requireView().findViewById<CheckBox>(ViewIds.cb_s2).isChecked
            startTest(s1, s2)
        }
        picker.show(parentFragmentManager)
    }

    /**
     * Opens a nozzle-speed picker that shows whole numbers and sends the picked value at once.
     */
    private fun onSeparateClick(view: View) {
        val uav = uav ?: return
        val picker = ValuePickerSheet()
        picker.setValueFormatter(object:ValuePickerSheet.ValueFormatter{
            override fun format(value: Double): String {
                return value.toInt().toString()
            }
        })
        // These defaults are used only when the metrics fail the check below; in that case the
        // table is never consulted.
        var max = 12000L
        var min = 2000L
        val status = uav.sprayStatus.metrics
        if (status.fourthMetric > 0 && status.fifthMetric >= 0) {
            max = status.fourthMetric
            min = status.fifthMetric
            // Narrow the range to what the table allows for the current flow rate
            val table = uav.sprayStatus.table
            val tableMax = table.getMaxValue(options.transportRate.toLong())
            val tableMin = table.getMinValue(options.transportRate.toLong())
            // The table can only narrow the range. With metrics of 2000 to 12000 and table bounds
            // of 3000 to 9000 for the current rate, the picker offers 3000 to 9000.
            if (tableMax > 0 && tableMin >= 0) {
                if (tableMin > min) {
                    min = tableMin
                }
                if (tableMax < max) {
                    max = tableMax
                }
            }
        }

        // 雾化颗粒
        picker.setMax2(max.toDouble())
        picker.setMin2(min.toDouble())
        picker.setTitle("喷头转速")
        picker.setUnit("RMP")
        picker.step = 1000.0
        picker.value = options.separateLevel.toDouble()
        // The speed is not clamped here, so a value inside the picker's range is sent as is.
        picker.setValueCallback {
            val rMPValue = it.toLong()
            options.separateLevel = rMPValue
            Logger.instance.logLongDebug("LMN","喷头转速$rMPValue")
            val s1 = requireView().findViewById<CheckBox>(ViewIds.cb_s1).isChecked
            val s2 = requireView().findViewById<CheckBox>(ViewIds.cb_s2).isChecked
            startTest(s1, s2)
        }
        picker.show(parentFragmentManager)
    }

    /**
     * Runs the command sequence off the UI thread; any failed step throws and ends the sequence,
     * and the later commands are not sent.
     */
    private fun startTest(s1: Boolean, s2: Boolean) {
        Tasks.create {
            val session = ServiceRegistry.instance.sessionManager.session ?: throw XAException(0, "通讯异常")
            val uav = uav ?: throw XAException(0, "设备异常")
            val address = uav.license
            val statusCode = uav.missionStatus.startTime.toInt()
            // Refuses to run in any of these mission states, with code 10002; the remaining state
            // values pass through.
            if (statusCode == 2 || statusCode == 3 || statusCode == 4 || statusCode == 5 || statusCode == 7 || statusCode == 8 || statusCode == 9) {
                throw XAException(10002, "请等待作业完成")
            }
            // Stop spraying before applying the manual parameters
            val command = Commands.spray.setSprayingEnabled(0L)
            val response =
                session.request(CommandRequest(IotCommands.send("SPRAY_SPREAD", command))).target(address)
                    .execute()
            val checkResult = response.data
            // A step counts as accepted only when the reply has data with status 1; a missing
            // reply and any other status are treated the same.
            if (checkResult == null || checkResult.status != 1) throw XAException(10001, "操作失败")
            val manualParam = SprayManualParam()
            // Array index 0 is channel S2 and index 1 is channel S1, which matches the table,
            // where column i+1 shows index i.
            if (s2) {
                manualParam.separateLevel[0] = options.separateLevel.toInt()
                manualParam.transporterRate[0] = options.transportRate.toInt()
            } else {
                manualParam.separateLevel[0] = 0
                manualParam.transporterRate[0] = 0
            }
            if (s1) {
                manualParam.separateLevel[1] = options.separateLevel.toInt()
                manualParam.transporterRate[1] = options.transportRate.toInt()
            } else {
                manualParam.separateLevel[1] = 0
                manualParam.transporterRate[1] = 0
            }
            // The manual parameters are sent only after the disable step is accepted.
            val manualResponse =
                session.request(CommandRequest(IotCommands.send("SPRAY_SPREAD", Commands.spray.setManualSpray(manualParam))))
                    .target(address).execute()
            val manualResult = manualResponse.data
            if (manualResult == null || manualResult.status != 1) throw XAException(10003, "操作失败")
            // Spraying is re-enabled only after the parameters are accepted, so a failure here
            // leaves spraying off.
            val enableResponse =
                session.request(CommandRequest(IotCommands.send("SPRAY_SPREAD", Commands.spray.setSprayingEnabled(1L))))
                    .target(address).execute()
            val enableResult = enableResponse.data
            if (enableResult == null || enableResult.status != 1) throw XAException(10004, "操作失败")
        }.setSuccessAction {
            testing = true
        }.setErrorAction {
            // Exceptions thrown above show their message and code; any other failure shows a
            // generic message.
            when (this@setErrorAction) {
                is XAException -> {
                    kit.showShortToast("${this@setErrorAction.message}(${this@setErrorAction.code})")
                }
                else -> {
                    kit.showShortToast("操作失败")
                }
            }
        }.start()
    }

    /**
     * Sends only the disable command. It has no error action, so a failure here shows nothing to
     * the user.
     */
    private fun stopTest() {
        Tasks.create {
            val session = ServiceRegistry.instance.sessionManager.session ?: throw XAException(0, "通讯异常")
            val uav = uav ?: throw XAException(0, "设备异常")
            val address = uav.license
            val statusCode = uav.missionStatus.startTime.toInt()
            if (statusCode == 2 || statusCode == 3 || statusCode == 4 || statusCode == 5 || statusCode == 7 || statusCode == 8 || statusCode == 9) {
                throw XAException(0, "请等待作业完成")
            }
            val response =
                session.request(CommandRequest(IotCommands.send("SPRAY_SPREAD", Commands.spray.setSprayingEnabled(0L))))
                    .target(address)
                    .execute()
            val checkResult = response.data
            if (checkResult == null || checkResult.status != 1) throw XAException(0, "操作失败")
        }.setSuccessAction {
            testing = false
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_dialog_spray_manual_check)
        setFullScreen()
    }

    /**
     * Spraying is stopped whenever the dialog pauses. Unregistering here pairs with the register
     * call in onResume, which stops the table updates.
     */
    override fun onPause() {
        super.onPause()
        stopTest()
        EventBusHelper.instance.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.instance.register(this)
    }

    /**
     * Runs on the main thread for each StartupTimer event while the dialog is registered, and
     * rebuilds the displayed values from the UAV's current status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        // An event can arrive after the dialog is detached, and requireView would fail then.
        if (!isAdded) return
        val uav = uav ?: return
        val status = uav.sprayStatus

        requireView().findViewById<TextView>(ViewIds.tv_spray_manual_check_container_residual).text =
            UavStatusFormatter.getSprayVolumeText(uav)

        // Index i of each sample array goes to column i+1: i = 0 fills the S2 column, and i = 1
        // fills the S1 column.
        for (i in 1 downTo 0) {
            val samples1 = status.gammaSamples[i]
            val samples2 = status.deltaSamples[i]
            val samples3 = status.epsilonSamples[i]
            val samples4 = status.zetaSamples[i]
            val samples5 = status.metrics.samples[i]
            rows[1].cells[i + 1].text = samples1.toString()
            rows[1].cells[i + 1].color = colorOf(samples1)
            rows[2].cells[i + 1].text = samples2.toString()
            rows[2].cells[i + 1].color = colorOf(samples2)
            rows[3].cells[i + 1].text = samples3.toString()
            rows[3].cells[i + 1].color = colorOf(samples3)
            rows[4].cells[i + 1].text = samples4.toString()
            rows[4].cells[i + 1].color = colorOf(samples4)
            rows[5].cells[i + 1].text = NumberFormatter.INSTANCE.formatTwoDecimals(samples5.toDouble())
            // The colour uses the value truncated to Int, so a reading of 0.5 shows as 0.50 but in
            // the light colour.
            rows[5].cells[i + 1].color = colorOf(samples5.toInt())
        }
        // The same row objects are modified in place and then passed again, so the adapter shows
        // the new values.
        tableAdapter.setData(rows)

        requireView().findViewById<TextView>(ViewIds.tv_spray_manual_check_separate).text =
            "${options.separateLevel} RMP"
        requireView().findViewById<TextView>(ViewIds.tv_spray_manual_check_dosage).text =
            "${options.transportRate}ml/min"
    }

    /**
     * Builds the table rows, seeds the options from the UAV and connects every control; the other
     * handlers depend on this having run first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        rows.clear()
        // Row order has to stay in step with the row indices 1 to 5 that onUIChange writes to.
        rows.add(CellRow.Companion.bodyRow("", "S2", "S1"))
        rows.add(
            CellRow.Companion.headerRow(
                StringResProvider.getString(StringResources.operation_dev_params_gong_speed),
                "-",
                "-"
            )
        )
        rows.add(
            CellRow.Companion.headerRow(
                StringResProvider.getString(StringResources.operation_dev_params_gong_ele),
                "-",
                "-"
            )
        )
        rows.add(
            CellRow.Companion.headerRow(
                StringResProvider.getString(StringResources.operation_dev_params_gong_rotate),
                "-",
                "-"
            )
        )
        rows.add(
            CellRow.Companion.headerRow(
                StringResProvider.getString(StringResources.operation_dev_params_gong_rotate_ele),
                "-",
                "-"
            )
        )
        rows.add(
            CellRow.Companion.headerRow(
                StringResProvider.getString(StringResources.operation_dev_params_health),
                "-",
                "-"
            )
        )

        // The label column and the header row are given the same colour and text size; the other
        // cells take their colours from colorOf.
        for (i in 0 until rows.size) {
            rows[i].cells[0].color = uiHelper.getColor(ColorRes2.operation_text_black)
        }
        rows.forEach { it.cells[0].textSize = 14f }
        for (i in 1..2) {
            rows[0].cells[i].color = uiHelper.getColor(ColorRes2.operation_text_black)
        }
        for (i in 1..2) {
            rows[0].cells[i].textSize = 14f
        }

        requireView().findViewById<RecyclerView>(ViewIds.rcv_spray_manual_check_table).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        tableAdapter.setData(rows)
        requireView().findViewById<RecyclerView>(ViewIds.rcv_spray_manual_check_table).adapter =
            tableAdapter

        // Reset first, so that with no uav the picker values and texts start from zero.
        options.transportRate = 0.0
        options.separateLevel = 0

        uav?.let {
            val status = it.sprayStatus.metrics
            // Starts both settings at the lower metrics used as picker minimums, thirdMetric for
            // the rate and fifthMetric for the speed.
            options.transportRate = status.thirdMetric.toDouble()
            options.separateLevel = status.fifthMetric
        }

        requireView().findViewById<ImageButton>(ViewIds.btn_spray_manual_check_back)
            .setOnClickListener { onBackClick(it) }
        // Wiring uses click listeners rather than checked-change listeners, so the checked changes
        // made in code by open-all and close-all do not send duplicate commands.
        requireView().findViewById<CheckBox>(ViewIds.cb_s1).apply {
            setOnClickListener { onStartClick(it) }
        }
        requireView().findViewById<CheckBox>(ViewIds.cb_s2).apply {
            setOnClickListener { onConfirmClick(it) }
        }
        requireView().findViewById<Button>(ViewIds.btn_spray_manual_check_open_all)
            .setOnClickListener { onOpenAllClick(it) }
        requireView().findViewById<Button>(ViewIds.btn_spray_manual_check_close_all)
            .setOnClickListener { onCloseAllClick(it) }
        requireView().findViewById<FrameLayout>(ViewIds.vg_spray_manual_check_dosage)
            .setOnClickListener { onDosageClick(it) }
        requireView().findViewById<FrameLayout>(ViewIds.vg_spray_manual_check_separate)
            .setOnClickListener { onSeparateClick(it) }

        // The icon is set only when the UAV has an id; otherwise the layout's default image stays.
        uav?.id?.let {
            requireView().findViewById<ImageView>(ViewIds.operation_spray_device)
                .setImageResource(DeviceResHelper.iconRes(it))
        }
    }

    // Keeps the nozzle speed within the range the table allows for the given flow rate
    private fun clampRate(rate: Long, uav: Uav) {
        // An empty table, or bounds that are not positive for this rate, leaves the speed
        // unchanged.
        val table = uav.sprayStatus.table
        if (table.count <= 0) {
            return
        }
        val max = table.getMaxValue(rate)
        val min = table.getMinValue(rate)
        if (max <= 0 || min <= 0) {
            return
        }
        // Moves the speed to the nearest bound and tells the user; for example, with bounds of
        // 3000 to 9000 a speed of 2000 becomes 3000, and 10000 becomes 9000.
        if (options.separateLevel < min) {
            options.separateLevel = min
            kit.showLongToast("已修正雾化颗粒设置")
        }
        if (options.separateLevel > max) {
            options.separateLevel = max
            kit.showLongToast("已修正雾化颗粒设置")
        }
    }

    /**
     * A value of zero or below shows in the light colour; anything positive shows in green.
     */
    private fun colorOf(color: Int) = when {
        color <= 0 -> uiHelper.getColor(ColorRes2.operation_text_light)
        else -> uiHelper.getColor(ColorRes2.operation_green)
    }
}
