/*
 * Reads a one-byte status result from a binary reply.
 */
package com.ralranix.session.protocol.fpv.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FpvSetConfigResult implements BufferDeserializable {
    private int status;

    public final int getStatus() {
        return this.status;
    }

    @Override
    public void setBuffer(@NotNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Only the first byte is read, as an unsigned value from 0 to 255; any later bytes in the
        // buffer are ignored.
        this.status = new ByteStream(buffer).getUnsignedByte();
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    @NotNull
    public String toString() {
        return "FpvSetConfigResult(status=" + this.status + "})";
    }
}
