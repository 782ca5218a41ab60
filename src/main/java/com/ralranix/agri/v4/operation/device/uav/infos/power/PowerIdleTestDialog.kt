/*
 * Runs an idle test on a UAV's four motors (M1 to M4) and shows their live readings in a
 * five-column table. Checkbox taps and the open-all and close-all buttons build a bitmask from the
 * checked boxes in startSelectedTest, and startTest sends it to the device over the current
 * session. Turning motors on first needs the user to confirm a ready dialog; turning them off does
 * not. The table is built in onViewCreated and refreshed on each StartupTimer event while the
 * dialog is registered between onResume and onPause, and onPause also sends a zero mask through
 * stopTest.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.power

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.device.model.Uav
import app.timer.StartupTimer
import app.mission.MissionLogger.INSTANCE as MissionLogger
import app.operation.geometry.StringResProvider
import app.task.Tasks
import app.core.EventBusHelper.instance as EventBusHelper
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

class PowerIdleTestDialog : TranslucentDialog() {
    /**
     * These getters look the view up again on every access through requireView, so they may only
     * be used between view creation and view destruction.
     */
    private val rcv_power_info_table: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rcv_power_info_table)
    private val btn_power_idle_test_back: View get() = requireView().findViewById(R.id.btn_power_idle_test_back)
    private val cb_m1: CheckBox get() = requireView().findViewById(R.id.cb_m1)
    private val cb_m2: CheckBox get() = requireView().findViewById(R.id.cb_m2)
    private val cb_m3: CheckBox get() = requireView().findViewById(R.id.cb_m3)
    private val cb_m4: CheckBox get() = requireView().findViewById(R.id.cb_m4)
    private val btn_power_idle_test_open_all: View get() = requireView().findViewById(R.id.btn_power_idle_test_open_all)
    private val btn_power_idle_test_close_all: View get() = requireView().findViewById(R.id.btn_power_idle_test_close_all)

    /**
     * Must be set before the dialog is used: while it is null, table refreshes are skipped and
     * every command fails with the device error message.
     */
    var device: Uav? = null
    private var testStarted = false
    private var hasFault = false

    /**
     * One label column plus one column per motor, M1 to M4.
     */
    private val table = TableAdapter(R.layout.operation_item_table_5columns)
    private val rows = arrayListOf<CellRow>()

    /**
     * Passed to startSelectedTest on every call, where true maps M1 to M4 onto bits 0 to 3 and
     * false maps them onto bits 4 to 7.
     */
    private var primaryGroup = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_power_idle_test)
        setFullScreen()

    }

    override fun onPause() {
        // Unregister before stopping so that no refresh event reaches the table after pause;
        // stopTest then sends a zero mask so no motor stays in the test once the dialog leaves the
        // foreground.
        EventBusHelper.unregister(this)
        stopTest(false)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        EventBusHelper.register(this)
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {

        // 页面未添加时忽略事件
        if (!isAdded) return

        val device = device ?: return
        val status = device.powerStatus

        // Index 0 to 3 is M1 to M4, so each status array needs at least four entries; the cell is
        // index + 1 because cell 0 holds the row label.
        for (index in 0..3) {
            val flag = status.flags[index]
            val distance = status.distances[index]
            val similarity = status.strengths[index]
            val intensity = status.intensities[index]

            rows[1].cells[index + 1].setText("$distance")
            // Rows 1 to 3 exist only after onViewCreated has filled the list; the colour is light
            // for zero or below and green otherwise.
            rows[1].cells[index + 1].setTextColor(getStatusColor(distance.toInt()))

            rows[2].cells[index + 1].setText("$similarity")
            rows[2].cells[index + 1].setTextColor(getStatusColor(similarity.toInt()))

            rows[3].cells[index + 1].setText("$intensity")
            rows[3].cells[index + 1].setTextColor(getStatusColor(intensity.toInt()))

            // A flag of 10 on any motor sets hasFault, and nothing here clears it again.
            if (flag.toInt() == 10) {
                hasFault = true
            }
        }

        // The same list is passed back so the adapter redraws the cells that were just updated.
        table.setData(rows)
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(rows) {
            // Cleared first so that a recreated view does not append a second set of rows.
            clear()
            add(CellRow.Companion.bodyRow(
                "",
                "M1",
                "M2",
                "M3",
                "M4"
            ))
            // Each reading row starts with "-" in every motor cell until the first timer event
            // fills it in.
            add(CellRow.Companion.headerRow(StringResProvider.getString(R.string.operation_dev_params_speed_rotate), "-", "-", "-", "-"))
            add(CellRow.Companion.headerRow(StringResProvider.getString(R.string.operation_dev_params_ele), "-", "-", "-", "-"))
            add(CellRow.Companion.headerRow(StringResProvider.getString(R.string.operation_dev_params_temp_board), "-", "-", "-", "-"))
            (0..(rows.size - 1)).forEach {
                rows[it].cells[0].setTextColor(uiHelper.getColor(R.color.operation_text_black))
            }
            (0..(rows.size - 1)).forEach {
                rows[it].cells[0].setTextSize(14f)
            }
            (1..4).forEach {
                rows[0].cells[it].setTextColor(uiHelper.getColor(R.color.operation_text_black))
            }
            (1..4).forEach {
                rows[0].cells[it].setTextSize(14f)
            }
            // The adapter is attached only after its data is set, so the first layout already
            // shows all four rows.
            rcv_power_info_table.setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false))
            table.setData(rows)
            rcv_power_info_table.adapter = table
        }

        btn_power_idle_test_back.setOnClickListener(::onBackClick)
        cb_m1.setOnClickListener(::onCb1Click)
        cb_m2.setOnClickListener(::onCb2Click)
        cb_m3.setOnClickListener(::onCb3Click)
        cb_m4.setOnClickListener(::onCb4Click)
        btn_power_idle_test_open_all.setOnClickListener(::onOpenAllClick)
        btn_power_idle_test_close_all.setOnClickListener(::onCloseAllClick)
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * Each checkbox handler passes its own box to toggleCbTest, which reads the already toggled
     * state.
     */
    private fun onCb1Click(view: View) {
        val cb = cb_m1

        toggleCbTest(cb)
    }

    private fun onCb2Click(view: View) {
        val cb = cb_m2

        toggleCbTest(cb)
    }

    private fun onCb3Click(view: View) {
        val cb = cb_m3

        toggleCbTest(cb)
    }

    private fun onCb4Click(view: View) {
        val cb = cb_m4

        toggleCbTest(cb)
    }

    private fun onOpenAllClick(view: View) {
        // A coroutine is needed because the ready dialog suspends until the user answers; if the
        // user declines, the boxes stay unchanged and nothing is sent, otherwise the mask becomes
        // 0x0F on the primary group.
        MainScope().launch {
            // 显示就绪弹窗
            startReadyDialog().takeIf {
                it
            } ?: return@launch

            cb_m1.isChecked = true
            cb_m2.isChecked = true
            cb_m3.isChecked = true
            cb_m4.isChecked = true

            // 启动测试
            startSelectedTest(primaryGroup)
        }
    }

    private fun onCloseAllClick(view: View) {
        // No ready dialog here: with all boxes cleared, the mask is 0x00, which stops every motor.
        cb_m1.isChecked = false
        cb_m2.isChecked = false
        cb_m3.isChecked = false
        cb_m4.isChecked = false
        // 所有电机均未勾选，下发空掩码
        startSelectedTest(primaryGroup)
    }

    private fun toggleCbTest(cb: CheckBox) {
        // Disabled while the dialog and command are pending to block repeated taps;
        // invokeOnCompletion re-enables it even if the coroutine is cancelled or fails before
        // reaching the last line.
        cb.isEnabled = false
        MainScope().launch {
            // The click has already flipped isChecked, so unchecked means this motor is being
            // turned off. For example, with M1 and M3 on, unchecking M3 sends 0x01.
            if (!cb.isChecked) {
                // 停止任务，不需要等待就绪
                startSelectedTest(primaryGroup)
            } else {
                // 显示就绪弹窗
                if (!startReadyDialog()) {
                    // Declining the ready dialog reverts the box so that it matches what the
                    // device is actually running.
                    cb.isChecked = false
                } else {
                    // 启动对应的测试
                    startSelectedTest(primaryGroup)
                }
            }
            cb.isEnabled = true
        }.invokeOnCompletion {
            cb.isEnabled = true
        }
    }

    private suspend fun startReadyDialog(): Boolean {
        // Suspends until the dialog closes and returns true only when the user confirms.
        return UavMissionReadyDialog.suspendDialogShow(
            StringResProvider.getString(R.string.operation_uav_idling_test_start),
            StringResProvider.getString(R.string.operation_distance_uav_5),
            childFragmentManager
        )
    }

    /**
     * Maps a reading to a colour: 0 or -5 gives the light text colour, 1200 gives green.
     */
    private fun getStatusColor(status: Int): Int {
        return when {
            status <= 0 -> uiHelper.getColor(R.color.operation_text_light)
            else -> uiHelper.getColor(R.color.operation_green)
        }
    }

    private fun startSelectedTest(primary: Boolean) {
        // The mask is rebuilt from all four boxes on every call, so one send carries the whole
        // wanted state. For example, M1 and M4 checked give 0x01 | 0x08 = 0x09 on the primary
        // group and 0x10 | 0x80 = 0x90 otherwise.
        var bitmap = 0x00

        if (primary) {
            // M1-4对应顺序为Bit0-Bit3
            if (cb_m1.isChecked) {
                bitmap = bitmap or 0x01
            }
            if (cb_m2.isChecked) {
                bitmap = bitmap or 0x02
            }
            if (cb_m3.isChecked) {
                bitmap = bitmap or 0x04
            }
            if (cb_m4.isChecked) {
                bitmap = bitmap or 0x08
            }
        } else {
            // M1-4对应顺序为Bit4-Bit7
            if (cb_m1.isChecked) {
                bitmap = bitmap or 0x10
            }
            if (cb_m2.isChecked) {
                bitmap = bitmap or 0x20
            }
            if (cb_m3.isChecked) {
                bitmap = bitmap or 0x40
            }
            if (cb_m4.isChecked) {
                bitmap = bitmap or 0x80
            }
        }

        startTest(bitmap)
    }

    /**
     * 测试怠速
     *
     * @param bitmap 掩码
     */
    private fun startTest(bitmap: Int) {
        // The block runs as a task, and any thrown XAException becomes the message shown by the
        // error action. The session is checked first, then the device.
        Tasks.create {

            val session = ServiceRegistry.sessionManager.session ?: throw XAException(0, StringResProvider.getString(R.string.operation_session_error))
            val device = device ?: throw XAException(0, StringResProvider.getString(R.string.operation_dev_error2))

            val recipient = device.license
            // State values 2 to 5 and 7 to 9 reject the command before anything is sent.
            val state = device.missionStatus.startTime.toInt()

            // 设备处于这些任务状态时不允许操作
            if (state == 2 || state == 3 || state == 4 || state == 5 ||
                state == 7 || state == 8 || state == 9
            ) {
                throw XAException(0, StringResProvider.getString(R.string.operation_dev_wait_opt))
            }

            // 开始怠机测试
            val startRequest = Commands.f8.idleTest(bitmap)
            // The idle-test request is wrapped by IotCommands.send with "ROUTER" and sent to the
            // device's license endpoint; a null or false result counts as failure.
            val frame = IotCommands.send("ROUTER", startRequest)
            // 通过会话发起请求
            session.request(CommandRequest(frame))
                .withEndpoint(recipient) // 关联设备通信地址
                .execute()
                .data?.takeIf { result -> result }
                ?: throw XAException(0, StringResProvider.getString(R.string.operation_op_fail))
        }.setSuccessAction {
            device?.apply {
                // Success is logged with code 10, the same code the error action uses.
                MissionLogger.recordDeviceSuccess(this, 10, emptyMap())
            }
            testStarted = true
        }.setErrorAction { val it = this
            // Failures are logged against the device when there is one. An XAException toast shows
            // its message and code, and any other error shows the generic failure text.
            device?.let { device ->
                MissionLogger.recordError(device, 10, it, emptyMap())
            }
            if (it is XAException) {
                kit.showShortToast(it.message + "(" + it.code + ")")
            } else {
                // 显示错误信息
                kit.showShortToast(StringResProvider.getString(R.string.operation_op_fail))
            }
        }.start()
    }

    private fun stopTest(quitApp: Boolean) {
        // This repeats the session, device and state checks from startTest but always sends mask
        // 0x00. There is no error action, so a failed stop shows nothing to the user.
        Tasks.create {

            val session = ServiceRegistry.sessionManager.session ?: throw XAException(0, StringResProvider.getString(R.string.operation_session_error))
            val device = device ?: throw XAException(0, StringResProvider.getString(R.string.operation_dev_error2))

            val recipient = device.license
            val state = device.missionStatus.startTime.toInt()

            // 设备处于这些任务状态时不允许操作
            if (state == 2 || state == 3 || state == 4 || state == 5 ||
                state == 7 || state == 8 || state == 9
            ) {
                throw XAException(0, StringResProvider.getString(R.string.operation_dev_wait_opt))
            }

            // 停止怠机测试
            val stopRequest = Commands.f8.idleTest(0x00)
            val frame = IotCommands.send("ROUTER", stopRequest)
            // 通过会话发起请求
            session.request(CommandRequest(frame))
                .withEndpoint(recipient) // 关联设备通信地址
                .execute()
                .data?.takeIf { result -> result }
                ?: throw XAException(0, StringResProvider.getString(R.string.operation_op_fail))
        }.setSuccessAction {
            testStarted = false
        }.start()
    }
}
