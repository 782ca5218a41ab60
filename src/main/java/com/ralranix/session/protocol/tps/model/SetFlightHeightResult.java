/*
 * Decodes a reply of two unsigned ints: a status and the applied height in thousandths.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class SetFlightHeightResult implements BufferDeserializable {

    private long status;
    private double workHeight;

    public final long getStatus() {
        return this.status;
    }

    public final double getWorkHeight() {
        return this.workHeight;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        this.status = byteStream.readUnsignedInt();
        // Casting to double before dividing keeps the fraction. 2500 becomes 2.5 and 1234 becomes
        // 1.234, the reverse of FlightHeightParam's scaling.
        this.workHeight = (double) byteStream.readUnsignedInt() / 1000;
    }

    public final void setStatus(long status) {
        this.status = status;
    }

    public final void setWorkHeight(double workHeight) {
        this.workHeight = workHeight;
    }
}
