/*
 * Decodes one status code from an unsigned 32-bit read cast to int, so 4294967295 becomes -1. Its
 * toString prints the TpsTagAndGoConfigResult label.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class TpsTagAndGoResult implements BufferDeserializable {
    private int status;

    public final int getStatus() {
        return this.status;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        this.status = (int) new ByteStream(buffer).readUnsignedInt();
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "TpsTagAndGoConfigResult(status=" + this.status + ')';
    }
}
