/*
 * Builds a fixed 4-byte request body that holds a single unsigned int of zero; the class has no
 * fields to set.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class InSituTpsLandingParam implements BufferSerializable {

    @Override
    public byte[] getBuffer() {
        ByteStream byteStream = new ByteStream(4);
        byteStream.writeUnsignedInt(0);
        byte[] buffer = byteStream.getData();
        return buffer;
    }
}
