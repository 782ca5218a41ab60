/*
 * Decodes the reply to a registration: an unsigned status short, a reserved short and a 16-byte
 * guid, 20 bytes read from the start of the buffer and stored as the stream returns them.
 */
package com.ralranix.session.protocol.xnet.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class XNetRegisterResult implements BufferDeserializable {
    private byte[] guid = new byte[16];
    private int reserved;
    private int status;

    public final byte[] getGuid() {
        return this.guid;
    }

    public final int getReserved() {
        return this.reserved;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream converter = new ByteStream(buffer);
        this.status = converter.readUnsignedShort();
        this.reserved = converter.readUnsignedShort();
        // The guid field is replaced by the array the stream returns rather than filled in place.
        byte[] bytes = converter.readBytes(16);
        this.guid = bytes;
    }

    public final void setGuid(byte[] guid) {
        this.guid = guid;
    }

    public final void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public final void setStatus(int value) {
        status = value;
    }

    @Override
    public String toString() {
        int status = this.status;
        int reserved = this.reserved;
        String guidText = Arrays.toString(this.guid);
        // Prints the guid as a decimal byte list through Arrays.toString rather than as hex.
        return "XNetNodeRegisterReply(status=" + status + ", reserved=" + reserved + ", guid=" + guidText + ')';
    }
}
