/*
 * Shows the first page of horizontal steering calibration. Its back arrow pops this page. Next
 * pushes step 2 and gives it a completion action that closes both pages.
 */
package com.ralranix.agri.v4.survey.air.detail.ui.steer

import android.view.View
import android.widget.Button

import app.survey.LayoutRes
import app.resources.drawable.ResourceIds

import com.ralranix.agri.v4.survey.air.base.BaseFragment
import com.ralranix.agri.v4.survey.air.view.SurveyHeadView

/**
 * 转向角水平校正第一步
 */
class SteerCalibrateHorizonStep1Fragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return LayoutRes.air_survey_fragment_steer_calibrate_horizon_step1
    }

    override fun initData() {
        requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setLeftOnClickListener {
            // kit3 is the fragment stack that step 2 also uses, so going back here only pops this
            // page.
            kit3.popBackStack()
        }

        requireView().findViewById<Button>(ResourceIds.btn_steer_calibrate_horizon_step1_next).setOnClickListener {
            // The action is set before the fragment is added, so step 2 already has it when its
            // complete button is pressed.
            kit3.addFragmentToStackWithAnim(ResourceIds.survey_content, SteerCalibrateHorizonStep2Fragment().also {
                // Complete pops step 2 and this step, back to the flight-control page.
                it.onCompleteAction = {
                    kit3.popBackStack()
                    kit3.popBackStack()
                }
            })
        }
    }
}
