/*
 * Shows a full-screen bottom sheet that lets the user start and stop emptying on the `Uav` in
 * `device`, which the caller sets before showing the sheet. `onViewCreated` fills `spreadParams`
 * from the device's spray metrics, picks the idle or running panel and sets its texts. While the
 * sheet is registered on the event bus, between `onResume` and `onStop`, each `StartupTimer` event
 * re-checks which panel to show. `startEmptying` and `stopEmptying` run as background `Tasks`:
 * each one needs a session and a device, refuses the listed mission states and sends commands to
 * the device's `license`. A reply status of 1 counts as success; any other outcome becomes a toast
 * with the error code.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spray

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.device.model.Uav
import app.timer.StartupTimer
import com.ralranix.agri.v4.operation.mission.Commands
import spray.mission.model.SprayOptions
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import com.ralranix.session.protocol.spray.model.SprayManualParam
import com.ralranix.support.basecompat.app.BaseSheet
import app.core.EventBusHelper.instance as EventBusHelper
import app.basecompat.dialog.DialogFactory2.INSTANCE as DialogFactory2
import com.ralranix.support.basecompat.exception.XAException
import app.task.Tasks
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpraySpreadEmptyingSheet : BaseSheet() {

    /**
     * When null, panel selection and parameter seeding are skipped, and both command tasks fail
     * with the device error and code 0.
     */
    var device: Uav? = null

    /**
     * Spread settings sent by `startEmptying`; filled once in `onViewCreated` from the device
     * metrics.
     */
    private var spreadParams = SprayOptions()
    /**
     * Becomes true only after both start commands succeed, and false after a stop succeeds.
     */
    private var emptying = false

    override fun onCreate(savedInstanceState: Bundle?) {
        showAnim(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_sheet_spray_spread_emptying)
        setFullScreen()
    }

    override fun onResume() {
        super.onResume()
        // Every resume sends a switch-off first, so spreading is never left running from an
        // earlier visit. Failures here raise the same toast as any other stop.
        stopEmptying()
        // Registered after the stop is queued, so timer events reach `onUIChange` only from here
        // until the unregister in `onStop`.
        EventBusHelper.register(this)
    }

    override fun onStart() {
        super.onStart()

        // Stretches Material's standard bottom-sheet container to the full parent height so the
        // sheet can cover the screen.
        dialog?.apply {
            findViewById<View>(R.id.design_bottom_sheet).let {
                it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        view?.let {
            // Posted so the view has been measured before its height becomes the peek height.
            it.post {
                adjustPeekHeight(it)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Every stop of the sheet also sends a switch-off, so spreading does not keep running
        // while the sheet is hidden.
        stopEmptying()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        // Guards the `!!` lookups below, which would throw once the fragment is detached and
        // `view` is null.
        if (!isAdded) {
            return
        }
        device?.let {
            val status = it.sprayStatus
            // "Running" means `leftLevel` or `mode` equals 1; `onStopClick` and `onViewCreated`
            // use the same test and must be kept in step with it.
            if (status.leftLevel == 1 || status.mode == 1) {
                view?.findViewById<View>(R.id.vg_spray_emptying_idle)!!.let {
                    it.visibility = View.GONE
                }
                view?.findViewById<View>(R.id.vg_spray_emptying_running)!!.let {
                    it.visibility = View.VISIBLE
                }
            } else {
                view?.findViewById<View>(R.id.vg_spray_emptying_idle)!!.let {
                    it.visibility = View.VISIBLE
                }
                view?.findViewById<View>(R.id.vg_spray_emptying_running)!!.let {
                    it.visibility = View.GONE
                }

            }
        }

    }

    private fun onStartClick(v: View) {
        startEmptying()
    }

    private fun onStopClick(v: View) {
        //判断当前状态，如果还是已启动或启动中，那么弹窗,让用户选择是否继续
        device?.let {
            val status = it.sprayStatus
            // Uses the same running test as `onUIChange`; when neither value is 1, the stop is
            // sent without asking.
            if (status.leftLevel == 1 || status.mode == 1) {
                val qa = DialogFactory2
                    .createConfirmDialog(
                        StringResProvider.getString(R.string.operation_dev_empty_stop_qa)
                    )
                    .setYesText(StringResProvider.getString(R.string.operation_dev_fly_by_stop))
                    .setNoText(StringResProvider.getString(R.string.operation_dev_fly_by_go_on))
                    .setNoListener {
                        // The go-on choice only closes the dialog and sends nothing, so spreading
                        // continues.
                        it.dismiss()
                    }
                    .setYesListener {
                        stopEmptying()
                    }
                qa.show(childFragmentManager)
            } else {
                stopEmptying()
            }
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun adjustPeekHeight(v: View) {
        val parent = v.parent as? View
        // Throws if the sheet's parent is not laid out in a `CoordinatorLayout`; the behavior may
        // still be null and is then left alone.
        val behavior =
            (parent?.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>?
        behavior?.peekHeight = v.measuredHeight
        // Colour int 0 is fully transparent, so the container behind the sheet's own background is
        // not drawn.
        parent?.setBackgroundColor(0)
    }

    private fun startEmptying() {
        // Any `XAException` thrown here goes to the error action, which shows "message(code)";
        // codes 10002–10004 tell which step failed, while session and device errors use 0.
        Tasks.create {
            val session = ServiceRegistry.sessionManager.session ?: throw XAException(
                0, StringResProvider.getString(R.string.operation_session_error)
            )
            val uav = device ?: throw XAException(
                0, StringResProvider.getString(R.string.operation_dev_error2)
            )

            // The `license` is the address every request in this task is targeted at.
            val addr = uav.license

            // the device refuses manual operation in these mission states
            when (uav.missionStatus.startTime.toInt()) {
                2, 3, 4, 5, 7, 8, 9 -> throw XAException(
                    10002, StringResProvider.getString(R.string.operation_dev_wait_opt)
                )
            }

            // Both slots of each array get the same values; for example, `transportRate` 20.0 and
            // `separateLevel` 0 send 20 and 0 in slots 0 and 1.
            val spreadManualParam = SprayManualParam()
            spreadManualParam.separateLevel[0] = spreadParams.separateLevel.toInt()
            spreadManualParam.transporterRate[0] = spreadParams.transportRate.toInt()

            spreadManualParam.separateLevel[1] = spreadParams.separateLevel.toInt()
            spreadManualParam.transporterRate[1] = spreadParams.transportRate.toInt()

            val startCmd = IotCommands.send(
                "SPRAY_SPREAD",
                Commands.spray.setManualSpray(spreadManualParam)
            )
            // Two steps in order: first the manual parameters, then, only if that reply's status
            // is 1, enabling with 1. A null reply fails too, because `null?.status` is not 1.
            session.request(CommandRequest(startCmd)).target(addr).execute().data.let {
                if (it?.status != 1) {
                    throw XAException(10003, StringResProvider.getString(R.string.operation_op_fail))
                } else {
                    val opCmd = IotCommands.send(
                        "SPRAY_SPREAD",
                        Commands.spray.setSprayingEnabled(1)
                    )
                    session.request(CommandRequest(opCmd)).target(addr).execute().data.let {
                        if (it?.status != 1) {
                            throw XAException(10004, StringResProvider.getString(R.string.operation_op_fail))
                        }
                    }
                }
            }

        }.setSuccessAction {
            // Reached only when both replies carried status 1.
            emptying = true
        }.setErrorAction { val it = this
            if (it is XAException) {
                kit.showShortToast("${it.message}(${it.code})")
            } else {
                kit.showShortToast(StringResProvider.getString(R.string.operation_op_fail))

            }
        }.start()
    }

    /**
     * Same checks as `startEmptying`, but it sends only the disable command (0), and every failure
     * uses code 0.
     */
    private fun stopEmptying() {
        Tasks.create {
            val session = ServiceRegistry.sessionManager.session ?: throw XAException(
                0, StringResProvider.getString(R.string.operation_session_error)
            )
            val uav = device ?: throw XAException(
                0, StringResProvider.getString(R.string.operation_dev_error2)
            )

            val addr = uav.license

            // the device refuses manual operation in these mission states
            when (uav.missionStatus.startTime.toInt()) {
                // A stop sent from `onResume` or `onStop` during these states ends in the
                // wait-message toast.
                2, 3, 4, 5, 7, 8, 9 -> throw XAException(
                    0, StringResProvider.getString(R.string.operation_dev_wait_opt)
                )
            }

            val opCmd = IotCommands.send(
                "SPRAY_SPREAD",
                Commands.spray.setSprayingEnabled(0)
            )
            session.request(CommandRequest(opCmd)).target(addr).execute().data.let {
                if (it?.status != 1) {
                    throw XAException(0, StringResProvider.getString(R.string.operation_op_fail))
                }
            }
        }.setSuccessAction {
            // Set only after the disable reply had status 1; a failed stop leaves the flag as it
            // was.
            emptying = false
        }.setErrorAction { val it = this
            if (it is XAException) {
                kit.showShortToast("${it.message}(${it.code})")
            } else {
                kit.showShortToast(StringResProvider.getString(R.string.operation_op_fail))
            }
        }.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        device?.let {
            val status = it.sprayStatus
            val metrics = status.metrics

            // Two thirds of the second metric: 90 gives 60.0, and 100 gives 66.67, which `toInt`
            // truncates to 66 when sent.
            spreadParams.transportRate =
                metrics.secondMetric.toDouble() * 2 / 3
            // Separate level is always 0, whatever the device reports.
            spreadParams.separateLevel = 0


            // Sets the starting panel with the same rule that `onUIChange` applies on each timer
            // event afterwards.
            if (status.leftLevel == 1 || status.mode == 1) {
                this.view?.findViewById<View>(R.id.vg_spray_emptying_idle)!!.let {
                    it.visibility = View.GONE
                }
                this.view?.findViewById<View>(R.id.vg_spray_emptying_running)!!.let {
                    it.visibility = View.VISIBLE
                }
            } else {
                this.view?.findViewById<View>(R.id.vg_spray_emptying_idle)!!.let {
                    it.visibility = View.VISIBLE
                }
                this.view?.findViewById<View>(R.id.vg_spray_emptying_running)!!.let {
                    it.visibility = View.GONE
                }
            }

            // An `activeIndex` of 2 selects the first set of titles and idle message; any other
            // value selects the alternate set. The running message is the same in both branches.
            if (status.activeIndex == 2) {
                this.view?.findViewById<TextView>(R.id.tv_emptying_idle_title)!!.let {
                    it.text =
                        StringResProvider.getString(R.string.operation_dev_opt_empty)
                }

                this.view?.findViewById<TextView>(R.id.tv_emptying_idle_message)!!.let {
                    it.text =
                        StringResProvider.getString(R.string.operation_dev_empty_stop_qa1)
                }

                this.view?.findViewById<TextView>(R.id.tv_emptying_running_title)!!.let {
                    it.text =
                        StringResProvider.getString(R.string.operation_dev_opt_empty)
                }

                this.view?.findViewById<TextView>(R.id.tv_emptying_running_message)!!.let {
                    it.text = StringResProvider.getString(R.string.operation_dev_opt_empty2)
                }
            } else {

                this.view?.findViewById<TextView>(R.id.tv_emptying_idle_title)!!.let {
                    it.text =
                        StringResProvider.getString(R.string.operation_dev_opt_empty1)
                }

                this.view?.findViewById<TextView>(R.id.tv_emptying_idle_message)!!.let {
                    it.text =
                        StringResProvider.getString(R.string.operation_dev_empty_stop_qa2)
                }

                this.view?.findViewById<TextView>(R.id.tv_emptying_running_title)!!.let {
                    it.text =
                        StringResProvider.getString(R.string.operation_dev_opt_empty1)
                }

                this.view?.findViewById<TextView>(R.id.tv_emptying_running_message)!!.let {
                    it.text = StringResProvider.getString(R.string.operation_dev_opt_empty2)
                }
            }
        }

        // Listeners are attached even when `device` is null; each `!!` lookup throws if the layout
        // lacks that id.
        this.view?.findViewById<Button>(R.id.btn_spray_emptying_start)!!.setOnClickListener(this::onStartClick)
        this.view?.findViewById<Button>(R.id.btn_spray_emptying_stop)!!.setOnClickListener(this::onStopClick)
        this.view?.findViewById<ImageButton>(R.id.btn_spray_emptying_close)!!.setOnClickListener(this::onCloseClick)

    }
}
