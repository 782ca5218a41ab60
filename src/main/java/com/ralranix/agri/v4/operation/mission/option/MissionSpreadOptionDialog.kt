/*
 * A translucent dialog that edits the spread settings of one UAV's mission: the underflow
 * percentage, the spread width, the transport-rate dosage and the spread profile. The public
 * device and spreadOption are read from onCreate on, so they must be set before the dialog is
 * created. onViewCreated fills the labels from spreadOption and builds the dosage picker from the
 * MissionOptions held as the session marker. Each edit writes straight into those shared option
 * objects and sends the "com.xa.operation.mission.update.option" broadcast. Resuming loads the
 * current profile on a background task, picking a profile uploads spray parameters and rebuilds
 * the picker, and pausing saves the marker's spread options.
 */
package com.ralranix.agri.v4.operation.mission.option

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.resource.ViewIds
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import app.device.model.Uav
import app.uav.device.state.UavStatusMapper.INSTANCE as UavStatusMapper
import app.ui.item.cache.OperationParticleCache.instance as OperationParticleCache
import app.telemetry.vehicle.SprayProfileService.INSTANCE as SprayProfileService
import com.ralranix.agri.v4.operation.mission.Commands
import app.util.FlowCalculator.INSTANCE as FlowCalculator
import spray.mission.model.MissionOptions as MissionOption
import spray.mission.model.SpreadOptions
import app.operation.geometry.StringResProvider
import com.ralranix.agri.v4.operation.view.ListSheet
import com.ralranix.agri.v4.operation.view.ValuePickerView2
import app.ui.ViewClickThrottle
import app.ui.helper.runIfAlive
import app.basecompat.config.FeatureToggle
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import app.task.Tasks
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import com.ralranix.support.basecompat.exception.XAException

class MissionSpreadOptionDialog : TranslucentDialog() {

    /**
     * Supplies the session whose marker holds the mission options, the spray status that gives the
     * dosage bounds and profile name, and the license that commands are sent to.
     */
    var device: Uav? = null
    /**
     * Underflow and spread width are edited on this object, but dosage is edited on the marker's
     * spreadOptions, which may be a different object; when this is null both list sheets do
     * nothing.
     */
    var spreadOption: SpreadOptions? = null
    /**
     * Default bounds, used until fresh spray metrics replace them; once replaced they stay for the
     * life of the dialog, since they are fields.
     */
    private var minDosage: Double = 2000.0
    private var maxDosage: Double = 10000.0
    private var dosageStep = 100.0
    /**
     * Built once, when the dialog is constructed, from the localized area-unit string.
     */
    private var dosageUnit = "kg/${StringResProvider.getString(StringResources.operation_mu)}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_fragment_mission_spread_option)
        // Skipped when the dialog has no context yet.
        context?.let { OperationParticleCache.init(it, device) }
    }

    override fun onPause() {
        // Only a MissionOption marker is saved; the save runs before super.onPause.
        val missionOption = device?.session?.context?.marker as? MissionOption
        missionOption?.spreadOptions?.saveOptions(requireContext())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the profile label is refreshed each time the dialog comes back.
        requestSelectedProfile()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(0xffffffff.toInt())

        view.findViewById<ImageButton>(ViewIds.btn_spread_manual_check_back).setOnClickListener(this::closeDialog)
        view.findViewById<LinearLayout>(ViewIds.operation_spread_setting_pellet_size)
            .setOnClickListener(this::showProfileOptions)
        view.findViewById<TextView>(ViewIds.tv_mission_spread_option_separate_level_hint).setOnClickListener(this::showInstructions)
        view.findViewById<FrameLayout>(ViewIds.vg_mission_spread_option_separate_level).setOnClickListener(this::showSeparateLevelSheet)
        view.findViewById<FrameLayout>(ViewIds.vg_mission_spread_option_under_flow).setOnClickListener(this::showUnderFlowSheet)

        spreadOption?.run {
            view.findViewById<TextView>(ViewIds.tv_mission_spread_option_under_flow).text =
                "${underflow}%"

            // 600 shows narrow, 800 standard and 1000 width; any other value leaves the layout's
            // own text in place.
            when (separateLevel) {
                800L -> {
                    view.findViewById<TextView>(ViewIds.tv_mission_spread_option_separate_level).text =
                        StringResProvider.getString(StringResources.operation_standard)
                }
                600L -> {
                    view.findViewById<TextView>(ViewIds.tv_mission_spread_option_separate_level).text = StringResProvider.getString(StringResources.operation_narrow)
                }
                1000L -> {
                    view.findViewById<TextView>(ViewIds.tv_mission_spread_option_separate_level).text =  StringResProvider.getString(StringResources.operation_width)
                }
            }
        }

        initDosageSetting()
    }

    private fun initDosageSetting() {
        val uav = device ?: return
        // Requires the plan option to be a MissionOption; anything else, including null, leaves
        // the dosage setting untouched.
        val mission = uav.session?.context?.marker as? MissionOption ?: return
        mission.run {
            // The metric bounds are taken only when the metrics are not stale and secondMetric is
            // non-zero, with secondMetric as the maximum and thirdMetric as the minimum; otherwise
            // the previous bounds stay.
            val metrics = uav.sprayStatus.metrics
            if (!metrics.isStale && metrics.secondMetric != 0L && metrics.secondMetric != 0L) {
                maxDosage = metrics.secondMetric.toDouble()
                minDosage = metrics.thirdMetric.toDouble()
            }

            // The stored rate is clamped and written back, e.g. a rate of 1500 with bounds
            // 2000..10000 becomes 2000 both in the picker and in spreadOptions.
            var dosage = mission.spreadOptions.transportRate
            if (dosage < minDosage) {
                dosage = minDosage
                mission.spreadOptions.transportRate = minDosage
            }
            if (dosage > maxDosage) {
                dosage = maxDosage
                mission.spreadOptions.transportRate = maxDosage
            }

            // Needs the view to exist; it is called from onViewCreated and from the upload success
            // path after an isAdded check.
            view!!.findViewById<ValuePickerView2>(ViewIds.vp_mission_spread_option_dosage).run {
                // The picker shows a derived flow figure rather than the raw rate; see
                // DosageFormatter.
                valueFormatter = DosageFormatter(mission)
                setMax(maxDosage)
                setMin(minDosage)
                setUnit(dosageUnit)
                setStep(dosageStep)
                setProgress(dosage)
                setTitle(StringResProvider.getString(StringResources.operation_spread_rate))

                // Each picker change updates the marker's rate at once and notifies listeners
                // through the broadcast.
                setCallback { progress ->
                    mission.spreadOptions.transportRate = progress
                    requireContext().sendBroadcast(Intent("com.xa.operation.mission.update.option"))
                }
            }
        }
    }

    private fun showUnderFlowSheet(view: View) {
        // Does nothing while spreadOption is null.
        val f = spreadOption ?: return

        val underflowSheet = ListSheet().apply {
            title = StringResProvider.getString(StringResources.operation_auto_return_spread_set)
            items = ArrayList<ListSheet.ListItem>().apply {
                add(ListSheet.ListItem("3%", 3))
                add(ListSheet.ListItem("6%", 6))
                add(ListSheet.ListItem("9%", 9))
                // The 60% entry exists only while the toggle is on, so the index of 3 used below
                // is valid only in that case.
                if (FeatureToggle.enabled) {
                    add(ListSheet.ListItem("60%", 60))
                }
            }
            // 60 preselects its own option when the toggle adds it; any other value than 3, 6 or 9
            // preselects 6%.
            f.underflow.run {
                if (this == 3) {
                    selectedPosition = 0
                } else if (this == 6) {
                    selectedPosition = 1
                } else if (this == 9) {
                    selectedPosition = 2
                } else if (this == 60 && FeatureToggle.enabled) {
                    selectedPosition = 3
                } else {
                    selectedPosition = 1
                }
            }

            itemCallback = { item ->
                val i = item.any as? Int ?: 0
                f.underflow = i
                this@MissionSpreadOptionDialog.view!!.findViewById<TextView>(ViewIds.tv_mission_spread_option_under_flow).run {
                    text = item.title
                }
                this@MissionSpreadOptionDialog.requireContext().sendBroadcast(Intent("com.xa.operation.mission.update.option"))
            }
        }
        underflowSheet.show(childFragmentManager)
    }

    private fun showSeparateLevelSheet(view: View) {
        // Does nothing while spreadOption is null.
        val f = spreadOption ?: return

        val sls = ListSheet().apply {
            title = StringResProvider.getString(StringResources.operation_spread_width)
            items = ArrayList<ListSheet.ListItem>().apply {
                add(ListSheet.ListItem(StringResProvider.getString(StringResources.operation_narrow), 600L))
                add(ListSheet.ListItem(StringResProvider.getString(StringResources.operation_standard), 800L))
                add(ListSheet.ListItem(StringResProvider.getString(StringResources.operation_width), 1000L))
            }
            // A level other than 600, 800 or 1000 preselects nothing and leaves the sheet's own
            // default selection.
            f.separateLevel.run {
                if (this == 600L) {
                    selectedPosition = 0
                } else if (this == 800L) {
                    selectedPosition = 1
                } else if (this == 1000L) {
                    selectedPosition = 2
                }
            }

            itemCallback = { item ->
                f.separateLevel = item.any as? Long ?: 800L
                this@MissionSpreadOptionDialog.requireContext().sendBroadcast(Intent("com.xa.operation.mission.update.option"))

                val separateLevel = f.separateLevel
                val rootView = this@MissionSpreadOptionDialog.view
                if (separateLevel == 800L) {
                    rootView!!.findViewById<TextView>(ViewIds.tv_mission_spread_option_separate_level).text = StringResProvider.getString(StringResources.operation_standard)
                } else if (separateLevel == 600L) {
                    rootView!!.findViewById<TextView>(ViewIds.tv_mission_spread_option_separate_level).text = StringResProvider.getString(StringResources.operation_narrow)
                } else if (separateLevel == 1000L) {
                    rootView!!.findViewById<TextView>(ViewIds.tv_mission_spread_option_separate_level).text = StringResProvider.getString(StringResources.operation_width)
                }
            }
        }

        sls.show(childFragmentManager)
    }

    private fun showInstructions(view: View) {
        // The throttle keeps a burst of taps from opening the instructions dialog more than once.
        ViewClickThrottle(view).throttleClick {
            SpreadInstructionsDialog().show(childFragmentManager)
        }
    }

    private fun closeDialog(view: View) {
        dismiss()
    }

    private fun showProfileOptions(view: View) {
        MissionSpreadProfileOptionDialog().run {
            // The profile dialog gets the same UAV, so the profile it selects is read back from
            // this device's spray status.
            this.mission = this@MissionSpreadOptionDialog.device

            this.onSelected = {
                runIfAlive(this@MissionSpreadOptionDialog) {
                    val profile = this@MissionSpreadOptionDialog.device?.sprayStatus?.profiles?.current?.name ?: ""
                    this@MissionSpreadOptionDialog.view!!.findViewById<AppCompatTextView>(ViewIds.operation_spread_option).text = profile

                    uploadSprayParam()
                }
            }

            show(this@MissionSpreadOptionDialog.childFragmentManager)
        }
    }

    /**
     * Fetches the spray system parameters for the selected profile: fails with code 1000 when no
     * session is connected and with 1001 when there is no device, then sends the SPRAY_SPREAD
     * command to the UAV's license and waits for the response.
     */
    private fun uploadSprayParam() {
        Tasks.create {
            val session = ServiceRegistry.sessionManager.session
            if (session == null || !session.isConnected) {
                throw XAException(1000, StringResProvider.getString(StringResources.operation_session_error))
            }
            val uav = device ?: throw XAException(1001, StringResProvider.getString(StringResources.operation_session_error))
            val cmd = Commands.spray.getSystemParam()
            val packet = IotCommands.send("SPRAY_SPREAD", cmd)
            session.request(CommandRequest(packet)).target(uav.license).waitResponse(true).execute()
        }.setSuccessAction { val result = this
            val uav = device
            if (uav != null) {
                // The reply is mapped into the UAV's status even when the dialog has been
                // detached, so the device state stays current.
                UavStatusMapper.updateSprayParam(result.data, uav)
            }
            if (!isAdded) return@setSuccessAction
            // Rebuilding the picker applies any new bounds taken from the updated metrics.
            initDosageSetting()
        }.setErrorAction {
            if (!isAdded) return@setErrorAction
            // Failures are shown only while the dialog is still attached.
            kit.showShortToast(StringResProvider.getString(StringResources.operation_calibration_param_update_fail))
        }.start()
    }

    fun requestSelectedProfile() {
        // Runs on a background task because of the sleep loop below; the result is shown only if
        // the dialog is still added when the task finishes.
        Tasks.create {
            var session = ServiceRegistry.sessionManager.session
            // Wait up to ten times 200 ms for the session to connect
            var attempts = 10
            // The session is fetched again after each wait, so one established meanwhile is used;
            // after the full 2 s (10 × 200 ms) without a connection it fails.
            while (session?.isConnected != true && attempts > 0) {
                Thread.sleep(200)
                attempts -= 1
                session = ServiceRegistry.sessionManager.session
            }
            if (session == null || !session.isConnected) {
                // Both session and device failures use code 0, so only the message tells them
                // apart.
                throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
            }
            val uav = device ?: throw XAException(0, StringResProvider.getString(StringResources.operation_device_error))
            SprayProfileService.loadCurrentSpreadProfile(uav, session)
        }.setErrorAction { val t = this
            if (!isAdded) return@setErrorAction
            // An XAException toast appends its message and code after a full-width comma; any
            // other error shows only the generic text.
            if (t is XAException) {
                kit.showShortToast(
                    StringResProvider.getString(StringResources.operation_spread_pram_load_fail) +
                        "，" + t.message + " code" + t.code
                )
            } else {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_spread_pram_load_fail))
            }
        }.setSuccessAction {
            if (!isAdded) return@setSuccessAction
            // An absent current profile shows an empty label.
            val profile = device?.sprayStatus?.profiles?.current?.name ?: ""
            view!!.findViewById<AppCompatTextView>(ViewIds.operation_spread_option).text = profile
        }.start()
    }

    /**
     * Formats a dosage value as calcFlow(2 × value, spray width, speed) divided by 1000, with one
     * decimal; e.g. a value of 2000 passes 4000 as the first argument.
     */
    private class DosageFormatter(
        private val option: MissionOption
    ) : ValuePickerView2.ValueFormatter {
        override fun format(value: Double): String {
            return NumberFormatter.formatOneDecimal(
                FlowCalculator.calcFlow(
                    2 * value,
                    option.sprayWidth.toDouble(),
                    option.speed.toDouble()
                ).div(1000)
            )
        }
    }
}
