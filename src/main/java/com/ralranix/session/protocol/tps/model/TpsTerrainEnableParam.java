/*
 * Encodes two unsigned 32-bit settings into an eight-byte buffer, writing functions first and
 * enable second, the reverse of the field declaration order. Each getBuffer call builds a new
 * buffer from the current values.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class TpsTerrainEnableParam implements BufferSerializable {
    private long enable;
    private long functions;

    @Override
    public byte[] getBuffer() {
        ByteStream byteStream = new ByteStream(8);
        byteStream.writeUnsignedInt(this.functions);
        byteStream.writeUnsignedInt(this.enable);
        byte[] data = byteStream.getData();
        return data;
    }

    public final long getEnable() {
        return this.enable;
    }

    public final long getFunctions() {
        return this.functions;
    }

    public final void setEnable(long enable) {
        this.enable = enable;
    }

    public final void setFunctions(long functions) {
        this.functions = functions;
    }
}
