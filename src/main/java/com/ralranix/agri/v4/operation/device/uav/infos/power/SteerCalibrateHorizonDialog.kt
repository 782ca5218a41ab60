/*
 * Runs a two-step horizontal steering calibration in a dialog. Opening it puts step 1 into the
 * content container. Step 1's next callback calls showStep2, which replaces it with step 2, and
 * step 2's completion callback dismisses the dialog. The Uav in calibration reaches step 2 only
 * when showStep2 runs, so it has to be set before step 1 advances.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.power

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import app.device.model.Uav

class SteerCalibrateHorizonDialog : TranslucentDialog() {

    /**
     * Read once when showStep2 builds the step 2 fragment, so assigning it later does not reach a
     * step 2 already on screen.
     */
    var calibration: Uav? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_steer_calibrate_horizon)
        setFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (this.view?.findViewById<View>(R.id.btn_steer_calibrate_back) as ImageButton).setOnClickListener {
            dismiss()
        }

        childFragmentManager.beginTransaction()
                .replace(R.id.vg_steer_calibrate_horizon_content,
                        SteerCalibrateHorizonStep1Fragment().also {
                            it.onNextCallback = {
                                showStep2()
                            }
                        })
                .commit()
    }

    /**
     * Each call creates a new step 2 fragment and replaces whatever is in the content container.
     */
    fun showStep2() {
        childFragmentManager.beginTransaction()
                .replace(R.id.vg_steer_calibrate_horizon_content,
                        SteerCalibrateHorizonStep2Fragment().also {
                            it.onComplete = {
                                dismiss()
                            }
                            it.calibration = calibration
                        })
                .commit()
    }
}
