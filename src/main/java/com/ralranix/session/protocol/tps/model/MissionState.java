/*
 * Decodes a fixed-layout mission status reply. setBuffer reads, in order, two 16-byte identifiers,
 * two unsigned shorts and four unsigned ints, 52 bytes in all. The getters and setters expose each
 * value. toString prints every field and shows the identifier arrays byte by byte.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class MissionState implements BufferDeserializable {

    private long missionTimeStart;
    private long missionTimeUsed;
    private int missionType;
    private long wayPointIndex;
    private long wayPointTotal;
    /**
     * Sixteen zero bytes until setBuffer replaces the array with the one read from the stream.
     */
    private byte[] projectId = new byte[16];
    private byte[] missionId = new byte[16];
    /**
     * setBuffer does not read this field. It keeps 0 or whatever setReserved stored, and it still
     * appears in toString.
     */
    private int reserved;
    private int missionStatus;

    /**
     * Returns the held array itself, so changes the caller makes to it alter this object's state;
     * getProjectId behaves the same way.
     */
    public final byte[] getMissionId() {
        return this.missionId;
    }

    public final int getMissionStatus() {
        return this.missionStatus;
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

    public final byte[] getProjectId() {
        return this.projectId;
    }

    public final int getReserved() {
        return this.reserved;
    }

    public final long getWayPointIndex() {
        return this.wayPointIndex;
    }

    public final long getWayPointTotal() {
        return this.wayPointTotal;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // Offsets: projectId 0-15, missionId 16-31, missionType 32, missionStatus 34,
        // wayPointIndex 36, wayPointTotal 40, missionTimeStart 44 and missionTimeUsed 48.
        // Reordering these reads would shift every later field.
        ByteStream byteStream = new ByteStream(buffer);
        byte[] bytes = byteStream.readBytes(16);
        this.projectId = bytes;
        byte[] missionIdBytes = byteStream.readBytes(16);
        this.missionId = missionIdBytes;
        // Type and status are 2-byte unsigned reads held in int, so each ranges from 0 to 65535.
        this.missionType = byteStream.readUnsignedShort();
        this.missionStatus = byteStream.readUnsignedShort();
        // The four unsigned 4-byte values are held in long because they can exceed
        // Integer.MAX_VALUE.
        this.wayPointIndex = byteStream.readUnsignedInt();
        this.wayPointTotal = byteStream.readUnsignedInt();
        this.missionTimeStart = byteStream.readUnsignedInt();
        this.missionTimeUsed = byteStream.readUnsignedInt();
    }

    public final void setMissionId(byte[] missionId) {
        this.missionId = missionId;
    }

    public final void setMissionStatus(int missionStatus) {
        this.missionStatus = missionStatus;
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

    public final void setProjectId(byte[] projectId) {
        this.projectId = projectId;
    }

    public final void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public final void setWayPointIndex(long wayPointIndex) {
        this.wayPointIndex = wayPointIndex;
    }

    public final void setWayPointTotal(long wayPointTotal) {
        this.wayPointTotal = wayPointTotal;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("MissionState(reserved=");
        builder.append(this.reserved);
        builder.append(", projectId=");
        // Arrays.toString prints the bytes as signed decimals, such as [0, -1, ...], rather than
        // the array's identity hash.
        String projectIdText = Arrays.toString(this.projectId);
        builder.append(projectIdText);
        builder.append(", missionId=");
        String missionIdText = Arrays.toString(this.missionId);
        builder.append(missionIdText);
        builder.append(", missionType=");
        builder.append(this.missionType);
        builder.append(", missionStatus=");
        builder.append(this.missionStatus);
        builder.append(", wayPointIndex=");
        builder.append(this.wayPointIndex);
        builder.append(", wayPointTotal=");
        builder.append(this.wayPointTotal);
        builder.append(", missionTimeStart=");
        builder.append(this.missionTimeStart);
        builder.append(", missionTimeUsed=");
        builder.append(this.missionTimeUsed);
        builder.append(')');
        return builder.toString();
    }
}
