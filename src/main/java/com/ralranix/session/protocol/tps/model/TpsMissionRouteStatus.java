/*
 * Decodes one binary mission route status record into plain fields and prints them for logging.
 * setBuffer is the only code here that reads bytes: it wraps the buffer in a ByteStream and pulls
 * each field in a fixed sequence, so the order of its statements alone defines the wire layout.
 * The other members are getters and setters that each touch one field, and toString renders every
 * field, printing the two byte arrays element by element.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

/**
 * Instances are mutable and unsynchronized, and setBuffer overwrites every decoded field, so
 * reusing one object for a second record replaces all values from the first.
 */
public final class TpsMissionRouteStatus implements BufferDeserializable {
    private int breakAltitude;
    private int breakEvent;
    private int breakLatitude;
    private int breakLongitude;
    /**
     * breakOccurTime and the other fields filled by readUnsignedInt are held as long, which is
     * wide enough for the full unsigned 32-bit range; the fields filled by readUnsignedShort and
     * readInt fit in int.
     */
    private long breakOccurTime;
    private int breakState;
    private long breakWpIndex;
    private long entryCount;
    private long entryIndex;
    private int homeAltitude;
    private long homeCount;
    private long homeIndex;
    private int homeLatitude;
    private int homeLongitude;
    private long missionEvent;
    private long missionEventAgrs;
    /**
     * Starts as a zeroed 16-byte array so getMissionId is non-null before any decode; setBuffer
     * and setMissionId replace the reference rather than copying into this array.
     */
    private byte[] missionId = new byte[16];
    private long missionSeq;
    private int missionSource;
    private long missionState;
    private long missionTimeStart;
    private long missionTimeUsed;
    private int missionType;
    private int takeoffAltitude;
    private int takeoffLatitude;
    private int takeoffLongitude;
    private long workCount;
    private long workIndex;
    private long wpCount;
    private int wpFlag;
    private long wpIndex;
    private int wpSegment;
    /**
     * Has the same 16-byte default as missionId and is decoded from the second 16-byte block,
     * which sits between wpFlag and the takeoff coordinates.
     */
    private byte[] wpTarget = new byte[16];

    public final int getBreakAltitude() {
        return breakAltitude;
    }

    public final int getBreakEvent() {
        return breakEvent;
    }

    public final int getBreakLatitude() {
        return breakLatitude;
    }

    public final int getBreakLongitude() {
        return breakLongitude;
    }

    public final long getBreakOccurTime() {
        return breakOccurTime;
    }

    public final int getBreakState() {
        return breakState;
    }

    public final long getBreakWpIndex() {
        return breakWpIndex;
    }

    public final long getEntryCount() {
        return entryCount;
    }

    public final long getEntryIndex() {
        return entryIndex;
    }

    public final int getHomeAltitude() {
        return homeAltitude;
    }

    public final long getHomeCount() {
        return homeCount;
    }

    public final long getHomeIndex() {
        return homeIndex;
    }

    public final int getHomeLatitude() {
        return homeLatitude;
    }

    public final int getHomeLongitude() {
        return homeLongitude;
    }

    public final long getMissionEvent() {
        return missionEvent;
    }

    public final long getMissionEventAgrs() {
        return missionEventAgrs;
    }

    /**
     * Returns the stored array itself, so a caller that modifies the result also changes this
     * object's missionId.
     */
    public final byte[] getMissionId() {
        return missionId;
    }

    public final long getMissionSeq() {
        return missionSeq;
    }

    public final int getMissionSource() {
        return missionSource;
    }

    public final long getMissionState() {
        return missionState;
    }

    public final long getMissionTimeStart() {
        return missionTimeStart;
    }

    public final long getMissionTimeUsed() {
        return missionTimeUsed;
    }

    public final int getMissionType() {
        return missionType;
    }

    public final int getTakeoffAltitude() {
        return takeoffAltitude;
    }

    public final int getTakeoffLatitude() {
        return takeoffLatitude;
    }

    public final int getTakeoffLongitude() {
        return takeoffLongitude;
    }

    public final long getWorkCount() {
        return workCount;
    }

    public final long getWorkIndex() {
        return workIndex;
    }

    public final long getWpCount() {
        return wpCount;
    }

    public final int getWpFlag() {
        return wpFlag;
    }

    public final long getWpIndex() {
        return wpIndex;
    }

    public final int getWpSegment() {
        return wpSegment;
    }

    public final byte[] getWpTarget() {
        return wpTarget;
    }

    public final void setBreakAltitude(int breakAltitude) {
        this.breakAltitude = breakAltitude;
    }

    public final void setBreakEvent(int breakEvent) {
        this.breakEvent = breakEvent;
    }

    public final void setBreakLatitude(int breakLatitude) {
        this.breakLatitude = breakLatitude;
    }

    public final void setBreakLongitude(int breakLongitude) {
        this.breakLongitude = breakLongitude;
    }

    public final void setBreakOccurTime(long breakOccurTime) {
        this.breakOccurTime = breakOccurTime;
    }

    public final void setBreakState(int breakState) {
        this.breakState = breakState;
    }

    public final void setBreakWpIndex(long breakWpIndex) {
        this.breakWpIndex = breakWpIndex;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // If the buffer is shorter than the full record, what happens on the read that runs past
        // its end depends on ByteStream, and every field assigned before that read already holds
        // its new value.
        ByteStream converter = new ByteStream(buffer);
        // The record must begin with the 16-byte mission id, and each later read starts where the
        // previous one stopped, so inserting, dropping or reordering any statement below shifts
        // every field after it.
        byte[] bytes = converter.readBytes(16);
        this.missionId = bytes;
        // From missionId through missionTimeUsed these reads match TpsMissionStatus.setBuffer
        // statement for statement, so the two classes decode an identical leading section, and a
        // layout change there must be made in both.
        this.missionSeq = converter.readUnsignedInt();
        this.missionType = converter.readUnsignedShort();
        this.missionSource = converter.readUnsignedShort();
        this.missionState = converter.readUnsignedInt();
        this.missionEvent = converter.readUnsignedInt();
        this.missionEventAgrs = converter.readUnsignedInt();
        this.missionTimeStart = converter.readUnsignedInt();
        this.missionTimeUsed = converter.readUnsignedInt();
        this.wpIndex = converter.readUnsignedInt();
        this.wpCount = converter.readUnsignedInt();
        this.wpSegment = converter.readUnsignedShort();
        this.wpFlag = converter.readUnsignedShort();
        // wpTarget is kept as raw bytes; nothing in this class interprets its contents.
        byte[] bytes2 = converter.readBytes(16);
        this.wpTarget = bytes2;
        // The takeoff, home and break positions use readInt rather than the unsigned readers, so
        // these values may be negative; no scaling or unit conversion is applied to them here.
        this.takeoffLatitude = converter.readInt();
        this.takeoffLongitude = converter.readInt();
        this.takeoffAltitude = converter.readInt();
        this.homeLatitude = converter.readInt();
        this.homeLongitude = converter.readInt();
        this.homeAltitude = converter.readInt();
        // The break block has its own layout: a state and event pair as unsigned shorts, then a
        // time and a waypoint index as unsigned ints, then a signed latitude, longitude and
        // altitude.
        this.breakState = converter.readUnsignedShort();
        this.breakEvent = converter.readUnsignedShort();
        this.breakOccurTime = converter.readUnsignedInt();
        this.breakWpIndex = converter.readUnsignedInt();
        this.breakLatitude = converter.readInt();
        this.breakLongitude = converter.readInt();
        this.breakAltitude = converter.readInt();
        // Three index and count pairs close the record; any bytes after homeCount are left unread.
        this.entryIndex = converter.readUnsignedInt();
        this.entryCount = converter.readUnsignedInt();
        this.workIndex = converter.readUnsignedInt();
        this.workCount = converter.readUnsignedInt();
        this.homeIndex = converter.readUnsignedInt();
        this.homeCount = converter.readUnsignedInt();
    }

    public final void setEntryCount(long entryCount) {
        this.entryCount = entryCount;
    }

    public final void setEntryIndex(long entryIndex) {
        this.entryIndex = entryIndex;
    }

    public final void setHomeAltitude(int homeAltitude) {
        this.homeAltitude = homeAltitude;
    }

    public final void setHomeCount(long homeCount) {
        this.homeCount = homeCount;
    }

    public final void setHomeIndex(long homeIndex) {
        this.homeIndex = homeIndex;
    }

    public final void setHomeLatitude(int homeLatitude) {
        this.homeLatitude = homeLatitude;
    }

    public final void setHomeLongitude(int homeLongitude) {
        this.homeLongitude = homeLongitude;
    }

    public final void setMissionEvent(long missionEvent) {
        this.missionEvent = missionEvent;
    }

    public final void setMissionEventAgrs(long missionEventAgrs) {
        this.missionEventAgrs = missionEventAgrs;
    }

    /**
     * Stores the caller's array as given, with no length check, so the getter and toString then
     * show exactly that array even if it is not 16 bytes long.
     */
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

    public final void setTakeoffAltitude(int takeoffAltitude) {
        this.takeoffAltitude = takeoffAltitude;
    }

    public final void setTakeoffLatitude(int takeoffLatitude) {
        this.takeoffLatitude = takeoffLatitude;
    }

    public final void setTakeoffLongitude(int takeoffLongitude) {
        this.takeoffLongitude = takeoffLongitude;
    }

    public final void setWorkCount(long workCount) {
        this.workCount = workCount;
    }

    public final void setWorkIndex(long workIndex) {
        this.workIndex = workIndex;
    }

    public final void setWpCount(long wpCount) {
        this.wpCount = wpCount;
    }

    public final void setWpFlag(int wpFlag) {
        this.wpFlag = wpFlag;
    }

    public final void setWpIndex(long wpIndex) {
        this.wpIndex = wpIndex;
    }

    public final void setWpSegment(int wpSegment) {
        this.wpSegment = wpSegment;
    }

    public final void setWpTarget(byte[] wpTarget) {
        this.wpTarget = wpTarget;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each byte as a signed decimal, so a byte of 0xFF shows as -1 and
        // the default id prints as sixteen zeros.
        String missionIdString = Arrays.toString(this.missionId);
        long missionSeq = this.missionSeq;
        int missionType = this.missionType;
        int missionSource = this.missionSource;
        long missionState = this.missionState;
        long missionEvent = this.missionEvent;
        long missionEventAgrs = this.missionEventAgrs;
        long missionTimeStart = this.missionTimeStart;
        long missionTimeUsed = this.missionTimeUsed;
        long wpIndex = this.wpIndex;
        long wpCount = this.wpCount;
        int wpSegment = this.wpSegment;
        int wpFlag = this.wpFlag;
        String wpTargetString = Arrays.toString(this.wpTarget);
        // The mission and waypoint values come from the locals copied above, while the rest are
        // read straight from this; the output is the same either way, because nothing runs between
        // the copy and the concatenation.
        return "TpsMissionRouteStatus(missionId=" + missionIdString + ", " + "missionSeq=" + missionSeq + ", missionType=" + missionType + ", " + "missionSource=" + missionSource + ", missionState=" + missionState + ", " + "missionEvent=" + missionEvent + ", missionEventAgrs=" + missionEventAgrs + ", " + "missionTimeStart=" + missionTimeStart + ", missionTimeUsed=" + missionTimeUsed + ", " + "wpIndex=" + wpIndex + ", wpCount=" + wpCount + ", wpSegment=" + wpSegment + ", wpFlag=" + wpFlag + ", " + "wpTarget=" + wpTargetString + ", takeoffLatitude=" + this.takeoffLatitude + ", " + "takeoffLongitude=" + this.takeoffLongitude + ", takeoffAltitude=" + this.takeoffAltitude + ", " + "homeLatitude=" + this.homeLatitude + ", homeLongitude=" + this.homeLongitude + ", " + "homeAltitude=" + this.homeAltitude + ", breakState=" + this.breakState + ", breakEvent=" + this.breakEvent + ", " + "breakOccurTime=" + this.breakOccurTime + ", breakWpIndex=" + this.breakWpIndex + ", " + "breakLatitude=" + this.breakLatitude + ", breakLongitude=" + this.breakLongitude + ", " + "breakAltitude=" + this.breakAltitude + ", entryIndex=" + this.entryIndex + ", entryCount=" + this.entryCount + ", " + "workIndex=" + this.workIndex + ", workCount=" + this.workCount + ", homeIndex=" + this.homeIndex + ", " + "homeCount=" + this.homeCount + ')';
    }
}
