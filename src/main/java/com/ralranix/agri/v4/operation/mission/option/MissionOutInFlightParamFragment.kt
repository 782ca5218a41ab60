/*
 * Shows a panel with two value pickers that edit the flight height and speed shared by a mission's
 * entry and go-home options, taken from the marker in the current session's context. When the view
 * is created, each init method builds a picker bounded by ModelParams limits for the mission's id
 * and places it in its own container. Each picked value is written to both the entry and go-home
 * fields, then a broadcast lets listeners reload the options. The close button removes this
 * fragment from its parent.
 */
package com.ralranix.agri.v4.operation.mission.option

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.device.model.Uav
import app.uav.device.state.ModelParams.INSTANCE as ModelParams
import spray.mission.model.MissionOptions
import app.operation.geometry.StringResProvider
import app.basecompat.dialog.DialogFactory2.instance as DialogFactory
import com.ralranix.agri.v4.operation.view.ValuePickerFragment
import com.ralranix.support.basecompat.app.BaseFragment

class MissionOutInFlightParamFragment : BaseFragment() {
    /**
     * Must be set before the view is created; if it or its session is null, both init methods
     * return early and no picker is shown.
     */
    var mission: Uav? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_fragment_mission_out_in_fligth_param)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initFlightHeight()
        initFlightSpeed()
        (getView()?.findViewById<View>(ViewIds.btn_mission_out_in_flight_param_close) as ImageButton).setOnClickListener {
            // Removal is committed only while the fragment is still attached to a manager.
            if (isAdded) {
                parentFragmentManager.beginTransaction()
                    .remove(this).commit()
            }
        }
    }

    fun initFlightHeight() {
        val mission = mission ?: return
        val snapshot = mission.session ?: return
        // The cast throws if the marker is not a MissionOptions.
        val options = snapshot.context.marker as MissionOptions
        val pickerFragment = ValuePickerFragment()
        pickerFragment.setTitle(StringResProvider.getString(StringResources.operation_fly_height))
        // Only the entry height seeds the picker; the go-home height is overwritten on the first
        // pick.
        pickerFragment.setValue(options.entryOptions.height)
        pickerFragment.setMaxValue(ModelParams.getSpeedLimit(mission.id))
        pickerFragment.setMinValue(ModelParams.getSpacing(mission.id))
        pickerFragment.setStep(0.1)
        pickerFragment.setUnit("m")
        pickerFragment.setCallback { value ->
            if (options.isBoundaryEnabled) {
                // A changed height turns the boundary option off and asks for a restart
                if (value != options.entryOptions.height || value != options.goHomeOptions.height) {
                    options.isBoundaryEnabled = false
                    DialogFactory
                        .createWarningDialog(StringResProvider.getString(StringResources.operation_need_restart_dsm))
                        .show(childFragmentManager)
                }
            }
            options.entryOptions.height = value
            options.goHomeOptions.height = value
            // Sent after both fields are written, so receivers read the new values.
            requireContext().sendBroadcast(Intent("com.xa.operation.mission.update.option"))
        }
        childFragmentManager.beginTransaction()
            .replace(ViewIds.vg_mission_out_in_flight_param_height, pickerFragment).commit()
    }

    fun initFlightSpeed() {
        val mission = mission ?: return
        val snapshot = mission.session ?: return
        val options = snapshot.context.marker as MissionOptions
        val maxSpeed = ModelParams.getRadius(mission.id, mission.isSensorOk)
        // Clamps a stored speed outside the limits before it seeds the picker: max 10.0 and speed
        // 12.0 gives 10.0. The min check runs second, so if min exceeds max, min wins.
        if (options.entryOptions.speed > maxSpeed) {
            options.entryOptions.speed = maxSpeed
        }
        val minSpeed = ModelParams.getWidth(mission.id)
        if (options.entryOptions.speed < minSpeed) {
            options.entryOptions.speed = minSpeed
        }
        val pickerFragment = ValuePickerFragment()
        pickerFragment.setTitle(StringResProvider.getString(StringResources.operation_fly_speed))
        pickerFragment.setValue(options.entryOptions.speed)
        pickerFragment.setMaxValue(maxSpeed)
        pickerFragment.setMinValue(minSpeed)
        pickerFragment.setStep(0.1)
        pickerFragment.setUnit("m/s")
        pickerFragment.setCallback { value ->
            if (options.isBoundaryEnabled) {
                // A changed speed turns the boundary option off and asks for a restart
                if (value != options.entryOptions.speed || value != options.goHomeOptions.speed) {
                    options.isBoundaryEnabled = false
                    DialogFactory
                        .createWarningDialog(StringResProvider.getString(StringResources.operation_need_restart_dsm))
                        .show(childFragmentManager)
                }
            }
            options.entryOptions.speed = value
            options.goHomeOptions.speed = value
            requireContext().sendBroadcast(Intent("com.xa.operation.mission.update.option"))
        }
        // Replace rather than add, so running this again leaves one picker in the container.
        childFragmentManager.beginTransaction()
            .replace(ViewIds.vg_mission_out_in_flight_param_speed, pickerFragment).commit()
    }
}
