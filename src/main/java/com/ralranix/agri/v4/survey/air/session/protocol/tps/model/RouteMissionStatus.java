/*
 * Turns one binary mission status record into typed fields and back into a readable string.
 * setBuffer is the only decoder: it wraps the buffer in a ByteStream and reads every field in a
 * fixed order, so the order of its reads is the wire layout, and moving any line shifts every
 * later field. Between calls, the getters and setters just hold the decoded values. toString
 * renders them, with the mission id as UTF-8 text and the waypoint target as raw byte values.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import kotlin.text.Charsets;

/**
 * Every field is plain mutable state with no validation. An instance is normally filled once by
 * setBuffer, but the public setters can overwrite any field later, so a read sees whatever was
 * written last.
 */
public final class RouteMissionStatus implements BufferDeserializable {
    /**
     * Values read as unsigned 32-bit are held in long and unsigned 16-bit values in int, because
     * Java's int and short are signed. For example, 4294967295 would wrap to -1 in an int but
     * stays 4294967295 in a long. Coordinates and altitudes are read as signed ints.
     */
    private int breakAltitude;
    private int breakEvent;
    private int breakLatitude;
    private int breakLongitude;
    private long breakOccurTime;
    private int breakState;
    private long breakWpIndex;
    private int homeAltitude;
    private int homeLatitude;
    private int homeLongitude;
    private long missionEvent;
    private long missionEventAgrs;
    private long missionSeq;
    private int missionSource;
    private long missionState;
    private long missionTimeStart;
    private long missionTimeUsed;
    private int missionType;
    private int takeoffAltitude;
    private int takeoffLatitude;
    private int takeoffLongitude;
    private long wpCount;
    private int wpFlag;
    private long wpIndex;
    private int wpSegment;

    /**
     * Both byte-array fields start as 16 zero bytes, so a fresh instance serves getters and
     * toString without null checks. setBuffer replaces these arrays with ones read from the buffer
     * rather than filling them in place.
     */
    private byte[] missionId = new byte[16];
    private byte[] wpTarget = new byte[16];

    public final int getBreakAltitude() {
        return this.breakAltitude;
    }

    public final int getBreakEvent() {
        return this.breakEvent;
    }

    public final int getBreakLatitude() {
        return this.breakLatitude;
    }

    public final int getBreakLongitude() {
        return this.breakLongitude;
    }

    public final long getBreakOccurTime() {
        return this.breakOccurTime;
    }

    public final int getBreakState() {
        return this.breakState;
    }

    public final long getBreakWpIndex() {
        return this.breakWpIndex;
    }

    public final int getHomeAltitude() {
        return this.homeAltitude;
    }

    public final int getHomeLatitude() {
        return this.homeLatitude;
    }

    public final int getHomeLongitude() {
        return this.homeLongitude;
    }

    public final long getMissionEvent() {
        return this.missionEvent;
    }

    public final long getMissionEventAgrs() {
        return this.missionEventAgrs;
    }

    /**
     * Returns the held array itself, so writing into the result changes this object's mission id;
     * getWpTarget behaves the same way.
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

    public final int getTakeoffAltitude() {
        return this.takeoffAltitude;
    }

    public final int getTakeoffLatitude() {
        return this.takeoffLatitude;
    }

    public final int getTakeoffLongitude() {
        return this.takeoffLongitude;
    }

    public final long getWpCount() {
        return this.wpCount;
    }

    public final int getWpFlag() {
        return this.wpFlag;
    }

    public final long getWpIndex() {
        return this.wpIndex;
    }

    public final int getWpSegment() {
        return this.wpSegment;
    }

    public final byte[] getWpTarget() {
        return this.wpTarget;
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

    /**
     * Decodes the whole record from the start of the buffer and overwrites every field. If the
     * reader takes four bytes per int and two per short, the record spans 120 bytes: 16 id, 4 seq,
     * 2+2 type and source, 28 for seven unsigned ints, 2+2 segment and flag, 16 target, 24 for six
     * signed ints, 2+2 break state and event, 4+4 break time and index, and 12 for the break
     * position.
     */
    @Override
    public void setBuffer(byte[] buffer) {
        // A null buffer throws here, before any field is touched, so the previous values stay
        // intact.
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Fields are assigned as they are read. If a later read fails on a short buffer, the
        // fields before it already hold new values while the rest keep their old ones.
        ByteStream converter = new ByteStream(buffer);
        byte[] bytes = converter.readBytes(16);
        Intrinsics.checkNotNullExpressionValue(bytes, "converter.getBytes(16)");
        this.missionId = bytes;
        // After the 16-byte id come the sequence, then type and source as 16-bit values, then five
        // unsigned 32-bit mission values, then the waypoint index and count.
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
        // The second fixed 16-byte block sits between the waypoint flag and the takeoff position.
        // Its length must stay 16, or every later field shifts.
        bytes = converter.readBytes(16);
        Intrinsics.checkNotNullExpressionValue(bytes, "converter.getBytes(16)");
        this.wpTarget = bytes;
        // The takeoff, home and break positions are each three signed ints in latitude, longitude,
        // altitude order, so negative values keep their sign.
        this.takeoffLatitude = converter.readInt();
        this.takeoffLongitude = converter.readInt();
        this.takeoffAltitude = converter.readInt();
        this.homeLatitude = converter.readInt();
        this.homeLongitude = converter.readInt();
        this.homeAltitude = converter.readInt();
        // The break block closes the record: state and event as 16-bit values, then occur time and
        // waypoint index as unsigned 32-bit values, then the break position.
        this.breakState = converter.readUnsignedShort();
        this.breakEvent = converter.readUnsignedShort();
        this.breakOccurTime = converter.readUnsignedInt();
        this.breakWpIndex = converter.readUnsignedInt();
        this.breakLatitude = converter.readInt();
        this.breakLongitude = converter.readInt();
        // Any bytes after the break altitude are never read.
        this.breakAltitude = converter.readInt();
    }

    public final void setHomeAltitude(int homeAltitude) {
        this.homeAltitude = homeAltitude;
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
     * Unlike setBuffer, this keeps the caller's array itself and accepts any length.
     */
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
        Intrinsics.checkNotNullParameter(wpTarget, "<set-?>");
        this.wpTarget = wpTarget;
    }

    /**
     * Lists every field in the same order setBuffer decodes them.
     */
    @Override
    public String toString() {
        byte[] missionIdBytes = missionId;
        // The id bytes are decoded as UTF-8. A 16-byte id padded with zero bytes therefore prints
        // with trailing NUL characters, and bytes that are not valid UTF-8 show as replacement
        // characters.
        String missionIdText = new String(missionIdBytes, Charsets.UTF_8);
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
        // The target, by contrast, prints as a bracketed list of signed byte values; for example,
        // a byte 0xFF shows as -1.
        String wpTargetText = Arrays.toString(this.wpTarget);
        Intrinsics.checkNotNullExpressionValue(wpTargetText, "java.util.Arrays.toString(this)");
        int takeoffLatitude = this.takeoffLatitude;
        int takeoffLongitude = this.takeoffLongitude;
        int takeoffAltitude = this.takeoffAltitude;
        int homeLatitude = this.homeLatitude;
        int homeLongitude = this.homeLongitude;
        int homeAltitude = this.homeAltitude;
        int breakState = this.breakState;
        int breakEvent = this.breakEvent;
        long breakOccurTime = this.breakOccurTime;
        long breakWpIndex = this.breakWpIndex;
        int breakLatitude = this.breakLatitude;
        int breakLongitude = this.breakLongitude;
        int breakAltitude = this.breakAltitude;
        return "RouteMissionStatus(missionId=" +
            missionIdText +
            ", missionSeq=" +
            missionSeq +
            ", missionType=" +
            missionType +
            ", missionSource=" +
            missionSource +
            ", missionState=" +
            missionState +
            ", missionEvent=" +
            missionEvent +
            ", missionEventAgrs=" +
            missionEventAgrs +
            ", missionTimeStart=" +
            missionTimeStart +
            ", missionTimeUsed=" +
            missionTimeUsed +
            ", wpIndex=" +
            wpIndex +
            ", wpCount=" +
            wpCount +
            ", wpSegment=" +
            wpSegment +
            ", wpFlag=" +
            wpFlag +
            ", wpTarget=" +
            wpTargetText +
            ", takeoffLatitude=" +
            takeoffLatitude +
            ", takeoffLongitude=" +
            takeoffLongitude +
            ", takeoffAltitude=" +
            takeoffAltitude +
            ", homeLatitude=" +
            homeLatitude +
            ", homeLongitude=" +
            homeLongitude +
            ", homeAltitude=" +
            homeAltitude +
            ", breakState=" +
            breakState +
            ", breakEvent=" +
            breakEvent +
            ", breakOccurTime=" +
            breakOccurTime +
            ", breakWpIndex=" +
            breakWpIndex +
            ", breakLatitude=" +
            breakLatitude +
            ", breakLongitude=" +
            breakLongitude +
            ", breakAltitude=" +
            breakAltitude +
            ")";
    }
}
