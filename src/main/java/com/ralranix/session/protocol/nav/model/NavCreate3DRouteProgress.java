/*
 * Parses a route-building progress report with the same layout as the map progress record:
 * heartbeat, status, error and progress as unsigned shorts, then reserved as an unsigned int. Each
 * setBuffer call overwrites all five fields, reading from the start of the given buffer.
 */
package com.ralranix.session.protocol.nav.model;

import androidx.annotation.NonNull;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NavCreate3DRouteProgress implements BufferDeserializable {
    private int error;
    private int heartbeat;
    private int progress;
    private long reserved;
    /**
     * Unsigned shorts range from 0 to 65535, well inside the int range, so the int fields hold
     * them without turning negative.
     */
    private int status;

    public final int getError() {
        return this.error;
    }

    public final int getHeartbeat() {
        return this.heartbeat;
    }

    public final int getProgress() {
        return this.progress;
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

    public final void setHeartbeat(int heartbeat) {
        this.heartbeat = heartbeat;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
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
        // This read sequence is the record layout; the field declarations are in a different order
        // and say nothing about the bytes.
        this.heartbeat = stream.readUnsignedShort();
        this.status = stream.readUnsignedShort();
        this.error = stream.readUnsignedShort();
        this.progress = stream.readUnsignedShort();
        this.reserved = stream.readUnsignedInt();
    }

    @Override
    @NotNull
    public String toString() {
        return "NavCreate3DRouteProgress(heartbeat=" + this.heartbeat + ", status=" + this.status + ", error=" + this.error + ", progress=" + this.progress + ", reserved=" + this.reserved + ')';
    }
}
