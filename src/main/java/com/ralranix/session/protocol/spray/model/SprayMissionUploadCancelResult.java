/*
 * Decodes an upload-cancel reply as two unsigned 16-bit values, fid then status, and exposes them
 * through getters, setters and toString.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class SprayMissionUploadCancelResult implements BufferDeserializable {
    private int fid;
    private int status;

    public final int getFid() {
        return this.fid;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setFid(int fid) {
        this.fid = fid;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream codec = new ByteStream(buffer);
        // fid is read from the first two bytes, and status is read from the two bytes after them.
        this.fid = codec.readUnsignedShort();
        this.status = codec.readUnsignedShort();
    }

    @Override
    public String toString() {
        return "SprayMissionUploadCancelResult(fid=" + this.fid + ", status=" + this.status + ")";
    }
}
