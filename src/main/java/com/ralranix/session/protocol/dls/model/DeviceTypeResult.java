/*
 * Decodes a one-byte result from a reply buffer. Only the first byte is read, and the reserved
 * array is never filled, so it stays as three zero bytes unless setReserved replaces it.
 */
package com.ralranix.session.protocol.dls.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class DeviceTypeResult implements BufferDeserializable {
    private byte[] reserved = new byte[3];
    private int result;

    public final byte[] getReserved() {
        return this.reserved;
    }

    public final int getResult() {
        return this.result;
    }

    public void setBuffer(byte[] buffer) {
        final ByteStream bc = new ByteStream(buffer);
        // Bytes after the first are ignored, so a longer reply parses to the same result.
        this.result = bc.readUnsignedByte();
    }

    public final void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public String toString() {
        int result = this.result;
        String reserved = Arrays.toString(this.reserved);
        return "ParingResult(result=" + result + ", reserved=" + reserved + ')';
    }
}
