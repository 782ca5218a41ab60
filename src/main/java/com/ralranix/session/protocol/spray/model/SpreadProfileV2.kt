/*
 * Encodes a spread profile as four unsigned 32-bit fields (index, channel, dosage, name length)
 * followed by the raw name bytes.
 */
package com.ralranix.session.protocol.spray.model

import app.net.codec.ByteStream
import com.ralranix.session.core.BufferSerializable

class SpreadProfileV2 : BufferSerializable {

    var index : Long = 0
    var channel: Long = 0
    var dosage: Long = 0
    var name: String = ""

    override fun getBuffer(): ByteArray {
        // Uses the default UTF-8 encoding, so non-ASCII characters count as several bytes in the
        // length field.
        val nameBuffer = name.toByteArray()
        // 16 header bytes plus the name, so "AB" gives an 18-byte buffer.
        ByteStream(nameBuffer.size + 16).run {
            writeUnsignedInt(index)
            writeUnsignedInt(channel)
            writeUnsignedInt(dosage)
            writeUnsignedInt(nameBuffer.size.toLong())
            writeBytes(nameBuffer)
            return getBytes()
        }
    }

    override fun toString(): String {
        return "SpreadProfileV2(index=$index, channel=$channel, dosage=$dosage, name='$name')"
    }

    /**
     * Values for channel.
     */
    companion object {
        const val CHANNEL_LEFT = 0
        const val CHANNEL_RIGHT = 1
    }
}
