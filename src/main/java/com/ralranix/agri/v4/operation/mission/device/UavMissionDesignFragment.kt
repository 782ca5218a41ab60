/*
 * Drives the mission-design screen for one UAV: it keeps four map overlays and this fragment's
 * text views in step with the UAV's current session, and it rebuilds or refreshes that session on
 * request. onResume registers a broadcast receiver and the event bus, reposts pending debounced
 * work and adds overlays. If the UAV already has a session it also enables the controls, attaches
 * the info child fragment and rebuilds the mission. onPause undoes the registrations and overlays.
 * StartupTimer events repaint the labels and overlays from the session's MissionOptions. Go-fly
 * leads through a confirm dialog to a launch dialog, whose callback clears the session and removes
 * this fragment.
 */
package com.ralranix.agri.v4.operation.mission.device

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralranix.agri.v4.operation.device.api.exception.ApiException
import com.ralranix.agri.v4.operation.helper.MissionUiHelper
import com.ralranix.agri.v4.operation.mission.launcher.MissionLaunchProgressDialog
import com.ralranix.agri.v4.operation.mission.map.MissionCancelOverlay
import com.ralranix.agri.v4.operation.mission.option.MissionRouteOptionDialog
import com.ralranix.agri.v4.operation.mission.option.MissionSprayOptionDialog
import com.ralranix.agri.v4.operation.mission.option.MissionSpreadOptionDialog
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.http.exception.HttpException
import com.ralranix.support.basecompat.app.BaseFragment
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

import app.device.model.Uav
import app.map.overlay3.MissionDesignOverlay
import app.map.overlay3.RouteEditOverlay
import app.map.api.MapContainer
import app.mission.api.MissionSource
import app.mission.path.LandTaskItem
import app.mission.path.Mission2
import app.route.build.RouteBuilder
import app.basecompat.dialog.DialogFactory2
import app.core.EventBusHelper.instance as EventBusHelper
import app.operation.geometry.StringResProvider
import app.overlay.RoutePolylineOverlay
import app.resource.ColorRes2
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.timer.StartupTimer
import app.task.Tasks
import app.ui.ViewClickThrottle
import app.ui.helper.runIfAlive
import app.util.FlowCalculator.INSTANCE as FlowCalculator
import app.util5.Logger.instance as Logger
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import spray.mission.model.MissionOptions

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UavMissionDesignFragment : BaseFragment() {

    companion object {
    }

    /**
     * Pending debounced refresh. It is kept after onPause removes it from the handler, so onResume
     * can post it again; it sets itself back to null when it runs.
     */
    private var optionRunnable: Runnable? = null
    /**
     * One receiver object serves both the rebuild action and the option-update action; onReceive
     * tells them apart by intent action.
     */
    private val rebuildReceiver = ReBuildMissionBroadcast()
    /**
     * Taken from the host activity in onCreate. It stays null when the activity is not a
     * MissionSource, and every map call below is then skipped by the safe calls.
     */
    private var designTask: MapContainer? = null
    private val cancelOverlay = MissionCancelOverlay()
    /**
     * Must be set before onViewCreated, which hands it to the dashboard, and before onResume,
     * which checks it for a session.
     */
    var uav: Uav? = null
    private var routeRunnable: Runnable? = null
    private var missionInfoPanel = MissionDesignOverlay()
    private var routePolyline = RoutePolylineOverlay()
    private var sprayConfig = RouteEditOverlay()

    /**
     * Called once the launch dialog reports a launch. It runs after the design state is cleared
     * and before this fragment removes itself.
     */
    private var readyCallback: (() -> Unit)? = null

    fun setReadyCallback(callback: () -> Unit) {
        readyCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = activity

        designTask = (context as? MissionSource)?.marker
        setContentView(LayoutIds.operation_fragment_uav_mission_design)
    }

    override fun onPause() {
        super.onPause()
        EventBusHelper.unregister(this)
        // Only the handler posting is cancelled here. The runnable fields stay set, so a rebuild
        // or refresh still pending at pause time is posted again by onResume.
        routeRunnable?.let { AppKit.handler.removeCallbacks(it) }
        optionRunnable?.let { AppKit.handler.removeCallbacks(it) }
        requireContext().unregisterReceiver(rebuildReceiver)
        designTask?.withMapView { mapView ->
            mapView.overlayManager.removeOverlay(routePolyline)
            mapView.overlayManager.removeOverlay(missionInfoPanel)
            mapView.overlayManager.removeOverlay(cancelOverlay)
            mapView.overlayManager.removeOverlay(sprayConfig)
        }

    }

    override fun onResume() {
        super.onResume()
        // The same receiver is registered under two filters, one per action, and onPause
        // unregisters it with a single call.
        requireContext().registerReceiver(rebuildReceiver, IntentFilter("com.xa.operation.mission.rebuild"))
        requireContext().registerReceiver(rebuildReceiver, IntentFilter("com.xa.operation.mission.update.option"))
        EventBusHelper.register(this)
        // Reposts work left pending by onPause with the same 300 ms delay used when it was first
        // scheduled.
        optionRunnable?.let { AppKit.handler.postDelayed(it, 300) }
        routeRunnable?.let { AppKit.handler.postDelayed(it, 300) }
        // cancelOverlay is not added here. startMissionDesign adds it after a delay, and onPause
        // removes it along with the other three.
        designTask?.withMapView { mapView ->
            mapView.overlayManager.addOverlay(routePolyline)
            mapView.overlayManager.addOverlay(sprayConfig)
            mapView.overlayManager.addOverlay(missionInfoPanel)
        }
        // An existing session resumes design mode directly, so the controls are enabled and the
        // route is rebuilt without any broadcast.
        if (uav?.hasSession == true) {
            startMissionDesign()
            buildMission(uav)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        // Events can arrive after detachment; the view!! lookups below need an attached fragment.
        if (!isAdded) return
        val uav = uav ?: return
        // Spray-status index 2 selects the spread wording. Every other index uses the spray
        // wording, matching the flow branch below.
        val executorStringId = if (uav.sprayStatus.activeIndex == 2) StringResources.operation_spread_set else StringResources.operation_spary_set
        view!!.findViewById<TextView>(ViewIds.tv_uav_mission_design_executor).text = StringResProvider.getString(executorStringId)
        val mission = uav.session
        val plan = mission?.startState as? Mission2
        val context = mission?.context
        val options = context?.marker as? MissionOptions

        // Without a session context carrying MissionOptions, the method returns here. The overlays
        // and the route and spray labels then keep whatever they last showed.
        if (context == null || options == null) {
            return
        }
        val land = context.land

        sprayConfig.setEntryOption(options.entryOptions)
        sprayConfig.setLandOptimizer(options.counters)

        missionInfoPanel.setMission(plan)
        missionInfoPanel.setMissionPlan(options)
        missionInfoPanel.setLand(land)
        // The start point comes from the plan's boundary config and the end point from the plan
        // config. A null plan gives null for both.
        routePolyline.setStartPoint(plan?.config?.boundary?.startPoint)
        routePolyline.setEndPoint(plan?.config?.endPoint)

        val centerPoint = uav.latLng
        cancelOverlay.setPosition(centerPoint)
        cancelOverlay.setVisible(true)

        // The label and overlay updates above run whether or not a session exists. Only this
        // branch decides whether the figures are shown in green with the overlays enabled, or
        // greyed as unset with the overlays disabled.
        if (uav.hasSession) {

            view!!.findViewById<TextView>(ViewIds.tv_uav_mission_design_route_config_info).text = "${NumberFormatter.formatOneDecimal(options.height)}m ${NumberFormatter.formatOneDecimal(options.speed)}m/s"
            if (uav.sprayStatus.activeIndex == 2) {
                // The rate is doubled before calcFlow and the result is divided by 1000 for
                // display. For example, a calcFlow result of 1500 is shown as "1.5Kg/" followed by
                // the mu string.
                var flowPerMu = (FlowCalculator.calcFlow(options.getSpreadOptions().transportRate * 2, options.getSprayWidth(), options.getSpeed()) / 1000)
                view!!.findViewById<TextView>(ViewIds.tv_uav_mission_design_spray_option_info).text = "${NumberFormatter.formatOneDecimal(flowPerMu)}Kg/${getString(StringResources.operation_mu)}"

            } else {
                // Same calculation with the spray options' transport rate, labelled in litres
                // instead of kilograms.
                var flowPerMu = (FlowCalculator.calcFlow(options.getSprayOptions().transportRate * 2, options.getSprayWidth(), options.getSpeed()) / 1000)
                view!!.findViewById<TextView>(ViewIds.tv_uav_mission_design_spray_option_info).text = "${NumberFormatter.formatOneDecimal(flowPerMu)}L/${getString(StringResources.operation_mu)}"
            }
            view!!.findViewById<TextView>(ViewIds.tv_uav_mission_design_route_config_info).setTextColor(uiHelper.resolveColor(ColorRes2.operation_green))
            view!!.findViewById<TextView>(ViewIds.tv_uav_mission_design_spray_option_info).setTextColor(uiHelper.resolveColor(ColorRes2.operation_green))

            missionInfoPanel.isEnabled = true
            routePolyline.isEnabled = true
        } else {

            view!!.findViewById<TextView>(ViewIds.tv_uav_mission_design_route_config_info).text = StringResProvider.getString(StringResources.operation_no_set)
            view!!.findViewById<TextView>(ViewIds.tv_uav_mission_design_spray_option_info).text = StringResProvider.getString(StringResources.operation_no_set)
            view!!.findViewById<TextView>(ViewIds.tv_uav_mission_design_route_config_info).setTextColor(uiHelper.resolveColor(ColorRes2.operation_text_light))
            view!!.findViewById<TextView>(ViewIds.tv_uav_mission_design_spray_option_info).setTextColor(uiHelper.resolveColor(ColorRes2.operation_text_light))
            missionInfoPanel.isEnabled = false
            routePolyline.isEnabled = false

        }

        // Redraws the map so the overlay changes made above show up.
        designTask?.invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The controls start disabled. startMissionDesign enables them and exitDesignRouteTask
        // disables them again.
        this.view!!.findViewById<Button>(ViewIds.btn_dash_board_go_fly).isEnabled = false
        this.view!!.findViewById<ConstraintLayout>(ViewIds.vg_uav_mission_design_route_option).isEnabled = false
        this.view!!.findViewById<ConstraintLayout>(ViewIds.vg_uav_mission_design_spray_option).isEnabled = false
        cancelOverlay.setOnCancelListener {
            exitDesignRouteTask()
        }
        val f = childFragmentManager.beginTransaction()
        // The dashboard child receives whatever uav holds at this moment.
        val dashBoardFragment = UavDashBoardFragment()

        dashBoardFragment.setUav(uav)
        f.replace(ViewIds.vg_mission_design_uav_dashboard_content, dashBoardFragment)
        f.commit()
        this.view!!.findViewById<Button>(ViewIds.btn_dash_board_go_fly).setOnClickListener { onGoFlyClick(it) }
        this.view!!.findViewById<ConstraintLayout>(ViewIds.vg_uav_mission_design_route_option).setOnClickListener { onRouteOptionClick(it) }
        this.view!!.findViewById<ConstraintLayout>(ViewIds.vg_uav_mission_design_spray_option).setOnClickListener { onSprayOptionClick(it) }
    }

    private fun buildMission(uav: Uav?) {
        // Returns before the loading dialog is shown when no UAV is set. A UAV without a session
        // still shows the dialog, and the task then yields null.
        val mission = uav ?: return
        val missionBuilder = mission.session

        val loadingDialog = LoadingDialog()
        loadingDialog.setMessage(StringResProvider.getString(StringResources.operation_loading_data))
        loadingDialog.setCancelable(false)
        loadingDialog.show(parentFragmentManager)

        val context = missionBuilder?.context as? LandTaskItem
        val mrk = context?.marker as? MissionOptions
        // The boundary flag is read before the task starts, so the success path acts on the value
        // as it was at call time.
        val digitalImitation = mrk?.boundaryEnabled ?: false

        Tasks.create {
            // Reading endState is the work being run. Its value is not used; only success or
            // failure matters.
            missionBuilder?.endState
        }.setSuccessAction {
            // The dialog is dismissed before the isAdded check, so it closes even if this fragment
            // was detached meanwhile.
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }

            if (!isAdded) return@setSuccessAction

            // After a build with the boundary flag on, the flag is switched off and a warning is
            // shown. The next rebuild therefore does not repeat the warning.
            if (digitalImitation) {
                ((missionBuilder?.context as? LandTaskItem)?.marker as? MissionOptions)?.boundaryEnabled = false
                var d = DialogFactory2.instance.createWarningDialog(StringResProvider.getString(StringResources.operation_need_restart_dsm))
                d.show(childFragmentManager)
            }
        }.setErrorAction { val it = this
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
            if (!isAdded) return@setErrorAction
            (missionBuilder?.startState as? Mission2)?.routes?.clear()
            designTask?.withMapView {
                it.overlayManager.removeOverlay(sprayConfig)
            }
            val msg = StringResProvider.getString(StringResources.operation_rebuild_route_error)
            when (it) {
                is XAException -> kit.showShortToast("$msg(${it.code}),${it.message}")
                is HttpException -> kit.showShortToast("$msg(${it.code}),${it.message}")
                is ApiException -> kit.showShortToast("$msg(${it.code}),${it.message}")
                else -> kit.showShortToast(msg)
            }
        }.start()
    }

    private fun onGoFlyClick(v: View) {
        // The throttle keeps a double tap from opening two ready dialogs.
        ViewClickThrottle(v).throttleClick {
            val dlg = UavMissionReadyDialog()
            dlg.onConfirm = {
                MissionUiHelper.prepare(requireContext())
                startMissionUpload()
            }
            dlg.show(childFragmentManager, "UavMissionReadyDialog")
        }
    }

    private fun onRouteOptionClick(v: View) {
        val dlg = MissionRouteOptionDialog().apply {
            mission = uav
        }
        // The route dialog is shown on the parent manager, while the spray and spread dialogs use
        // the child manager.
        dlg.show(parentFragmentManager)

    }

    private fun onSprayOptionClick(v: View) {
        // plan is null when there is no session or its context marker is not MissionOptions. In
        // that case the spread dialog gets a null option.
        val plan = uav?.session?.context?.marker as? MissionOptions
        val sprayMode = uav?.sprayStatus?.activeIndex
        if (sprayMode == 2) {
            val dlg = MissionSpreadOptionDialog().apply {
                device = uav
                spreadOption = plan?.spreadOptions
            }
            dlg.show(childFragmentManager)

        } else {
            val dlg = MissionSprayOptionDialog().apply {
                this.uav = this@UavMissionDesignFragment.uav
            }
            dlg.show(childFragmentManager)

        }
    }

    private fun startMissionUpload() {
        // Each guard ends silently: the fragment must be attached and the UAV must hold a session
        // whose start state is a Mission2.
        if (!isAdded) return
        val uav = uav ?: return
        val missionPlan = uav.session ?: return

        val plan = missionPlan.startState as? Mission2 ?: return
        val dlg = MissionLaunchProgressDialog()
        dlg.task = plan
        dlg.uav = uav
        dlg.setOnLaunchCallback {
            runIfAlive {
                // This runs first because it dereferences view!!, and the fragment must still be
                // attached for that.
                this.exitDesignRouteTask()
                readyCallback?.invoke()
                kit.logMessage("${uav.name}${StringResProvider.getString(StringResources.operation_start_action)}")
                removeSelfFragment()
            }
        }
        dlg.show(parentFragmentManager)

    }

    private fun removeSelfFragment() {
        val f = parentFragmentManager.beginTransaction()
        // The lookup uses the class name as the tag. The transaction is committed even if nothing
        // is found, which then removes nothing.
        val fragment = parentFragmentManager.findFragmentByTag(UavMissionDesignFragment::class.java.name)
        if (fragment != null) {
            f.remove(fragment)
        }
        f.commit()
    }

    private fun exitDesignRouteTask() {
        // Dropping the session also ends design mode for onResume, which only rebuilds when a
        // session exists.
        uav?.session = null
        designTask?.withMapView { mapView ->
            mapView.overlayManager.removeOverlay(cancelOverlay)
            mapView.overlayManager.removeOverlay(this.missionInfoPanel)
            mapView.overlayManager.removeOverlay(this.routePolyline)
            mapView.overlayManager.removeOverlay(sprayConfig)
        }
        view!!.findViewById<Button>(ViewIds.btn_dash_board_go_fly).isEnabled = false
        view!!.findViewById<ConstraintLayout>(ViewIds.vg_uav_mission_design_route_option).isEnabled = false
        view!!.findViewById<ConstraintLayout>(ViewIds.vg_uav_mission_design_spray_option).isEnabled = false
        // Resets the labels to the same unset, light-coloured state that onUIChange shows when
        // there is no session.
        view!!.findViewById<TextView>(ViewIds.tv_uav_mission_design_spray_option_info).text = StringResProvider.getString(StringResources.operation_no_set)
        view!!.findViewById<TextView>(ViewIds.tv_uav_mission_design_route_config_info).text = StringResProvider.getString(StringResources.operation_no_set)
        view!!.findViewById<TextView>(ViewIds.tv_uav_mission_design_route_config_info).setTextColor(uiHelper.resolveColor(ColorRes2.operation_text_light))
        view!!.findViewById<TextView>(ViewIds.tv_uav_mission_design_spray_option_info).setTextColor(uiHelper.resolveColor(ColorRes2.operation_text_light))
        val f = childFragmentManager.beginTransaction()
        // Finds the info child by the class-name tag that startMissionDesign gives it.
        val fragment = childFragmentManager.findFragmentByTag(UavMissionDesignInfoFragment::class.java.name)
        if (fragment != null) {
            f.remove(fragment)
        }
        f.commit()
    }

    private fun startMissionDesign() {

        view!!.findViewById<Button>(ViewIds.btn_dash_board_go_fly).isEnabled = true
        view!!.findViewById<ConstraintLayout>(ViewIds.vg_uav_mission_design_route_option).isEnabled = true
        view!!.findViewById<ConstraintLayout>(ViewIds.vg_uav_mission_design_spray_option).isEnabled = true
        val f = childFragmentManager.beginTransaction()
        val fragment = UavMissionDesignInfoFragment().apply {
            device = uav
        }
        // The tag given here is what exitDesignRouteTask uses to find and remove this child.
        f.replace(ViewIds.vg_mission_design_mission_info, fragment, UavMissionDesignInfoFragment::class.java.name)
        f.commit()
        // The cancel overlay is added 200 ms later and not at once. Only this path adds it, so it
        // appears only while a design session is active.
        kit.postDelayed({
            designTask?.withMapView { mapView ->
                mapView.overlayManager.addOverlay(this.cancelOverlay)
            }

        }, 200)

    }

    // Debounces option updates: a new request cancels the pending one
    private fun scheduleUpdateOption() {
        optionRunnable?.let { AppKit.handler.removeCallbacks(it) }
        optionRunnable = Runnable {
            (uav?.session as? RouteBuilder)?.refresh()
            // Cleared when run, so onResume does not post a refresh that has already happened.
            optionRunnable = null
            Logger.logLongDebug("LRT", "updateMissionOption")

        }.also {
            AppKit.handler.postDelayed(it, 300)
        }
    }

    // Debounces rebuild requests: a new request cancels the pending one
    private fun scheduleRebuildMission() {
        // Repeated rebuild broadcasts within 300 ms collapse into one buildMission call, each new
        // one pushing the deadline back.
        routeRunnable?.let { AppKit.handler.removeCallbacks(it) }
        routeRunnable = Runnable {
            runRebuildMission()
        }.also {
            AppKit.handler.postDelayed(it, 300)
        }
    }

    private fun runRebuildMission() {
        // Rebuilds using whatever uav holds when the delay ends, not when the broadcast arrived.
        buildMission(uav)
        // Cleared after buildMission returns, so onResume will not repost a rebuild that has
        // already been started.
        routeRunnable = null
    }


    private inner class ReBuildMissionBroadcast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any other action is ignored, and a null intent matches neither branch.
            if (intent?.action == "com.xa.operation.mission.rebuild") {
                scheduleRebuildMission()
            } else if (intent?.action == "com.xa.operation.mission.update.option") {
                scheduleUpdateOption()
            }
        }

    }
}
