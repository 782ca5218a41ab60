/*
 * Packs a file name, a 16-byte hash and a URI into a binary upload record: a fixed 152-byte
 * header, then the URI bytes.
 */
package com.ralranix.session.protocol.spray.model

import app.net.codec.ByteStream
import com.ralranix.session.core.BufferSerializable

/**
 * \~chinese
 * 航线下载参数
 */
class SprayMissionUploadParam : BufferSerializable {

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
        val fileNameBuffer = fileName.toByteArray(Charsets.US_ASCII)
        val uriBuffer = uri.toByteArray(Charsets.US_ASCII)
        // Header is 2+2+128+16+2+2 = 152 bytes. An empty URI gives exactly 152 bytes, and "abc"
        // gives 155.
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
