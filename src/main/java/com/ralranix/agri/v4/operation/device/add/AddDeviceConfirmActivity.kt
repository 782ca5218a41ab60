/*
 * Confirms registration of one device whose serial number, model and ownership data arrive as
 * intent extras, and lets the user edit its name before submitting. The OK button picks the path.
 * Non-UAV models register at once, while the three UAV models first go through the
 * production-status switch or the care-status check, which may show a tip dialog or open an
 * external care flow. Registration posts the device with the last known location, swaps in a
 * success fragment, then in the background subscribes the IoT session and sends a pair-mode
 * command to the new device. Results of the external care flow come back through onActivityResult
 * under request code 998.
 */
package com.ralranix.agri.v4.operation.device.add

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.ralranix.agri.v4.operation.device.api.model.AddDeviceBean
import com.ralranix.agri.v4.operation.device.api.model.DeviceStatusBean
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.session.protocol.rc.model.RCSetPairModeResult
import com.ralranix.support.basecompat.app.BaseActivity
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.http.exception.HttpException
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.config.UserSession.INSTANCE as UserSession
import app.config.TrafficPurchaseHelper.INSTANCE as TrafficPurchaseHelper
import app.device.manager.SupportedDeviceNames
import app.device.api.AgriApi
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import app.account.session.SessionManager2
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.net.packet.IotSessionManager.INSTANCE as IotSessionManager
import app.net.codec.NetLogger.INSTANCE as Logger
import f.n.j.endpoint.device.DeviceAddress
import app.task.Tasks
import app.util5.KeyboardKit.instance as KeyboardKit
import com.blankj.utilcode.util.BarUtils
import java.net.HttpURLConnection

/**
 * 添加设备确认页面功能：
 * 展示当前设备需要注册的序列号，根据三方的状态显示不同的界面
 */
class AddDeviceConfirmActivity : BaseActivity() {

    /**
     * Set from the "production" extra and null when it is absent; confirmByProductionStatus then
     * registers directly, and checkUavCareStatus skips its care check.
     */
    private var production: DeviceStatusBean.Production? = null
    private var serialNumber: String = ""
    private var deviceName: String = ""
    private var deviceId: String = ""
    private var model: String = ""
    private var modelName: String = ""
    private var modelLogoUrl: String = ""
    /**
     * Only checked for emptiness; any non-empty value sends UAV confirmations straight to
     * checkUavCareStatus.
     */
    private var firstActivateGuid: String = ""
    /**
     * Compared with the signed-in user's guid; an empty value never counts as a different owner.
     */
    private var lastOwnerGuid: String = ""

    /**
     * 添加设备
     */
    fun addDevice() {
        // The dialog is shown before the task starts, and each outcome dismisses it only if it is
        // still added to the fragment manager.
        val loadingDialog = LoadingDialog().apply {
            setMessage(this@AddDeviceConfirmActivity.uiHelper.getString(R.string.operation_dev_loading))
        }
        loadingDialog.show(supportFragmentManager, "")
        val deviceApi = AgriApi.deviceApi
        // The name is read from the edit field when the request is built and is stored back into
        // deviceName.
        deviceName = findViewById<EditText>(R.id.et_add_device_confirm_name).text.toString()
        Tasks.create {
            val addDeviceBean = AddDeviceBean().apply {
                serial_number = this@AddDeviceConfirmActivity.serialNumber
                name = this@AddDeviceConfirmActivity.deviceName
                // Uses the last known fix from the location manager; no fresh location is
                // requested.
                val location = ServiceRegistry.locationManager.getLastLocation()
                lat = location.latitude
                lng = location.longitude
            }
            val response = deviceApi.addDevice(addDeviceBean).execute()
            // Only a 200 status inside the unwrapped response counts as success. Any other status
            // becomes an XAException carrying that status and message, which the error action
            // formats into the fail toast.
            val apiResponse = ResponseUnwrapper.unwrap(response)
            // 是否成功
            if (apiResponse.status == HttpURLConnection.HTTP_OK) {
                apiResponse.notNullBody
            } else {
                throw XAException(apiResponse.status, apiResponse.message)
            }
        }.setSuccessAction {
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
            // The result fragment is shown first, then exitDeviceAddMode runs with the deviceId
            // taken from the intent extra.
            showSuccessFragment()
            exitDeviceAddMode(deviceId)
        }.setErrorAction {
            val error = this
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
            // XAException and HttpException both show their code and message through
            // operation_dev_add_fail2. Every other error shows the plain operation_dev_add_fail
            // text.
            when (error) {
                is XAException -> {
                    kit.showShortToast(
                        uiHelper.getFormattedString(
                            R.string.operation_dev_add_fail2,
                            error.code,
                            error.message.orEmpty()
                        )
                    )
                }

                is HttpException -> {
                    kit.showShortToast(
                        uiHelper.getFormattedString(
                            R.string.operation_dev_add_fail2,
                            error.code,
                            error.message.orEmpty(),
                        )
                    )
                }

                else -> {
                    kit.showShortToast(
                        uiHelper.getString(
                            R.string.operation_dev_add_fail
                        )
                    )
                }
            }
        }.start()
    }

    /**
     * 根据三方的状态显示不同的界面
     */
    fun confirmByProductionStatus() {
        // Copied to a local so the null check holds for the whole when.
        val stub = production
        if (stub == null) {
            addDevice()
        } else {
            // Status 0 or 1 registers directly, 2 and 3 both open the care flow, and 4 goes to the
            // care-status check. Any other status leaves the screen unchanged and sends no
            // request.
            when (stub.status) {
                0, 1 -> {// 直接注册设备
                    addDevice()
                }

                2 -> {
                    startTransfer()
                }

                3 -> {
                    startTransfer()
                }

                4 -> {
                    checkUavCareStatus()
                }
            }
        }
    }

    /**
     * 检查无人机关怀状态
     */
    fun checkUavCareStatus() {
        // The care check applies only when the device was last owned by another user and
        // production carries xcare; otherwise the device is registered straight away.
        if (isLastOwnerDifferent() && production?.xcare != null) {
            val xcare = production?.xcare ?: return
            // code is kept separately because showTransferTip later receives this raw care status,
            // not the mapped alert code.
            when (val code = xcare.status) {
                0 -> { // 无关怀直接添加
                    addDevice()
                }

                else -> {
                    val minute = xcare.is_online
                    // Maps the care status, plus whether is_online is 0, to the alert code sent to
                    // the tips API. For example, status 1 gives 9 when is_online is 0 and 3
                    // otherwise. Status 3 gives 8 or 7 the same way, and status 4 gives 10 or 4.
                    // Status 2 gives 5 regardless, and any unlisted status gives 6.
                    val alertCode: Int = when (code) {
                        1 -> if (minute == 0) {
                            9
                        } else {
                            3
                        }

                        2 -> {
                            5
                        }

                        3 -> {
                            if (minute == 0) {
                                8
                            } else {
                                7
                            }
                        }

                        4 -> {
                            if (minute == 0) {
                                10
                            } else {
                                4
                            }
                        }

                        else -> {
                            6
                        }
                    }
                    val loadingDialog = LoadingDialog().apply {
                        setMessage(this@AddDeviceConfirmActivity.uiHelper.getString(R.string.operation_dev_loading))
                    }
                    loadingDialog.show(supportFragmentManager, "")
                    // Fetches tip text for alertCode using the user's guid and access token. A
                    // non-200 status is thrown as XAException, while missing data or content
                    // yields an empty string rather than an error.
                    Tasks.create { _ ->
                        val tipsApi = AgriApi.tipsApi
                        val response = tipsApi.getTipsInfo(
                            SessionManager2.sessionStore.user.guid,
                            SessionManager2.sessionStore.user.accessToken,
                            alertCode
                        ).execute()
                        val apiResponse = ResponseUnwrapper.unwrap(response)
                        // 是否成功
                        if (apiResponse.status == HttpURLConnection.HTTP_OK) {
                            apiResponse.data?.content.orEmpty()
                        } else {
                            throw XAException(apiResponse.status, apiResponse.message)
                        }
                    }.setSuccessAction {
                        val content = this
                        if (loadingDialog.isAdded) {
                            loadingDialog.dismiss()
                        }
                        // From here registration continues only through the dialog's OK callback,
                        // which calls addDevice.
                        showTransferTip(code, content)
                    }.setErrorAction {
                        if (loadingDialog.isAdded) {
                            loadingDialog.dismiss()
                        }
                        // Any tip-fetch failure shows the generic add-fail toast and does not
                        // register the device.
                        kit.showShortToast(
                            uiHelper.getString(
                                R.string.operation_dev_add_fail
                            )
                        )
                    }.start()
                }
            }
        } else {
            addDevice()
        }
    }

    /**
     * Runs inside a Tasks job and catches every exception in an outer try, logging it, so neither
     * step's failure reaches the UI. It first subscribes the session to the device list, then asks
     * the new device to change pair mode.
     */
    fun exitDeviceAddMode(deviceId: String) {
        Tasks.create {
            try {
                IotSessionManager.fetchSession(applicationContext)
                val session = ServiceRegistry.sessionManager.getSession()
                // A missing or disconnected session throws into the outer catch, which skips both
                // steps.
                if (session == null || !session.isConnected()) {
                    throw XAException(0, "session is close")
                }
                // The list holds every known device except locked ones and shared ones whose
                // serialNumber equals the current user guid, each id prefixed with "A". The new
                // deviceId is appended last without a duplicate check, so it may appear twice if
                // the device manager already holds it.
                val deviceIds = ArrayList<String>().apply {
                    ServiceRegistry.deviceManager.getAll().forEach {
                        // 订阅列表跳过已锁定设备和与当前用户匹配的共享设备
                        if (!(it.isShare() && it.serialNumber == UserSession.userGuid) && !(it.isLocked())) {
                            this.add("A${it.id}")
                        }
                    }
                    this.add("A${deviceId}")
                }
                Logger.logInfo(
                    "TQV",
                    "<<<<<<<<<<<<<<<<<<<<<<login iot session:" + IotSessionManager.session + " "
                )
                val request = CommandRequest(IotCommands.subscribe(deviceIds, SupportedDeviceNames.supportedNames))
                // The range 0..5 gives up to six subscribe attempts, each preceded by a 100 ms
                // sleep. The loop stops at the first successful response, and an exception only
                // ends the current attempt. If all six fail, the pair-mode step below still runs.
                for (retryCount in 0..5) {
                    Logger.logDebug("RWB", "<<<<<<<<<<<<<<<<<<<<<<retry iot :$retryCount ")
                    Logger.logInfo("RWB", "<<<<<<<<<<<<<<<<<<<<<<login iot session:"+session.isConnected()+" ")
                    try {
                        Thread.sleep(100)
                        val response = session
                            .request(request)
                            .withPriority(5)
                            .withTimeout(200)
                            .execute()
                        Logger.logInfo(
                            "RWB",
                            "<<<<<<<<<<<<<<<<<<<<<<login iot :" + response + " "
                        )
                        if (response.isSuccess) {
                            break
                        }
                        Logger.logDebug("RWB", "<<<<<<<<<<<<<<<<<<<<<<login iot :" + response + " ")
                    } catch (e: Exception) {
                        Logger.logDebug("RWB", "<<<<<<<<<<<<<<<<<<<<<<retry iot :" + e.message + " ")
                        e.printStackTrace()
                    }
                }
                // Up to six attempts to send the pair-mode command to the new device's endpoint.
                // An attempt ends the loop only when the response succeeds and its data is an
                // RCSetPairModeResult with result 1. Data of another type throws in the cast and
                // is caught like any other failure.
                for (retryCount in 0..5) {
                    try {
                        val request =
                            CommandRequest(
                                IotCommands.send(
                                    "ACS2",
                                    Commands.rc.setPairMode(2)
                                )
                            )
                        val response = session
                            .request(request)
                            .withPriority(0)
                            .withTimeout(500)
                            .withEndpoint(DeviceAddress(deviceId))
                            .execute()
                        Logger.logInfo(
                            "TQV",
                            "<<<<<<<<<<<<<<<<<<<<<<退出组网模式 :" + response + " "
                        )
                        if (response.isSuccess) {
                            val data =
                                response.data as RCSetPairModeResult?
                            if (data != null && data.result == 1) {
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            } catch (e: Exception) {
                Logger.logDebug("RWB", "<<<<<<<<<<<<<<<<<<<<<<exitDeviceAddMode Exception :" + e.message + " ")
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * 显示购买关怀失败的界面
     */
    fun showFailFragment(json: String?) {
        // The fail fragment receives the raw "fail" extra, which may be null, together with the
        // current serial number.
        fragmentKit.replace(
            R.id.vg_add_device_confirm_content,
            AddUavFailFragment.UavFailBuilder().setFailJson(json).setSerialNumber(serialNumber).build(), 0, 0
        )
    }

    /**
     * 显示购买关怀成功的界面
     */
    fun showSuccessFragment(json: String? = null) {
        // Reads the trimmed field text at display time, so the success screen shows the name as
        // currently entered.
        val deviceName =
            findViewById<EditText>(R.id.et_add_device_confirm_name).text.toString().trim()
        fragmentKit.replace(
            R.id.vg_add_device_confirm_content,
            AddUavSuccessFragment.Builder().withModel(model)
                .withDeviceName(deviceName)
                .withResultJson(json).build(), 0, 0
        )
    }

    /**
     * Opens the external care flow with the trimmed name, last known location and access token.
     * 998 is the request code that onActivityResult later matches.
     */
    fun startTransfer() {
        val deviceName =
            findViewById<EditText>(R.id.et_add_device_confirm_name).text.toString().trim()
        val location = ServiceRegistry.locationManager.getLastLocation()
        val lat = location.latitude
        val lng = location.longitude
        val token = SessionManager2.sessionStore.user.accessToken
        TrafficPurchaseHelper.openCare(
            this@AddDeviceConfirmActivity,
            serialNumber,
            deviceName,
            token,
            lat,
            lng,
            998
        )
    }

    fun hasFirstActivateGuid(): Boolean {
        return !TextUtils.isEmpty(firstActivateGuid)
    }

    /**
     * An empty lastOwnerGuid returns false, so a device without previous-owner data skips the care
     * check.
     */
    fun isLastOwnerDifferent(): Boolean {
        val guid = SessionManager2.sessionStore.user.guid
        return lastOwnerGuid.isNotEmpty() && (lastOwnerGuid != guid)
    }

    // 当前是否UAV机型
    fun isUavModel(): Boolean {
        // Only these three exact model strings count, compared case-sensitively.
        return when (model) {
            "UAV13", "UAV14", "UAV15" -> {
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * step is the raw care status passed in by checkUavCareStatus.
     */
    fun showTransferTip(step: Int, content: String) {
        AddDeviceTransferTipDialog.TransferTipBuilder()
            .setTransferStep(step)
            .setContextText(content)
            .setOkCallback { addDevice() }
            .show(supportFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            if (requestCode == 998) {
                if (data != null) {
                    // Status 0 shows the fail fragment with the "fail" extra, and 1 shows success
                    // with the "json" extra. A missing status defaults to -1 and, like any other
                    // value, changes nothing. Results that are not RESULT_OK, or that carry
                    // another request code, are ignored.
                    val code = data.getIntExtra("status", -1)
                    when (code) {
                        0 -> {
                            val json = data.getStringExtra("fail")
                            showFailFragment(json)
                        }
                        1 -> {
                            val json = data.getStringExtra("json")
                            showSuccessFragment(json)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, -1)
        setContentView(R.layout.operation_activity_add_device_detail)
        // Every string extra defaults to empty when absent.
        serialNumber = intent.getStringExtra("serial_number").orEmpty()
        deviceName = intent.getStringExtra("name").orEmpty()
        model = intent.getStringExtra("model").orEmpty()
        modelName = intent.getStringExtra("modelName").orEmpty()
        modelLogoUrl = intent.getStringExtra("modelLogoUrl").orEmpty()
        deviceId = intent.getStringExtra("deviceId").orEmpty()
        firstActivateGuid = intent.getStringExtra("firstActivateGuid").orEmpty()
        lastOwnerGuid = intent.getStringExtra("lastOwnerGuid").orEmpty()
        val offlineStub = intent.getSerializableExtra("production")
        if (offlineStub != null) {
            production = offlineStub as DeviceStatusBean.Production
        }
        // 型号
        findViewById<TextView>(R.id.tv_add_device_confirm_model).text = model
        // 序列号
        findViewById<TextView>(R.id.tv_add_device_confirm_sn).text =
            uiHelper.getFormattedString(R.string.operation_dev_serial, serialNumber)
        // 型号
        findViewById<TextView>(R.id.tv_add_device_confirm_model).text =
            uiHelper.getFormattedString(R.string.operation_dev_type, modelName)
        // 设备名称
        if (deviceName.isNotEmpty()) {
            // A supplied name takes precedence; otherwise the field starts with the model name,
            // which may itself be empty.
            findViewById<EditText>(R.id.et_add_device_confirm_name).setText(deviceName)
        } else {
            findViewById<EditText>(R.id.et_add_device_confirm_name).setText(modelName)
        }
        // 确定
        findViewById<Button>(R.id.tv_add_device_confirm_ok).isEnabled =
            !findViewById<EditText>(R.id.et_add_device_confirm_name).text.isBlank()
        // 设置设备图标
        val resId = DeviceResHelper.iconRes(model)
        // A negative resource id from DeviceResHelper leaves the layout's default icon in place.
        if (resId >= 0) {
            findViewById<ImageView>(R.id.iv_add_device_type_icon).setImageResource(resId)
        }
        findViewById<ImageButton>(R.id.btn_add_device_confirm_back).setOnClickListener {
            KeyboardKit.hideKeyboard(findViewById<EditText>(R.id.et_add_device_confirm_name))
            finish()
        }
        findViewById<EditText>(R.id.et_add_device_confirm_name).addTextChangedListener(object :
            TextWatcher {
            // Keeps OK disabled while the trimmed name is empty, matching the blank check made
            // once at startup.
            override fun afterTextChanged(s: Editable) {
                findViewById<Button>(R.id.tv_add_device_confirm_ok).isEnabled =
                    s.toString().trim().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        // Non-UAV models register directly. UAV models with a first-activation guid go to the care
        // check, and those without one go to the production-status switch.
        findViewById<Button>(R.id.tv_add_device_confirm_ok).setOnClickListener {
            if (isUavModel()) {
                if (hasFirstActivateGuid()) {
                    checkUavCareStatus()
                } else {
                    confirmByProductionStatus()
                }
            } else {
                addDevice()
            }
        }

    }

    override fun onPause() {
        super.onPause()
        KeyboardKit.hideKeyboard(findViewById<EditText>(R.id.et_add_device_confirm_name))
        // The session manager is initialised in onResume and released here, so it is active only
        // while this screen is in front. exitDeviceAddMode reads its session from this same
        // manager after calling IotSessionManager.fetchSession.
        ServiceRegistry.sessionManager.release(applicationContext)
    }

    override fun onResume() {
        super.onResume()
        //页面处于前台时
        ServiceRegistry.sessionManager.init(applicationContext)
    }

}
