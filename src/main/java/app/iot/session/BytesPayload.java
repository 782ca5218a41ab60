/*
 * Wraps a byte array as a transport Packet; getBuffer hands back the same array the constructor
 * received, with no copy.
 */
package app.iot.session;

import f.n.j.transport.Packet;
import kotlin.jvm.internal.Intrinsics;

public final class BytesPayload implements Packet {
    public byte[] dataBuffer;

    public BytesPayload(byte[] dataBuffer) {
        Intrinsics.checkNotNullParameter(dataBuffer, "dataBuffer");
        this.dataBuffer = dataBuffer;
    }

    @Override
    public byte[] getBuffer() {
        return this.dataBuffer;
    }
}
