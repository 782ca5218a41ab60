/*
 * Decodes a short mission status record: a 16-byte mission id, then sequence, type, source, state,
 * event, event arguments, start time and time used. setBuffer is the only decoding path and reads
 * these in that fixed order through ByteStream; the getters and setters each touch one field, and
 * toString prints them all. The same nine reads open TpsMissionRouteStatus.setBuffer, which then
 * goes on to waypoint data.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class TpsMissionStatus implements BufferDeserializable {
    private long missionEvent;
    private long missionEventAgrs;
    /**
     * The zeroed 16-byte default keeps the getter non-null before decoding; setBuffer swaps in the
     * array that readBytes returns instead of filling this one.
     */
    private byte[] missionId = new byte[16];
    private long missionSeq;
    private int missionSource;
    private long missionState;
    private long missionTimeStart;
    private long missionTimeUsed;
    private int missionType;

    public final long getMissionEvent() {
        return this.missionEvent;
    }

    public final long getMissionEventAgrs() {
        return this.missionEventAgrs;
    }

    /**
     * Hands out the stored array itself, so edits made by the caller show up in this object.
     */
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

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream converter = new ByteStream(buffer);
        // Reading stops after missionTimeUsed, so a longer buffer, such as one that carries route
        // data after this section, still decodes here and its extra bytes are never touched.
        byte[] bytes = converter.readBytes(16);
        this.missionId = bytes;
        this.missionSeq = converter.readUnsignedInt();
        this.missionType = converter.readUnsignedShort();
        this.missionSource = converter.readUnsignedShort();
        // missionState is a long here while TpsMissionState defines int codes, so comparing
        // against those constants widens the int side.
        this.missionState = converter.readUnsignedInt();
        this.missionEvent = converter.readUnsignedInt();
        this.missionEventAgrs = converter.readUnsignedInt();
        this.missionTimeStart = converter.readUnsignedInt();
        this.missionTimeUsed = converter.readUnsignedInt();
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

    @Override
    public String toString() {
        String missionIdString = Arrays.toString(this.missionId);
        // Arrays.toString prints the id as a bracketed list of sixteen signed decimal numbers, not
        // as hex.
        return "TpsMissionStatus(missionId=" + missionIdString + ", missionSeq=" + this.missionSeq + ", missionType=" + this.missionType + ", " + "missionSource=" + this.missionSource + ", missionState=" + this.missionState + ", " + "missionEvent=" + this.missionEvent + ", missionEventAgrs=" + this.missionEventAgrs + ", " + "missionTimeStart=" + this.missionTimeStart + ", missionTimeUsed=" + this.missionTimeUsed + ')';
    }
}
