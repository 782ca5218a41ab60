/*
 * Encodes and decodes one battery cell record as a fixed sequence of fields in a byte buffer, with
 * two layouts chosen by the legacy flag. getBuffer and setBuffer walk the fields in the same
 * order, so the flag must be set before either call and must match the layout of the bytes.
 */
package agri.battery.model;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;
import app.net.codec.ByteStream;
import app.net.codec.HexUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * A new cell has legacy false, so its getBuffer output has the full layout; BatteryPack uses that
 * length to slice its input.
 */
public final class BatteryCell implements BufferDeserializable, BufferSerializable {
    public int id;
    public long remaining;
    public short status;
    public long capacity;
    public boolean legacy;
    public int type;
    public int mode;
    /**
     * Both codec methods index slots 0 to 2, so this array needs at least three entries.
     */
    public long[] values = new long[3];
    public short version;
    public int useId;
    public long timestamp;

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder();
        // legacy cells carry single-byte type and id fields
        if (!this.legacy) {
            byteArrayBuilder.writeShort(this.type);
            byteArrayBuilder.writeShort(this.id);
        } else {
            byteArrayBuilder.writeUnsignedByte(this.type);
            byteArrayBuilder.writeUnsignedByte(this.id);
        }
        byteArrayBuilder.writeByte(this.mode);
        byteArrayBuilder.writeUnsignedByte(this.status);
        byteArrayBuilder.writeUnsignedInt(this.capacity);
        byteArrayBuilder.writeUnsignedInt(0L);
        byteArrayBuilder.writeUnsignedInt(this.values[0]);
        byteArrayBuilder.writeUnsignedInt(this.values[1]);
        byteArrayBuilder.writeUnsignedInt(this.values[2]);
        // Only the non-legacy layout carries version, useId and timestamp; legacy cells omit them
        // on encode and leave these fields untouched on decode.
        if (!this.legacy) {
            byteArrayBuilder.writeUnsignedByte(this.version);
            byteArrayBuilder.writeShort(this.useId);
            byteArrayBuilder.writeUnsignedInt(this.timestamp);
        }
        byte[] byteArray = byteArrayBuilder.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "builder.buffer()");
        return byteArray;
    }

    public final long getCapacity() {
        return this.capacity;
    }

    public final long getRemaining() {
        return this.remaining;
    }

    public final short getStatus() {
        return this.status;
    }

    public final int getType() {
        return this.type;
    }

    public final int getUseId() {
        return this.useId;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream byteStream = new ByteStream(buffer);
        // The test is written the other way round from getBuffer but selects the same layout:
        // byte-wide type and id for legacy cells, shorts otherwise.
        if (this.legacy) {
            this.type = byteStream.readUnsignedByte();
            this.id = byteStream.readUnsignedByte();
        } else {
            this.type = byteStream.readUnsignedShort();
            this.id = byteStream.readUnsignedShort();
        }
        this.mode = byteStream.readByte();
        this.status = byteStream.readUnsignedByte();
        // capacity and the next four slots are unsigned 32-bit values held in longs, so they stay
        // non-negative.
        this.capacity = byteStream.readUnsignedInt();
        this.remaining = byteStream.readUnsignedInt();
        this.values[0] = byteStream.readUnsignedInt();
        this.values[1] = byteStream.readUnsignedInt();
        this.values[2] = byteStream.readUnsignedInt();
        if (!this.legacy) {
            this.version = byteStream.readUnsignedByte();
            this.useId = byteStream.readUnsignedShort();
            this.timestamp = byteStream.readUnsignedInt();
        }
        Intrinsics.stringPlus("setBuffer: ", HexUtil.bytesToHex(buffer));
        String summary = "type = " + this.type + " , useId: " + this.useId;
    }
}
