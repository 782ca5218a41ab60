package com.ralranix.emulator.devices.apps

import app.airplane.AirPlane
import app.airplane.state.AirPlaneState
import app.core.GsonHolder
import app.protocol.BufferParsable
import app.xap.XapFrame
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsActionState
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsConfig
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsDataProcess
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsParam
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsTaskInfo
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsTaskStates
import f.n.d.protocol.AirplaneController

/**
 * The onboard mapping service (MsApi, head 0x2003): it takes the task config (0x05) and answers
 * the task's action state as MsActionState reads it, JSON with code "00000" for accepted, the
 * task info (0x01), the states of the task asked for (0x02, MsTaskStates: "00000" for the task
 * it runs, its seven data types sent (100) once the route is flown, state 11) and its own state
 * (0x06, ready).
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

    /** The task the last config set up ("" before any). */
    private var taskUuid = ""

    /** The task MsParam.getBuffer names: its JSON text. */
    class MsTaskParam : BufferParsable {
        var uuid = ""

        override fun setBuffer(buffer: ByteArray) {
            uuid = GsonHolder.instance.gson.fromJson(String(buffer, Charsets.UTF_8), MsParam::class.java).uuid
        }
    }

    init {
        registerCommand(0x01, emptyPayloadType())
        registerCommand(0x02, MsTaskParam::class.java)
        registerCommand(0x05, MsConfigParam::class.java)
        registerCommand(0x06, emptyPayloadType())
    }

    override fun handleXap(commandId: Int, channelId: Int, xapFrame: XapFrame, data: Any?): ByteArray? {
        if (commandId == 0x01) {
            // The task info (MsApi.getMsTaskInfo) as MsTaskInfo reads it: JSON with the task's uuid.
            return GsonHolder.instance.gson.toJson(MsTaskInfo().also { it.taskUuid = taskUuid }).toByteArray(Charsets.UTF_8)
        }
        if (commandId == 0x02) {
            val asked = (data as MsTaskParam).uuid
            val states = MsTaskStates().also {
                it.taskUuid = asked
                it.code = if (asked.isNotEmpty() && asked == taskUuid) "00000" else ""
                if (it.code.isNotEmpty() && airPlaneState.state == 11) {
                    it.data = ArrayList((1..7).map { type -> MsDataProcess().apply { dataType = type; process = 100 } })
                }
            }
            return GsonHolder.instance.gson.toJson(states).toByteArray(Charsets.UTF_8)
        }
        if (commandId == 0x06) {
            // The service's state for the signed-in user (MsStateApi.fetchMsState) as MsState reads it: ready.
            return "{\"code\":\"00000\",\"msg\":\"\"}".toByteArray(Charsets.UTF_8)
        }
        if (commandId != 0x05) return null
        taskUuid = (data as MsConfigParam).config.uuid
        val state = MsActionState().apply {
            taskUuid = this@Ms.taskUuid
            code = "00000"
        }
        return GsonHolder.instance.gson.toJson(state).toByteArray(Charsets.UTF_8)
    }
}
