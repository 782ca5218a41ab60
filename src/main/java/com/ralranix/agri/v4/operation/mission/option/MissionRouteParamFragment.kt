/*
 * Fragment panel for tuning two route parameters of the mission that belongs to the UAV in
 * `mission`: spray width and route direction, each edited through a child ValuePickerFragment.
 * Both pickers read and write the MissionOptions stored as the session context's marker. On each
 * change they reset that selection and broadcast a rebuild intent. `mission` must be set before
 * the view is created, because otherwise neither picker is added. A close button removes the
 * fragment through its parent fragment manager.
 */
package com.ralranix.agri.v4.operation.mission.option

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import com.ralranix.agri.operation.R
import app.config.LandDirectionStore.INSTANCE as LandDirectionStore
import app.device.model.Uav
import spray.mission.model.MissionOptions
import app.mission.api.MissionSnapshot as MissionSession
import app.operation.geometry.StringResProvider
import app.basecompat.config.FeatureToggle.INSTANCE as FeatureToggle
import com.ralranix.agri.v4.operation.view.ValuePickerFragment
import com.ralranix.support.basecompat.app.BaseFragment

class MissionRouteParamFragment : BaseFragment() {
    /**
     * If this is null, or its session is null, when onViewCreated runs, both picker containers
     * stay empty.
     */
    var mission: Uav? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_mission_route_param)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each call commits its own transaction into a separate container, so the two pickers do
        // not replace each other.
        initSprayWidth()
        initRouteDirection2()
        (this.view?.findViewById<View>(R.id.btn_mission_safe_param_close) as ImageButton).apply {
            setOnClickListener {
                closeFragment(this@MissionRouteParamFragment, it)
            }
        }
    }

    fun initRouteDirection2() {
        // Returns quietly without a UAV or session, but the cast below throws if the marker is not
        // MissionOptions.
        val uav = mission ?: return
        val mission: MissionSession = uav.session ?: return
        val missionContext = mission.context
        val options: MissionOptions = missionContext.marker as MissionOptions
        ValuePickerFragment().also { f ->
            f.setValueFormatter(EmptyValueFormatter())
            f.setTitle(StringResProvider.getString(R.string.operation_route_direction))
            // A negative currentIndex is shown as 0, so -1 gives 0.0 and 45 gives 45.0, within the
            // picker's 0 to 180 range.
            f.setValue(if (options.currentIndex < 0) 0.0 else options.currentIndex.toDouble())
            f.setMaxValue(180.0)
            f.setMinValue(0.0)
            f.setStep(1.0)
            f.setCallback {
                // Picker values are truncated, so 45.0 becomes 45, and the result is saved both in
                // the options and in the store under the land's guid.
                val value = it.toInt()
                options.currentIndex = value
                LandDirectionStore.setLandDirection(missionContext.land.guid, value)
                options.resetSelection()
                // Ask for the mission route to be rebuilt
                requireContext().sendBroadcast(Intent("com.xa.operation.mission.rebuild"))
            }
        }.also { f ->
            childFragmentManager.beginTransaction()
                .replace(R.id.vg_mission_safe_param_route_direction, f)
                .commit()
        }
    }

    fun initSprayWidth() {
        val uav = mission ?: return
        val mission: MissionSession = uav.session ?: return
        val missionContext = mission.context
        val options: MissionOptions = missionContext.marker as MissionOptions
        ValuePickerFragment().also { f ->
            f.setTitle(StringResProvider.getString(R.string.operation_spray_width))
            f.setValue(options.sprayWidth)
            f.setUnit("m")
            // The upper limit is 20 m, raised to 32 m when the feature toggle is on; the lower
            // limit is 1 m and the step is 0.1 m.
            f.setMaxValue(20.0)
            if (FeatureToggle.enabled) {
                f.setMaxValue(32.0)
            }
            f.setMinValue(1.0)
            f.setStep(0.1)
            // Width is stored unrounded, then the options go through the same reset and rebuild
            // broadcast as the direction picker.
            f.setCallback {
                options.sprayWidth = it
                options.resetSelection()
                // Ask for the mission route to be rebuilt
                requireContext().sendBroadcast(Intent("com.xa.operation.mission.rebuild"))
            }
        }.also { f ->
            childFragmentManager.beginTransaction()
                .replace(R.id.vg_mission_safe_param_obstacle_safe_distance, f)
                .commit()
        }
    }

    companion object {
        /**
         * Does nothing when the fragment is no longer added, and the view argument is unused.
         */
        fun closeFragment(f: MissionRouteParamFragment, view: View) {
            if (f.isAdded) {
                f.parentFragmentManager.beginTransaction()
                    .remove(f)
                    .commit()
            }
        }
    }
}
