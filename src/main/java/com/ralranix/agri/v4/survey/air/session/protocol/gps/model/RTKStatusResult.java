/*
 * Decodes an RTK status frame into public fields. The frame has a base block of 32 bytes, read in
 * a fixed order, plus five extended fields that are read only when the buffer has at least 37
 * bytes. A null buffer, or one shorter than 32 bytes, returns at once and leaves every field as it
 * was. Callers that reuse an instance can therefore see values left over from an earlier frame.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.gps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public class RTKStatusResult implements BufferDeserializable {

    public int Altitude;

    public int CollectType;

    public int Device;

    public int DiffAge;

    public long ITOW;

    public int Latitude;

    public int Longitude;

    public int NET_RTCM;

    public int Net3in1Status;

    public int NetRTKStatus;

    public int Net_RSSI;

    public int RF_Channel;

    public int RF_RSSI;

    public int RF_RTCM;

    public int RTCM;

    public int RTKMask;

    public int StationID;

    public int StationVoltage;

    public int Week;

    public int XLink_Module;

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        // The reads below add up to 32 bytes (2+2+4+4+4, then six single bytes, then 2+4+2+1+1),
        // so this check keeps every base read inside the buffer.
        if (buffer.length < 32) {
            return;
        }
        ByteStream byteStream = new ByteStream(buffer);
        this.StationID = byteStream.readUnsignedShort();
        this.RTCM = byteStream.readUnsignedShort();
        this.Longitude = byteStream.readInt();
        this.Latitude = byteStream.readInt();
        this.Altitude = byteStream.readInt();
        this.DiffAge = byteStream.readUnsignedByte();
        // RF_RSSI is the only byte read as signed, so 0xC4 gives -60 rather than 196.
        this.RF_RSSI = byteStream.readByte();
        this.RF_Channel = byteStream.readUnsignedByte();
        this.Net_RSSI = byteStream.readUnsignedByte();
        this.RF_RTCM = byteStream.readUnsignedByte();
        this.NET_RTCM = byteStream.readUnsignedByte();
        this.Week = byteStream.readUnsignedShort();
        this.ITOW = byteStream.readUnsignedInt();
        this.NetRTKStatus = byteStream.readUnsignedShort();
        this.Device = byteStream.readUnsignedByte();
        this.RTKMask = byteStream.readUnsignedByte();
        // Extended fields are only present in longer frames
        if (buffer.length < 37) {
            return;
        }
        // A buffer of 33 to 36 bytes has already returned, leaving these five fields at their
        // earlier values (zero on a new object). The extended part takes 1+1+2+1 = 5 bytes after
        // the base 32, which is why the threshold is 37.
        this.XLink_Module = byteStream.readUnsignedByte();
        this.CollectType = byteStream.readUnsignedByte();
        this.StationVoltage = byteStream.readUnsignedShort();
        this.Net3in1Status = byteStream.readUnsignedByte();
    }

    @Override
    public String toString() {
        // RTKMask is printed under the label "RTCMMask", so logs show it by that name.
        return "RTKStatusResult{StationID=" + this.StationID + ", RTCM=" + this.RTCM + ", Longitude=" + this.Longitude + ", Latitude=" + this.Latitude + ", Altitude=" + this.Altitude + ", DiffAge=" + this.DiffAge + ", RF_RSSI=" + this.RF_RSSI + ", RF_Channel=" + this.RF_Channel + ", Net_RSSI=" + this.Net_RSSI + ", RF_RTCM=" + this.RF_RTCM + ", NET_RTCM=" + this.NET_RTCM + ", Week=" + this.Week + ", ITOW=" + this.ITOW + ", NetRTKStatus=" + this.NetRTKStatus + ", Device=" + this.Device + ", RTCMMask=" + this.RTKMask + ", XLink_Module=" + this.XLink_Module + ", CollectType=" + this.CollectType + ", StationVoltage=" + this.StationVoltage + ", Net3in1Status=" + this.Net3in1Status + '}';
    }
}
