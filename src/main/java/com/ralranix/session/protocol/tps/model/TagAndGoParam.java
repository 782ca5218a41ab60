/*
 * Encodes a mode, timeout, option bytes and a list of way points into one request. setTarget
 * appends a point, clearWayPoints empties the list, and setWayPoints swaps it out. getBuffer
 * writes a 16-byte header, then each way point's own encoding in list order.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import java.util.ArrayList;
import java.util.List;

public final class TagAndGoParam implements BufferSerializable {

    private int mode;
    private int timeout;
    private byte[] options;
    private List<TpsMissionWayPoint> wayPoints;

    public TagAndGoParam() {
        this.timeout = 1000;
        // Eight zero bytes by default, matching the fixed 8-byte field written in getBuffer.
        this.options = new byte[8];
        this.wayPoints = new ArrayList<TpsMissionWayPoint>();
    }

    public final void clearWayPoints() {
        this.wayPoints.clear();
    }

    @Override
    public byte[] getBuffer() {
        long size = this.wayPoints.size();
        // 16-byte header (mode, timeout, options, count) followed by the way points
        int length = (int) size * new TpsMissionWayPoint().getBuffer().length;
        ByteStream byteStream = new ByteStream(length + 16);
        // Mode and timeout each take 2 bytes, big-endian, at offsets 0 and 2. The options sit at 4
        // to 11 and the count at 12.
        byteStream.writeShortBE(this.mode);
        byteStream.writeShortBE(this.timeout);
        byteStream.writeBytesFixed(this.options, 8);
        byteStream.writeUnsignedInt(size);
        for (TpsMissionWayPoint tpsMissionWayPoint : this.wayPoints) {
            byteStream.writeBytes(tpsMissionWayPoint.getBuffer());
        }
        byte[] buffer = byteStream.getData();
        return buffer;
    }

    public final int getMode() {
        return this.mode;
    }

    public final byte[] getOptions() {
        return this.options;
    }

    public final int getTimeout() {
        return this.timeout;
    }

    public final List<TpsMissionWayPoint> getWayPoints() {
        return this.wayPoints;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setOptions(byte[] options) {
        this.options = options;
    }

    /**
     * This appends rather than replaces, so calling it twice sends two way points.
     */
    public final void setTarget(TpsMissionWayPoint wayPoint) {
        this.wayPoints.add(wayPoint);
    }

    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public final void setWayPoints(List<TpsMissionWayPoint> wayPoints) {
        this.wayPoints = wayPoints;
    }
}
