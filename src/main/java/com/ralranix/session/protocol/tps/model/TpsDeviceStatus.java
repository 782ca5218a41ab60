/*
 * Decodes a device status packet into plain fields. setBuffer first reads a mandatory 44-byte
 * block: four mode bytes, the current and target positions, two speeds, a relative height and a
 * route index. It then reads up to three trailing blocks, each only when the buffer is longer than
 * 44, 56 or 60 bytes. Integer wire values are turned into degrees, metres and metres per second as
 * they are read. Getters return the decoded values, and setters let callers overwrite them.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

/**
 * 设备返回的状态
 */
public final class TpsDeviceStatus implements BufferDeserializable {
    /**
     * version, mode, controlMode and status are the four leading unsigned bytes, at offsets 0 to 3
     * of every buffer.
     */
    private int version;
    private int mode;
    private int controlMode;
    private int status;
    private double latitude;//纬度：  +北纬，-南纬
    private double longitude;//经度：+东经，-西经
    private double altitude;//单位：米
    private double targetLatitude;
    private double targetLongitude;
    private double targetAltitude;
    private double groundSpeed;//地面速度，单位m/s
    private double downSpeed;//下降速度，m/s
    private double height;//相对高度，单位m
    /**
     * Filled from a 4-byte signed read at offset 40, the last field of the mandatory 44-byte
     * block.
     */
    private long tagRouteIndex;
    /**
     * Fields from satelliteNumber down are overwritten only when the buffer is long enough.
     * Otherwise they keep the value they had before setBuffer ran, which is zero on a new object.
     */
    private int satelliteNumber;
    private int satelliteAccuracy;
    private int headingAccuracy;
    private int heading;
    private int stationId;
    private int diffAge;
    private int fixMode;
    private int selfCheckStatus;
    private int sensorStatus;
    private int fcErrorStatus;
    private int reserved3;

    public final double getAltitude() {
        return this.altitude;
    }

    public final int getControlMode() {
        return this.controlMode;
    }

    public final int getDiffAge() {
        return this.diffAge;
    }

    public final double getDownSpeed() {
        return this.downSpeed;
    }

    public final int getFcErrorStatus() {
        return this.fcErrorStatus;
    }

    public final int getFixMode() {
        return this.fixMode;
    }

    public final double getGroundSpeed() {
        return this.groundSpeed;
    }

    public final int getHeading() {
        return this.heading;
    }

    public final int getHeadingAccuracy() {
        return this.headingAccuracy;
    }

    public final double getHeight() {
        return this.height;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final int getMode() {
        return this.mode;
    }

    public final int getReserved3() {
        return this.reserved3;
    }

    public final int getSatelliteAccuracy() {
        return this.satelliteAccuracy;
    }

    public final int getSatelliteNumber() {
        return this.satelliteNumber;
    }

    public final int getSelfCheckStatus() {
        return this.selfCheckStatus;
    }

    public final int getSensorStatus() {
        return this.sensorStatus;
    }

    public final int getStationId() {
        return this.stationId;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getTagRouteIndex() {
        return this.tagRouteIndex;
    }

    public final double getTargetAltitude() {
        return this.targetAltitude;
    }

    public final double getTargetLatitude() {
        return this.targetLatitude;
    }

    public final double getTargetLongitude() {
        return this.targetLongitude;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setAltitude(double value) {
        this.altitude = value;
    }

    // Later fields are only present in longer buffers from newer firmware layouts
    @Override
    public void setBuffer(byte[] buffer) {
        // A new stream is made on each call, so decoding starts at offset 0 and reads strictly in
        // field order. Reordering any read shifts every later field.
        ByteStream converter = new ByteStream(buffer);
        version = converter.readUnsignedByte();
        mode = converter.readUnsignedByte();
        controlMode = converter.readUnsignedByte();
        status = converter.readUnsignedByte();

        // Positions are fixed-point: a raw latitude of 300000000 times 0.0000001 gives 30.0
        // degrees, and a raw altitude of 12345 times 0.001 gives 12.345 m.
        latitude = converter.readInt() * 0.0000001;
        longitude = converter.readInt() * 0.0000001;
        altitude = converter.readInt() * 0.001;

        targetLatitude = converter.readInt() * 0.0000001;
        targetLongitude = converter.readInt() * 0.0000001;
        targetAltitude = converter.readInt() * 0.001;

        // Speeds are unsigned 32-bit counts of 0.01 m/s, so a raw 250 becomes 2.5 m/s. Height uses
        // the same scale but a signed read, so it can be negative.
        groundSpeed = converter.readUnsignedInt() * 0.01;
        downSpeed = converter.readUnsignedInt() * 0.01;
        height = converter.readInt() * 0.01;
        // Stored without scaling; the int that is read is widened to long.
        tagRouteIndex = converter.readInt();
        // Offsets 0 to 43 hold the mandatory block, so a 44-byte buffer stops here. Any longer
        // buffer goes on to read the 12-byte block at offsets 44 to 55.
        if(buffer.length <= 44) {
            return;
        }
        satelliteNumber = converter.readUnsignedByte();
        satelliteAccuracy = converter.readUnsignedByte();
        headingAccuracy = converter.readUnsignedByte();
        // Skips one padding byte at offset 47 so that heading starts at offset 48.
        converter.skip(1);
        heading = converter.readInt();
        stationId = converter.readUnsignedShort();
        diffAge = converter.readUnsignedByte();
        fixMode = converter.readUnsignedByte();
        // 56 is the end of the second block. Only a longer buffer carries selfCheckStatus and
        // sensorStatus, at offsets 56 to 59.
        if(buffer.length <= 56) {
            return;
        }
        selfCheckStatus = converter.readUnsignedByte();
        // Padding at offset 57 keeps sensorStatus on offsets 58 and 59.
        converter.skip(1);
        sensorStatus = converter.readUnsignedShort();
        // The final block, fcErrorStatus and reserved3 at offsets 60 to 63, is read only for
        // buffers longer than 60 bytes, so the full layout is 64 bytes.
        if(buffer.length <= 60) {
            return;
        }
        fcErrorStatus = converter.readUnsignedShort();
        reserved3 = converter.readUnsignedShort();
    }

    public final void setControlMode(int value) {
        this.controlMode = value;
    }

    public final void setDiffAge(int value) {
        this.diffAge = value;
    }

    public final void setDownSpeed(double value) {
        this.downSpeed = value;
    }

    public final void setFcErrorStatus(int value) {
        this.fcErrorStatus = value;
    }

    public final void setFixMode(int value) {
        this.fixMode = value;
    }

    public final void setGroundSpeed(double value) {
        this.groundSpeed = value;
    }

    public final void setHeading(int value) {
        this.heading = value;
    }

    public final void setHeadingAccuracy(int value) {
        this.headingAccuracy = value;
    }

    public final void setHeight(double value) {
        this.height = value;
    }

    public final void setLatitude(double value) {
        this.latitude = value;
    }

    public final void setLongitude(double value) {
        this.longitude = value;
    }

    public final void setMode(int value) {
        this.mode = value;
    }

    public final void setReserved3(int value) {
        this.reserved3 = value;
    }

    public final void setSatelliteAccuracy(int value) {
        this.satelliteAccuracy = value;
    }

    public final void setSatelliteNumber(int value) {
        this.satelliteNumber = value;
    }

    public final void setSelfCheckStatus(int value) {
        this.selfCheckStatus = value;
    }

    public final void setSensorStatus(int value) {
        this.sensorStatus = value;
    }

    public final void setStationId(int value) {
        this.stationId = value;
    }

    public final void setStatus(int value) {
        this.status = value;
    }

    public final void setTagRouteIndex(long value) {
        this.tagRouteIndex = value;
    }

    public final void setTargetAltitude(double value) {
        this.targetAltitude = value;
    }

    public final void setTargetLatitude(double value) {
        this.targetLatitude = value;
    }

    public final void setTargetLongitude(double value) {
        this.targetLongitude = value;
    }

    public final void setVersion(int value) {
        this.version = value;
    }

    @Override
    public String toString() {
        // Prints only the first-block fields. The satellite, heading, station and status-flag
        // fields must be read through their getters.
        return "TpsDeviceStatus(version=" + this.version + ", mode=" + this.mode + ", controlMode=" + this.controlMode + ", status=" + this.status + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", altitude=" + this.altitude + ", targetLatitude=" + this.targetLatitude + ", targetLongitude=" + this.targetLongitude + ", targetAltitude=" + this.targetAltitude + ", groundSpeed=" + this.groundSpeed + ", downSpeed=" + this.downSpeed + ", height=" + this.height + ')';
    }
}
