/*
 * Decodes a pair-mode reply into mode and result, each read as one unsigned byte, and prints both
 * through toString.
 */
package com.ralranix.session.protocol.rc.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class RCSetPairModeResult implements BufferDeserializable {
    private int mode;
    private int result;

    public final int getMode() {
        return this.mode;
    }

    public final int getResult() {
        return this.result;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // The wire order is the mode byte first, then the result byte; swapping these reads would
        // exchange the two values.
        ByteStream codec = new ByteStream(buffer);
        this.mode = codec.readUnsignedByte();
        this.result = codec.readUnsignedByte();
    }

    @Override
    public String toString() {
        return "RCSetPairModeResult(mode=" + this.mode + ", result=" + this.result + ")";
    }
}
