/*
 * Holds one positioning setup (mode, input type, station number and a position) and converts it to
 * and from a fixed byte layout. getBuffer writes the six fields in one order and setBuffer reads
 * them back in that same order, so the two methods must change together. The int constants are the
 * values the class comment gives for posMode and reqType, plus further source and accuracy codes
 * that no shown method reads.
 */
package com.ralranix.session.protocol.xrtk.model;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

/**
 * 设置xrtk
 * 1.定位方式
 *
 * 手动输入：2
 *
 * 2.输入类型
 *
 * 辅助定位：0
 *
 * 粗略定位：0x10
 *
 * 3.手动输入站号
 *
 * 4.经度 ，纬度，海拔
 */
public final class XRTKConfig implements BufferSerializable,BufferDeserializable {

    //粗略定位
    public static final int TYPE_CORSE =0x10;
    //辅助定位
    public static final int TYPE_AUXILIARY =0x00;
    //手动录入
    public static final int MANUAL_INPUT=2;

    //请求源
    public static final int FIX_SOURCE =1;
    public static final int MOVE_SOURCE =2;

    //cors站信息
    public static final int QIANXUN_SOURCE =4;
    public static final int CORS_SOURCE =8;


    //精度等级
    public static final int HIGH_ACCURACY =1;//高精度
    public static final int LOW_ACCURACY =3;//低精度

    public static final Companion Companion = new Companion();

    /**
     * 定位方式
     */
    private int posMode =0;
    /**
     * 输入类型
     */
    private int reqType =0;

    /**
     * Written with writeShortBE and parsed back with readUnsignedShort, so only ids from 0 to
     * 65535 come back from a buffer unchanged.
     */
    private int remoteStationId;
    private double longitude;
    private double latitude;
    private double altitude;

    public XRTKConfig() {
    }

    public final double getAltitude() {
        return altitude;
    }

    public final int getPosMode() {
        return posMode;
    }

    public final int getRemoteStationId() {
        return remoteStationId;
    }

    public final int getReqType() {
        return reqType;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setPosMode(int posMode) {
        this.posMode = posMode;
    }

    public final void setReqType(int reqType) {
        this.reqType = reqType;
    }

    public final void setRemoteStationId(int remoteStationId) {
        this.remoteStationId = remoteStationId;
    }

    @Override
    public byte[] getBuffer() {
        // The capacity 28 equals 1 + 1 + 2 + 8 + 8 + 8 bytes for the fields written below, so
        // adding a field means raising this size.
        ByteStream bc=new ByteStream(28);
        // posMode and reqType each take one byte on the wire, so they are only meaningful in the
        // range 0 to 255.
        bc.writeUnsignedByte(posMode);
        bc.writeUnsignedByte(reqType);
        bc.writeShortBE(remoteStationId);
        bc.writeDouble(longitude);
        bc.writeDouble(latitude);
        bc.writeDouble(altitude);
        return bc.getBuffer();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // Reads at the same offsets getBuffer writes: mode at 0, type at 1, station at 2–3, then
        // longitude, latitude and altitude. It replaces every field, so the buffer needs at least
        // 28 bytes.
        ByteStream bc=new ByteStream(buffer);
        posMode=bc.readUnsignedByte();
        reqType=bc.readUnsignedByte();
        remoteStationId=bc.readUnsignedShort();
        longitude=bc.readDouble();
        latitude=bc.readDouble();
        altitude=bc.readDouble();

    }

    @Override
    public String toString() {
        return "XTRTKConfig{" +
                "，posMode:" + posMode +
                "，reqType:" + reqType +
                "，remoteStationId:" + remoteStationId +
                "，longitude:" + longitude +
                "，latitude:" + latitude +
                "，altitude:" + altitude +
                '}';
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
