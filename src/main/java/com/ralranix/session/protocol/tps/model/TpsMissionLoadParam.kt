/*
 * Packs mission load parameters into a 284-byte buffer: two big-endian shorts, a 16-byte mission
 * id, then the file name and field name, each as an unsigned-int length followed by a 128-byte
 * ASCII field.
 */
package com.ralranix.session.protocol.tps.model

import app.net.codec.ByteStream
import com.ralranix.session.core.BufferSerializable

class TpsMissionLoadParam : BufferSerializable {
    var missionSource: Int = 0
    var missionType: Int = 0
    var missionId: ByteArray = ByteArray(16)
    var fileName: String = ""
    var fieldName: String = ""

    override fun getBuffer(): ByteArray {
        val fileNameBytes = fileName.toByteArray(Charsets.US_ASCII)
        val fieldNameBytes = fieldName.toByteArray(Charsets.US_ASCII)
        // 142 + 142 = 2 type + 2 source + 16 id + 4 + 128 name + 4 + 128 field.
        val bs = ByteStream(142 + 142)
        // missionType is written before missionSource, the reverse of the order the fields are
        // declared in.
        bs.writeShortBE(missionType)
        bs.writeShortBE(missionSource)
        bs.writeBytesFixed(missionId, 16)
        bs.writeUnsignedInt(fileNameBytes.size.toLong())
        bs.writeBytesFixed(fileNameBytes, 128)
        bs.writeUnsignedInt(fieldNameBytes.size.toLong())
        bs.writeBytesFixed(fieldNameBytes, 128)
        return bs.buffer()
    }
}
