/*
 * Registers response callbacks on the current session for each Acs2 device in the registry, one
 * callback per command kind. The unsubscribe methods send a plain frame for those same commands.
 * Each data callback looks the device up again by serial number, raises its link quality and hands
 * the payload to DeviceStatusSync. The key callback instead posts string events on the EventBus.
 * subscribeAll and unsubscribeAll both return at once when there is no current session, and both
 * rebuild the device list before doing anything.
 */
package com.ralranix.agri.v4.land.common.mapper

import android.content.Context
import org.greenrobot.eventbus.EventBus
import f.n.j.transport.Session
import app.survey.device.Acs2
import app.survey.device.DeviceRegistry.INSTANCE as DeviceRegistry
import app.survey.device.DeviceStatusSync.INSTANCE as DeviceStatusSync
import app.survey.device.LinkModes.INSTANCE as LinkModes

class RcDataReceiver {
    /**
     * Filled only by refreshDevices. unsubscribeAll rebuilds it, so it acts on the registry as it
     * stands at that moment, not on the devices that were subscribed earlier.
     */
    val acs2Devices = ArrayList<Acs2>()
    companion object

    /**
     * All five callbacks for every device are registered on the one session read at the start of
     * this call.
     */
    fun subscribeAll(context: Context) {
        val session = SessionManager.currentSession ?: return
        refreshDevices()
        acs2Devices.forEach { device ->
            session.apply {
                subscribeAcs2Status(this, device)
                subscribeGateWayStatus(this, device)
                subscribeRtkStatus(this, device)
                subscribeKeyEvent(this, device)
                subscribeRemoteStationInfo(this, device)
            }
        }
    }

    /**
     * An event is posted only when keystatus is 1 or 2 and keycode is 1 or 2. For example,
     * keystatus 2 with keycode 1 posts KEY_CODE_SHORT_A, while keycode 3 or keystatus 0 posts
     * nothing. A reply with null data is ignored.
     */
    fun subscribeKeyEvent(session: Session, device: Acs2) =
            session.sendWithCallback(Commands.rc.keyMessage, device.getRemoteEndpoint()) { response, remoteEndpoint ->
                val result = response.data ?: return@sendWithCallback
                if (result.keystatus == 1 || result.keystatus == 2) {
                    if (result.keycode == 1) {
                        EventBus.getDefault().post("KEY_CODE_SHORT_A")
                    } else if (result.keycode == 2) {
                        EventBus.getDefault().post("KEY_CODE_SHORT_B")
                    }
                }
            }

    fun subscribeAcs2Status(session: Session, device: Acs2) =
            session.sendWithCallback(Commands.rc.statusData, device.getRemoteEndpoint()) { response, remoteEndpoint ->
                val rcStatusData = response.data ?: return@sendWithCallback
                // The device is looked up again by serial number, so the update lands on the
                // registry's current instance. A reply for a device that is no longer registered
                // is dropped.
                val currentDevice = DeviceRegistry.findDevice(device.sn) ?: return@sendWithCallback
                // Every reply raises quality, which counters the once-per-second decrease applied
                // in RcDataLooper2's loop.
                currentDevice.getLinkStatus(LinkModes.secondaryValue).increaseQuality()
                // load picks a pole only if it is online at that moment: one that answers later, while none
                // is picked, is picked here.
                if (DeviceRegistry.selectedDevice == null) DeviceRegistry.select(currentDevice.sn)
                // The selection above runs before the sync, so the device whose reply triggers the
                // selection is already selected when its status is applied.
                DeviceStatusSync.updateFromRcStatus(rcStatusData, currentDevice)
            }

    fun subscribeGateWayStatus(session: Session, device: Acs2) =
            session.sendWithCallback(Commands.rc.gatewayStatus, device.getRemoteEndpoint()) { response, remoteEndpoint ->
                val rcGateWayStatus = response.data ?: return@sendWithCallback
                // Same lookup and quality raise as the status callback, but without the selection
                // step.
                val currentDevice = DeviceRegistry.findDevice(device.sn) ?: return@sendWithCallback
                currentDevice.getLinkStatus(LinkModes.secondaryValue).increaseQuality()
                DeviceStatusSync.updateFromGateway(rcGateWayStatus, currentDevice)
            }

    fun subscribeRtkStatus(session: Session, device: Acs2) =
            session.sendWithCallback(Commands.xrtk.deviceStatus, device.getRemoteEndpoint()) { response, remoteEndpoint ->
                val xrtkDeviceStatus = response.data ?: return@sendWithCallback
                val currentDevice = DeviceRegistry.findDevice(device.sn) ?: return@sendWithCallback
                currentDevice.getLinkStatus(LinkModes.secondaryValue).increaseQuality()
                DeviceStatusSync.updateFromDeviceStatus(xrtkDeviceStatus, currentDevice)
            }
    fun subscribeRemoteStationInfo(session: Session, device: Acs2) =
            session.sendWithCallback(Commands.xrtk.remoteStationInfo, device.getRemoteEndpoint(), { bytes, remoteEndpoint ->
                val xrtkRemoteStationInfo = bytes.data ?: return@sendWithCallback
                val currentDevice = DeviceRegistry.findDevice(device.sn) ?: return@sendWithCallback
                currentDevice.getLinkStatus(LinkModes.secondaryValue).increaseQuality()
                DeviceStatusSync.updateFromStationInfo(xrtkRemoteStationInfo, currentDevice)
            })

    /**
     * The station frame is sent inline here, so each of the five commands registered in
     * subscribeAll gets a matching frame for every device.
     */
    fun unsubscribeAll(context: Context) {
        val session = SessionManager.currentSession ?: return
        refreshDevices()
        acs2Devices.forEach { device ->
            session.apply {
                unsubscribeAcs2Status(this, device)
                unsubscribeGateWayStatus(this, device)
                unsubscribeRtkStatus(this, device)
                unsubscribeKeyEvent(this, device)
                sendFrame(Commands.xrtk.remoteStationInfo, device.getRemoteEndpoint())
            }
        }
    }

    fun unsubscribeAcs2Status(session: Session, device: Acs2) =
            session.sendFrame(Commands.rc.statusData, device.getRemoteEndpoint())

    fun unsubscribeGateWayStatus(session: Session, device: Acs2) =
            session.sendFrame(Commands.rc.gatewayStatus, device.getRemoteEndpoint())

    fun unsubscribeKeyEvent(session: Session, device: Acs2) =
            session.sendFrame(Commands.rc.keyMessage, device.getRemoteEndpoint())

    fun unsubscribeRtkStatus(session: Session, device: Acs2) =
            session.sendFrame(Commands.xrtk.deviceStatus, device.getRemoteEndpoint())

    /**
     * Rebuilds the list in place and keeps the registry's order. The as? cast yields null for
     * entries that are not Acs2, and those entries are skipped.
     */
    fun refreshDevices() {
        val newList = DeviceRegistry.getDevices()
        acs2Devices.clear()
        newList.forEach {
            it as? Acs2 ?: return@forEach
            acs2Devices.add(it)
        }
    }
}
