/*
 * Shows the user's devices from a profile registry in a pull-to-refresh list, opens a share or
 * detail dialog for a touched entry, and opens an add-device screen once camera permission is
 * granted. onResume reloads the registry, starts both loopers, initializes the session controller
 * with sessionListener attached, and registers the receivers, an "updating_device" broadcast
 * receiver and the event bus. onPause undoes each of these. When the controller reports success,
 * sessionListener wraps the session, gives it the filtered device list and subject names, and
 * starts it. A pull or that broadcast runs a server sync and then a registry reload, and
 * StartupTimer events re-read the registry into the adapter at most about once a second.
 */
package com.ralranix.agri.v4.operation.device

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.iot.session.IotSessionManager
import app.net.packet.IotSessionManager.INSTANCE as PacketSessionManager
import f.n.j.transport.Session
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import f.n.b.c.d.callback.ResultCallback
import app.config.UserSession.INSTANCE as UserSession
import app.timer.StartupTimer
import app.device.manager.DeviceDataLooperAlt
import app.device.manager.SupportedDeviceNames
import app.device.api.DeviceSyncTask
import f.n.b.c.d.o.contracts.ProfileRegistry
import app.device.model.Acs2Device
import app.device.model.Uav
import app.basecompat.touch.TouchCallback
import app.core.EventBusHelper.instance as EventBusHelper
import app.task.Tasks as TaskRunner
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ralranix.agri.v4.operation.componats.auth.ReLoginHelper
import com.ralranix.agri.v4.operation.componats.looper.UILooper
import com.ralranix.agri.v4.operation.device.add.AddDeviceActivity
import com.ralranix.agri.v4.operation.device.add.NoneDeviceNoticeFragment
import com.ralranix.agri.v4.operation.device.api.exception.ApiAuthFailException
import com.ralranix.agri.v4.operation.device.share.DeviceShareToDialog
import com.ralranix.agri.v4.operation.device.rc.RcDataReceiver
import com.ralranix.agri.v4.operation.device.uav.status.UavDataReceiver
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper
import com.ralranix.http.exception.HttpException
import com.ralranix.support.basecompat.app.BaseActivity
import com.ralranix.support.basecompat.app.adapter.decoration.ItemSpaceDecoration
import com.ralranix.support.basecompat.exception.XAException
import com.blankj.utilcode.util.BarUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.yanzhenjie.permission.AndPermission
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设备列表
 */
class DeviceListActivity : BaseActivity() {

    // 设备注册表
    private val profileRegistry: ProfileRegistry = ServiceRegistry.deviceManager

    /**
     * The same adapter is read by the touch callback in onCreate and written by updateDeviceList
     * and onUIChange.
     */
    private val adapter = DeviceAdapter()

    /**
     * Time in milliseconds of the last onUIChange refresh; the starting value of 0 lets the first
     * event through.
     */
    private var lastUpdateTime = 0L
    /**
     * Null until sessionListener.onSuccess runs, so every session?. call before that does nothing;
     * onPause resets it but does not clear it.
     */
    private var session: IotSessionManager? = null
    private val uiLooper = UILooper()
    private val deviceLooper = DeviceDataLooperAlt()


    // 会话初始化回调
    private val sessionListener = object : ResultCallback {
        override fun onSuccess(session: Session) {
            // The wrapper is assigned first so that syncDevicesToSession's session?.setDevices
            // reaches it; devices are then set before the subjects and before start.
            this@DeviceListActivity.session = IotSessionManager(session)
            syncDevicesToSession()
            this@DeviceListActivity.session?.setSubjects(
                SupportedDeviceNames.supportedNames
            )
            this@DeviceListActivity.session?.start(applicationContext)
            // onResume has already subscribed both receivers, so each successful session init
            // subscribes them once more.
            uavReceiver.subscribeAll(applicationContext)
            rcReceiver.subscribe(applicationContext)
        }

        override fun onError(e: Throwable) {
            // On failure only a toast is shown, and session keeps whatever value it had, possibly
            // null.
            kit.showLongToast(getString(R.string.operation_session_init_error))
        }
    }

    private val uavReceiver = UavDataReceiver()
    // The ACS2 poles' status, gateway and RTK replies to the device looper's polls, as on the home.
    private val rcReceiver = RcDataReceiver()
    /**
     * Recreated on every onResume and unregistered on every onPause.
     */
    private var updateReceiver: DeviceUpdateReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarLightMode(this, true)
        setContentView(R.layout.operation_activity_device_list)
        // A pull calls onRefresh, and updateMyDevices ends the refresh animation on both success
        // and error.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout_device_list).setRefreshHeader(RecycleViewHeader(this))
        findViewById<SmartRefreshLayout>(R.id.refreshLayout_device_list).setOnRefreshListener { onRefresh(it) }
        // 设备列表
        findViewById<RecyclerView>(R.id.rcv_device_list).layoutManager = LinearLayoutManager(this)
        // The dimension is resolved as a float and truncated toward zero, so a resolved 20.5 px
        // gives a spacing of 20.
        val spacing = uiHelper.resolveFloat(R.dimen.operation_margin_8).toInt()
        val spaceDecoration = ItemSpaceDecoration(spacing)
        findViewById<RecyclerView>(R.id.rcv_device_list).addItemDecoration(spaceDecoration)
        findViewById<RecyclerView>(R.id.rcv_device_list).adapter = adapter
        findViewById<ImageButton>(R.id.btn_device_list_add).setOnClickListener { onAddDeviceClick(it) }
        findViewById<ImageView>(R.id.btn_device_list_back).setOnClickListener { onBackClick(it) }
        // onDragStart opens a dialog for the touched entry and returns early when the position has
        // no item; entries that are neither Uav nor Acs2Device open nothing.
        adapter.setListener(object : TouchCallback {
            override fun onDragStart(view: View?, position: Int) {
                val device = adapter.getItem(position) ?: return
                // This check must come before the plain Uav branch, or a shared Uav whose serial
                // equals the user's guid would open the detail dialog instead of the share dialog.
                if (device is Uav && device.isShare() && device.getSerialNumber() == UserSession.getUserGuid()) {
                    val dialog = DeviceShareToDialog()
                    dialog.setUav(device)
                    dialog.show(supportFragmentManager)
                } else if (device is Uav) {
                    val dialog = UavDetailDialog()
                    dialog.device = device
                    dialog.show(supportFragmentManager)
                } else if (device is Acs2Device) {
                    (ACS2DetailDialog()).apply {
                        this.setDevice(device)
                    }.show(supportFragmentManager)
                }
            }

            override fun consumeDrag(view: View?, position: Int) = false

            override fun onDragEnd(view: View?, position: Int) {
            }
        })
    }

    // 更新设备列表
    private fun updateDeviceList(): Unit {
        // The reload runs inside the task, and the success action then reads the reloaded
        // registry; if the task does not succeed, the list and the session are left unchanged.
        TaskRunner.create {
            profileRegistry.reload()
        }.setSuccessAction {
            val data = profileRegistry.getAll()
            // In the empty case the notice fragment replaces the content under a fixed tag, while
            // the adapter keeps its old data and the session is not re-synced.
            if (data.isEmpty()) {
                val none = NoneDeviceNoticeFragment()
                val tx = supportFragmentManager.beginTransaction()
                tx.replace(R.id.vg_device_list_content, none, "NoneDeviceNoticeFragment")
                tx.commit()

            } else {
                // The tag finds a notice left by an earlier empty reload; the removal is committed
                // only when such a notice exists.
                val none =
                    supportFragmentManager.findFragmentByTag("NoneDeviceNoticeFragment")
                if (none != null) {
                    val tx = supportFragmentManager.beginTransaction()
                    tx.remove(none)
                    tx.commit()
                }
                adapter.setData(data)
                // Re-syncs after the list changes so the session's device list follows the
                // registry, and the poles' replies reach a pole the reload added, as on the home.
                syncDevicesToSession()
                rcReceiver.subscribe(applicationContext)
            }
        }.start()
    }

    override fun onPause() {
        // Each registration made in onResume has a counterpart here, so the paused screen keeps no
        // listener, receiver, looper or bus subscription.
        session?.reset(applicationContext)
        val sessionController = ServiceRegistry.sessionManager
        sessionController.removeListener(sessionListener)
        sessionController.release(applicationContext)
        deviceLooper.stop()
        uiLooper.stop(applicationContext)
        uavReceiver.cancelAll(applicationContext)
        rcReceiver.unsubscribe(applicationContext)
        applicationContext.unregisterReceiver(updateReceiver)
        EventBusHelper.unregister(this)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The reload starts before the session exists, so its sync reaches the session only if one
        // is still held from an earlier resume; onSuccess syncs again once the session arrives.
        updateDeviceList()
        uiLooper.start(applicationContext)
        PacketSessionManager.getStoredSession(applicationContext)
        val sessionController = ServiceRegistry.sessionManager
        sessionController.init(applicationContext)
        deviceLooper.start()
        sessionController.addListener(sessionListener)
        uavReceiver.subscribeAll(applicationContext)
        rcReceiver.subscribe(applicationContext)
        // The callback runs updateMyDevices, so any "updating_device" broadcast triggers a full
        // server sync followed by a reload.
        updateReceiver = DeviceUpdateReceiver()
        updateReceiver?.setOnDeviceUpdate {
            updateMyDevices()
        }
        applicationContext.registerReceiver(
            updateReceiver,
            IntentFilter("updating_device")
        )
        EventBusHelper.register(this)
    }

    /**
     * Throttled on the main thread: if lastUpdateTime is 4500, an event at 5000 is skipped (500 is
     * not over 1000), and one at 5600 refreshes the list and sets lastUpdateTime to 5600.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(data: StartupTimer) {
        val now = System.currentTimeMillis()
        if (now - lastUpdateTime > 1000) {
            val data = profileRegistry.getAll()
            adapter.setData(data)
            lastUpdateTime = now
            adapter.notifyDataSetChanged()
        }
    }

    // 主动同步设备
    private fun updateMyDevices(): Unit {
        // Both actions end the refresh first, so the pull animation stops whatever the outcome;
        // success then reloads the registry through updateDeviceList.
        DeviceSyncTask()
            .setSuccessAction {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout_device_list).finishRefresh(true)
                updateDeviceList()
            }
            .setErrorAction {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout_device_list).finishRefresh(true)
                // Inside the error action, this is the thrown error. An auth failure starts
                // re-login, and HTTP or XA errors append code and message, e.g. code 500 and
                // message "timeout" give "<text>(500),timeout"; any other error shows only the
                // text.
                when (this) {
                    is ApiAuthFailException -> {
                        ReLoginHelper.startReLogin(
                            this@DeviceListActivity
                        )
                    }
                    is HttpException -> {
                        kit.showShortToast(
                            getString(R.string.operation_dev_update_error)
                                    + "(" + code + ")"
                                    + "," + message
                        )
                    }
                    is XAException -> {
                        kit.showShortToast(
                            getString(R.string.operation_dev_update_error)
                                    + "(" + code + ")"
                                    + "," + message
                        )

                    }
                    else -> {
                        kit.showShortToast(getString(R.string.operation_dev_update_error))
                    }
                }
            }.start()
    }

    // 根据设备注册表数据生成IoT信道订阅
    private fun syncDevicesToSession() {
        // Shared entries whose serial equals the user's guid and locked entries are skipped; each
        // remaining entry becomes an id, a type and a flag. An empty registry yields an empty
        // list, which is still set on the session.
        val devices = profileRegistry.getAll()
        val v2List: MutableList<IotSessionManager.Device> = ArrayList()
        for (i in devices) {
            if ((i.isShare() && i.getSerialNumber() == UserSession.getUserGuid())
                || i.isLocked()
            ) {
                continue
            }
            // The isNotAcs2 result for this entry is passed as the third constructor argument.
            val endpoint = DeviceResHelper.isNotAcs2(i)
            v2List.add(
                IotSessionManager.Device(
                    i.getId(),
                    i.getType(),
                    endpoint
                )
            )
        }
        // With no session, the built list is dropped.
        session?.setDevices(v2List)
        session?.setLoggedOut(true)
    }

    private fun onRefresh(it: RefreshLayout) {
        updateMyDevices()
    }

    // 添加设备页面
    private fun onAddDeviceClick(view: View) {
        // With camera permission already held, the screen opens at once; otherwise it opens only
        // from the granted callback, and a denial does nothing.
        if (AndPermission.hasPermissions(this, Manifest.permission.CAMERA)) {
            val intent = Intent(applicationContext, AddDeviceActivity::class.java)
            this.startActivity(intent)
        } else {
            AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted { startAddDevice(it) }
                .start()
        }
    }

    /**
     * Opens the same screen as the already-granted path, once the runtime request is granted.
     */
    private fun startAddDevice(it: MutableList<String>): Unit {
        val intent = Intent(applicationContext, AddDeviceActivity::class.java)
        this.startActivity(intent)
    }

    private fun onBackClick(view: View) {
        // Finishing the activity pauses it first, so onPause's teardown still runs.
        finish()
    }


}
