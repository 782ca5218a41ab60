/*
 * Shows a bottom sheet where the user picks a spray dosage for the UAV's current route and then
 * sends it to the aircraft as a spray command. When the view is created, the dosage and droplet
 * fields are loaded from the route's avoidance config and clamped to limits taken from the UAV's
 * spray status. A value picker then edits dosage, and each change keeps droplet inside the range
 * the spray table allows for that dosage. OK runs a background task that builds and sends the
 * command. On an accepted reply it writes both fields back to the stored mission and the live
 * route, logs the outcome and dismisses the sheet.
 */
package com.ralranix.agri.v4.operation.mission.option

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.resource.ViewIds
import app.device.model.Uav
import app.mission.MissionLogger
import app.util.FlowCalculator.INSTANCE as FlowCalculator
import app.mission.repo.MissionRepository
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.task.Tasks as TaskRunner
import app.util5.NumberFormatter
import com.ralranix.agri.v4.operation.log.details.DosageDetail
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.agri.v4.operation.view.ValuePickerView2
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.spray.model.SprayCommandResult
import com.ralranix.session.protocol.spray.model.SprayRouteParam
import com.ralranix.support.basecompat.app.BaseSheet
import com.ralranix.support.basecompat.exception.XAException

class MissionSprayResumeOptionDialog : BaseSheet() {

    /**
     * Must be assigned before the view is created; when it is null, initSprayDosage does nothing
     * and the send task fails at the route lookup.
     */
    var uav: Uav? = null

    /**
     * Read from avoidance.maxDistance and clamped in initSprayDosage, then updated by the picker
     * callback; setSprayParam reads it and writes it back on success.
     */
    private var dosage: Double = 500.0

    /**
     * Read from avoidance.maxTime; onDosageChanged pulls it into the spray table's range whenever
     * dosage changes.
     */
    private var droplet: Long = 5000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(LayoutIds.operation_fragment_mission_spray_resume_option)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showAnim(true)
        view.setBackgroundColor(Color.TRANSPARENT)
        requireView().findViewById<Button>(ViewIds.btn_spread_manual_check_close)
            .setOnClickListener(::onCloseClick)
        requireView().findViewById<Button>(ViewIds.btn_spread_manual_check_ok)
            .setOnClickListener(::onOkClick)
        // Runs here rather than in onCreate because it needs requireView() to find the picker.
        initSprayDosage()


    }


    /**
     * The task body reports failure by throwing, which sends control to setErrorAction; a normal
     * return runs setSuccessAction.
     */
    private fun setSprayParam(uav: Uav?) {
        // Created outside the task so that the task can fill it and both the success and error
        // actions can log the same object.
        val detail = DosageDetail()
        TaskRunner.create {
            try {
                val session = ServiceRegistry.instance.sessionManager.session
                if (session == null || !session.isConnected) {
                    throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
                }
                // A missing route fails with code 500, before any command is built.
                val route =
                    uav?.missionStatus?.route ?: throw XAException(500, StringResProvider.getString(StringResources.operation_set_fail))
                val missionSpeed = route.config.speed
                val missionSpan = route.config.spacing
                val missionUnderflow = route.config.avoidance.maxCount.toDouble()

                // This shadows the field with a doubled value, so 500 becomes 1000; the picker's
                // formatter doubles in the same way, so the displayed flow matches what is sent.
                val dosage = dosage * 2
                val missionValue = FlowCalculator.calcFlow(dosage, missionSpeed, missionSpan)
                val droplet = droplet.toInt()
                // For example, a missionValue of 667 gives 1000, which is sent truncated by
                // toLong().
                val rtkL = missionValue * 1000 / 667

                detail.setValue(missionUnderflow,FlowCalculator.calcFlow(dosage, missionSpeed, missionSpan))

                val cmd = Commands.spray
                    .setRoute(
                        SprayRouteParam().apply {
                            setSubMode(0)
                            setDosage(rtkL.toLong())
                            setSpan((missionSpeed * 100).toLong())
                            setDroplet(droplet.toLong())
                            setUnderflow(missionUnderflow.toLong())
                        }
                    )
                // The spray command is wrapped under the name "SPRAY_SPREAD".
                val request = CommandRequest(IotCommands.send("SPRAY_SPREAD", cmd))
                // Waits 1500 per attempt, requires an ack, allows up to 5 retries and addresses
                // the UAV's license. The uav!! cannot be null here, because a null uav already
                // threw at the route lookup.
                val reply = session
                    .request(request)
                    .timeout(1500)
                    .ack(true)
                    .retries(5)
                    .to(uav!!.license)
                    .execute()

                if (reply.isSuccess) {
                    // A successful reply without data counts as a failure.
                    val result = reply.data as SprayCommandResult? ?: throw MissionException(
                        0,
                        StringResProvider.getString(StringResources.operation_set_fail)
                    )
                    // Only status 1 is accepted; any other status is thrown with that status as
                    // the error code.
                    if (result.status == 1) {

                        //更新缓存
                        val repo = MissionRepository.instance
                        // The stored mission is found by the route name and saved again through
                        // insert. If none is found, only the in-memory route is updated. The
                        // undoubled field values are stored, not the local doubled dosage.
                        val data = repo.findByGuid(route.name)
                        if (data != null) {
                            val mission = data.mission
                            mission.config.avoidance.maxDistance = this.dosage
                            mission.config.avoidance.maxTime = this.droplet
                            repo.insert(data)
                        }

                        // Updating the live route means a reopened sheet starts from these values,
                        // since initSprayDosage reads them.
                        route.config.avoidance.maxDistance = this.dosage
                        route.config.avoidance.maxTime = this.droplet
                    } else {
                        throw MissionException(
                            result.status,
                            StringResProvider.getString(StringResources.operation_set_fail)
                        )
                    }
                } else {
                    throw MissionException(
                        reply.code,
                        StringResProvider.getString(StringResources.operation_set_fail)
                    )
                }
            } catch (e: Exception) {
                // A command timeout is turned into a MissionException with the timeout message;
                // every other exception is rethrown unchanged.
                if (e is CommandTimeoutException) {
                    throw MissionException(
                        0,
                        StringResProvider.getString(StringResources.operation_set_timeout)
                    )
                }
                throw e
            }
        }
            .setSuccessAction {
                // The result is logged even when the sheet is no longer attached.
                if (uav != null) {
                    MissionLogger.INSTANCE.recordDeviceSuccess(uav, 9, detail)
                }

                // When the sheet is detached, the toast and dismiss are skipped.
                if (!isAdded) {
                    return@setSuccessAction
                }
                kit.showLongToast(StringResProvider.getString(StringResources.operation_set_success))

                dismiss()
            }
            .setErrorAction {
                val e = this
                if (uav != null) {
                    MissionLogger.INSTANCE.recordError(uav, 9, e, detail)
                }

                if (!isAdded) {
                    return@setErrorAction
                }
                // For an XAException the toast shows its message and code; any other exception
                // shows the generic failure text.
                if(e is XAException){
                    kit.showShortToast(e.message+",code"+e.code)
                }else {
                    kit.showShortToast(StringResProvider.getString(StringResources.operation_set_fail))
                }
            }
            .start()
    }

    /**
     * Clamps droplet into the [min, max] range the spray table gives for this dosage, showing a
     * toast on each change. For example, with min 100, max 300 and droplet 50, droplet becomes
     * 100. It does nothing when the table is empty or either bound is not positive.
     */
    private fun onDosageChanged(value: Long, uav: Uav) {
        val sprayTable = uav.sprayStatus.table
        val tableSize = sprayTable.count
        if (tableSize <= 0) {
            return
        }
        val max = sprayTable.getMaxValue(value)
        val min = sprayTable.getMinValue(value)
        if (max <= 0 || min <= 0) {
            return
        }
        if (droplet < min) {
            droplet = min
            kit.showLongToast(StringResProvider.getString(StringResources.operation_adjust_atom_set))
        }
        if (droplet > max) {
            droplet = max
            kit.showLongToast(StringResProvider.getString(StringResources.operation_adjust_atom_set))
        }
    }

    private fun initSprayDosage() {
        val uav = uav ?: return

        //参数
        val operationMission = uav.missionStatus.route
        // Without a route there is nothing to edit, so the sheet reports the error and closes.
        if (operationMission == null) {
            kit.showShortToast(StringResProvider.getString(StringResources.operation_page_error_device_status_error))
            dismiss()
            return
        }
        val operationSprayConfig = operationMission.config
        dosage = operationSprayConfig.avoidance.maxDistance
        droplet = operationSprayConfig.avoidance.maxTime

        //航线
        val missionSpeed = operationSprayConfig.speed
        val missionSpan = operationSprayConfig.spacing

        //流量
        val metrics = uav.sprayStatus.metrics
        var dosageMax: Long = 5000
        var dosageMin: Long = 1000
        // Metric bounds replace the defaults of 1000 to 5000 only when the metrics are not stale
        // and both values are nonzero. A stored dosage of 6000 is then clamped to 5000.
        if (!metrics.isStale && metrics.secondMetric != 0L && metrics.thirdMetric != 0L) {
            dosageMax = metrics.secondMetric
            dosageMin = metrics.thirdMetric
        }
        if (dosage > dosageMax) {
            dosage = dosageMax.toDouble()
        }
        if (dosage < dosageMin) {
            dosage = dosageMin.toDouble()
        }

        //喷洒量
        val distributionVolume =
            requireView().findViewById<ValuePickerView2>(ViewIds.vp_mission_spread_option_dosage)
        distributionVolume.setTitle(StringResProvider.getString(StringResources.operation_spary_rate))
        // Shows the flow in liters with one decimal, computed from the same doubled dosage that
        // setSprayParam sends.
        distributionVolume.setValueFormatter(object : ValuePickerView2.ValueFormatter {
            override fun format(value: Double): String {
                val flow =
                    (FlowCalculator.calcFlow(value * 2, missionSpeed, missionSpan) / 1000)
                return NumberFormatter.INSTANCE.formatOneDecimal(flow)
            }
        })
        distributionVolume.setUnit("L/" + StringResProvider.getString(StringResources.operation_mu))
        distributionVolume.setMax(dosageMax.toDouble())
        distributionVolume.setMin(dosageMin.toDouble())
        distributionVolume.setStep(100.0)
        distributionVolume.setProgress(dosage)
        // Stores the raw picker value first, so onDosageChanged can then re-check droplet against
        // it.
        distributionVolume.setCallback { value: Double ->
            dosage = value
            onDosageChanged(value.toLong(), uav)
        }
    }


    fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * Sends the current field values. On failure the sheet stays open, so the user can retry.
     */
    fun onOkClick(view: View?) {
        setSprayParam(uav)
    }
}
