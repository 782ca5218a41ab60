/*
 * Encodes a request for a slice of route waypoints as two short values, written with writeShortBE
 * into a four-byte ByteStream whose data is returned.
 */
package com.ralranix.session.protocol.nav.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import org.jetbrains.annotations.NotNull;

public final class Nav3DRouteWayPointsParam implements BufferSerializable {
    private int count;
    private int index;

    public final int getCount() {
        return this.count;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    @NotNull
    public byte[] getBuffer() {
        // index is written before count, the reverse of the order in which Nav3DRoute writes its
        // own count and index header.
        ByteStream builder = new ByteStream(4);
        builder.writeShortBE(this.index);
        builder.writeShortBE(this.count);
        return builder.getData();
    }
}
