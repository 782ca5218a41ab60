/*
 * Holds the parameters of a mission start request and serializes them into one byte array through
 * getBuffer. getBuffer writes the id, sequence, type, source, timestamp and timeout, in that
 * order.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class StartMissionParam implements BufferSerializable {
    private byte[] missionId = new byte[16];
    private long missionSeq;
    private int missionSource;
    private int missionType;
    private long timeout;
    private long timestamp;

    /**
     * The timestamp is the wall-clock time in milliseconds when the object is built, not when it
     * is sent. A request built early and sent later carries the older time unless setTimestamp is
     * called. timeout defaults to 15000.
     */
    public StartMissionParam() {
        this.timestamp = System.currentTimeMillis();
        this.timeout = 15000L;
    }

    /**
     * Writes missionId as it stands, with no length prefix. The layout after it therefore depends
     * on the id staying 16 bytes, which setMissionId does not check.
     */
    @Override  // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.writeBytes(this.missionId);
        builder.writeUnsignedInt(this.missionSeq);
        builder.writeShort(this.missionType);
        builder.writeShort(this.missionSource);
        builder.writeLong(this.timestamp);
        builder.writeUnsignedInt(this.timeout);
        byte[] buffer = builder.toByteArray();
        Intrinsics.checkNotNullExpressionValue(buffer, "builder.buffer()");
        return buffer;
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
        Intrinsics.checkNotNullParameter(missionId, "<set-?>");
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
