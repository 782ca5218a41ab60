/*
 * Encodes and decodes one route waypoint as a fixed binary record: index, segment, flag,
 * longitude, latitude, height and reserved, in that order in both directions. Nav3DRoute depends
 * on this record having the same length for every waypoint when it splits a route body. The FLAG_
 * constants are distinct powers of two, so several can be combined in flag with bitwise OR, while
 * the SEGMENT_ constants are codes 1 to 3.
 */
package com.ralranix.session.protocol.nav.model;

import androidx.annotation.NonNull;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;
import app.net.codec.ByteStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Nav3DWayPoint implements BufferSerializable, BufferDeserializable {
    public static final int FLAG_ACTION = 1;
    public static final int FLAG_GUIDE = 8;
    public static final int FLAG_MOVE = 4;
    public static final int FLAG_OBSTACLE = 2;
    public static final int FLAG_SAFE = 16;
    /**
     * flag and segment travel as single unsigned bytes and are read back with readUnsignedByte, so
     * each is expected to fit in one byte.
     */
    private int flag;
    private long height;
    private int index;
    private long latitude;
    private long longitude;
    private long reserved;
    private int segment;

    public static final int SEGMENT_ENTRY = 1;
    /**
     * Companion declares no members; the constants are used directly on Nav3DWayPoint.
     */
    public static final Nav3DWayPoint.Companion Companion = new Nav3DWayPoint.Companion((DefaultConstructorMarker)null);
    public static final int SEGMENT_GOHOME = 3;
    public static final int SEGMENT_WORK = 2;

    public final int getFlag() {
        return this.flag;
    }

    public final long getHeight() {
        return this.height;
    }

    public final int getIndex() {
        return this.index;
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

    public final int getSegment() {
        return this.segment;
    }

    public final void setFlag(int flag) {
        this.flag = flag;
    }

    public final void setHeight(long height) {
        this.height = height;
    }

    public final void setIndex(int index) {
        this.index = index;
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

    public final void setSegment(int segment) {
        this.segment = segment;
    }

    @Override
    @NotNull
    public byte[] getBuffer() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.writeShort(this.index);
        builder.writeUnsignedByte(this.segment);
        builder.writeUnsignedByte(this.flag);
        // The long coordinates are cast to int, which keeps only the low 32 bits; 4294967303 is
        // written as 7, so only values within int range survive a round trip.
        builder.writeInt((int)this.longitude);
        builder.writeInt((int)this.latitude);
        builder.writeInt((int)this.height);
        // reserved is passed to writeUnsignedInt as a long with no cast, unlike the three fields
        // above.
        builder.writeUnsignedInt(this.reserved);
        return builder.toByteArray();
    }

    @Override
    public void setBuffer(@NonNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream stream = new ByteStream(buffer);
        // The reads mirror the writes field for field; changing the order on one side only shifts
        // every later field.
        this.index = stream.readUnsignedShort();
        this.segment = stream.readUnsignedByte();
        this.flag = stream.readUnsignedByte();
        this.longitude = stream.readInt();
        this.latitude = stream.readInt();
        this.height = stream.readInt();
        this.reserved = stream.readUnsignedInt();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
