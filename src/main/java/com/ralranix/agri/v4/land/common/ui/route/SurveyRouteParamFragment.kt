/*
 * Shows two value pickers that edit a shared SurveyRoute.Option in place: one for route spacing
 * and one for route direction. onViewCreated builds each ValuePickerFragment, sets its range and
 * step, and puts it into a container through childFragmentManager. Each picker's callback writes
 * the new value into option and then sends the same fixed broadcast action. The close button
 * removes this fragment from its parent manager.
 */
package com.ralranix.agri.v4.land.common.ui.route

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.basecompat.config.FeatureToggle
import app.resource.ids.LayoutRes
import app.resource.ids.ViewResourceIds
import com.ralranix.agri.v4.land.common.model.SurveyRoute
import com.ralranix.agri.v4.land.common.ui.common.ValuePickerFragment
import com.ralranix.support.basecompat.app.BaseFragment

class SurveyRouteParamFragment(
    val option: SurveyRoute.Option
) : BaseFragment() {

    /**
     * Used only by the direction picker; format returns an empty string for every value.
     */
    class BlankValueFormatter : ValuePickerFragment.ValueFormatter {
        override fun format(value: Double): String {
            return ""
        }
    }

    private fun onCloseClicked(view: View) {
        // parentFragmentManager throws when the fragment is not attached, so this check makes a
        // tap after removal do nothing.
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.survey_fragment_mission_route_param)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initSprayWidth()
        initRouteDirection()
        (this.view?.findViewById<View>(ViewResourceIds.btn_mission_safe_param_close) as ImageView)
            .setOnClickListener {
                onCloseClicked(it)
            }
    }

    private fun initRouteDirection() {
        val pickerFragment = ValuePickerFragment().apply {
            setValueFormatter(BlankValueFormatter())
            setTitle("航线方向")
            // The angle is stored as an Int in option and widened here; the callback truncates it
            // back, so a picked 45.9 is stored as 45.
            setScaledValue(option.angle.toDouble())
            setMaxValue(180.0)
            setMinValue(0.0)
            setStep(1.0)
            setValueCallback {
                option.angle = it.toInt()
                requireContext().sendBroadcast(Intent("com.xa.operation.mission.rebuild"))
            }
        }
        childFragmentManager.beginTransaction()
            .replace(ViewResourceIds.vg_mission_safe_param_route_direction, pickerFragment)
            .commit()
    }

    private fun initSprayWidth() {
        val pickerFragment = ValuePickerFragment().apply {
            setTitle("航线间距")
            setScaledValue(option.sprayWidth)
            setUnit("m")
            setMaxValue(20.0)
            // When the toggle is on, a second setMaxValue call widens the range from 1–20 to 1–32.
            if (FeatureToggle.enabled) {
                setMaxValue(32.0)
            }
            setMinValue(1.0)
            setStep(0.1)
            setValueCallback {
                option.sprayWidth = it
                requireContext().sendBroadcast(Intent("com.xa.operation.mission.rebuild"))
            }
        }
        childFragmentManager.beginTransaction()
            .replace(ViewResourceIds.vg_mission_safe_param_obstacle_safe_distance, pickerFragment)
            .commit()
    }
}
