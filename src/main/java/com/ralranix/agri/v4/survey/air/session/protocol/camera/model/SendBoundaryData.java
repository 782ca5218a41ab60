/*
 * Serializes a boundary request: three header values (total, start, end) followed by a fixed run
 * of ten int points, packed by getBuffer into a 43-byte stream. Callers fill the fields through
 * the setters first, and getBuffer only reads them, so the same object can be encoded more than
 * once.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class SendBoundaryData implements BufferSerializable {
    public static final Companion Companion = new Companion();
    public static final int LEN = 10;
    public static final int POINT_SIZE = 5;
    private int end;
    /**
     * Ten slots, matching the count getBuffer writes; getPoints hands out this same array, so
     * edits made through it change what is sent.
     */
    private int[] points = new int[10];
    private int start;
    private int total;

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public byte[] getBuffer() {
        // 3 single-byte header fields followed by 10 four-byte points
        ByteStream bc = new ByteStream(43);
        bc.writeUnsignedByte(this.total);
        bc.writeUnsignedByte(this.start);
        bc.writeUnsignedByte(this.end);
        // Writes index 0 first, then stops once the next index reaches 10, so exactly points[0]
        // through points[9] go out; an array from setPoints with fewer than ten elements throws
        // ArrayIndexOutOfBoundsException, and any extra elements are dropped.
        int index = 0;
        while (true) {
            int next = index + 1;
            bc.writeInt(this.points[index]);
            if (next >= 10) {
                return bc.getData();
            }
            index = next;
        }
    }

    public final int getEnd() {
        return this.end;
    }

    public final int[] getPoints() {
        return this.points;
    }

    public final int getStart() {
        return this.start;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setEnd(int end) {
        this.end = end;
    }

    /**
     * Stores the caller's array itself, not a copy; getBuffer needs at least ten elements in it.
     */
    public final void setPoints(int[] points) {
        this.points = points;
    }

    public final void setStart(int start) {
        this.start = start;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SendBoundaryData{total=");
        builder.append(this.total);
        builder.append(", start=");
        builder.append(this.start);
        builder.append(", end=");
        builder.append(this.end);
        builder.append(", points=");
        builder.append(Arrays.toString(this.points));
        builder.append('}');
        return builder.toString();
    }
}
