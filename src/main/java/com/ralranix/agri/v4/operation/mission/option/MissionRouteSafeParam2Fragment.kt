/*
 * Shows a panel with a single picker that edits the obstacle safe distance of the mission in
 * missionHolder. The caller must set missionHolder before the view is created, or the picker is
 * never added. Each picked value is written straight into the session's MissionOptions, the
 * selection is reset, and a rebuild broadcast is sent. The close button removes this fragment from
 * its parent manager.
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
import spray.mission.model.MissionOptions
import app.operation.geometry.StringResProvider
import com.ralranix.agri.v4.operation.view.ValuePickerFragment
import com.ralranix.support.basecompat.app.BaseFragment

class MissionRouteSafeParam2Fragment : BaseFragment() {

    /**
     * Read once, in onViewCreated. If it or its session is null, the picker container stays empty.
     */
    var missionHolder: Uav? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_fragment_mission_route_safe_param2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initObstacleSafeDistance()
        requireView().findViewById<ImageButton>(ViewIds.btn_mission_safe_param_close).apply {
            setOnClickListener(this@MissionRouteSafeParam2Fragment::closeFragment)
        }
    }

    /**
     * The isAdded check skips removal once the fragment is detached, because parentFragmentManager
     * throws when there is no manager.
     */
    private fun closeFragment(view: View) {
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this@MissionRouteSafeParam2Fragment)
                .commit()
        }
    }


    fun initObstacleSafeDistance() {
        val mission = missionHolder ?: return
        val session = mission.session ?: return
        // The picker changes this options object in place, so anything else reading the session
        // sees the new value at once.
        val option = session.context.marker as MissionOptions
        val fragment = ValuePickerFragment().apply {
            setTitle(StringResProvider.getString(StringResources.operation_obstacle_safe_distance))
            setValue(option.obstacleSafeDistance)
            setUnit("m")
            // Allowed range is 2.0 to 10.0 m in 0.1 steps, which gives (10 - 2) / 0.1 + 1 = 81
            // values.
            setMaxValue(10.0)
            setMinValue(2.0)
            setStep(0.1)
            setCallback {
                option.obstacleSafeDistance = it
                option.resetSelection()
                // Ask the mission to rebuild its route with the new distance
                requireContext().sendBroadcast(Intent("com.xa.operation.mission.rebuild"))
            }
        }
        // Using replace rather than add means calling this again swaps the picker instead of
        // stacking a second one.
        childFragmentManager.beginTransaction()
            .replace(ViewIds.vg_mission_safe_param_obstacle_safe_distance, fragment).commit()
    }
}
