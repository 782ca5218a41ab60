/*
 * Decodes a range reply: a point count, a reserved value, then that many fixed-size points, each
 * holding a longitude, latitude, height and reserved value. RangePoint can both write and read its
 * own bytes. The outer setBuffer serializes a default point to learn how many bytes each point
 * takes, slices that many bytes per point and hands each slice to RangePoint.setBuffer.
 */
package com.ralranix.session.protocol.nav.model;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;
import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class NavRangeInfo implements BufferDeserializable {
    private int count;
    private List<RangePoint> points = new ArrayList<>();
    private int reserved;

    /**
     * getBuffer and setBuffer use the same field order, so a point that is written and read back
     * keeps its values while they stay within the signed 32-bit range.
     */
    public static final class RangePoint implements BufferSerializable, BufferDeserializable {
        private long height;
        private long latitude;
        private long longitude;
        private long reserved;

        @Override // com.ralranix.session.core.BufferSerializable
        public byte[] getBuffer() {
            ByteArrayBuilder bb = new ByteArrayBuilder();
            // The cast keeps only the low 32 bits: 2147483648 becomes -2147483648, and readInt
            // then returns that negative value.
            bb.writeInt((int) this.longitude);
            bb.writeInt((int) this.latitude);
            bb.writeInt((int) this.height);
            // reserved is written unsigned and read back with readUnsignedInt, so it is not
            // treated as signed like the three coordinates.
            bb.writeUnsignedInt(this.reserved);
            byte[] byteArray = bb.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "builder.buffer()");
            return byteArray;
        }

        public final long getHeight() {
            return this.height;
        }

        public final long getLatitude() {
            return this.latitude;
        }

        public final long getLongitude() {
            return this.longitude;
        }

        public final long getReserved() {
            return this.reserved;
        }

        @Override // com.ralranix.session.core.BufferDeserializable
        public void setBuffer(byte[] buffer) {
            Intrinsics.checkNotNullParameter(buffer, "buffer");
            ByteStream bc = new ByteStream(buffer);
            this.longitude = bc.readInt();
            this.latitude = bc.readInt();
            this.height = bc.readInt();
            this.reserved = bc.readUnsignedInt();
        }

        public final void setHeight(long height) {
            this.height = height;
        }

        public final void setLatitude(long latitude) {
            this.latitude = latitude;
        }

        public final void setLongitude(long longitude) {
            this.longitude = longitude;
        }

        public final void setReserved(long reserved) {
            this.reserved = reserved;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final List<RangePoint> getPoints() {
        return this.points;
    }

    public final int getReserved() {
        return this.reserved;
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream bc = new ByteStream(buffer);
        this.count = bc.readUnsignedShort();
        this.reserved = bc.readUnsignedShort();
        // Cleared before reading, so a repeated decode replaces the previous points instead of
        // adding to them.
        this.points.clear();
        if (this.count <= 0) {
            return;
        }
        // Deriving the slice size from a serialized default point keeps the read length equal to
        // whatever getBuffer writes, so a change to RangePoint's layout updates both sides.
        int sizePoint = new RangePoint().getBuffer().length;
        int index = 0;
        int total = this.count;
        if (total > 0) {
            do {
                index++;
                RangePoint pt = new RangePoint();
                // Each point consumes exactly sizePoint bytes from the shared stream, so the next
                // iteration starts at the next point.
                byte[] readBytes = bc.readBytes(sizePoint);
                Intrinsics.checkNotNullExpressionValue(readBytes, "bc.getBytes(sizePoint)");
                pt.setBuffer(readBytes);
                this.points.add(pt);
            } while (index < total);
        }
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setPoints(List<RangePoint> points) {
        Intrinsics.checkNotNullParameter(points, "<set-?>");
        this.points = points;
    }

    public final void setReserved(int reserved) {
        this.reserved = reserved;
    }
}
