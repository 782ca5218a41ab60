/*
 * Holds a mission's full route status and converts it to and from bytes: header and timing,
 * waypoint progress, takeoff, home and break positions, and the entry, work and home counters.
 * getBuffer writes through ByteArrayBuilder while setBuffer reads through PacketBuffer, so the two
 * methods share no code and must be kept in the same field order by hand. The first nine fields
 * match the TpsMissionStatus layout in order, and the setters let callers update selected progress
 * fields before serializing.
 */
package app.protocol.message2;

import app.net.buffer.ByteArrayBuilder;
import app.net.buffer.PacketBuffer;
import app.protocol.BufferParsable;
import com.ralranix.session.core.BufferSerializable;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class TpsMissionRouteStatus2 implements BufferSerializable, BufferParsable {
    public int breakAltitude;
    public int breakEvent;
    public int breakLatitude;
    public int breakLongitude;
    public long breakOccurTime;
    public int breakState;
    public long breakWpIndex;
    public long entryCount;
    public long entryIndex;
    public long homeCount;
    public long homeIndex;
    public int homeAltitude;
    public int homeLatitude;
    public int homeLongitude;
    /**
     * Starts as 16 zero bytes; setBuffer swaps in a new array, and setMissionId stores the
     * caller's array itself.
     */
    public byte[] missionId = new byte[16];
    public long missionEvent;
    public long missionEventAgrs;
    public long missionSeq;
    public long missionState;
    public int missionSource;
    public long missionTimeStart;
    public long missionTimeUsed;
    public int missionType;
    public long workCount;
    public long workIndex;
    public long wpCount;
    public long wpIndex;
    public int wpSegment;
    public int wpFlag;
    /**
     * A second 16-byte id in the layout, written through putBytesPadded with width 16 and read
     * back as 16 bytes.
     */
    public byte[] wpTarget = new byte[16];
    public int takeoffAltitude;
    public int takeoffLatitude;
    public int takeoffLongitude;

    /**
     * The setters store values unchecked and cover only the entry, home, work, waypoint, state and
     * id fields; every other field is assigned directly.
     */
    public final void setEntryCount(long entryCount) {
        this.entryCount = entryCount;
    }

    public final void setEntryIndex(long entryIndex) {
        this.entryIndex = entryIndex;
    }

    public final void setHomeCount(long homeCount) {
        this.homeCount = homeCount;
    }

    public final void setHomeIndex(long homeIndex) {
        this.homeIndex = homeIndex;
    }

    public final void setMissionId(byte[] missionId) {
        // A null array throws here instead of being stored.
        Intrinsics.checkNotNullParameter(missionId, "<set-?>");
        this.missionId = missionId;
    }

    public final void setMissionState(long missionState) {
        this.missionState = missionState;
    }

    public final void setWorkCount(long workCount) {
        this.workCount = workCount;
    }

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        // Writes with ByteArrayBuilder's put methods, but setBuffer reads with PacketBuffer's read
        // methods, so the two classes must agree on each field's width and byte order for a round
        // trip to work.
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.putBytesPadded(this.missionId, 16);
        builder.putLong(this.missionSeq);
        builder.putShortAgain(this.missionType);
        builder.putShortAgain(this.missionSource);
        // After the four header fields come the five status fields shared with TpsMissionStatus,
        // then waypoint progress from wpIndex onward.
        builder.putLong(this.missionState);
        builder.putLong(this.missionEvent);
        builder.putLong(this.missionEventAgrs);
        builder.putLong(this.missionTimeStart);
        builder.putLong(this.missionTimeUsed);
        builder.putLong(this.wpIndex);
        builder.putLong(this.wpCount);
        builder.putShortAgain(this.wpSegment);
        builder.putShortAgain(this.wpFlag);
        builder.putBytesPadded(this.wpTarget, 16);
        // Each position goes out as three ints, takeoff then home, in latitude, longitude,
        // altitude order; TpsMissionWayPoint2 instead writes longitude before latitude.
        builder.putInt(this.takeoffLatitude);
        builder.putInt(this.takeoffLongitude);
        builder.putInt(this.takeoffAltitude);
        builder.putInt(this.homeLatitude);
        builder.putInt(this.homeLongitude);
        builder.putInt(this.homeAltitude);
        // Break data follows: state and event as shorts, then the time, the waypoint index and a
        // latitude, longitude, altitude triple.
        builder.putShortAgain(this.breakState);
        builder.putShortAgain(this.breakEvent);
        builder.putLong(this.breakOccurTime);
        builder.putLong(this.breakWpIndex);
        builder.putInt(this.breakLatitude);
        builder.putInt(this.breakLongitude);
        builder.putInt(this.breakAltitude);
        // The counters close the layout in index and count pairs: entry, then work, then home.
        builder.putLong(this.entryIndex);
        builder.putLong(this.entryCount);
        builder.putLong(this.workIndex);
        builder.putLong(this.workCount);
        builder.putLong(this.homeIndex);
        builder.putLong(this.homeCount);
        return builder.toByteArray();
    }

    public final void setWorkIndex(long workIndex) {
        this.workIndex = workIndex;
    }

    public final void setWpCount(long wpCount) {
        this.wpCount = wpCount;
    }

    public final void setWpIndex(long wpIndex) {
        this.wpIndex = wpIndex;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        PacketBuffer builder = new PacketBuffer(buffer);
        // Each read continues after the previous one, so the order here must match getBuffer field
        // for field; moving one line shifts every later value into the wrong field.
        this.missionId = builder.readBytes(16);
        this.missionSeq = builder.readLong();
        this.missionType = builder.readUnsignedShort();
        this.missionSource = builder.readUnsignedShort();
        this.missionState = builder.readLong();
        this.missionEvent = builder.readLong();
        this.missionEventAgrs = builder.readLong();
        this.missionTimeStart = builder.readLong();
        this.missionTimeUsed = builder.readLong();
        this.wpIndex = builder.readLong();
        this.wpCount = builder.readLong();
        this.wpSegment = builder.readUnsignedShort();
        this.wpFlag = builder.readUnsignedShort();
        this.wpTarget = builder.readBytes(16);
        // Takeoff and home are read as latitude, longitude, altitude, matching the write side.
        this.takeoffLatitude = builder.readInt();
        this.takeoffLongitude = builder.readInt();
        this.takeoffAltitude = builder.readInt();
        this.homeLatitude = builder.readInt();
        this.homeLongitude = builder.readInt();
        this.homeAltitude = builder.readInt();
        this.breakState = builder.readUnsignedShort();
        this.breakEvent = builder.readUnsignedShort();
        this.breakOccurTime = builder.readLong();
        this.breakWpIndex = builder.readLong();
        this.breakLatitude = builder.readInt();
        this.breakLongitude = builder.readInt();
        this.breakAltitude = builder.readInt();
        this.entryIndex = builder.readLong();
        this.entryCount = builder.readLong();
        this.workIndex = builder.readLong();
        this.workCount = builder.readLong();
        this.homeIndex = builder.readLong();
        this.homeCount = builder.readLong();
    }

    @Override
    public String toString() {
        // The output is labeled TpsMissionRouteStatus and prints both ids as byte lists through
        // Arrays.toString.
        return "TpsMissionRouteStatus(missionId=" + Arrays.toString(this.missionId) + ", missionSeq=" + this.missionSeq + ", missionType=" + this.missionType + ", missionSource=" + this.missionSource + ", missionState=" + this.missionState + ", missionEvent=" + this.missionEvent + ", missionEventAgrs=" + this.missionEventAgrs + ", missionTimeStart=" + this.missionTimeStart + ", missionTimeUsed=" + this.missionTimeUsed + ", wpIndex=" + this.wpIndex + ", wpCount=" + this.wpCount + ", wpSegment=" + this.wpSegment + ", wpFlag=" + this.wpFlag + ", wpTarget=" + Arrays.toString(this.wpTarget) +  ", takeoffLatitude=" + this.takeoffLatitude + ", takeoffLongitude=" + this.takeoffLongitude + ", takeoffAltitude=" + this.takeoffAltitude + ", homeLatitude=" + this.homeLatitude + ", homeLongitude=" + this.homeLongitude + ", homeAltitude=" + this.homeAltitude +  ", breakState=" + this.breakState + ", breakEvent=" + this.breakEvent + ", breakOccurTime=" + this.breakOccurTime + ", breakWpIndex=" + this.breakWpIndex +", breakLatitude=" + this.breakLatitude + ", breakLongitude=" + this.breakLongitude + ", breakAltitude=" + this.breakAltitude +", entryIndex=" + this.entryIndex + ", entryCount=" + this.entryCount + ", workIndex=" + this.workIndex + ", workCount=" + this.workCount + ", homeIndex=" + this.homeIndex + ", homeCount=" + this.homeCount + ')';
    }
}
