/*
 * Builds a fixed 150-byte load request holding a load type, a reserved short, a 16-byte ID and an
 * ASCII file name in a 128-byte slot.
 */
package com.ralranix.session.protocol.nav.model

import app.net.codec.ByteStream
import com.ralranix.session.core.BufferSerializable

class NavMissionLoadParam : BufferSerializable {

    /**
     * \~chinese
     * 保留字段
     */
    var reserved: Int = 0

    /**
     * \~chinese
     * 加载类型
     */
    var type: Int = 0

    /**
     * \~chinese
     * 航点ID GUID
     */
    var id: ByteArray = ByteArray(16)

    /**
     * \~chinese
     * 文件名
     */
    var fileName: String = ""

    override fun getBuffer(): ByteArray {
        val fileNameBuffer = fileName.toByteArray(Charsets.US_ASCII)
        // 150 = 2+2+16+2+128. Note that type goes out before reserved, and no padding follows the
        // name length.
        ByteStream(150).run {
            writeUnsignedShort(type)
            writeUnsignedShort(reserved)
            writeBytesFixed(id, 16)
            writeUnsignedShort(fileNameBuffer.size)
            writeBytesFixed(fileNameBuffer, 128)
            return getBytes()
        }
    }
}
