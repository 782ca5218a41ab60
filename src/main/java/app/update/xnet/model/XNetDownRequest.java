/*
 * Encodes a download request as fid and then mode, each written as a 16-bit value, four bytes in
 * all.
 */
package app.update.xnet.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class XNetDownRequest implements BufferSerializable {
    //    fid: u16,
    //    mode: u16,
    public int fid;
    /**
     * mode has no setter, so it is sent as 0 unless the public field is assigned.
     */
    public int mode;

    public final int getFid() {
        return this.fid;
    }

    public final void setFid(int fid) {
        this.fid = fid;
    }

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.writeShort(this.fid);
        builder.writeShort(this.mode);
        byte[] byteArray = builder.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "builder.buffer()");
        return byteArray;
    }
}
