/*
 * Shows a device's power readings in two switchable M1/M2 tables, one for ESC values and one for
 * steering values, and opens calibration, idle-test and take-off-test dialogs. onViewCreated
 * builds the header and body rows and binds each list to its RecyclerView. After that, each
 * StartupTimer event delivered on the main thread rewrites the body cells from device.powerStatus
 * and resubmits the rows. Event bus registration follows onResume and onPause, so cell updates
 * only happen while the fragment is resumed. Each dialog button first checks device state, and
 * some of those checks are bypassed when FeatureToggle.enabled is true.
 */
package com.ralranix.agri.v4.operation.device.uav.infos

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralranix.agri.operation.R
import app.timer.StartupTimer
import app.ui.GuidCheckStore.INSTANCE as GuidCheckStore
import com.ralranix.agri.v4.operation.device.uav.infos.power.SteerCalibrateHorizonDialog
import com.ralranix.agri.v4.operation.device.uav.infos.power.TakeOffTestDialog
import com.ralranix.agri.v4.operation.device.uav.infos.power.V40PowerIdleTestDialog
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper
import app.basecompat.config.FeatureToggle.INSTANCE as FeatureToggle
import app.core.EventBusHelper.instance as EventBusHelper
import app.basecompat.dialog.DialogFactory2
import app.ui.cell.CellRow
import com.ralranix.support.basecompat.app.dialogs.OKDialog
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import com.ralranix.support.basecompat.widget.table.TableAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class V40PowerInfoFragment : BaseDeviceInfoFragment() {
    @JvmField
    val escTable: TableAdapter = TableAdapter(R.layout.operation_item_table_2columns)
    @JvmField
    val steerTable: TableAdapter = TableAdapter(R.layout.operation_item_table_2columns)
    /**
     * Row 0 is the header and rows 1 to 4 are the readings in the order added in onViewCreated.
     * onUIChange indexes rows 1 to 4 and cells 1 and 2 directly, so the row order and the
     * three-cell width must stay in step with onViewCreated.
     */
    @JvmField
    val escRows: ArrayList<CellRow> = arrayListOf()
    @JvmField
    val steerRows: ArrayList<CellRow> = arrayListOf()

    /**
     * Becomes true once either motor's flag reads 10; nothing in this class sets it back to false.
     */
    @JvmField
    var escReady: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_v40_power_info)
    }

    override fun onPause() {
        // Unregistering before super.onPause stops further StartupTimer events from reaching
        // onUIChange once the fragment pauses.
        EventBusHelper.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        // An event can still arrive while the fragment is detached or has no device, so both cases
        // return without touching the rows.
        if (!isAdded) return
        val device = getDevice() ?: return
        val status = device.powerStatus
        // Cells 1 and 2 of each row hold the values of M1 and M2
        for (i in 0 until 2) {
            val flag = status.flags[i]
            val rotate = status.distances[i]
            val ele = status.strengths[i]
            val ele_o = status.intensities[i]
            val state = status.flags[i]
            // Cell 0 holds the row label, so reading i goes to cell i + 1: i = 0 fills the M1
            // column and i = 1 fills M2.
            escRows[1].cells[i + 1].text = rotate.toString()
            escRows[1].cells[i + 1].setColor(getValueColor(rotate))
            escRows[2].cells[i + 1].text = ele.toString()
            // The value is converted to Int only to pick a colour; the text keeps the original
            // number format.
            escRows[2].cells[i + 1].setColor(getValueColor(ele.toInt()))
            escRows[3].cells[i + 1].text = ele_o.toString()
            escRows[3].cells[i + 1].setColor(getValueColor(ele_o.toInt()))
            escRows[4].cells[i + 1].text = state.toString()
            // The flag is a Short, so the literal 10 is converted before comparing.
            if (flag == 10.toShort()) {
                escReady = true
            }
            // The adapter is refreshed only on the second pass, after both the M1 and M2 cells
            // have been written, so one setData per event covers both columns.
            if (i > 0) {
                escTable.setData(escRows)
            }
        }
        val steers = status.buffers
        for (j in 0 until 2) {
            // Integer division drops the remainder: 257 shows as 25, and any raw value below 10
            // shows as 0 and gets the light colour.
            val buffer1 = steers.secondPair[j] / 10
            // The pairs are not read in row order: secondPair feeds row 1, fourthPair row 2,
            // firstPair row 3 and fifthPair row 4. Only the first and third are divided by 10.
            val buffer2 = steers.fourthPair[j]
            val buffer3 = steers.firstPair[j] / 10
            val buffer4 = steers.fifthPair[j]
            steerRows[1].cells[j + 1].text = buffer1.toString()
            steerRows[1].cells[j + 1].setColor(getValueColor(buffer1))
            steerRows[2].cells[j + 1].text = buffer2.toString()
            steerRows[2].cells[j + 1].setColor(getValueColor(buffer2))
            steerRows[3].cells[j + 1].text = buffer3.toString()
            steerRows[3].cells[j + 1].setColor(getValueColor(buffer3))
            // The state row gets text only and keeps the colour set when the row was built.
            steerRows[4].cells[j + 1].text = buffer4.toString()
            if (j > 0) {
                steerTable.setData(steerRows)
            }
        }
    }

    /**
     * Only strictly positive values turn green; zero and negatives, for example a reading of 0,
     * use the light text colour.
     */
    fun getValueColor(value: Int): Int {
        return if (value > 0) getUiHelper().getColor(R.color.operation_green) else getUiHelper().getColor(R.color.operation_text_light)
    }

    override fun getIcon(): Int {
        return R.drawable.operation_selector_device_info_tab_power
    }

    override fun getTitle(): String {
        return AppKit.getRes().getString(R.string.operation_dev_params_power)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The row lists are fields that outlive the view, so clearing them stops a recreated view
        // from appending a second set of rows.
        escRows.clear()
        escRows.add(CellRow.Companion.headerRow("", "M1", "M2"))
        escRows.add(CellRow.Companion.bodyRow(getString(R.string.operation_dev_params_speed_rotate), "-", "-"))
        escRows.add(CellRow.Companion.bodyRow(getString(R.string.operation_dev_params_ele), "-", "-"))
        escRows.add(CellRow.Companion.bodyRow(getString(R.string.operation_dev_params_temp_board), "-", "-"))
        escRows.add(CellRow.Companion.bodyRow(getString(R.string.operation_dev_params_state), "-", "-"))
        // Column 0 of every row, the header's empty cell included, is styled as a black 14sp
        // label.
        for (i in escRows.indices) {
            escRows[i].cells[0].setColor(getUiHelper().getColor(R.color.operation_text_black))
        }
        for (i in escRows.indices) {
            escRows[i].cells[0].setTextSize(14f)
        }


        // Header cells 1 and 2, the M1 and M2 titles, get the same black 14sp style.
        for (i in 1..2) {
            escRows[0].cells[i].setColor(getUiHelper().getColor(R.color.operation_text_black))
        }

        for (i in 1..2) {
            escRows[0].cells[i].setTextSize(14f)
        }
        view.findViewById<RecyclerView>(R.id.rcv_v40_power_info_esc)
                .layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The rows are set before the adapter is attached, so the table first appears with "-"
        // placeholders until the first event arrives.
        escTable.setData(escRows)
        view.findViewById<RecyclerView>(R.id.rcv_v40_power_info_esc).adapter = escTable

        steerRows.clear()
        steerRows.add(CellRow.Companion.headerRow("", "M1", "M2"))
        steerRows.add(CellRow.Companion.bodyRow(getString(R.string.operation_dev_params_ele), "-", "-"))
        steerRows.add(CellRow.Companion.bodyRow(getString(R.string.operation_dev_params_temp), "-", "-"))
        steerRows.add(CellRow.Companion.bodyRow(getString(R.string.operation_dev_params_rotate), "-", "-"))
        steerRows.add(CellRow.Companion.bodyRow(getString(R.string.operation_dev_params_state), "-", "-"))

        for (i in steerRows.indices) {
            steerRows[i].cells[0].setColor(getUiHelper().getColor(R.color.operation_text_black))
        }
        for (i in steerRows.indices) {
            steerRows[i].cells[0].setTextSize(14f)
        }


        for (i in 1..2) {
            steerRows[0].cells[i].setColor(getUiHelper().getColor(R.color.operation_text_black))
        }
        for (i in 1..2) {
            steerRows[0].cells[i].setTextSize(14f)
        }
        view.findViewById<RecyclerView>(R.id.rcv_v40_power_info_steer)
                .layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        steerTable.setData(steerRows)
        view.findViewById<RecyclerView>(R.id.rcv_v40_power_info_steer).adapter = steerTable

        // The listeners ignore the clicked view and only pass it through.
        view.findViewById<FrameLayout>(R.id.vg_power_info_steer_calibrate).setOnClickListener { onSteerCalibrateClick(it) }
        view.findViewById<FrameLayout>(R.id.vg_v40_power_info_idle_test).setOnClickListener { onIdleTestClick(it) }

        // The ESC button is checked before the listener is attached, so this initial check does
        // not call onTypeChanged. The two panels keep their layout visibility until the user
        // changes the selection.
        view.findViewById<RadioGroup>(R.id.rg_v40_power_info_type).check(R.id.rb_v40_power_info_type_esc)
        view.findViewById<RadioGroup>(R.id.rg_v40_power_info_type).setOnCheckedChangeListener { group, checkedId ->
            onTypeChanged(group, checkedId)
        }

        view.findViewById<View>(R.id.vg_power_info_take_off).visibility = View.VISIBLE
        view.findViewById<FrameLayout>(R.id.vg_power_info_take_off).setOnClickListener { onTakeOffClick(it) }
        val ico = DeviceResHelper.iconRes(getDevice()?.id)
        // iconRes is only applied when it returns a positive id; otherwise the ImageView keeps
        // whatever the layout sets.
        if (ico > 0)
            view.findViewById<ImageView>(R.id.iv_v40_power_uav_icon).setImageResource(ico)
    }

    private fun onSteerCalibrateClick(view: View) {
        // Calibration is refused with a toast while the controller is connected. A null device
        // passes the check and reaches the dialog as null.
        if (getDevice()?.isControllerConnected == true) {
            getKit().showShortToast(getString(R.string.operation_dev_wait_fly_stop))
            return
        }
        val dlg = SteerCalibrateHorizonDialog()
        dlg.calibration = getDevice()
        dlg.show(parentFragmentManager)
    }

    private fun onIdleTestClick(view: View) {
        // When FeatureToggle.enabled is true, the controller check is skipped and the idle test
        // opens regardless of connection state.
        if (!FeatureToggle.enabled) {
            if (getDevice()?.isControllerConnected == true) {
                getKit().showShortToast(getString(R.string.operation_dev_wait_fly_stop))
                return
            }
        }
        val dlg = V40PowerIdleTestDialog()
        dlg.uav = getDevice()
        dlg.show(parentFragmentManager)
    }

    private fun onTypeChanged(group: RadioGroup?, checkedId: Int) {
        // Any checked id other than the two buttons leaves both panels unchanged.
        if (checkedId == R.id.rb_v40_power_info_type_esc) {
            view?.findViewById<View>(R.id.vg_v40_power_info_esc)!!.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.vg_v40_power_info_steer)!!.visibility = View.GONE
        } else if (checkedId == R.id.rb_v40_power_info_type_steer) {
            view?.findViewById<View>(R.id.vg_v40_power_info_esc)!!.visibility = View.GONE
            view?.findViewById<View>(R.id.vg_v40_power_info_steer)!!.visibility = View.VISIBLE
        }
    }

    private fun onTakeOffClick(view: View) {
        if (!FeatureToggle.enabled) {
            // The active-mission check only applies when FeatureToggle.enabled is false.
            if (getDevice()?.isMissionActive == true) {
                getKit().showShortToast(getString(R.string.operation_dev_wait_fly_completed))
                return
            }
        }
        // The safety alert is shown until the user opts out of it
        if (!GuidCheckStore.isChecked(requireContext(), "uav_take_off_test")) {
            // The test dialog opens only from the alert's callback, after the opt-out choice has
            // been stored. Declining the checkbox stores false, so the alert appears again next
            // time.
            DialogFactory2.instance.createSuccessDialog(
                    getString(R.string.operation_dev_before_fly_alert)
            )
                    .withTitle(getString(R.string.operation_dev_security_tips))
                    .withIconResId(0)
                    .withOptionVisible(true)
                    .withOptionText(getString(R.string.operation_dev_next_no_tips))
                    .withCallback { dialog: OKDialog ->
                        GuidCheckStore.setChecked(requireContext(), "uav_take_off_test", dialog.isOptionChecked())
                        val dlg = TakeOffTestDialog()
                        dlg.device = getDevice()
                        dlg.show(childFragmentManager)
                    }
                    .show(childFragmentManager)
        } else {
            // Both paths show the test dialog through childFragmentManager, while the calibration
            // and idle-test dialogs use parentFragmentManager.
            val dlg = TakeOffTestDialog()
            dlg.device = getDevice()
            dlg.show(childFragmentManager)
        }
    }
}
