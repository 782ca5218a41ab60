/*
 * Decodes an identity record: a 12-byte id, then hardware and software version numbers read as
 * unsigned ints, then a 12-byte sn. The byte arrays are kept raw, and toString prints them as
 * lists of signed byte values, not as text.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class SpraySystemInfo implements BufferDeserializable {
    private long hardwareVersion;
    /**
     * Both arrays hold 12 zero bytes until setBuffer replaces them with the arrays returned by
     * getBytes(12).
     */
    private byte[] id = new byte[12];
    private byte[] sn = new byte[12];
    private long softwareVersion;

    public SpraySystemInfo() {
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        byte[] idBytes = byteStream.getBytes(12);
        this.id = idBytes;
        this.hardwareVersion = byteStream.getUnsignedInt();
        this.softwareVersion = byteStream.getUnsignedInt();
        byte[] snBytes = byteStream.getBytes(12);
        this.sn = snBytes;
    }

    public final long getHardwareVersion() {
        return this.hardwareVersion;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in this object.
     */
    public final byte[] getId() {
        return this.id;
    }

    public final byte[] getSn() {
        return this.sn;
    }

    public final long getSoftwareVersion() {
        return this.softwareVersion;
    }

    public final void setHardwareVersion(long hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public final void setId(byte[] id) {
        this.id = id;
    }

    public final void setSn(byte[] sn) {
        this.sn = sn;
    }

    public final void setSoftwareVersion(long softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    @Override
    public String toString() {
        // Arrays.toString on bytes prints signed numbers, so a byte 0xC8 appears as -56.
        String idText = Arrays.toString(this.id);
        long hardwareVersion = this.hardwareVersion;
        long softwareVersion = this.softwareVersion;
        String snText = Arrays.toString(this.sn);
        return "SpraySystemInfo(id=" + idText + ", hardwareVersion=" + hardwareVersion + ", softwareVersion=" + softwareVersion + ", sn=" + snText + ")";
    }
}
