/*
 * Decodes a binary frame of at least 48 bytes into 23 raw integer fields and keeps them on the
 * object for later reads. setBuffer walks the frame once from its first byte, assigning each field
 * in wire order. The getters hand the stored values back, and the setters overwrite them one at a
 * time. State persists between calls, so a frame that is too short leaves whatever the last decode
 * or setter stored, which is zero on a fresh instance. toString prints all 23 fields in the same
 * order the frame carries them.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

/**
 * Each field is written only by setBuffer or by its own setter. Nothing here validates values or
 * converts units, so every value is the raw integer taken from the frame.
 */
public final class F8FCStatus implements BufferDeserializable {
    private int absoluteHeight;
    private int diffAge;
    private int downSpeed;
    private int fixMode;
    private int flightMode;
    private int flightStatus;
    /**
     * This is a long because it comes from an unsigned 32-bit read. A raw 0xFFFFFFFF gives
     * 4294967295, which is past the int range.
     */
    private long flightTime;
    private int groundSpeed;
    private int heading;
    private int headingAccuracy;
    private int height;
    private int homeLatitude;
    private int homeLongitude;
    private int latitude;
    private int longitude;
    private int rcRssi;
    private int rcType;
    private int satelliteAccuracy;
    private int satelliteNumber;
    private int sensorState;
    private int sonarEnabled;
    private int stationId;
    private int voltage;

    public final int getAbsoluteHeight() {
        return this.absoluteHeight;
    }

    public final int getDiffAge() {
        return this.diffAge;
    }

    public final int getDownSpeed() {
        return this.downSpeed;
    }

    public final int getFixMode() {
        return this.fixMode;
    }

    public final int getFlightMode() {
        return this.flightMode;
    }

    public final int getFlightStatus() {
        return this.flightStatus;
    }

    public final long getFlightTime() {
        return this.flightTime;
    }

    public final int getGroundSpeed() {
        return this.groundSpeed;
    }

    public final int getHeading() {
        return this.heading;
    }

    public final int getHeadingAccuracy() {
        return this.headingAccuracy;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getHomeLatitude() {
        return this.homeLatitude;
    }

    public final int getHomeLongitude() {
        return this.homeLongitude;
    }

    public final int getLatitude() {
        return this.latitude;
    }

    public final int getLongitude() {
        return this.longitude;
    }

    public final int getRcRssi() {
        return this.rcRssi;
    }

    public final int getRcType() {
        return this.rcType;
    }

    public final int getSatelliteAccuracy() {
        return this.satelliteAccuracy;
    }

    public final int getSatelliteNumber() {
        return this.satelliteNumber;
    }

    public final int getSensorState() {
        return this.sensorState;
    }

    public final int getSonarEnabled() {
        return this.sonarEnabled;
    }

    public final int getStationId() {
        return this.stationId;
    }

    public final int getVoltage() {
        return this.voltage;
    }

    /**
     * Like every setter here, this stores its argument unchanged with no range check. A caller can
     * therefore set values that setBuffer never yields, such as a negative absoluteHeight, which
     * setBuffer fills from an unsigned read.
     */
    public final void setAbsoluteHeight(int absoluteHeight) {
        this.absoluteHeight = absoluteHeight;
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        // The reads below take exactly 48 bytes: one 4-byte unsigned int, five 4-byte ints, seven
        // 2-byte shorts and ten single bytes, so 4 + 20 + 14 + 10 = 48. A shorter buffer returns
        // at once with every field untouched and no exception. Bytes past the 48th are ignored,
        // and a null buffer throws NullPointerException on the length check.
        if (buffer.length < 48) {
            return;
        }
        ByteStream byteStream = new ByteStream(buffer);
        // Each read advances the stream, so the statement order is the wire layout. Moving or
        // inserting a single read shifts every field after it.
        this.flightTime = byteStream.readUnsignedInt();
        this.rcType = byteStream.readUnsignedByte();
        // rcRssi and flightStatus use signed byte reads, so a raw 0xF0 becomes -16 rather than
        // 240. The neighbouring unsigned reads keep the range 0 to 255.
        this.rcRssi = byteStream.readByte();
        this.flightMode = byteStream.readUnsignedByte();
        this.flightStatus = byteStream.readByte();
        this.diffAge = byteStream.readUnsignedByte();
        this.headingAccuracy = byteStream.readUnsignedByte();
        // sensorState and stationId are signed 16-bit reads, so a raw 0xFFFF lands here as -1.
        this.sensorState = byteStream.readShort();
        this.stationId = byteStream.readShort();
        this.satelliteNumber = byteStream.readUnsignedByte();
        this.satelliteAccuracy = byteStream.readUnsignedByte();
        // The two home coordinates, the two current coordinates and height are signed 32-bit
        // values stored exactly as received, with no scaling.
        this.homeLongitude = byteStream.readInt();
        this.homeLatitude = byteStream.readInt();
        this.longitude = byteStream.readInt();
        this.latitude = byteStream.readInt();
        this.height = byteStream.readInt();
        // heading, groundSpeed and downSpeed are signed shorts and can be negative. voltage and
        // absoluteHeight, which follow, are unsigned, 0 to 65535.
        this.heading = byteStream.readShort();
        this.groundSpeed = byteStream.readShort();
        this.downSpeed = byteStream.readShort();
        this.voltage = byteStream.readUnsignedShort();
        this.absoluteHeight = byteStream.readUnsignedShort();
        // These last two single bytes sit at offsets 46 and 47, which closes out the 48 bytes
        // checked above.
        this.fixMode = byteStream.readUnsignedByte();
        this.sonarEnabled = byteStream.readUnsignedByte();
    }

    public final void setDiffAge(int diffAge) {
        this.diffAge = diffAge;
    }

    public final void setDownSpeed(int downSpeed) {
        this.downSpeed = downSpeed;
    }

    public final void setFixMode(int fixMode) {
        this.fixMode = fixMode;
    }

    public final void setFlightMode(int flightMode) {
        this.flightMode = flightMode;
    }

    public final void setFlightStatus(int flightStatus) {
        this.flightStatus = flightStatus;
    }

    public final void setFlightTime(long flightTime) {
        this.flightTime = flightTime;
    }

    public final void setGroundSpeed(int groundSpeed) {
        this.groundSpeed = groundSpeed;
    }

    public final void setHeading(int heading) {
        this.heading = heading;
    }

    public final void setHeadingAccuracy(int headingAccuracy) {
        this.headingAccuracy = headingAccuracy;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setHomeLatitude(int homeLatitude) {
        this.homeLatitude = homeLatitude;
    }

    public final void setHomeLongitude(int homeLongitude) {
        this.homeLongitude = homeLongitude;
    }

    public final void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public final void setRcRssi(int rcRssi) {
        this.rcRssi = rcRssi;
    }

    public final void setRcType(int rcType) {
        this.rcType = rcType;
    }

    public final void setSatelliteAccuracy(int satelliteAccuracy) {
        this.satelliteAccuracy = satelliteAccuracy;
    }

    public final void setSatelliteNumber(int satelliteNumber) {
        this.satelliteNumber = satelliteNumber;
    }

    public final void setSensorState(int sensorState) {
        this.sensorState = sensorState;
    }

    public final void setSonarEnabled(int sonarEnabled) {
        this.sonarEnabled = sonarEnabled;
    }

    public final void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public final void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    @Override
    public String toString() {
        // Fields are printed in wire order, so the text reads in the same sequence as the frame
        // layout.
        return "Result{FlightTime=" + this.flightTime + ", RCType=" + this.rcType + ", RCRSSI=" + this.rcRssi + ", FlightMode=" + this.flightMode + ", FlightStatus=" + this.flightStatus + ", DiffAge=" + this.diffAge + ", HeadingAccuracy=" + this.headingAccuracy + ", SensorState=" + this.sensorState + ", StationID=" + this.stationId + ", SatelliteNumber=" + this.satelliteNumber + ", SatelliteAccuracy=" + this.satelliteAccuracy + ", HomeLongitude=" + this.homeLongitude + ", HomeLatitude=" + this.homeLatitude + ", Longitude=" + this.longitude + ", Latitude=" + this.latitude + ", Height=" + this.height + ", Heading=" + this.heading + ", GroundSpeed=" + this.groundSpeed + ", DownSpeed=" + this.downSpeed + ", Voltage=" + this.voltage + ", AbsoluteHeight=" + this.absoluteHeight + ", FixMode=" + this.fixMode + ", SonarEnabled=" + this.sonarEnabled + '}';
    }
}
