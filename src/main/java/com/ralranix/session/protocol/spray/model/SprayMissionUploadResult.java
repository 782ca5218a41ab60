/*
 * Decodes an upload result from four unsigned 16-bit fields (fid, status, error, port). It uses
 * the same read order as SprayMissionUploadMessage, but status starts at 0 here instead of -1.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class SprayMissionUploadResult implements BufferDeserializable {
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
    public void setBuffer(byte[] buffer) {
        ByteStream codec = new ByteStream(buffer);
        // The reads run in sequence from the start of the buffer, and toString reports the fields
        // in the same order.
        this.fid = codec.readUnsignedShort();
        this.status = codec.readUnsignedShort();
        this.error = codec.readUnsignedShort();
        this.port = codec.readUnsignedShort();
    }

    @Override
    public String toString() {
        return "SprayMissionUploadResult(fid=" + this.fid + ", status=" + this.status + ", error=" + this.error + ", port=" + this.port + ")";
    }
}
