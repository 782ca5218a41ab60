/*
 * Parses a 28-byte identity reply into a 12-byte id and four unsigned 32-bit values: type,
 * hardware version, firmware version and flight time. toString renders the two versions as dotted
 * strings.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;
import app.net.codec.HexUtil;

public final class FCInfoResult implements BufferDeserializable {

    private byte[] id = new byte[12];
    private long type;
    private long hwVersion;
    private long fwVersion;
    private long flightTime;

    /**
     * Splits a packed version: bits 24 to 31 give the first part, bits 16 to 23 the second and the
     * low 16 bits the third. For example, 0x01020003 gives 1, 2 and 3, so "1.2.3".
     */
    private final String getVersionString(long version) {
        long mask = 255;
        long major = version >> 24 & mask;

        return major + "." + (version >> 16 & mask) + "." + (version & (long)65535);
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

    @Override
    public void setBuffer(byte[] buffer) {
        // Only a buffer of exactly 28 bytes (12 + 4 × 4) is parsed; any other length leaves every
        // field as it was.
        if (buffer.length != 28) {
            return;
        }

        ByteStream stream = new ByteStream(buffer);
        byte[] idBytes = stream.readBytes(12);

        this.id = idBytes;
        this.type = stream.readUnsignedInt();
        this.hwVersion = stream.readUnsignedInt();
        this.fwVersion = stream.readUnsignedInt();
        this.flightTime = stream.readUnsignedInt();
    }

    public final void setType(long type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The hex id comes first, then type and flight time as raw numbers, and the two versions
        // formatted through getVersionString.
        return "ID=" + HexUtil.bytesToHex(this.id) + ", 类型=" + this.type + ", 硬件版本=" + this.getVersionString(this.hwVersion) + ", 固件版本=" + this.getVersionString(this.fwVersion) + ", 飞行时间=" + this.flightTime;
    }
}
