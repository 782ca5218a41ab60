/*
 * Encodes a work speed into an 8-byte request whose first four bytes carry the speed in
 * thousandths.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class FlightSpeedParam implements BufferSerializable {

    private double workSpeed;

    @Override
    public byte[] getBuffer() {
        ByteStream byteStream = new ByteStream(8);
        // Speed scaled by 1000, followed by 4 padding bytes
        byteStream.writeUnsignedInt((long) (this.workSpeed * 1000));
        byteStream.skip(4);
        byte[] buffer = byteStream.getData();
        return buffer;
    }

    public final double getWorkSpeed() {
        return this.workSpeed;
    }

    public final void setWorkSpeed(double workSpeed) {
        this.workSpeed = workSpeed;
    }
}
