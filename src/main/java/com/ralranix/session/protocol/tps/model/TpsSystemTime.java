/*
 * Holds one signed 64-bit value read with readLong from the start of a buffer, and toString prints
 * it raw with no unit conversion.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class TpsSystemTime implements BufferDeserializable {
    private long systemTime;

    public final long getSystemTime() {
        return this.systemTime;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        this.systemTime = new ByteStream(buffer).readLong();
    }

    public final void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    @Override
    public String toString() {
        return "TpsSystemTime(systemTime=" + this.systemTime + ')';
    }
}
