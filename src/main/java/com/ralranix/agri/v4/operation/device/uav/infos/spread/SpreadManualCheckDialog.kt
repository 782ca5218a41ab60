/*
 * Runs a full-screen dialog for manually testing a UAV's two spreader outputs, S1 and S2.
 * Checkbox, button and rate-picker actions read both checkbox states and pass them to startTest.
 * startTest sends three commands in a fixed order on a background task, addressed to the device's
 * license. While the dialog is resumed, each StartupTimer event on the event bus refreshes the
 * table from the device's spray status. Pausing sends one spraying-disable command and
 * unregisters, and setDevice must be called before any command can succeed.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spread

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.device.model.Uav
import app.timer.StartupTimer
import spray.mission.model.SpreadOptions
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.basecompat.config.FeatureToggle
import app.core.EventBusHelper
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import app.ui.cell.CellRow
import app.task.Tasks
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.view.ValuePickerSheet
import com.ralranix.session.protocol.spray.model.SprayCommandResult
import com.ralranix.session.protocol.spray.model.SprayManualParam
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.basecompat.widget.table.TableAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpreadManualCheckDialog : TranslucentDialog() {
    /**
     * Shows `rows` in the RecyclerView; setData is called again on every timer event after the
     * cells are updated in place.
     */
    private val tableAdapter = TableAdapter(R.layout.operation_item_table_2columns)
    /**
     * Row 0 holds the column titles, rows 1 to 4 hold the four sample readings, and row 5 exists
     * only when FeatureToggle was enabled at view creation; cell 0 is the label and cells 1 and 2
     * are the values.
     */
    private val rows = arrayListOf<CellRow>()
    /**
     * Holds the separate level and transport rate that startTest sends; onViewCreated resets them
     * to 800 and 1000.0, and only the rate can be changed afterwards, through the picker.
     */
    private var spreadOption = SpreadOptions()
    private var device: Uav? = null
    /**
     * Becomes true only after all three startTest commands are acknowledged, and false after
     * stopTest's disable command succeeds.
     */
    private var testing = false
    private fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * The click has already toggled the box, so when busy it is forced back to unchecked and
     * nothing is sent; otherwise both boxes' states go out together, because each command sets
     * both outputs at once.
     */
    private fun onS1Click(view: View) {
        if (isDeviceBusy()) {
            requireView().findViewById<CheckBox>(R.id.cb_s1).isChecked = false
            return
        }
        startTest(
            requireView().findViewById<CheckBox>(R.id.cb_s1).isChecked,
            requireView().findViewById<CheckBox>(R.id.cb_s2).isChecked
        )
    }

    /**
     * Mirrors onS1Click for cb_s2; S1's current state is still sent unchanged.
     */
    private fun onS2Click(view: View) {
        if (isDeviceBusy()) {
            requireView().findViewById<CheckBox>(R.id.cb_s2).isChecked = false
            return
        }
        startTest(
            requireView().findViewById<CheckBox>(R.id.cb_s1).isChecked,
            requireView().findViewById<CheckBox>(R.id.cb_s2).isChecked
        )
    }

    private fun onOpenAllClick(view: View) {
        // The busy check comes first, so the boxes keep their states when the device is busy.
        if (isDeviceBusy()) return
        requireView().findViewById<CheckBox>(R.id.cb_s1).isChecked = true
        requireView().findViewById<CheckBox>(R.id.cb_s2).isChecked = true
        startTest(
            requireView().findViewById<CheckBox>(R.id.cb_s1).isChecked,
            requireView().findViewById<CheckBox>(R.id.cb_s2).isChecked
        )
    }

    private fun onCloseAllClick(view: View) {
        if (isDeviceBusy()) return
        requireView().findViewById<CheckBox>(R.id.cb_s1).isChecked = false
        requireView().findViewById<CheckBox>(R.id.cb_s2).isChecked = false
        // Sends (false, false), which writes zero level and rate to both outputs before spraying
        // is switched back on.
        startTest(
            requireView().findViewById<CheckBox>(R.id.cb_s1).isChecked,
            requireView().findViewById<CheckBox>(R.id.cb_s2).isChecked
        )
    }

    private fun onSpeedClick(view: View) {
        val d = device ?: return
        val picker = ValuePickerSheet()
        picker.setTitle(
            StringResProvider.getString(
                R.string.operation_dev_spread_single_count
            )
        )
        // The picker range comes from the device metrics when they are usable; for example,
        // secondMetric 12000 and thirdMetric 200 give a range of 200 to 12000 in steps of 100.
        val metrics = d.sprayStatus.metrics
        val max: Double
        val min: Double
        // Falls back to 100 to 16500 when the metrics are stale or either bound reads 0.
        if (metrics.isStale  || metrics.secondMetric == 0L || metrics.thirdMetric == 0L) {
            max = 16500.0
            min = 100.0
        } else {
            max = metrics.secondMetric.toDouble()
            min = metrics.thirdMetric.toDouble()
        }
        picker.setMin2(min)
        picker.setMax2(max)
        picker.setStep(100.0)
        picker.setValue(spreadOption.transportRate)
        picker.setUnit("g/min")
        // A new rate is stored and then sent at once with the current checkbox states, so it only
        // affects outputs that are checked; startTest does its own busy check.
        picker.setValueCallback { value ->
            spreadOption.setTransportRate(value)
            startTest(
                requireView().findViewById<CheckBox>(R.id.cb_s1).isChecked,
                requireView().findViewById<CheckBox>(R.id.cb_s2).isChecked
            )
        }
        picker.show(parentFragmentManager)
    }

    fun setDevice(dev: Uav?) {
        device = dev
    }

    fun getDevice(): Uav? = device

    /**
     * The order is: refuse if a mission is running, switch spreading off, send the manual levels,
     * then switch spreading on. Each step's failure has its own code (10002, 10001, 10003, 10004),
     * which the error toast shows in brackets.
     */
    private fun startTest(s1: Boolean, s2: Boolean) {
        // Runs on the calling thread before the task starts, so a busy device gets a toast and no
        // task.
        if (isDeviceBusy()) return
        // Any XAException thrown inside the block stops the sequence and reaches the error action;
        // the success action runs only after all three commands return status 1.
        Tasks.create {
            val session = ServiceRegistry.sessionManager.session
                ?: throw XAException(
                    0,
                    StringResProvider.getString(
                        R.string.operation_session_error
                    )
                )
            val d = getDevice() ?: throw XAException(
                0,
                StringResProvider.getString(
                    R.string.operation_dev_error2
                )
            )
            // Each of the three requests is targeted at this license.
            val sender = d.license
            // mission states in which the device must not be driven manually
            val runningOps = arrayOf(2, 3, 4, 5, 7, 8, 9)
            // For example, a value of 3 fails with code 10002 before any command is sent.
            if (d.missionStatus.startTime.toInt() in runningOps) {
                throw XAException(
                    10002,
                    StringResProvider.getString(
                        R.string.operation_dev_wait_opt
                    )
                )
            }
            // execute() returns the reply data directly, so each command is acknowledged before
            // the next is built; a null reply or any status other than 1 counts as failure.
            var result = session.request(
                CommandRequest(IotCommands.send("SPRAY_SPREAD", Commands.spray.setSprayingEnabled(0)))
            ).target(sender).execute().data as SprayCommandResult?
            if (result == null || result.getStatus() != 1) {
                throw XAException(
                    10001,
                    StringResProvider.getString(R.string.operation_op_fail)
                )
            }
            // index 0 drives S2, index 1 drives S1
            val param = SprayManualParam().apply {
                // With s1 true, s2 false, level 800 and rate 1000.0, the arrays become
                // separateLevel [0, 800] and transporterRate [0, 1000]; toInt truncates the rate's
                // fraction.
                if (s2) {
                    getSeparateLevel()[0] = spreadOption.separateLevel.toInt()
                    getTransporterRate()[0] = spreadOption.transportRate.toInt()
                } else {
                    getSeparateLevel()[0] = 0
                    getTransporterRate()[0] = 0
                }
                if (s1) {
                    getSeparateLevel()[1] = spreadOption.separateLevel.toInt()
                    getTransporterRate()[1] = spreadOption.transportRate.toInt()
                } else {
                    getSeparateLevel()[1] = 0
                    getTransporterRate()[1] = 0
                }
            }
            result = session.request(
                CommandRequest(
                    IotCommands.send(
                        "SPRAY_SPREAD",
                        Commands.spray.setManualSpray(param)
                    )
                )
            ).target(sender).execute().data as SprayCommandResult?
            if (result == null || result.getStatus() != 1) {
                throw XAException(
                    10003,
                    StringResProvider.getString(R.string.operation_op_fail)
                )
            }
            // Spraying is enabled last, so the outputs start with the levels just written.
            result = session.request(
                CommandRequest(IotCommands.send("SPRAY_SPREAD", Commands.spray.setSprayingEnabled(1)))
            ).target(sender).execute().data as SprayCommandResult?
            if (result == null || result.getStatus() != 1) {
                throw XAException(
                    10004,
                    StringResProvider.getString(R.string.operation_op_fail)
                )
            }
        }.setSuccessAction { testing = true }.setErrorAction { val throwable = this@setErrorAction

            // The task may finish after the dialog is gone, so the toast is shown only while the
            // fragment is still attached.
            if (isAdded) {
                if (throwable is XAException) {
                    // A failed levels step, for example, shows the fail text followed by
                    // "(10003)"; any other exception shows the plain fail text with no code.
                    kit.showShortToast(throwable.message + "(" + throwable.code + ")")
                } else {
                    kit.showShortToast(
                        StringResProvider.getString(
                            R.string.operation_op_fail
                        )
                    )
                }
            }
        }.start()
    }

    /**
     * Repeats startTest's session, device and mission checks, but every failure uses code 0 and
     * only the disable command is sent; with no error action, failures here show no toast.
     */
    private fun stopTest() {
        Tasks.create {
            val session = ServiceRegistry.sessionManager.session
                ?: throw XAException(
                    0,
                    StringResProvider.getString(
                        R.string.operation_session_error
                    )
                )
            val d = getDevice() ?: throw XAException(
                0,
                StringResProvider.getString(
                    R.string.operation_dev_error2
                )
            )
            val sender = d.license
            val runningOps = arrayOf(2, 3, 4, 5, 7, 8, 9)
            // While a mission is running, the disable command is not sent.
            if (d.missionStatus.startTime.toInt() in runningOps) {
                throw XAException(
                    0,
                    StringResProvider.getString(
                        R.string.operation_dev_wait_opt
                    )
                )
            }
            val result = session.request(
                CommandRequest(IotCommands.send("SPRAY_SPREAD", Commands.spray.setSprayingEnabled(0)))
            ).target(sender).execute().data as SprayCommandResult?
            if (result == null || result.getStatus() != 1) {
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_op_fail)
                )
            }
        }.setSuccessAction { testing = false }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_spread_manual_check)
        setFullScreen()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground, including on dismiss, switches spreading off.
        stopTest()
        // Unregistering here pairs with onResume, so timer updates reach the dialog only while it
        // is resumed.
        EventBusHelper.instance.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.instance.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        // Events can still arrive while the fragment is detaching, and requireView needs an
        // attached view.
        if (!isAdded) return
        val d = device ?: return
        val status = d.sprayStatus
        val residual = requireView().findViewById<TextView>(R.id.tv_spread_manual_check_container_residual)
        // Shows the configured transport rate rather than a measured one; for example, 1000.0 is
        // formatted as "1000".
        residual.text =
            String.format(resources.getString(R.string.operation_speed_format,
                NumberFormatter.formatNoDecimal(spreadOption.transportRate)))
        // Cell index is sample index plus one, so samples[1] fills column 2 (titled S1) and
        // samples[0] fills column 1 (titled S2); each sample array needs at least two entries.
        for (i in 1 downTo 0) {
            val s2Level = status.gammaSamples[i]
            val s2Speed = status.deltaSamples[i]
            val s1Level = status.epsilonSamples[i]
            val s1Speed = status.zetaSamples[i]
            val index = i + 1
            rows[1].cells[index].text = s2Level.toString()
            rows[1].cells[index].color = colorFor(s2Level)
            rows[2].cells[index].text = s2Speed.toString()
            rows[2].cells[index].color = colorFor(s2Speed)
            rows[3].cells[index].text = s1Level.toString()
            rows[3].cells[index].color = colorFor(s1Level)
            rows[4].cells[index].text = s1Speed.toString()
            rows[4].cells[index].color = colorFor(s1Speed)
            // rows[5] exists only if the toggle was also on when onViewCreated built the rows.
            if (FeatureToggle.enabled) {
                val value = status.metrics.samples[i]
                // The value is shown with two decimals but coloured from its integer part.
                rows[5].cells[index].text = NumberFormatter.formatTwoDecimals(value.toDouble())
                rows[5].cells[index].color = colorFor(value.toInt())
            }
        }
        tableAdapter.setData(rows)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing keeps a recreated view from appending to rows left over from the previous view.
        rows.clear()
        rows.add(CellRow.Companion.bodyRow("", "S2", "S1"))
        rows.add(
            CellRow.Companion.headerRow(
                StringResProvider.getString(R.string.operation_dev_params_xialiao),
                "-",
                "-"
            )
        )
        rows.add(
            CellRow.Companion.headerRow(
                StringResProvider.getString(R.string.operation_dev_params_xialiao_out),
                "-",
                "-"
            )
        )
        rows.add(
            CellRow.Companion.headerRow(
                StringResProvider.getString(R.string.operation_dev_params_speed_spray),
                "-",
                "-"
            )
        )
        rows.add(
            CellRow.Companion.headerRow(
                StringResProvider.getString(R.string.operation_dev_params_spray_out),
                "-",
                "-"
            )
        )
        if (FeatureToggle.enabled) {
            rows.add(
                CellRow.Companion.headerRow(
                    StringResProvider.getString(R.string.operation_dev_params_health),
                    "-",
                    "-"
                )
            )
        }
        // The label column and the title row's value cells get black 14sp text; the data cells are
        // coloured later by colorFor.
        for (r in 0..(rows.size - 1)) {
            rows[r].cells[0].color = getUiHelper().getColor(R.color.operation_text_black)
        }
        for (r in 0..(rows.size - 1)) {
            rows[r].cells[0].textSize = 14f
        }
        for (c in 1..2) {
            rows[0].cells[c].color = getUiHelper().getColor(R.color.operation_text_black)
        }
        for (c in 1..2) {
            rows[0].cells[c].textSize = 14f
        }
        requireView().findViewById<RecyclerView>(R.id.rcv_spread_manual_check_table)
            .layoutManager = LinearLayoutManager(requireContext(), 1, false)
        tableAdapter.setData(rows)
        requireView().findViewById<RecyclerView>(R.id.rcv_spread_manual_check_table)
            .adapter = tableAdapter
        // These defaults are restored every time the view is created, so an earlier picker choice
        // is not kept.
        spreadOption.setTransportRate(1000.0)
        spreadOption.setSeparateLevel(800L)
        requireView().findViewById<ImageButton>(R.id.btn_spread_manual_check_back)
            .setOnClickListener { onBackClick(it) }
        requireView().findViewById<CheckBox>(R.id.cb_s1).setOnClickListener { onS1Click(it) }
        requireView().findViewById<CheckBox>(R.id.cb_s2).setOnClickListener { onS2Click(it) }
        requireView().findViewById<Button>(R.id.btn_spread_manual_check_open_all)
            .setOnClickListener { onOpenAllClick(it) }
        requireView().findViewById<Button>(R.id.btn_spread_manual_check_close_all)
            .setOnClickListener { onCloseAllClick(it) }
        requireView().findViewById<LinearLayout>(R.id.operation_spread_testing_speed)
            .setOnClickListener { onSpeedClick(it) }
        val d = device
        val id = d?.id
        // The device icon is set only when both a device and its id are present.
        if (id != null) {
            requireView().findViewById<ImageView>(R.id.operation_spread_device)
                .setImageResource(DeviceResHelper.iconRes(id))
        }
    }

    /**
     * The device counts as busy only when its controller is connected, and a toast is shown on
     * every busy call; a null device is not busy, so startTest then fails inside its task with
     * code 0.
     */
    private fun isDeviceBusy(): Boolean {
        val d = device
        if (d != null && d.isControllerConnected) {
            kit.showShortToast(
                StringResProvider.getString(
                    R.string.operation_dev_fly_working
                )
            )
            return true
        }
        return false
    }

    /**
     * Zero or negative values are shown light and positive values green; for example, 0 gives the
     * light colour and 5 gives green.
     */
    private fun colorFor(value: Int): Int =
        if (value <= 0) getUiHelper().getColor(R.color.operation_text_light)
        else getUiHelper().getColor(R.color.operation_green)
}
