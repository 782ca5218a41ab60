package com.ralranix.emulator.devices.apps

import app.airplane.AirPlane
import app.airplane.state.AirPlaneState
import app.core.GsonHolder
import app.protocol.BufferParsable
import app.xap.XapFrame
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsActionState
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsConfig
import f.n.d.protocol.AirplaneController

/**
 * The onboard mapping service (MsApi, head 0x2003): it takes the task config (0x05) and answers
 * the task's action state as MsActionState reads it, JSON with code "00000" for accepted.
 */
class Ms(airPlane: AirPlane, airPlaneState: AirPlaneState) : AirplaneController(airPlane, airPlaneState) {
    override fun getChannel(): Int = 0x2003

    /** The config MsConfig.getBuffer writes: its JSON text. */
    class MsConfigParam : BufferParsable {
        var config = MsConfig()

        override fun setBuffer(buffer: ByteArray) {
            config = GsonHolder.instance.gson.fromJson(String(buffer, Charsets.UTF_8), MsConfig::class.java)
        }
    }

    init {
        registerCommand(0x05, MsConfigParam::class.java)
    }

    override fun handleXap(commandId: Int, channelId: Int, xapFrame: XapFrame, data: Any?): ByteArray? {
        if (commandId != 0x05) return null
        val state = MsActionState().apply {
            taskUuid = (data as MsConfigParam).config.uuid
            code = "00000"
        }
        return GsonHolder.instance.gson.toJson(state).toByteArray(Charsets.UTF_8)
    }
}
