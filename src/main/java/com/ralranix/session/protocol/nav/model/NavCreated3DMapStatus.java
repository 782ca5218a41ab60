/*
 * Parses the final status of a 3D map build from a fixed binary record: status and error as
 * unsigned shorts, followed by an unsigned int reserved. setBuffer overwrites all three fields on
 * each call, and toString prints them in wire order.
 */
package com.ralranix.session.protocol.nav.model;

import androidx.annotation.NonNull;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NavCreated3DMapStatus implements BufferDeserializable {
    private int error;
    private long reserved;
    private int status;

    public final int getError() {
        return this.error;
    }

    public final long getReserved() {
        return this.reserved;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setError(int error) {
        this.error = error;
    }

    public final void setReserved(long reserved) {
        this.reserved = reserved;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setBuffer(@NonNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream stream = new ByteStream(buffer);
        // status comes before error on the wire, the same order the progress records use after
        // their heartbeat field.
        this.status = stream.readUnsignedShort();
        this.error = stream.readUnsignedShort();
        this.reserved = stream.readUnsignedInt();
    }

    @Override
    @NotNull
    public String toString() {
        return "NavCreated3DMapStatus(status=" + this.status + ", error=" + this.error + ", reserved=" + this.reserved + ')';
    }
}
