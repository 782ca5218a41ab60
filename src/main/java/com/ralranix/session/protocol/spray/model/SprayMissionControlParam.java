/*
 * Encodes a mission control request as two 16-bit values, fid then reserved1, into a four-byte
 * buffer; reserved1 stays 0 unless it is set.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class SprayMissionControlParam implements BufferSerializable {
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
    public byte[] getBuffer() {
        ByteStream bc = new ByteStream(4);
        bc.writeShortBE(this.fid);
        bc.writeShortBE(this.reserved1);
        byte[] data = bc.getData();
        return data;
    }
}
