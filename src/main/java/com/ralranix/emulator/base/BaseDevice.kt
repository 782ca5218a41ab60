/*
 * Base for emulated devices: it routes incoming frames to registered handlers, wraps their
 * replies, and pushes messages to the server. Controllers from registerApps are keyed by channel
 * in `apps` and answer XAP frames. Commanders from registerFrameApps are keyed in `frameApps` and
 * answer F8 frames. Both kinds are also registered with timerManager. stopAll stops the timer, the
 * runners and `apps`. sendToServer wraps bytes as an XAP command, Base64-encodes them into JSON,
 * and writes it to `sender` when one is set.
 */
package com.ralranix.emulator.base

import app.crypto.CryptoUtils
import app.net.server.session.Session
import f.n.d.protocol.AirplaneCommander
import f.n.d.protocol.AirplaneController
import f.n.d.protocol.FrameDispatcher
import com.ralranix.emulator.devices.apps.Tps
import app.protocol.message.CommandBase
import app.protocol.message.F8Frame
import com.ralranix.emulator.model.iot.IotDevice
import com.ralranix.emulator.model.iot.IotFrameMessageReceive
import app.xap.XapCommand
import app.xap.XapFrame
import app.callback.CallbackDispatcher
import app.util.codec.GsonProvider

abstract class BaseDevice(val deviceId: String) {
    /**
     * While this is null, sendToServer builds the message but writes it nowhere.
     */
    var sender: Session? = null
    /**
     * Lazy, so it is created on the first register or stopAll call.
     */
    val timerManager by lazy { CallbackDispatcher() }
    var runners: MutableList<FrameDispatcher> = ArrayList()
    var apps: MutableMap<Int, AirplaneController> = LinkedHashMap()

    fun dispatchF8Frame(
        channelId: Int,
        commandId: Int,
        f8Frame: F8Frame,
        payload: ByteArray?
    ): ByteArray? {
        // The commander is found by the frame's toType, not by channelId. A missing commander or a
        // null response yields no reply.
        val runner = frameApps[f8Frame.toType] ?: return null
        val response = runner.dispatchF8(channelId, commandId, f8Frame, payload) ?: return null
        val commandBase = CommandBase<Any>()
        commandBase.setPayloadType(channelId)
        // The reply carries the request's id, which the app matches it by.
        commandBase.setRequestId(f8Frame.requestId)
        // The frame's to and from fields fill the sequence, command id, flag and length slots as
        // shown.
        commandBase.setSequence(f8Frame.toIndex)
        commandBase.setCommandId(f8Frame.toType)
        commandBase.setFlag(f8Frame.fromIndex)
        commandBase.setLength(f8Frame.fromType)
        commandBase.setPayload(response)
        return commandBase.buildPacket()
    }

    fun dispatchXapFrame(
        channelId: Int,
        commandId: Int,
        xapFrame: XapFrame,
        payload: ByteArray?
    ): ByteArray? {
        // This lookup uses commandId, so it must equal the channel a controller was registered
        // under.
        val runner = apps[commandId] ?: return null
        val isTps = runner is Tps
        val response = runner.dispatchXap(channelId, commandId, xapFrame, payload)
        val xapCommand = XapCommand<Any>()
        xapCommand.command = channelId
        xapCommand.head = commandId
        xapCommand.sequence = xapFrame.sequence
        // Replies and pushes from sendToServer both use type 2.
        xapCommand.type = 2
        // Unlike the F8 path, a null response still sends a reply, with empty content.
        xapCommand.content = response ?: ByteArray(0)
        "mydebugSendBack XAPCommand:$xapCommand"
        return xapCommand.toBytes()
    }

    fun stopAll() {
        timerManager.stop()
        for (runner in runners) {
            runner.stop()
        }
        // `apps` is a LinkedHashMap, so controllers stop in registration order.
        for ((_, value) in apps) value.stop()
    }

    var frameApps: MutableMap<Int, AirplaneCommander> = LinkedHashMap()
    fun registerApps(vararg list: AirplaneController) {
        for (airPlane in list) {
            // A second controller on the same channel replaces the first in the map, but both stay
            // registered with timerManager.
            apps[airPlane.channel] = airPlane
            timerManager.register(airPlane)
        }
    }

    fun registerFrameApps(vararg list: AirplaneCommander) {
        for (airPlane in list) {
            frameApps[airPlane.channel] = airPlane
            timerManager.register(airPlane)
        }
    }

    /**
     * Null data sends nothing. Otherwise the XAP bytes become a Base64 body in JSON, which the
     * server seals with each connection's key.
     */
    fun sendToServer(payload: Int, sid: Int, data: ByteArray?) {
        if (data == null) return
        val xapCommand = XapCommand<Any>()
        xapCommand.command = payload
        xapCommand.head = sid
        xapCommand.type = 2
        xapCommand.content = data
        xapCommand.command = payload
        val iotFrameMessageReceive = IotFrameMessageReceive()
        iotFrameMessageReceive.setFrom(IotDevice(deviceId))
        iotFrameMessageReceive.setBody(CryptoUtils.INSTANCE.encodeBase64(xapCommand.toBytes()))
        val gson = GsonProvider.INSTANCE.createGson()
        val json = gson.toJson(iotFrameMessageReceive)
        sender?.write(json)
    }
}
