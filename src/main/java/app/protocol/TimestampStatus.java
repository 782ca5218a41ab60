/*
 * Parses the leading long of a buffer into value, and Intrinsics rejects a null buffer before
 * PacketBuffer reads it.
 */
package app.protocol;

import app.net.buffer.PacketBuffer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 状态信息
 */
public final class TimestampStatus implements BufferParsable {

    private long value;

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        PacketBuffer reader = new PacketBuffer(buffer);
        value = reader.readLong();
    }
}
