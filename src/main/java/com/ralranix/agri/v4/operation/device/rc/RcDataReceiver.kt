/*
 * Asks the current session for status data from every Acs2Device that deviceManager knows and
 * passes each reply to StatusSync. subscribe first rebuilds the `devices` list, then sends three
 * commands per device, addressed by its license: RC status data, gateway status and XRTK device
 * status. Each callback drops replies without data and looks the device up again by id, so the
 * instance deviceManager currently holds is the one updated. It then raises that device's link
 * quality for StatusCodes.secondValue and hands the payload to the matching StatusSync method.
 * unsubscribe rebuilds the list the same way and sends a plain RC status data frame for each
 * device.
 */
package com.ralranix.agri.v4.operation.device.rc

import android.content.Context
import app.resource.ServiceRegistry
import f.n.b.c.d.callback.constants.StatusCodes
import app.device.model.Acs2Device
import device.status.StatusSync.INSTANCE as StatusSync
import com.ralranix.agri.v4.operation.mission.Commands
import app.iot.session.CommandResponse
import com.ralranix.session.protocol.rc.model.RCStatusData
import com.ralranix.session.protocol.rc.model.RcGateWayStatus
import com.ralranix.session.protocol.xrtk.model.XRTKDeviceStatus
import f.n.j.transport.Address
import f.n.j.transport.Session

class RcDataReceiver {
    /**
     * Only Acs2Device entries, refilled by reloadDevices at the start of every subscribe and
     * unsubscribe pass.
     */
    private val devices = ArrayList<Acs2Device>()

    companion object

    fun subscribe(context: Context) {
        // Without a session, nothing is sent and the device list is left as it was.
        val session = ServiceRegistry.sessionManager.session ?: return
        reloadDevices()
        for (device in devices) {
            subscribeAcs2Status(session, device)
            subscribeGateWayStatus(session, device)
            subscribeRTKStatus(session, device)
        }
    }

    /**
     * Can be called for a single device; it does not read or change the devices list.
     */
    fun subscribeAcs2Status(
        session: Session, acs2Device: Acs2Device
    ) {
        session.sendWithCallback(
            Commands.rc.statusData,
            acs2Device.license
        ) { response: CommandResponse<RCStatusData>, _: Address ->
            val rcStatusData = response.data ?: return@sendWithCallback
            val statusLog =
                "rcStatusData acs2Device:${acs2Device.name} rcStatusData:${rcStatusData}"
            // The captured acs2Device may be outdated by the time a reply arrives, so the current
            // entry is looked up by id; a device that has since been removed is skipped.
            val device =
                (ServiceRegistry.deviceManager[acs2Device.id] as? Acs2Device) ?: return@sendWithCallback
            // Every reply that carries data raises link quality once, whichever of the three
            // commands it answers.
            device.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            StatusSync.syncRcStatus(rcStatusData, device)
        }
    }

    fun subscribeGateWayStatus(
        session: Session, acs2Device: Acs2Device
    ) {
        session.sendWithCallback(
            Commands.rc.gatewayStatus,
            acs2Device.license
        ) { response: CommandResponse<RcGateWayStatus>, _: Address ->
            val rcGateWayStatus = response.data ?: return@sendWithCallback
            val statusLog =
                "rcGateWayStatus acs2Device:${acs2Device.name} rcGateWayStatus:${rcGateWayStatus}"
            val device =
                (ServiceRegistry.deviceManager[acs2Device.id] as? Acs2Device) ?: return@sendWithCallback
            // Gateway replies raise the same link status, keyed by StatusCodes.secondValue, as RC
            // status replies do.
            device.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            StatusSync.syncGateWayStatus(rcGateWayStatus, device)
        }
    }

    fun subscribeRTKStatus(
        session: Session, acs2Device: Acs2Device
    ) {
        session.sendWithCallback(
            Commands.xrtk.deviceStatus,
            acs2Device.license
        ) { response: CommandResponse<XRTKDeviceStatus>, _: Address ->
            val xrtkDeviceStatus = response.data ?: return@sendWithCallback
            val statusLog =
                "getDeviceStatus acs2Device:${acs2Device.name} " + "xrtkDeviceStatus:${xrtkDeviceStatus}"
            val device =
                (ServiceRegistry.deviceManager[acs2Device.id] as? Acs2Device)
                    ?: return@sendWithCallback
            // RTK replies count toward that same link status too.
            device.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            StatusSync.syncRtkStatus(xrtkDeviceStatus, device)
        }
    }

    fun unsubscribe(context: Context) {
        val session = ServiceRegistry.sessionManager.session ?: return
        reloadDevices()
        for (device in devices) {
            unsubscribeAcs2Status(session, device)
        }
    }

    fun unsubscribeAcs2Status(
        session: Session, acs2Device: Acs2Device
    ) {
        // sendFrame takes no callback, so nothing here handles a reply to this frame.
        session.sendFrame(
            Commands.rc.statusData,
            acs2Device.license
        )
    }

    /**
     * Clearing first means entries removed from deviceManager drop out, and repeated calls never
     * add a device twice.
     */
    fun reloadDevices() {
        val devices = ServiceRegistry.deviceManager.all
        this.devices.clear()
        for (device in devices) {
            if (device is Acs2Device) {
                this.devices.add(device)
            }
        }
    }
}
