/*
 * Encodes a mission control request as two shorts, fid followed by reserved1, written with
 * writeShortBE into a four-byte ByteStream whose data is returned.
 */
package com.ralranix.session.protocol.nav.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import org.jetbrains.annotations.NotNull;

public final class NavMissionControlParam implements BufferSerializable {
    private int fid;
    private int reserved1;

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
    @NotNull
    public byte[] getBuffer() {
        ByteStream builder = new ByteStream(4);
        // The order fid then reserved1 is the request layout; toString reports the same two values
        // for logging.
        builder.writeShortBE(this.fid);
        builder.writeShortBE(this.reserved1);
        return builder.getData();
    }

    @Override
    @NotNull
    public String toString() {
        return "NavMissionControlParam(fid=" + this.fid + ", reserved1=" + this.reserved1 + ')';
    }
}
