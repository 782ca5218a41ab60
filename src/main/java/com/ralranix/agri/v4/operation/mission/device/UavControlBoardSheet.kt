/*
 * A bottom sheet of flight commands for the drone held in `uav`. Landing and return open a confirm
 * dialog first, while pause runs at once. Each command runs as a Tasks job that reads `uav`,
 * throws XAException when it is unset, and calls UavAction. The success and error callbacks record
 * the outcome with MissionLogger under an action code (2 pause, 5 return, 6 landing), write to
 * `kit`'s log and show toasts. `uav` must be assigned before a button is pressed, or every command
 * fails with the device-error message.
 */
package com.ralranix.agri.v4.operation.mission.device

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import com.ralranix.agri.operation.R
import app.device.model.Uav
import app.mission.MissionLogger.INSTANCE as MissionLogger
import app.operation.geometry.StringResProvider
import app.task.Tasks
import app.basecompat.dialog.DialogFactory2
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.support.basecompat.app.BaseSheet
import com.ralranix.support.basecompat.exception.XAException

class UavControlBoardSheet : BaseSheet() {

    /**
     * Read inside each task and read again in the callbacks, so a value swapped mid-command is
     * what gets logged.
     */
    var uav: Uav? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        showAnim = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_sheet_uav_control_board)
    }

    /**
     * Views are looked up through `this.view`, not the `view` parameter, and cast directly, so a
     * missing id throws instead of being skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (this.view?.findViewById<View>(R.id.btn_uav_control_board_landing) as Button).setOnClickListener { onLandingClick(it) }
        (this.view?.findViewById<View>(R.id.btn_uav_control_board_gohome) as Button).setOnClickListener { onGoHomeClick(it) }
        (this.view?.findViewById<View>(R.id.btn_uav_control_board_pause) as Button).setOnClickListener { onPauseClick(it) }
        (this.view?.findViewById<View>(R.id.btm_uav_control_board_close) as ImageButton).setOnClickListener { onCloseClick(it) }
    }

    private fun onLandingClick(view: View) {
        // Yes closes the dialog and then starts landing(), while No only closes it and leaves this
        // sheet open.
        val dialog = DialogFactory2.instance.createConfirmDialog(StringResProvider.getString(R.string.operation_check_landing))
            .setYesText(StringResProvider.getString(R.string.operation_action_landing))
            .setNoText(StringResProvider.getString(R.string.operation_resume_work))
            .setNoListener { it.dismiss() }
            .setYesListener { it.dismiss(); landing() }
        dialog.show(childFragmentManager)
    }

    private fun onGoHomeClick(view: View) {
        // Same flow as landing, but Yes calls goHome().
        val dialog = DialogFactory2.instance.createConfirmDialog(StringResProvider.getString(R.string.operation_check_return))
            .setYesText(StringResProvider.getString(R.string.operation_action_return))
            .setNoText(StringResProvider.getString(R.string.operation_resume_work))
            .setNoListener { it.dismiss() }
            .setYesListener { it.dismiss(); goHome() }
        dialog.show(childFragmentManager)
    }

    /**
     * No confirmation step, unlike landing and return.
     */
    private fun onPauseClick(view: View) {
        pauseMission()
    }

    private fun onCloseClick(view: View) {
        this.dismiss()
    }

    /**
     * The job yields no value, and a missing device raises XAException code 0, where the other two
     * commands use 1001.
     */
    fun pauseMission() {
        Tasks.create {
            val device = this@UavControlBoardSheet.uav
            if (device == null) {
                throw XAException(0, StringResProvider.getString(R.string.operation_device_error))
            }
            UavAction(device).pauseMission()
        }.setSuccessAction { val it = this
            // Logged before the isAdded check, so the outcome is recorded even after the sheet is
            // detached; only the UI messages are skipped.
            uav?.let { MissionLogger.recordDeviceSuccess(it, 2, null) }
            if (!isAdded) return@setSuccessAction
            kit.logMessage(StringResProvider.getString(R.string.operation_hover))
        }.setErrorAction { val it = this
            uav?.let { device -> MissionLogger.recordError(device, 2, it, null) }
            if (!isAdded) return@setErrorAction
            // Only XAException adds detail to the toast. A missing device in goHome shows the
            // failure text followed by "(1001," plus the device-error text and ")".
            if (it is XAException) {
                kit.logMessage(StringResProvider.getString(R.string.operation_op_fail))
                kit.showShortToast(StringResProvider.getString(R.string.operation_op_fail) + "(" + it.code + "," + it.message + ")")
            } else if (it is CommandTimeoutException) {
                kit.logMessage(StringResProvider.getString(R.string.operation_cmd_timeout))
                kit.showShortToast(StringResProvider.getString(R.string.operation_cmd_timeout))
            } else
            {
                kit.logMessage(StringResProvider.getString(R.string.operation_op_fail))
                kit.showShortToast(StringResProvider.getString(R.string.operation_op_fail))
            }

        }.start()
    }

    /**
     * The job returns the device so the success callback can name it, and the sheet closes only on
     * success. isAdded is checked before logging here, so a detached sheet records nothing.
     */
    fun goHome() {
        Tasks.create {
            val device = this@UavControlBoardSheet.uav
            if (device == null) {
                throw XAException(1001, StringResProvider.getString(R.string.operation_device_error))
            }
            // The return button's command is sent through startMission.
            UavAction(device).startMission()
            device
        }.setSuccessAction { val it = this
            if (!isAdded) return@setSuccessAction
            uav?.let { MissionLogger.recordDeviceSuccess(it, 5, null) }
            // `it` is the device the job returned, not a fresh read of `uav`.
            kit.logMessage(it.name + StringResProvider.getString(R.string.operation_start_return))
            this@UavControlBoardSheet.dismiss()
        }.setErrorAction { val it = this
            if (!isAdded) return@setErrorAction
            uav?.let { device -> MissionLogger.recordError(device, 5, it, null) }
            if (it is XAException) {
                kit.logMessage(StringResProvider.getString(R.string.operation_op_fail))
                kit.showShortToast(StringResProvider.getString(R.string.operation_op_fail) + "(" + it.code + "," + it.message + ")")
            } else if (it is CommandTimeoutException) {
                kit.logMessage(StringResProvider.getString(R.string.operation_cmd_timeout))
                kit.showShortToast(StringResProvider.getString(R.string.operation_cmd_timeout))
            } else
            {
                kit.logMessage(StringResProvider.getString(R.string.operation_op_fail))
                kit.showShortToast(StringResProvider.getString(R.string.operation_op_fail))
            }
        }.start()
    }

    /**
     * Mirrors goHome with stopMission and action code 6.
     */
    fun landing() {
        Tasks.create {
            val device = this@UavControlBoardSheet.uav
            if (device == null) {
                throw XAException(1001, StringResProvider.getString(R.string.operation_device_error))
            }
            UavAction(device).stopMission()
            device
        }.setSuccessAction { val it = this
            if (!isAdded) return@setSuccessAction
            uav?.let { MissionLogger.recordDeviceSuccess(it, 6, null) }
            kit.logMessage(it.name + StringResProvider.getString(R.string.operation_start_landing))
            this@UavControlBoardSheet.dismiss()
        }.setErrorAction { val it = this
            // Failures leave the sheet open, so the user can retry from the same buttons.
            if (!isAdded) return@setErrorAction
            uav?.let { device -> MissionLogger.recordError(device, 6, it, null) }
            if (it is XAException) {
                kit.logMessage(StringResProvider.getString(R.string.operation_op_fail))
                kit.showShortToast(StringResProvider.getString(R.string.operation_op_fail) + "(" + it.code + "," + it.message + ")")
            } else if (it is CommandTimeoutException) {
                kit.logMessage(StringResProvider.getString(R.string.operation_cmd_timeout))
                kit.showShortToast(StringResProvider.getString(R.string.operation_cmd_timeout))
            } else
            {
                kit.logMessage(StringResProvider.getString(R.string.operation_op_fail))
                kit.showShortToast(StringResProvider.getString(R.string.operation_op_fail))
            }
        }.start()
    }
}
