/*
 * Decodes a mission load reply into one status value, read as an unsigned 16-bit number from the
 * start of the buffer; toString prints it.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class SprayMissionLoadResult implements BufferDeserializable {
    private int status;

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        this.status = new ByteStream(buffer).readUnsignedShort();
    }

    @Override
    public String toString() {
        return "SprayMissionLoadResult(status=" + this.status + ")";
    }
}
