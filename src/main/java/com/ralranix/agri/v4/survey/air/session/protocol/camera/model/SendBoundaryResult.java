/*
 * Parses the reply to a boundary request, reading total, start and end as three unsigned bytes in
 * the same order SendBoundaryData writes its header.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class SendBoundaryResult implements BufferDeserializable {
    private int end;
    private int start;
    private int total;

    public final int getEnd() {
        return this.end;
    }

    public final int getStart() {
        return this.start;
    }

    public final int getTotal() {
        return this.total;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // An empty reply leaves all three fields at their earlier values, zero on a new object; a
        // null buffer throws NullPointerException here.
        if (buffer.length > 0) {
            ByteStream bc = new ByteStream(buffer);
            this.total = bc.readUnsignedByte();
            this.start = bc.readUnsignedByte();
            this.end = bc.readUnsignedByte();
        }
    }

    public final void setEnd(int end) {
        this.end = end;
    }

    public final void setStart(int start) {
        this.start = start;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
