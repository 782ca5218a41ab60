/*
 * Decodes the reply to an upload cancel: fid first, then status, each read with readUnsignedShort
 * into an int field. setBuffer reads only these two values, in this order, from the front of the
 * buffer, and ignores any bytes after them.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class TpsMissionUploadCancelResult implements BufferDeserializable {
    private int fid;
    private int status;

    public final int getFid() {
        return this.fid;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream converter = new ByteStream(buffer);
        this.fid = converter.readUnsignedShort();
        this.status = converter.readUnsignedShort();
    }

    public final void setFid(int fid) {
        this.fid = fid;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "TpsMissionUploadCancelResult(fid=" + this.fid + ", status=" + this.status + ')';
    }
}
