/*
 * Decodes a one-field reply whose single unsigned short is the status.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class SpreadUpdateResult implements BufferDeserializable {

    private int status;

    public final int getStatus() {
        return this.status;
    }

    /**
     * Only a status of exactly 1 counts as success. 0 and every other value report failure.
     */
    public final boolean isSuccess() {
        return this.status == 1;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        this.status = new ByteStream(buffer).readUnsignedShort();
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
