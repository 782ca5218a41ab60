/*
 * Shows the aircraft's perception page: the terrain and obstacle-avoidance switch states, an
 * animated device picture, per-direction obstacle distance tips and a wave icon whose level
 * reflects the closest reading. Each UI update event from the base page recomputes a flying state
 * and a wave level, and touches views only when a value differs from its cached field. initView
 * queries the FPV camera's info over the session and wires the terrain switch to the device and
 * shared preferences. Lifecycle callbacks cancel and clear the animations, and onStop resets the
 * cached flying state so the next update reapplies it.
 */
package com.ralranix.agri.v4.survey.air.detail.ui

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.survey.air.base.BasePageFragment
import com.ralranix.agri.v4.survey.air.coroutine.createScopeWithErrorCallback
import app.survey.work.EmptyLooper
import app.survey.util.NumberFormatKt.formatDecimal
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.protocol.fpv.model.FpvDevInfo
import com.ralranix.agri.v4.survey.air.session.sendSuspendingToHead
import app.util2.StringResUtils
import com.ralranix.agri.v4.survey.air.view.LineItemView
import app.core.GsonHolder.instance as GsonHolder
import app.core.SharedPrefs
import kotlinx.coroutines.launch

class PerceptionFragment: BasePageFragment() {

    /**
     * Last wave level shown, 0 to 2; each update compares against it so the icon and its zoom
     * animation are redrawn only on change.
     */
    private var waveState = 0

    /**
     * Last flying state applied: 0 waiting, 1 flying; onStop sets -1 so neither computed value
     * matches and the next update reapplies the label and animations.
     */
    private var radarState = 0

    override val icon: Int
        get() = R.drawable.air_survey_select_perception

    override val title: String
        get() = StringResUtils.getString(R.string.air_survey_perception)

    override fun getLayoutId(): Int = R.layout.air_survey_fragment_detail_perception

    /**
     * Built by startDeviceAnimation and kept so onPause can cancel it; null until the first switch
     * to the flying state.
     */
    private var deviceAnimation: AnimationSet? = null

    /**
     * Only the lift animation is cancelled here; propeller drawables and the wave icon are left
     * for onStop.
     */
    override fun onPause() {
        super.onPause()
        deviceAnimation?.cancel()
    }

    override fun onStop() {
        super.onStop()
        stopAnimations()
        radarState = -1
    }

    override fun onUIUpdateEvent(event: EmptyLooper) {
        super.onUIUpdateEvent(event)

        requireView().findViewById<LineItemView>(R.id.liv_terrain_status).setValue(
            StringResUtils.getString(
                if (device.terrainSwitch)
                    R.string.air_survey_open
                else
                    R.string.air_survey_close
            )
        )

        requireView().findViewById<LineItemView>(R.id.liv_oa_status).setValue(
            StringResUtils.getString(
                if (device.collisionAvoidance)
                    R.string.air_survey_open
                else
                    R.string.air_survey_close
            )
        )

        // Flying when ground speed is nonzero or height is at least 100, e.g. speed 0 and height
        // 120 gives 1, speed 0 and height 40 gives 0.
        val radarState =
            if (device.fcData.groundSpeed != 0 || device.fcData.height >= 100)
                1
            else
                0

        // Only a change swaps the label and starts or stops the animations, so repeated updates in
        // the same state don't restart the lift.
        if (radarState != this.radarState) {
            this.radarState = radarState
            when (radarState) {
                0 -> {
                    requireView().findViewById<TextView>(R.id.tv_radar_state)
                        .setText(StringResUtils.getString(R.string.air_survey_awaitting))
                    requireView().findViewById<TextView>(R.id.icon_radar_state).isEnabled = true
                    stopAnimations()
                }

                else -> {
                    requireView().findViewById<TextView>(R.id.tv_radar_state)
                        .setText(StringResUtils.getString(R.string.air_survey_flying))
                    requireView().findViewById<TextView>(R.id.icon_radar_state).isEnabled = false
                    startDeviceAnimation()
                }
            }
        }

        // Local level starts at 0 and keeps the highest level among all readings below.
        var waveState = 0

        // Only entries with id 1 are read: the first distance drives the top tip and a second, if
        // counted, the forward tip. Raw values are divided by 100, so 350 gives 3.50 and level 2,
        // 800 gives 8.00 and level 1; a zero distance hides the tip. With several id 1 entries the
        // last one's text is what remains.
        device.radarStatus.radarStatus.forEach {
            if (it.id == 1 && it.count > 0) {
                val distance = it.distances[0] / 100.0
                waveState = maxOf(distanceToLevel(distance), waveState)
                setTipVisible(0, distance == 0.0)
                setTipText(
                    0,
                    StringResUtils.getFormattedString(
                        R.string.air_survey_top_has_barrier,
                        formatDecimal(distance, 2)
                    )
                )

                if (it.count > 1) {
                    val distance = it.distances[1] / 100.0
                    waveState = maxOf(distanceToLevel(distance), waveState)
                    setTipVisible(2, distance == 0.0)
                    setTipText(
                        2,
                        StringResUtils.getFormattedString(
                            R.string.air_survey_forward_has_barrier,
                            formatDecimal(distance, 2)
                        )
                    )
                }
            }
        }

        device.bottomRadarStatus.distance.forEach {
            "bottomRadarStatus: it - $it"
            // Readings of zero or less, or above 10000, hide the bottom tip, but their text is
            // still set and they still feed the level; every element writes the same tip, so the
            // last one is what shows.
            setTipVisible(1, it <= 0 || it > 10000)
            val distance = it / 100.0
            waveState = maxOf(distanceToLevel(distance), waveState)
            setTipText(
                1,
                StringResUtils.getFormattedString(
                    R.string.air_survey_bottom_has_barrier,
                    formatDecimal(distance, 2)
                )
            )
        }

        if (waveState != this.waveState) {
            this.waveState = waveState
            updateWaveIcon(waveState)
        }
    }

    override fun initView() {
        super.initView()

        // Status 0 counts as online; the version row is shown only then and gets the version
        // converted to a String.
        fun onGetFpvInfo(fpvInfo: FpvDevInfo) {
            "getFpvInfo: ${GsonHolder.gson.toJson(fpvInfo)}"

            val isOnline = fpvInfo.status == 0L

            requireView().findViewById<LineItemView>(R.id.liv_fpv_resolution)
                .setValue(
                    StringResUtils.getString(
                        if (isOnline)
                            R.string.air_survey_online
                        else
                            R.string.air_survey_offline
                    )
                )

            requireView().findViewById<View>(R.id.liv_fpv_version).isVisible = isOnline

            val version = String(fpvInfo.version)
            requireView().findViewById<LineItemView>(R.id.liv_fpv_version).setValue(version)
        }
        // Errors from the launched block, including the exception raised for a null reply, mark
        // the camera offline and hide the version row.
        createScopeWithErrorCallback {
            it.printStackTrace()

            requireView().findViewById<LineItemView>(R.id.liv_fpv_resolution).setValue(
                StringResUtils.getString(R.string.air_survey_offline)
            )

            requireView().findViewById<View>(R.id.liv_fpv_version).isVisible = false
        }.launch {
            // Requests FPV info from the head with timeout 1000 and retry 3; a null reply is
            // turned into an exception so the error callback runs.
            onGetFpvInfo(
                SurveyCommandManager.fpvCommands.getFpvDevInfo()
                    .sendSuspendingToHead(timeout = 1000L, retry = 3)
                    ?: throw Exception("result is null")
            )
        }


        val spHelper = SharedPrefs(requireContext())

        // The checked state is set before the listener is attached, so loading it writes nothing
        // back; each toggle then updates the device and persists under open_survey_terrain.
        requireView().findViewById<Switch>(R.id.switch_radar).apply {
            isChecked = device.terrainSwitch
            setOnCheckedChangeListener { _, isChecked ->
                device.terrainSwitch = isChecked
                spHelper.putBoolean("open_survey_terrain", isChecked)
            }
        }
    }

    /**
     * Index 0 is the top tip, 1 the bottom tip, 2 the end (forward) tip; any other index is
     * ignored. A true isEmpty hides the tip.
     */
    private fun setTipVisible(index: Int, isEmpty: Boolean) {
        when (index) {
            0 -> requireView().findViewById<View>(R.id.tv_top_tip).isVisible =
                !isEmpty

            1 -> requireView().findViewById<View>(R.id.tv_bottom_tip).isVisible =
                !isEmpty

            2 -> requireView().findViewById<View>(R.id.tv_end_tip).isVisible =
                !isEmpty
        }
    }

    /**
     * Same index mapping as setTipVisible; a null text leaves the view empty.
     */
    private fun setTipText(index: Int, text: String?) {
        when (index) {
            0 -> requireView().findViewById<TextView>(R.id.tv_top_tip).text = text
            1 -> requireView().findViewById<TextView>(R.id.tv_bottom_tip).text = text
            2 -> requireView().findViewById<TextView>(R.id.tv_end_tip).text = text
        }
    }

    /**
     * State -1 hides the icon; 1 and 2 pick the warn and danger images and anything else the
     * normal one. The zoom animation is restarted on every call.
     */
    private fun updateWaveIcon(state: Int) {
        view?.findViewById<ImageView>(R.id.iv_wave_state)?.isVisible = (state != -1)

        view?.findViewById<ImageView>(R.id.iv_wave_state)?.setImageResource(
            when (state) {
                1 -> R.mipmap.air_survey_wave_warn
                2 -> R.mipmap.air_survey_wave_danger
                else -> R.mipmap.air_survey_wave_normal
            }
        )
        val animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.air_survey_anim_zoom)
        view?.findViewById<ImageView>(R.id.iv_wave_state)?.startAnimation(animation)
    }

    /**
     * Spins the propellers, then lifts the device group; the wave icon is hidden while it moves
     * and restored on end from the cached waveState, which may have changed during the move.
     */
    private fun startDeviceAnimation() {
        startPropellers()

        deviceAnimation = createDeviceAnimation()
        deviceAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                updateWaveIcon(-1)
            }

            override fun onAnimationEnd(animation: Animation?) {
                startPropellers()

                updateWaveIcon(
                    waveState
                )
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        requireView().findViewById<ConstraintLayout>(R.id.cl_device).startAnimation(deviceAnimation)
    }

    private fun startPropellers() {
        view?.findViewById<ImageView>(R.id.iv_device_left_propeller)
            ?.setImageResource(R.drawable.air_survey_anim_device_propeller_lateral_view)
        (view?.findViewById<ImageView>(R.id.iv_device_left_propeller)?.drawable as? AnimationDrawable)?.start()

        view?.findViewById<ImageView>(R.id.iv_device_right_propeller)
            ?.setImageResource(R.drawable.air_survey_anim_device_propeller_lateral_view)
        (view?.findViewById<ImageView>(R.id.iv_device_right_propeller)?.drawable as? AnimationDrawable)?.start()
    }

    /**
     * Stops both propeller drawables and clears the lift and zoom animations; clearing cl_device
     * drops the fillAfter offset so the group returns to its place, and the wave icon stays hidden
     * until updateWaveIcon shows it again.
     */
    private fun stopAnimations() {
        (requireView().findViewById<ImageView>(R.id.iv_device_left_propeller).drawable as? AnimationDrawable)?.stop()
        (requireView().findViewById<ImageView>(R.id.iv_device_right_propeller).drawable as? AnimationDrawable)?.stop()
        requireView().findViewById<ConstraintLayout>(R.id.cl_device).clearAnimation()
        requireView().findViewById<ImageView>(R.id.iv_wave_state).clearAnimation()
        requireView().findViewById<View>(R.id.iv_wave_state).isVisible = false
    }

    /**
     * Moves the group up by its own full height over a duration of 500; fillAfter keeps it raised
     * after the animation ends.
     */
    private fun createDeviceAnimation(): AnimationSet {
        val set = AnimationSet(true)
        set.addAnimation(
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                -1f
            ).apply {
                duration = 500

            }
        )
        set.fillAfter = true
        return set
    }

    // Wave icon level for a distance: 0 none, 1 warning, 2 danger (below 5)
    fun distanceToLevel(distance: Double): Int {
        // Any distance below 5 other than exactly 0, negatives included, counts as danger; exactly
        // 5 already falls to warning.
        return when {
            distance == 0.0 -> 0
            distance < 5 -> 2
            else -> 1
        }
    }
}
