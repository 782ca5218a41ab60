/*
 * Wraps one long so it can be sent as a single unsigned 32-bit field through getBuffer; the value
 * is fixed at construction.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class U32Value implements BufferSerializable {
    private final long value;

    public U32Value(long value) {
        this.value = value;
    }

    @Override  // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // The value is kept in a long so that unsigned values up to 4294967295 fit.
        builder.writeUnsignedInt(this.value);
        byte[] buffer = builder.toByteArray();
        Intrinsics.checkNotNullExpressionValue(buffer, "builder.buffer()");
        return buffer;
    }

    public final long getValue() {
        return this.value;
    }

    // Default-argument constructor: bit 0 of the mask means "use 0 for value"
    public U32Value(long value, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : value);
    }

    /**
     * Sets mask bit 0, so this always ends up as U32Value(0L).
     */
    public U32Value() {
        this(0L, 1, ((DefaultConstructorMarker)null));
    }

}
