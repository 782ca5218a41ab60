/*
 * Decodes a short mission-uploaded reply into four ints, fid, status, error and port, which
 * setBuffer reads in that order from one ByteStream and which plain getters and setters expose.
 */
package com.ralranix.session.protocol.nav.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class NavMissionUploadedMessage implements BufferDeserializable {
    private int error;
    private int fid;
    private int port;
    /**
     * Starts at -1, so an object on which neither setBuffer nor setStatus has run carries a status
     * distinct from zero.
     */
    private int status = -1;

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

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream converterHelper = new ByteStream(buffer);
        // All four reads share one stream, so swapping these lines would assign each value to the
        // wrong field.
        this.fid = converterHelper.readUnsignedShort();
        this.status = converterHelper.readUnsignedShort();
        this.error = converterHelper.readUnsignedShort();
        this.port = converterHelper.readUnsignedShort();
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
    public String toString() {
        return "NavMissionUploadedMessage(fid=" + this.fid + ", status=" + this.status + ", error=" + this.error + ", port=" + this.port + ")";
    }
}
