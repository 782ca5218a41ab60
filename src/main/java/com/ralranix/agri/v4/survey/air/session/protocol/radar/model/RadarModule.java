/*
 * Decodes one radar module record of 10 bytes into two unsigned 32-bit values and two unsigned
 * bytes. The fields are filled only by setBuffer or by the setters.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.radar.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class RadarModule implements BufferDeserializable {
    private short canId;
    /**
     * Held as long so an unsigned 32-bit value above Integer.MAX_VALUE does not turn negative.
     */
    private long hardware;
    private long software;
    private short status;

    public final short getCanId() {
        return this.canId;
    }

    public final long getHardware() {
        return this.hardware;
    }

    public final long getSoftware() {
        return this.software;
    }

    public final short getStatus() {
        return this.status;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        // The read order is hardware, software, canId, status, which differs from the field order;
        // 4 + 4 + 1 + 1 gives the 10 bytes that RadarModules cuts out for each module.
        this.hardware = byteStream.readUnsignedInt();
        this.software = byteStream.readUnsignedInt();
        this.canId = byteStream.readUnsignedByte();
        this.status = byteStream.readUnsignedByte();
    }

    public final void setCanId(short canId) {
        this.canId = canId;
    }

    public final void setHardware(long hardware) {
        this.hardware = hardware;
    }

    public final void setSoftware(long software) {
        this.software = software;
    }

    public final void setStatus(short status) {
        this.status = status;
    }
}
