/*
 * Shows a summary of the current mission options: route direction, spray width, safety distances,
 * flight height and speed. While the dialog is resumed it listens on the EventBus for StartupTimer
 * events and rewrites every value from the session's MissionOptions on each one. The route type
 * picks which parameter groups are visible. Row clicks are not handled here: each goes through a
 * ClickThrottle to a callback the host registers with one of the setters, so the host decides what
 * editor to open.
 */
package com.ralranix.agri.v4.operation.mission.option

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralranix.agri.operation.R
import app.device.model.Uav
import spray.mission.model.MissionOptions
import app.ui.ClickThrottle
import app.timer.StartupTimer
import com.ralranix.support.basecompat.app.BaseDialog
import app.core.EventBusHelper
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MissionRouteOptionContentFragment : BaseDialog() {
    /**
     * Read on every refresh. While it, its session or its context is null, the refresh does
     * nothing and earlier values stay on screen.
     */
    var uav: Uav? = null
    /**
     * Callbacks default to null, so clicking a row before its setter has been called does nothing.
     */
    private var onRouteDirectionClick: (() -> Unit)? = null
    private var onSprayWidthClick: (() -> Unit)? = null
    private var onBoundSafeDistanceClick: (() -> Unit)? = null
    private var onObstacleSafeDistanceClick: (() -> Unit)? = null
    private var onObstacleSafeDistance2Click: (() -> Unit)? = null

    private var onFlightSpeedClick: (() -> Unit)? = null
    private var onFlightHeightClick: (() -> Unit)? = null

    fun setOnRouteDirectionClickListener(callback: () -> Unit) {
        onRouteDirectionClick = callback
    }

    fun setOnSprayWidthClickListener(callback: () -> Unit) {
        onSprayWidthClick = callback
    }

    fun setOnBoundSafeDistanceClickListener(callback: () -> Unit) {
        onBoundSafeDistanceClick = callback
    }

    fun setOnObstacleSafeDistanceClickListener(callback: () -> Unit) {
        onObstacleSafeDistanceClick = callback
    }

    fun setOnObstacleSafeDistance2ClickListener(callback: () -> Unit) {
        onObstacleSafeDistance2Click = callback
    }

    fun setOnFlightSpeedClickListener(callback: () -> Unit) {
        onFlightSpeedClick = callback
    }

    fun setOnFlightHeightClickListener(callback: () -> Unit) {
        onFlightHeightClick = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_mission_route_option_content)
    }


    override fun onPause() {
        // Registration is limited to the resumed state, so refreshes stop while the dialog is
        // paused or hidden.
        EventBusHelper.instance.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.instance.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        val uav = uav ?: return
        val context = uav.session?.context ?: return
        // Returns quietly if the marker is not a MissionOptions.
        val options = context.marker as? MissionOptions ?: return
        // route may be null. Then route?.type is null, and the visibility branch below treats it
        // like any type other than 3.
        val route = context.route
        val numberFormatter = NumberFormatter

        // View rotation is in degrees, so currentIndex is shown as an angle: a value of 90 turns
        // the arrow a quarter turn.
        view?.findViewById<ImageView>(R.id.iv_mission_flight_option_route_direction)!!
            .rotation = options.currentIndex.toFloat()
        // Each distance is passed through formatOneDecimal and given an "m" suffix, and speed is
        // given "m/s".
        view?.findViewById<TextView>(R.id.tv_mission_flight_option_route_spray_width)!!.text =
            "${numberFormatter.formatOneDecimal(options.sprayWidth)}m"
        view?.findViewById<TextView>(R.id.tv_mission_flight_option_bound_safe_distance)!!.text =
            "${numberFormatter.formatOneDecimal(options.boundSafeDistance)}m"
        view?.findViewById<TextView>(R.id.tv_mission_flight_option_obstacle_safe_distance)!!.text =
            "${numberFormatter.formatOneDecimal(options.obstacleSafeDistance)}m"
        // This field shows obstacleSafeDistance, the same value as the row above it, since the
        // options object supplies only one obstacle distance here.
        view?.findViewById<TextView>(R.id.tv_mission_flight_option_obstacle_safe_distance2)!!.text =
            "${numberFormatter.formatOneDecimal(options.obstacleSafeDistance)}m"

        view?.findViewById<TextView>(R.id.tv_mission_flight_option_flight_height)!!.text =
            "${numberFormatter.formatOneDecimal(options.height)}m"
        view?.findViewById<TextView>(R.id.tv_mission_flight_option_flight_speed)!!.text =
            "${numberFormatter.formatOneDecimal(options.speed)}m/s"

        // Route type 3 shows only the second safety group; every other route shows route and safety params
        if( route?.type != 3 ) {
            // Exactly one layout results: route and safety groups shown with the second safety
            // group hidden, or only the second safety group shown.
            view?.findViewById<View>(R.id.vg_mission_flight_option_route_param)!!.visibility =
                View.VISIBLE
            view?.findViewById<View>(R.id.vg_mission_flight_option_safe_param)!!.visibility =
                View.VISIBLE

            view?.findViewById<View>(R.id.vg_mission_flight_option_safe_param2)!!.visibility =
                View.GONE
        }else{
            view?.findViewById<View>(R.id.vg_mission_flight_option_route_param)!!.visibility =
                View.GONE
            view?.findViewById<View>(R.id.vg_mission_flight_option_safe_param)!!.visibility =
                View.GONE

            view?.findViewById<View>(R.id.vg_mission_flight_option_safe_param2)!!.visibility =
                View.VISIBLE
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the rows are wired and before the first refresh.
        view.setBackgroundColor(uiHelper.getColor(R.color.operation_background_3))

        // Each row forwards to a handler of its own, so the two obstacle distance rows can lead to
        // different host callbacks.
        this.view?.findViewById<LinearLayout>(R.id.vg_mission_flight_option_route_direction)!!
            .setOnClickListener {
                handleRouteDirectionClick(it)
            }
        this.view?.findViewById<LinearLayout>(R.id.vg_mission_flight_option_spray_width)!!
            .setOnClickListener {
                handleSprayWidthClick(it)
            }
        this.view?.findViewById<LinearLayout>(R.id.vg_mission_flight_option_bound_safe_distance)!!
            .setOnClickListener {
                handleBoundSafeDistanceClick(it)
            }
        this.view?.findViewById<LinearLayout>(R.id.vg_mission_flight_option_obstacle_safe_distance)!!
            .setOnClickListener {
                handleObstacleSafeDistanceClick(it)
            }
        this.view?.findViewById<LinearLayout>(R.id.vg_mission_flight_option_obstacle_safe_distance2)!!
            .setOnClickListener {
                handleObstacleSafeDistance2Click(it)
            }
        this.view?.findViewById<LinearLayout>(R.id.vg_mission_flight_option_height)!!
            .setOnClickListener {
                handleFlightHeightClick(it)
            }
        this.view?.findViewById<LinearLayout>(R.id.vg_mission_flight_option_speed)!!
            .setOnClickListener {
                handleFlightSpeedClick(it)
            }
        // Fills in values straight away instead of waiting for the first bus event, which only
        // arrives once the dialog is resumed.
        onUIChange(StartupTimer())
    }

    /**
     * Each click builds its own ClickThrottle and runs the registered callback inside its throttle
     * block. The same pattern repeats in every handler below.
     */
    private fun handleRouteDirectionClick(view: View) {
        val clickFilter = ClickThrottle()
        clickFilter.throttle {
            onRouteDirectionClick?.invoke()
        }
    }

    private fun handleSprayWidthClick(view: View) {
        val clickFilter = ClickThrottle()
        clickFilter.throttle {
            onSprayWidthClick?.invoke()
        }
    }
    private fun handleBoundSafeDistanceClick(view: View) {
        val clickFilter = ClickThrottle()
        clickFilter.throttle {
            onBoundSafeDistanceClick?.invoke()
        }
    }

    private fun handleObstacleSafeDistanceClick(view: View) {
        val clickFilter = ClickThrottle()
        clickFilter.throttle {
            onObstacleSafeDistanceClick?.invoke()
        }
    }

    private fun handleObstacleSafeDistance2Click(view: View) {
        val clickFilter = ClickThrottle()
        clickFilter.throttle {
            onObstacleSafeDistance2Click?.invoke()
        }
    }

    private fun handleFlightHeightClick(view: View) {
        val clickFilter = ClickThrottle()
        clickFilter.throttle {
            onFlightHeightClick?.invoke()
        }
    }

    private fun handleFlightSpeedClick(view: View) {
        val clickFilter = ClickThrottle()
        clickFilter.throttle {
            onFlightSpeedClick?.invoke()
        }
    }
}
