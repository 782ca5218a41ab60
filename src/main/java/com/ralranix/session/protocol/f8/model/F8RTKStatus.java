/*
 * Decodes a frame of at least 32 bytes into sixteen base fields, plus four extension fields when
 * the frame is long enough, and keeps them for the getters and setters. setBuffer reads in wire
 * order in a single pass. Base fields are refreshed on every accepted frame, but the extension
 * fields are refreshed only by long frames. toString prints all twenty fields.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class F8RTKStatus implements BufferDeserializable {
    private int altitude;
    private int collectType;
    private int device;
    private int diffAge;
    /**
     * This is a long because it comes from an unsigned 32-bit read, which can exceed
     * Integer.MAX_VALUE.
     */
    private long itow;
    private int latitude;
    private int longitude;
    private int net3in1Status;
    private int netRTKStatus;
    private int netRssi;
    private int netRtcm;
    private int rfChannel;
    private int rfRssi;
    private int rfRtcm;
    private int rtcm;
    private int rtkMask;
    private int stationId;
    private int stationVoltage;
    private int week;
    private int xLinkModule;

    public final int getAltitude() {
        return this.altitude;
    }

    public final int getCollectType() {
        return this.collectType;
    }

    public final int getDevice() {
        return this.device;
    }

    public final int getDiffAge() {
        return this.diffAge;
    }

    public final long getItow() {
        return this.itow;
    }

    public final int getLatitude() {
        return this.latitude;
    }

    public final int getLongitude() {
        return this.longitude;
    }

    public final int getNet3in1Status() {
        return this.net3in1Status;
    }

    public final int getNetRTKStatus() {
        return this.netRTKStatus;
    }

    public final int getNetRssi() {
        return this.netRssi;
    }

    public final int getNetRtcm() {
        return this.netRtcm;
    }

    public final int getRfChannel() {
        return this.rfChannel;
    }

    public final int getRfRssi() {
        return this.rfRssi;
    }

    public final int getRfRtcm() {
        return this.rfRtcm;
    }

    public final int getRtcm() {
        return this.rtcm;
    }

    public final int getRtkMask() {
        return this.rtkMask;
    }

    public final int getStationId() {
        return this.stationId;
    }

    public final int getStationVoltage() {
        return this.stationVoltage;
    }

    public final int getWeek() {
        return this.week;
    }

    public final int getXLinkModule() {
        return this.xLinkModule;
    }

    /**
     * Setters store the argument with no range or consistency check, and none of them affects any
     * other field.
     */
    public final void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        // The base reads take exactly 32 bytes: two unsigned shorts, three ints, six single bytes,
        // a short, an unsigned int, a short and two bytes, so 4 + 12 + 6 + 2 + 4 + 2 + 2 = 32. A
        // shorter buffer returns without changing any field.
        if (buffer.length < 32) {
            return;
        }
        ByteStream byteStream = new ByteStream(buffer);
        // Statement order is the wire layout, because each read advances the stream. Reordering
        // any read shifts every field after it.
        this.stationId = byteStream.readUnsignedShort();
        this.rtcm = byteStream.readUnsignedShort();
        // longitude, latitude and altitude are signed 32-bit values stored raw, with no scaling.
        this.longitude = byteStream.readInt();
        this.latitude = byteStream.readInt();
        this.altitude = byteStream.readInt();
        this.diffAge = byteStream.readUnsignedByte();
        // rfRssi is the only signed byte in this frame, so a raw 0xC4 gives -60. netRssi, two
        // lines below, is unsigned and would give 196 for the same byte.
        this.rfRssi = byteStream.readByte();
        this.rfChannel = byteStream.readUnsignedByte();
        this.netRssi = byteStream.readUnsignedByte();
        this.rfRtcm = byteStream.readUnsignedByte();
        this.netRtcm = byteStream.readUnsignedByte();
        // week is unsigned 16-bit, 0 to 65535, and sits at offsets 22 to 23, just before itow.
        this.week = byteStream.readUnsignedShort();
        this.itow = byteStream.readUnsignedInt();
        // netRTKStatus at offsets 28 to 29, together with the two bytes after it, completes the
        // 32-byte base block.
        this.netRTKStatus = byteStream.readUnsignedShort();
        this.device = byteStream.readUnsignedByte();
        this.rtkMask = byteStream.readUnsignedByte();
        // The extension fields take five bytes starting at offset 32 (1 + 1 + 2 + 1). They are
        // decoded only when the frame holds all five, 37 bytes or more. A shorter frame leaves them
        // at their previous values, which are zero on a new object.
        if (buffer.length >= 37) {
            // These reads continue from offset 32 on the same stream, so they must stay after the
            // rtkMask read. Bytes past offset 36 are ignored.
            this.xLinkModule = byteStream.readUnsignedByte();
            this.collectType = byteStream.readUnsignedByte();
            this.stationVoltage = byteStream.readUnsignedShort();
            this.net3in1Status = byteStream.readUnsignedByte();
        }
    }

    public final void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public final void setDevice(int device) {
        this.device = device;
    }

    public final void setDiffAge(int diffAge) {
        this.diffAge = diffAge;
    }

    public final void setItow(long itow) {
        this.itow = itow;
    }

    public final void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public final void setNet3in1Status(int net3in1Status) {
        this.net3in1Status = net3in1Status;
    }

    public final void setNetRTKStatus(int netRTKStatus) {
        this.netRTKStatus = netRTKStatus;
    }

    public final void setNetRssi(int netRssi) {
        this.netRssi = netRssi;
    }

    public final void setNetRtcm(int netRtcm) {
        this.netRtcm = netRtcm;
    }

    public final void setRfChannel(int rfChannel) {
        this.rfChannel = rfChannel;
    }

    public final void setRfRssi(int rfRssi) {
        this.rfRssi = rfRssi;
    }

    public final void setRfRtcm(int rfRtcm) {
        this.rfRtcm = rfRtcm;
    }

    public final void setRtcm(int rtcm) {
        this.rtcm = rtcm;
    }

    public final void setRtkMask(int rtkMask) {
        this.rtkMask = rtkMask;
    }

    public final void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public final void setStationVoltage(int stationVoltage) {
        this.stationVoltage = stationVoltage;
    }

    public final void setWeek(int week) {
        this.week = week;
    }

    public final void setXLinkModule(int xLinkModule) {
        this.xLinkModule = xLinkModule;
    }

    @Override
    public String toString() {
        // rtkMask is printed under the label RTCMMask. The extension fields are printed even when
        // the last frame did not carry them.
        return "RTKStatusResult{StationID=" + this.stationId + ", RTCM=" + this.rtcm + ", Longitude=" + this.longitude + ", Latitude=" + this.latitude + ", Altitude=" + this.altitude + ", DiffAge=" + this.diffAge + ", RF_RSSI=" + this.rfRssi + ", RF_Channel=" + this.rfChannel + ", Net_RSSI=" + this.netRssi + ", RF_RTCM=" + this.rfRtcm + ", NET_RTCM=" + this.netRtcm + ", Week=" + this.week + ", ITOW=" + this.itow + ", NetRTKStatus=" + this.netRTKStatus + ", Device=" + this.device + ", RTCMMask=" + this.rtkMask + ", XLink_Module=" + this.xLinkModule + ", CollectType=" + this.collectType + ", StationVoltage=" + this.stationVoltage + ", Net3in1Status=" + this.net3in1Status + '}';
    }
}
