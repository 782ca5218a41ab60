/*
 * Decodes a flight-controller info block of exactly 28 bytes: a 12-byte id, then four unsigned
 * 32-bit values for type, hwVersion, fwVersion and flightTime. toString shows id in hex and
 * formats both version values through getVersionString.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;
import app.net.codec.HexUtil;

public final class F8FCInfo implements BufferDeserializable {
    private long hwVersion;
    private long fwVersion;
    private long type;
    private long flightTime;
    private byte[] id = new byte[12];

    // major.minor.build packed into one 32-bit value
    private final String getVersionString(long version) {
        // Example: 0x01020003 (16908291) gives "1.2.3": bits 24-31 give 1, bits 16-23 give 2, and
        // the low 16 bits give 3.
        return ((version >> 24) & 255) + "." + ((version >> 16) & 255) + "." + (65535 & version);
    }

    public final long getFlightTime() {
        return this.flightTime;
    }

    public final long getFwVersion() {
        return this.fwVersion;
    }

    public final long getHwVersion() {
        return this.hwVersion;
    }

    public final byte[] getId() {
        return this.id;
    }

    public final long getType() {
        return this.type;
    }

    @Override public void setBuffer(byte[] buffer) {
        // Any length other than 28 (12 + 4 × 4) is ignored, and the previous field values stay.
        if (buffer.length != 28) {
            return;
        }
        ByteStream bc = new ByteStream(buffer);
        // id is replaced by the array that readBytes returns, not filled in place.
        byte[] bytes = bc.readBytes(12);
        this.id = bytes;
        this.type = bc.readUnsignedInt();
        this.hwVersion = bc.readUnsignedInt();
        this.fwVersion = bc.readUnsignedInt();
        this.flightTime = bc.readUnsignedInt();
    }

    public final void setFlightTime(long flightTime) {
        this.flightTime = flightTime;
    }

    public final void setFwVersion(long fwVersion) {
        this.fwVersion = fwVersion;
    }

    public final void setHwVersion(long hwVersion) {
        this.hwVersion = hwVersion;
    }

    public final void setId(byte[] id) {
        this.id = id;
    }

    public final void setType(long type) {
        this.type = type;
    }

    @Override public String toString() {
        return "ID=" + HexUtil.bytesToHex(this.id) + ", 类型=" + this.type + ", 硬件版本=" + getVersionString(this.hwVersion) + ", 固件版本=" + getVersionString(this.fwVersion) + ", 飞行时间=" + this.flightTime;
    }
}
