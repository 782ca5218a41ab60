/*
 * Encodes dir as a single writeShortBE value in a stream of capacity 4, the same layout
 * F8SteerAngleParam uses for caliAngle; dir defaults to 0 and changes only through setDir.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class F8SteerStepAngleParam implements BufferSerializable {
    private int dir;

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        ByteStream byteStream = new ByteStream(4);
        byteStream.writeShortBE(this.dir);
        byte[] data = byteStream.getData();
        return data;
    }

    public final int getDir() {
        return this.dir;
    }

    public final void setDir(int dir) {
        this.dir = dir;
    }
}
