/*
 * Shows the UAV paired with the controller in device and lets the user unpair it. The pair is
 * looked up in the device manager by deviceId2, and its name, model and icon fill the view. When
 * the manager knows that pair as a Uav, unbinding runs UnbindDeviceTask behind a blocking loading
 * dialog and closes this dialog on success. Otherwise a background task clears the pairing fields
 * stored for the controller's model and reloads the device manager.
 */
package com.ralranix.agri.v4.operation.device.rc

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.device.model.Acs2Device
import app.device.model.Uav
import app.operation.device.task.UnbindDeviceTask
import app.task.Tasks
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.support.basecompat.exception.XAException

class BindedDeviceDialog: TranslucentDialog() {
    /**
     * Controller whose pairing is shown; it is not assigned in this class, and while it is null
     * the unbind button does nothing.
     */
    var device: Acs2Device? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_binded_device)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageButton>(R.id.btn_binded_device_back).setOnClickListener {
            dismiss()
        }

        val dev = ServiceRegistry.deviceManager.get(device?.deviceId2 ?: "")
        view.findViewById<TextView>(R.id.tv_binded_device_name).text = dev?.name
        view.findViewById<TextView>(R.id.tv_binded_device_sn).text = "SN：" + dev?.model
        val res = DeviceResHelper.iconRes(dev?.deviceId)
        // A negative iconRes result leaves the layout's own image in place.
        if (res >= 0) {
            view.findViewById<ImageView>(R.id.iv_device_icon).setImageResource(res)
        }

        view.findViewById<Button>(R.id.btn_binded_device_unbind).setOnClickListener {
            val acS2Device = device ?: return@setOnClickListener
            // The pair is looked up again at click time rather than reusing the shown one, so a
            // device gone meanwhile takes the fallback path.
            val uav = ServiceRegistry.deviceManager.get(device?.deviceId2 ?: "") as? Uav
            if (uav == null) {
                // No paired UAV is known: clear the stored pairing and reload the devices
                Tasks.newTask {
                    val dao = MyDeviceDatabase.getInstance().operationMyDeviceDao
                    // Stored records are keyed by the controller's model; a missing record skips
                    // the update, but the manager is still reloaded.
                    val entity = dao.query(acS2Device.model)
                    entity?.let {
                        it.pairDeviceId = ""
                        it.address = ""
                        dao.updateDevices(it)
                    }
                    ServiceRegistry.deviceManager.reload()
                }.start()
                return@setOnClickListener
            }

            val loadingDialog = LoadingDialog()
            // Non-cancelable, so it stays up until one of the task callbacks closes it.
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(uiHelper.getString(R.string.operation_dev_unbinding))
            loadingDialog.show(parentFragmentManager)
            UnbindDeviceTask(uav, acS2Device)
                .setSuccessAction {
                    if (loadingDialog.isAdded) {
                        loadingDialog.dismiss()
                    }

                    // The task can complete after this dialog is gone, so isAdded keeps dismiss
                    // from running on a removed fragment.
                    if (isAdded) {
                        dismiss()
                    }
                }
                .setErrorAction { val e = this@setErrorAction

                    if (loadingDialog.isAdded) {
                        loadingDialog.dismiss()
                    }
                    if (e is XAException) {
                        kit.showShortToast(getString(R.string.operation_dev_unbind_fail) + "(" + e.code + "," + e.message + ")")
                    } else {
                        kit.showShortToast(getString(R.string.operation_dev_unbind_fail))
                    }
                }.start()
        }
    }
}
