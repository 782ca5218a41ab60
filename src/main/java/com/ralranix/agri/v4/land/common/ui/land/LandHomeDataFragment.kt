/*
 * A fragment with no UI of its own that keeps the home screen's local device data flowing. On view
 * creation it restores the stored IoT session, loads the device registry and, if a team is
 * selected, syncs lands on a background task. onResume starts SessionManager and registers
 * sessionCallback, and a successful session starts the loopers and receivers and reloads the
 * devices. onPause removes the listener, stops the session, stops the loopers, unsubscribes the
 * receivers, resets link quality and stops the UI looper. refreshSessionDevices pushes the
 * registry's remote-controller and UAV entries to SessionManager before subscribing the receivers
 * again.
 */
package com.ralranix.agri.v4.land.common.ui.land

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.account.session.SessionManager2
import app.survey.device.DeviceRegistry.INSTANCE as DeviceRegistry
import app.survey.device.LinkModes.INSTANCE as LinkModes
import app.survey.device.ResultCallback
import com.ralranix.agri.v4.land.common.mapper.RcDataLooper2
import com.ralranix.agri.v4.land.common.mapper.RcDataReceiver
import com.ralranix.agri.v4.land.common.mapper.SessionManager
import com.ralranix.agri.v4.land.common.mapper.UILooper
import com.ralranix.agri.v4.land.common.mapper.UavDataLooper
import com.ralranix.agri.v4.land.common.mapper.UavDataReceiver
import app.iot.session.IotSessionManager.Device
import app.net.packet.IotSessionManager.INSTANCE as IotSessionManager
import f.n.j.transport.Session
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.support.basecompat.app.BaseFragment
import app.task.Tasks

/**
 * 主页本地数据拉取碎片
 */
class LandHomeDataFragment : BaseFragment() {

    /**
     * These are subscribed in refreshSessionDevices and in onSuccess, and unsubscribed in onPause.
     */
    private val rcDataReceiver = RcDataReceiver()
    private val rcDataLooper = RcDataLooper2()

    private val uavDataLooper = UavDataLooper()
    private val uavDataReceiver = UavDataReceiver()

    private val uiLooper = UILooper()

    /**
     * Holds the team GUID that was last synced. It starts empty, so the first selected team always
     * triggers a sync; each new fragment instance starts empty again.
     */
    private var landGuid = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A bare FrameLayout with no layout resource; the fragment only drives data and shows
        // nothing.
        return FrameLayout(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        IotSessionManager.getStoredSession(requireContext())

        loadMyDevice()

        val user = SessionManager2.getInstance().user
        if (user.isSelectTeam) {
            // The comparison and the assignment both run inside the task, not on the thread that
            // called onViewCreated.
            Tasks.create {
                // Sync lands only when the selected team has changed
                if (landGuid != user.team.guid) {
                    this@LandHomeDataFragment.landGuid = user.team.guid

                    LandManager.syncLands(requireContext())
                }
            }.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed before the session stops, the reverse of onResume, which starts
        // the session and then adds the listener.
        SessionManager.removeListener(sessionCallback)
        SessionManager.stop(requireContext())

        rcDataLooper.stop()
        uavDataLooper.stop()

        rcDataReceiver.unsubscribeAll(requireContext())
        uavDataReceiver.unsubscribe(requireContext())

        // When pausing, each registered device has the quality of its secondary link mode reset.
        DeviceRegistry.getDevices().forEach {
            it.getLinkStatus(LinkModes.secondaryValue).resetQuality()
        }

        uiLooper.stop(requireContext())
    }

    fun loadMyDevice() {
        Tasks.create {
            DeviceRegistry.load()
        }.setSuccessAction {
            // Devices are pushed to the session only after the registry loads; no error action is
            // set, so a failed load does nothing.
            refreshSessionDevices()

        }.start()
    }

    override fun onResume() {
        super.onResume()
        SessionManager.start(requireContext())
        SessionManager.addListener(sessionCallback)
    }

    /**
     * Remote-controller entries are keyed by sn with flag false, and UAV entries by id with flag
     * true. For example, two controllers and one UAV give three Device entries, with the UAV last.
     */
    private fun refreshSessionDevices() {
        val devices = mutableListOf<Device>()

        DeviceRegistry.getDevices().forEach {
            devices.add(Device(it.sn, 0, false))
        }

        DeviceRegistry.getUavDevices().forEach {
            devices.add(Device(it.id, 0, true))
        }

        SessionManager.updateDevices(devices)

        rcDataReceiver.subscribeAll(requireContext())
        uavDataReceiver.subscribe(requireContext())
    }

    /**
     * This is initialised when the fragment is constructed, so it already exists when onResume
     * registers it.
     */
    private val sessionCallback = SessionCallback()

    private inner class SessionCallback : ResultCallback {
        // After the loopers and subscriptions start, loadMyDevice reloads the registry and
        // refreshSessionDevices subscribes the receivers a second time with the updated device
        // list.
        override fun onSuccess(session: Session) {
            rcDataLooper.start()
            uavDataLooper.start()

            rcDataReceiver.subscribeAll(requireContext())
            uavDataReceiver.subscribe(requireContext())

            uiLooper.start(requireContext())

            loadMyDevice()
        }

        override fun onFailure(e: Throwable) {
            // A failure only shows a toast; nothing retries until the next onResume starts the
            // session again.
            kit.showLongToast("通讯初始化失败")
        }

    }
}
