/*
 * Shows a full-screen dialog with the name and model of the profile held in `device`, and lets the
 * user rename the device through an EditDialog. On confirm, a background task sends the new name,
 * using the model as the serial number. On success it reloads the device manager, updates the
 * local profile and refreshes device events, then closes the child dialogs and starts a
 * DeviceSyncTask. The dialog listens on the event bus only between onResume and onPause, and each
 * StartupTimer event rewrites both text fields from `device`.
 */
package com.ralranix.agri.v4.operation.device

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.device.api.model.UpdateDeviceParamBean
import com.ralranix.agri.v4.operation.view.EditDialog
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import f.n.b.c.d.o.contracts.DeviceProfile
import app.device.api.AgriApi
import app.device.api.DeviceSyncTask
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import app.timer.StartupTimer
import app.core.EventBusHelper.instance as EventBusHelper
import app.task.Tasks as TaskRunner
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AboutDeviceDialog : TranslucentDialog() {
    /**
     * Must be set before the view is created; if it is null, the name field is empty, the model
     * field reads "null", and a rename fails with code 0.
     */
    var device: DeviceProfile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_abount_device)
        setFullScreen()
    }

    override fun onPause() {
        // Unregistering here, paired with registering in onResume, means StartupTimer events reach
        // the dialog only while it is resumed.
        EventBusHelper.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(event: StartupTimer) {
        // Guards against an event arriving after detach, when requireView would throw.
        if (isAdded) {
            (requireView().findViewById<View?>(R.id.tv_about_device_name) as TextView?)!!
                .text = device?.name
            (requireView().findViewById<View?>(R.id.tv_about_device_sn) as TextView?)!!
                .text = device?.model.toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireView().findViewById<View?>(R.id.tv_about_device_name) as TextView?)!!
            .text = device?.name
        (requireView().findViewById<View?>(R.id.tv_about_device_sn) as TextView?)!!
            .text = device?.model.toString()
        (requireView().findViewById<View?>(
            R.id.btn_about_device_back
        ) as ImageButton?)!!
            .setOnClickListener { v: View? ->
                dismiss()
            }
        (requireView().findViewById<View?>(R.id.vg_device_about_device) as FrameLayout?)!!
            .setOnClickListener(
                View.OnClickListener { v: View? ->
                    val editDialog = EditDialog()
                    editDialog.setTitle(
                        getString(R.string.operation_dev_name_modify)
                    )
                    // A missing name starts the editor with an empty string.
                    editDialog.setValue(device?.name ?: "")
                    editDialog.setConfirmCallback { value: String ->
                        val loadingDialog = LoadingDialog()
                        loadingDialog.setMessage(
                            getString(
                                R.string.operation_dev_loading
                            )
                        )
                        // Shown before the task starts, then dismissed by either the success
                        // action or the error action.
                        loadingDialog.show(parentFragmentManager)
                        TaskRunner.create {
                            val response = AgriApi.deviceApi
                                .updateDevice(
                                    UpdateDeviceParamBean().apply {
                                        // The throw happens inside the task, so a missing model is
                                        // reported through the error action as an XAException with
                                        // code 0.
                                        this.serial_number =
                                            device?.model ?: throw XAException(
                                                0,
                                                getString(
                                                    R.string.operation_dev_error2
                                                )
                                            )
                                        this.name = value
                                    }
                                ).execute()
                            val unwrap = ResponseUnwrapper.unwrap(response)
                            // Only status 200 counts as success; any other status becomes an
                            // XAException carrying the server's status and message.
                            if (unwrap.status == 200) {
                                // The manager is reloaded before the local profile name changes
                                // and before device events are refreshed.
                                ServiceRegistry.deviceManager.reload()
                                device?.name = value
                                ServiceRegistry.deviceEventManager.refresh()
                            } else {
                                throw XAException(unwrap.status, unwrap.message)
                            }
                            Unit
                        }.setSuccessAction {
                            // Once this dialog is detached, the success action returns here,
                            // before any child dialog is dismissed or a sync starts.
                            if (!isAdded) return@setSuccessAction
                            if (editDialog.isAdded) editDialog.dismiss()
                            if (loadingDialog.isAdded) loadingDialog.dismiss()
                            publishChange()
                        }.setErrorAction {
                            // When detached, a failure still closes the loading dialog but shows
                            // no toast.
                            if (!isAdded) {
                                if (loadingDialog.isAdded) loadingDialog.dismiss()
                                return@setErrorAction
                            }
                            // In the error action, `this` is the failure thrown by the task.
                            val throwable = this
                            if (throwable is XAException) {
                                // The toast reads as the failure text followed by
                                // "(message,code)"; for example, status 500 with message "busy"
                                // ends in "(busy,500)".
                                kit.showShortToast(getString(R.string.operation_dev_modify_fail) + "(" + throwable.message + "," + throwable.code + ")")
                                kit.logMessage(getString(R.string.operation_dev_modify_fail))
                            } else {
                                kit.showShortToast(getString(R.string.operation_dev_modify_fail))
                                kit.logMessage(getString(R.string.operation_dev_modify_fail))
                            }
                            if (loadingDialog.isAdded) loadingDialog.dismiss()
                        }.start()
                    }
                    // Uses the same parent fragment manager that later shows the loading dialog.
                    editDialog.show(this@AboutDeviceDialog.parentFragmentManager)
                }
            )
    }

    /**
     * Runs only after a successful rename and starts a fresh DeviceSyncTask each time.
     */
    private fun publishChange() {
        DeviceSyncTask().start()
    }
}
