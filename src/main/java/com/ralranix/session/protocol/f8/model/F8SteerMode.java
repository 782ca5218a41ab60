/*
 * Encodes a steering mode request as workMode, calibrateMode and then the reserved bytes, in that
 * order. Both mode values default to 0 and reserved to three zero bytes, and any of them can be
 * replaced through the setters before getBuffer is called.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class F8SteerMode implements BufferSerializable {
    private int calibrateMode;
    /**
     * With the default three bytes the payload is 1 + 1 + 3 = 5 bytes, matching the stream
     * capacity in getBuffer.
     */
    private byte[] reserved = new byte[3];
    private int workMode;

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        ByteStream byteStream = new ByteStream(5);
        byteStream.writeUnsignedByte(this.workMode);
        byteStream.writeUnsignedByte(this.calibrateMode);
        byteStream.writeBytes(this.reserved);
        byte[] data = byteStream.getData();
        return data;
    }

    public final int getCalibrateMode() {
        return this.calibrateMode;
    }

    /**
     * Returns the live array, so writes into it change the bytes getBuffer emits; setReserved can
     * swap in an array of any length.
     */
    public final byte[] getReserved() {
        return this.reserved;
    }

    public final int getWorkMode() {
        return this.workMode;
    }

    public final void setCalibrateMode(int calibrateMode) {
        this.calibrateMode = calibrateMode;
    }

    public final void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public final void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    @Override
    public String toString() {
        // reserved is left out of this text.
        return "F8SteerMode(workMode=" + this.workMode + ", calibrateMode=" + this.calibrateMode + ")";
    }
}
