/*
 * Shows the second page of horizontal steering calibration. Each side button opens a
 * SteerCalibrateHorizonSheet for one steering index. When any sheet reports it has finished, the
 * complete button is enabled. Pressing complete runs whatever action the caller supplied; step 1
 * passes one that pops both pages.
 */
package com.ralranix.agri.v4.survey.air.detail.ui.steer

import android.os.Bundle
import android.view.View
import android.widget.Button

import app.survey.LayoutRes
import app.resources.drawable.ResourceIds

import com.ralranix.agri.v4.survey.air.base.BaseFragment
import com.ralranix.agri.v4.survey.air.view.SurveyHeadView

/**
 * 转向角水平校正第二步
 */
class SteerCalibrateHorizonStep2Fragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return LayoutRes.air_survey_fragment_steer_calibrate_horizon_step2
    }

    /**
     * If this stays null, the complete button does nothing even after it is enabled.
     */
    var onCompleteAction:(()->Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setLeftOnClickListener {
            kit3.popBackStack()
        }

        requireView().findViewById<Button>(ResourceIds.btn_steer_calibrate_left).setOnClickListener {
            val sheet = SteerCalibrateHorizonSheet()
            // Finishing either side's sheet enables the complete button, so one calibrated side is
            // enough to allow completion.
            sheet.onFinished = {
                requireView().findViewById<Button>(ResourceIds.btn_steer_calibrate_horizon_step2_complete).isEnabled = true
            }
            // The left button uses steer index 2 and the right button uses 1.
            sheet.steerIndex = 2
            // The sheet is shown with the child fragment manager, so it is tied to this fragment's
            // lifecycle.
            sheet.show(childFragmentManager)
        }

        requireView().findViewById<Button>(ResourceIds.btn_steer_calibrate_right).setOnClickListener {
            val sheet = SteerCalibrateHorizonSheet()
            sheet.onFinished = {
                requireView().findViewById<Button>(ResourceIds.btn_steer_calibrate_horizon_step2_complete).isEnabled = true
            }
            sheet.steerIndex = 1
            sheet.show(childFragmentManager)
        }

        requireView().findViewById<Button>(ResourceIds.btn_steer_calibrate_horizon_step2_complete).setOnClickListener {
            onCompleteAction?.invoke()
        }
    }
}
