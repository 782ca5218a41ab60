/*
 * Holds one status value decoded from a reply. setBuffer reads only the first byte, as unsigned,
 * so a leading byte 0xFF yields 255 and any later bytes are ignored.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.fpv.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class FpvStatus implements BufferDeserializable {

    private int status;

    public final int getStatus() {
        return this.status;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        this.status = new ByteStream(buffer).readUnsignedByte();
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "FpvStatus(status=" + this.status + "})";
    }
}
