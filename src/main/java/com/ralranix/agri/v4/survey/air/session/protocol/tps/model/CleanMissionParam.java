/*
 * Builds a request from a 16-byte mission id, an unsigned 32-bit sequence number and two 16-bit
 * codes, written in that order. With the default id array the result is 16 + 4 + 2 + 2 = 24 bytes.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

public final class CleanMissionParam implements BufferSerializable {
    /**
     * The whole array is written as it is, so replacing it with an array of another length changes
     * the message length.
     */
    private byte[] missionId = new byte[16];
    /**
     * Held as long so the full unsigned 32-bit range fits.
     */
    private long missionSeq;
    private int missionSource;
    private int missionType;

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder();
        byteArrayBuilder.writeBytes(this.missionId);
        byteArrayBuilder.writeUnsignedInt(this.missionSeq);
        // Type is written before source, the reverse of the field declaration order.
        byteArrayBuilder.writeShort(this.missionType);
        byteArrayBuilder.writeShort(this.missionSource);
        return byteArrayBuilder.toByteArray();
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
