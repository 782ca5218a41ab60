/*
 * Shows the second calibration page. The left and right buttons each open a
 * SteerCalibrateHorizonSheet for the same Uav, and finishing either sheet enables the complete
 * button. That button hands control back through onComplete.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.power

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.ralranix.agri.operation.R
import app.device.model.Uav
import com.ralranix.support.basecompat.app.BaseFragment

class SteerCalibrateHorizonStep2Fragment : BaseFragment() {

    /**
     * Set by the owning dialog and passed unchanged as each sheet's device, even when it is null.
     */
    var calibration: Uav? = null
    var onComplete: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_steer_calibrate_horizon_step2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (this.view?.findViewById<View>(R.id.btn_steer_calibrate_left) as Button).setOnClickListener {
            SteerCalibrateHorizonSheet().also {
                // Completing a side's calibration unlocks the finish button
                it.setOnFinishCallback {
                    (this.view?.findViewById<View>(R.id.btn_steer_calibrate_horizon_step2_complete) as Button).isEnabled = true
                }
                it.device = calibration
                // The left button passes step 2, while the right button passes step 1.
                it.step = 2
            }.show(childFragmentManager)
        }
        (this.view?.findViewById<View>(R.id.btn_steer_calibrate_right) as Button).setOnClickListener {
            SteerCalibrateHorizonSheet().also {
                it.setOnFinishCallback {
                    (this.view?.findViewById<View>(R.id.btn_steer_calibrate_horizon_step2_complete) as Button).isEnabled = true
                }
                it.device = calibration
                it.step = 1
            }.show(childFragmentManager)
        }
        (this.view?.findViewById<View>(R.id.btn_steer_calibrate_horizon_step2_complete) as Button).setOnClickListener {
            // The tap does nothing when no callback has been set.
            onComplete?.let { callback -> callback() }
        }
    }
}
