/*
 * Drives a power test of four motors (M1 to M4) and shows their live readings. Each checkbox
 * change, and each press of the open or close button, rebuilds a bitmask from all four checkboxes.
 * startTest sends that mask as a switch command through the current session's requestRouter in a
 * background task. onPause sends a zero mask. onUIUpdateEvent refills the table from
 * device.powerStatus for indices 0 to 3.
 */
package com.ralranix.agri.v4.survey.air.detail.ui

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.drawable.AnimIds
import app.resources.drawable.LayoutRes2
import app.resources.drawable.ResourceIds
import app.resources.drawable.SurveyStrings
import com.ralranix.agri.v4.survey.air.base.BaseFragment
import com.ralranix.agri.v4.survey.air.detail.adapter.ItemValueAdapter
import app.survey.work.EmptyLooper
import com.ralranix.agri.v4.survey.air.session.SessionManager
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.requestRouter
import com.ralranix.agri.v4.survey.air.ui.work.model.MotorInfo
import app.util2.StringResUtils
import com.ralranix.agri.v4.survey.air.view.SurveyHeadView
import app.task.Tasks

class PowerTestFragment : BaseFragment() {
    /**
     * Chooses which nibble buildUnitMask fills. It is not reassigned in this class, so every mask
     * uses bits 0 to 3.
     */
    private var useFirstGroup = true

    private val adapter = ItemValueAdapter()
    /**
     * One listener serves all four checkboxes. It spins or stops the matching icon, then resends
     * the mask built from all four boxes, not just the one that changed.
     */
    private val checkListener = CompoundButton.OnCheckedChangeListener { button, b ->
        val iv = when (button) {
            // Each branch looks the views up again and compares them to the clicked button. Any
            // button not wired here throws.
            requireView().findViewById<CheckBox>(ResourceIds.cb_m1) -> requireView().findViewById<ImageView>(ResourceIds.iv_m1)
            requireView().findViewById<CheckBox>(ResourceIds.cb_m2) -> requireView().findViewById<ImageView>(ResourceIds.iv_m2)
            requireView().findViewById<CheckBox>(ResourceIds.cb_m3) -> requireView().findViewById<ImageView>(ResourceIds.iv_m3)
            requireView().findViewById<CheckBox>(ResourceIds.cb_m4) -> requireView().findViewById<ImageView>(ResourceIds.iv_m4)
            else -> throw RuntimeException("no imp")
        }
        setIconSpinning(iv, b)

        buildUnitMask(useFirstGroup)
    }


    override fun getLayoutId() = LayoutRes2.air_survey_fragment_detail_power_test

    override fun onPause() {
        super.onPause()
        // stopTest has no mission or in-air check, so leaving the screen always tries to send the
        // zero mask.
        stopTest(true)
    }

    override fun onUIUpdateEvent(msg: EmptyLooper) {
        super.onUIUpdateEvent(msg)
        // The table is rebuilt from scratch on every update. Each powerStatus array must hold at
        // least four entries, or the indexing below throws.
        adapter.clearAll()
        for (i in 0..3) {
            val status = device.powerStatus.status[i]
            val speed = device.powerStatus.speed[i]
            val curr = device.powerStatus.outputCurr[i]
            // The cpuTemp reading is what ends up in motorTemp further down.
            val motor = device.powerStatus.cpuTemp[i]
            val mosBoardTemp = device.powerStatus.mosBoardTemp[i]
            adapter.add(MotorInfo.ItemValue().apply {
                // Rows are labelled M1 to M4, matching the checkboxes m1 to m4.
                name = "M${i + 1}"
                this.motor = MotorInfo.Motor().also {
                    it.speed = speed
                    // toInt drops any fractional part of the current and temperature readings.
                    it.curr = curr.toInt()
                    it.boardTemp = mosBoardTemp.toInt()
                    it.motorTemp = motor.toInt()
                }
            })
        }
    }

    override fun initView() {
        super.initView()
        // With horizontal orientation, each motor's row is laid out as a column across the table.
        requireView().findViewById<RecyclerView>(ResourceIds.rv_table).layoutManager =
            LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        requireView().findViewById<RecyclerView>(ResourceIds.rv_table).adapter = adapter

        requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setLeftOnClickListener {
            kit3.popBackStack()
        }

        requireView().findViewById<CheckBox>(ResourceIds.cb_m1).setOnCheckedChangeListener(checkListener)
        requireView().findViewById<CheckBox>(ResourceIds.cb_m2).setOnCheckedChangeListener(checkListener)
        requireView().findViewById<CheckBox>(ResourceIds.cb_m3).setOnCheckedChangeListener(checkListener)
        requireView().findViewById<CheckBox>(ResourceIds.cb_m4).setOnCheckedChangeListener(checkListener)

        requireView().findViewById<Button>(ResourceIds.btn_open).setOnClickListener {
            requireView().findViewById<CheckBox>(ResourceIds.cb_m1).isChecked = true
            requireView().findViewById<CheckBox>(ResourceIds.cb_m2).isChecked = true
            requireView().findViewById<CheckBox>(ResourceIds.cb_m3).isChecked = true
            requireView().findViewById<CheckBox>(ResourceIds.cb_m4).isChecked = true

            buildUnitMask(useFirstGroup)
        }

        // Close works the same way in reverse. The final call sends 0x00 even when no box changed.
        requireView().findViewById<Button>(ResourceIds.btn_close).setOnClickListener {
            requireView().findViewById<CheckBox>(ResourceIds.cb_m1).isChecked = false
            requireView().findViewById<CheckBox>(ResourceIds.cb_m2).isChecked = false
            requireView().findViewById<CheckBox>(ResourceIds.cb_m3).isChecked = false
            requireView().findViewById<CheckBox>(ResourceIds.cb_m4).isChecked = false
            buildUnitMask(useFirstGroup)
        }
    }

    // Checked motors M1..M4 set bits 0..3 in the first group, bits 4..7 otherwise
    fun buildUnitMask(time: Boolean) {
        // Example: with M1 and M3 checked and time true, temp is 0x01 | 0x04 = 0x05. With time
        // false it is 0x50. The result is sent at once via startTest.
        var temp = 0x00
        if (time) {
            if (requireView().findViewById<CheckBox>(ResourceIds.cb_m1).isChecked)
                temp = temp or 0x01
            if (requireView().findViewById<CheckBox>(ResourceIds.cb_m2).isChecked)
                temp = temp or 0x02
            if (requireView().findViewById<CheckBox>(ResourceIds.cb_m3).isChecked)
                temp = temp or 0x04
            if (requireView().findViewById<CheckBox>(ResourceIds.cb_m4).isChecked)
                temp = temp or 0x08
        } else {
            if (requireView().findViewById<CheckBox>(ResourceIds.cb_m1).isChecked)
                temp = temp or (0x01 shl 4)
            if (requireView().findViewById<CheckBox>(ResourceIds.cb_m2).isChecked)
                temp = temp or (0x02 shl 4)
            if (requireView().findViewById<CheckBox>(ResourceIds.cb_m3).isChecked)
                temp = temp or (0x04 shl 4)
            if (requireView().findViewById<CheckBox>(ResourceIds.cb_m4).isChecked)
                temp = temp or (0x08 shl 4)
        }
        startTest(temp)
    }

    fun startTest(unitMask: Int) {
        // No command is sent while missionState is 2 or the aircraft is in the air. In that case
        // the return is silent, with no message and no change to the checkboxes or icons.
        if (device.routeMissionStatus.missionState == 2L || device.fcData.isOnTheAir) return

        // The task body evaluates to requestRouter's result, or to false when there is no current
        // session. The success and error actions then show the matching localized message.
        Tasks.create {
            val command = SurveyCommandManager.f8Command.setSwitch(unitMask)
            SessionManager.getCurrentSession()?.let {
                it.requestRouter(device.deviceId, command)
            } ?: false
        }.setSuccessAction {
            kit.showSuccess(StringResUtils.instance.getString2(SurveyStrings.air_survey_test_success))
        }.setErrorAction {
            kit.showError(StringResUtils.instance.getString2(SurveyStrings.air_survey_test_fail))
        }.start()
    }

    // Sends an empty unit mask
    fun stopTest(bt1: Boolean) {
        Tasks.create {
            // A mask of 0x00 clears every motor bit in either nibble.
            val command = SurveyCommandManager.f8Command.setSwitch(0x00)
            SessionManager.getCurrentSession()?.let {
                it.requestRouter(device.deviceId, command)
            } ?: false
        }.setErrorAction {
            // Unlike startTest, a failure here is also printed before the error message is shown.
            printStackTrace()
            kit.showError(StringResUtils.instance.getString2(SurveyStrings.air_survey_test_fail))
        }.setSuccessAction {

        }.start()
    }

    fun setIconSpinning(view: ImageView, b: Boolean) {
        // A new rotation animation is loaded on every call. Starting one icon therefore does not
        // share animation state with the other icons.
        val mAnimation: Animation = AnimationUtils.loadAnimation(
            requireContext(),
            AnimIds.air_survey_rotate_anim
        )
        val lin = LinearInterpolator()
        // The linear interpolator keeps the rotation at a steady speed, with no easing at the
        // start or end of each cycle.
        mAnimation.interpolator = lin
        if (b) {
            view.startAnimation(mAnimation)
        } else {
            // Unchecking stops whatever animation the icon is running.
            view.clearAnimation()
        }
    }

    companion object
}
