/*
 * Decodes a spray command reply: setBuffer reads one unsigned 16-bit status, and isSuccess reports
 * whether that status equals 1.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class SprayCommandResult implements BufferDeserializable {
    private int status;

    public final int getStatus() {
        return this.status;
    }

    public final boolean isSuccess() {
        // Only status 1 counts as success; 0 and every other value give false.
        return this.status == 1;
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
        return "SprayCommandResult(status=" + this.status + ")";
    }
}
