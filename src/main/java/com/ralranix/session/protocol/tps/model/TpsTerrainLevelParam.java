/*
 * Encodes one unsigned 32-bit terrain level into a four-byte buffer. Each getBuffer call allocates
 * a fresh ByteStream, so the output reflects the most recently set value.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class TpsTerrainLevelParam implements BufferSerializable {
    private long terrainLevel;

    @Override
    public byte[] getBuffer() {
        ByteStream byteStream = new ByteStream(4);
        byteStream.writeUnsignedInt(this.terrainLevel);
        byte[] data = byteStream.getData();
        return data;
    }

    public final long getTerrainLevel() {
        return this.terrainLevel;
    }

    public final void setTerrainLevel(long terrainLevel) {
        this.terrainLevel = terrainLevel;
    }
}
