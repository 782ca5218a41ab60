/*
 * Parses the reply to a configuration packet, reading a single unsigned short status into result.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class SendXConfigResult implements BufferDeserializable {
    private int result;

    public final int getResult() {
        return this.result;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // An empty reply keeps the previous result, zero on a new object.
        if (buffer.length > 0) {
            this.result = new ByteStream(buffer).readUnsignedShort();
        }
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
