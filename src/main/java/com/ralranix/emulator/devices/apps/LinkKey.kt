package com.ralranix.emulator.devices.apps

import app.airplane.AirPlane
import app.airplane.state.AirPlaneState
import app.xap.XapFrame
import f.n.d.protocol.AirplaneController

/**
 * The UAV's RC link app (LinkKeyApi, head 0x1003): it takes the link key (0x401) that pairing with
 * an ACS2 sets, answering SetLinkKeyResult status 0 (set).
 */
class LinkKey(airPlane: AirPlane, airPlaneState: AirPlaneState) : AirplaneController(airPlane, airPlaneState) {
    override fun getChannel(): Int = 0x1003

    init {
        registerCommand(0x401, emptyPayloadType())
    }

    override fun handleXap(commandId: Int, channelId: Int, xapFrame: XapFrame, data: Any?): ByteArray? =
        if (commandId == 0x401) byteArrayOf(0) else null
}
