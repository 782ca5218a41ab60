/*
 * Runs a power test on motors M1 and M2 of a V40 device and shows live readings for four motors.
 * Toggling either checkbox spins that motor's icon and sends a switch command whose bitmask
 * reflects both boxes. The open and close buttons set both boxes and then send again. Commands run
 * as background tasks through the current session, with a toast on success or failure. Every UI
 * update event rebuilds the reading table from the device's power status, and pausing the screen
 * sends an all-off switch.
 */
package com.ralranix.agri.v4.survey.air.detail.ui

import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralranix.agri.operation.R
import app.util2.StringResUtils.instance as StringResUtils
import app.survey.work.EmptyLooper
import app.task.Tasks
import com.ralranix.agri.v4.survey.air.base.BaseFragment
import com.ralranix.agri.v4.survey.air.detail.adapter.ItemValueAdapter
import com.ralranix.agri.v4.survey.air.session.SessionManager
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.requestRouter
import com.ralranix.agri.v4.survey.air.ui.work.model.MotorInfo
import com.ralranix.agri.v4.survey.air.view.SurveyHeadView

class V40PowerTestFragment : BaseFragment() {

    companion object {
    }

    override fun onPause() {
        super.onPause()
        stopTest(true)
    }

    override fun getLayoutId(): Int = R.layout.air_survey_fragment_detail_v40_power_test


    /**
     * Backing list for rv_table, which initView lays out horizontally so the motor entries sit
     * side by side.
     */
    private val itemAdapter = ItemValueAdapter()

    override fun onUIUpdateEvent(event: EmptyLooper) {
        super.onUIUpdateEvent(event)
        // The table is cleared and refilled on every event, so it mirrors the latest power status.
        // Each status array needs at least four entries, or the loop throws.
        itemAdapter.clearAll()
        for (i in 0..3) {
            val s = device.powerStatus.status[i]
            val speed = device.powerStatus.speed[i]
            val curr = device.powerStatus.outputCurr[i]
            val temp = device.powerStatus.cpuTemp[i]
            val temp2 = device.powerStatus.mosBoardTemp[i]
            itemAdapter.add(
                MotorInfo.ItemValue().apply {
                    // Index 0 becomes M1, and so on up to M4. Current and both temperatures are
                    // truncated to whole numbers by toInt.
                    name = "M${i + 1}"
                    motor = MotorInfo.Motor().apply {
                        this.speed = speed
                        this.curr = curr.toInt()
                        boardTemp = temp2.toInt()
                        motorTemp = temp.toInt()
                    }
                }
            )
        }
    }

    override fun initView() {
        super.initView()

        requireView().findViewById<RecyclerView>(R.id.rv_table).layoutManager =
            LinearLayoutManager(requireContext()).apply {
                orientation = RecyclerView.HORIZONTAL
            }
        requireView().findViewById<RecyclerView>(R.id.rv_table).adapter = itemAdapter

        requireView().findViewById<SurveyHeadView>(R.id.ll_head).setLeftOnClickListener {
            kit3.popBackStack()
        }

        // Both boxes share checkListener. It is already set because property initializers run when
        // the fragment is constructed, well before initView.
        requireView().findViewById<CheckBox>(R.id.cb_m1).setOnCheckedChangeListener(
            checkListener
        )
        requireView().findViewById<CheckBox>(R.id.cb_m2).setOnCheckedChangeListener(
            checkListener
        )

        // Setting isChecked fires checkListener for each box whose state actually changes, and
        // each of those calls also sends a command. Starting with both boxes off, a click on open
        // sends 0x01, then 0x03, then 0x03 again.
        requireView().findViewById<Button>(R.id.btn_open).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.cb_m1).isChecked = true
            requireView().findViewById<CheckBox>(R.id.cb_m2).isChecked = true
            startSelectedTest(bitFlagMode)
        }

        // Unchecking both boxes ends with a flag of 0x00, the same value stopTest sends.
        requireView().findViewById<Button>(R.id.btn_close).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.cb_m1).isChecked = false
            requireView().findViewById<CheckBox>(R.id.cb_m2).isChecked = false
            startSelectedTest(bitFlagMode)
        }

    }

    /**
     * A fresh animation is loaded on each call. The linear interpolator keeps the spin at a
     * constant speed through each cycle.
     */
    private fun setRotating(view: ImageView, rotate: Boolean) {
        val animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.air_survey_rotate_anim)
        val linearInterpolator = LinearInterpolator()
        animation.interpolator = linearInterpolator
        if (rotate) {
            view.startAnimation(animation)
        } else {
            view.clearAnimation()
        }
    }

    /**
     * Chooses which bit pair startSelectedTest uses: bits 0 and 1 when true, bits 4 and 5 when
     * false.
     */
    private var bitFlagMode = true

    private fun onMotorChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // Only cb_m1 and cb_m2 are mapped to icons; any other button throws.
        val imageView = when (buttonView) {
            requireView().findViewById<CheckBox>(R.id.cb_m1) ->
                requireView().findViewById<ImageView>(R.id.iv_m1)
            requireView().findViewById<CheckBox>(R.id.cb_m2) ->
                requireView().findViewById<ImageView>(R.id.iv_m2)
            else -> throw RuntimeException("no imp")
        }
        setRotating(imageView, isChecked)
        startSelectedTest(bitFlagMode)
    }

    private val checkListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onMotorChecked(buttonView, isChecked)
    }

    /**
     * Bit0：M1
    Bit1：M2
    Bit4：M1
    Bit5：M2
     */
    private fun startTest(flag: Int) {
        // No command is sent while the route mission state is 2 or while the flight controller
        // reports the aircraft airborne. In that case no toast appears either.
        if (device.routeMissionStatus.missionState == 2L || device.fcData.isOnTheAir) return

        Tasks.create {
            val cmd = SurveyCommandManager.f8Command.setSwitch(flag)
            val session = SessionManager.getCurrentSession()
            // With no current session, the task yields false instead of sending anything.
            session?.requestRouter< Boolean>(deviceId = device.deviceId, cmd = cmd) ?: false
        }.setSuccessAction {
            kit.showSuccess(StringResUtils.getString2(R.string.air_survey_test_success))
        }.setErrorAction {
            kit.showError(StringResUtils.getString2(R.string.air_survey_test_fail))
        }.start()
    }

    private fun startSelectedTest(normal: Boolean) {
        // Example: with both boxes checked, normal mode gives 0x01 or 0x02 = 0x03, and the other
        // mode gives 0x10 or 0x20 = 0x30. With no boxes checked the flag is 0x00, which switches
        // everything off.
        var flag = 0x00
        if (normal) {
            if (requireView().findViewById<CheckBox>(R.id.cb_m1).isChecked) {
                flag = flag or 0x01
            }
            if (requireView().findViewById<CheckBox>(R.id.cb_m2).isChecked) {
                flag = flag or 0x02
            }
        } else {
            if (requireView().findViewById<CheckBox>(R.id.cb_m1).isChecked) {
                flag = flag or 0x10
            }
            if (requireView().findViewById<CheckBox>(R.id.cb_m2).isChecked) {
                flag = flag or 0x20
            }
        }
        startTest(flag)
    }

    private fun stopTest(normal: Boolean) {
        // Unlike startTest, this skips the mission and airborne check and always sends 0x00. Only
        // a failure is reported, and its stack trace is printed first.
        Tasks.create {
            val cmd = SurveyCommandManager.f8Command.setSwitch(0x00.toInt())
            val session = SessionManager.getCurrentSession()
            session?.requestRouter< Boolean>(deviceId = device.deviceId, cmd = cmd) ?: false
        }.setErrorAction {
            this.printStackTrace()
            kit.showError(StringResUtils.getString2(R.string.air_survey_test_fail))
        }.setSuccessAction {

        }.start()
    }
}
