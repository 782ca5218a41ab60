/*
 * Converts an entry option, a 56-byte fixed block followed by a run of mission way points, to and
 * from bytes. getBuffer writes mode, modeOptions, height, speed, 8 option bytes, 32 reserved bytes
 * and the way point count, then each way point's own buffer. setBuffer reads the same order and
 * rebuilds the list from the shared read position.
 */
package app.protocol.message2;

import com.ralranix.session.core.BufferSerializable;

import app.net.buffer.PacketBuffer;
import app.crypto.LogHelper;
import app.protocol.BufferParsable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TpsEntryOption2 implements BufferSerializable, BufferParsable {
    public int mode;
    public int modeOptions;
    public int height;
    public long speed;
    public long wayPointSize;
    public byte[] options = new byte[8];
    public byte[] reserved = new byte[32];
    public List<TpsMissionWayPoint2> wayPoints = new ArrayList<>();

    public final long getWayPointSize() {
        return this.wayPointSize;
    }

    public final List<TpsMissionWayPoint2> getWayPoints() {
        return this.wayPoints;
    }

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        // The buffer is sized from wayPointSize times the byte length of a default way point. The
        // bytes written below come from iterating the list, while the count field written comes
        // from wayPointSize.
        int length = new TpsMissionWayPoint2().getBuffer().length * (int) this.wayPointSize;
        PacketBuffer packet = new PacketBuffer(length + 56);
        packet.putUInt16(this.mode);
        packet.putUInt16(this.modeOptions);
        packet.putInt32(this.height);
        packet.putUInt32(this.speed);
        packet.putFixedBytes(this.options, 8);
        packet.putFixedBytes(this.reserved, 32);
        packet.putUInt32(this.wayPointSize);
        for (TpsMissionWayPoint2 wayPoint : this.wayPoints) {
            packet.putBytes(wayPoint.getBuffer());
        }
        return packet.toByteArray();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        PacketBuffer packet = new PacketBuffer(buffer);
        this.mode = packet.getUInt16();
        this.modeOptions = packet.getUInt16();
        this.height = packet.getInt32();
        this.speed = packet.getUInt32();
        this.options = packet.getBytes(8);
        this.reserved = packet.getBytes(32);
        this.wayPointSize = packet.getUInt32();
        // Integer division counts only whole way points in the bytes past the 56-byte block. With
        // W bytes per way point, a buffer of 56 + 3W + 1 bytes allows at most 3, and a larger
        // stored count throws before any way point is read.
        long available = (buffer.length - 56) / new TpsMissionWayPoint2().getBuffer().length;
        if (this.wayPointSize > available) {
            throw new RuntimeException("Invalid way point count");
        }
        List<TpsMissionWayPoint2> wayPointList = new ArrayList<>();
        long count = this.wayPointSize;
        long index = 0L;
        // The guard skips the loop for a zero count. Otherwise the do-while runs exactly count
        // times, and each readFrom continues from where the previous read stopped.
        if (0L < count) {
            do {
                index += 1L;
                TpsMissionWayPoint2 wayPoint = new TpsMissionWayPoint2();
                wayPoint.readFrom(packet);
                wayPointList.add(wayPoint);
            } while (index < count);
        }
        this.wayPoints = wayPointList;
        LogHelper.INSTANCE.log("a");
    }

    @Override
    public String toString() {
        return "TpsEntryOption(mode=" + this.mode + ", modeOptions=" + this.modeOptions + ", height=" + this.height + ", speed=" + this.speed + ", options=" + Arrays.toString(this.options) + ", reserved=" + Arrays.toString(this.reserved) + ", wayPointSize=" + this.wayPointSize + ", wayPoints=" + this.wayPoints + ")";
    }
}
