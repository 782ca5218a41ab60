/*
 * Serializes a home position into 12 bytes as three signed 32-bit values.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

public final class HomeOption implements BufferSerializable {
    private int altitude;
    private int latitude;
    private int longitude;

    public final int getAltitude() {
        return this.altitude;
    }

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder();
        // The write order is latitude, longitude, altitude, unlike the declaration order, which
        // starts with altitude. No scaling is applied here; values go out exactly as they were
        // set.
        byteArrayBuilder.writeInt(this.latitude);
        byteArrayBuilder.writeInt(this.longitude);
        byteArrayBuilder.writeInt(this.altitude);
        return byteArrayBuilder.toByteArray();
    }

    public final int getLatitude() {
        return this.latitude;
    }

    public final int getLongitude() {
        return this.longitude;
    }

    public final void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public final void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(int longitude) {
        this.longitude = longitude;
    }
}
