/*
 * Encodes a home point as 12 bytes: latitude, longitude and altitude, each written as one 32-bit
 * int, in that order.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

/**
 * 设置返航点
 */
public final class TpsHomeOption implements BufferSerializable {
    /**
     * The ints are written as given, with no scaling. By contrast, TpsDeviceStatus turns its
     * position ints into degrees and metres with 0.0000001 and 0.001 factors.
     */
    private int homeLatitude;
    private int homeLongitude;
    private int homeAltitude;

    /**
     * 将数据序列化成字节流。
     * @return 序列化的字节流。
     */
    @Override
    public byte[] getBuffer() {
        // 12 bytes exactly fits the three 4-byte writes.
        ByteStream converter = new ByteStream(12);
        converter.writeInt(homeLatitude);
        converter.writeInt(homeLongitude);
        converter.writeInt(homeAltitude);
        byte[] buffers = converter.getData();
        return buffers;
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

    public final void setHomeAltitude(int value) {
        this.homeAltitude = value;
    }

    public final void setHomeLatitude(int value) {
        this.homeLatitude = value;
    }

    public final void setHomeLongitude(int value) {
        this.homeLongitude = value;
    }

    @Override
    public String toString() {
        return "TpsHomeOption(homeLatitude=" + this.homeLatitude + ", homeLongitude=" + this.homeLongitude + ", homeAltitude=" + this.homeAltitude + ')';
    }
}
