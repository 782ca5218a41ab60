/*
 * Holds a mission's id, sequence, type, source, state, event and timing fields and converts them
 * to and from bytes with PacketBuffer. getBuffer and setBuffer walk the fields in one shared
 * order, which also forms the first nine fields of the TpsMissionRouteStatus2 layout. The three
 * setters let callers update the id, the state and the time used between conversions.
 */
package app.protocol.message2;

import app.net.buffer.PacketBuffer;
import app.protocol.BufferParsable;
import com.ralranix.session.core.BufferSerializable;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class TpsMissionStatus implements BufferParsable, BufferSerializable {
    public byte[] missionId = new byte[16];
    public long missionSeq;
    public int missionSource;
    public long missionState;
    public int missionType;
    public long missionTimeStart;
    public long missionTimeUsed;
    public long missionEvent;
    public long missionEventAgrs;

    /**
     * Stores the caller's array itself, so later changes to that array show up in getBuffer; a
     * null argument throws.
     */
    public final void setMissionId(byte[] missionId) {
        Intrinsics.checkNotNullParameter(missionId, "<set-?>");
        this.missionId = missionId;
    }

    public final void setMissionState(long missionState) {
        this.missionState = missionState;
    }

    public final void setMissionTimeUsed(long missionTimeUsed) {
        this.missionTimeUsed = missionTimeUsed;
    }

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        PacketBuffer builder = new PacketBuffer(240);
        // After the 16-byte id, the sequence and the two short fields, the order is missionState,
        // missionEvent, missionEventAgrs, missionTimeStart, missionTimeUsed, and setBuffer must
        // read them in the same order.
        builder.writeBytesPadded(this.missionId, 16);
        builder.writeLong(this.missionSeq);
        builder.writeShortAgain(this.missionType);
        builder.writeShortAgain(this.missionSource);
        builder.writeLong(this.missionState);
        builder.writeLong(this.missionEvent);
        builder.writeLong(this.missionEventAgrs);
        builder.writeLong(this.missionTimeStart);
        builder.writeLong(this.missionTimeUsed);
        return builder.getData();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        PacketBuffer builder = new PacketBuffer(buffer);
        this.missionId = builder.readBytes(16);
        this.missionSeq = builder.readLong();
        // Type and source are read with readUnsignedShort and kept as int, the same type that
        // writeShortAgain takes on the way out.
        this.missionType = builder.readUnsignedShort();
        this.missionSource = builder.readUnsignedShort();
        this.missionState = builder.readLong();
        this.missionEvent = builder.readLong();
        this.missionEventAgrs = builder.readLong();
        this.missionTimeStart = builder.readLong();
        this.missionTimeUsed = builder.readLong();
    }

    @Override
    public String toString() {
        return "TpsMissionStatus(missionId=" + Arrays.toString(this.missionId) + ", missionSeq=" + this.missionSeq + ", missionType=" + this.missionType + ", missionSource=" + this.missionSource + ", missionState=" + this.missionState +  ", missionEvent=" + this.missionEvent + ", missionEventAgrs=" + this.missionEventAgrs  + ", missionTimeStart=" + this.missionTimeStart + ", missionTimeUsed=" + this.missionTimeUsed + ')';
    }
}
