/*
 * Decodes a steering-control reply by reading its first byte as unsigned into result; each
 * setBuffer call replaces the earlier value, and toString shows it.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class F8SteerControlResult implements BufferDeserializable {
    private int result;

    public final int getResult() {
        return this.result;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        // Only the first byte is read; any later bytes in buffer are ignored.
        this.result = new ByteStream(buffer).readUnsignedByte();
    }

    @Override
    public String toString() {
        return "F8SteerControlResult(result=" + this.result + ")";
    }
}
