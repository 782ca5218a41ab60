/*
 * Reads two unsigned 32-bit mode values from a byte array, searchlight first and container light
 * second, and exposes them through getters, setters and toString.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class SpraySystemConfig implements BufferDeserializable {
    /**
     * Kept as long because getUnsignedInt can yield values above Integer.MAX_VALUE, such as
     * 3000000000, which an int would show as negative.
     */
    private long searchlightMode;
    private long containerLightMode;

    public SpraySystemConfig() {
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        // Swapping these two reads would exchange the two modes.
        this.searchlightMode = byteStream.getUnsignedInt();
        this.containerLightMode = byteStream.getUnsignedInt();
    }

    public final long getContainerLightMode() {
        return this.containerLightMode;
    }

    public final long getSearchlightMode() {
        return this.searchlightMode;
    }

    public final void setContainerLightMode(long containerLightMode) {
        this.containerLightMode = containerLightMode;
    }

    public final void setSearchlightMode(long searchlightMode) {
        this.searchlightMode = searchlightMode;
    }

    @Override
    public String toString() {
        long searchlightMode = this.searchlightMode;
        long containerLightMode = this.containerLightMode;
        return "SpraySystemConfig(searchlightMode=" + searchlightMode + ", containerLightMode=" + containerLightMode + ")";
    }
}
