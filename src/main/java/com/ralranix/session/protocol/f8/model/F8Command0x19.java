/*
 * Decodes a short flight status message: a signed 32-bit altitude at offset 0, then flightState
 * and sonarEnabled as single unsigned bytes at offsets 4 and 5.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class F8Command0x19 implements BufferDeserializable {
    private int altitude;
    private int flightState;
    private int sonarEnabled;

    public final int getAltitude() {
        return this.altitude;
    }

    public final int getFlightState() {
        return this.flightState;
    }

    public final int getSonarEnabled() {
        return this.sonarEnabled;
    }

    public final void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    @Override public void setBuffer(byte[] buffer) {
        // Buffers under 20 bytes leave all three fields as they were. At 20 bytes or more, only
        // the first 6 are read and the rest are ignored.
        if (buffer.length < 20) {
            return;
        }
        ByteStream bc = new ByteStream(buffer);
        this.altitude = bc.readInt();
        this.flightState = bc.readUnsignedByte();
        this.sonarEnabled = bc.readUnsignedByte();
    }

    public final void setFlightState(int flightState) {
        this.flightState = flightState;
    }

    public final void setSonarEnabled(int sonarEnabled) {
        this.sonarEnabled = sonarEnabled;
    }

    @Override public String toString() {
        return "Command0x19{Altitude=" + this.altitude + ", FlightState=" + this.flightState + ", SonarEnabled=" + this.sonarEnabled + "}";
    }
}
