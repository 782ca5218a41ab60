/*
 * Parses one page of module records from a byte buffer. Two header bytes give the page index and
 * page count, then 24-byte records follow, each holding type, index, port, status, hardware and
 * firmware versions and a 12-byte id. setBuffer refills modules on each call with a buffer of at
 * least 2 bytes. The result's toString reports only the page fields. Each ModuleInfo prints all of
 * its own instance fields through the companion's reflective getMemberString.
 */
package com.ralranix.session.protocol.f8.model

import com.ralranix.session.core.BufferDeserializable

import app.net.codec.ByteStream
import app.net.codec.HexUtil
import java.lang.reflect.Modifier

class F8ModuleInfo : BufferDeserializable {
    var pageIndex = 0
    var pageCount = 0
    var modules = mutableListOf<ModuleInfo>()

    override fun setBuffer(buffer: ByteArray) {
        // A buffer shorter than the header returns before modules is cleared, so the previous
        // page's data stays.
        if (buffer.size < 2) {
            return
        }
        modules.clear()
        val stream = ByteStream(buffer)
        pageIndex = stream.readUnsignedByte().toInt()
        pageCount = stream.readUnsignedByte().toInt()
        // Rounds down: 50 bytes give 2 records, and 49 bytes give 1 record with 23 bytes ignored.
        val moduleCount = (buffer.size - 2) / 24
        if (moduleCount > 0) {
            var i = 0
            do {
                i++
                val m = ModuleInfo()
                // Each record is 1+1+1+1+4+4+12 = 24 bytes. port is read signed, so it ranges from
                // -128 to 127.
                m.type = stream.readUnsignedByte().toInt()
                m.index = stream.readUnsignedByte().toInt()
                m.port = stream.readByte().toInt()
                m.status = stream.readUnsignedByte().toInt()
                m.hardwareVersion = stream.readUnsignedInt()
                m.firmwareVersion = stream.readUnsignedInt()
                m.id = stream.getBytes(12)
                modules.add(m)
            } while (i < moduleCount)
        }
    }

    override fun toString(): String {
        // The modules list is left out of this text.
        return "ModulesResult{pageIndex=$pageIndex, pageCount=$pageCount}"
    }

    class ModuleInfo {
        var type = 0
        var index = 0
        var port = 0
        var status = 0
        var hardwareVersion: Long = 0
        var firmwareVersion: Long = 0
        var id = ByteArray(16)

        override fun toString(): String {
            return getMemberString(this)
        }

        companion object{
            fun getVersionString(version: Long): String {
                // Example: 0x0A000102 gives "10.0.258", because the last part is the whole low 16
                // bits.
                return "${(version shr 24) and 0xff}.${(version shr 16) and 0xff}.${version and 0xffff}"
            }
        }
    }

    companion object {
        fun getMemberString(any: Any): String {
            val sb = StringBuilder()
            // declaredFields covers only this class's own fields, private ones included. Static
            // fields, such as the companion reference, are filtered out.
            val fields = any.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
            var i = 0
            val length = fields.size
            while (i < length) {
                val f = fields[i]
                try {
                    // Making each field accessible lets the private backing fields of Kotlin
                    // properties be read.
                    f.isAccessible = true
                    if (f.genericType == ByteArray::class.java) {
                        sb.append(f.name).append("=").append(HexUtil.bytesToHex(f.get(any) as ByteArray))
                    } else {
                        sb.append(f.name).append("=").append(f.get(any))
                    }
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                // Adds ", " between entries but not after the last one.
                if (i < fields.size - 1) {
                    sb.append(", ")
                }
                i++
            }
            return sb.toString()
        }
    }
}
