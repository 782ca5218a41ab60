/*
 * Holds the four leading mission fields and converts them to and from bytes with PacketBuffer; the
 * same four fields open the TpsMissionStatus and TpsMissionRouteStatus2 layouts, in the same
 * order.
 */
package app.protocol.message2;

import app.net.buffer.PacketBuffer;
import app.protocol.BufferParsable;
import com.ralranix.session.core.BufferSerializable;
import kotlin.jvm.internal.Intrinsics;

public final class TpsMissionHeader implements BufferSerializable, BufferParsable {
    public byte[] missionId = new byte[16];
    public long missionSeq;
    public int missionType;
    public int missionSource;

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        PacketBuffer builder = new PacketBuffer(24);
        // The id goes through writeBytesPadded with width 16, matching the 16 bytes that setBuffer
        // reads back.
        builder.writeBytesPadded(this.missionId, 16);
        builder.writeLong(this.missionSeq);
        builder.writeShortAgain(this.missionType);
        builder.writeShortAgain(this.missionSource);
        return builder.getData();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        PacketBuffer builder = new PacketBuffer(buffer);
        // missionId is replaced by the array that readBytes returns rather than filled in place.
        this.missionId = builder.readBytes(16);
        this.missionSeq = builder.readLong();
        this.missionType = builder.readUnsignedShort();
        this.missionSource = builder.readUnsignedShort();
    }
}
