/*
 * Parses the first two longs of a buffer, in that order, into first and second. A null buffer is
 * rejected by Intrinsics before anything is read.
 */
package app.protocol;

import app.net.buffer.PacketBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class DualTimestampStatus implements BufferParsable {

    private long first;
    private long second;


    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        PacketBuffer reader = new PacketBuffer(buffer);
        first = reader.readLong();
        second = reader.readLong();

    }
}
