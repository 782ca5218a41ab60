/*
 * Holds one mission waypoint, with its position, height, speed, heading, mode bytes and hold
 * settings, and converts it to and from bytes with PacketBuffer. getBuffer writes the fields in
 * one fixed order, and readFrom reads them back in the same order, including two reserved byte
 * slots between holdBehavior and holdTime. setBuffer wraps a byte array and delegates to readFrom,
 * which can also be called on a PacketBuffer that is already partway through other data.
 */
package app.protocol.message2;

import app.net.buffer.PacketBuffer;
import app.protocol.BufferParsable;
import com.ralranix.session.core.BufferSerializable;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class TpsMissionWayPoint2 implements BufferSerializable, BufferParsable {
    public int altitude;
    public int flag;
    public int heading;
    public int headingType;
    public int height;
    public int heightBehavior;
    public int heightSource;
    public int heightType;
    public int holdBehavior;
    public long holdTime;
    public int latitude;
    public int longitude;
    public int oaMode;
    /**
     * Not part of the byte layout: getBuffer writes literal zeros in the reserved slots and
     * readFrom skips them, so this field keeps whatever was assigned to it and appears only in
     * toString.
     */
    public int reserved;
    public int segment;
    public byte[] targetId = new byte[16];
    public long heightTerrain;
    public long index;
    public long speed;

    public final int getAltitude() {
        return this.altitude;
    }

    public final int getFlag() {
        return this.flag;
    }

    public final int getHeading() {
        return this.heading;
    }

    public final int getHeadingType() {
        return this.headingType;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getHeightBehavior() {
        return this.heightBehavior;
    }

    public final int getHeightSource() {
        return this.heightSource;
    }

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        PacketBuffer builder = new PacketBuffer(64);
        // The layout order is index, segment, flag, the 16-byte targetId, then longitude before
        // latitude, altitude, height, heightTerrain, speed, heading, six single-byte mode fields,
        // two zero bytes and holdTime.
        builder.writeLong(this.index);
        builder.writeShortAgain(this.segment);
        builder.writeShortAgain(this.flag);
        builder.writeBytesPadded(this.targetId, 16);
        builder.writeInt(this.longitude);
        builder.writeInt(this.latitude);
        builder.writeInt(this.altitude);
        builder.writeInt(this.height);
        builder.writeLong(this.heightTerrain);
        builder.writeLong(this.speed);
        builder.writeInt(this.heading);
        // Each of the six mode fields takes one byte slot through writeByteAgain and is read back
        // with readUnsignedByte.
        builder.writeByteAgain(this.heightType);
        builder.writeByteAgain(this.heightSource);
        builder.writeByteAgain(this.heightBehavior);
        builder.writeByteAgain(this.headingType);
        builder.writeByteAgain(this.oaMode);
        builder.writeByteAgain(this.holdBehavior);
        // These two zeros fill the reserved slots that readFrom skips; without them holdTime would
        // shift and the reader would fall out of step.
        builder.writeByteAgain(0);
        builder.writeByteAgain(0);
        builder.writeLong(this.holdTime);
        return builder.getData();
    }

    public final long getHeightTerrain() {
        return this.heightTerrain;
    }

    public final int getHeightType() {
        return this.heightType;
    }

    public final int getHoldBehavior() {
        return this.holdBehavior;
    }

    public final long getHoldTime() {
        return this.holdTime;
    }

    public final long getIndex() {
        return this.index;
    }

    public final int getLatitude() {
        return this.latitude;
    }

    public final int getLongitude() {
        return this.longitude;
    }

    public final int getOaMode() {
        return this.oaMode;
    }

    public final int getSegment() {
        return this.segment;
    }

    public final long getSpeed() {
        return this.speed;
    }

    public final byte[] getTargetId() {
        return this.targetId;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        PacketBuffer builder = new PacketBuffer(buffer);
        // All parsing lives in readFrom, so the same code serves the fresh buffer made here and
        // any buffer a caller passes in directly.
        readFrom(builder);
    }

    /**
     * Reads in sequence from the buffer passed in, so on return that buffer is positioned just
     * past holdTime, ready for whatever follows; a null buffer throws before any field changes.
     */
    public final void readFrom(PacketBuffer packetBuffer) {
        Intrinsics.checkNotNullParameter(packetBuffer, "builder");
        this.index = packetBuffer.readLong();
        this.segment = packetBuffer.readUnsignedShort();
        this.flag = packetBuffer.readUnsignedShort();
        // targetId is replaced by the array that readBytes returns.
        this.targetId = packetBuffer.readBytes(16);
        this.longitude = packetBuffer.readInt();
        this.latitude = packetBuffer.readInt();
        this.altitude = packetBuffer.readInt();
        this.height = packetBuffer.readInt();
        this.heightTerrain = packetBuffer.readLong();
        this.speed = packetBuffer.readLong();
        this.heading = packetBuffer.readInt();
        this.heightType = packetBuffer.readUnsignedByte();
        this.heightSource = packetBuffer.readUnsignedByte();
        this.heightBehavior = packetBuffer.readUnsignedByte();
        this.headingType = packetBuffer.readUnsignedByte();
        this.oaMode = packetBuffer.readUnsignedByte();
        this.holdBehavior = packetBuffer.readUnsignedByte();
        // two reserved bytes
        packetBuffer.skip(2);
        this.holdTime = packetBuffer.readLong();
    }

    @Override
    public String toString() {
        long index = this.index;
        int segment = this.segment;
        int flag = this.flag;
        String targetIdText = Arrays.toString(this.targetId);
        Intrinsics.checkNotNullExpressionValue(targetIdText, "java.util.Arrays.toString(this)");
        // The output is labeled TpsMissionWayPoint and includes reserved, which the byte layout
        // does not carry.
        return "TpsMissionWayPoint(index=" + index + ", segment=" + segment + ", flag=" + flag + ", targetId=" + targetIdText + ", longitude=" + this.longitude + ", latitude=" + this.latitude + ", altitude=" + this.altitude + ", height=" + this.height + ", heightTerrain=" + this.heightTerrain + ", speed=" + this.speed + ", heading=" + this.heading + ", heightType=" + this.heightType + ", heightSource=" + this.heightSource + ", heightBehavior=" + this.heightBehavior + ", headingType=" + this.headingType + ", oaMode=" + this.oaMode + ", holdBehavior=" + this.holdBehavior + ", holdTime=" + this.holdTime + ", reserved=" + this.reserved + ')';
    }

    /**
     * Builds the full byte array on every call just to take its length, so each call costs a
     * complete serialization.
     */
    public final int getSerializedLength() {
        return getBuffer().length;
    }

}
