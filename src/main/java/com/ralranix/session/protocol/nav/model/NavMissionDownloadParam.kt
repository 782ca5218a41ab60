/*
 * Packs a file name, a 16-byte hash and a URI into a binary download record. The record has a
 * fixed 152-byte header followed by the variable-length URI.
 */
package com.ralranix.session.protocol.nav.model

import app.net.codec.ByteStream
import com.ralranix.session.core.BufferSerializable

/**
 * \~chinese
 * 航点下载参数
 */
class NavMissionDownloadParam : BufferSerializable {

    /**
     * \~chinese
     * 文件名
     */
    var fileName: String = ""


    /**
     * \~chinese
     * 文件数据哈希值
     */
    var fileHash: ByteArray = ByteArray(16)

    /**
     * \~chinese
     * 文件下载URI
     */
    var uri: String = ""

    override fun getBuffer(): ByteArray {
        // US_ASCII gives one byte per character, so the written lengths are byte counts;
        // characters outside ASCII become replacement bytes.
        val fileNameBuffer = fileName.toByteArray(Charsets.US_ASCII)
        val uriBuffer = uri.toByteArray(Charsets.US_ASCII)
        // 2+2+128+16+2+2 = 152 header bytes, plus the URI, so a 20-character URI yields a 172-byte
        // buffer.
        ByteStream(152 + uriBuffer.size).run {
            writeUnsignedShort(fileNameBuffer.size)
            writeSkip(2)//文件名大小补齐4字节对齐
            writeBytesFixed(fileNameBuffer, 128)
            writeBytesFixed(fileHash, 16)
            writeUnsignedShort(uriBuffer.size)
            writeSkip(2)//URI大小补齐4字节对齐
            writeBytes(uriBuffer)
            return getBytes()
        }
    }
}
