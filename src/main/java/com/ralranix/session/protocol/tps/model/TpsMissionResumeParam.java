/*
 * Builds the 34-byte request that resumes a mission: the mode, the mission id, the sequence
 * number, a timestamp and a timeout.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class TpsMissionResumeParam implements BufferSerializable {
    private long missionSeq;
    private int mode;

    private byte[] missionId = new byte[16];
    /**
     * Set when the object is constructed, not when getBuffer runs, so a reused instance sends its
     * original time unless setTimestamp is called.
     */
    private long timestamp = System.currentTimeMillis();
    /**
     * Defaults to 15000 and is written as an unsigned 32-bit value.
     */
    private long timeout = 15000L;


    public TpsMissionResumeParam() {
    }

    @Override
    public byte[] getBuffer() {
        // 34 is 2 + 16 + 4 + 8 + 4: the mode, the id held at 16 bytes by writeBytesFixed, the
        // 4-byte sequence, the 8-byte timestamp from writeLong and the 4-byte timeout.
        var builder = new ByteStream(34);
        builder.writeShortBE(this.mode);
        builder.writeBytesFixed(this.missionId, 16);
        builder.writeUnsignedInt(this.missionSeq);
        builder.writeLong(this.timestamp);
        builder.writeUnsignedInt(this.timeout);
        var data = builder.buffer();
        Intrinsics.checkNotNullExpressionValue(data, "builder.buffer()");
        return data;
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
        Intrinsics.checkNotNullParameter(missionId, "<set-?>");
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
