/*
 * Encodes the calibration angle as a single writeShortBE value in a stream of capacity 4;
 * caliAngle defaults to 0 and changes only through setCaliAngle.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class F8SteerAngleParam implements BufferSerializable {
    private int caliAngle;

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        ByteStream byteStream = new ByteStream(4);
        byteStream.writeShortBE(this.caliAngle);
        byte[] data = byteStream.getData();
        return data;
    }

    public final int getCaliAngle() {
        return this.caliAngle;
    }

    public final void setCaliAngle(int caliAngle) {
        this.caliAngle = caliAngle;
    }
}
