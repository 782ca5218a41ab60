/*
 * Sends status requests to each registered UAV over the current session and feeds the replies back
 * into the device registry. subscribe rebuilds the UAV list, then sends each UAV four callback
 * requests: XNET status, route status, gateway status and TPS device status. Each reply raises the
 * UAV's secondary-link quality and is passed to the matching UavStatusMapper update. unsubscribe
 * sends the same four commands as plain frames with no reply handling. Both do nothing when no
 * session is current, and the placeholder pair does nothing.
 */
package com.ralranix.agri.v4.land.common.mapper

import android.content.Context
import f.n.j.transport.Session
import app.util5.Logger.instance as Logger
import app.survey.device.DeviceRegistry.INSTANCE as DeviceRegistry
import app.survey.device.LinkModes.INSTANCE as LinkModes
import app.survey.device.Uav
import app.survey.device.UavStatusMapper.instance as UavStatusMapper

class UavDataReceiver {
    /**
     * Snapshot of the registry, rebuilt at each subscribe and unsubscribe.
     */
    private val uavs = arrayListOf<Uav>()

    fun subscribe(context: Context) {
        // Called with no session, it returns before refreshing, so the list keeps its previous
        // contents.
        val session = SessionManager.currentSession ?: return
        refreshUavs()

        uavs.forEach { uav ->
            subscribeXNetStatus(session, uav)
            subscribeTaskStatus(session, uav)
            subscribePlaceholder(session, uav)
            subscribeGateWayStatus(session, uav)
            subscribeTpsDeviceStatus(session, uav)
        }
    }

    private fun subscribePlaceholder(
        session: Session,
        uav: Uav
    ) {
    }

    private fun unsubscribePlaceholder(
        session: Session,
        uav: Uav
    ) {
    }

    private fun subscribeTpsDeviceStatus(
        session: Session,
        uav: Uav
    ) {
        session.sendWithCallback(
            Commands.tps.getDeviceStatus(),
            uav.getRemoteEndpoint(),
        ) { response, _ ->
            val deviceStatusMessage = response.data ?: return@sendWithCallback
            log("subscribe uav:${uav.name} deviceStatusMessage:$deviceStatusMessage")
            // The UAV is looked up again by id, so the update goes to the instance now in the
            // registry. If the UAV has been removed since, the reply is dropped.
            val newUav = DeviceRegistry.findUavDevice(uav.id) ?: return@sendWithCallback
            // Each accepted reply raises quality, which offsets the once-a-second decrease applied
            // by UavDataLooper.
            newUav.getLinkStatus(LinkModes.secondaryValue).increaseQuality()
            UavStatusMapper.updateDevice(deviceStatusMessage, newUav)
        }
    }

    private fun unsubscribeTpsDeviceStatus(
        session: Session,
        uav: Uav
    ) {
        // Sends the same command as a frame with no callback, so any reply is not handled here.
        session.sendFrame(Commands.tps.getDeviceStatus(), uav.getRemoteEndpoint())
    }

    private fun subscribeGateWayStatus(
        session: Session,
        uav: Uav
    ) {
        // Gateway replies follow the same path as device status, ending in
        // UavStatusMapper.updateGateway.
        session.sendWithCallback(
            Commands.dls.queryGateWayStatus(),
            uav.getRemoteEndpoint(),
        ) { response, _ ->
            val gateWayStatus =
                response.data ?: return@sendWithCallback
            log("gateWayStatus subscribe uav:${uav.name} gateWayStatus:$gateWayStatus")
            val newUav = DeviceRegistry.findUavDevice(uav.id) ?: return@sendWithCallback
            newUav.getLinkStatus(LinkModes.secondaryValue).increaseQuality()
            UavStatusMapper.updateGateway(
                gateWayStatus,
                newUav
            )
        }
    }

    private fun unsubscribeGateWayStatus(
        session: Session,
        uav: Uav
    ) {
        session.sendFrame(Commands.dls.queryGateWayStatus(), uav.getRemoteEndpoint())
    }

    private fun subscribeTaskStatus(
        session: Session,
        uav: Uav
    ) {
        // Route status replies are passed to UavStatusMapper.updateMission.
        session.sendWithCallback(
            Commands.tps.getRouteStatus(),
            uav.getRemoteEndpoint(),
        ) { response, _ ->
            val missionStatus = response.data ?: return@sendWithCallback
            log("subscribe uav:${uav.name}  missionStatus:$missionStatus")
            val newUav = DeviceRegistry.findUavDevice(uav.id) ?: return@sendWithCallback
            newUav.getLinkStatus(LinkModes.secondaryValue).increaseQuality()
            UavStatusMapper.updateMission(
                missionStatus,
                newUav
            )
        }
    }

    private fun unsubscribeTaskStatus(
        session: Session,
        uav: Uav
    ) {
        session.sendFrame(Commands.tps.getRouteStatus(), uav.getRemoteEndpoint())
    }

    private fun subscribeXNetStatus(
        session: Session,
        uav: Uav
    ) {
        // XNET status replies are passed to UavStatusMapper.updateXNet.
        session.sendWithCallback(
            Commands.xNet.getStatus(),
            uav.getRemoteEndpoint(),
        ) { response, _ ->
            val xNetStatus = response.data ?: return@sendWithCallback
            log("subscribe uav:${uav.name} xNetStatus:$xNetStatus")
            val newUav = DeviceRegistry.findUavDevice(uav.id) ?: return@sendWithCallback
            newUav.getLinkStatus(LinkModes.secondaryValue).increaseQuality()
            UavStatusMapper.updateXNet(
                xNetStatus,
                newUav
            )
        }
    }

    private fun unsubscribeXNetStatus(
        session: Session,
        uav: Uav
    ) {
        session.sendFrame(Commands.xNet.getStatus(), uav.getRemoteEndpoint())
    }

    fun unsubscribe(context: Context) {
        val session = SessionManager.currentSession ?: return
        refreshUavs()

        uavs.forEach { uav ->
            unsubscribeXNetStatus(session, uav)
            unsubscribeTaskStatus(session, uav)
            unsubscribePlaceholder(session, uav)
            unsubscribeGateWayStatus(session, uav)
            unsubscribeTpsDeviceStatus(session, uav)
        }
    }

    private fun refreshUavs() {
        val devices = DeviceRegistry.getUavDevices()
        // The list is cleared before refilling, so UAVs no longer in the registry drop out.
        uavs.clear()
        devices.forEach { device ->
            val uav = device as? Uav ?: return@forEach
            uavs.add(uav)
        }
    }

    companion object {
        var tag = "UavDataReceiver"
        var logEnabled = true

        private fun log(msg: String) {
            if (!logEnabled) return
            Logger.logLongDebug(tag, msg)
        }
    }
}
