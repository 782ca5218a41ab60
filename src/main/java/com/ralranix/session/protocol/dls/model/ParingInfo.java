/*
 * Holds pairing data for a mesh link and converts it to and from a binary record. getBuffer
 * encodes meshId and meshIp as unsigned 32-bit values and meshChannel as one unsigned byte, and
 * setBuffer decodes those same three fields in the same order. The reserved array is reached only
 * through its accessors and toString, and neither codec method reads or writes it.
 */
package com.ralranix.session.protocol.dls.model;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;
import app.net.codec.ReversedIpAddress;

import java.util.Arrays;

public final class ParingInfo implements BufferDeserializable, BufferSerializable {
    private long meshId;
    private long meshIp;
    private int meshChannel;
    private byte[] reserved = new byte[15];


    @Override public byte[] getBuffer() {
        // Capacity 24 = 4 (meshId) + 4 (meshIp) + 1 (meshChannel) + 15 trailing bytes that skip
        // moves past.
        ByteStream bc = new ByteStream(24);
        bc.writeUnsignedInt(meshId);
        bc.writeUnsignedInt(meshIp);
        bc.writeUnsignedByte(meshChannel);
        bc.skip(15);
        return bc.getData();
    }

    public final int getMeshChannel() {
        return this.meshChannel;
    }

    public final long getMeshId() {
        return this.meshId;
    }

    public final long getMeshIp() {
        return this.meshIp;
    }

    public final byte[] getReserved() {
        return this.reserved;
    }

    @Override public void setBuffer(byte[] buffer) {
        ByteStream bc = new ByteStream(buffer);
        // Reads must follow the same order as the writes in getBuffer. The trailing 15 bytes are
        // never consumed.
        this.meshId = bc.readUnsignedInt();
        this.meshIp = bc.readUnsignedInt();
        this.meshChannel = bc.readUnsignedByte();
    }

    public final void setMeshChannel(int meshChannel) {
        this.meshChannel = meshChannel;
    }

    public final void setMeshId(long meshId) {
        this.meshId = meshId;
    }

    public final void setMeshIp(long meshIp) {
        this.meshIp = meshIp;
    }

    public final void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    @Override public String toString() {
        // meshIp is printed through ReversedIpAddress rather than as the raw long.
        return "ParingInfo(meshId=" + this.meshId + ", meshIp=" + new ReversedIpAddress(this.meshIp) + ", meshChannel=" + this.meshChannel + ", reserved=" + Arrays.toString(this.reserved) + ")";
    }
}
