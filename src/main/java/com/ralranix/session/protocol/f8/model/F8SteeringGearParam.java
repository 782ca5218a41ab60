/*
 * Builds a fixed one-byte request payload whose single byte is 2; the class has no fields, so
 * every instance yields the same content.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class F8SteeringGearParam implements BufferSerializable {

    @Override
    public byte[] getBuffer() {
        // Capacity 1 matches the one unsigned byte written next.
        ByteStream bc = new ByteStream(1);
        bc.writeUnsignedByte(2);
        byte[] data = bc.getData();
        Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
        return data;
    }
}
