/*
 * Decodes a reply whose result sits in the second byte. reserved is exposed only through the
 * accessors and toString and is not filled by setBuffer.
 */
package com.ralranix.session.protocol.dls.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class PrioritySimResult implements BufferDeserializable {
    private int result;
    private byte[] reserved = new byte[3];

    public final byte[] getReserved() {
        return this.reserved;
    }

    public final int getResult() {
        return this.result;
    }

    @Override public void setBuffer(byte[] buffer) {
        ByteStream bc = new ByteStream(buffer);
        // Byte 0 is passed over, so a buffer {0x00, 0x05} yields result 5.
        bc.skip(1);
        this.result = bc.readUnsignedByte();
    }

    public final void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    @Override public String toString() {
        return "PrioritySimResult(result=" + this.result + ", reserved=" + Arrays.toString(this.reserved) + ")";
    }
}
