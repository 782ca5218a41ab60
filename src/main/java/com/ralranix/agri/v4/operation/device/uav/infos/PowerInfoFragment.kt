/*
 * Shows a four-motor power table and opens two test dialogs. onViewCreated builds five rows: an M1
 * to M4 header, then speed, current, board temperature and state rows filled with dashes. These
 * rows are bound to the RecyclerView through one TableAdapter. While resumed, the fragment is on
 * the event bus, and each StartupTimer event copies the device's powerStatus arrays into columns 1
 * to 4 and resends the rows. Each test button is refused while the device is busy unless dev mode
 * is on, and take-off first shows a safety warning until it is dismissed for good.
 */
package com.ralranix.agri.v4.operation.device.uav.infos

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralranix.agri.operation.R
import app.timer.StartupTimer
import app.ui.GuidCheckStore.INSTANCE as GuidCheckStore
import com.ralranix.agri.v4.operation.device.uav.infos.power.PowerIdleTestDialog
import com.ralranix.agri.v4.operation.device.uav.infos.power.TakeOffTestDialog
import app.basecompat.dialog.DialogFactory2.INSTANCE as DialogKit
import app.basecompat.config.FeatureToggle.INSTANCE as DevMode
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import app.core.EventBusHelper.instance as EventBusKit
import com.ralranix.support.basecompat.widget.table.TableAdapter
import app.ui.cell.CellRow as TableRow
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PowerInfoFragment : BaseDeviceInfoFragment() {
    /**
     * Each getter looks the view up again on every access and throws through requireView when no
     * view exists.
     */
    private val rcv_power_info_table: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rcv_power_info_table)
    private val vg_power_info_idle_test: View get() = requireView().findViewById(R.id.vg_power_info_idle_test)
    private val vg_power_info_take_off: View get() = requireView().findViewById(R.id.vg_power_info_take_off)

    // set once any motor reports state 10
    private var abnormal = false
    /**
     * The adapter and the row list are fields, so they outlive the view. The adapter is attached
     * to each new RecyclerView, and the rows are rebuilt in onViewCreated.
     */
    private val tableAdapter = TableAdapter(R.layout.operation_item_table_5columns)
    private val rows = ArrayList<TableRow>()

    override fun getIcon(): Int {
        return R.drawable.operation_selector_device_info_tab_power
    }

    override fun getTitle(): String {
        return AppKit.getKit().getString(R.string.operation_dev_params_power)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_power_info)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing first stops a recreated view from appending a second set of five rows to the
        // list kept from the previous view.
        rows.clear()
        rows.add(TableRow.Companion.headerRow("", "M1", "M2", "M3", "M4"))
        rows.add(TableRow.Companion.bodyRow(getString(R.string.operation_dev_params_speed_rotate), "-", "-", "-", "-"))
        rows.add(TableRow.Companion.bodyRow(getString(R.string.operation_dev_params_ele), "-", "-", "-", "-"))
        rows.add(TableRow.Companion.bodyRow(getString(R.string.operation_dev_params_temp_board), "-", "-", "-", "-"))
        rows.add(TableRow.Companion.bodyRow(getString(R.string.operation_dev_params_state), "-", "-", "-", "-"))

        // first column holds the row titles
        for (i in 0 until rows.size) {
            rows[i].getCells()[0].setColor(uiHelper.getColor(R.color.operation_text_black))
        }
        for (i in 0 until rows.size) {
            rows[i].getCells()[0].setTextSize(14f)
        }
        // first row holds the motor headers
        for (i in 1..4) {
            rows[0].getCells()[i].setColor(uiHelper.getColor(R.color.operation_text_black))
        }
        for (i in 1..4) {
            rows[0].getCells()[i].setTextSize(14f)
        }

        rcv_power_info_table.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        tableAdapter.setData(rows)
        rcv_power_info_table.adapter = tableAdapter

        vg_power_info_idle_test.setOnClickListener {
            // Dev mode skips the in-flight check. With no device, isControllerConnected gives null, not true,
            // so the dialog still opens.
            if (!DevMode.enabled && getDevice()?.isControllerConnected == true) {
                kit.showShortToast(getString(R.string.operation_dev_wait_fly_stop))
                return@setOnClickListener
            }
            val dialog = PowerIdleTestDialog()
            dialog.device = getDevice()
            dialog.show(parentFragmentManager)
        }

        // Forced visible here, whatever the layout itself sets.
        vg_power_info_take_off.visibility = View.VISIBLE
        vg_power_info_take_off.setOnClickListener {
            // Blocks the take-off test while a mission is active; as with the idle test, a missing
            // device gives null and lets it through.
            if (!DevMode.enabled && getDevice()?.isMissionActive == true) {
                kit.showShortToast(getString(R.string.operation_dev_wait_fly_completed))
                return@setOnClickListener
            }
            // The stored flag is whatever the option box held when the warning was accepted, so
            // accepting with it unticked shows the warning again next time.
            if (!GuidCheckStore.isChecked(requireContext(), "uav_take_off_test")) {
                DialogKit.createDefaultDialog(getString(R.string.operation_dev_before_fly_alert))
                    .withTitle(getString(R.string.operation_dev_security_tips))
                    .withIconResId(0)
                    .withOptionVisible(true)
                    .withOptionText(getString(R.string.operation_dev_next_no_tips))
                    .withCallback {
                        // remember the "don't show again" choice
                        GuidCheckStore.setChecked(requireContext(), "uav_take_off_test", it.isOptionChecked())
                        // Take-off dialogs go to childFragmentManager, which ties them to this
                        // fragment, while the idle-test dialog uses the parent's manager.
                        val dialog = TakeOffTestDialog()
                        dialog.device = getDevice()
                        dialog.show(childFragmentManager)
                    }
                    .show(childFragmentManager)
            } else {
                val dialog = TakeOffTestDialog()
                dialog.device = getDevice()
                dialog.show(childFragmentManager)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventBusKit.register(this)
    }

    override fun onPause() {
        EventBusKit.unregister(this)
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        if (!isAdded) {
            return
        }
        val device = getDevice() ?: return
        val esc = device.powerStatus
        // Motor columns are 1 to 4 because column 0 holds the row titles, so each powerStatus
        // array needs at least four entries.
        for (index in 0..3) {
            val column = index + 1
            val state = esc.flags[index]
            val speed = esc.distances[index]
            val current = esc.strengths[index]
            val temperature = esc.intensities[index]
            rows[1].getCells()[column].setText(speed.toString())
            rows[1].getCells()[column].setColor(getValueColor(speed))
            rows[2].getCells()[column].setText(current.toString())
            rows[2].getCells()[column].setColor(getValueColor(current.toInt()))
            rows[3].getCells()[column].setText(temperature.toString())
            rows[3].getCells()[column].setColor(getValueColor(temperature.toInt()))
            // The state row keeps its default color; only speed, current and temperature are
            // colored.
            rows[4].getCells()[column].setText(state.toString())
            if (state.toInt() == 10) {
                abnormal = true
            }
        }
        // The rows are changed in place and handed back to the adapter so that the new cell values
        // are shown.
        tableAdapter.setData(rows)
    }

    /**
     * Zero or below gets the light text color and anything positive gets green, so a speed of 0 is
     * light and 1200 is green. Any fraction is dropped by toInt before the check, so a fractional
     * reading under 1 is colored like zero.
     */
    fun getValueColor(value: Int): Int {
        if (value <= 0) {
            return uiHelper.getColor(R.color.operation_text_light)
        }
        return uiHelper.getColor(R.color.operation_green)
    }
}
