/*
 * Parses one page of module records from a byte buffer. Two header bytes give the page index and
 * page count, and fixed 33-byte records follow, each read in order into a ModuleInfo. Every
 * setBuffer call on a buffer of at least 2 bytes replaces the module list. ModuleInfo adds an
 * upgrade key and a dotted version string. The companion's getMemberString builds name=value text
 * from an object's public fields by reflection and prints byte arrays as hex.
 */
package com.ralranix.session.protocol.f8.model

import com.ralranix.session.core.BufferDeserializable

import app.net.codec.ByteStream
import app.net.codec.HexUtil

class F8FCModulesInfo : BufferDeserializable {
    var pageIndex = 0
    var pageCount = 0
    var modules = mutableListOf<ModuleInfo>()

    override fun setBuffer(buffer: ByteArray) {
        // A buffer shorter than the 2-byte header returns before modules is cleared, so the
        // previous page's data stays.
        if (buffer.size < 2) {
            return
        }
        this.modules.clear()
        val bb = ByteStream(buffer)
        pageIndex = bb.readUnsignedByte().toInt()
        pageCount = bb.readUnsignedByte().toInt()
        // The record count rounds down. A 68-byte buffer gives (68-2)/33 = 2 records, and up to 32
        // trailing bytes are ignored.
        val moduleCount = (buffer.size - 2) / 33
        // A do-while body always runs once, so this guard skips it when fewer than 33 bytes follow
        // the header.
        if (moduleCount > 0) {
            var i = 0
            do {
                i++
                val m = ModuleInfo()
                // Record layout (33 bytes): type 2, index 2, port 1 read signed, status 1,
                // hardware version 4, firmware version 4, id 12, protocol version 1, use_id 2,
                // then 4 skipped bytes.
                m.type = bb.readUnsignedShort()
                m.index = bb.readUnsignedShort()
                m.port = bb.readByte().toInt()
                m.status = bb.readUnsignedByte().toInt()
                m.hardwareVersion = bb.readUnsignedInt()
                m.firmwareVersion = bb.readUnsignedInt()
                m.id = bb.getBytes(12)
                m.protocolVersion = bb.readUnsignedByte().toInt()
                m.use_id = bb.readUnsignedShort()
                // Skipping these 4 bytes puts the stream at the start of the next record.
                bb.skip(4)
                modules.add(m)
            } while (i < moduleCount)
        }
    }

    override fun toString(): String {
        return "F8FCModulesInfo(pageIndex=$pageIndex, pageCount=$pageCount, modules=$modules)"
    }


    class ModuleInfo {
        var type = 0
        var index = 0
        var port = 0
        var status = 0
        var hardwareVersion: Long = 0
        var firmwareVersion: Long = 0
        var id = ByteArray(12)
        var protocolVersion = 0
        var use_id = 0

        /**
         * Example: type 3 with use_id 7 gives "fw_3_7".
         */
        val upgradeKey get() = "fw_" + type + "_" + use_id


        override fun toString(): String {
            return "ModuleInfo(type=$type, index=$index, port=$port, status=$status, hardwareVersion=$hardwareVersion, firmwareVersion=$firmwareVersion, id=${id.contentToString()}, protocolVersion=$protocolVersion, use_id=$use_id)"
        }

        companion object{
            /**
             * Takes bits 24-31, bits 16-23 and bits 0-15 of version. For example, 0x01020003 gives
             * "1.2.3".
             */
            fun getVersionString(version: Long): String {
                return "${(version shr 24) and 0xff}.${(version shr 16) and 0xff}.${version and 0xffff}"
            }
        }
    }


    companion object {
        /**
         * Reads only public fields, inherited ones included, and joins them as name=value with ",
         * " between entries. An IllegalAccessException is printed and can leave that entry as a
         * bare "name=".
         */
        fun getMemberString(obj: Any): String {
            val sb = StringBuilder()
            val fields = obj.javaClass.fields
            var i = 0
            val length = fields.size
            while (i < length) {
                var f = fields[i]
                try {
                    if (f.genericType == ByteArray::class.java) {
                        sb.append(f.name).append("=").append(HexUtil.bytesToHex(f.get(obj) as ByteArray))
                    } else {
                        sb.append(f.name).append("=").append(f.get(obj))
                    }
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                if (i < fields.size - 1) {
                    sb.append(", ")
                }
                i++
            }
            return sb.toString()
        }
    }
}
