/*
 * Runs the third step of spread calibration, where the user enters a total weight and the step
 * uploads it as the dosage of a spread profile. The next button is enabled only while the weight
 * field has non-blank text. A click parses the field and starts a background task that checks the
 * session and the calibration context, then sends a SpreadProfileV2 built from them. A loading
 * dialog stays up until the task's success or error action runs. The task is kept in uploadTask so
 * that reset or cancelTask can cancel it when the host dialog swaps or closes this step.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spread

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.AppCompatEditText

import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.session.protocol.spray.model.SpreadProfileV2
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.executor.SingleTask

import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.ui.item.cache.SpreadCalibrateContext
import app.telemetry.vehicle.SprayProfileService.INSTANCE as SprayProfileService
import app.mission.MissionLogger.INSTANCE as MissionLogger
import app.operation.geometry.StringResProvider
import app.task.Tasks as TaskRunner

class SpreadCalibrateStep3Fragment : BaseStepFragment() {
    var calibrationData: SpreadCalibrateContext? = null
    var closeCallback: (() -> Unit)? = null
    var successCallback: (() -> Unit)? = null
    /**
     * Holds the most recent upload task so cancelTask can reach it; it is null until the first
     * upload starts.
     */
    private var uploadTask: SingleTask<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_spread_calibrate_step3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the button state in step with the field, so text made only of whitespace leaves
        // the button disabled.
        requireView().findViewById<AppCompatEditText>(R.id.operation_total_weigh).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<Button>(R.id.btn_spread_calibrate_step1_next).isEnabled =
                        s.toString().trim().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // The button starts disabled because the watcher only runs after the text first changes.
        requireView().findViewById<Button>(R.id.btn_spread_calibrate_step1_next).isEnabled = false
        requireView().findViewById<Button>(R.id.btn_spread_calibrate_step1_next).setOnClickListener(this::onSaveClick)
    }

    override fun reset() {
        super.reset()
        // Cancels any upload still running, so a step that has been replaced or cancelled does not
        // go on sending.
        cancelTask()
    }

    fun cancelTask() {
        uploadTask?.cancel()
    }

    private fun onSaveClick(v: View) {
        // A blank field shows a hint toast and uploads nothing.
        if (requireView().findViewById<AppCompatEditText>(R.id.operation_total_weigh).text.toString().trim().isEmpty()) {
            kit.showLongToast(StringResProvider.getString(R.string.operation_dev_spread_weight))
            return
        }
        // The field text is parsed as an Int and passed on as the dosage.
        val dosage = requireView().findViewById<AppCompatEditText>(R.id.operation_total_weigh).text.toString().toInt()
        startUpload(dosage)
    }

    fun startUpload(dosage: Int) {
        val dialog = LoadingDialog()
        dialog.setMessage(StringResProvider.getString(R.string.operation_dev_loading))
        dialog.show(childFragmentManager)
        // Builds the profile off the UI thread, copying index and name from the existing profile
        // and widening dosage and channel to Long. For example, entering 250 gives dosage 250L. A
        // missing or disconnected session throws code 1003, and missing calibration data throws
        // code 1001.
        TaskRunner.execute {
            val session = ServiceRegistry.sessionManager.getSession()
            if (session == null || !session.isConnected()) {
                throw XAException(1003, StringResProvider.getString(R.string.operation_session_error))
            }
            val calibrationData = this.calibrationData
            if (calibrationData == null) {
                throw XAException(1001, StringResProvider.getString(R.string.operation_dev_spread_calc_error))
            }
            val uav = calibrationData.uav
            val profile = calibrationData.profile
            val profileV2 = SpreadProfileV2()
            profileV2.index = profile.index
            profileV2.dosage = dosage.toLong()
            profileV2.name = profile.name
            profileV2.channel = calibrationData.channel.toLong()
            SprayProfileService.updateSpreadProfile(uav, session, profileV2)
        }.also { uploadTask = it }.setSuccessAction {
            // Success is logged with event 18 before the isAdded check, so it is recorded even
            // when the fragment has already been detached.
            calibrationData?.uav?.let {
                MissionLogger.recordDeviceSuccess(it, 18, emptyMap())
            }
            if (!isAdded) return@setSuccessAction
            if (dialog.isAdded) {
                dialog.dismiss()
            }
            successCallback?.invoke()
            kit.showLongToast(StringResProvider.getString(R.string.operation_dev_save))
        }.setErrorAction { val ex = this@setErrorAction

            calibrationData?.uav?.let {
                MissionLogger.recordError(it, 18, ex, emptyMap())
            }
            if (!isAdded) return@setErrorAction
            if (dialog.isAdded) {
                dialog.dismiss()
            }
            // For an XAException the toast adds the code, for example the session message followed
            // by ", 1003".
            if (ex is XAException) {
                kit.showShortToast("${ex.message}, ${ex.code}")
            } else {
                kit.showShortToast("${ex.message}")
            }
        }.start()
    }

}
