/*
 * Runs an idle spin test on two motors, M1 and M2, and shows their live readings in a four-row
 * table. The checkboxes and the open-all and close-all buttons turn the checked set into a bit
 * mask. startTest sends that mask as an idle-test command over the current session to the drone
 * whose license is read from uav. While the dialog is resumed it listens on the event bus, and
 * each StartupTimer event refreshes the speed, ele and temp cells from uav.powerStatus. On pause
 * it stops listening first and then sends a zero mask through stopTest.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.power

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.EventBusHelper
import app.device.model.Uav
import app.iot.session.CommandRequest
import app.mission.MissionLogger.INSTANCE as MissionLogger
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.operation.geometry.StringResProvider
import app.resource.ColorRes2
import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.resource.ViewIds
import app.task.Tasks
import app.timer.StartupTimer
import app.ui.cell.CellRow
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.device.UavMissionReadyDialog
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.basecompat.widget.table.TableAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 型号：V40
class V40PowerIdleTestDialog : TranslucentDialog() {
    // ----- 飞机对象 -----
    var uav: Uav? = null

    // 是否处于测试状态
    private var testing = false

    // 是否出现过状态值10
    private var hasState10 = false

    //表格
    private val adapter = TableAdapter(LayoutIds.operation_item_table_2columns)
    /**
     * Row 0 holds the M1/M2 labels and rows 1 to 3 hold speed, ele and temp. onUIChange writes to
     * these fixed indexes, so the order built in onViewCreated must stay the same.
     */
    private val rows = ArrayList<CellRow>()

    //开启或者关闭
    private var openMode = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_dialog_v40_power_idle_test)
        setFullScreen()
    }

    override fun onPause() {
        // Unregistering first stops table refreshes before the stop command goes out. stopTest
        // runs as its own task and only clears testing on success.
        EventBusHelper.instance.unregister(this)
        stopTest(false) // 最后一次再停一次
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This registration pairs with the unregister in onPause, so timer events only arrive
        // while the dialog is resumed.
        EventBusHelper.instance.register(this)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        // The refresh is skipped when the fragment is detached or no power status is present, and
        // the table keeps its previous values.
        if (!isAdded) return
        val psInfo = uav?.powerStatus ?: return
        // Array index i maps to table column i + 1 because column 0 holds the row label. Only the
        // first two entries of each powerStatus array are read.
        for (i in 0 until 2) {
            val idx = i + 1
            val state = psInfo.flags[i]
            val speed = psInfo.distances[i] // 电机转速
            val ele = psInfo.strengths[i]
            val temp = psInfo.intensities[i]
            rows[1].cells[idx].setText(speed.toString())
            rows[1].cells[idx].setTextColor(colorFor(speed))
            rows[2].cells[idx].setText(ele.toString())
            // ele and temp are turned into Int so colorFor can apply the same rule as speed.
            rows[2].cells[idx].setTextColor(colorFor(ele.toInt()))
            rows[3].cells[idx].setText(temp.toString())
            rows[3].cells[idx].setTextColor(colorFor(temp.toInt()))
            // Once any motor reports flag 10, hasState10 is set, and it is not cleared here.
            if (state.toInt() == 10) hasState10 = true
        }
        // Passing the same rows list again pushes the edited cells to the table.
        adapter.setData(rows)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing first keeps rows at exactly four entries if the view is created again for this
        // instance.
        rows.clear()
        rows.add(CellRow.Companion.bodyRow("", "M1", "M2"))
        rows.add(
            CellRow.Companion.headerRow(
                StringResProvider.getString(StringResources.operation_dev_params_speed_rotate),
                "-", "-"
            )
        )
        rows.add(
            CellRow.Companion.headerRow(
                StringResProvider.getString(StringResources.operation_dev_params_ele),
                "-", "-"
            )
        )
        rows.add(
            CellRow.Companion.headerRow(
                StringResProvider.getString(StringResources.operation_dev_params_temp_board),
                "-", "-"
            )
        )
        // Column 0 of every row, including the label row, gets black 14sp text. The M1/M2 labels
        // in row 0 then get the same style.
        for (i in 0 until rows.size) {
            rows[i].cells[0].setTextColor(uiHelper.getColor(ColorRes2.operation_text_black))
        }
        //设置第一列文字大小
        for (i in 0 until rows.size) {
            rows[i].cells[0].setTextSize(14f)
        }
        //第一行
        for (i in 1..2) {
            rows[0].cells[i].setTextColor(uiHelper.getColor(ColorRes2.operation_text_black))
        }
        for (i in 1..2) {
            rows[0].cells[i].setTextSize(14f)
        }
        requireView().findViewById<RecyclerView>(ViewIds.rcv_power_info_table).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter.setData(rows)
        requireView().findViewById<RecyclerView>(ViewIds.rcv_power_info_table).adapter = adapter

        requireView().findViewById<ImageButton>(ViewIds.btn_power_idle_test_back).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<CheckBox>(ViewIds.cb_m1).setOnClickListener {
            cbsStartTest(requireView().findViewById(ViewIds.cb_m1))
        }
        requireView().findViewById<CheckBox>(ViewIds.cb_m2).setOnClickListener {
            cbsStartTest(requireView().findViewById(ViewIds.cb_m2))
        }
        requireView().findViewById<Button>(ViewIds.btn_power_idle_test_open_all).setOnClickListener {
            // The ready dialog suspends on the main thread. Only a confirmed dialog checks both
            // boxes and, with openMode true, sends mask 0x03.
            MainScope().launch {
                val r = showReadyDialog()
                if (!r) return@launch
                requireView().findViewById<CheckBox>(ViewIds.cb_m1).isChecked =
                    true
                requireView().findViewById<CheckBox>(ViewIds.cb_m2).isChecked =
                    true
                startTestForBoxes(openMode)
            }

        }
        // Close-all skips the ready dialog. With both boxes unchecked and openMode true the mask
        // is 0x00, the same value stopTest sends.
        requireView().findViewById<Button>(ViewIds.btn_power_idle_test_close_all).setOnClickListener {
            requireView().findViewById<CheckBox>(ViewIds.cb_m1).isChecked =
                false
            requireView().findViewById<CheckBox>(ViewIds.cb_m2).isChecked =
                false
            startTestForBoxes(openMode)
        }
    }

    /**
     * 电机选择框点击时
     */
    private fun cbsStartTest(box: CheckBox) {
        // The box stays disabled until the coroutine ends, so a second tap cannot open another
        // ready dialog. invokeOnCompletion re-enables it even when the coroutine is cancelled or
        // fails.
        box.isEnabled = false
        MainScope().launch {
            if (box.isChecked) {
                val r = showReadyDialog()
                // Declining the dialog unchecks the box and sends nothing. Unchecking a box sends
                // the new mask without any dialog.
                if (!r) {
                    box.isChecked = false
                } else {
                    startTestForBoxes(openMode)
                }
            } else {
                startTestForBoxes(openMode)
            }
            box.isEnabled = true
        }.invokeOnCompletion {
            box.isEnabled = true
        }
    }

    /**
     * Suspends until UavMissionReadyDialog, shown in the child fragment manager with the
     * idling-test start text and a distance text, returns the user's choice.
     */
    suspend fun showReadyDialog(): Boolean {
        return UavMissionReadyDialog.suspendDialogShow(
            StringResProvider.getString(StringResources.operation_uav_idling_test_start),
            StringResProvider.getString(StringResources.operation_distance_uav_5),
            childFragmentManager
        )
    }

    /**
     * Zero or below is drawn in the light color and any positive value in green. For example, 0 is
     * light and 1500 is green.
     */
    private fun colorFor(value: Int): Int {
        return if (value <= 0) {
            uiHelper.getColor(ColorRes2.operation_text_light)
        } else {
            uiHelper.getColor(ColorRes2.operation_green)
        }
    }

    // M1/M2 的位掩码：开启用 0x01/0x02，关闭用 0x10/0x20
    private fun startTestForBoxes(open: Boolean) {
        // In open mode, only M1 checked gives 0x01, both give 0x03 and none gives 0x00. In close
        // mode, only M2 checked gives 0x20.
        val bits = if (open) {
            var v = 0x00;
            if (requireView().findViewById<CheckBox>(ViewIds.cb_m1).isChecked) v = v or 0x01
            if (requireView().findViewById<CheckBox>(ViewIds.cb_m2).isChecked) v = v or 0x02
            v
        } else {
            var v = 0x00;
            if (requireView().findViewById<CheckBox>(ViewIds.cb_m1).isChecked) v = v or 0x10
            if (requireView().findViewById<CheckBox>(ViewIds.cb_m2).isChecked) v = v or 0x20
            v
        }
        startTest(bits)
    }

    private fun startTest(bits: Int) {
        Tasks.create {
            // Each failed check below throws XAException with code 0, which the error action shows
            // as a toast.
            val session = ServiceRegistry.sessionManager.session
                ?: throw XAException(0, "通讯异常")
            val uav = uav ?: throw XAException(0, StringResProvider.getString(StringResources.operation_dev_error2))
            val sn = uav.license
            // Mission status values 2, 3, 4, 5, 7, 8 and 9 reject the command before anything is
            // sent. Other values, such as 6, pass.
            when (uav.missionStatus.startTime.toInt()) {
                2, 3, 4, 5, 7, 8, 9 -> {
                    throw XAException(0, StringResProvider.getString(StringResources.operation_dev_wait_opt))
                }
            }
            val cmd = Commands.f8.idleTest(bits)
            val rawCmd = IotCommands.send("ROUTER", cmd)
            // The request is addressed to the drone's license. Only reply data equal to Boolean
            // true counts as success, so null or false throws the failure message.
            val cr = session.request(CommandRequest(rawCmd))
                .target(sn)
                .execute()
            val ok = (cr.data as Boolean?) == true
            if (!ok) throw XAException(0, StringResProvider.getString(StringResources.operation_op_fail))
        }
            .setSuccessAction {
                // On success the device action is logged with code 10 and an empty map, a long
                // toast is shown, and testing is set to true.
                uav?.let { MissionLogger.recordDeviceSuccess(it, 10, emptyMap()) }
                kit.showLongToast(StringResProvider.getString(StringResources.operation_dev_success))
                testing = true
            }
            .setErrorAction { val e = this@setErrorAction

                uav?.let { MissionLogger.recordError(it, 10, e, emptyMap()) }
                // An XAException shows its message followed by its code in parentheses, such as
                // message(0). Any other error shows the generic failure text.
                if (e is XAException) kit.showShortToast(e.message + "(" + e.code + ")")
                else kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail))
            }
            .start()
    }

    /**
     * 停止进行中的测试命令
     */
    private fun stopTest(bits: Boolean) {
        Tasks.create {
            val session = ServiceRegistry.sessionManager.session
                ?: throw XAException(0, "通讯异常")
            val uav = uav ?: throw XAException(0, StringResProvider.getString(StringResources.operation_dev_error2))
            val sn = uav.license
            when (uav.missionStatus.startTime.toInt()) {
                2, 3, 4, 5, 7, 8, 9 -> {
                    throw XAException(0, StringResProvider.getString(StringResources.operation_dev_wait_opt))
                }
            }
            // stopTest repeats startTest's session, uav and mission-status checks, so a busy
            // mission status also blocks the stop. The mask sent is always 0x00.
            val cmd = Commands.f8.idleTest(0x00)
            val rawCmd = IotCommands.send("ROUTER", cmd)
            val cr = session.request(CommandRequest(rawCmd))
                .target(sn)
                .execute()
            val ok = (cr.data as Boolean?) == true
            if (!ok) throw XAException(0, StringResProvider.getString(StringResources.operation_op_fail))
        }
            .setSuccessAction {
                // With no error action, a failed stop leaves testing unchanged and shows no toast.
                testing = false
            }
            .start()
    }
}
