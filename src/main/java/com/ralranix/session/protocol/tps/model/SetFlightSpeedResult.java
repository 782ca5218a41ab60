/*
 * Decodes a reply of two unsigned ints: a status and the applied speed in thousandths.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class SetFlightSpeedResult implements BufferDeserializable {

    private long status;
    private double workSpeed;

    public final long getStatus() {
        return this.status;
    }

    public final double getWorkSpeed() {
        return this.workSpeed;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        this.status = byteStream.readUnsignedInt();
        // The double cast comes before the division so the fraction survives. 3500 gives 3.5,
        // where integer division would give 3.
        this.workSpeed = (double) byteStream.readUnsignedInt() / 1000;
    }

    public final void setStatus(long status) {
        this.status = status;
    }

    public final void setWorkSpeed(double workSpeed) {
        this.workSpeed = workSpeed;
    }
}
