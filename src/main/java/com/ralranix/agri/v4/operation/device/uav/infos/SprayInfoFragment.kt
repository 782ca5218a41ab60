/*
 * Shows the spray tab of a device info screen, with tank residual, total flow, a two-column table
 * of per-side readings, and switches for the container and search lights. The fragment registers
 * with the event bus in onResume and unregisters in onPause, so onUIChange repaints on every
 * StartupTimer event only while it is resumed. onViewCreated must build tableRows before any event
 * arrives, because onUIChange writes into rows 1 to 5 by index. The toggle methods send one
 * command each through the current session, and they share the busy flag with onUIChange so the
 * periodic switch sync stays off while a command is in flight.
 */
package com.ralranix.agri.v4.operation.device.uav.infos

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import com.ralranix.agri.v4.operation.device.uav.infos.spray.SprayCalibrationDialog
import com.ralranix.agri.v4.operation.device.uav.infos.spray.SprayManualCheckDialog
import com.ralranix.agri.v4.operation.device.uav.infos.spray.SpraySpreadEmptyingSheet
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper
import app.timer.StartupTimer
import com.ralranix.agri.v4.operation.mission.Commands
import app.uav.device.state.UavStatusFormatter.INSTANCE as UavStatusFormatter
import app.iot.session.CommandRequest
import com.ralranix.session.exception.CommandTimeoutException
import app.net.packet.IotCommands.INSTANCE as IotCommands
import com.ralranix.session.protocol.spray.model.SprayCommandResult
import app.basecompat.config.FeatureToggle.INSTANCE as FeatureToggle
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.basecompat.kit.AppKit
import app.core.EventBusHelper.instance as EventBusHelper
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import com.ralranix.support.basecompat.widget.sao.ButtonSaoItem
import app.ui.cell.CellRow
import com.ralranix.support.basecompat.widget.table.TableAdapter
import app.task.Tasks

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen content comes from the base class's device, which may be null; each method handles that
 * case on its own.
 */
class SprayInfoFragment : BaseDeviceInfoFragment() {

    /**
     * A single adapter is reused for the lifetime of the fragment, and each refresh hands it the
     * same tableRows list again.
     */
    private val tableAdapter = TableAdapter(R.layout.operation_item_table_2columns)
    /**
     * Row 0 holds the column labels and rows 1 to 5 hold the readings, in the order onViewCreated
     * adds them.
     */
    private val tableRows: ArrayList<CellRow> = arrayListOf()

    /**
     * True while a toggle task runs, which keeps onUIChange from overwriting the switches
     * mid-command.
     */
    private var busy: Boolean = false
    /**
     * Starts at 0, so the first event after creation always qualifies for a switch sync unless a
     * command is running.
     */
    private var lastRefreshTime = 0L

    override fun getIcon(): Int {
        return R.drawable.operation_selector_device_info_tab_spray
    }

    override fun getTitle(): String = AppKit.instance.getKit().getString(R.string.operation_dev_spray2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_spray_info)
    }

    /**
     * Unregisters before super.onPause so no event is delivered once the fragment begins pausing.
     */
    override fun onPause() {
        EventBusHelper.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        // Events can be queued before unregistering takes effect, and requireView below would
        // throw on a detached fragment.
        if (!this.isAdded) return
        val device = this.device ?: return
        val sprayStatus = device.sprayStatus
        requireView().findViewById<TextView>(R.id.tv_spray_info_container_residual).text =
            UavStatusFormatter.getSprayVolumeText(device)

        // Sums both sides and converts to litres, so samples of 1200 and 800 give 2000 / 1000.0 =
        // 2.0 before formatting.
        val flow = sprayStatus.betaSamples[0] + sprayStatus.betaSamples[1]
        requireView().findViewById<TextView>(R.id.tv_spray_info_flow).text =
            NumberFormatter.formatOneDecimal(flow / 1000.0) + "L/Min"

        val window = device.sprayStatus.window
        // Syncs the switches with the device at most once every 10 seconds, and never during a
        // toggle, so a switch the user just flipped is not reset by stale status.
        if (System.currentTimeMillis() - lastRefreshTime > 10 * 1000 && !busy) {
            lastRefreshTime = System.currentTimeMillis()
            // Only window values of 1 or 4 count as on, so 0, 2 and 3 all leave the switch
            // unchecked.
            requireView().findViewById<SwitchCompat>(R.id.sc_spray_info_container_light).isChecked =
                window.endMs == 1L || window.endMs == 4L
            requireView().findViewById<SwitchCompat>(R.id.sc_spray_info_search_light).isChecked =
                window.startMs == 1L || window.startMs == 4L
        }

        // gong 0 writes column 1, labelled "S2", and gong 1 writes column 2, labelled "S1", so
        // sample index 0 appears under S2.
        repeat(2) { gong ->
            val gongSpeed = sprayStatus.gammaSamples[gong]
            val lsdMotorSpeed = sprayStatus.deltaSamples[gong]
            val eleSpeed = sprayStatus.epsilonSamples[gong]
            val lsdMotorEleSpeed = sprayStatus.zetaSamples[gong]
            val health = sprayStatus.metrics.samples[gong]
            tableRows[1].cells[gong + 1].text = gongSpeed.toString()
            tableRows[1].cells[gong + 1].setTextColor(getValueColor(gongSpeed))
            tableRows[2].cells[gong + 1].text = lsdMotorSpeed.toString()
            tableRows[2].cells[gong + 1].setTextColor(getValueColor(lsdMotorSpeed))
            tableRows[3].cells[gong + 1].text = eleSpeed.toString()
            tableRows[3].cells[gong + 1].setTextColor(getValueColor(eleSpeed))
            tableRows[4].cells[gong + 1].text = lsdMotorEleSpeed.toString()
            tableRows[4].cells[gong + 1].setTextColor(getValueColor(lsdMotorEleSpeed))
            tableRows[5].cells[gong + 1].text = (NumberFormatter.formatTwoDecimals(health.toDouble()))
            // Health is shown with two decimals but colored by its truncated integer, so a value
            // of 0.6 becomes 0 and is drawn in the light color.
            tableRows[5].cells[gong + 1].setTextColor(getValueColor(health.toInt()))
        }
        tableAdapter.setData(tableRows)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing first keeps rows from doubling when the view is recreated on the same fragment
        // instance.
        tableRows.clear()
        tableRows.add(CellRow.Companion.bodyRow("", "S2", "S1"))
        tableRows.add(CellRow.Companion.headerRow(getString(R.string.operation_dev_params_gong_speed), "-", "-"))
        tableRows.add(CellRow.Companion.headerRow(getString(R.string.operation_dev_params_gong_ele), "-", "-"))
        tableRows.add(CellRow.Companion.headerRow(getString(R.string.operation_dev_params_gong_rotate), "-", "-"))
        tableRows.add(CellRow.Companion.headerRow(getString(R.string.operation_dev_params_gong_rotate_ele), "-", "-"))
        tableRows.add(CellRow.Companion.headerRow(getString(R.string.operation_dev_params_health), "-", "-"))
        // Column 0 of every row holds the row label; only it and the two labels in row 0 get the
        // black color and the 14sp size.
        tableRows.indices.forEach { tableRows[it].cells[0].setTextColor(uiHelper.getColor(R.color.operation_text_black)) }
        tableRows.indices.forEach { tableRows[it].cells[0].textSize = 14f }
        (1..2).forEach { tableRows[0].cells[it].setTextColor(uiHelper.getColor(R.color.operation_text_black)) }
        (1..2).forEach { tableRows[0].cells[it].textSize = 14f }

        requireView().findViewById<RecyclerView>(R.id.rcv_spray_info_table).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        tableAdapter.setData(tableRows)
        requireView().findViewById<RecyclerView>(R.id.rcv_spray_info_table).adapter = tableAdapter

        val device = this.device
        val sprayStatus = device?.sprayStatus
        val window = sprayStatus?.window
        // Only the container switch is set here; the search switch gets its first value from the
        // periodic sync in onUIChange.
        val searchLight = window?.endMs
        requireView().findViewById<SwitchCompat>(R.id.sc_spray_info_container_light).isChecked =
            searchLight == 1L || searchLight == 4L

        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_info).setClickAction {
            SprayDebugDialog().also { dialog ->
                dialog.device = this.device
            }.show(childFragmentManager)
        }

        requireView().findViewById<FrameLayout>(R.id.vg_spray_manual_check).setOnClickListener {
            openManualCheckDialog(it)
        }

        requireView().findViewById<FrameLayout>(R.id.vg_spray_calibration).setOnClickListener {
            openCalibrationDialog(it)
        }

        requireView().findViewById<FrameLayout>(R.id.vg_spray_info_emptying).setOnClickListener {
            openSpreadEmptyingSheet(it)
        }
        // A click listener runs after SwitchCompat has already flipped its checked state, which
        // the error actions below depend on when they invert it back.
        requireView().findViewById<SwitchCompat>(R.id.sc_spray_info_container_light).setOnClickListener {
            onContainerLightClick(it)
        }

        requireView().findViewById<SwitchCompat>(R.id.sc_spray_info_search_light).setOnClickListener {
            onSearchLightClick(it)
        }

        val modelType = this.device?.model
        if (modelType != null) {
            val resId = DeviceResHelper.iconRes(modelType)
            // A result of 0 or less means no icon exists, so the layout's default image stays.
            if (resId > 0) {
                requireView().findViewById<ImageView>(R.id.operation_spray_device).setImageResource(resId)
            }
        }
    }

    /**
     * Zero and negative readings render in the light color and positive ones in green.
     */
    private fun getValueColor(value: Int): Int {
        if (value <= 0) {
            return uiHelper.getColor(R.color.operation_text_light)
        }
        return uiHelper.getColor(R.color.operation_green)
    }

    private fun openSpreadEmptyingSheet(view: View) {
        val device = this.device
        // The mission-active check applies only while the feature toggle is off; when it is on,
        // the sheet opens during a mission too.
        if (!FeatureToggle.enabled) {
            if (device != null && device.isMissionActive && device.isControllerConnected) {
                kit.showShortToast(getString(R.string.operation_dev_wait_opt_completed))
                return
            }
        }

        SpraySpreadEmptyingSheet()
            .also { dialog ->
                dialog.device = this.device
            }
            .show(childFragmentManager)
    }

    private fun openCalibrationDialog(view: View) {
        val device = this.device
        // Unlike the other two entries, calibration is blocked whenever a mission is active and
        // the controller is connected, whatever the feature toggle says.
        if (device != null && device.isMissionActive && device.isControllerConnected) {
            kit.showShortToast(getString(R.string.operation_dev_wait_opt_completed))
            return
        }

        SprayCalibrationDialog()
            .also { dialog ->
                dialog.calibrationListener = this.device
            }
            .show(childFragmentManager)
    }

    private fun openManualCheckDialog(view: View) {
        val device = this.device
        if (!FeatureToggle.enabled) {
            if (device != null && device.isMissionActive && device.isControllerConnected) {
                kit.showShortToast(getString(R.string.operation_dev_wait_opt_completed))
                return
            }
        }

        SprayManualCheckDialog()
            .also { dialog ->
                dialog.uav = this.device
            }
            .show(childFragmentManager)
    }

    private fun onContainerLightClick(view: View) {
        toggleContainerLight()
    }

    private fun onSearchLightClick(view: View) {
        toggleSearchLight()
    }

    /**
     * Sends one on/off command for the container light and treats anything other than a successful
     * result with status 1 as a failure.
     */
    private fun toggleContainerLight() {
        Tasks.create {
            try {
                // Set inside the task so that onUIChange skips its switch sync for as long as the
                // command is pending.
                busy = true
                val controller = this.device ?: throw XAException(0, getString(R.string.operation_device_error))
                val sessionManager = ServiceRegistry.sessionManager
                val session = sessionManager.session ?: throw XAException(0, "session close")
                // Any positive end value counts as currently on, so the command asks for off (0);
                // otherwise it asks for on (1).
                val open = if (controller.sprayStatus.window.endMs > 0) 0L else 1L
                val bytes = Commands.spray.requestSprayCommand(open)
                val frame = IotCommands.send("SPRAY_SPREAD", bytes)
                // Addressed by the controller's license, given a 500 timeout and no retries, so
                // each click makes exactly one attempt.
                val result =
                    session.request(CommandRequest(frame))
                        .to(controller.license)
                        .timeout(500)
                        .retry(0)
                        .execute()

                if (!result.isSuccess) {
                    throw XAException(0, getString(R.string.operation_op_fail))
                }
                val resp = result.data as SprayCommandResult?
                if (resp == null || resp.status != 1) {
                    throw XAException(0, getString(R.string.operation_op_fail))
                }
            } catch (t: Exception) {
                // A timeout is rethrown as an XAException with code 0 and the timeout text, while
                // every other exception passes through unchanged to the error action.
                when (t) {
                    is CommandTimeoutException -> {
                        throw XAException(0, getString(R.string.operation_cmd_timeout))
                    }
                }
                throw t
            } finally {
                // Cleared in finally so that a failed or timed-out command does not leave the
                // periodic sync disabled.
                busy = false
            }
        }.setErrorAction { val it = this
            requireView().let { v ->
                val scSprayInfoContainerLight = v.findViewById<SwitchCompat>(R.id.sc_spray_info_container_light)
                if (it is XAException) {
                    kit.logMessage(it.message.toString())
                    kit.showShortToast("${it.message}(${it.code})")
                } else {
                    kit.logMessage(getString(R.string.operation_op_fail))
                    kit.showShortToast(getString(R.string.operation_op_fail))
                }
                // Inverts the switch the user flipped, putting it back to the state it had before
                // the failed command.
                v.findViewById<SwitchCompat>(R.id.sc_spray_info_container_light).isChecked = !v.findViewById<SwitchCompat>(R.id.sc_spray_info_container_light).isChecked
            }
        }.start()
    }

    /**
     * Mirrors toggleContainerLight but reads the window's start value, builds its bytes with
     * removeSpreadProfile, and restores the search switch on failure.
     */
    private fun toggleSearchLight() {
        Tasks.create {
            try {
                busy = true
                val controller = this.device ?: throw XAException(0, getString(R.string.operation_device_error))
                val sessionManager = ServiceRegistry.sessionManager
                val session = sessionManager.session ?: throw XAException(0, "session close")
                // A positive start value counts as on, so 0 is sent to switch off and 1 to switch
                // on.
                val open = if (controller.sprayStatus.window.startMs > 0) 0L else 1L
                val bytes = Commands.spray.removeSpreadProfile(open)
                val frame = IotCommands.send("SPRAY_SPREAD", bytes)
                // Sent under the same "SPRAY_SPREAD" name with the same 500 timeout and single
                // attempt as the container command.
                val result =
                    session.request(CommandRequest(frame))
                        .to(controller.license)
                        .timeout(500)
                        .retry(0)
                        .execute()

                if (!result.isSuccess) {
                    throw XAException(0, getString(R.string.operation_op_fail))
                }
                val resp = result.data as SprayCommandResult?
                if (resp == null || resp.status != 1) {
                    throw XAException(0, getString(R.string.operation_op_fail))
                }
            } catch (t: Exception) {
                // Same error mapping as the container toggle: a timeout becomes the timeout
                // message and other errors are rethrown.
                when (t) {
                    is CommandTimeoutException -> {
                        throw XAException(0, getString(R.string.operation_cmd_timeout))
                    }
                }
                throw t
            } finally {
                // Always releases the sync guard, whether the command succeeds or fails.
                busy = false
            }
        }.setErrorAction { val it = this
            requireView().let { v ->
                val scSprayInfoContainerLight = v.findViewById<SwitchCompat>(R.id.sc_spray_info_container_light)
                if (it is XAException) {
                    kit.logMessage(it.message.toString())
                    kit.showShortToast("${it.message}(${it.code})")
                } else {
                    kit.logMessage(getString(R.string.operation_op_fail))
                    kit.showShortToast(getString(R.string.operation_op_fail))
                }
                // Flips only the search switch back; the container switch keeps its state.
                v.findViewById<SwitchCompat>(R.id.sc_spray_info_search_light).isChecked = !v.findViewById<SwitchCompat>(R.id.sc_spray_info_search_light).isChecked
            }
        }.start()
    }
}
