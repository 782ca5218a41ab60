/*
 * Encodes and decodes one mission waypoint as a fixed 64-byte record, the unit Mission repeats
 * after its header. getBuffer and setBuffer walk the fields in the same order. Any field added or
 * resized must change both methods and the waypoint size that Mission writes. Position values are
 * signed 32-bit, terrain height, speed and hold time are unsigned 32-bit, and the six mode fields
 * take one byte each.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;
import app.net.codec.ByteStream;

public final class MissionWayPoint3 implements BufferSerializable, BufferDeserializable {

    private long index;

    private int segment;

    private int flag;

    /**
     * The constructor sets this to 16 bytes, but getBuffer writes whatever array is set. A shorter
     * or longer array shifts every later field.
     */
    private byte[] targetId;

    /**
     * Read with readInt, so longitude, latitude, altitude and height may be negative and
     * round-trip unchanged.
     */
    private int longitude;

    private int latitude;

    private int altitude;

    private int height;

    /**
     * Held in a long because it is read as unsigned 32-bit, so values above 2147483647 keep their
     * magnitude.
     */
    private long heightTerrain;

    private long speed;

    /**
     * Unlike speed and terrain height, heading is a signed int on the wire.
     */
    private int heading;

    /**
     * This field and the five after it are written as single unsigned bytes, so setBuffer returns
     * each in the range 0..255.
     */
    private int heightType;

    private int heightSource;

    private int heightBehavior;

    private int headingType;

    private int oaMode;

    private int holdBehavior;

    private long holdTime;

    /**
     * The 16-byte targetId gives a freshly built waypoint the full 64-byte encoding before
     * setTargetId is ever called.
     */
    public MissionWayPoint3() {
        targetId = new byte[16];
    }

    public final int getAltitude() {
        return this.altitude;
    }

    @Override
    public byte[] getBuffer() {
        // Layout: index 0, segment 4, flag 6, targetId 8, longitude 24, latitude 28, altitude 32,
        // height 36, heightTerrain 40, speed 44, heading 48, mode bytes 52–57, padding 58–59,
        // holdTime 60, total 64 bytes.
        var builder = new ByteArrayBuilder();
        builder.writeUnsignedInt(index);
        builder.writeShort(segment);
        builder.writeShort(flag);
        builder.writeBytes(targetId);
        builder.writeInt(longitude);
        builder.writeInt(latitude);
        builder.writeInt(altitude);
        builder.writeInt(height);
        builder.writeUnsignedInt(heightTerrain);
        builder.writeUnsignedInt(speed);
        builder.writeInt(heading);
        builder.writeUnsignedByte(heightType);
        builder.writeUnsignedByte(heightSource);
        builder.writeUnsignedByte(heightBehavior);
        builder.writeUnsignedByte(headingType);
        builder.writeUnsignedByte(oaMode);
        builder.writeUnsignedByte(holdBehavior);
        // These two zero bytes place holdTime at offset 60. setBuffer skips them with skip(2), so
        // removing them on one side would misalign holdTime.
        builder.writeUnsignedByte(0);
        builder.writeUnsignedByte(0);
        builder.writeUnsignedInt(holdTime);

        byte[] buffer = builder.toByteArray();

        return buffer;
    }

    public final int getFlag() {
        return this.flag;
    }

    public final int getHeading() {
        return this.heading;
    }

    public final int getHeadingType() {
        return this.headingType;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getHeightBehavior() {
        return this.heightBehavior;
    }

    public final int getHeightSource() {
        return this.heightSource;
    }

    public final long getHeightTerrain() {
        return this.heightTerrain;
    }

    public final int getHeightType() {
        return this.heightType;
    }

    public final int getHoldBehavior() {
        return this.holdBehavior;
    }

    public final long getHoldTime() {
        return this.holdTime;
    }

    public final long getIndex() {
        return this.index;
    }

    public final int getLatitude() {
        return this.latitude;
    }

    public final int getLongitude() {
        return this.longitude;
    }

    public final int getOaMode() {
        return this.oaMode;
    }

    public final int getSegment() {
        return this.segment;
    }

    public final long getSpeed() {
        return this.speed;
    }

    public final byte[] getTargetId() {
        return this.targetId;
    }

    public final void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // Reads 64 bytes in encode order. When Mission passes a larger slice, the trailing bytes
        // are ignored.
        ByteStream byteStream = new ByteStream(buffer);
        this.index = byteStream.readUnsignedInt();
        this.segment = byteStream.readUnsignedShort();
        this.flag = byteStream.readUnsignedShort();
        byte[] bytes = byteStream.readBytes(16);
        this.targetId = bytes;
        this.longitude = byteStream.readInt();
        this.latitude = byteStream.readInt();
        this.altitude = byteStream.readInt();
        this.height = byteStream.readInt();
        this.heightTerrain = byteStream.readUnsignedInt();
        this.speed = byteStream.readUnsignedInt();
        this.heading = byteStream.readInt();
        this.heightType = byteStream.readUnsignedByte();
        this.heightSource = byteStream.readUnsignedByte();
        this.heightBehavior = byteStream.readUnsignedByte();
        this.headingType = byteStream.readUnsignedByte();
        this.oaMode = byteStream.readUnsignedByte();
        this.holdBehavior = byteStream.readUnsignedByte();
        // Discards the two padding bytes that getBuffer writes as zeros.
        byteStream.skip(2);
        this.holdTime = byteStream.readUnsignedInt();
    }

    public final void setFlag(int flag) {
        this.flag = flag;
    }

    public final void setHeading(int heading) {
        this.heading = heading;
    }

    public final void setHeadingType(int headingType) {
        this.headingType = headingType;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setHeightBehavior(int heightBehavior) {
        this.heightBehavior = heightBehavior;
    }

    public final void setHeightSource(int heightSource) {
        this.heightSource = heightSource;
    }

    public final void setHeightTerrain(long heightTerrain) {
        this.heightTerrain = heightTerrain;
    }

    public final void setHeightType(int heightType) {
        this.heightType = heightType;
    }

    public final void setHoldBehavior(int holdBehavior) {
        this.holdBehavior = holdBehavior;
    }

    public final void setHoldTime(long holdTime) {
        this.holdTime = holdTime;
    }

    public final void setIndex(long index) {
        this.index = index;
    }

    public final void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public final void setOaMode(int oaMode) {
        this.oaMode = oaMode;
    }

    public final void setSegment(int segment) {
        this.segment = segment;
    }

    public final void setSpeed(long speed) {
        this.speed = speed;
    }

    public final void setTargetId(byte[] targetId) {
        this.targetId = targetId;
    }
}
