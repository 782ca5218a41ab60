/*
 * Decodes a reply whose status is the first unsigned 32-bit value of the buffer; any later bytes
 * are ignored.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class MissionReply implements BufferDeserializable {

    private long status;

    @Override
    public String toString() {
        return "MissionReply(status=" + status + "})";
    }

    public final long getStatus() {
        return this.status;
    }


    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        // Held in a long, so values above Integer.MAX_VALUE stay positive.
        this.status = byteStream.readUnsignedInt();
    }

    public final void setStatus(long status) {
        this.status = status;
    }
}
