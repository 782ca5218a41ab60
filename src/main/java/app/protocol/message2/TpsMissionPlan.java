/*
 * Serializes a whole mission plan. A fixed block holds the magic bytes, format version, mission
 * id, revision, timestamp, name, owner and reserved areas, followed by a length-prefixed Header2
 * of four version bytes, then a way point count and the way points themselves. getBuffer writes
 * each way point field by field, while setBuffer checks the count against the bytes left and then
 * passes the shared read position to each way point's readFrom. The byte arrays set up by the
 * constructor also fix how many bytes setBuffer reads for each of them.
 */
package app.protocol.message2;

import com.ralranix.session.core.BufferSerializable;

import app.net.buffer.ByteArrayBuilder;
import app.net.buffer.PacketBuffer;
import app.protocol.BufferParsable;

import kotlin.text.Charsets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TpsMissionPlan implements BufferSerializable, BufferParsable {
    public int missionId;
    public int revision;
    public long timestamp;
    public byte[] magic;
    public int version;
    public byte[] nameBytes;
    public byte[] ownerBytes;
    public byte[] reserved;
    public Header2 header;
    public List<TpsMissionWayPoint2> wayPoints;

    /**
     * Holds four one-byte version numbers. getHeaderSize reports their size, so the length written
     * before the header matches the bytes written.
     */
    public static final class Header2 implements BufferSerializable {
        public int version0;
        public int version1;
        public int version2;
        public int version3;

        /**
         * Consumes exactly four bytes from the caller's buffer, advancing its position for the
         * reads that follow.
         */
        public final void readFrom(PacketBuffer buffer) {
            this.version0 = buffer.getUInt8();
            this.version1 = buffer.getUInt8();
            this.version2 = buffer.getUInt8();
            this.version3 = buffer.getUInt8();
        }

        @Override // com.ralranix.session.core.BufferSerializable
        public byte[] getBuffer() {
            ByteArrayBuilder builder = new ByteArrayBuilder();
            builder.putByte(this.version0);
            builder.putByte(this.version1);
            builder.putByte(this.version2);
            builder.putByte(this.version3);
            return builder.toByteArray();
        }

        public final int getHeaderSize() {
            return 4;
        }
    }

    public TpsMissionPlan() {
        // "XAMS" in UTF-8 is four bytes, which sets the length of the magic field that setBuffer
        // reads.
        this.magic = "XAMS".getBytes(Charsets.UTF_8);
        this.version = 3;
        this.nameBytes = new byte[16];
        this.ownerBytes = new byte[16];
        this.reserved = new byte[128];
        this.header = new Header2();
        this.wayPoints = new ArrayList<>();
    }

    public final List<TpsMissionWayPoint2> getWayPoints() {
        return this.wayPoints;
    }

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        int headerSize = this.header.getHeaderSize();
        Iterator<TpsMissionWayPoint2> iterator = this.wayPoints.iterator();
        int wayPointsLength = 0;
        while (iterator.hasNext()) {
            wayPointsLength += iterator.next().getSerializedLength();
        }
        int serializedLength = new TpsMissionWayPoint2().getSerializedLength();
        int size = this.wayPoints.size();
        // The fixed part is 188 bytes: 4 magic, four 2-byte fields, 4 timestamp, 16 name, 16
        // owner, 128 reserved and three 4-byte length and count fields. Adding the 4-byte header
        // and each way point's serialized length gives the exact size.
        PacketBuffer packet = new PacketBuffer((headerSize + 188) + wayPointsLength);
        packet.putBytes(this.magic);
        packet.putUInt16(this.version);
        packet.putUInt16(this.missionId);
        packet.putUInt16(this.revision);
        packet.putUInt16(0);
        packet.putUInt32(this.timestamp);
        packet.putFixedBytes(this.nameBytes, 16);
        packet.putFixedBytes(this.ownerBytes, 16);
        packet.putFixedBytes(this.reserved, 128);
        packet.putUInt32(headerSize);
        packet.putBytes(this.header.getBuffer());
        // The per-way-point length written here comes from a default way point, not from the
        // entries in the list.
        packet.putUInt32(serializedLength);
        packet.putUInt32(size);
        for (TpsMissionWayPoint2 wayPoint : this.wayPoints) {
            packet.putUInt32(wayPoint.getIndex());
            packet.putUInt16(wayPoint.getSegment());
            packet.putUInt16(wayPoint.getFlag());
            packet.putBytes(wayPoint.getTargetId());
            packet.putInt32(wayPoint.getLongitude());
            packet.putInt32(wayPoint.getLatitude());
            packet.putInt32(wayPoint.getAltitude());
            packet.putInt32(wayPoint.getHeight());
            packet.putUInt32(wayPoint.getHeightTerrain());
            packet.putUInt32(wayPoint.getSpeed());
            packet.putInt32(wayPoint.getHeading());
            packet.putUInt8(wayPoint.getHeightType());
            packet.putUInt8(wayPoint.getHeightSource());
            packet.putUInt8(wayPoint.getHeightBehavior());
            packet.putUInt8(wayPoint.getHeadingType());
            packet.putUInt8(wayPoint.getOaMode());
            packet.putUInt8(wayPoint.getHoldBehavior());
            // Two zero bytes follow the six one-byte fields, before holdTime.
            packet.putUInt8(0);
            packet.putUInt8(0);
            packet.putUInt32(wayPoint.getHoldTime());
        }
        return packet.toByteArray();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        PacketBuffer packet = new PacketBuffer(buffer);
        // Each read length comes from the current array. Replacing magic, nameBytes, ownerBytes or
        // reserved with an array of a different length before this call changes every later
        // offset.
        this.magic = packet.getBytes(this.magic.length);
        this.version = packet.getUInt16();
        this.missionId = packet.getUInt16();
        this.revision = packet.getUInt16();
        packet.skip(2);
        this.timestamp = packet.getUInt32();
        this.nameBytes = packet.getBytes(this.nameBytes.length);
        this.ownerBytes = packet.getBytes(this.ownerBytes.length);
        this.reserved = packet.getBytes(this.reserved.length);
        // stored header size, not used
        packet.getUInt32();
        this.header.readFrom(packet);
        // stored way point size, not used
        packet.getUInt32();
        long count = packet.getUInt32();
        // Example: with L bytes per way point, a buffer of 192 + 2L bytes gives available 2,
        // because the 4-byte header plus 188 fixed bytes come first. A stored count of 3 then
        // throws.
        long available = (buffer.length - (this.header.getHeaderSize() + 188)) / new TpsMissionWayPoint2().getSerializedLength();
        if (count > available) {
            throw new RuntimeException("Invalid way point count");
        }
        ArrayList<TpsMissionWayPoint2> wayPointList = new ArrayList<>();
        long index = 0L;
        if (0L < count) {
            do {
                index += 1L;
                TpsMissionWayPoint2 wayPoint = new TpsMissionWayPoint2();
                wayPoint.readFrom(packet);
                wayPointList.add(wayPoint);
            } while (index < count);
        }
        this.wayPoints = wayPointList;
    }
}
