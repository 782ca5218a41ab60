/*
 * Encodes an RTK configuration request as a flags byte, a source byte and a station id written
 * with writeShortBE, in that order, into a stream of capacity 4. Fields start at 0, so an
 * untouched object encodes FLAGS_NONE with source 0, which matches neither SOURCE constant.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class F8SetRTKConfigParam implements BufferSerializable {
    /**
     * FLAGS_ALL equals FLAGS_NET | FLAGS_RF: 1 | 2 = 3.
     */
    public static final int FLAGS_ALL = 3;
    public static final int FLAGS_NET = 1;
    public static final int FLAGS_NONE = 0;
    public static final int FLAGS_RF = 2;
    public static final int SOURCE_FIXED = 1;
    public static final int SOURCE_PORTAL = 2;
    private int flags;
    private int source;
    private int stationId;

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        // At 1 + 1 + 2 bytes the three writes fill the capacity of 4; stationId uses writeShortBE
        // rather than the writeShort used elsewhere in these models.
        byte[] buffer = new ByteStream(4).writeUnsignedByte(this.flags).writeUnsignedByte(this.source).writeShortBE(this.stationId).getData();
        return buffer;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final int getSource() {
        return this.source;
    }

    public final void setSource(int source) {
        this.source = source;
    }

    public final int getStationId() {
        return this.stationId;
    }

    public final void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
