package com.ralranix.emulator.devices.apps

import app.airplane.AirPlane
import app.airplane.state.AirPlaneState
import app.core.GsonHolder
import app.xap.XapFrame
import com.ralranix.agri.v4.survey.air.session.protocol.flymap.model.FlyMapInfo
import com.ralranix.agri.v4.survey.air.session.protocol.flymap.model.FlyMapNotify
import f.n.d.protocol.AirplaneController

/**
 * The mapping computer (FlyMapApi, head 0x2002, the node FLYMAPPER): its info (0x01) as FlyMapInfo
 * reads it, JSON with the link, camera and algorithm up (1) and the fly map installed (0x31), and
 * its events (0x02) as FlyMapNotify reads them: idle (process type 0), and once a loaded route is
 * flown (state 11, completed) its photos merged (106, 100 %).
 */
class FlyMap(airPlane: AirPlane, airPlaneState: AirPlaneState) : AirplaneController(airPlane, airPlaneState) {
    override fun getChannel(): Int = 0x2002

    init {
        registerCommand(0x01, emptyPayloadType())
        registerCommand(0x02, emptyPayloadType())
    }

    override fun handleXap(commandId: Int, channelId: Int, xapFrame: XapFrame, data: Any?): ByteArray? {
        val reply: Any = when (commandId) {
            0x01 -> FlyMapInfo().apply {
                sn = airPlane.deviceId
                flymapversion = "2.0.0"
                cameraversion = "1.0.0"
                algorithmversion = "1.0.0"
                xnetstate = 1
                camerastate = 1
                algorithmstate = 1
                flymapinstallstate = 0x31
            }
            0x02 -> FlyMapNotify().apply {
                if (airPlaneState.state == 11 && airPlaneState.stateListener != null) {
                    processType = 106
                    process = 100
                }
            }
            else -> return null
        }
        return GsonHolder.instance.gson.toJson(reply).toByteArray(Charsets.UTF_8)
    }
}
