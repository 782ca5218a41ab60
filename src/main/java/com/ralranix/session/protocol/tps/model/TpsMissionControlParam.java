/*
 * Encodes a 4-byte control request made of two 2-byte values, fid first and then reserved1.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class TpsMissionControlParam implements BufferSerializable {
    private int fid;
    private int reserved1;

    public TpsMissionControlParam() {

    }

    @Override
    public byte[] getBuffer() {
        // Capacity 4 matches the two 2-byte writes. reserved1 stays 0 unless it is set, so the
        // second half of the body is zero by default.
        var builder = new ByteStream(4);
        builder.writeShortBE(this.fid);
        builder.writeShortBE(this.reserved1);
        var data = builder.buffer();
        Intrinsics.checkNotNullExpressionValue(data, "builder.buffer()");
        return data;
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
        return "TpsMissionUploadProgress(fid=" + this.fid + ", reserved1=" + this.reserved1 + ')';
    }
}
