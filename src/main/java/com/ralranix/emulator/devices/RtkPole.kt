package com.ralranix.emulator.devices

import app.net.codec.ByteStream
import com.ralranix.emulator.base.BaseDevice
import com.ralranix.session.protocol.xrtk.model.XRTKConfig

/**
 * The emulated RTK pole (ACS2): answers the XRTK frames (0x5B) the app sends on XRTKCMD. It keeps
 * its positioning config, which command 0x04 reads (empty payload) or writes (the config's bytes).
 */
class RtkPole(deviceId: String) : BaseDevice(deviceId) {
    val config = XRTKConfig()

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
}
