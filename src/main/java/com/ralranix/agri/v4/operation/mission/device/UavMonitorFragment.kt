/*
 * Hosts a UAV's mission screens as child fragments, swapping between a route design view and a
 * mission dashboard in one container, with a progress header in another. On view creation it picks
 * the dashboard or the design view, and the design view's ready callback later switches to the
 * dashboard. While resumed, it listens for land changes and loads the last route in the background
 * before rebuilding the design. It also reacts to timer events from the event bus, keeping the
 * dashboard and header in line with whether the mission is active.
 */
package com.ralranix.agri.v4.operation.mission.device

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.ralranix.agri.operation.R
import app.timer.StartupTimer
import app.config.LandDirectionStore.INSTANCE as LandDirectionStore
import app.device.model.Uav
import app.mission.path.LandTaskItem
import mission.listener.MissionListener
import app.net.api.RouteSyncService.INSTANCE as RouteSyncService
import app.route.build.RouteBuilder
import app.mission.api.MissionSource
import spray.mission.model.MissionOptions
import app.core.EventBusHelper
import app.util5.Logger
import app.mission.api.MissionMarker
import app.task.Tasks
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.support.basecompat.app.BaseFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UavMonitorFragment : BaseFragment() {
    /**
     * Must be set through setUav before the view is created, since onViewCreated and the event
     * handler read it.
     */
    private lateinit var uav: Uav
    private var monitorListener: MissionMarker? = null
    private var actionListener: MissionListener? = null
    private var dashboardPending: Boolean = false

    fun setUav(uav: Uav) {
        this.uav = uav
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the activity is not a MissionSource or its marker is not a MissionMarker.
        monitorListener = (activity as? MissionSource)?.marker as? MissionMarker
        // Null when the hosting activity does not implement MissionListener; in that case land
        // changes are not observed.
        actionListener = activity as? MissionListener
        setContentView(R.layout.operation_fragment_uav_monitor)
    }

    override fun onPause() {
        super.onPause()
        // Listener and event bus registration are paired with onResume, so events are handled only
        // while the fragment is resumed.
        actionListener?.setOnLandChanged(null)
        EventBusHelper.instance.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        actionListener?.setOnLandChanged { land, _ ->
            val options = MissionOptions().apply { loadOptions(requireContext(), "mission_option") }

            val d = LandDirectionStore.getLandDirection(land.guid).let {
                // Stored directions outside 0 to 360 become -1; for example, 400 maps to -1 while
                // 90 stays 90.
                if (it < 0 || it > 360) {
                    -1
                } else {
                    it
                }
            }

            options.currentIndex = d


            val context = LandTaskItem(
                land,
                uav,
                options,
            )

            // The session is rebuilt and the design view redrawn only after the route has been
            // fetched.
            loadRoute(context) {
                uav.session = RouteBuilder(context)
                setupMissionDesign()
            }

        }

        EventBusHelper.instance.register(this)
    }

    /**
     * Shows a loading dialog and fetches the land's last route off the main thread into the task
     * item. On success it closes the dialog and runs uiRunnable.
     */
    private fun loadRoute(context: LandTaskItem, uiRunnable: () -> Unit) {
        val loadDialog = LoadingDialog()

        loadDialog.show(childFragmentManager)

        Tasks.create {
            context.route = RouteSyncService.getLastRoute(context.land.guid)
        }.start().also {
            it.setSuccessAction {
                loadDialog.dismiss()
                uiRunnable()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        // Each timer event re-checks the mission state, and the tag lookups keep repeated events
        // from adding duplicate fragments.
        if (uav.isMissionActive) {
            if (
                childFragmentManager.findFragmentByTag(UavMissionDashboardFragment::class.java.name)
                == null
            ) {
                // Switching to the dashboard clears the uav's design session.
                UavMissionDashboardFragment().also { dashboard ->

                    uav.session = null

                    dashboard.uav = uav
                    childFragmentManager.beginTransaction().also { f ->
                        f.replace(
                            R.id.vg_uav_monitor_root_content,
                            dashboard,
                            UavMissionDashboardFragment::class.java.name
                        )
                        f.commit()
                    }
                }
            }
            // The header is added once; later events only pass the current uav to the existing
            // fragment.
            if (childFragmentManager.findFragmentByTag("UavMissionProgressFragment") == null) {
                childFragmentManager.beginTransaction().also {
                    it.replace(
                        R.id.vg_uav_monitor_root_content_header,
                        UavMissionProgressFragment().also { f -> f.device = uav },
                        "UavMissionProgressFragment"
                    )
                    it.commit()
                }
            } else {
                val f = childFragmentManager.findFragmentByTag("UavMissionProgressFragment")
                if (f != null && f is UavMissionProgressFragment) {
                    f.device = uav
                }
            }
        } else {
            // When no mission is active, the progress header is removed if it is present.
            val f = childFragmentManager.findFragmentByTag("UavMissionProgressFragment")
            if (f != null) {
                childFragmentManager.beginTransaction().also {
                    it.remove(f)
                    it.commit()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(Color.TRANSPARENT)

        // A start time above 1 with no session selects the dashboard; any other state shows the
        // design view.
        if (
            uav.missionStatus.startTime > 1
            &&
            uav.hasSession == false
        ) {
            dashboardPending = true
            setUpMissionDashboard()
        } else {
            setupMissionDesign()
        }
    }

    private fun setUpMissionDashboard() {
        Logger.instance.logLongDebug("UavMonitor", "setUpMissionDashboard")
        // Uses the same container and a class-name tag, so it replaces the design view and is the
        // fragment that onUIChange looks up.
        UavMissionDashboardFragment().also { dashboard ->
            dashboard.uav = uav
            childFragmentManager.beginTransaction().also { f ->
                f.replace(
                    R.id.vg_uav_monitor_root_content,
                    dashboard,
                    UavMissionDashboardFragment::class.java.name
                )
                f.commit()
            }
        }
    }

    private fun setupMissionDesign() {
        Logger.instance.logLongDebug("UavMonitor", "setupMissionDesign")
        // The design view's ready callback hands over to the dashboard in the same container.
        UavMissionDesignFragment().apply {
            uav = this@UavMonitorFragment.uav
            setReadyCallback {
                setUpMissionDashboard()
            }
        }.also { design ->
            childFragmentManager.beginTransaction().also {
                it.replace(
                    R.id.vg_uav_monitor_root_content,
                    design,
                    UavMissionDesignFragment::class.java.name
                )
                it.commit()
            }
        }
    }
}
