/*
 * Decodes a reply whose first byte, taken as an unsigned value from 0 to 255, becomes result.
 * Extra bytes are ignored, and toString reports only that value.
 */
package com.ralranix.session.protocol.dls.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class SetApEnableResult implements BufferDeserializable {
    private int result;

    public final int getResult() {
        return this.result;
    }

    @Override public void setBuffer(byte[] buffer) {
        this.result = new ByteStream(buffer).readUnsignedByte();
    }

    public final void setResult(int result) {
        this.result = result;
    }

    @Override public String toString() {
        return "SetApEnableResult(result=" + this.result + ")";
    }
}
