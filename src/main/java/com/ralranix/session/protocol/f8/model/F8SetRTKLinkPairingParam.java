/*
 * Encodes only a channel byte, placed after nine skipped bytes in a stream of capacity 12.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class F8SetRTKLinkPairingParam implements BufferSerializable {
    private int channel;

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        ByteStream byteStream = new ByteStream(12);
        // Skipping nine bytes first puts channel at offset 9.
        byteStream.skip(9);
        byteStream.writeUnsignedByte(this.channel);
        byte[] data = byteStream.getData();
        return data;
    }
}
