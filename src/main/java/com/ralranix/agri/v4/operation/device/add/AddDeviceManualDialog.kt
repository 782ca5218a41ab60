/*
 * Lets the user type a device serial number by hand and checks it with a DeviceBindTask before
 * binding. The OK button stays disabled until the trimmed input has at least 12 characters.
 * Tapping it hides the keyboard and calls checkDeviceStatus, which shows a LoadingDialog while the
 * task runs. On success the bind info goes as Intent extras to AddDeviceConfirmActivity, and this
 * dialog and its host activity close; on failure handleAddError picks a guide dialog, an alert or
 * a toast by exception type.
 */
package com.ralranix.agri.v4.operation.device.add

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.device.bind.DeviceBindTask
import app.device.bind.model.DeviceBindInfo
import app.util5.KeyboardKit.instance as KeyboardKit
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.device.add.exception.DeviceActivatedException
import com.ralranix.agri.v4.operation.device.add.exception.DeviceAuthFailException
import com.ralranix.agri.v4.operation.device.add.exception.DeviceOffLineException
import com.ralranix.agri.v4.operation.device.add.exception.DeviceSelfBindException
import com.ralranix.agri.v4.operation.device.api.exception.ApiException
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.agri.v4.operation.view.dialog.XAlertDialog
import com.ralranix.http.exception.HttpException
import com.ralranix.support.basecompat.exception.XAException

class AddDeviceManualDialog : TranslucentDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_dialog_add_device_manual)
    }

    override fun onResume() {
        super.onResume()
        // focus the serial number input once the dialog is visible
        kit.postDelayed({
            // The 50 ms delay runs this after onResume returns; requireView() is read inside the
            // block, so it throws if the view is gone by the time it runs.
            KeyboardKit.showKeyboard(requireView().findViewById<EditText>(ViewIds.et_add_device_manual_sn))
        }, 50)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts disabled, and only the text watcher below turns it on, so an empty or short
        // serial number cannot reach checkDeviceStatus through this button.
        requireView().findViewById<Button>(ViewIds.btn_add_device_ok).isEnabled = false
        requireView().findViewById<Button>(ViewIds.btn_add_device_manual_back).setOnClickListener {
            // Closes without checking anything, hiding the keyboard of the serial field first.
            KeyboardKit.hideKeyboard(requireView().findViewById<EditText>(ViewIds.et_add_device_manual_sn))
            dismiss()
        }
        requireView().findViewById<EditText>(ViewIds.et_add_device_manual_sn).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val content = s.toString().trim()
                // Enabled only when the trimmed text has 12 or more characters: "  AB1234567890 "
                // trims to 12 and enables OK, while "AB123456789" has 11 and disables it again.
                requireView().findViewById<Button>(ViewIds.btn_add_device_ok).isEnabled = content.isNotEmpty() && content.length >= 12
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        requireView().findViewById<Button>(ViewIds.btn_add_device_ok).setOnClickListener {
            KeyboardKit.hideKeyboard(requireView().findViewById<EditText>(ViewIds.et_add_device_manual_sn))
            val serialNumber = requireView().findViewById<EditText>(ViewIds.et_add_device_manual_sn).text.toString()
            // Trimmed the same way as in the watcher, so the value checked is the one that passed
            // the 12-character rule.
            checkDeviceStatus(serialNumber.trim())
        }
        requireView().findViewById<TextView>(ViewIds.tv_add_device_manual_help).setOnClickListener {
            // The help link only shows a long toast with the operation_dev_future text.
            kit.showLongToast(uiHelper.getString(StringResources.operation_dev_future))
        }
    }

    //region check device status

    fun checkDeviceStatus(sn: String) {
        // start loading dialog
        val loadingDialog = LoadingDialog().also {
            it.message = uiHelper.getString(StringResources.operation_dev_loading)
        }
        // Shown through parentFragmentManager, the manager that also holds this dialog; each
        // callback below dismisses it only if it is still added.
        loadingDialog.show(parentFragmentManager)
        // start device bind task
        DeviceBindTask(sn)
                .setSuccessAction {
                    // The success action runs with the DeviceBindInfo as its receiver, so this
                    // here is the bind result, not the dialog.
                    val info = this
                    // If this dialog was removed while the task ran, the result is dropped;
                    // startConfirmActivity calls requireContext(), which throws once the fragment
                    // is detached.
                    if (!isAdded) return@setSuccessAction
                    if (loadingDialog.isAdded) loadingDialog.dismiss()
                    startConfirmActivity(info)
                }
                .setErrorAction {
                    // Likewise the error action's receiver is the Throwable from the task.
                    val e = this
                    if (!isAdded) return@setErrorAction
                    if (loadingDialog.isAdded) loadingDialog.dismiss()
                    handleAddError(e, sn)
                }
                .start()
    }

    /**
     * Copies each DeviceBindInfo field into a string-keyed extra; several keys differ from the
     * field names, e.g. devId goes out as deviceId and lastTimeOwnerGuid as lastOwnerGuid, so
     * renaming a key changes what the confirm activity receives.
     */
    private fun startConfirmActivity(info: DeviceBindInfo) {
        val intent = Intent(requireContext(), AddDeviceConfirmActivity::class.java)
        intent.putExtra("serial_number", info.serialNumber)
        intent.putExtra("name", info.name)
        intent.putExtra("model", info.model)
        intent.putExtra("modelName", info.modelName)
        intent.putExtra("modelLogoUrl", info.modelLogoUrl)
        intent.putExtra("deviceId", info.devId)
        intent.putExtra("firstActivateGuid", info.firstActivateGuid)
        intent.putExtra("lastOwnerGuid", info.lastTimeOwnerGuid)
        intent.putExtra("production", info.production)
        startActivity(intent)
        // This dialog is dismissed and the host activity finished only 200 ms after the confirm
        // activity was started; activity?. skips the finish if the fragment has no activity by
        // then.
        kit.postDelayed({
            dismiss()
            activity?.finish()
        }, 200)
    }

    //endregion
    private fun handleAddError(e: Throwable, serialNumber: String) {
        // The four device-specific exception types are matched first, and a when takes the first
        // matching branch, so they never fall into the toast branch below.
        when (e) {
            is DeviceOffLineException -> {
                // The model is matched by substring, UAV before ACS2: a model "X-UAV-ACS2" would
                // open the UAV guide. Each guide gets the trimmed serial number so it can run the
                // bind again.
                if (e.addDevice.model.contains("UAV")) {
                    AddUavGuideDialog().also {
                        it.serialNumber = serialNumber
                    }.show(parentFragmentManager)
                } else if (e.addDevice.model.contains("ACS2")) {
                    AddACS2GuideDialog().also {
                        it.serialNumber = serialNumber
                    }.show(parentFragmentManager)
                } else { // unknown device
                    XAlertDialog().also {
                        it.message = uiHelper.getString(StringResources.operation_dev_add_fail)
                        it.subMessage = uiHelper.getString(StringResources.operation_dev_offline)
                    }.show(parentFragmentManager)
                }
                // After an offline error this dialog closes in every sub-case, leaving only the
                // guide or alert shown above.
                dismiss()
            }
            is DeviceSelfBindException -> {
                // The self-bind and already-activated alerts leave this dialog open with the typed
                // serial still in place.
                XAlertDialog().also {
                    it.iconResource = DrawableIds.operation_ic_smile_face
                    it.message = uiHelper.getString(StringResources.operation_dev_add_acs2_already)
                    it.subMessage = uiHelper.getString(StringResources.operation_dev_add_acs2_already_desc)
                }.show(parentFragmentManager)
            }
            is DeviceActivatedException -> {
                XAlertDialog().also {
                    it.message = uiHelper.getString(StringResources.operation_dev_add_acs2_others)
                    it.subMessage = uiHelper.getString(StringResources.operation_dev_add_acs2_others_desc)
                }.show(parentFragmentManager)
            }
            is DeviceAuthFailException -> {
                // Same UAV-then-ACS2 substring choice as in the offline case, here for an auth
                // failure.
                if (e.addDevice.model.contains("UAV")) {
                    AddUavGuideDialog().also {
                        it.serialNumber = serialNumber
                    }.show(parentFragmentManager)
                } else if (e.addDevice.model.contains("ACS2")) {
                    AddACS2GuideDialog().also {
                        it.serialNumber = serialNumber
                    }.show(parentFragmentManager)
                }
                dismiss()
            }
            else -> {
                when (e) {
                    is ApiException -> {
                        // ApiException, XAException and HttpException each supply a code and
                        // message to the operation_dev_add_fail2 format; a null message is passed
                        // as an empty string.
                        kit.showShortToast(uiHelper.getFormattedString(StringResources.operation_dev_add_fail2, e.code, e.message?:""))
                    }
                    is XAException -> {
                        kit.showShortToast(uiHelper.getFormattedString(StringResources.operation_dev_add_fail2, e.code, e.message?:""))
                    }
                    is HttpException -> {
                        kit.showShortToast(uiHelper.getFormattedString(StringResources.operation_dev_add_fail2, e.code, e.message?:""))
                    }
                    else -> {
                        // Any other Throwable gets the plain failure text with no code or detail.
                        kit.showShortToast(uiHelper.getString(StringResources.operation_dev_add_fail))
                    }
                }
            }
        }
    }
}
