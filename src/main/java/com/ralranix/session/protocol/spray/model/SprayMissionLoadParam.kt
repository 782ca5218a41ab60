/*
 * Builds a fixed 152-byte spray mission load request with a type, a 16-byte mission GUID and a
 * file name. Padding keeps each short-sized field on a 4-byte boundary.
 */
package com.ralranix.session.protocol.spray.model

import app.net.codec.ByteStream
import com.ralranix.session.core.BufferSerializable

/**
 * \~chinese
 * 载入作业任务
 */
class SprayMissionLoadParam : BufferSerializable {

    /**
     * \~chinese
     * 任务文件类型
     */
    var type: Int = 0

    /**
     * \~chinese
     * 任务文件或者已存在作业GUID
     */
    var missionId: ByteArray = ByteArray(16)

    /**
     * \~chinese
     * 文件名
     */
    var fileName: String = ""

    override fun getBuffer(): ByteArray {
        val fileNameBuffer = fileName.toByteArray(Charsets.US_ASCII)
        // 2 type + 2 pad + 16 GUID + 2 length + 2 pad + 128 name = 152, so the size never depends
        // on fileName.
        ByteStream(152).run {
            writeUnsignedShort(type)
            writeSkip(2)//类型补齐到4字节对齐
            writeBytesFixed(missionId, 16)
            writeUnsignedShort(fileNameBuffer.size)
            writeSkip(2)//大小补齐到4字节对齐
            writeBytesFixed(fileNameBuffer, 128)
            return getBytes()
        }
    }

    /**
     * Values for type. For example, MISSION_TYPE_FIELD writes 1 into the first unsigned short.
     */
    companion object{
        /** 航线任务文件 */
        const val MISSION_TYPE_ACTION = 0
        /** 地图任务文件 */
        const val MISSION_TYPE_FIELD = 1
        /** 任务文件 */
        const val MISSION_TYPE_FILE = 2
        /** 预留给地图引导式作业的任务类型*/
        const val MISSION_TYPE_MAP_BASED = 3
    }
}
