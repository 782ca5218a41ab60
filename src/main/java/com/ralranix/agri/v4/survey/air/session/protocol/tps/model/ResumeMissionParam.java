/*
 * Serializes a resume request as 34 bytes. The fields are a 16-bit mode, the 16-byte mission id,
 * an unsigned 32-bit sequence, a 64-bit timestamp and an unsigned 32-bit timeout.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

public final class ResumeMissionParam implements BufferSerializable {

    private byte[] missionId = new byte[16];

    private long missionSeq;

    private int mode;

    /**
     * Captured once in milliseconds since the epoch when the object is built, not when getBuffer
     * runs. A reused instance resends the same value unless setTimestamp is called.
     */
    private long timestamp = System.currentTimeMillis();

    private long timeout = 15000;

    @Override
    public byte[] getBuffer() {
        var builder = new ByteArrayBuilder();
        // mode goes first on the wire although it is declared after missionId and missionSeq.
        builder.writeShort(mode);
        builder.writeBytes(missionId);
        builder.writeUnsignedInt(missionSeq);
        builder.writeLong(timestamp);
        builder.writeUnsignedInt(timeout);

        return builder.toByteArray();
    }

    public final byte[] getMissionId() {
        return this.missionId;
    }

    public final long getMissionSeq() {
        return this.missionSeq;
    }

    public final int getMode() {
        return this.mode;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setMissionId(byte[] missionId) {
        this.missionId = missionId;
    }

    public final void setMissionSeq(long missionSeq) {
        this.missionSeq = missionSeq;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
