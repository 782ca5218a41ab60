/*
 * Emulates a byte-frame service. Each client gets its own Connection session. Each incoming frame
 * is decoded for the device bound under the frame's device id. That device's reply goes back on
 * the same connection as a Gson-serialised IoT message with a Base64 body, sealed per connection.
 * Pushes written through the server's own writer fan out to every open connection instead. Frames
 * only get answers once addDevice has bound their id; frames for unknown ids are dropped with
 * nothing written.
 */
package com.ralranix.emulator.server.bytes

import app.protocol.message.F8Frame
import app.xap.XapFrame
import app.util.codec.GsonProvider
import f.n.d.protocol.MessageRouter
import app.crypto.CryptoUtils
import app.net.buffer.PacketBuffer
import app.net.server.ServerBuilder
import app.net.server.session.MessageWriter
import app.net.server.session.Session
import app.net.server.session.SessionFactory
import app.link.handler.ClientConnection
import app.link.handler.SocketServer
import com.ralranix.emulator.base.BaseDevice
import com.ralranix.emulator.devices.RtkPole
import com.ralranix.emulator.model.iot.IotDevice
import com.ralranix.emulator.model.iot.IotEndPoint
import com.ralranix.emulator.model.iot.IotFrameMessageReceive
import com.ralranix.network.network.server.tcp.NettyTcpServer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Acts both as the router whose writer broadcasts pushes and as the factory the built servers call
 * for each new client session.
 */
class ServiceServer(val port: Int) : MessageRouter(), SessionFactory {

    /**
     * Bound devices keyed by device id in insertion order; the answer methods look devices up here
     * and stop walks it.
     */
    private val devices = linkedMapOf<String, BaseDevice>()

    /**
     * Built only on first access; both this and socketServer get the same port and this server as
     * session factory.
     */
    val tcpServer: NettyTcpServer by lazy {
        val builder = ServerBuilder()
        builder.setPort(port)
        builder.setFactory(this)
        builder.createNettyServer()
    }

    val socketServer: SocketServer by lazy {
        val builder = ServerBuilder()
        builder.setPort(port)
        builder.setFactory(this)
        builder.createSocketServer()
    }

    /** The open connections; a device's push (its JSON) goes to each, sealed with that connection's key. */
    private val connections = CopyOnWriteArrayList<Connection>()

    init {
        // Broadcast writer: CopyOnWriteArrayList lets a closed connection be removed while forEach
        // walks its snapshot, so the push still reaches the other open ones.
        writer = MessageWriter { json ->
            connections.forEach { if (it.isOpen()) it.write(it.seal(json as String).toByteArray()) else connections.remove(it) }
        }
    }

    /** One connection's session: it answers each frame on its own connection. */
    inner class Connection : MessageRouter() {
        /**
         * False when the writer is not a ClientConnection or has no socket, so such a connection
         * is dropped from the broadcast list at the next push.
         */
        fun isOpen() = (writer as? ClientConnection)?.socket?.isClosed == false

        /**
         * Each frame kind goes to its answer method with this connection as target, so a reply
         * reaches only the client that sent the frame; Xap frames go to answerRc and magic frames
         * to answerXap.
         */
        override fun handleF8Frame(data: ByteArray, endPoint: IotEndPoint, time: Long) = answerF8(this, data, endPoint)
        override fun handleGFrame(data: ByteArray, endPoint: IotEndPoint, time: Long) = answerG(this, data, endPoint)
        override fun handleXapFrame(data: ByteArray, endPoint: IotEndPoint, time: Long) = answerRc(this, data, endPoint)
        override fun handleMagicFrame(data: ByteArray, subject: String, endPoint: IotEndPoint, time: Long) =
            answerXap(this, data, subject, endPoint)
    }

    override fun createSession(): Session {
        // The session stays listed for broadcasts until a push finds it closed.
        return Connection().also { connections.add(it) }
    }

    private fun answerF8(to: MessageRouter, data: ByteArray, endPoint: IotEndPoint) {
        if (!devices.containsKey(endPoint.deviceId)) {
            return
        }
        val f8Frame = F8Frame()
        f8Frame.setBuffer(data)
        val packetBuffer = PacketBuffer(f8Frame.payload)
        // Payload layout: 1-byte command, 2-byte mno, 2-byte reserved, then the rest; an 8-byte
        // payload leaves 3 bytes of rest, while 5 bytes or fewer pass null.
        val commandName = packetBuffer.readUnsignedByte().toInt()
        val mno = packetBuffer.readUnsignedShort()
        val reserved = packetBuffer.readUnsignedShort()
        val rest = if (f8Frame.payload.size - 5 > 0) {
            packetBuffer.readBytes(f8Frame.payload.size - 5)
        } else {
            null
        }
        val device = devices[endPoint.deviceId]
        // A null device reply ends handling with nothing written.
        val frameBack = device?.dispatchF8Frame(commandName, 0, f8Frame, rest) ?: return
        sendBack(to, endPoint, frameBack)
    }

    /** Wraps a reply frame from the device at endPoint in an IoT message and writes it, encrypted. */
    private fun sendBack(to: MessageRouter, endPoint: IotEndPoint, frameBack: ByteArray) {
        val iotFrameMessage = IotFrameMessageReceive()
        iotFrameMessage.from = IotDevice(endPoint.deviceId)
        iotFrameMessage.body = CryptoUtils.INSTANCE.encodeBase64(frameBack)
        val toSendBack = GsonProvider.INSTANCE.createGson().toJson(iotFrameMessage)
        to.write(to.seal(toSendBack).toByteArray())
    }

    private fun answerG(to: MessageRouter, data: ByteArray, endPoint: IotEndPoint) {
        // Only RtkPole devices answer; any other device type, an unknown id or a null answer sends
        // nothing.
        val pole = devices[endPoint.deviceId] as? RtkPole ?: return
        sendBack(to, endPoint, pole.answer(data) ?: return)
    }

    /** RC frames (0x5243): the pole answers the ACS2 status poll. */
    private fun answerRc(to: MessageRouter, data: ByteArray, endPoint: IotEndPoint) {
        val pole = devices[endPoint.deviceId] as? RtkPole ?: return
        sendBack(to, endPoint, pole.answerRc(data) ?: return)
    }

    private fun answerXap(to: MessageRouter, data: ByteArray, subject: String, endPoint: IotEndPoint) {
        if (!devices.containsKey(endPoint.deviceId)) {
            return
        }
        val magicFrame = XapFrame()
        magicFrame.setBuffer(data)
        val packetBuffer = PacketBuffer(magicFrame.content)
        // Content layout: 2-byte command, 2-byte mno, then the rest; content of 4 bytes or fewer
        // passes null. dispatchXapFrame takes mno before the command.
        val commandName = packetBuffer.readUnsignedShort()
        val mno = packetBuffer.readUnsignedShort()
        val rest = if (magicFrame.content.size - 4 > 0) {
            packetBuffer.readBytes(magicFrame.content.size - 4)
        } else {
            null
        }
        val device = devices[endPoint.deviceId]
        val frameBack = device?.dispatchXapFrame(mno, commandName, magicFrame, rest) ?: return
        val iotFrameMessage = IotFrameMessageReceive()
        iotFrameMessage.from = IotDevice(endPoint.deviceId)
        iotFrameMessage.body = CryptoUtils.INSTANCE.encodeBase64(frameBack)
        // Unlike sendBack, this reply echoes the frame's sequence as messageId and the incoming
        // subject.
        iotFrameMessage.messageId = magicFrame.sequence
        iotFrameMessage.subject = subject
        val toSendBack = GsonProvider.INSTANCE.createGson().toJson(iotFrameMessage)
        "mydebugSendBack:$toSendBack"
        to.write(to.seal(toSendBack).toByteArray())
    }

    fun stop() {
        socketServer.serverSocket?.close()
        // Closes the listening socket first, then stops each bound device in insertion order.
        devices.forEach { it.value.stopAll() }
    }

    /** A device bound again under the same id replaces the old one, which stops pushing. */
    fun addDevice(deviceId: String, device: BaseDevice) {
        // put returns the previous binding; re-adding the same instance leaves it running.
        devices.put(deviceId, device)?.takeIf { it !== device }?.stopAll()
    }

    fun hasDevice(deviceId: String) = devices.containsKey(deviceId)

    /** The emulated device bound under that id, e.g. to fit it out before a run. */
    fun device(deviceId: String) = devices[deviceId]

}
