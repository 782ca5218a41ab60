/*
 * Encodes a mission as one byte array: a fixed header, then a small options block preceded by its
 * length, then the waypoint table preceded by the size of one record and the record count.
 * getBuffer reads every value through the getters when it runs, so the setters may be called in
 * any order before it. Unlike the fixed-size encoders next to it, it appends to a ByteArrayBuilder
 * with no preset capacity, so the output grows with the number of waypoints. Options is a nested
 * 4-byte block that reports its own size.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.util.ArrayList;
import java.util.List;

public final class TpsMissionFile implements BufferSerializable {
    /**
     * The four ASCII bytes of "XAMS" lead the header.
     */
    private byte[] prefix = "XAMS".getBytes(Charsets.UTF_8);
    /**
     * Defaults to 3 and is sent as 2 bytes.
     */
    private int version = 3;
    private int missionSource;
    private int missionType;
    private long createAt;
    private byte[] projectId = new byte[16];
    private byte[] missionId = new byte[16];
    private long startIndex;
    /**
     * Held as a long but sent as a 4-byte unsigned int, like startIndex.
     */
    private long isRecovery;

    /**
     * 120 bytes written as-is by writeBytes, so this array's length sets the length of the header.
     */
    private byte[] reserved = new byte[120];
    private Options options = new Options();
    private List<TpsMissionWayPoint> wayPoints = new ArrayList<>();


    public TpsMissionFile() {
    }

    @Override
    public byte[] getBuffer() {
        // Always 4, the length of the options block; it is written just before that block.
        var options = this.options.getSize();

        int wayPointSize = 0;
        for (TpsMissionWayPoint wayPoint : this.wayPoints) {
            wayPointSize += wayPoint.getSize();
        }
        // The record size comes from a fresh default waypoint, so a reader stepping through
        // records by this size stays aligned only while every waypoint encodes to that same
        // length.
        var wayPointItemSize = new TpsMissionWayPoint().getSize();
        var wayPointsLength = this.wayPoints.size();

        ByteArrayBuilder bufferConverter = new ByteArrayBuilder();

        // With the default arrays, the header up to the options length is 4 + 2 + 2 + 2 + 2 + 4 +
        // 16 + 16 + 4 + 4 + 120 = 176 bytes.
        bufferConverter.writeBytes(this.prefix);
        bufferConverter.writeShort(this.version);
        bufferConverter.writeShort(this.missionSource);
        bufferConverter.writeShort(this.missionType);
        // Two zero bytes follow missionType.
        bufferConverter.writeShort(0);
        bufferConverter.writeUnsignedInt(this.createAt);
        bufferConverter.writeBytes(this.projectId);
        bufferConverter.writeBytes(this.missionId);
        bufferConverter.writeUnsignedInt(this.startIndex);
        bufferConverter.writeUnsignedInt(this.isRecovery);
        bufferConverter.writeBytes(this.reserved);

        // After the header come the options length, the options bytes, the record size, the record
        // count and then the records. With defaults and no waypoints this adds 4 + 4 + 4 + 4 = 16
        // bytes, for 192 in all.
        bufferConverter.writeUnsignedInt(options);

        bufferConverter.writeBytes(this.options.getBuffer());

        bufferConverter.writeUnsignedInt(wayPointItemSize);

        bufferConverter.writeUnsignedInt(wayPointsLength);

        for (TpsMissionWayPoint wayPoint : this.wayPoints) {
            // Each record is written field by field here rather than from a buffer the waypoint
            // builds itself. Longitude comes before latitude, and targetId is written at whatever
            // length it has.
            bufferConverter.writeUnsignedInt(wayPoint.getIndex());
            bufferConverter.writeShort(wayPoint.getSegment());
            bufferConverter.writeShort(wayPoint.getFlag());
            bufferConverter.writeBytes(wayPoint.getTargetId());
            bufferConverter.writeInt(wayPoint.getLongitude());
            bufferConverter.writeInt(wayPoint.getLatitude());
            bufferConverter.writeInt(wayPoint.getAltitude());
            bufferConverter.writeInt(wayPoint.getHeight());
            bufferConverter.writeUnsignedInt(wayPoint.getHeightTerrain());
            bufferConverter.writeUnsignedInt(wayPoint.getSpeed());
            bufferConverter.writeInt(wayPoint.getHeading());
            // Six one-byte settings follow, then two zero bytes, then holdTime as the last 4 bytes
            // of the record.
            bufferConverter.writeUnsignedByte(wayPoint.getHeightType());
            bufferConverter.writeUnsignedByte(wayPoint.getHeightSource());
            bufferConverter.writeUnsignedByte(wayPoint.getHeightBehavior());
            bufferConverter.writeUnsignedByte(wayPoint.getHeadingType());
            bufferConverter.writeUnsignedByte(wayPoint.getOaMode());
            bufferConverter.writeUnsignedByte(wayPoint.getHoldBehavior());
            bufferConverter.writeUnsignedByte(0); //reserved 7
            bufferConverter.writeUnsignedByte(0); //reserved 8
            bufferConverter.writeUnsignedInt(wayPoint.getHoldTime());
        }

        var data = bufferConverter.buffer();
        Intrinsics.checkNotNullExpressionValue(data, "bufferConverter.buffer()");
        return data;
    }

    public final long getCreateAt() {
        return this.createAt;
    }

    public final byte[] getMissionId() {
        return this.missionId;
    }

    public final int getMissionSource() {
        return this.missionSource;
    }

    public final int getMissionType() {
        return this.missionType;
    }

    public final Options getOptions() {
        return this.options;
    }

    public final byte[] getPrefix() {
        return this.prefix;
    }

    public final byte[] getProjectId() {
        return this.projectId;
    }

    public final byte[] getReserved() {
        return this.reserved;
    }

    public final long getStartIndex() {
        return this.startIndex;
    }

    public final int getVersion() {
        return this.version;
    }

    public final List<TpsMissionWayPoint> getWayPoints() {
        return this.wayPoints;
    }

    public final long isRecovery() {
        return this.isRecovery;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final void setMissionId(byte[] missionId) {
        Intrinsics.checkNotNullParameter(missionId, "<set-?>");
        this.missionId = missionId;
    }

    public final void setMissionSource(int missionSource) {
        this.missionSource = missionSource;
    }

    public final void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public final void setOptions(Options options) {
        Intrinsics.checkNotNullParameter(options, "<set-?>");
        this.options = options;
    }

    public final void setPrefix(byte[] prefix) {
        Intrinsics.checkNotNullParameter(prefix, "<set-?>");
        this.prefix = prefix;
    }

    public final void setProjectId(byte[] projectId) {
        Intrinsics.checkNotNullParameter(projectId, "<set-?>");
        this.projectId = projectId;
    }

    public final void setRecovery(long isRecovery) {
        this.isRecovery = isRecovery;
    }

    public final void setReserved(byte[] reserved) {
        Intrinsics.checkNotNullParameter(reserved, "<set-?>");
        this.reserved = reserved;
    }

    public final void setStartIndex(long startIndex) {
        this.startIndex = startIndex;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setWayPoints(List<TpsMissionWayPoint> wayPoints) {
        Intrinsics.checkNotNullParameter(wayPoints, "<set-?>");
        this.wayPoints = wayPoints;
    }

    /**
     * Four one-byte options, of which only the first has a name other than reserved. getSize
     * returns 4 to match the four writes in getBuffer.
     */
    public static final class Options implements BufferSerializable {
        private int pathOptimization;
        private int reserved1;
        private int reserved2;
        private int reserved3;

        public final int getSize() {
            return 4;
        }


        @Override
        public byte[] getBuffer() {
            ByteArrayBuilder builder = new ByteArrayBuilder();
            // Each value takes exactly one byte, in declaration order.
            builder.writeUnsignedByte(this.pathOptimization);
            builder.writeUnsignedByte(this.reserved1);
            builder.writeUnsignedByte(this.reserved2);
            builder.writeUnsignedByte(this.reserved3);
            var data = builder.buffer();
            Intrinsics.checkNotNullExpressionValue(data, "builder.buffer()");
            return data;
        }

        public final int getPathOptimization() {
            return this.pathOptimization;
        }

        public final int getReserved1() {
            return this.reserved1;
        }

        public final int getReserved2() {
            return this.reserved2;
        }

        public final int getReserved3() {
            return this.reserved3;
        }

        public final void setPathOptimization(int pathOptimization) {
            this.pathOptimization = pathOptimization;
        }

        public final void setReserved1(int reserved1) {
            this.reserved1 = reserved1;
        }

        public final void setReserved2(int reserved2) {
            this.reserved2 = reserved2;
        }

        public final void setReserved3(int reserved3) {
            this.reserved3 = reserved3;
        }
    }
}
