/*
 * Decodes a download reply made of four unsigned 16-bit values and keeps them for callers to read
 * through the getters. setBuffer is the only method that fills all four at once.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class TpsMissionDownloadResult implements BufferDeserializable {
    private int error;
    private int fid;
    private int port;
    private int status;

    public TpsMissionDownloadResult() {
    }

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
        // Read order is fid, status, error, port, which is not the order the fields are declared
        // in. The buffer needs at least 8 bytes, and each value lands in 0..65535.
        var reader = new ByteStream(buffer);
        this.fid = reader.readUnsignedShort();
        this.status = reader.readUnsignedShort();
        this.error = reader.readUnsignedShort();
        this.port = reader.readUnsignedShort();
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
        return "TpsMissionUploadResult(fid=" + this.fid + ", status=" + this.status + ", error=" + this.error + ", port=" + this.port + ')';
    }
}
