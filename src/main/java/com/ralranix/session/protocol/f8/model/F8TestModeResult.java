/*
 * Holds one unsigned 16-bit flags value decoded from the start of a reply buffer.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * 测试模式状态
 */
public final class F8TestModeResult implements BufferDeserializable {
    private int flags;

    public F8TestModeResult() {
    }

    public final int getFlags() {
        return this.flags;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Buffers under two bytes are ignored, leaving flags unchanged (0 on a fresh instance);
        // bytes after the first two are never read.
        if (buffer.length >= 2) {
            ByteStream bc = new ByteStream(buffer);
            this.flags = bc.readUnsignedShort();
        }

    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }
}
