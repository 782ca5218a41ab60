/*
 * Decodes a result whose only field, status, is taken from the first four buffer bytes as an
 * unsigned 32-bit value.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class TpsSetTerrainResult implements BufferDeserializable {

    private int status;

    public final int getStatus() {
        return this.status;
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        ByteStream converter = new ByteStream(buffer);
        // Narrowing to int keeps the low 32 bits, so any status above 2147483647 is stored as a
        // negative number.
        this.status = (int) converter.readUnsignedInt();
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "TpsMissionControlResult(status=" + this.status + ")";
    }
}
