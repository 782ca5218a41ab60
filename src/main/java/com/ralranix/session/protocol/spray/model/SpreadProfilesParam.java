/*
 * Encodes a request for a range of profiles as two unsigned ints.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

public final class SpreadProfilesParam implements BufferSerializable {

    private int endIndex;
    private int startIndex;

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder();
        // Start is written before end. Swapping these two writes would swap the range that the
        // bytes describe.
        byteArrayBuilder.writeUnsignedInt(this.startIndex);
        byteArrayBuilder.writeUnsignedInt(this.endIndex);
        byte[] buffer = byteArrayBuilder.toByteArray();
        return buffer;
    }

    public final int getEndIndex() {
        return this.endIndex;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public final void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
