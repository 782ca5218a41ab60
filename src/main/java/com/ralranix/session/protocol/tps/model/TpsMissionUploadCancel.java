/*
 * Serializes a request to cancel an upload into a four-byte payload: fid followed by reserved1,
 * each written with writeShortBE into a ByteStream sized to 4 and returned through getData.
 * reserved1 goes out as 0 unless setReserved1 is called.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class TpsMissionUploadCancel implements BufferSerializable {
    private int fid;
    private int reserved1;

    @Override
    public byte[] getBuffer() {
        ByteStream builder = new ByteStream(4);
        builder.writeShortBE(this.fid);
        builder.writeShortBE(this.reserved1);
        byte[] buffer = builder.getData();
        return buffer;
    }

    public final int getFid() {
        return this.fid;
    }

    public final int getReserved1() {
        return this.reserved1;
    }

    public final void setFid(int fid) {
        this.fid = fid;
    }

    public final void setReserved1(int reserved1) {
        this.reserved1 = reserved1;
    }

    @Override
    public String toString() {
        return "TpsMissionUploadCancel(fid=" + this.fid + ", reserved1=" + this.reserved1 + ')';
    }
}
