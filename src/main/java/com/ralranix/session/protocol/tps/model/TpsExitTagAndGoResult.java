/*
 * Decodes a one-field reply whose status is an unsigned 32-bit value narrowed to int.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class TpsExitTagAndGoResult implements BufferDeserializable {
    private int status;

    public final int getStatus() {
        return this.status;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream converter = new ByteStream(buffer);
        // The cast keeps only the low 32 bits, so a raw value above 2147483647 becomes negative.
        status = (int) converter.readUnsignedInt();
    }

    public final void setStatus(int value) {
        this.status = value;
    }

    @Override
    public String toString() {
        return "TpsTagAndGoConfigResult(status=" + this.status + ')';
    }
}
