/*
 * A bottom sheet picks a spread rate for resuming a spraying mission and sends it to the drone.
 * bindDosage runs from onViewCreated. It seeds `dosage` from the route config, clamps it to limits
 * taken from sprayStatus metrics, and wires the picker so its callback keeps `dosage` current. The
 * confirm button runs sendSprayParam on a background task. It converts `dosage` to a route command
 * and sends it as SPRAY_SPREAD. Once the device confirms, the value is written back to the saved
 * mission and the live route config. Success and error actions log via MissionLogger, then toast
 * only while the sheet is still added.
 */
package com.ralranix.agri.v4.operation.mission.option

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.ralranix.agri.v4.operation.log.details.DosageDetail
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.agri.v4.operation.view.ValuePickerView2
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.spray.model.SprayCommandResult
import com.ralranix.session.protocol.spray.model.SprayRouteParam
import com.ralranix.support.basecompat.app.BaseSheet
import com.ralranix.support.basecompat.exception.XAException
import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.resource.ViewIds
import app.device.model.Uav
import app.mission.MissionLogger.INSTANCE as MissionLogger
import app.util.FlowCalculator.INSTANCE as FlowCalculator
import app.mission.repo.MissionRepository
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import app.task.Tasks as TaskRunner

/**
 * 施药模块，继续喷洒的选项弹窗
 */
class MissionSpreadResumeOptionDialog : BaseSheet() {
    /**
     * Must be set before the view is created; if null, bindDosage returns early, leaving the
     * picker unconfigured and `dosage` at 500.
     */
    var uav: Uav? = null
    /**
     * Written by bindDosage and the picker callback, and read inside the background task of
     * sendSprayParam.
     */
    var dosage = 500.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_fragment_mission_spread_resume_option)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showAnim(true)
        view.setBackgroundColor(0)
        this.view?.findViewById<Button>(ViewIds.btn_spread_manual_check_close)!!.setOnClickListener {
            dismiss()
        }
        this.view?.findViewById<Button>(ViewIds.btn_spread_manual_check_ok)!!.setOnClickListener {
            // Passes the `uav` field as it is at click time.
            sendSprayParam(uav)
        }
        //设置拖拽
        bindDosage()
    }

    fun bindDosage() {
        val targetUav = uav ?: return

        val route = targetUav.missionStatus.route
        if (route == null) {
            kit.showShortToast(StringResProvider.getString(StringResources.operation_page_error_device_status_error))
            dismiss()
            return
        }
        val cfg = route.config

        // retreat.minDistance is where sendSprayParam stores the rate after a confirmed send, so
        // reopening the sheet shows the last sent value.
        dosage = cfg.retreat.minDistance

        val speed = cfg.speed
        val spacing = cfg.spacing

        val metrics = targetUav.sprayStatus.metrics
        var maxLimit = 5000L
        var minLimit = 1000L
        // 设备未给出有效上下限时使用默认值
        if (!metrics.isStale && metrics.secondMetric != 0L && metrics.thirdMetric != 0L) {
            maxLimit = metrics.secondMetric
            minLimit = metrics.thirdMetric
        }

        // Max is applied before min, e.g. a stored 6000 with limits 1000..5000 becomes 5000, and
        // 800 becomes 1000.
        if (dosage > maxLimit) {
            dosage = maxLimit.toDouble()
        }

        if (dosage < minLimit) {
            dosage = minLimit.toDouble()
        }

        view?.findViewById<ValuePickerView2>(ViewIds.vp_mission_spread_option_dosage)!!
            .setTitle(StringResProvider.getString(StringResources.operation_spread_rate))
        view?.findViewById<ValuePickerView2>(ViewIds.vp_mission_spread_option_dosage)!!
            .setValueFormatter(DosageValueFormatter(speed, spacing))
        view?.findViewById<ValuePickerView2>(ViewIds.vp_mission_spread_option_dosage)!!
            .setUnit("kg/" + StringResProvider.getString(StringResources.operation_mu))
        view?.findViewById<ValuePickerView2>(ViewIds.vp_mission_spread_option_dosage)!!
            .setMax(maxLimit.toDouble())
        view?.findViewById<ValuePickerView2>(ViewIds.vp_mission_spread_option_dosage)!!
            .setMin(minLimit.toDouble())
        view?.findViewById<ValuePickerView2>(ViewIds.vp_mission_spread_option_dosage)!!
            .setStep(100.0)
        view?.findViewById<ValuePickerView2>(ViewIds.vp_mission_spread_option_dosage)!!
            .setProgress(dosage)
        // Keeps `dosage` in sync with the picker; sendSprayParam reads the field, not the picker.
        view?.findViewById<ValuePickerView2>(ViewIds.vp_mission_spread_option_dosage)!!
            .setCallback { value -> dosage = value }

    }

    /**
     * 发送喷洒参数
     */
    fun sendSprayParam(uav: Uav?) {
        val sprayParam = SprayRouteParam()
        // Created outside the task so the success and error actions can log it; if the task fails
        // before setValue, it is logged as constructed.
        val dosageDetail = DosageDetail()

        TaskRunner.newTask<Unit> {
            val sm = ServiceRegistry.sessionManager
            //校验会话状态
            val session = sm.session
            // A missing or disconnected session fails with code 0, which the error action shows as
            // message plus ",code0".
            if (session == null || !session.isConnected) {
                // 会话未连接，提供详细的错误信息
                throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
            }

            try {
                //  构建完整的撒播参数
                val route = uav?.missionStatus?.route ?: throw XAException(
                    500,
                    StringResProvider.getString(StringResources.operation_set_fail)
                )

                val cfg = route.config
                val speed = cfg.speed
                val spacing = cfg.spacing

                // retryCount is sent as underflow and retreat.minTime as droplet.
                val underflow = cfg.retreat.retryCount.toLong()
                val flow = dosage * 2
                val droplet = cfg.retreat.minTime
                val dosagePerMu = FlowCalculator.calcFlow(flow, speed, spacing)
                // E.g. a calcFlow result of 6.67 gives 6.67*1000/667 = 10.0, which toLong
                // truncates to 10.
                val dosageMlM = (dosagePerMu * 1000) / 667

                // The second argument recomputes the same value as dosagePerMu.
                dosageDetail.setValue(underflow.toDouble(), FlowCalculator.calcFlow(flow, speed, spacing))

                // 构造完整的撒播参数
                val command = Commands.spray.setRoute(sprayParam.apply {
                    subMode = 0
                    dosage = dosageMlM.toLong()
                    // Speed is scaled by 100 and truncated, e.g. 5.55 becomes 555.
                    span = (speed * 100).toLong()
                    this.droplet = droplet
                    this.underflow = underflow
                })
                val request = IotCommands.send("SPRAY_SPREAD", command)
                // Sent to the drone identified by uav.license, with timeout 1500, up to 5 retries,
                // waiting for a response.
                val result = session.request(CommandRequest(request))
                    .timeout(1500)
                    .waitResponse(true)
                    .retries(5)
                    .target(uav.license).execute()
                if (!result.isSuccess) {
                    throw MissionException(result.code, StringResProvider.getString(StringResources.operation_set_fail))
                }
                // Null data and any status other than 1 both fail; the device status becomes the
                // exception code.
                val status = result.data as SprayCommandResult?
                    ?: throw MissionException(0, StringResProvider.getString(StringResources.operation_set_fail))
                if (status.status != 1) {//设置成功放回1，否则，都是失败
                    throw MissionException(status.status, StringResProvider.getString(StringResources.operation_set_fail))
                }

                // Persisted only after the device confirms; route.name is the lookup key, and a
                // mission that is not found is skipped without error.
                val repository = MissionRepository.getInstance()
                val mission = repository.findByGuid(route.name)

                mission?.let {
                    //保存任务
                    it.mission.config.retreat.minDistance = dosage
                    repository.insert(it)
                }

                // Updates the in-memory route config too, so a later bindDosage on this uav seeds
                // from the new rate.
                val cfgTemp = route.config
                cfgTemp.retreat.minDistance = dosage
            } catch (e: Exception) {
                // Timeouts become a MissionException with the timeout message; all other
                // exceptions propagate unchanged.
                when (e) {
                    is CommandTimeoutException -> {
                        throw MissionException(0, StringResProvider.getString(StringResources.operation_set_timeout))
                    }
                    else -> throw e
                }
            }
        }.setSuccessAction { val it = this
            //记录操作日志
            uav?.let { MissionLogger.recordDeviceSuccess(it, 19, dosageDetail) }

            // Toast and dismiss happen only while the sheet is still attached to its host.
            if (isAdded) {
                kit.showLongToast(StringResProvider.getString(StringResources.operation_set_success))
                dismiss()
            }
        }.setErrorAction { val error = this
            //记录操作日志
            uav?.let { MissionLogger.recordError(it, 19, error, dosageDetail) }

            if (isAdded) {
                // XAException errors show their own message and code; any other error shows the
                // generic failure text.
                if (error is XAException) {
                    kit.showShortToast(error.message + ",code" + error.code)
                } else {
                    kit.showShortToast(StringResProvider.getString(StringResources.operation_set_fail))
                }
            }
        }.start()
    }

    /**
     * Mirrors sendSprayParam by passing value*2 to calcFlow, then shows that result divided by
     * 1000 with one decimal.
     */
    class DosageValueFormatter(private val speed: Double, private val spacing: Double) : ValuePickerView2.ValueFormatter {
        override fun format(value: Double): String {
            // 计算流量的表达式 dose -> String
            val dosageFlow = FlowCalculator.calcFlow(value * 2, speed, spacing)

            return NumberFormatter.formatOneDecimal(dosageFlow / 1000)
        }
    }
}
