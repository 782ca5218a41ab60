/*
 * Runs the in-flight mission dashboard for one drone. It embeds a status sub-fragment, wires the
 * control buttons to mission commands, and refreshes progress, the sprayer label and the visible
 * button group whenever a StartupTimer event arrives on the main thread. Pause, resume, rebuild
 * and terminate run off the main thread through Tasks, and each UI callback checks isAdded before
 * touching views or dialogs. The uav field is shared state that every command reads when it runs,
 * and it must be set before onViewCreated so the embedded dashboard receives it. Bus events arrive
 * only between onResume and onPause, because those two methods register and unregister the
 * fragment.
 */
package com.ralranix.agri.v4.operation.mission.device

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.resource.ViewIds
import app.flag.FeatureFlags.INSTANCE as FeatureFlags
import app.timer.StartupTimer
import app.ui.ViewClickThrottle
import app.device.model.Uav
import com.ralranix.agri.v4.operation.helper.MissionUiHelper
import app.operation.geometry.StringResProvider
import app.mission.MissionLogger.INSTANCE as MissionLogger
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.launcher.MissionLaunchProgressDialog
import com.ralranix.agri.v4.operation.mission.launcher.MissionRestorerProgressDialog
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.agri.v4.operation.mission.option.MissionFlightParamSheet
import com.ralranix.agri.v4.operation.mission.option.MissionOutInPathOptionDialog
import com.ralranix.agri.v4.operation.mission.tapandgo.TapAndGoFragment
import app.geometry.marker.SecondMarker
import app.route.build.SegmentPathPlanner
import app.mission.api.MissionSource
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import com.ralranix.session.protocol.tps.model.TpsMissionClearParam
import com.ralranix.session.protocol.tps.model.TpsMissionControlResult
import com.ralranix.support.basecompat.app.BaseFragment
import com.ralranix.support.basecompat.exception.XAException
import app.core.EventBusHelper.instance as EventBusHelper
import app.ui.helper.runIfAlive
import app.util5.HexUtils
import app.util5.Logger.instance as Logger
import app.basecompat.dialog.DialogFactory2.instance as DialogFactory2
import app.task.Tasks
import app.map.api.MapContainer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Click handling lives in the companion object, whose functions take the fragment explicitly, so
 * that code calls instance members rather than capturing them.
 */
class UavMissionDashboardFragment : BaseFragment() {

    /**
     * This is the drone the dashboard controls. When it is null, pauseMission and terminateMission
     * fail with an XAException, while the resume handlers and onUIChange simply return.
     */
    var uav: Uav? = null

    /**
     * This is filled in onCreate only when the hosting activity implements MissionSource.
     * Otherwise it stays null, and onUIChange skips the map redraw.
     */
    private var mapView: MapContainer? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The bar starts at zero. The first StartupTimer event replaces it with the route's
        // sampleCount.
        requireView().findViewById<ProgressBar>(ViewIds.pb_uav_mission_dashboard_mission_progress).progress =
            0
        // The embedded dashboard gets uav only here, at creation. A uav assigned after this point
        // is not passed to it by this fragment.
        fragmentKit.addWithFade(
            ViewIds.vg_mission_dashboard_uav_dashboard_content,
            UavDashBoardFragment().apply {
                setUav(this@UavMissionDashboardFragment.uav)
            })

        // Each handler receives this fragment plus the clicked view. The check-report and empty
        // handlers receive only the view.
        requireView().findViewById<Button>(ViewIds.btn_mission_control_pause)
            .setOnClickListener { onPauseClicked(this, it) }
        requireView().findViewById<Button>(ViewIds.btn_mission_control_resume_from_suspend_resume)
            .setOnClickListener { onResumeFromSuspendClicked(this, it) }
        requireView().findViewById<Button>(ViewIds.btn_mission_control_resume_from_suspend_more)
            .setOnClickListener { onResumeMoreClicked(this, it) }
        requireView().findViewById<Button>(ViewIds.btn_mission_control_resume)
            .setOnClickListener { onResumeClicked(this, it) }
        requireView().findViewById<Button>(ViewIds.btn_mission_control_more2)
            .setOnClickListener { onMore2Clicked(this, it) }
        requireView().findViewById<Button>(ViewIds.btn_mission_control_more)
            .setOnClickListener { onMoreClicked(this, it) }
        requireView().findViewById<Button>(ViewIds.btn_mission_control_complete)
            .setOnClickListener { onCompleteClicked(this, it) }
        requireView().findViewById<Button>(ViewIds.btn_mission_control_check_report)
            .setOnClickListener { onCheckReportClicked(it) }
        requireView().findViewById<Button>(ViewIds.btn_mission_control_empty)
            .setOnClickListener { onEmptyClicked(it) }

    }

    // 根据任务阶段显示对应的控制按钮组
    fun updateControlVisibility(uav: Uav) {
        // The phase code is taken from missionStatus.startTime. Every group is hidden and the
        // content panel shown first, then the when block turns on one group. A code outside 0..12
        // therefore leaves every control group hidden.
        val missionStepCode = uav.missionStatus.startTime
        requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_pause).isVisible =
            false
        requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_resume_from_pause).isVisible =
            false
        requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_resume_from_suspend).isVisible =
            false
        requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_complete).isVisible =
            false
        requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_design).isVisible =
            false
        requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_content).isVisible = true

        when (missionStepCode.toInt()) {
            // Phase 0 is the only case that hides the content panel and shows the design panel, in
            // addition to the pause group.
            0 -> {

                requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_pause).isVisible =
                    true
                requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_content).isVisible =
                    false
                requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_design).isVisible =
                    true

            }
            // Phases 1, 2, 3, 5, 7, 8 and 9 all show only the pause group, whose button calls
            // pauseMission.
            1 -> {

                requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_pause).isVisible =
                    true

            }
            2 -> {

                requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_pause).isVisible =
                    true

            }
            3 -> {

                requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_pause).isVisible =
                    true
            }
            // Phase 4 shows the group whose button calls onResumeClicked.
            4 -> {
                requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_resume_from_pause).isVisible =
                    true


            }
            5 -> {
                requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_pause).isVisible =
                    true

            }
            // Phase 6 shows the suspend group. Its resume button may rebuild the route, and its
            // more button opens the resume options.
            6 -> {
                requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_resume_from_suspend).isVisible =
                    true


            }
            7 -> {

                requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_pause).isVisible =
                    true

            }
            8 -> {

                requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_pause).isVisible =
                    true

            }
            9 -> {

                requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_pause).isVisible =
                    true



            }
            // Phases 10 to 12 show the complete group. Its button calls terminateMission.
            10 -> {

                requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_complete).isVisible =
                    true


            }
            11 -> {

                requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_complete).isVisible =
                    true



            }
            12 -> {

                requireView().findViewById<View>(ViewIds.vg_uav_mission_dashboard_control_complete).isVisible =
                    true

            }
            else -> {
            }
        }
    }

    /**
     * This is reached only from the more-control sheets, and only after they confirm that
     * isLandingMode is true.
     */
    private fun showFlightParamSheet() {
        MissionFlightParamSheet().apply {
            device = uav
        }.show(childFragmentManager)
    }

    private fun showTapAndGoDialog(uav: Uav?) {
        // Tapping yes puts a TapAndGoFragment into the second content container under its
        // class-name tag. onTagAngGoNotify looks up that tag, so no new confirmation is offered
        // while the fragment is present.
        DialogFactory2
            .createConfirmDialog(StringResProvider.getString(StringResources.operation_tap_and_go_warn))
            .setTitle(StringResProvider.getString(StringResources.operation_check_tap_and_go))
            .setYesText(StringResProvider.getString(StringResources.operation_i_know))
            .setNoText(StringResProvider.getString(StringResources.operation_cancel))
            .setIconResId(0)
            .setYesListener {
                val fg = childFragmentManager
                val transaction = fg.beginTransaction()
                val fragment = TapAndGoFragment()
                fragment.uav = uav
                // replace swaps out whatever fragment is already in that container. The tag must
                // stay the class name, or the lookup in onTagAngGoNotify will not find it.
                transaction.replace(
                    ViewIds.vg_uav_mission_dashboard_content_second,
                    fragment,
                    TapAndGoFragment::class.java.name
                )
                transaction.commit()
                it.dismiss()
            }
            .setNoListener {
                it.dismiss()
            }.show(childFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set in onCreate, so onViewCreated can call requireView and find the button
        // and panel ids.
        setContentView(LayoutIds.operation_fragment_uav_mission_dashboard)
        // The safe cast leaves mapView null when the activity is not a MissionSource.
        mapView = (activity as? MissionSource)?.getMarker()
    }


    override fun onResume() {
        super.onResume()
        // Registration is paired with onPause, so timer ticks never reach the fragment while it is
        // paused.
        EventBusHelper.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusHelper.unregister(this)
    }

    fun pauseMission() {
        Tasks.create {
            // A missing drone throws code 0. The error action then shows a toast such as
            // "failure(0,message)".
            val uav = uav ?: throw XAException(0, StringResProvider.getString(StringResources.operation_device_error))
            UavAction(uav).pauseMission()
        }.setSuccessAction { val it = this
            // The guard also skips MissionLogger when the fragment is detached. onResumeClicked
            // logs before its guard instead.
            if (!isAdded) return@setSuccessAction
            // Action code 2 is recorded for pause, in both the success and the error branch.
            uav?.let { MissionLogger.recordDeviceSuccess(it, 2, null) }
            kit.logMessage(StringResProvider.getString(StringResources.operation_hover))
        }.setErrorAction { val error = this
            if (!isAdded) return@setErrorAction
            uav?.let { MissionLogger.recordError(it, 2, error, null) }
            // Only an XAException has its code and message appended to the toast. Any other
            // failure shows the plain failure text.
            if (error is XAException) {
                kit.logMessage(StringResProvider.getString(StringResources.operation_op_fail))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail) + "(" + error.code + "," + error.message + ")")
            } else {
                kit.logMessage(StringResProvider.getString(StringResources.operation_op_fail))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail))
            }
        }.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTagAngGoNotify(msg: SecondMarker) {
        //判断是否有 tag and go的 fragment 展示了，展示了就不理他
        val fragment = childFragmentManager.findFragmentByTag(TapAndGoFragment::class.java.name)
        // The dialog is offered only while no TapAndGoFragment with the class-name tag exists
        // under childFragmentManager.
        if (fragment == null) {
            showTapAndGoDialog(uav)
        }
    }


    /**
     * The loading dialog is shown before SegmentPathPlanner runs in the background. On success,
     * the plan goes through a ready dialog to MissionLaunchProgressDialog. On failure, the user
     * chooses between restoring the old mission and planning again.
     */
    private fun rebuildMission(uav: Uav){
        val dialog = LoadingDialog()
        dialog.message = StringResProvider.getString(StringResources.operation_rebuild_route)
        dialog.show(childFragmentManager)
        Tasks.create {
            SegmentPathPlanner(uav).planMission()
        }.setSuccessAction { val plan = this
            if (!isAdded) return@setSuccessAction
            // The loading dialog is dismissed only while it is still added, because it may already
            // have been removed by the time the task finishes.
            if (dialog.isAdded) {
                dialog.dismiss()
            }
            kit.showLongToast(StringResProvider.getString(StringResources.operation_rebuid_ready))

            val readyDialog = UavMissionReadyDialog()
            readyDialog.onConfirm = {
                MissionUiHelper.prepare(requireContext())
                MissionLaunchProgressDialog().apply {
                    // The planner's result becomes the launch dialog's task, so this launch uses
                    // the rebuilt route.
                    this.task = plan
                    this.uav = uav
                    setOnLaunchCallback {
                        // The launch callback may run after this fragment is gone, so the log call
                        // goes through runIfAlive.
                        this@UavMissionDashboardFragment.runIfAlive {
                            this@UavMissionDashboardFragment.kit.logMessage(uav.name + StringResProvider.getString(StringResources.operation_start_action))
                        }
                    }
                }.show(childFragmentManager)
            }
            readyDialog.show(childFragmentManager, "UavMissionReadyDialog")

        }
                .setErrorAction {
                    if (!isAdded) return@setErrorAction
                    if (dialog.isAdded) {
                        dialog.dismiss()
                    }
                    DialogFactory2
                        .createConfirmDialog(StringResProvider.getString(StringResources.operation_reburd_route_fail))
                        .setYesText(StringResProvider.getString(StringResources.operation_resume_work))
                        .setNoText(StringResProvider.getString(StringResources.operation_retry))
                        .setYesListener {

                            // Choosing yes follows the same restore path as
                            // onResumeFromSuspendClicked when rebuilding is off. It uses a ready
                            // dialog and then a MissionRestorerProgressDialog in
                            // parentFragmentManager.
                            val restoreDialog = UavMissionReadyDialog()
                            restoreDialog.onConfirm = {
                                MissionUiHelper.prepare(requireContext())
                                MissionRestorerProgressDialog().apply {
                                    setCallback {
                                        this@UavMissionDashboardFragment.kit.logMessage(uav.name + StringResProvider.getString(StringResources.operation_start_action))
                                    }
                                    this.uav = uav
                                }.show(parentFragmentManager)
                            }
                            restoreDialog.show(childFragmentManager, "UavMissionReadyDialog")

                            it.dismiss()
                        }
                        .setNoListener {
                            it.dismiss()
                            // Retrying calls this method again, which shows a fresh loading
                            // dialog. Each No press starts one more planning attempt, with no
                            // count limit.
                            rebuildMission(uav)
                        }
                        .show(childFragmentManager)
                }
                .start()
    }

    fun terminateMission(){
        // The loading dialog cannot be cancelled, so the user waits until the command succeeds or
        // fails.
        val loadingDialog = LoadingDialog().apply {
            this.message = StringResProvider.getString(StringResources.operation_loading)
            this.setCancelable(false)
        }
        loadingDialog.show(parentFragmentManager)
        // The background block throws on each failed check. Any throw ends in the error action,
        // which shows only the generic failure toast, whatever the code was.
        Tasks.create {
            //根据 missionId 发送结束指令给飞机
            val session = ServiceRegistry.sessionManager.session
            // The first check rejects a missing or disconnected session with code 1000, before the
            // drone is read.
            if (session == null || !session.isConnected) {
                throw XAException(1000, StringResProvider.getString(StringResources.operation_session_error))
            }
            val uav = uav ?: throw XAException(1002,StringResProvider.getString(
                    StringResources.operation_device_error))
            // missionStatus.label supplies the mission id, which is converted from hex text using
            // an empty separator. missionStatus.missionId supplies the sequence number.
            val missionId = uav.missionStatus.label
            val missionSeq = uav.missionStatus.missionId

            val param = TpsMissionClearParam().apply {
                this.missionId = HexUtils.hexToBytesWithSeparator(missionId, "")
                this.missionSeq = missionSeq
                // Both source and type are fixed at 1 for every clear request built here.
                this.missionSource = 1
                this.missionType  = 1
            }

            val command = Commands.tps.clearMission(param)

            // The clear command is wrapped under the "TPS" key before it becomes a CommandRequest.
            val cmd = IotCommands.send("TPS", command)

            val request = CommandRequest(cmd)
            val xap = uav.license

            // The request is addressed to the drone's license and waits for the reply, which is
            // why it runs inside Tasks.
            val response = session.request(request).target(xap).execute()

            // An unsuccessful response throws with the response's own code. A successful response
            // with null data throws code 1003.
            if (response.isSuccess == false) {
                throw MissionException(response.code,
                                       StringResProvider.getString(StringResources.operation_work_end_failed))
            } else {
                val cnt = response.data as TpsMissionControlResult?
                if (cnt == null) {
                    throw MissionException(1003,
                                           StringResProvider.getString(StringResources.operation_work_end_failed))
                } else {
                    Logger.logLongDebug("MissionLauncher", "clearMission:" + response)
                    val status = cnt.status
                    // Only status 1 counts as a completed clear. Any other status throws code
                    // 1004.
                    if (status != 1) {
                        throw MissionException(1004,
                                               StringResProvider.getString(StringResources.operation_work_end_failed))
                    }
                }
            }


        }.setErrorAction {
            if (!isAdded) return@setErrorAction
            if (loadingDialog.isAdded){
                loadingDialog.dismiss()
            }
            kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail))
        }
                .setSuccessAction {
                    // On success the loading dialog closes without a message. The panels change
                    // only when a later StartupTimer event refreshes the control groups.
                    if (!isAdded) return@setSuccessAction
                    if (loadingDialog.isAdded){
                        loadingDialog.dismiss()
                    }
                }
                .start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {

        // Ticks are ignored until uav is set.
        val device = uav ?: return

        // For example, a sampleCount of 42 sets the bar to 42 and the text to the progress label
        // followed by "42%". A missing route or missing stats shows 0 in both.
        val stats = device.missionStatus.route?.stats
        val progress = stats?.sampleCount ?: 0

        requireView().findViewById<ProgressBar>(ViewIds.pb_uav_mission_dashboard_mission_progress).progress =
            progress
        requireView().findViewById<TextView>(ViewIds.tv_uav_mission_dashboard_mission_progress).text =
            StringResProvider.getString(StringResources.operation_work_progress) + "${stats?.sampleCount ?: 0}%"

        // activeIndex 1 selects the spray label. Index 2, and every other value, selects the
        // spread label.
        when (device.sprayStatus.activeIndex) {
            /**
             * 自动喷洒
             */
            1 -> {

                requireView().findViewById<TextView>(ViewIds.tv_uav_mission_design_executor)
                    .text = StringResProvider.getString(StringResources.operation_spary_set)
            }
            /**
             * 自动撒播
             */
            2 -> {
                requireView().findViewById<TextView>(ViewIds.tv_uav_mission_design_executor)
                    .text = StringResProvider.getString(StringResources.operation_spread_set)
            }
            else -> {
                requireView().findViewById<TextView>(ViewIds.tv_uav_mission_design_executor)
                    .text = StringResProvider.getString(StringResources.operation_spread_set)
            }
        }
        // Both info lines are cleared to empty text on every tick.
        requireView().findViewById<TextView>(ViewIds.tv_uav_mission_design_spray_option_info).text =
            ""
        requireView().findViewById<TextView>(ViewIds.tv_uav_mission_design_route_config_info).text =
            ""

        // The button groups are recomputed on every tick, so they follow phase changes without any
        // other trigger.
        updateControlVisibility(device)

        // The map is redrawn last, after the views have been updated.
        mapView?.invalidate()
    }

    companion object {
        fun onPauseClicked(fragment: UavMissionDashboardFragment, view: View) {
            fragment.pauseMission()
        }

        fun onResumeFromSuspendClicked(fragment: UavMissionDashboardFragment, view: View) {

            // Nothing happens if no drone is set. ViewClickThrottle keeps rapid repeat taps from
            // starting the flow twice.
            val device = fragment.uav ?: return

            ViewClickThrottle(view).throttleClick {

                // When the isRouteRearrange flag is on, the route is rebuilt through
                // rebuildMission. When it is off, the old mission is restored after the ready
                // dialog is confirmed.
                if (FeatureFlags.isRouteRearrange){
                    fragment.rebuildMission(device)
                }else{
                    val dialog = UavMissionReadyDialog()
                    dialog.onConfirm = {
                        MissionUiHelper.prepare(fragment.requireContext())
                        MissionRestorerProgressDialog().apply {
                            setCallback {
                                fragment.kit.logMessage(device.name + StringResProvider.getString(StringResources.operation_start_action))
                            }
                            this.uav = device

                        }.show(fragment.parentFragmentManager)
                    }
                    dialog.show(fragment.childFragmentManager, "UavMissionReadyDialog")
                }
            }

        }

        fun onResumeMoreClicked(fragment: UavMissionDashboardFragment, view: View) {
            // The sheet's out-in option opens MissionOutInPathOptionDialog. That dialog gets the
            // fragment's uav as it stands when the option is chosen.
            MissionResumeOptionSheet().apply {
                device = fragment.uav
                outInOptionCallback = {
                    MissionOutInPathOptionDialog().apply {
                        uav = fragment.uav
                    }.show(fragment.parentFragmentManager)
                }
            }.show(fragment.parentFragmentManager)
        }

        fun onResumeClicked(fragment: UavMissionDashboardFragment, view: View) {
            // Unlike pauseMission, a null drone returns with no toast. The drone is captured here
            // for the whole task.
            val device = fragment.uav ?: return

            Tasks.create {
                UavAction(device).resumeMission()
            }.setSuccessAction { val it = this
                    // Action code 3 is recorded before the isAdded guard, so the outcome is logged
                    // even after the fragment is detached.
                    MissionLogger.recordDeviceSuccess(device, 3, null)
                    if (!fragment.isAdded) return@setSuccessAction
                    fragment.kit.logMessage(StringResProvider.getString(StringResources.operation_resume_mission))
                }.setErrorAction { val it = this
                    MissionLogger.recordError(device, 3, it, null)
                    if (!fragment.isAdded) return@setErrorAction
                    // Only an XAException has its code and message appended to the toast. Any
                    // other failure shows the plain failure text.
                    if (it is XAException) {
                        fragment.kit.logMessage(StringResProvider.getString(StringResources.operation_op_fail))
                        fragment.kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail) + "(" + it.code + "," + it.message + ")")
                    } else {
                        fragment.kit.logMessage(StringResProvider.getString(StringResources.operation_op_fail))
                        fragment.kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail))
                    }
                }.start()

        }

        fun onMore2Clicked(fragment: UavMissionDashboardFragment, view: View) {
            // Both the Tap-and-Go and the flight-parameter actions require isLandingMode to be
            // true. Otherwise the user is told to hover first.
            com.ralranix.agri.v4.operation.mission.device.UavMoreControlSheet().apply {
                device = fragment.uav
                setTagAndGoAction {
                    if (fragment.uav?.isLandingMode == true) {
                        fragment.showTapAndGoDialog(fragment.uav)
                    } else {
                        fragment.kit.showShortToast(StringResProvider.getString(StringResources.operation_hover_first))
                    }
                }
                setFlightParamAction {
                    if (fragment.uav?.isLandingMode == true) {
                        fragment.showFlightParamSheet()
                    } else {
                        fragment.kit.showShortToast(StringResProvider.getString(StringResources.operation_hover_first))
                    }
                }
            }.show(fragment.parentFragmentManager)
        }

        fun onMoreClicked(fragment: UavMissionDashboardFragment, view: View) {

            // This builds the same sheet, with the same two guarded actions, as onMore2Clicked.
            com.ralranix.agri.v4.operation.mission.device.UavMoreControlSheet().apply {
                device = fragment.uav
                setTagAndGoAction {
                    if (fragment.uav?.isLandingMode == true) {
                        fragment.showTapAndGoDialog(fragment.uav)
                    } else {
                        fragment.kit.showShortToast(StringResProvider.getString(StringResources.operation_hover_first))
                    }
                }
                setFlightParamAction {
                    if (fragment.uav?.isLandingMode == true) {
                        fragment.showFlightParamSheet()
                    } else {
                        fragment.kit.showShortToast(StringResProvider.getString(StringResources.operation_hover_first))
                    }
                }
            }.show(fragment.parentFragmentManager)
        }

        fun onCompleteClicked(fragment: UavMissionDashboardFragment, view: View) {
            // The button is visible only in phases 10 to 12.
            fragment.terminateMission()
        }

        fun onCheckReportClicked(view: View) {
        }

        fun onEmptyClicked(view: View) {
        }
    }




}
