package com.ralranix.emulator.devices.apps

import app.airplane.AirPlane
import app.airplane.state.AirPlaneState
import app.net.codec.ByteStream
import app.protocol.BufferParsable
import app.xap.XapFrame
import f.n.d.protocol.AirplaneController

/**
 * The UAV's FPV camera (FpvApi, head 0x2004): the device info (0x06) as FpvDevInfo reads it, four
 * 64-byte blocks (the version NUL-padded, the rest empty) then seven u32 of which the bit rate and
 * status 0 (online) are filled; the bit rate setting (0x07) answers FpvStatus 0 (set) and is what the next device info reports.
 */
class Fpv(airPlane: AirPlane, airPlaneState: AirPlaneState) : AirplaneController(airPlane, airPlaneState) {
    override fun getChannel(): Int = 0x2004

    /** The bit rate getFpvStatus writes: one u32. */
    class BitRateParam : BufferParsable {
        var bitRate = 0L

        override fun setBuffer(buffer: ByteArray) {
            bitRate = ByteStream(buffer).readUnsignedInt()
        }
    }

    /** The FPV firmware version the device info reports. */
    private val version = "V1.0.0".toByteArray()

    /** The app's standard quality (SD) until it sets another. */
    @Volatile private var bitRate = 1000000L

    init {
        registerCommand(0x06, emptyPayloadType())
        registerCommand(0x07, BitRateParam::class.java)
    }

    override fun handleXap(commandId: Int, channelId: Int, xapFrame: XapFrame, data: Any?): ByteArray? {
        if (commandId == 0x07) {
            bitRate = (data as BitRateParam).bitRate
            return byteArrayOf(0)
        }
        if (commandId != 0x06) return null
        return ByteStream(4 * 64 + 7 * 4).writeBytesFixed(version, 64).skip(3 * 64 + 5 * 4).writeUnsignedInt(bitRate).writeUnsignedInt(0).data
    }
}
