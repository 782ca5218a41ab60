/*
 * Decodes an AP-enable reply whose only field, result, is read from the first unsigned byte of the
 * buffer; any later bytes are not read.
 */
package com.ralranix.session.protocol.rc.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class RcSetApEnableResult implements BufferDeserializable {
    private int result;

    public final int getResult() {
        return this.result;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        this.result = new ByteStream(buffer).readUnsignedByte();
    }

    @Override
    public String toString() {
        return "RcSetApEnableResult(result=" + this.result + ")";
    }
}
