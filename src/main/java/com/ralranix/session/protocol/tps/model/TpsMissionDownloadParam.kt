/*
 * Serializes a mission download request into one byte buffer: a big-endian name length plus two
 * skipped bytes, the ASCII name in a 128-byte field, the 16-byte hash, then a big-endian URI
 * length, two skipped bytes and the whole URI.
 */
package com.ralranix.session.protocol.tps.model

import app.net.codec.ByteStream
import com.ralranix.session.core.BufferSerializable

class TpsMissionDownloadParam : BufferSerializable {
    var fileName: String = ""
    var fileHash: ByteArray = ByteArray(16)
    var uri: String = ""

    override fun getBuffer(): ByteArray {
        val nameData = fileName.toByteArray(Charsets.US_ASCII)
        val uriData = uri.toByteArray(Charsets.US_ASCII)

        // 152 covers every fixed part (2+2 name header, 128 name, 16 hash, 2+2 URI header), so
        // only the URI changes the buffer size.
        val bs = ByteStream(uriData.size + 152)
        bs.writeShortBE(nameData.size)
        bs.skip(2)
        bs.writeBytesFixed(nameData, 128)
        bs.writeBytesFixed(fileHash, 16)
        bs.writeShortBE(uriData.size)
        bs.skip(2)
        bs.writeBytes(uriData)  // full uri content
        return bs.buffer()
    }
}
