/*
 * Decodes a pairing reply whose first byte, read as unsigned, becomes result. reserved is kept
 * only for the accessors and toString, and setBuffer leaves it untouched.
 */
package com.ralranix.session.protocol.dls.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class ParingResult implements BufferDeserializable {
    private int result;
    private byte[] reserved = new byte[3];

    public final byte[] getReserved() {
        return this.reserved;
    }

    public final int getResult() {
        return this.result;
    }

    @Override public void setBuffer(byte[] buffer) {
        // Only offset 0 is read, so result ranges from 0 to 255 and any later bytes are ignored.
        this.result = new ByteStream(buffer).readUnsignedByte();
    }

    public final void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    @Override public String toString() {
        return "ParingResult(result=" + this.result + ", reserved=" + Arrays.toString(this.reserved) + ")";
    }
}
