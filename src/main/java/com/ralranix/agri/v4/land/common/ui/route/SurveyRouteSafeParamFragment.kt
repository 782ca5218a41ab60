/*
 * Shows two value pickers that edit the boundary and obstacle safe distances of a shared
 * SurveyRoute.Option in place. onViewCreated fills two containers through childFragmentManager
 * with configured ValuePickerFragment instances. Each callback stores the picked value into option
 * before it sends a fixed broadcast action, so every change is announced only after the field is
 * updated. The close button removes this fragment from its parent manager.
 */
package com.ralranix.agri.v4.land.common.ui.route

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.resource.ids.LayoutRes
import app.resource.ids.ViewResourceIds
import com.ralranix.agri.v4.land.common.model.SurveyRoute
import com.ralranix.agri.v4.land.common.ui.common.ValuePickerFragment
import com.ralranix.support.basecompat.app.BaseFragment

class SurveyRouteSafeParamFragment(
    val option: SurveyRoute.Option
) : BaseFragment() {

    private fun onCloseClicked(view: View) {
        // This guards the removal, because parentFragmentManager throws when the fragment is not
        // attached.
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.survey_fragment_mission_route_safe_param)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initBoundSafeDistance()
        initObstacleSafeDistance()
        (this.view?.findViewById<View>(ViewResourceIds.btn_mission_safe_param_close) as ImageView)
            .setOnClickListener {
                onCloseClicked(it)
            }
    }

    private fun initBoundSafeDistance() {
        val pickerFragment = ValuePickerFragment().apply {
            setTitle("安全边界距离")
            setScaledValue(option.boundSafeDistance)
            setUnit("m")
            // The boundary distance ranges from 1 to 10 metres in 0.1 steps.
            setMaxValue(10.0)
            setMinValue(1.0)
            setStep(0.1)
            // option is written before the broadcast is sent, so code that reads option when the
            // broadcast arrives sees the new value.
            setValueCallback {
                option.boundSafeDistance = it
                requireContext().sendBroadcast(Intent("com.xa.operation.mission.rebuild"))
            }
        }
        childFragmentManager.beginTransaction()
            .replace(ViewResourceIds.vg_mission_safe_param_bound_safe_distance, pickerFragment)
            .commit()
    }

    private fun initObstacleSafeDistance() {
        val pickerFragment = ValuePickerFragment().apply {
            setTitle("障碍物边界距离")
            setScaledValue(option.obstacleSafeDistance)
            setUnit("m")
            setMaxValue(10.0)
            // The obstacle distance has a higher floor than the boundary distance: 2 metres
            // instead of 1.
            setMinValue(2.0)
            setStep(0.1)
            setValueCallback {
                option.obstacleSafeDistance = it
                requireContext().sendBroadcast(Intent("com.xa.operation.mission.rebuild"))
            }
        }
        childFragmentManager.beginTransaction()
            .replace(ViewResourceIds.vg_mission_safe_param_obstacle_safe_distance, pickerFragment)
            .commit()
    }
}
