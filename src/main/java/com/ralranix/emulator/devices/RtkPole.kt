package com.ralranix.emulator.devices

import app.net.codec.ByteStream
import app.protocol.gateway.GatewayStatus
import com.ralranix.emulator.base.BaseDevice
import com.ralranix.session.protocol.xrtk.model.XRTKConfig
import protocol.rc.RcFrame

/**
 * The emulated RTK pole (ACS2): answers the XRTK frames (0x5B) the app sends on XRTKCMD. It keeps
 * its positioning config, which command 0x04 reads (empty payload) or writes (the config's bytes),
 * and reports a fixed RTK solution at its position with command 0x02 (device status). On RC
 * frames (RcApi) it answers the status and gateway polls, its MAC query and the UAV pairing.
 */
class RtkPole(deviceId: String) : BaseDevice(deviceId) {
    val config = XRTKConfig()
    var latitude = 30.6
    var longitude = 114.4
    var batteryPower = 100
    var mac = byteArrayOf(2, 0, 0, 10, 0, 2)
    val gateway = GatewayStatus()

    /** The reply frame to a request frame, or null for a command the pole does not answer. */
    fun answer(request: ByteArray): ByteArray? {
        // Request layout: 0x5B, checksum, length, version, status (the request id), cmd, payload.
        val bc = ByteStream(request)
        bc.skip(2)
        val length = bc.readUnsignedShort()
        val version = bc.readUnsignedInt()
        val id = bc.readUnsignedByte().toInt()
        val cmd = bc.readUnsignedByte().toInt()
        val payload = bc.readBytes(length)
        val reply = when (cmd) {
            0x04 -> if (payload.isEmpty()) config.buffer else byteArrayOf(1).also { config.setBuffer(payload) }
            0x02 -> deviceStatus()
            else -> return null
        }
        // Replies carry 12 more header bytes between status and cmd.
        val out = ByteStream(22 + reply.size)
        out.writeUnsignedByte(0x5B)
        out.writeUnsignedByte((cmd + reply.sumOf { it.toInt() and 0xFF }) and 0xFF)
        out.writeShort(reply.size)
        out.writeUnsignedInt(version)
        out.writeUnsignedByte(id)
        out.writeSkip(12)
        out.writeUnsignedByte(cmd)
        out.writeBytes(reply)
        return out.data
    }

    /**
     * The reply to an RC request frame (RcApi), or null for a command the pole does not answer: the
     * same sequence, type and payload head (command, process, version), then the reply's data. The
     * status poll (0x06) gets RCStatusData's 6 bytes, the gateway poll (0x21) its 4G status as the
     * UAV's link module reports it, the MAC query (0x24) RcMacResult's 6; the pairing's device info
     * (0x03) and mesh pair (0x02) are taken with an empty reply.
     */
    fun answerRc(request: ByteArray): ByteArray? {
        val frame = RcFrame().apply { setBuffer(request) }
        if (frame.payload.size < 3) return null
        val data = when (frame.payload[0].toInt()) {
            // Volume, joystick mode, battery power, battery status, remaining charging time.
            0x06 -> ByteStream(6).writeUnsignedByte(0).writeUnsignedByte(0).writeUnsignedByte(batteryPower).data
            0x21 -> gateway.buffer
            0x24 -> mac
            0x02, 0x03 -> ByteArray(0)
            else -> return null
        }
        frame.payload = frame.payload.copyOf(3) + data
        return frame.buffer
    }

    /** XRTKDeviceStatus's 95-byte layout: fix mode 3 (RTK fixed), 20 satellites, cm accuracy, the station in use. */
    private fun deviceStatus(): ByteArray {
        val bc = ByteStream(95)
        bc.writeSkip(36)
        bc.writeUnsignedByte(3)
        bc.writeUnsignedByte(20)
        bc.writeDouble(longitude)
        bc.writeDouble(latitude)
        bc.writeDouble(0.0)
        bc.writeUnsignedInt(java.lang.Float.floatToIntBits(0.02f).toLong())
        bc.writeUnsignedInt(java.lang.Float.floatToIntBits(0.03f).toLong())
        bc.writeSkip(12)
        bc.writeShort(config.remoteStationId)
        return bc.data
    }
}
