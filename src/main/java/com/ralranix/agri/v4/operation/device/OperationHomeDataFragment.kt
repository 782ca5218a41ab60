/*
 * Keeps a device data session running while this view-less fragment is resumed. In onResume it
 * registers a session listener and an "updating_device" broadcast receiver. When the session
 * manager reports success, the listener wraps the session, starts the loopers and reloads the
 * device registry, and that reload feeds a filtered device list into the session. onPause stops
 * and unregisters the same pieces. A broadcast starts a sync whose success reloads and rebinds the
 * list, with UnboundState, BoundState and ReadyState events posted to the event bus around each
 * step.
 */
package com.ralranix.agri.v4.operation.device

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.config.UserSession.INSTANCE as UserSession
import f.n.b.c.d.callback.ResultCallback
import f.n.b.c.d.callback.constants.StatusCodes
import app.device.manager.DeviceDataLooper
import app.device.manager.DeviceDataLooperAlt
import app.device.manager.SupportedDeviceNames
import app.device.model.Acs2Device
import app.device.model.Uav
import app.operation.mesh.state.BoundState
import app.operation.mesh.state.ReadyState
import app.operation.mesh.state.UnboundState
import app.device.api.DeviceSyncTask
import app.core.EventBusHelper.instance as EventBusHelper
import app.ui.helper.runIfAlive
import app.task.Tasks
import app.iot.session.IotSessionManager
import app.iot.session.LinkInitializer
import f.n.j.transport.Session

import com.ralranix.agri.v4.operation.componats.auth.ReLoginHelper
import com.ralranix.agri.v4.operation.componats.looper.UILooper
import com.ralranix.agri.v4.operation.device.api.exception.ApiAuthFailException
import com.ralranix.agri.v4.operation.device.rc.RcDataReceiver
import com.ralranix.agri.v4.operation.device.uav.status.UavDataReceiver
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper
import com.ralranix.support.basecompat.app.BaseFragment

class OperationHomeDataFragment : BaseFragment() {

    private var deviceSession: IotSessionManager? = null

    private var deviceUpdateReceiver: DeviceUpdateReceiver? = null

    /**
     * Lets only one sync run at a time; it is set before the task starts and cleared in both the
     * success and the error action.
     */
    private var updating = false

    private val pageLoader = DeviceDataLooperAlt()
    private val dataLoader = DeviceDataLooper()
    private val rcDataReceiver = RcDataReceiver()
    private val uavDataReceiver = UavDataReceiver()
    private val deviceRepository = ServiceRegistry.instance.deviceManager
    private val uiLooper = UILooper()

    /**
     * Added to the session manager in onResume and removed in onPause, so onSuccess can run again
     * after every resume, each time building a new IotSessionManager.
     */
    private val listener = object : ResultCallback {
        override fun onSuccess(session: Session) {
            runIfAlive {
                deviceSession = IotSessionManager(session)
                deviceSession?.run {
                    start(requireContext())
                }
                pageLoader.run {
                    start()
                }
                dataLoader.run {
                    start()
                }
                uiLooper.run {
                    start(requireContext())
                }
                // Loads again because bindDeviceList gives nothing to a null deviceSession, as
                // when the load from onViewCreated ends before the session arrives.
                loadMyDevice()
            }
        }

        override fun onError(e: Throwable) {
            // A failure only shows a toast; the loopers stay stopped and no retry is made here.
            kit.showLongToast(getString(R.string.operation_dev_init_fail))
        }

    }

    private fun loadMyDevice() {
        // ReadyState is posted on both outcomes, so subscribers get it even when the reload fails,
        // but only a successful reload binds the list.
        Tasks.create {
            deviceRepository.reload()
        }.setSuccessAction {
            runIfAlive {
                EventBusHelper.postIfSubscribed(ReadyState())
                bindDeviceList()
            }
        }.setErrorAction {
            runIfAlive {
                EventBusHelper.postIfSubscribed(ReadyState())
            }
        }.start()
    }

    private fun updateMyDevice() {
        // A broadcast that arrives while a sync is running is dropped, not queued.
        if (updating) return
        updating = true
        // UnboundState goes out before the sync and BoundState after it, on either outcome.
        EventBusHelper.postIfSubscribed(UnboundState())

        DeviceSyncTask().setSuccessAction {
            runIfAlive {
                updating = false
                // The registry takes the rows the sync wrote (its load binds them), or a device
                // synced after the last load stays out of the list.
                loadMyDevice()
                EventBusHelper.postIfSubscribed(BoundState())
            }
        }.setErrorAction {
            runIfAlive {
                updating = false
                EventBusHelper.postIfSubscribed(BoundState())
                // The receiver here is the error itself; only an auth failure starts re-login, and
                // other errors just restore BoundState.
                if (this@setErrorAction is ApiAuthFailException) {
                    ReLoginHelper.startReLogin(activity)
                }
            }
        }.start()
    }


    private fun bindDeviceList() {
        deviceRepository.all.run {
            val list = mutableListOf<IotSessionManager.Device>()
            // return@forEach skips to the next device. For example, a shared device whose serial
            // equals the user GUID is skipped, while a shared device with another serial is kept
            // unless it is locked.
            forEach {
                // Leave out locked devices and shared ones matching the current user
                if (it.isShare && it.serialNumber == UserSession.userGuid) {
                    return@forEach
                } else if (it.isLocked) {
                    return@forEach
                }
                list.add(
                    IotSessionManager.Device(
                        it.id,
                        it.type,
                        DeviceResHelper.isNotAcs2(it)
                    )
                )
            }
            // Subjects are set before devices; with no session yet, nothing is set, but the
            // receivers below still subscribe.
            deviceSession?.run {
                setSubjects(SupportedDeviceNames.supportedNames)
                setDevices(list)
                setLoggedOut(true)
            }
        }
        // The same subscriptions are also made in onResume.
        uavDataReceiver.subscribeAll(requireContext())
        rcDataReceiver.subscribe(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment has no UI of its own; an empty container stands in for the view.
        return FrameLayout(requireContext())
    }

    override fun onPause() {
        super.onPause()
        deviceSession?.reset(requireContext())
        ServiceRegistry.instance.sessionManager.apply {
            removeListener(listener)
            release(requireContext())
        }
        pageLoader.stop()
        dataLoader.stop()
        uavDataReceiver.cancelAll(requireContext())
        rcDataReceiver.unsubscribe(requireContext())
        // Only Uav and Acs2Device entries have their link quality reset; other device types are
        // left as they are.
        deviceRepository.all.forEach {
            if (it is Uav) {
                it.getLinkStatus(StatusCodes.secondValue).resetQuality()
            } else if (it is Acs2Device) {
                it.getLinkStatus(StatusCodes.secondValue).resetQuality()
            }
        }
        // Pairs with the registration in onResume, which makes a fresh receiver on each resume.
        requireContext().unregisterReceiver(deviceUpdateReceiver)
        uiLooper.stop(requireContext())
    }

    override fun onResume() {
        super.onResume()
        ServiceRegistry.instance.sessionManager.run {
            addListener(listener)
            init(requireContext())
        }
        deviceUpdateReceiver = DeviceUpdateReceiver().apply {
            setOnDeviceUpdate { updateMyDevice() }
        }
        requireContext().registerReceiver(
            deviceUpdateReceiver,
            IntentFilter("updating_device")
        )
        uavDataReceiver.subscribeAll(requireContext())
        rcDataReceiver.subscribe(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view loads the registry and starts one sync; the load may end before any
        // session exists, so the listener binds again later.
        LinkInitializer.initialize(requireContext())
        loadMyDevice()
        updateMyDevice()
    }


}
