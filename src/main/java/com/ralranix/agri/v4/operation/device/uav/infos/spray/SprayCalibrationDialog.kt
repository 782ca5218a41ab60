/*
 * Runs a spray calibration as a full-screen dialog that shows one step fragment at a time in a
 * single container. The steps go from step 1 to step 2, step 3 and a done screen, each advancing
 * through a callback that the dialog sets. The first three steps share one channel state, built in
 * onCreate from the Uav held in calibrationListener. The back button closes the dialog, except
 * that step 3 first gets a chance to cancel a calibration that is running.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spray

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import app.resource.LayoutIds
import app.resource.ViewIds
import app.device.model.Uav
import app.ui.item.state.ChannelState as SprayChannelState
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.support.basecompat.app.BaseFragment

class SprayCalibrationDialog : TranslucentDialog() {

    /**
     * Set this before onCreate runs, because the shared channel state is built from it there and a
     * later assignment does not reach that state.
     */
    var calibrationListener: Uav? = null

    /**
     * Steps 1 to 3 all receive this same instance, so progress from one step carries into the
     * next.
     */
    private lateinit var sprayCalibrateContext: SprayChannelState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_dialog_spray_calibration)
        setFullScreen()
        sprayCalibrateContext = SprayChannelState(calibrationListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showStep1()
        (this.view?.findViewById<View>(ViewIds.btn_spray_calibration_back) as ImageButton).setOnClickListener {
            // While step 3 is shown, let it cancel a running calibration before the dialog closes
            val childFragment = childFragmentManager.findFragmentByTag("javaClass")
            if (childFragment is SprayCalibrateStep3Fragment) {
                // A true result means step 3 handled the press and the dialog stays open. A false
                // result closes the dialog.
                if (!childFragment.cancelIfCalibrating()) {
                    dismiss()
                }
            } else {
                dismiss()
            }
        }
    }

    private fun showFragment(fragment: BaseFragment) {
        // Each step replaces the previous one under the same tag, so the back handler's lookup by
        // that tag finds the step currently shown.
        childFragmentManager.beginTransaction()
            .replace(ViewIds.vg_spray_calibration_content, fragment, "javaClass")
            .commit()
    }

    private fun showStep1() {
        showFragment(SprayCalibrateStep1Fragment().apply {
            controller = sprayCalibrateContext
            onNextCallback = { showStep2() }
        })
    }

    private fun showStep2() {
        showFragment(SprayCalibrateStep2Fragment().apply {
            controller = sprayCalibrateContext
            onNextCallback = { showStep3() }
        })
    }

    private fun showStep3() {
        showFragment(SprayCalibrateStep3Fragment().apply {
            setCalibrationSource(sprayCalibrateContext)
            setCancelCallback { this@SprayCalibrationDialog.dismiss() }
            setDoneCallback { showDone() }
        })
    }

    /**
     * The done screen gets no channel state; its next action only closes the dialog.
     */
    private fun showDone() {
        showFragment(SprayCalibrateDoneFragment().apply {
            onNextCallback = { this@SprayCalibrationDialog.dismiss() }
        })
    }
}
