/*
 * Serializes a header followed by waypoints, laid out the same way as EntryOption. The header
 * holds mode, mode option, height, speed, an options block, a reserved block and a 32-bit waypoint
 * count, and each waypoint's bytes follow in list order. With the default arrays, the part before
 * the waypoints is 56 bytes.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

import java.util.ArrayList;
import java.util.Iterator;

public final class GoHomeOption implements BufferSerializable {
    private int height;
    private int mode;
    private int modeOption;
    /**
     * The arrays are stored and returned by reference, so edits through a getter or setter show up
     * in the next getBuffer.
     */
    private byte[] options = new byte[8];
    private byte[] reserved = new byte[32];
    private long speed;
    private ArrayList<MissionWayPoint3> wayPoint = new ArrayList<>();
    private long wayPointSize;

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder();
        byteArrayBuilder.writeShort(this.mode);
        byteArrayBuilder.writeShort(this.modeOption);
        // Height is written as signed, while speed is unsigned 32-bit and held as long so it fits.
        byteArrayBuilder.writeInt(this.height);
        byteArrayBuilder.writeUnsignedInt(this.speed);
        byteArrayBuilder.writeBytes(this.options);
        byteArrayBuilder.writeBytes(this.reserved);
        // The count comes from wayPointSize as stored, not from the list length, so a caller must
        // set both to match.
        byteArrayBuilder.writeUnsignedInt(this.wayPointSize);
        Iterator<MissionWayPoint3> iterator = this.wayPoint.iterator();
        while (iterator.hasNext()) {
            // Each waypoint supplies its own bytes; an empty list ends the message right after the
            // count.
            byteArrayBuilder.writeBytes(iterator.next().getBuffer());
        }
        return byteArrayBuilder.toByteArray();
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getMode() {
        return this.mode;
    }

    public final int getModeOption() {
        return this.modeOption;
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

    public final ArrayList<MissionWayPoint3> getWayPoint() {
        return this.wayPoint;
    }

    public final long getWayPointSize() {
        return this.wayPointSize;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setModeOption(int modeOption) {
        this.modeOption = modeOption;
    }

    public final void setOptions(byte[] options) {
        this.options = options;
    }

    public final void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public final void setSpeed(long speed) {
        this.speed = speed;
    }

    public final void setWayPoint(ArrayList<MissionWayPoint3> wayPoint) {
        this.wayPoint = wayPoint;
    }

    public final void setWayPointSize(long wayPointSize) {
        this.wayPointSize = wayPointSize;
    }
}
