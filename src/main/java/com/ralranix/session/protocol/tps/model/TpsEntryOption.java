/*
 * Encodes an entry command as a 56-byte header followed by each TpsMissionWayPoint's own encoding,
 * in list order. The header holds mode, mode options, height, speed, an 8-byte options area, a
 * 32-byte reserved area and a waypoint count. Callers fill the fields through setters and then
 * call getBuffer to produce the bytes.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 进站指令配置
 */
public final class TpsEntryOption implements BufferSerializable {
    private int mode;
    private int modeOptions;
    private int height;
    private long speed;
    /**
     * Returned and replaced by reference. Changes made to the array after setOptions or getOptions
     * show up in the next getBuffer; the same holds for reserved.
     */
    private byte[] options = new byte[8];
    private byte[] reserved = new byte[32];
    /**
     * Written as the header's count and used to size the stream, but set separately from
     * wayPoints. Nothing here keeps it equal to wayPoints.size().
     */
    private long wayPointSize;
    private List<TpsMissionWayPoint> wayPoints = new ArrayList<>();


    /**
     * 将数据序列化成字节流。
     * @return 序列化的字节流。
     */
    @Override
    public byte[] getBuffer() {
        // An empty waypoint is encoded only to learn how many bytes one waypoint takes, for sizing
        // the stream.
        TpsMissionWayPoint wpClazz = new TpsMissionWayPoint();
        byte[] wpBuffers = wpClazz.getBuffer();
        // Capacity is the count times that length plus the 56-byte header. With a 20-byte waypoint
        // encoding and wayPointSize 3 it would be 3*20+56 = 116.
        ByteStream converter = new ByteStream(wpBuffers.length * (int) wayPointSize + 56);
        converter.writeShortBE(mode);
        converter.writeShortBE(modeOptions);
        converter.writeInt(height);
        converter.writeUnsignedInt(speed);
        converter.writeBytesFixed(options, 8);
        converter.writeBytesFixed(reserved, 32);
        // The count comes last in the header, after 2+2+4+4+8+32 = 52 bytes, which brings the
        // header to 56.
        converter.writeUnsignedInt(wayPointSize);
        for(TpsMissionWayPoint it: wayPoints) {
            converter.writeBytes(it.getBuffer());
        }
        byte[] buffers = converter.getData();
        return buffers;
    }


    public final int getHeight() {
        return this.height;
    }

    public final int getMode() {
        return this.mode;
    }

    public final int getModeOptions() {
        return this.modeOptions;
    }

    public final byte[] getOptions() {
        return this.options;
    }

    public final byte[] getReserved() {
        return this.reserved;
    }

    public final long getSpeed() {
        return this.speed;
    }

    public final long getWayPointSize() {
        return this.wayPointSize;
    }

    public final List<TpsMissionWayPoint> getWayPoints() {
        return this.wayPoints;
    }

    public final void setHeight(int value) {
        this.height = value;
    }

    public final void setMode(int value) {
        this.mode = value;
    }

    public final void setModeOptions(int value) {
        this.modeOptions = value;
    }

    public final void setOptions(byte[] value) {
        this.options = value;
    }

    public final void setReserved(byte[] value) {
        this.reserved = value;
    }

    public final void setSpeed(long value) {
        this.speed = value;
    }

    public final void setWayPointSize(long value) {
        this.wayPointSize = value;
    }

    public final void setWayPoints(List<TpsMissionWayPoint> value) {
        this.wayPoints = value;
    }

    @Override
    public String toString() {
        int mode = this.mode;
        int modeOptions = this.modeOptions;
        int height = this.height;
        long speed = this.speed;
        String optionsText = Arrays.toString(this.options);
        String reservedText = Arrays.toString(this.reserved);
        return "TpsEntryOption(mode=" + mode + ", modeOptions=" + modeOptions + ", height=" + height + ", speed=" + speed + ", options=" + optionsText + ", reserved=" + reservedText + ", wayPointSize=" + this.wayPointSize + ", wayPoints=" + this.wayPoints + ')';
    }
}
