/*
 * Parses the reply to a mission download as four unsigned shorts, read in the order fid, status,
 * error and port. setBuffer overwrites every field on each call, and the getters and toString then
 * expose the decoded values.
 */
package com.ralranix.session.protocol.nav.model;

import androidx.annotation.NonNull;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NavMissionDownloadResult implements BufferDeserializable {
    private int error;
    private int fid;
    private int port;
    private int status;

    public final int getError() {
        return this.error;
    }

    public final int getFid() {
        return this.fid;
    }

    public final int getPort() {
        return this.port;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setError(int error) {
        this.error = error;
    }

    public final void setFid(int fid) {
        this.fid = fid;
    }

    public final void setPort(int port) {
        this.port = port;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setBuffer(@NonNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream stream = new ByteStream(buffer);
        // The reads follow wire order, not the declaration order of the fields; moving one of them
        // shifts every later value into the wrong field.
        this.fid = stream.readUnsignedShort();
        this.status = stream.readUnsignedShort();
        this.error = stream.readUnsignedShort();
        this.port = stream.readUnsignedShort();
    }

    @Override
    @NotNull
    public String toString() {
        return "NavMissionDownloadResult(fid=" + this.fid + ", status=" + this.status + ", error=" + this.error + ", port=" + this.port + ')';
    }
}
