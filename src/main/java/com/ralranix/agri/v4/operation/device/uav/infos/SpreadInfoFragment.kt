/*
 * Shows the spreader state of the current device in a device-info tab. The tab holds a spread box
 * range, a flow readout, a search-light switch, the selected spread profile name and a two-column
 * sample table. onViewCreated wires the click handlers, builds the table rows, refreshes once and
 * asks for the selected profile. While the fragment is resumed, each StartupTimer event on the
 * main thread runs onUIChange, which rereads device.sprayStatus. Profile loading and light
 * toggling run on TaskRunner background tasks. Their error and success actions return early once
 * the fragment is no longer added.
 */
package com.ralranix.agri.v4.operation.device.uav.infos

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.telemetry.vehicle.SprayProfileService.INSTANCE as SprayProfileService
import app.ui.item.cache.OperationParticleCache.instance as OperationParticleCache
import app.ui.item.cache.SpreadCalibrateContext
import app.timer.StartupTimer
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.basecompat.config.FeatureToggle.INSTANCE as FeatureToggle
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import app.core.EventBusHelper.instance as EventBusHelper
import app.ui.cell.CellRow
import app.task.Tasks as TaskRunner
import com.ralranix.agri.v4.operation.device.uav.infos.spray.SpraySpreadEmptyingSheet
import com.ralranix.agri.v4.operation.device.uav.infos.spread.OperationSpreadBoxView
import com.ralranix.agri.v4.operation.device.uav.infos.spread.SpreadCalibrationDialog
import com.ralranix.agri.v4.operation.device.uav.infos.spread.SpreadManualCheckDialog
import com.ralranix.agri.v4.operation.device.uav.infos.spread.SpreadProfilesDialog
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.spray.model.SprayCommandResult
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.basecompat.kit.AppKit
import com.ralranix.support.basecompat.widget.table.TableAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpreadInfoFragment : BaseDeviceInfoFragment() {

    /**
     * Kotlin's lazy keeps the first result, so a read before the view exists stays null for the
     * fragment's lifetime.
     */
    val spreadBox: OperationSpreadBoxView? by lazy { getView()?.findViewById(R.id.operation_spread_box) }

    private val tableAdapter = TableAdapter(R.layout.operation_item_table_2columns)

    /**
     * Row 0 holds the column labels and rows 1 to 5 hold values. onUIChange writes sample index i
     * into cell i + 1, so index 0 lands under "S2" and index 1 under "S1".
     */
    private val tableRows = ArrayList<CellRow>()

    //region 界面事件
    private fun onProfilesClick(view: View) {
        // rejectIfBusy shows its own toast when it refuses, so this handler only has to return.
        if (rejectIfBusy()) return
        val dialog = SpreadProfilesDialog()
        dialog.device = device
        dialog.show(childFragmentManager)
    }

    // 开始检测
    private fun onCalibrateClick(view: View) {
        showCalibrationDialog()
    }

    private fun onManualTestClick(view: View) {
        // When the toggle is enabled the check is skipped. Otherwise the dialog is refused only
        // when an active mission and a connected controller hold together, while rejectIfBusy
        // refuses on either one alone.
        if (!FeatureToggle.enabled) {
            if (null != device && device!!.isMissionActive && device!!.isControllerConnected) {
                this.kit.showShortToast(getString(R.string.operation_dev_wait_opt_completed))
                return
            }
        }
        val dialog = SpreadManualCheckDialog()
        dialog.setDevice(device)
        dialog.show(childFragmentManager)
    }

    private fun onLightClick(view: View) {
        toggleSearchLight()
    }

    /**
     * Both hold millisecond times used to throttle onUIChange. Starting at 0 makes the first event
     * sync the light and refresh the profile.
     */
    var lastLightSyncTime = 0L
    var lastProfileRefreshTime = 0L

    private fun onEmptyingClick(view: View) {
        // This is the same gate as the manual test, so only an active mission together with a
        // connected controller blocks emptying.
        if (!FeatureToggle.enabled) {
            if (null != device && device!!.isMissionActive && device!!.isControllerConnected) {
                this.kit.showShortToast(getString(R.string.operation_dev_wait_opt_completed))
                return
            }
        }
        val sheet = SpraySpreadEmptyingSheet()
        sheet.device = device
        sheet.show(childFragmentManager)
    }

    /**
     * Loads the device's current spread profile off the main thread and writes its name into
     * operation_spread_index. It runs from onViewCreated and from onUIChange whenever the status
     * has no current profile.
     */
    private fun requestSelectedProfile() {
        TaskRunner.create {
            val session = ServiceRegistry.sessionManager.session
            // The loop ends once the session connects, when there is no session, or after 10
            // polls. The check below turns a session that is still down into an XAException.
            var count = 10
            // Wait up to about two seconds for the session to come up
            while (null != session && !session.isConnected()) {
                Thread.sleep(200)
                count--
                if (count <= 0) break
            }
            if (null == session || !session.isConnected()) {
                throw XAException(0, getString(R.string.operation_session_error))
            }
            // The device is read only after the wait, so a device that went away meanwhile is
            // reported as an error.
            val device = this.device ?: throw XAException(0, getString(R.string.operation_dev_error2))
            SprayProfileService.loadCurrentSpreadProfile(device, session)
        }.setErrorAction {
            // Both actions can run after the fragment is detached, where getString and getView
            // cannot be used. The isAdded guard drops the result in that case.
            if(!isAdded) return@setErrorAction
            if (this@setErrorAction is XAException) {
                kit.showShortToast("${getString(R.string.operation_dev_error_spray)}(${this@setErrorAction.message},${this@setErrorAction.code})")
            } else {
                kit.showShortToast(getString(R.string.operation_dev_error_spray))
            }
        }.setSuccessAction {
            if(!isAdded) return@setSuccessAction
            // The name is read back from the device status rather than from the load result. If
            // there is still no current profile, the label is cleared to "".
            val profile = device?.sprayStatus?.profiles?.current
            getView()!!.findViewById<AppCompatTextView>(R.id.operation_spread_index).text = profile?.name ?: ""
        }.start()


    }

    /**
     * This is set while toggleSearchLight's request runs. onUIChange skips the light sync and the
     * profile refresh while it is set, so a periodic sync cannot overwrite the switch mid-request.
     */
    private var operating = false

    private fun toggleSearchLight() {
        TaskRunner.create {
            try {
                operating = true
                val device = this.device ?: throw XAException(0, getString(R.string.operation_device_error))
                val session = ServiceRegistry.sessionManager.session ?: throw XAException(0, "session close")
                val status = device.sprayStatus
                val window = status.window
                // Any positive startMs sends 0, and 0 sends 1. For example, startMs 4 sends 0.
                // startMs 2 also sends 0, although onUIChange shows the switch off for 2, since it
                // treats only 1 and 4 as on.
                val open = if (window.startMs > 0) 0L else 1L
                val frame = IotCommands.send("SPRAY_SPREAD",
                        Commands.spray.removeSpreadProfile(open))
                val request = CommandRequest(frame)
                // The request makes a single attempt, waits 500 ms and is addressed to the
                // device's license.
                val result = session.request(request)
                        .target(device.license)
                        .timeout(500)
                        .retry(0)
                        .execute()

                if (!result.isSuccess) {
                    throw XAException(0, getString(R.string.operation_op_fail))
                }
                // The command counts as done only when a result is present and its status is 1.
                // Anything else becomes operation_op_fail.
                val data = result.data as SprayCommandResult?
                if (null == data || data.status != 1) {
                    throw XAException(0, getString(R.string.operation_op_fail))
                }
            } catch (exception: Exception) {
                // A timeout gets the operation_cmd_timeout message. Every other exception,
                // including the XAExceptions thrown above, passes through unchanged.
                if (exception is CommandTimeoutException) {
                    throw XAException(0, getString(R.string.operation_cmd_timeout))
                } else {
                    throw exception
                }
            } finally {
                // The finally block clears the flag on success and on failure, so periodic syncing
                // resumes either way.
                operating = false
            }
        }.setErrorAction {
            if(!isAdded) return@setErrorAction
            if (this@setErrorAction is XAException) {
                kit.logMessage(this@setErrorAction.message.toString())
                kit.showShortToast("${this@setErrorAction.message}(${this@setErrorAction.code})")
            } else {
                kit.logMessage(getString(R.string.operation_op_fail))
                kit.showShortToast(getString(R.string.operation_op_fail))
            }
            // The switch already changed state on the click before this task ran, so inverting it
            // puts back the state the device still has.
            getView()!!.findViewById<SwitchCompat>(R.id.sc_spray_info_search_light).let { scLight ->
                scLight.isChecked = !scLight.isChecked
            }
        }.start()
    }
    //endregion

    override fun getIcon(): Int {
        return R.drawable.operation_selector_device_info_tab_spread
    }

    override fun getTitle(): String {
        return AppKit.instance.getKit().getString(R.string.operation_dev_spray)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_spread_info)
    }

    override fun onPause() {
        EventBusHelper.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        // The bus subscription lasts only from onResume to onPause, so onUIChange gets no timer
        // events while the fragment is paused.
        EventBusHelper.register(this)
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        if (!isAdded) return
        val sprayStatus = device?.sprayStatus ?: return

        // The box range always ends at 100 and starts at the status' startedAt.
        spreadBox?.setValueRange(
                sprayStatus.startedAt.toDouble(), 100.toDouble())

        // betaSamples must hold at least two entries. For example, 12 and 8 show as 20 with no
        // decimals.
        val flow = sprayStatus.betaSamples[0] + sprayStatus.betaSamples[1]

        getView()!!.findViewById<AppCompatTextView>(R.id.operation_spread_speed).text = String.format(resources.getString(
                R.string.operation_speed_format, NumberFormatter.formatNoDecimal(flow.toDouble())))

        val window = sprayStatus.window
        if(System.currentTimeMillis() - lastLightSyncTime > 10000 && !operating) {
            lastLightSyncTime = System.currentTimeMillis()
            val scLight = getView()!!.findViewById<SwitchCompat>(R.id.sc_spray_info_search_light)
            // Only startMs values 1 and 4 show the light as on.
            scLight.isChecked = (window.startMs == 1L || window.startMs == 4L)
        }

        // While the status has no current profile, each refresh that gets past the 1.5 s throttle
        // starts another profile load.
        if(System.currentTimeMillis() - lastProfileRefreshTime > 1500 && !operating) {
            lastProfileRefreshTime = System.currentTimeMillis()
            val profile = sprayStatus.profiles.current
            if(null == profile){
                requestSelectedProfile()
            }else {
                getView()!!.findViewById<AppCompatTextView>(R.id.operation_spread_index).text = profile.name
            }
        }

        // The rows are empty until onViewCreated builds them. This check stops the index writes
        // below from failing before then.
        if (tableRows.isEmpty()) return
        // Rows 1 to 4 take the gamma, delta, epsilon and zeta samples, and row 5 takes
        // metrics.samples. The colour of row 5 uses the truncated value, so 0.5 shows as "0.50" in
        // the light colour.
        for (i in 1 downTo 0) {
            val r1 = sprayStatus.gammaSamples[i]
            val r2 = sprayStatus.deltaSamples[i]
            val s1 = sprayStatus.epsilonSamples[i]
            val s2 = sprayStatus.zetaSamples[i]
            tableRows[1].cells[i + 1].text = r1.toString()
            tableRows[1].cells[i + 1].color = colorForValue(r1)
            tableRows[2].cells[i + 1].text = r2.toString()
            tableRows[2].cells[i + 1].color = colorForValue(r2)
            tableRows[3].cells[i + 1].text = s1.toString()
            tableRows[3].cells[i + 1].color = colorForValue(s1)
            tableRows[4].cells[i + 1].text = s2.toString()
            tableRows[4].cells[i + 1].color = colorForValue(s2)
            val size = sprayStatus.metrics.samples[i]
            tableRows[5].cells[i + 1].text = NumberFormatter.formatTwoDecimals(size.toDouble())
            tableRows[5].cells[i + 1].color = colorForValue(size.toInt())
        }
        // The adapter is handed the same list again after every update so the table redraws.
        tableAdapter.setData(tableRows)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()

        OperationParticleCache.init(context, device)

        getView()!!.findViewById<LinearLayout>(R.id.operation_spread_profiles).setOnClickListener(this::onProfilesClick)
        getView()!!.findViewById<LinearLayout>(R.id.operation_spread_start_calibrate).setOnClickListener(this::onCalibrateClick)
        getView()!!.findViewById<AppCompatTextView>(R.id.operation_spread_manual_test).setOnClickListener(this::onManualTestClick)
        getView()!!.findViewById<SwitchCompat>(R.id.sc_spray_info_search_light).setOnClickListener(this::onLightClick)
        getView()!!.findViewById<FrameLayout>(R.id.vg_spread_info_emptying).setOnClickListener(this::onEmptyingClick)

        tableRows.clear()

        // The order of these rows must match the row indices 1 to 5 used in onUIChange, or values
        // land in the wrong rows.
        tableRows.add(CellRow.Companion.bodyRow("", "S2", "S1"))
        tableRows.add(CellRow.Companion.headerRow(getString(R.string.operation_dev_params_xialiao), "-", "-"))
        tableRows.add(CellRow.Companion.headerRow(getString(R.string.operation_dev_params_xialiao_out), "-", "-"))
        tableRows.add(CellRow.Companion.headerRow(getString(R.string.operation_dev_params_speed_spray), "-", "-"))
        tableRows.add(CellRow.Companion.headerRow(getString(R.string.operation_dev_params_spray_out), "-", "-"))
        tableRows.add(CellRow.Companion.headerRow(getString(R.string.operation_dev_params_health), "-", "-"))

        // The first column of every row and the two column labels of row 0 get black text at size
        // 14. The value cells keep the colours that onUIChange sets.
        for (i in 0..tableRows.size - 1) {
            tableRows[i].cells[0].color = uiHelper.getColor(R.color.operation_text_black)
        }
        for (i in 0..tableRows.size - 1) {
            tableRows[i].cells[0].textSize = 14F
        }
        for (i in 1..2) {
            tableRows[0].cells[i].color = uiHelper.getColor(R.color.operation_text_black)
        }
        for (i in 1..2) {
            tableRows[0].cells[i].textSize = 14F
        }

        getView()!!.findViewById<RecyclerView>(R.id.rcv_spray_manual_check_table).let {
            val layoutManager = LinearLayoutManager(
                    requireContext(), LinearLayoutManager.VERTICAL, false)
            it.layoutManager = layoutManager
        }

        tableAdapter.setData(tableRows)
        getView()!!.findViewById<RecyclerView>(R.id.rcv_spray_manual_check_table).let {
            it.adapter = tableAdapter
        }

        // This refresh fills the view at once, because timer events only arrive after onResume
        // registers the fragment.
        onUIChange(StartupTimer())

        // The profile is requested here even when the status already has one, so the label starts
        // from a fresh load.
        requestSelectedProfile()
    }

    /**
     * The connected-controller check runs first, so its message wins when both conditions hold.
     */
    private fun rejectIfBusy(): Boolean {
        if (null != device && device!!.isControllerConnected) {
            kit.showShortToast(getString(R.string.operation_dev_fly_working))
            return true
        }
        if (null != device && device!!.isMissionActive) {
            kit.showShortToast(getString(R.string.operation_dev_wait_opt))
            return true
        }
        return false
    }

    /**
     * Zero and negative values use the light text colour, and positive values use green.
     */
    private fun colorForValue(value: Int): Int {
        return if (value <= 0) uiHelper.getColor(R.color.operation_text_light) else uiHelper.getColor(R.color.operation_green)
    }

    private fun showCalibrationDialog() {
        if (rejectIfBusy()) return
        val profile = device?.sprayStatus?.profiles?.current
        // Calibration needs a selected profile, so without one the user is only told to choose one
        // and no dialog opens.
        if (null == profile) {
            kit.showShortToast(getString(R.string.operation_dev_choose))
            return
        }

        val device = this.device ?: return

        val calibrationData = SpreadCalibrateContext(device, profile, 0)

        val dialog = SpreadCalibrationDialog()
        dialog.calibrationData = calibrationData
        dialog.show(childFragmentManager)
    }
}
