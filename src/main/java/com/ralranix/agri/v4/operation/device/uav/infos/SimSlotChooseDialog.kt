/*
 * Shows a dialog where the user picks which of a UAV's two SIM slots takes priority, and shows the
 * slot that currently has priority along with its operator name. The Uav must be set through
 * setDevice or setUav before the dialog starts. After that, onStart calls initData, which sends a
 * DLS current-SIM query over the shared session and updates the slot indicators. Tapping a slot
 * calls setSimPriority, which sends the priority command, polls for the new state, updates the
 * indicators and then calls initData again. The state shared between these steps is controller and
 * currentSim: the task bodies write them and the success callbacks read them.
 */
package com.ralranix.agri.v4.operation.device.uav.infos

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.resource.ViewIds
import app.device.model.Uav
import app.network.info.NetworkInfo2.INSTANCE as NetworkInfo2
import app.ui.ViewClickThrottle
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.task.Tasks
import app.util5.Logger
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.dls.model.CurrentSimParam
import com.ralranix.session.protocol.dls.model.CurrentSimResult
import com.ralranix.session.protocol.dls.model.PrioritySimParam
import com.ralranix.session.protocol.dls.model.PrioritySimResult
import com.ralranix.support.basecompat.exception.XAException

class SimSlotChooseDialog: TranslucentDialog() {
    /**
     * Holds the last parsed current-SIM reply from either query. It is null until a reply arrives,
     * and initData's success action draws nothing while it is null.
     */
    private var currentSim: CurrentSimResult? = null
    /**
     * Its license is used as the request endpoint in both tasks. When it is null, both tasks fail
     * at once with an XAException carrying code 0.
     */
    private var controller: Uav? = null

    fun setDevice(device: Uav?) {
        controller = device
    }
    /**
     * The click handlers pass sim as 1 or 2. The task returns a slot number, and the success
     * action shows the indicator for that slot. Device result codes are handled as follows: 1
     * means accepted, so the task waits and then polls; 99 gives a plain failure; any other value,
     * including missing data, adds a slot-not-found message for the requested slot.
     */
    private fun setSimPriority(sim: Int){
        // Blocks user interaction until one of the two callbacks dismisses it. Each callback
        // checks isAdded before dismissing.
        val loadingDialog = LoadingDialog().also {
            it.isCancelable = false
            it.setMessage(getString(StringResources.operation_dev_set_sms_ing))
            it.show(childFragmentManager)
        }
        Tasks.newTask {
            val uav = controller
            if (uav == null) {
                throw XAException(0,getString(StringResources.operation_dev_error2))
            }
            val session = ServiceRegistry.instance.sessionManager.session
            if (session == null || !session.isConnected){
                throw XAException(0,getString(StringResources.operation_dev_communicate_close))
            }
            val param = PrioritySimParam().apply {
                this.sim = sim
            }

            // Unlike the query in initData, this request sets no retry count or timeout of its
            // own.
            val data = IotCommands.send("DLS", Commands.dls.setPrioritySim(param))
            val commandRequest = CommandRequest(data)

            try {
                val result = session.request(commandRequest).withEndpoint(uav.getLicense()).execute()

                Logger.instance.logLongDebug("ZXH", "设置Sim优先级${result}")
                if (result.isSuccess) {
                    val prioritySimResult = result.data as PrioritySimResult?
                    if (prioritySimResult?.result == 1) {
                        // Blocks the task for 5 seconds before the first current-SIM query.
                        Thread.sleep(5000)
                        // Query the active slot, with up to 30 attempts
                        var retriesLeft = 30
                        // Any execute that does not throw breaks out of the loop, even when the
                        // reply is not a success. Each thrown attempt sleeps 1 second and uses one
                        // try. If every attempt fails, the task spends about 30 seconds here after
                        // the 5-second pause, plus the request time.
                        while (retriesLeft > 0) {
                            try {
                                val simData = IotCommands.send("DLS", Commands.dls.setCurrentSim(CurrentSimParam()))
                                val simCardRequest = session.request(CommandRequest(simData))
                                    .withEndpoint(uav.getLicense())
                                    .execute()

                                Logger.instance.logLongDebug("ZXH", "获取当前卡槽信息${simCardRequest}")
                                currentSim = simCardRequest.data as CurrentSimResult?
                                break
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Thread.sleep(1000)
                                retriesLeft -= 1
                            }
                        }
                        // This is reached only when all 30 attempts threw. The task then returns
                        // the requested slot, so the UI marks that slot and still shows the
                        // success toast.
                        if (retriesLeft == 0) {
                            Logger.instance.logLongDebug("ZXH", "设置Sim卡超时")
                            return@newTask sim
                        }
                        // The device-reported priority wins when present. For example, if slot 2
                        // is requested and the device reports priority 1, the task returns 1 and
                        // slot 1 is marked.
                        return@newTask currentSim?.priority?:sim
                    } else if (prioritySimResult?.result == 99) {
                        throw XAException(
                            400,
                            getString(StringResources.operation_set_fail)
                        )
                    } else{
                        throw XAException(
                            400,
                            getString(StringResources.operation_set_fail)+","+
                                    (if(sim==1)getString(StringResources.operation_dev_sms_1_not_found) else getString(StringResources.operation_dev_sms_2_not_found))
                        )
                    }
                } else {
                    throw XAException(
                        400,
                        "${getString(StringResources.operation_dev_request_error)}，${result.code}"
                    )
                }
            } catch (e: Exception) {
                // Timeouts and XAExceptions pass through unchanged. Any other exception, such as a
                // failed cast of result.data, is reported with the command-timeout text.
                // Exceptions thrown during polling never reach here, because the loop catches
                // them.
                if (e is CommandTimeoutException || e is XAException) {
                    throw e
                }
                throw XAException(
                    400,
                    getString(StringResources.operation_cmd_timeout)
                )
            }
        }.setSuccessAction {
            // Both callbacks return early once the dialog is no longer added, so requireView is
            // never called on a detached fragment.
            if (!isAdded) return@setSuccessAction
            if (loadingDialog.isAdded) loadingDialog.dismiss()
            // The receiver is the task's return value. Any value other than 1 or 2 leaves the
            // indicators unchanged. The initData call that follows then refreshes the indicators
            // and the operator text from the device.
            if (this@setSuccessAction==1){
                requireView().findViewById<View>(ViewIds.iv_link_info_card_choose_priority_card_slot1).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.iv_link_info_card_choose_priority_card_slot2).visibility = View.GONE
            }else if (this@setSuccessAction==2){
                requireView().findViewById<View>(ViewIds.iv_link_info_card_choose_priority_card_slot1).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.iv_link_info_card_choose_priority_card_slot2).visibility = View.VISIBLE
            }
            initData()
            kit.showLongToast(getString(StringResources.operation_set_success))

        }.setErrorAction {
            if (!isAdded)return@setErrorAction
            if (loadingDialog.isAdded) loadingDialog.dismiss()
            // An XAException is shown as its message followed by its code, for example "<message>
            // Code400". Any other error gets the generic failure text.
            if (this@setErrorAction is XAException) {
                kit.showShortToast("" + this@setErrorAction.message + " Code" + this@setErrorAction.code.toString())
            } else {
                kit.showShortToast(getString(StringResources.operation_set_fail))
            }
        }.start()
    }

    /**
     * Does the same thing as setDevice. Either one can be used to supply the target Uav.
     */
    fun setUav(uav: Uav?) {
        controller = uav
    }

    /**
     * Queries the active SIM state with 3 retries and a 600 timeout, and stores the parsed reply
     * in currentSim. The returned commandRequest is not read by the success action.
     */
    private fun initData(){
        Tasks.newTask {
            val uav = controller
            if (uav == null) {
                throw XAException(0,getString(StringResources.operation_dev_error2))
            }
            val session = ServiceRegistry.instance.sessionManager.session
            if (session == null || !session.isConnected){
                throw XAException(0,getString(StringResources.operation_dev_communicate_close))
            }
            val data = IotCommands.send("DLS", Commands.dls.setCurrentSim(CurrentSimParam()))
            val commandRequest = CommandRequest(data)
            try {
                val result = session.request(commandRequest).retry(3).withTimeout(600).withEndpoint(uav.getLicense()).execute()

                if (result.isSuccess) {
                    // Assigned even when the data is null, which clears any earlier reply.
                    currentSim = result.data as CurrentSimResult?
                    Logger.instance.logLongDebug("ZXH", "获取当前卡槽状态${result}")
                } else {
                    throw XAException(
                        400,
                        "${getString(StringResources.operation_dev_update_state_fail)}，${result.code}"
                    )
                }
            } catch (e: Exception) {
                // Only a timeout is rewrapped, with the timeout text. The XAException thrown for a
                // non-success reply, and any other exception, is rethrown as is.
                if (e is CommandTimeoutException) {
                    throw XAException(400,getString(StringResources.operation_cmd_timeout))
                }
                throw e
            }
            return@newTask commandRequest
        }.setSuccessAction {
            if (!isAdded)return@setSuccessAction
            // A priority other than 1 or 2 changes nothing on screen. In each branch the operator
            // labels are rewritten only when the priority slot equals present_card; otherwise they
            // keep their earlier text.
            if (currentSim!=null){
                val currentSim = currentSim?:return@setSuccessAction
                if (currentSim.priority == 1){
                    requireView().findViewById<View>(ViewIds.iv_link_info_card_choose_priority_card_slot1).visibility = View.VISIBLE
                    requireView().findViewById<View>(ViewIds.iv_link_info_card_choose_priority_card_slot2).visibility = View.GONE
                    if (currentSim.priority == currentSim.present_card){
                        // The operator name is looked up from the reply's mcc and mnc. The label
                        // for the other slot is cleared so that only one slot shows an operator.
                        val operator = NetworkInfo2.operatorName(currentSim.mcc,currentSim.mnc)
                        requireView().findViewById<TextView>(ViewIds.tv_card_choose_priority_card_slot1_operator).text ="（$operator）"
                        requireView().findViewById<TextView>(ViewIds.tv_card_choose_priority_card_slot2_operator).text =""
                    }
                }else if (currentSim.priority == 2){
                    requireView().findViewById<View>(ViewIds.iv_link_info_card_choose_priority_card_slot1).visibility = View.GONE
                    requireView().findViewById<View>(ViewIds.iv_link_info_card_choose_priority_card_slot2).visibility = View.VISIBLE
                    if (currentSim.priority == currentSim.present_card){
                        val operator = NetworkInfo2.operatorName(currentSim.mcc,currentSim.mnc)
                        requireView().findViewById<TextView>(ViewIds.tv_card_choose_priority_card_slot2_operator).text ="（$operator）"
                        requireView().findViewById<TextView>(ViewIds.tv_card_choose_priority_card_slot1_operator).text =""
                    }
                }
            }
        }.setErrorAction {
            if (!isAdded)return@setErrorAction
            if (this@setErrorAction is XAException){
                kit.showShortToast("" + this@setErrorAction.message + " Code" + this@setErrorAction.code.toString())
            }else{
                kit.showShortToast(getString(StringResources.operation_dev_update_state_fail))
            }
        }.start()
    }

    /**
     * The content view is set here, before onViewCreated looks up the buttons and frames inside
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_dialog_mobile_sim_slot_choose)
        setFullScreen()
    }

    /**
     * Runs on every start, so a dialog that is shown again reloads the slot state from the device.
     */
    override fun onStart() {
        super.onStart()
        initData()
    }
    /**
     * The back button closes the dialog. The two slot frames request priority 2 and priority 1
     * respectively, each through ViewClickThrottle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(ViewIds.btn_mobile_operator_back).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<FrameLayout>(ViewIds.vg_link_info_card_choose_priority_card_slot2).setOnClickListener {
            ViewClickThrottle(it).throttleClick {
                setSimPriority(2)
            }
        }
        requireView().findViewById<FrameLayout>(ViewIds.vg_link_info_card_choose_priority_card_slot1).setOnClickListener{
            ViewClickThrottle(it).throttleClick {
                setSimPriority(1)
            }
        }
    }
}
