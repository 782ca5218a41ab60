/*
 * Encodes a work height into an 8-byte request whose first four bytes carry the height in
 * thousandths.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class FlightHeightParam implements BufferSerializable {

    private double workHeight;

    @Override
    public byte[] getBuffer() {
        ByteStream byteStream = new ByteStream(8);
        // Height scaled by 1000, followed by 4 padding bytes
        byteStream.writeUnsignedInt((long) (this.workHeight * 1000));
        byteStream.skip(4);
        byte[] buffer = byteStream.getData();
        return buffer;
    }

    public final double getWorkHeight() {
        return this.workHeight;
    }

    public final void setWorkHeight(double workHeight) {
        this.workHeight = workHeight;
    }
}
