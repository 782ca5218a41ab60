/*
 * Builds the byte payload that asks for a mission to start. getBuffer appends, in order, the
 * mission id bytes, the sequence as an unsigned int, type and source as shorts, the timestamp as a
 * long and the timeout as an unsigned int, then returns the assembled array.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

public final class TpsMissionStartParam implements BufferSerializable {
    private byte[] missionId = new byte[16];
    private long missionSeq;
    private int missionSource;
    private int missionType;
    /**
     * Sent as is unless setTimeout overrides it; no unit conversion happens in this class.
     */
    private long timeout = 15000;
    /**
     * Captured when the object is constructed, not when getBuffer runs, so an instance built early
     * or serialized twice sends the same older time unless setTimestamp refreshes it.
     */
    private long timestamp = System.currentTimeMillis();

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // Writes the whole array whatever its length, so a missionId set to anything other than 16
        // bytes shifts every field after it.
        builder.writeBytes(this.missionId);
        builder.writeUnsignedInt(this.missionSeq);
        builder.writeShort(this.missionType);
        builder.writeShort(this.missionSource);
        builder.writeLong(this.timestamp);
        builder.writeUnsignedInt(this.timeout);
        byte[] byteArray = builder.toByteArray();
        return byteArray;
    }

    public final byte[] getMissionId() {
        return this.missionId;
    }

    public final long getMissionSeq() {
        return this.missionSeq;
    }

    public final int getMissionSource() {
        return this.missionSource;
    }

    public final int getMissionType() {
        return this.missionType;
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

    public final void setMissionSource(int missionSource) {
        this.missionSource = missionSource;
    }

    public final void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public final void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
