/*
 * Builds the fixed 24-byte request body that names one mission to clear: the mission id, its
 * sequence number, then its type and its source.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class TpsMissionClearParam implements BufferSerializable {
    private long missionSeq;
    private int missionType;
    private int missionSource;
    /**
     * Starts as 16 zero bytes until setMissionId replaces it.
     */
    private byte[] missionId = new byte[16];


    public TpsMissionClearParam() {
    }

    @Override
    public byte[] getBuffer() {
        // Capacity 24 is 16 + 4 + 2 + 2: the id bytes, the 4-byte sequence and two 2-byte values.
        // missionId is written as-is by writeBytes, so this count holds only while the array keeps
        // its default 16-byte length.
        ByteStream builder = new ByteStream(24);
        builder.writeBytes(this.missionId);
        builder.writeUnsignedInt(this.missionSeq);
        builder.writeShortBE(this.missionType);
        builder.writeShortBE(this.missionSource);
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

    public final int getMissionSource() {
        return this.missionSource;
    }

    public final int getMissionType() {
        return this.missionType;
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
}
