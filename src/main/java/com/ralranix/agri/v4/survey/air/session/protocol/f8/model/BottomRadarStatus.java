/*
 * Holds bottom-radar readings decoded from a buffer and supplies a fixed four-byte request body.
 * setBuffer reads, in order from offset 0, speed and angle bytes, four distances, a peak value and
 * a 16-byte block.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class BottomRadarStatus implements BufferSerializable, BufferDeserializable {
    private byte[] speed = new byte[4];
    private byte[] angle = new byte[4];

    private int[] distance = new int[4];
    private float peakValue;
    private byte[] rev = new byte[16];

    @Override
    public final byte[] getBuffer() {
        // Always returns {1, 0, 0, 0}, whatever the object's fields hold.
        return new byte[]{1, 0, 0, 0};
    }

    public final byte[] getAngle() {
        return this.angle;
    }

    public final int[] getDistance() {
        return this.distance;
    }

    public final float getPeakValue() {
        return this.peakValue;
    }

    public final byte[] getRev() {
        return this.rev;
    }

    public final byte[] getSpeed() {
        return this.speed;
    }

    public final void setAngle(byte[] angle) {
        this.angle = angle;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // The length is not checked. The buffer must hold 4 + 4 + 2 × 4 + 4 + 16 = 36 bytes for
        // every read to be satisfied.
        ByteStream stream = new ByteStream(buffer);
        byte[] bytes = stream.readBytes(4);
        this.speed = bytes;
        bytes = stream.readBytes(4);
        this.angle = bytes;
        // distance is written in place, so an array set through setDistance needs at least four
        // elements. speed, angle and rev are instead replaced by the arrays readBytes returns.
        this.distance[0] = stream.readUnsignedShort();
        this.distance[1] = stream.readUnsignedShort();
        this.distance[2] = stream.readUnsignedShort();
        this.distance[3] = stream.readUnsignedShort();
        this.peakValue = stream.readFloat();
        bytes = stream.readBytes(16);
        this.rev = bytes;
    }

    public final void setDistance(int[] distance) {
        this.distance = distance;
    }

    public final void setPeakValue(float peakValue) {
        this.peakValue = peakValue;
    }

    public final void setRev(byte[] rev) {
        this.rev = rev;
    }

    public final void setSpeed(byte[] speed) {
        this.speed = speed;
    }
}
