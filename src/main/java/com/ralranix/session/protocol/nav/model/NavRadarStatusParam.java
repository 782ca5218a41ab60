/*
 * Builds the fixed three-byte request 79, 17, 3, which matches the radar info request except for
 * the last byte; every call returns the same bytes.
 */
package com.ralranix.session.protocol.nav.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class NavRadarStatusParam implements BufferSerializable {
    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        // Capacity 3 matches the three single-byte writes.
        ByteStream byteStreamConverter = new ByteStream(3);
        byteStreamConverter.writeUnsignedByte(79);
        byteStreamConverter.writeUnsignedByte(17);
        byteStreamConverter.writeUnsignedByte(3);
        byte[] buffer = byteStreamConverter.getData();
        Intrinsics.checkNotNullExpressionValue(buffer, "bc.buffer()");
        return buffer;
    }
}
