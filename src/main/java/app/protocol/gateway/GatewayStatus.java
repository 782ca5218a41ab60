/*
 * Round-trips a gateway's network status as five fields in a fixed order: mnc and mcc as shorts,
 * then csq, netMode and netStatus as bytes. setBuffer reads in the same order that getBuffer
 * writes, so a serialized status parses back to the same values within those widths.
 */
package app.protocol.gateway;

import app.net.buffer.ByteArrayBuilder;
import app.net.buffer.PacketBuffer;
import app.protocol.BufferParsable;

import com.ralranix.session.core.BufferSerializable;

import kotlin.jvm.internal.Intrinsics;

public final class GatewayStatus
        implements BufferParsable, BufferSerializable {
    /**
     * These defaults stand until setBuffer overwrites all five fields; netStatus starts at 0.
     */
    private int mcc = 460;
    private int mnc = 1;
    private int csq = 5;
    private int netMode = 4;
    private int netStatus;

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        PacketBuffer reader = new PacketBuffer(buffer);
        mnc = reader.readUnsignedShort();
        mcc = reader.readUnsignedShort();
        csq = reader.readUnsignedByte();
        netMode = reader.readUnsignedByte();
        netStatus = reader.readUnsignedByte();

    }

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // mnc goes on the wire before mcc, though the fields and toString list mcc first.
        builder.putShortAgain(mnc);
        builder.putShortAgain(mcc);
        builder.putByteAgain(csq);
        builder.putByteAgain(netMode);
        builder.putByteAgain(netStatus);

        return builder.toByteArray();
    }

    @Override
    public String toString() {
        return "GateWayStatus(mcc=" + mcc + ", mnc=" + mnc + ", CSQ=" + csq + ", netMode=" + netMode + ", netStatus=" + netStatus + ')';
    }
}
