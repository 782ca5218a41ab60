/*
 * Hosts the calibration flow as a dialog that shows one step fragment at a time in a shared
 * container. Each step's callbacks are bound to the next show method, giving the order step 1,
 * then step 2, then step 3, then the done step. currentStep tracks the visible step so it can be
 * reset when a new step replaces it or when the user confirms the cancel prompt. onFinish runs
 * only from the done step, just before the dialog closes.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spread

import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog

import com.ralranix.agri.operation.R
import app.ui.item.cache.SpreadCalibrateContext
import app.operation.geometry.StringResProvider
import app.basecompat.dialog.DialogFactory2

/**
 * 施肥机、播散器校准对话框
 */
class SpreadCalibrationDialog : TranslucentDialog() {

    /**
     * The shared calibration state, passed to step 2, step 3 and the done step.
     */
    var calibrationData: SpreadCalibrateContext? = null

    private var currentStep: BaseStepFragment? = null

    var onFinish: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_spread_calibration)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButton>(R.id.btn_spread_calibration_back)
                .setOnClickListener(this::onBackClick)
        // The flow always opens on step 1 once the view exists.
        showStep1()
    }

    private fun onBackClick(v: View) {
        showCancelDialog()
    }

    /**
     * 展示第一步
     */
    fun showStep1() {
        val step1 = SpreadCalibrateStep1Fragment()
        step1.nextCallback = this::showStep2
        showStep(step1)
    }

    /**
     * 展示第二步
     */
    fun showStep2() {
        val uav = calibrationData?.uav
        if (uav == null) {
            kit.showShortToast(StringResProvider.getString(R.string.operation_dev_error2))
            return
        }
        // Step 2 opens only when a UAV is present and its sprayStatus.startedAt is at least 50.
        // Otherwise a toast is shown and the current step stays on screen.
        if (uav.sprayStatus.startedAt < 50) {
            kit.showShortToast(StringResProvider.getString(R.string.operation_dev_spread_50))
            return
        }
        val step2 = SpreadCalibrateStep2Fragment()
        step2.calibrator = calibrationData
        step2.cancelCallback = this::showCancelDialog
        step2.successCallback = this::showStep3
        showStep(step2)
    }

    /**
     * 展示第三步
     */
    fun showStep3() {
        val step3 = SpreadCalibrateStep3Fragment()
        step3.calibrationData = calibrationData
        step3.closeCallback = {
            dismiss()
        }
        step3.successCallback = {
            showStep4()
        }
        showStep(step3)
    }

    /**
     * 展示完成
     */
    fun showStep4() {
        val step4 = SpreadCalibrateDoneFragment()
        step4.state = calibrationData
        // The done step's next action calls onFinish first and then closes the dialog.
        step4.nextCallback = {
            onFinish?.invoke()
            dismiss()
        }
        showStep(step4)
    }

    /**
     * 展示取消窗口
     */
    fun showCancelDialog() {
        val dialog = DialogFactory2.instance
            .createConfirmDialog(StringResProvider.getString(R.string.operation_dev_spread_calc_cancel_qa))
            .setNoListener {
                it.dismiss()
            }
            .setYesListener {
                // Confirming the prompt resets the visible step, which cancels an upload still
                // running in step 3, and then closes the whole dialog. Declining closes only the
                // prompt.
                currentStep?.reset()
                this.dismiss()
            }
        dialog.show(childFragmentManager)
    }

    /**
     * 展示下一步
     */
    fun showStep(step: BaseStepFragment) {
        // Resets the outgoing step before the new one replaces it, so any work that step started
        // is cancelled.
        this.currentStep?.reset()
        this.currentStep = step
        val fm: FragmentManager = childFragmentManager
        val ts: FragmentTransaction = fm.beginTransaction()
        ts.replace(R.id.vg_spread_calibration_content, step, "javaClass")
        ts.commit()
    }
}
