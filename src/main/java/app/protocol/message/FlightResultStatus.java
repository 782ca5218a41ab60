/*
 * Serializes and parses a flight status record whose fields are ints holding scaled values, in one
 * fixed order that getBuffer and setBuffer share. buildPosition fills position, height, heading,
 * speed, mode, status and station and sends the rest as constructor defaults or zeros. Some byte
 * and short fields are read back signed and others unsigned. setBuffer ignores any buffer under 48
 * bytes.
 */
package app.protocol.message;

import app.net.buffer.PacketBuffer;
import app.protocol.BufferParsable;

import com.ralranix.session.core.BufferSerializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 飞机信息检测F8协议
 */
public final class FlightResultStatus
        implements BufferParsable, BufferSerializable {
    /**
     * buildPosition never sets this field, so outgoing reports carry 0 here.
     */
    private long flightTime;
    private int rcType;
    private int rcRssi;
    private int flightMode;
    private int flightStatus;
    private int diffAge;
    private int headingAccuracy;
    private int sensorState;
    private int stationId;
    private int satelliteNumber;
    private int satelliteAccuracy;
    private int homeLongitude;
    private int homeLatitude;
    /**
     * Coordinates are in 1e-7 degrees, so 30.1234567 degrees is 301234567; on the wire, longitude
     * comes before latitude, for both home and current position.
     */
    private int longitude;
    private int latitude;
    private int height;
    private int heading;
    private int groundSpeed;
    private int downSpeed;
    private int voltage;
    private int absoluteHeight;
    private int fixMode;
    private int sonarEnabled;

    /**
     * buildPosition sets only position, height, heading, speed and the station, so outgoing reports carry these
     * defaults and zeros elsewhere.
     */
    public FlightResultStatus() {
        this.diffAge = 1;
        this.stationId = 200;
        this.satelliteNumber = 10;
        this.fixMode = 6;
    }

    public final void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setHeading(int heading) {
        this.heading = heading;
    }

    public final void setGroundSpeed(int groundSpeed) {
        this.groundSpeed = groundSpeed;
    }

    public final void setFlightStatus(int flightStatus) {
        this.flightStatus = flightStatus;
    }

    public final void setFlightMode(int flightMode) {
        this.flightMode = flightMode;
    }

    public final void setStationId(int stationId) {
        this.stationId = stationId;
    }

    @Override
    public byte[] getBuffer() {
        // The fields must stay in the same order and widths as the reads in setBuffer; changing
        // one side without the other shifts every later field.
        PacketBuffer writer = new PacketBuffer(48);
        writer.writeLong(this.flightTime);
        writer.writeByteAgain(this.rcType);
        // rcRssi and flightStatus use writeByte here and are read back with readByte, signed,
        // while the other byte fields are read unsigned.
        writer.writeByte(this.rcRssi);
        writer.writeByteAgain(this.flightMode);
        writer.writeByte(this.flightStatus);
        writer.writeByteAgain(this.diffAge);
        writer.writeByteAgain(this.headingAccuracy);
        // sensorState and stationId are read back as signed shorts.
        writer.writeShort(this.sensorState);
        writer.writeShort(this.stationId);
        writer.writeByteAgain(this.satelliteNumber);
        writer.writeByteAgain(this.satelliteAccuracy);
        writer.writeInt(this.homeLongitude);
        writer.writeInt(this.homeLatitude);
        writer.writeInt(this.longitude);
        writer.writeInt(this.latitude);
        writer.writeInt(this.height);
        // heading, groundSpeed and downSpeed are signed shorts, holding the values buildPosition
        // truncated from doubles.
        writer.writeShort(this.heading);
        writer.writeShort(this.groundSpeed);
        writer.writeShort(this.downSpeed);
        // voltage and absoluteHeight are read back unsigned.
        writer.writeShortAgain(this.voltage);
        writer.writeShortAgain(this.absoluteHeight);
        writer.writeByteAgain(this.fixMode);
        writer.writeByteAgain(this.sonarEnabled);

        return writer.getData();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // A short buffer returns at once, leaving every field as it was, constructor defaults
        // included.
        if (buffer.length < 48) return;
        PacketBuffer reader = new PacketBuffer(buffer);
        this.flightTime = reader.readLong();
        this.rcType = reader.readUnsignedByte();
        this.rcRssi = reader.readByte();
        this.flightMode = reader.readUnsignedByte();
        this.flightStatus = reader.readByte();
        this.diffAge = reader.readUnsignedByte();
        this.headingAccuracy = reader.readUnsignedByte();
        this.sensorState = reader.readShort();
        this.stationId = reader.readShort();
        this.satelliteNumber = reader.readUnsignedByte();
        this.satelliteAccuracy = reader.readUnsignedByte();
        this.homeLongitude = reader.readInt();
        this.homeLatitude = reader.readInt();
        this.longitude = reader.readInt();
        this.latitude = reader.readInt();
        this.height = reader.readInt();
        this.heading = reader.readShort();
        this.groundSpeed = reader.readShort();
        this.downSpeed = reader.readShort();
        this.voltage = reader.readUnsignedShort();
        this.absoluteHeight = reader.readUnsignedShort();
        this.fixMode = reader.readUnsignedByte();
        this.sonarEnabled = reader.readUnsignedByte();
    }

    @Override
    public String toString() {
        return "Result{" +
                "FlightTime=" + flightTime +
                ", RCType=" + rcType +
                ", RCRSSI=" + rcRssi +
                ", FlightMode=" + flightMode +
                ", FlightStatus=" + flightStatus +
                ", DiffAge=" + diffAge +
                ", HeadingAccuracy=" + headingAccuracy +
                ", SensorState=" + sensorState +
                ", StationID=" + stationId +
                ", SatelliteNumber=" + satelliteNumber +
                ", SatelliteAccuracy=" + satelliteAccuracy +
                ", HomeLongitude=" + homeLongitude +
                ", HomeLatitude=" + homeLatitude +
                ", Longitude=" + longitude +
                ", Latitude=" + latitude +
                ", Height=" + height +
                ", Heading=" + heading +
                ", GroundSpeed=" + groundSpeed +
                ", DownSpeed=" + downSpeed +
                ", Voltage=" + voltage +
                ", AbsoluteHeight=" + absoluteHeight +
                ", FixMode=" + fixMode +
                ", SonarEnabled=" + sonarEnabled +
                '}';
    }
}
