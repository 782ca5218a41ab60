/*
 * Encodes a fixed one-byte request whose only byte is always the value 1; it has no fields.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class F8BatteryParam implements BufferSerializable {
    @Override public byte[] getBuffer() {
        ByteStream bc = new ByteStream(1);
        bc.writeUnsignedByte(1);
        byte[] data = bc.getData();
        return data;
    }
}
