/*
 * Decodes a flight-controller status reply of at least 48 bytes into time, radio, flight-state,
 * satellite, position, home-point, heading, speed and voltage fields, read in one fixed order from
 * offset 0. Getters and setters give plain access. Only setBuffer ties the fields to the wire
 * layout, so changing any read's width or order shifts every later offset. Bytes past offset 47
 * are ignored.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class FCDataReply implements BufferDeserializable {

    /**
     * Every field except FlightTime is an int whatever its wire width. Whether it is signed
     * depends only on which read method setBuffer uses for it.
     */
    private int FixMode;
    private int SatelliteNumber;
    private int HomeLongitude;
    private int AbsoluteHeight;
    private int GroundSpeed;
    private int Longitude;
    private int FlightMode;
    private int RCType;
    private int Heading;
    private int RCRSSI;
    private int Height;
    private int DiffAge;
    private int Voltage;
    private int Latitude;
    private int FlightStatus;
    private int SatelliteAccuracy;
    private int DownSpeed;
    private int StationID;
    private int SensorState;
    private int SonarEnabled;
    private int HomeLatitude;
    private int HeadingAccuracy;
    /**
     * Unsigned 32-bit on the wire, hence long.
     */
    private long FlightTime;

    public final int getAbsoluteHeight() {
        return this.AbsoluteHeight;
    }

    public final int getDiffAge() {
        return this.DiffAge;
    }

    public final int getDownSpeed() {
        return this.DownSpeed;
    }

    public final int getFixMode() {
        return this.FixMode;
    }

    public final int getFlightMode() {
        return this.FlightMode;
    }

    public final int getFlightStatus() {
        return this.FlightStatus;
    }

    public final long getFlightTime() {
        return this.FlightTime;
    }

    public final int getGroundSpeed() {
        return this.GroundSpeed;
    }

    public final int getHeading() {
        return this.Heading;
    }

    public final int getHeadingAccuracy() {
        return this.HeadingAccuracy;
    }

    public final int getHeight() {
        return this.Height;
    }

    public final int getHomeLatitude() {
        return this.HomeLatitude;
    }

    public final int getHomeLongitude() {
        return this.HomeLongitude;
    }

    public final int getLatitude() {
        return this.Latitude;
    }

    public final int getLongitude() {
        return this.Longitude;
    }

    public final int getRCRSSI() {
        return this.RCRSSI;
    }

    public final int getRCType() {
        return this.RCType;
    }

    public final int getSatelliteAccuracy() {
        return this.SatelliteAccuracy;
    }

    public final int getSatelliteNumber() {
        return this.SatelliteNumber;
    }

    public final int getSensorState() {
        return this.SensorState;
    }

    public final int getSonarEnabled() {
        return this.SonarEnabled;
    }

    public final int getStationID() {
        return this.StationID;
    }

    public final int getVoltage() {
        return this.Voltage;
    }

    public final void setAbsoluteHeight(int absoluteHeight) {
        this.AbsoluteHeight = absoluteHeight;
    }

    /**
     * The 48-byte minimum is exactly the layout: 10 bytes of time and single-byte fields, two
     * shorts (4), two satellite bytes (2), five ints (20), five shorts (10) and two trailing
     * bytes. A shorter buffer leaves every field as it was, and null throws NullPointerException.
     */
    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer.length < 48) {
            return;
        }

        ByteStream stream = new ByteStream(buffer);
        this.FlightTime = stream.readUnsignedInt();
        this.RCType = stream.readUnsignedByte();
        // RCRSSI and FlightStatus are read as signed bytes, so a wire byte 0xFF becomes -1 rather
        // than 255.
        this.RCRSSI = stream.readByte();
        this.FlightMode = stream.readUnsignedByte();
        this.FlightStatus = stream.readByte();
        this.DiffAge = stream.readUnsignedByte();
        this.HeadingAccuracy = stream.readUnsignedByte();
        // SensorState and StationID are signed 16-bit reads, so wire values above 32767 come out
        // negative.
        this.SensorState = stream.readShort();
        this.StationID = stream.readShort();
        this.SatelliteNumber = stream.readUnsignedByte();
        this.SatelliteAccuracy = stream.readUnsignedByte();
        // Home and current coordinates and Height are signed 32-bit integers at offsets 16 to 35.
        // No scaling is applied here.
        this.HomeLongitude = stream.readInt();
        this.HomeLatitude = stream.readInt();
        this.Longitude = stream.readInt();
        this.Latitude = stream.readInt();
        this.Height = stream.readInt();
        // Heading (offset 36), GroundSpeed (38) and DownSpeed (40) are signed shorts. Voltage (42)
        // and AbsoluteHeight (44) are unsigned, 0 to 65535.
        this.Heading = stream.readShort();
        this.GroundSpeed = stream.readShort();
        this.DownSpeed = stream.readShort();
        this.Voltage = stream.readUnsignedShort();
        this.AbsoluteHeight = stream.readUnsignedShort();
        // FixMode and SonarEnabled take the last two bytes, offsets 46 and 47.
        this.FixMode = stream.readUnsignedByte();
        this.SonarEnabled = stream.readUnsignedByte();
    }

    public final void setDiffAge(int diffAge) {
        this.DiffAge = diffAge;
    }

    public final void setDownSpeed(int downSpeed) {
        this.DownSpeed = downSpeed;
    }

    public final void setFixMode(int fixMode) {
        this.FixMode = fixMode;
    }

    public final void setFlightMode(int flightMode) {
        this.FlightMode = flightMode;
    }

    public final void setFlightStatus(int flightStatus) {
        this.FlightStatus = flightStatus;
    }

    public final void setFlightTime(long flightTime) {
        this.FlightTime = flightTime;
    }

    public final void setGroundSpeed(int groundSpeed) {
        this.GroundSpeed = groundSpeed;
    }

    public final void setHeading(int heading) {
        this.Heading = heading;
    }

    public final void setHeadingAccuracy(int headingAccuracy) {
        this.HeadingAccuracy = headingAccuracy;
    }

    public final void setHeight(int height) {
        this.Height = height;
    }

    public final void setHomeLatitude(int homeLatitude) {
        this.HomeLatitude = homeLatitude;
    }

    public final void setHomeLongitude(int homeLongitude) {
        this.HomeLongitude = homeLongitude;
    }

    public final void setLatitude(int latitude) {
        this.Latitude = latitude;
    }

    public final void setLongitude(int longitude) {
        this.Longitude = longitude;
    }

    public final void setRCRSSI(int rcRssi) {
        this.RCRSSI = rcRssi;
    }

    public final void setRCType(int rcType) {
        this.RCType = rcType;
    }

    public final void setSatelliteAccuracy(int satelliteAccuracy) {
        this.SatelliteAccuracy = satelliteAccuracy;
    }

    public final void setSatelliteNumber(int satelliteNumber) {
        this.SatelliteNumber = satelliteNumber;
    }

    public final void setSensorState(int sensorState) {
        this.SensorState = sensorState;
    }

    public final void setSonarEnabled(int sonarEnabled) {
        this.SonarEnabled = sonarEnabled;
    }

    public final void setStationID(int stationId) {
        this.StationID = stationId;
    }

    public final void setVoltage(int voltage) {
        this.Voltage = voltage;
    }

    @Override
    public String toString() {
        // Lists the fields in the same order setBuffer reads them from the wire.
        return "Result{FlightTime=" + this.FlightTime + ", RCType=" + this.RCType + ", RCRSSI=" + this.RCRSSI + ", FlightMode=" + this.FlightMode + ", FlightStatus=" + this.FlightStatus + ", DiffAge=" + this.DiffAge + ", HeadingAccuracy=" + this.HeadingAccuracy + ", SensorState=" + this.SensorState + ", StationID=" + this.StationID + ", SatelliteNumber=" + this.SatelliteNumber + ", SatelliteAccuracy=" + this.SatelliteAccuracy + ", HomeLongitude=" + this.HomeLongitude + ", HomeLatitude=" + this.HomeLatitude + ", Longitude=" + this.Longitude + ", Latitude=" + this.Latitude + ", Height=" + this.Height + ", Heading=" + this.Heading + ", GroundSpeed=" + this.GroundSpeed + ", DownSpeed=" + this.DownSpeed + ", Voltage=" + this.Voltage + ", AbsoluteHeight=" + this.AbsoluteHeight + ", FixMode=" + this.FixMode + ", SonarEnabled=" + this.SonarEnabled + '}';
    }
}
