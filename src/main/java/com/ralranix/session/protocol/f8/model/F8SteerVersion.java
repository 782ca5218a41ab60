/*
 * Decodes a steering version reply into a three-byte id and two version numbers held as long.
 * setBuffer reads the stream strictly in order: the id, four skipped bytes, the hardware version,
 * then the software version. The getters and setters only return or store single fields.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class F8SteerVersion implements BufferDeserializable {
    /**
     * Starts as three zero bytes until setBuffer or setId replaces the array; getId returns this
     * same array, not a copy.
     */
    private byte[] id = new byte[3];
    private long hardwareVersion;
    private long softWareVersion;

    public F8SteerVersion() {
    }

    public final long getHardwareVersion() {
        return this.hardwareVersion;
    }

    public final byte[] getId() {
        return this.id;
    }

    public final long getSoftWareVersion() {
        return this.softWareVersion;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream bc = new ByteStream(buffer);
        byte[] idBytes = bc.readBytes(3);
        Intrinsics.checkNotNullExpressionValue(idBytes, "bufferConverter.getBytes(3)");
        // The field is replaced by the array ByteStream returned, so an array obtained earlier
        // from getId keeps its old bytes.
        this.id = idBytes;
        // Bytes 3 to 6 are skipped, so the hardware version starts at offset 7.
        bc.skip(4);
        this.hardwareVersion = bc.readUnsignedInt();
        this.softWareVersion = bc.readUnsignedInt();
    }

    public final void setHardwareVersion(long hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public final void setId(byte[] id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setSoftWareVersion(long softWareVersion) {
        this.softWareVersion = softWareVersion;
    }

    @Override
    public String toString() {
        String idText = Arrays.toString(this.id);
        Intrinsics.checkNotNullExpressionValue(idText, "java.util.Arrays.toString(this)");
        return "SteerVersion(id=" + idText + ", hardwareVersion=" + this.hardwareVersion + ", softWareVersion=" + this.softWareVersion + ")";
    }
}
