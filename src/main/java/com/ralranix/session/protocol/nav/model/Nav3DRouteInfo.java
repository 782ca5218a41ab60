/*
 * Parses a fixed binary reply of two fields, count then reserved, each read with readUnsignedInt
 * into a long. The read order is the wire layout, and the field order has no bearing on it.
 */
package com.ralranix.session.protocol.nav.model;

import androidx.annotation.NonNull;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class Nav3DRouteInfo implements BufferDeserializable {
    private long count;
    private long reserved;

    public final long getCount() {
        return this.count;
    }

    public final long getReserved() {
        return this.reserved;
    }

    public final void setCount(long count) {
        this.count = count;
    }

    public final void setReserved(long reserved) {
        this.reserved = reserved;
    }

    @Override
    public void setBuffer(@NonNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream stream = new ByteStream(buffer);
        this.count = stream.readUnsignedInt();
        this.reserved = stream.readUnsignedInt();
    }
}
