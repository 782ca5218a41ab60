/*
 * Holds one mission way point and converts it to and from a fixed 64-byte record. getBuffer writes
 * the fields in a set order and setBuffer reads them back in that same order, so the two methods
 * must always change together. The record holds index (4 bytes), segment and flag (2 each),
 * targetId (16), then longitude, latitude, altitude, height, heightTerrain, speed and heading (4
 * each), six one-byte mode fields, two padding bytes and holdTime (4). TpsSegmentStatus cuts its
 * buffer into 64-byte pieces and passes each one to setBuffer.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class TpsMissionWayPoint implements BufferSerializable, BufferDeserializable {

    private long index;

    private int segment;

    private int flag;

    /**
     * Sized to 16 so that a newly built point still writes a full 64-byte record; an array of
     * another length passed to setTargetId shifts every later field and changes the record size.
     */
    private byte[] targetId = new byte[16];

    private int longitude;

    private int latitude;

    private int altitude;

    private int height;

    /**
     * heightTerrain, speed and holdTime are unsigned 32-bit values on the wire, so they are kept
     * in long to stay non-negative; only values from 0 to 4294967295 fit in the four bytes written
     * for each.
     */
    private long heightTerrain;//地形高度

    private long speed;

    private int heading;//航向角

    private int heightType;

    private int heightSource;

    private int heightBehavior;

    private int headingType;

    private int oaMode;

    private int holdBehavior;

    private long holdTime;

    /**
     * This field is not part of the record: getBuffer writes zeros in its place and setBuffer
     * skips those bytes, so its value exists only in memory.
     */
    private int reserved;

    public final int getAltitude() {
        return this.altitude;
    }

    @Override
    public byte[] getBuffer() {
        // Fields are appended in exactly the order setBuffer reads them; with a 16-byte targetId
        // the result is 64 bytes.
        ByteStream builder = new ByteStream(64);
        builder.writeUnsignedInt(this.index);
        builder.writeShortBE(this.segment);
        builder.writeShortBE(this.flag);
        builder.writeBytes(this.targetId);
        builder.writeInt(this.longitude);
        builder.writeInt(this.latitude);
        builder.writeInt(this.altitude);
        builder.writeInt(this.height);
        builder.writeUnsignedInt(this.heightTerrain);
        builder.writeUnsignedInt(this.speed);
        builder.writeInt(this.heading);
        // Six single-byte fields; setBuffer reads each one back as unsigned, so only values from 0
        // to 255 survive a round trip.
        builder.writeUnsignedByte(this.heightType);
        builder.writeUnsignedByte(this.heightSource);
        builder.writeUnsignedByte(this.heightBehavior);
        builder.writeUnsignedByte(this.headingType);
        builder.writeUnsignedByte(this.oaMode);
        builder.writeUnsignedByte(this.holdBehavior);
        // These two zero bytes keep holdTime at offset 60 and the record at 64 bytes.
        builder.writeUnsignedByte(0);
        builder.writeUnsignedByte(0);
        builder.writeUnsignedInt(this.holdTime);
        byte[] buffer = builder.getData();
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

    public final int getReserved() {
        return this.reserved;
    }

    public final int getSegment() {
        return this.segment;
    }

    /**
     * Serializes the whole point on every call just to measure it, so the result is 64 unless
     * targetId is not 16 bytes long.
     */
    public final int getSize() {
        return getBuffer().length;
    }

    public final long getSpeed() {
        return this.speed;
    }

    /**
     * Returns the held array itself, so changes the caller makes to it appear in the next
     * getBuffer.
     */
    public final byte[] getTargetId() {
        return this.targetId;
    }

    public final void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        // Expects a record laid out as getBuffer writes it, reading each field at the same offset.
        ByteStream converter = new ByteStream(buffer);
        this.index = converter.readUnsignedInt();
        this.segment = converter.readUnsignedShort();
        this.flag = converter.readUnsignedShort();
        byte[] bytes = converter.readBytes(16);
        this.targetId = bytes;
        this.longitude = converter.readInt();
        this.latitude = converter.readInt();
        this.altitude = converter.readInt();
        this.height = converter.readInt();
        this.heightTerrain = converter.readUnsignedInt();
        this.speed = converter.readUnsignedInt();
        this.heading = converter.readInt();
        this.heightType = converter.readUnsignedByte();
        this.heightSource = converter.readUnsignedByte();
        this.heightBehavior = converter.readUnsignedByte();
        this.headingType = converter.readUnsignedByte();
        this.oaMode = converter.readUnsignedByte();
        this.holdBehavior = converter.readUnsignedByte();
        // Steps over the padding bytes at offsets 58 and 59 without setting reserved.
        converter.skip(2);
        this.holdTime = converter.readUnsignedInt();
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

    public final void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public final void setSegment(int segment) {
        this.segment = segment;
    }

    public final void setSpeed(long speed) {
        this.speed = speed;
    }

    /**
     * Stores the caller's array as given; its length sets how many bytes getBuffer writes for
     * targetId.
     */
    public final void setTargetId(byte[] targetId) {
        this.targetId = targetId;
    }

    @Override
    public String toString() {
        long index = this.index;
        int segment = this.segment;
        int flag = this.flag;
        // Arrays.toString prints each targetId byte as a signed number, so bytes above 127 show as
        // negative.
        String arrays = Arrays.toString(this.targetId);
        return "TpsMissionWayPoint(index=" + index + ", segment=" + segment + ", flag=" + flag + ", targetId=" + arrays + ", longitude=" + this.longitude + ", latitude=" + this.latitude + ", altitude=" + this.altitude + ", height=" + this.height + ", heightTerrain=" + this.heightTerrain + ", speed=" + this.speed + ", heading=" + this.heading + ", heightType=" + this.heightType + ", heightSource=" + this.heightSource + ", heightBehavior=" + this.heightBehavior + ", headingType=" + this.headingType + ", oaMode=" + this.oaMode + ", holdBehavior=" + this.holdBehavior + ", holdTime=" + this.holdTime + ", reserved=" + this.reserved + ")";
    }
}
