/*
 * Decodes a segment status: a 16-byte header with type, mode, mode options, current index and a
 * declared way point count, followed by 64-byte way point records. Each record is decoded by
 * TpsMissionWayPoint.setBuffer, and the points are collected in buffer order.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.ArrayList;

public final class TpsSegmentStatus implements BufferDeserializable {

    private int type;

    private int mode;

    private int modeOptions;

    private long currentIndex;

    private long wayPointSize;

    /**
     * setBuffer appends to this list without clearing it, so decoding twice into one instance
     * keeps the points from the first call.
     */
    private ArrayList<TpsMissionWayPoint> wayPoints = new ArrayList<>();

    public final long getCurrentIndex() {
        return this.currentIndex;
    }

    public final int getMode() {
        return this.mode;
    }

    public final int getModeOptions() {
        return this.modeOptions;
    }

    public final int getType() {
        return this.type;
    }

    public final long getWayPointSize() {
        return this.wayPointSize;
    }

    public final ArrayList<TpsMissionWayPoint> getWayPoints() {
        return this.wayPoints;
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        ByteStream converter = new ByteStream(buffer);
        this.type = converter.readUnsignedByte();
        // Three padding bytes after type put mode at offset 4; modeOptions, currentIndex and
        // wayPointSize follow at offsets 6, 8 and 12.
        converter.skip(3);
        this.mode = converter.readUnsignedShort();
        this.modeOptions = converter.readUnsignedShort();
        this.currentIndex = converter.readUnsignedInt();
        this.wayPointSize = converter.readUnsignedInt();
        // the 16-byte header is followed by at most as many records as the buffer holds
        long size = Math.min(this.wayPointSize, (buffer.length - 16) / 64);
        long readCount = 0;
        // Example: a 218-byte buffer gives (218 - 16) / 64 = 3, so a declared count of 5 reads
        // only 3 points while wayPointSize keeps 5; a count of 0, or a buffer of 79 bytes or
        // fewer, reads none.
        if (0 < size) {
            // each way point occupies a fixed 64-byte record
            while (true) {
                // The count is raised before the check, so the body runs exactly size times.
                readCount++;
                TpsMissionWayPoint missionWayPoint = new TpsMissionWayPoint();
                byte[] bytes = converter.readBytes(64);
                missionWayPoint.setBuffer(bytes);
                this.wayPoints.add(missionWayPoint);
                if (readCount >= size) {
                    return;
                }
            }
        }
    }

    public final void setCurrentIndex(long currentIndex) {
        this.currentIndex = currentIndex;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setModeOptions(int modeOptions) {
        this.modeOptions = modeOptions;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setWayPointSize(long wayPointSize) {
        this.wayPointSize = wayPointSize;
    }

    public final void setWayPoints(ArrayList<TpsMissionWayPoint> wayPoints) {
        this.wayPoints = wayPoints;
    }

    @Override
    public String toString() {
        return "TpsSegmentStatus(type=" + this.type + ", mode=" + this.mode + ", modeOptions=" + this.modeOptions + ", currentIndex=" + this.currentIndex + ", wayPointSize=" + this.wayPointSize + ", wayPoints=" + this.wayPoints + ")";
    }
}
