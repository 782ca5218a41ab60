/*
 * Decodes a mission status report from a fixed 44-byte layout. The layout holds a 16-byte mission
 * id, a sequence number, type and source, then state, event, event argument and two time values.
 * setBuffer overwrites every field from the buffer, and toString renders them all.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class MissionStatus implements BufferDeserializable {

    /**
     * setBuffer assigns the array that readBytes returns instead of copying into this one, so a
     * reference taken earlier keeps the old bytes.
     */
    private byte[] missionId = new byte[16];

    private long missionSeq;

    /**
     * Decoded before missionSource, the same type-then-source order LoadMissionParam writes.
     * Mission's header uses the reverse order, source then type.
     */
    private int missionType;

    private int missionSource;

    private long missionState;

    private long missionEvent;

    private long missionEventAgrs;

    private long missionTimeStart;

    private long missionTimeUsed;

    public MissionStatus() {
    }

    @Override
    public String toString() {
        // Arrays.toString lists the id's byte values; plain concatenation would show only the
        // array's identity hash.
        String arrays = Arrays.toString(missionId);

        return "MissionStatus(missionId=" + arrays + ", missionSeq=" + missionSeq + ", missionType=" + missionType + ", missionSource=" + missionSource + ", missionState=" + missionState + ", missionEvent=" + missionEvent + ", missionEventAgrs=" + missionEventAgrs + ", missionTimeStart=" + missionTimeStart + ", missionTimeUsed=" + missionTimeUsed + ")";
    }

    public final long getMissionEvent() {
        return this.missionEvent;
    }

    public final long getMissionEventAgrs() {
        return this.missionEventAgrs;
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

    public final long getMissionState() {
        return this.missionState;
    }

    public final long getMissionTimeStart() {
        return this.missionTimeStart;
    }

    public final long getMissionTimeUsed() {
        return this.missionTimeUsed;
    }

    public final int getMissionType() {
        return this.missionType;
    }

    public final void setMissionEvent(long missionEvent) {
        this.missionEvent = missionEvent;
    }

    public final void setMissionEventAgrs(long missionEventAgrs) {
        this.missionEventAgrs = missionEventAgrs;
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

    public final void setMissionState(long missionState) {
        this.missionState = missionState;
    }

    public final void setMissionTimeStart(long missionTimeStart) {
        this.missionTimeStart = missionTimeStart;
    }

    public final void setMissionTimeUsed(long missionTimeUsed) {
        this.missionTimeUsed = missionTimeUsed;
    }

    public final void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        // Offsets: id 0–15, missionSeq 16, type 20, source 22, state 24, event 28, argument 32,
        // start time 36, time used 40, ending at byte 44.
        ByteStream byteStream = new ByteStream(buffer);
        byte[] bytes = byteStream.readBytes(16);
        this.missionId = bytes;
        this.missionSeq = byteStream.readUnsignedInt();
        this.missionType = byteStream.readUnsignedShort();
        this.missionSource = byteStream.readUnsignedShort();
        // These five 32-bit fields are read as unsigned into longs, so each ranges from 0 to
        // 4294967295.
        this.missionState = byteStream.readUnsignedInt();
        this.missionEvent = byteStream.readUnsignedInt();
        this.missionEventAgrs = byteStream.readUnsignedInt();
        this.missionTimeStart = byteStream.readUnsignedInt();
        this.missionTimeUsed = byteStream.readUnsignedInt();
    }
}
