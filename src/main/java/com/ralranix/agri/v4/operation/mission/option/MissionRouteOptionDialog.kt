/*
 * Puts a full-screen map with the uav's planned route and the land's mission history over a
 * content fragment whose rows each open a parameter screen in the shared param container. That
 * container holds one fragment at a time: showParam, chooseLines and showPathSelect each replace
 * whatever is in it. showParam and the standard-route branch of chooseLines first close any open
 * line picker through resetSelectionPanel. The overlays sit on the map, and onUIChange receives
 * StartupTimer events, only between onResume and onPause. On each event the plan overlay is
 * redrawn from the session.
 */
package com.ralranix.agri.v4.operation.mission.option

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import app.basecompat.dialog.DialogFactory2
import app.core.EventBusHelper.instance as EventBusHelper
import app.device.model.Uav
import app.map.api.MapContainer
import app.map.impl.OsmMapContainer
import app.map.overlay.MapLayerSwitcher.INSTANCE as MapLayerSwitcher
import app.map.overlay3.LandOverlay
import app.map.overlay3.MissionHistoryOverlay
import app.mission.path.LandTaskItem
import app.mission.path.Mission2
import com.ralranix.agri.v4.operation.mission.option.custom.CustomPathSelectFragment
import com.ralranix.agri.v4.operation.mission.option.custom.MissionRouteListSheet
import com.ralranix.operation.land.model.Route
import app.task.Tasks
import app.timer.StartupTimer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import spray.mission.model.MissionOptions

/**
 * Route options of the uav's mission session: a map with the planned route and the summary rows of
 * MissionRouteOptionContentFragment; each row opens its parameter panel over the summary; the
 * route list picks which of the land's routes the mission flies, the line chooser which of its lines.
 */
class MissionRouteOptionDialog : TranslucentDialog() {

    /**
     * Must be set before the view is created: onViewCreated reads it once to set up the overlays,
     * the camera and the child fragments.
     */
    var mission: Uav? = null

    private lateinit var mapView: MapContainer

    /** Past missions drawn over the land; HistoryMissionUpdateCallback fills it. */
    private val landOverlay = MissionHistoryOverlay()

    /**
     * Draws the session's planned mission; onUIChange gives it each new plan.
     */
    private val planOverlay = LandOverlay()

    /** The route-line picker while it is open over the summary, else null. */
    private var pathSelect: CustomPathSelectFragment? = null

    private val routeEditor = RouteEditor()

    /** The picker's panel: primary builds the mission on the picked lines, secondary leaves the picking. */
    inner class RouteEditor {
        // Calls the picker's resetPaths, then closes the picker and its panel; with no picker
        // open, only the panel is hidden.
        fun handlePrimaryAction() {
            pathSelect?.resetPaths()
            resetSelectionPanel()
        }

        /** A changed pick is confirmed first; EditQuitConfirmYesAction then restores it. */
        fun handleSecondaryAction() {
            // Without an open picker nothing happens; with nothing picked, the picker closes at
            // once without asking.
            val picker = pathSelect ?: return
            if (!picker.hasSelection()) return resetSelectionPanel()
            DialogFactory2.instance.createConfirmDialogRes(R.string.operation_route_quit_dialog_title)
                .setYesListener(EditQuitConfirmYesAction(picker, this@MissionRouteOptionDialog))
                .setNoListener(EditQuitConfirmNoAction)
                .show(childFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_mission_route_option)
        setFullScreen()
    }

    override fun onPause() {
        EventBusHelper.unregister(this)
        mapView.withMapView { map ->
            map.overlayManager.removeOverlay(landOverlay)
            map.overlayManager.removeOverlay(planOverlay)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // mapView is assigned in onViewCreated, which runs before onResume, so the lateinit field
        // is ready here.
        mapView.withMapView { map ->
            map.overlayManager.addOverlay(landOverlay)
            map.overlayManager.addOverlay(planOverlay)
        }
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        // The session's startState becomes the plan when it is a Mission2; anything else passes
        // null.
        planOverlay.setPlan(mission?.session?.startState as? Mission2)
        mapView.invalidate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mapView = OsmMapContainer(requireContext())
        view.findViewById<FrameLayout>(R.id.vg_mission_route_option_map).addView(mapView.view, 0)
        // The map refuses overlays without an id.
        landOverlay.id = "mission_history_overlay_${mission?.id}"
        // Both ids are built from the uav id; without a mission, Kotlin's string template writes
        // "null" at the end.
        planOverlay.id = "mission_plan_overlay_${mission?.id}"
        planOverlay.setShowDetails(false)
        planOverlay.setShowHome(false)
        planOverlay.setItem(mission)
        landOverlay.setLandGuid(mission?.session?.context?.land?.guid)
        mapView.withMapView {
            MapLayerSwitcher.applyTileLayer(requireContext(), it)
            it.controller.zoomTo(18.0)
        }
        // The camera moves to the uav only when there is one; otherwise only the zoom above is
        // applied.
        mission?.let { mapView.withMapView(MoveToUavLocation(it)) }
        // The history load runs as a task; on success a HistoryMissionUpdateCallback is built on
        // this dialog and invoked.
        Tasks.create(HistoryMissionLoader).setSuccessAction { HistoryMissionUpdateCallback(this@MissionRouteOptionDialog)(this) }.start()

        val content = MissionRouteOptionContentFragment().apply { uav = mission }
        // Rows share parameter screens: direction and spray width both open
        // MissionRouteParamFragment, the two safe distances open MissionRouteSafeParamFragment,
        // and height and speed open MissionRouteFlightParamFragment. Each tap builds a new
        // instance.
        content.setOnRouteDirectionClickListener { showParam(MissionRouteParamFragment().apply { mission = this@MissionRouteOptionDialog.mission }) }
        content.setOnSprayWidthClickListener { showParam(MissionRouteParamFragment().apply { mission = this@MissionRouteOptionDialog.mission }) }
        content.setOnBoundSafeDistanceClickListener { showParam(MissionRouteSafeParamFragment().apply { missionHolder = mission }) }
        content.setOnObstacleSafeDistanceClickListener { showParam(MissionRouteSafeParamFragment().apply { missionHolder = mission }) }
        content.setOnObstacleSafeDistance2ClickListener { showParam(MissionRouteSafeParam2Fragment().apply { missionHolder = mission }) }
        content.setOnFlightHeightClickListener { showParam(MissionRouteFlightParamFragment().apply { uav = mission }) }
        content.setOnFlightSpeedClickListener { showParam(MissionRouteFlightParamFragment().apply { uav = mission }) }
        childFragmentManager.beginTransaction().replace(R.id.vg_mission_route_option_content, content).commit()

        view.findViewById<Button>(R.id.btn_mission_route_option_back).setOnClickListener { dismiss() }
        // Both buttons belong to the selection panel that showPathSelect shows; each builds its
        // action on this dialog and runs it at once.
        view.findViewById<Button>(R.id.btn_mission_route_option_selection_ok).setOnClickListener { RouteEditorPrimaryAction(this)() }
        view.findViewById<Button>(R.id.btn_mission_route_option_selection_cancel).setOnClickListener { RouteEditorSecondaryAction(this)() }
        view.findViewById<Button>(R.id.btn_mission_route_option_lines).setOnClickListener { chooseLines() }
        // Terrain, obstacle avoidance, 3D route and rearrange; its route range opens the line picker.
        view.findViewById<Button>(R.id.btn_mission_route_option_advance).setOnClickListener {
            val advance = MissionRouteAdvanceOptionContentFragment().apply { mission = this@MissionRouteOptionDialog.mission }
            // The advance sheet is dismissed before the line chooser takes the param container.
            advance.setOnSelectPathAction {
                advance.dismiss()
                chooseLines()
            }
            advance.show(childFragmentManager)
        }
        // The land's saved routes; picking another one rebuilds the mission on it.
        view.findViewById<Button>(R.id.btn_mission_route_option_routes).setOnClickListener {
            // The cast gives null when the session context is not a LandTaskItem.
            MissionRouteListSheet().apply { missionPath = mission?.session?.context as? LandTaskItem }.show(childFragmentManager)
        }
    }

    private fun chooseLines() {
        // A standard route's lines are picked as a range, any other route's one by one.
        val route = mission?.session?.context?.route
        val options = mission?.session?.context?.marker as? MissionOptions
        // The picker needs both route and options. If either is missing, the code falls through to
        // MissionPathChooseFragment as for a standard route, and routeModel may then be null.
        if (route != null && options != null && route.type != Route.Route_TYPE_STANDER) return showPathSelect(route, options)
        // The chooser takes the param container from any open picker, so the picker's panel and
        // reference are cleared first.
        resetSelectionPanel()
        val choose = MissionPathChooseFragment().apply {
            setting = mission
            routeModel = mission?.session?.context?.marker as? MissionOptions
            mapView = this@MissionRouteOptionDialog.mapView
        }
        // MissionPathChooseFragment.closeFragment finds itself by its class name as the tag.
        childFragmentManager.beginTransaction()
            .replace(R.id.vg_mission_route_option_param, choose, MissionPathChooseFragment::class.java.name).commit()
    }

    private fun showPathSelect(route: Route, options: MissionOptions) {
        val picker = CustomPathSelectFragment().apply {
            this.route = route
            missionOption = options
            subscription = mapView
        }
        val ok = requireView().findViewById<Button>(R.id.btn_mission_route_option_selection_ok)
        // The overlay builds only while picking with something picked (hasPendingSelection).
        picker.setSelectionCallback { selecting, empty -> ok.isEnabled = selecting && !empty }
        // Stays disabled until the callback first reports a non-empty pick.
        ok.isEnabled = false
        // Kept so RouteEditor and resetSelectionPanel can find the open picker.
        pathSelect = picker
        childFragmentManager.beginTransaction().replace(R.id.vg_mission_route_option_param, picker).commit()
        // Shows the OK/cancel panel the picker works with; resetSelectionPanel hides it again.
        requireView().findViewById<View>(R.id.vg_mission_route_option_selection).visibility = View.VISIBLE
    }

    private fun resetSelectionPanel() {
        // Removes only the picker this dialog opened; other fragments in the param container stay
        // until they are replaced.
        pathSelect?.let { childFragmentManager.beginTransaction().remove(it).commit() }
        pathSelect = null
        requireView().findViewById<View>(R.id.vg_mission_route_option_selection).visibility = View.GONE
    }

    /** The parameter fragments remove themselves from this manager when closed. */
    private fun showParam(fragment: Fragment) {
        // Any open picker is closed first, so its panel does not stay up over the parameter
        // screen.
        resetSelectionPanel()
        childFragmentManager.beginTransaction().replace(R.id.vg_mission_route_option_param, fragment).commit()
    }

    private fun showSaveFailDialog() {
        // Its yes button runs SaveFailDialogDismissAction; no no-listener is set.
        DialogFactory2.instance.createConfirmDialogRes(R.string.operation_route_auto_save_fail)
            .setYesListener(SaveFailDialogDismissAction)
            .show(childFragmentManager)
    }

    /**
     * These static accessors let code outside the class reach the private map, overlays, route
     * editor and the two panel methods.
     */
    companion object {
        @JvmStatic
        fun getLandOverlay(dialog: MissionRouteOptionDialog): MissionHistoryOverlay = dialog.landOverlay

        @JvmStatic
        fun getMapView(dialog: MissionRouteOptionDialog): MapContainer = dialog.mapView

        @JvmStatic
        fun getRouteEditor(dialog: MissionRouteOptionDialog): RouteEditor = dialog.routeEditor

        @JvmStatic
        fun resetSelectionPanelStatic(dialog: MissionRouteOptionDialog) = dialog.resetSelectionPanel()

        @JvmStatic
        fun showSaveFailDialogStatic(dialog: MissionRouteOptionDialog) = dialog.showSaveFailDialog()
    }
}
