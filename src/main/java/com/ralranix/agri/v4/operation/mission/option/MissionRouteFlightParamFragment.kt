/*
 * Shows a panel with two value pickers, one for the mission's flight height and one for its flight
 * speed, and a button that closes the panel. The values live in the MissionOptions object held as
 * the marker of the UAV session's context, and this class reads and writes it directly. Before
 * each picker is built, the stored value is pulled back into a range taken from ModelParams for
 * the UAV's model. Each change from a picker is written back to the options and announced with a
 * broadcast.
 */
package com.ralranix.agri.v4.operation.mission.option

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import com.ralranix.agri.operation.R
import app.device.model.Uav
import app.uav.device.state.ModelParams.INSTANCE as ModelParams
import spray.mission.model.MissionOptions
import app.operation.geometry.StringResProvider
import com.ralranix.agri.v4.operation.view.ValuePickerFragment
import com.ralranix.support.basecompat.app.BaseFragment
import app.basecompat.dialog.DialogFactory2

class MissionRouteFlightParamFragment : BaseFragment() {
    /**
     * Must be set before the view is created. If it or its session is null, both init methods
     * return early and only the close button works.
     */
    var uav: Uav? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_mission_route_fligth_param)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initFlightHeight()
        initFlightSpeed()
        // The isAdded check skips the removal once the fragment is detached, because
        // parentFragmentManager throws when no manager is attached.
        this.view?.findViewById<ImageButton>(R.id.btn_mission_flight_param_close)!!
            .setOnClickListener {
                if (isAdded) {
                    parentFragmentManager.beginTransaction()
                        .remove(this)
                        .commit()
                }
            }
    }

    /**
     * Throws ClassCastException if the session marker is not a MissionOptions, unlike the content
     * dialog, which uses a safe cast.
     */
    private fun initFlightHeight() {
        val uav = uav ?: return
        val session = uav.session ?: return
        val markerObj = session.context.marker
        val options = markerObj as MissionOptions
        // Keep the stored height within the model's limits
        val maxValue = ModelParams.getSpeedLimit(uav.model)
        if(options.height >  maxValue) {
            options.height = maxValue
        }
        // The minimum is applied after the maximum, so it wins if the two limits cross: with max
        // 2.0 and min 3.0, a stored 5.0 becomes 2.0 and then 3.0.
        val minValue = ModelParams.getSpacing(uav.model)
        if(options.height < minValue) {
            options.height = minValue
        }

        val fragment = ValuePickerFragment()
        fragment.setTitle(StringResProvider.getString(R.string.operation_fly_height))
        fragment.setValue(options.height)
        fragment.setUnit("m")
        fragment.setMaxValue(maxValue)
        fragment.setMinValue(minValue)
        fragment.setStep(0.1)
        // The comparison must come before options.height is assigned, or the new value would
        // always equal the stored one. A real change while boundary mode is on turns that mode off
        // and shows a warning.
        fragment.setCallback {
            if(it != options.height && options.isBoundaryEnabled) {
                options.isBoundaryEnabled = false
                DialogFactory2.instance.createWarningDialog(StringResProvider.getString(R.string.operation_need_restart_dsm))
                    .show(childFragmentManager)
            }
            options.height = it
            // Sent after every pick, including a pick of the same value.
            requireContext().sendBroadcast(Intent("com.xa.operation.mission.update.option"))
        }

        // replace, not add, so calling this again swaps the picker in the container instead of
        // stacking a second one.
        childFragmentManager.beginTransaction()
            .replace(R.id.vg_mission_flight_param_height, fragment)
            .commit()
    }

    private fun initFlightSpeed() {
        val uav = uav ?: return
        val session = uav.session ?: return
        val markerObj = session.context.marker
        val options = markerObj as MissionOptions
        // Keep the stored speed within the model's limits
        val maxValue = ModelParams.getRadius(uav.model, uav.isSensorOk)
        if(options.speed >maxValue) {
            options.speed = maxValue
        }
        val minValue = ModelParams.getWidth(uav.model)
        if(options.speed <minValue) {
            options.speed = minValue
        }

        val fragment = ValuePickerFragment()
        fragment.setTitle(StringResProvider.getString(R.string.operation_fly_speed))
        fragment.setValue(options.speed)
        fragment.setUnit("m/s")
        fragment.setMaxValue(maxValue)
        fragment.setMinValue(minValue)
        fragment.setStep(0.1)
        fragment.setCallback {
            if(it != options.speed && options.isBoundaryEnabled) {
                options.isBoundaryEnabled = false
                DialogFactory2.instance.createWarningDialog(StringResProvider.getString(R.string.operation_need_restart_dsm))
                    .show(childFragmentManager)
            }
            options.speed = it
            requireContext().sendBroadcast(Intent("com.xa.operation.mission.update.option"))
        }

        childFragmentManager.beginTransaction()
            .replace(R.id.vg_mission_flight_param_speed, fragment)
            .commit()
    }
}
