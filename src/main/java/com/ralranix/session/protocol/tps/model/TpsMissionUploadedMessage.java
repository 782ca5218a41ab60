/*
 * Decodes an upload completion message as four unsigned shorts read in order: fid, status, error
 * and port. setBuffer overwrites all four fields, and getters, setters and a toString labelled
 * TpsMissionUploadMessage expose them.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class TpsMissionUploadedMessage implements BufferDeserializable {
    private int error;
    private int fid;
    private int port;
    /**
     * Starts at -1 instead of 0, so until setBuffer or setStatus runs, getStatus returns -1 and
     * cannot be mistaken for a decoded status of 0.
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
        ByteStream converter = new ByteStream(buffer);
        this.fid = converter.readUnsignedShort();
        this.status = converter.readUnsignedShort();
        this.error = converter.readUnsignedShort();
        this.port = converter.readUnsignedShort();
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
        return "TpsMissionUploadMessage(fid=" + this.fid + ", status=" + this.status + ", error=" + this.error + ", port=" + this.port + ')';
    }
}
