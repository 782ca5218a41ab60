/*
 * Decodes a result reply that holds a single status, read from the first four bytes as an unsigned
 * 32-bit value.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

/**
 * 原地降落指令结果
 */
public final class TpsInSituLandingResult implements BufferDeserializable {
    private int status;

    public final int getStatus() {
        return this.status;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream converter = new ByteStream(buffer);
        // Casting to int keeps the low 32 bits, so statuses above 2147483647 read back as
        // negative.
        status = (int) converter.readUnsignedInt();
    }

    public final void setStatus(int value) {
        this.status = value;
    }

    @Override
    public String toString() {
        return "TpsTakeOffResult(status=" + this.status + ')';
    }
}
