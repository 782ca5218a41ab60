/*
 * Shows a screen of switches, each tied to one DebugFlags entry, so those flags can be flipped at
 * runtime. onCreate hands the layout to the base class, then onViewCreated finds each
 * SwitchSaoItem by id, copies its flag's current value into it and installs an action that writes
 * later toggles back into that same flag. The flags are the shared state, and this screen reads
 * them only once per view creation, so a change made elsewhere while it is open is not shown here.
 * The close button removes the fragment through the companion's closeFragment.
 */
package com.ralranix.agri.v4.user.ui.fragment.debug

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import app.res3.LayoutIds
import app.res3.ViewIds
import app.ui.resources.config.DebugFlags
import com.ralranix.support.basecompat.app.BaseFragment
import com.ralranix.support.basecompat.widget.sao.SwitchSaoItem

class DebugFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout set here must contain every ViewIds entry looked up in onViewCreated; a
        // missing id makes findViewById return null, and the following apply or setOnClickListener
        // then throws a NullPointerException.
        setContentView(LayoutIds.user_fragment_debug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // In onViewCreated, getView() returns the same root that arrives as view, so the !! does
        // not fail at this point.
        getView()!!.findViewById<ImageButton>(ViewIds.btn_debug_close)
            .setOnClickListener {
                // Inside this lambda, this is still the DebugFragment and it is the clicked
                // button, which matches closeFragment's parameter order.
                closeFragment(this, it)
            }

        // Each switch is wired in two steps: first its checked state is loaded from the flag, then
        // the change action is assigned. If the setter for checked calls switchChangedAction, this
        // order means the initial load cannot write the value straight back into the flag.
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_device_api_debug).apply {
            checked = DebugFlags.deviceApiDebug.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_device_api_debug).apply {
            // Runs on each toggle and copies the lambda argument's checked state into the flag.
            // For example, turning the switch off sets deviceApiDebug.value to false. Nothing else
            // happens here, so any effect depends on code that reads the flag later.
            switchChangedAction = {
                DebugFlags.deviceApiDebug.value = it.checked
            }
        }

        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_device_update_api_debug).apply {
            checked = DebugFlags.deviceUpdateApiDebug.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_device_update_api_debug).apply {
            switchChangedAction = {
                DebugFlags.deviceUpdateApiDebug.value = it.checked
            }
        }

        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_device_update_debug).apply {
            checked = DebugFlags.deviceUpdateDebug.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_device_update_debug).apply {
            switchChangedAction = {
                DebugFlags.deviceUpdateDebug.value = it.checked
            }
        }

        // The two deviceUpdateIgnore switches, for battery and traffic, are bound to separate
        // flags, so each can be on while the other is off.
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_device_update_ignore_battery).apply {
            checked = DebugFlags.deviceUpdateIgnoreBattery.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_device_update_ignore_battery).apply {
            switchChangedAction = {
                DebugFlags.deviceUpdateIgnoreBattery.value = it.checked
            }
        }

        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_device_update_ignore_traffic).apply {
            checked = DebugFlags.deviceUpdateIgnoreTraffic.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_device_update_ignore_traffic).apply {
            switchChangedAction = {
                DebugFlags.deviceUpdateIgnoreTraffic.value = it.checked
            }
        }

        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_operation_ignore_spray).apply {
            checked = DebugFlags.operationIgnoreSpray.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_operation_ignore_spray).apply {
            switchChangedAction = {
                DebugFlags.operationIgnoreSpray.value = it.checked
            }
        }

        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_operation_ignore_module_check).apply {
            checked = DebugFlags.operationIgnoreModuleCheck.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_operation_ignore_module_check).apply {
            switchChangedAction = {
                DebugFlags.operationIgnoreModuleCheck.value = it.checked
            }
        }

        // This switch writes operationIgnoreTraffic, which is separate from
        // deviceUpdateIgnoreTraffic above. Turning one of them on leaves the other unchanged.
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_operation_ignore_traffic_check).apply {
            checked = DebugFlags.operationIgnoreTraffic.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_operation_ignore_traffic_check).apply {
            switchChangedAction = {
                DebugFlags.operationIgnoreTraffic.value = it.checked
            }
        }

        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_operation_ignore_mount_check).apply {
            checked = DebugFlags.operationIgnoreMount.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_operation_ignore_mount_check).apply {
            switchChangedAction = {
                DebugFlags.operationIgnoreMount.value = it.checked
            }
        }

        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_air_survey_debug).apply {
            checked = DebugFlags.airSurveyDebug.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_air_survey_debug).apply {
            switchChangedAction = {
                DebugFlags.airSurveyDebug.value = it.checked
            }
        }

        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_device_traffic_buy_debug).apply {
            checked = DebugFlags.deviceTrafficBuyDebug.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_device_traffic_buy_debug).apply {
            switchChangedAction = {
                DebugFlags.deviceTrafficBuyDebug.value = it.checked
            }
        }

        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_coupon_debug_api).apply {
            checked = DebugFlags.couponApiDebug.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_coupon_debug_api).apply {
            switchChangedAction = {
                DebugFlags.couponApiDebug.value = it.checked
            }
        }

        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_path_builder_api_debug).apply {
            checked = DebugFlags.pathBuilderApiDebug.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_path_builder_api_debug).apply {
            switchChangedAction = {
                DebugFlags.pathBuilderApiDebug.value = it.checked
            }
        }

        // The id spray_field is bound to sprayFieldDebug, so the view id and the flag name differ.
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_spray_field).apply {
            checked = DebugFlags.sprayFieldDebug.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_spray_field).apply {
            switchChangedAction = {
                DebugFlags.sprayFieldDebug.value = it.checked
            }
        }

        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_spray_field).apply {
            checked = DebugFlags.sprayFieldDebug.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_spray_field).apply {
            switchChangedAction = {
                DebugFlags.sprayFieldDebug.value = it.checked
            }
        }

        // The view id ignore_vision_distance is bound to operationIgnoreVisionDistance.
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_ignore_vision_distance).apply {
            checked = DebugFlags.operationIgnoreVisionDistance.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_ignore_vision_distance).apply {
            switchChangedAction = {
                DebugFlags.operationIgnoreVisionDistance.value = it.checked
            }
        }


        // The id aq_test is bound to qaTestUpdateChannel, and aq_test2 below to
        // qaTestUpdateChannel2. These are two independent switches, so turning one on does not
        // clear the other, and both flags can be true at the same time.
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_aq_test).apply {
            checked = DebugFlags.qaTestUpdateChannel.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_aq_test).apply {
            switchChangedAction = {
                DebugFlags.qaTestUpdateChannel.value = it.checked
            }
        }

        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_aq_test2).apply {
            checked = DebugFlags.qaTestUpdateChannel2.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_aq_test2).apply {
            switchChangedAction = {
                DebugFlags.qaTestUpdateChannel2.value = it.checked
            }
        }

        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_team_debug).apply {
            checked = DebugFlags.teamApiDebug.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_team_debug).apply {
            switchChangedAction = {
                DebugFlags.teamApiDebug.value = it.checked
            }
        }

        // The id xa_care is bound to the flag debugCare.
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_xa_care).apply {
            checked = DebugFlags.debugCare.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_xa_care).apply {
            switchChangedAction = {
                DebugFlags.debugCare.value = it.checked
            }
        }

        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_auth_test).apply {
            checked = DebugFlags.authDebug.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_auth_test).apply {
            switchChangedAction = {
                DebugFlags.authDebug.value = it.checked
            }
        }

        // The last switch follows the same load-then-listen pattern, with dsm bound to dsmDebug.
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_dsm).apply {
            checked = DebugFlags.dsmDebug.value
        }
        getView()!!.findViewById<SwitchSaoItem>(ViewIds.user_debug_dsm).apply {
            switchChangedAction = {
                DebugFlags.dsmDebug.value = it.checked
            }
        }
    }

    companion object {
        // Removes the debug fragment from its parent fragment manager.
        @JvmStatic
        fun closeFragment(fragment: DebugFragment, view: View) {
            // parentFragmentManager throws IllegalStateException when the fragment is not
            // attached. A click on the fragment's own close button happens while it is attached.
            val transaction = fragment.parentFragmentManager.beginTransaction()
            // Removing the fragment destroys its view, so all the switches go with it. The flag
            // values they set stay in DebugFlags.
            transaction.remove(fragment)
            // commit() schedules the removal on the manager instead of running it immediately. It
            // throws IllegalStateException if it is called after the host has saved its state.
            transaction.commit()
        }
    }
}
