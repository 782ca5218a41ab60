/*
 * Runs the device firmware update screen. On create it checks for a network, writes the target
 * device from the intent into the shared update session and shows the check fragment. On each
 * resume it waits for a transport session to connect. It then binds an IoT session for that one
 * device, registers reply handlers that feed download, install, transfer and spray-step replies
 * into the session state, and starts the data looper. onStop undoes these steps, and messages
 * raised by the update flow are held and replayed as an alert when the user presses back.
 */
package com.ralranix.agri.v4.operation.device.update

import app.res.ids.ViewIds as IdResources
import app.ui.resource.ids.StringIds
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralranix.agri.v4.operation.device.update.fragments.NewCheckFragment
import com.ralranix.agri.v4.operation.device.update.http.GetApi
import com.ralranix.agri.v4.operation.device.update.looper.DataLooperManager
import app.update.prefs.UpdateFlags
import app.update.xnet.model.XNetDownReply
import app.update.xnet.model.XNetInstallReply
import app.update.xnet.model.XNetStatus2 as XNetStateReply
import com.ralranix.agri.v4.operation.device.update.session.SessionManager
import com.ralranix.agri.v4.operation.device.update.session.UpdateCommandManager
import app.update.state.UpdateSession
import app.update.state.UpdateStateHolder.instance as UpdateStateHolder
import app.update.util.ProgressEvent as UpdateRefreshEvent
import app.update.util.logDebug
import app.ui.resource.ids.UpdateCallback
import com.ralranix.agri.v4.operation.device.update.utils.net.NetType
import device.update.net.NetworkTypeDetector
import app.iot.session.IotSessionManager
import protocol.rc.RcRequest
import com.ralranix.session.protocol.spray.model.SprayStatusMessage
import app.xap.core.XapRequest
import f.n.j.transport.Session
import com.ralranix.support.basecompat.app.BaseActivity
import com.ralranix.support.basecompat.app.dialogs.OKDialog
import app.core.FragmentNavigator
import app.core.GsonHolder.instance as GsonHolder
import com.blankj.utilcode.util.BarUtils
import org.greenrobot.eventbus.EventBus

/**
 * Implements UpdateCallback so the update flow can store or dismiss alerts, show or hide the
 * header's right button, report network state and mark completion.
 */
class DeviceUpdateActivity : BaseActivity(), UpdateCallback {

    /**
     * Set in onResume once a session connects, and reset with the application context in onStop.
     */
    private var sessionBinder: IotSessionManager? = null
    /**
     * Holds the result of the network check in onCreate; onResume starts the session only when it
     * is true, and every isFinished call rewrites it.
     */
    private var networkAvailable: Boolean = false
    /**
     * True from showMessage until onComplete; while it is set, a back press replays the stored
     * alert instead of leaving the screen.
     */
    private var alertPending: Boolean = false
    private var alertDialog: DialogFragment? = null
    /**
     * Taken from the shared state holder when the activity is built, so anything else reading that
     * holder sees the key, model and progress written here.
     */
    private var presenter: UpdateSession = UpdateStateHolder.getSession()
    /**
     * The six command fields are built once per activity and reused both to register reply
     * callbacks and for the frames sent in unregisterCommands.
     */
    private val xNetDownloadCmd: XapRequest<XNetDownReply> =
        UpdateCommandManager.updateCommand.getDownResult()
    private val xNetInstallCmd: XapRequest<XNetInstallReply> =
        UpdateCommandManager.updateCommand.getInstallResult()
    private val xNetStateCmd: XapRequest<XNetStateReply> =
        UpdateCommandManager.updateCommand.getStatus()
    private val rcDownloadCmd: RcRequest<XNetDownReply> =
        UpdateCommandManager.rcUpdateCommands.requestChargeStatus()
    private val rcInstallCmd: RcRequest<XNetInstallReply> =
        UpdateCommandManager.rcUpdateCommands.requestPowerSetting()
    private val sprayStatusCmd: XapRequest<SprayStatusMessage> =
        UpdateCommandManager.sprayCommands.getSprayStatus()
    /**
     * Handed to the IoT session as its subjects when the session connects.
     */
    private val supportedModels: ArrayList<String> = arrayListOf(
        "ROUTER",
        "XNET",
        "ACS2",
        "SPRAY_SPREAD",
        "ACS_UPDATE"
    )
    private var alertTitle: String = ""
    private var alertContent: String = ""

    /**
     * Acts only when one of the two QA flags is set, replacing the model chosen in
     * readIntentExtras with a QA name; with neither flag the model stays as it was. Example: type
     * 2 under qaChannel2Flag gives "QA2_P_40".
     */
    private fun applyDeviceType(type: Int) {
        if (UpdateFlags.qaChannelFlag.value) {
            val model = when (type) {
                3 -> "QA_P_80"
                2 -> "QA_P_40"
                1 -> "QA_V_40"
                4 -> "ACS2"
                else -> ""
            }
            // readIntentExtras calls this only for types 1 to 4, and each of those maps to a
            // model, so this branch is not reached from there.
            if (model.isBlank()) {
                kit.showShortToast(uiHelper.getString(StringIds.device_update_fw_unknown_device))
                finish()
            }
            presenter.setModel(model)
        } else if (UpdateFlags.qaChannel2Flag.value) {
            val model = when (type) {
                3 -> "QA2_P_80"
                2 -> "QA2_P_40"
                1 -> "QA2_V_40"
                4 -> "ACS2"
                else -> ""
            }
            if (model.isBlank()) {
                kit.showShortToast(uiHelper.getString(StringIds.device_update_fw_unknown_device))
                finish()
            }
            presenter.setModel(model)
        }
    }

    /**
     * Writes the device's identity into the presenter and only then resets it, so the reset runs
     * after the key, version and model are in place.
     */
    private fun readIntentExtras() {
        val deviceId = intent.getStringExtra("deviceId").orEmpty()
        val deviceSn = intent.getStringExtra("deviceSn").orEmpty()
        // A missing type defaults to 3; if the model extra is also missing, the model becomes
        // "P_80".
        val deviceType = intent.getIntExtra("deviceType", 3)
        var deviceModel = intent.getStringExtra("deviceModel").orEmpty()
        val origin = "device origin: |$deviceId|$deviceSn|$deviceType|$deviceModel|"
        // An explicit model extra wins over the type mapping, though the type still drives the QA
        // override below.
        if (deviceModel.isEmpty()) {
            deviceModel = when (deviceType) {
                1 -> "V_40"
                2 -> "P_40"
                3 -> "P_80"
                4 -> "ACS2"
                else -> ""
            }
        }
        // A type outside 1 to 4 with no model extra lands here, and the activity closes without
        // touching the presenter.
        if (deviceModel.isEmpty()) {
            kit.showShortToast(uiHelper.getString(StringIds.device_update_fw_unknown_device))
            finish()
            return
        }
        // The device id becomes the session key, which onResume later passes as the only device of
        // the IoT session.
        presenter.setSessionKey(deviceId)
        presenter.setVersion(deviceSn)
        presenter.setModel(deviceModel)
        if (deviceType in 1..4) applyDeviceType(deviceType)
        presenter.reset()
    }

    /**
     * Attaches one reply handler per command on the connected session, all on the presenter's
     * transport. The XNet download and install handlers also post a refresh event so the page
     * redraws, while the RC and spray handlers only update state.
     */
    private fun registerCommands(session: Session) {
        // These also get the replies to the poller's queries: status 0 (that step is not running)
        // is skipped as the poller skips it, or an idle device's page shows a transfer and no Update.
        session.sendWithCallback(
            xNetDownloadCmd,
            presenter.getTransport(),
            { msg, _ ->
                val payload = msg.data?.takeIf { it.status != 0 } ?: return@sendWithCallback
                logDebug(this, "XNet DownloadRely: $payload")
                presenter.getVerifyState().applyProgressEvent(payload)
                EventBus.getDefault().post(UpdateRefreshEvent)
            }
        )
        session.sendWithCallback(
            xNetInstallCmd,
            presenter.getTransport(),
            { msg, _ ->
                val payload = msg.data?.takeIf { it.status != 0 } ?: return@sendWithCallback
                logDebug(this, "XNet InstallRely: $payload")
                presenter.getVerifyState().applyStatusEvent(payload)
                EventBus.getDefault().post(UpdateRefreshEvent)
            }
        )
        // Every non-null state reply is applied, including status values that the download and
        // install handlers skip.
        session.sendWithCallback(xNetStateCmd, presenter.getTransport(), { msg, _ ->
            val payload = msg.data ?: return@sendWithCallback
            logDebug(this, "XNet StateRely: $payload")
            presenter.getTransferState().applyEvent(payload)
            val s =
                "xNetStatus:sysStatus =  " + GsonHolder.getGson().toJson(presenter.getTransferState().getSysStatus())
        })

        // RC download and install replies go into the same verify state as the XNet ones, with no
        // status filter and no refresh event.
        session.sendWithCallback(
            rcDownloadCmd,
            presenter.getTransport(),
            { msg, _ ->
                val payload = msg.data ?: return@sendWithCallback
                logDebug(this, "RcACS2 DownRely: $payload")
                presenter.getVerifyState().applyProgressEvent(payload)
            }
        )
        session.sendWithCallback(
            rcInstallCmd,
            presenter.getTransport(),
            { msg, _ ->
                val payload = msg.data ?: return@sendWithCallback
                logDebug(this, "RcACS2 InstallRely: $payload")
                presenter.getVerifyState().applyStatusEvent(payload)
            }
        )
        session.sendWithCallback(
            sprayStatusCmd,
            presenter.getTransport(),
            { msg, _ ->
                val payload = msg.data ?: return@sendWithCallback
                logDebug(this, "Spray Identify: $payload")
                // A spray reply only moves the presenter's current step to the reported execution
                // identifier.
                presenter.setCurrentStep(payload.executionIdentifier)
            }
        )
    }

    /**
     * Dismisses any alert still showing first, so at most one of these dialogs is open at a time;
     * when finish is true, OK also closes the activity.
     */
    private fun showAlert(title: String, content: String, finish: Boolean) {
        alertDialog?.dismiss()
        val dlg = OKDialog()
            .withTitle(title)
            .withMessage(content)
            .withOkTextId(0)
            .withOkText(uiHelper.getString(StringIds.device_update_action_ok))
            .withCallback {
                if (finish) {
                    this@DeviceUpdateActivity.finish()
                }
            }
        alertDialog = dlg
        dlg.show(supportFragmentManager, "actionAlert")
    }

    /**
     * Sends a frame for each of the six commands on whichever session is current; when there is no
     * current session, each call does nothing.
     */
    private fun unregisterCommands() {
        SessionManager.getCurrentSession()
            ?.sendFrame(xNetDownloadCmd, presenter.getTransport())
        SessionManager.getCurrentSession()
            ?.sendFrame(xNetInstallCmd, presenter.getTransport())
        SessionManager.getCurrentSession()
            ?.sendFrame(xNetStateCmd, presenter.getTransport())
        SessionManager.getCurrentSession()
            ?.sendFrame(rcDownloadCmd, presenter.getTransport())
        SessionManager.getCurrentSession()
            ?.sendFrame(rcInstallCmd, presenter.getTransport())
        SessionManager.getCurrentSession()
            ?.sendFrame(sprayStatusCmd, presenter.getTransport())
    }

    override fun dismissAlert() {
        alertDialog?.dismiss()
    }

    /**
     * Shows nothing now: it stores the text and sets alertPending, and the alert appears only when
     * the user presses back.
     */
    override fun showMessage(title: String, content: String) {
        alertPending = true
        alertTitle = title
        alertContent = content
    }

    /**
     * The header's left icon also routes here, so it behaves the same as the system back button.
     */
    override fun onBackPressed() {
        if (alertPending) {
            // Passes false so OK only closes the dialog and the user stays on the page.
            showAlert(alertTitle, alertContent, false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarLightMode(this, true)
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.device_update_activity_device_update)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Refreshes the update flags before readIntentExtras reads the QA flags from them.
        UpdateFlags.instance.refresh()

        findViewById<TextView>(IdResources.head_tv_right).setOnClickListener {
            startActivity(Intent(this, DeviceCurrentFMListActivity::class.java))
        }
        findViewById<ImageView>(IdResources.head_iv_left).setOnClickListener {
            onBackPressed()
        }
        // With no network, the extras are not read and no fragment is added; the alert from
        // isFinished closes the activity when OK is pressed.
        networkAvailable = isFinished()
        if (networkAvailable) {
            readIntentExtras()
            FragmentNavigator(this.supportFragmentManager).replaceWithFade(
                IdResources.update_content,
                NewCheckFragment()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GetApi.release()
    }

    /**
     * Session setup runs on every resume and onStop tears it down, so coming back from the
     * background builds a fresh session and fresh handlers.
     */
    override fun onResume() {
        super.onResume()
        if (networkAvailable) {
            SessionManager.start(applicationContext)
            SessionManager.setListener(object : SessionManager.SessionListener {
                // The IoT session is given exactly one device, the session key from the intent,
                // with the fixed arguments 0 and false.
                override fun onSuccess(session: Session) {
                    val ld = IotSessionManager(session)
                    ld.setDevices(
                        arrayListOf(
                            IotSessionManager.Device(
                                presenter.getSessionKey(), 0, false
                            )
                        )
                    )
                    ld.setSubjects(supportedModels)
                    ld.start(applicationContext)
                    sessionBinder = ld
                    registerCommands(session)
                    DataLooperManager.instance.start()
                }

                // A failed connection only shows a toast: no handlers are registered and the
                // looper is not started.
                override fun onError(e: Throwable) {
                    kit.showLongToast(uiHelper.getString(StringIds.device_update_fw_trans_fail))
                }
            })
        }
    }

    /**
     * Undoes onResume's setup, then clears the result holder of the shared session so results from
     * this visit do not carry into the next one.
     */
    override fun onStop() {
        super.onStop()
        unregisterCommands()
        sessionBinder?.reset(applicationContext)
        SessionManager.stop(applicationContext)
        DataLooperManager.instance.stop()
        UpdateStateHolder.getSession().getResultHolder().reset()
    }

    override fun onComplete() {
        alertPending = false
    }

    /**
     * Shows or hides the header's right button, which opens the current firmware list.
     */
    override fun setCancelable(flag: Boolean) {
        findViewById<View>(IdResources.head_tv_right).visibility =
            if (flag) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Returns whether the device has a network of any type and stores that answer in
     * networkAvailable. With no network it shows a fixed alert whose OK closes the activity.
     */
    override fun isFinished(): Boolean {
        if (NetworkTypeDetector.getNetInfo(this).netType == NetType.NONE) {
            showAlert("检测失败", "当前网络不可用，请检查网络设置", true)
            networkAvailable = false
            return false
        }
        networkAvailable = true
        return true
    }

}
