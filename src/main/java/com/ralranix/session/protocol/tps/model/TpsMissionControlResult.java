/*
 * Decodes a control reply whose first four bytes hold an unsigned status.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class TpsMissionControlResult implements BufferDeserializable {
    private int status;

    public TpsMissionControlResult() {
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // The unsigned 32-bit value is narrowed to int, so a status above 2147483647 reads back as
        // negative. Bytes past the first four are ignored.
        this.status = (int) new ByteStream(buffer).readUnsignedInt();
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "TpsMissionControlResult(status=" + this.status + ')';
    }
}
