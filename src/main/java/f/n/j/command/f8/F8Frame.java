/*
 * Encodes and decodes an F8 wire frame: a 16-byte header that starts with the prefix byte 248,
 * followed by the payload. getBuffer writes the public fields in a fixed order, and setBuffer
 * parses a received buffer back into the same fields. F8Request fills a fresh frame through the
 * setters and then takes its bytes. The id setters keep only the low 8 bits, since each id travels
 * in a single byte.
 */
package f.n.j.command.f8;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;
import app.net.codec.HexUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class F8Frame implements BufferSerializable,BufferDeserializable {
    public static final Companion companion = new Companion(null);
    public int version = 1;
    public int cmd = 5;
    public int requestId;
    public int responseId;
    public int fromType;
    public int fromIndex;
    public int toType;
    public int toIndex;
    public int flags = 5;
    public byte[] payload = new byte[0];

    public final int getFromIndex() {
        return this.fromIndex;
    }

    public final int getFromType() {
        return this.fromType;
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    public final int getResponseId() {
        return this.responseId;
    }

    public final void setCmd(int cmd) {
        this.cmd = cmd;
    }

    @Override
    public byte[] getBuffer() {
        ByteStream bc = new ByteStream(this.payload.length + 16);
        byte[] payload = this.payload;
        int payloadLength = payload.length;
        bc.writeUnsignedByte(248);
        // Byte 1 packs the command into the low 6 bits and the version into the top 2 bits; with
        // the defaults cmd 5 and version 1 this is 5 | 64 = 69.
        bc.writeUnsignedByte(this.cmd & 63 | this.version << 6 & 192);
        bc.writeUnsignedByte(this.requestId);
        bc.writeUnsignedByte(this.responseId);
        // Bytes 4–11 carry fromIndex, fromType, toIndex and toType as two-byte values, and bytes
        // 12–13 carry the payload length.
        bc.writeShortBE(this.fromIndex);
        bc.writeShortBE(this.fromType);
        bc.writeShortBE(this.toIndex);
        bc.writeShortBE(this.toType);
        bc.writeShortBE(payloadLength);
        // Byte 14 holds flags and byte 15 is skipped, completing the 16-byte header that the
        // stream's initial size allows for.
        bc.writeUnsignedByte(this.flags);
        bc.skip(1);
        if (payloadLength > 0) {
            payload = this.payload;
            bc.writeBytes(payload);
        }
        payload = bc.buffer();
        Intrinsics.checkNotNullExpressionValue(payload, "bc.buffer()");
        return payload;
    }

    public final void setFromIndex(int fromIndex) {
        this.fromIndex = fromIndex;
    }

    public final void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public final void setPayload(byte[] payload) {
        Intrinsics.checkNotNullParameter(payload, "<set-?>");
        this.payload = payload;
    }

    /**
     * Masked to fit its one-byte header slot: 300 becomes 300 & 255 = 44.
     */
    public final void setRequestId(int requestId) {
        this.requestId = requestId & 255;
    }

    public final void setResponseId(int responseId) {
        this.responseId = responseId & 255;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final void setToIndex(int toIndex) {
        this.toIndex = toIndex;
    }

    public final void setToType(int toType) {
        this.toType = toType;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream bc = new ByteStream(buffer);
        // A buffer not starting with 248 is rejected with a RuntimeException before any field
        // changes.
        if (bc.readUnsignedByte() != 248) {
            throw new RuntimeException("Invalid Prefix");
        }
        short value = bc.readUnsignedByte();
        this.cmd = value & 63;
        this.version = value >> 6 & 3;
        this.setRequestId(bc.readUnsignedByte());
        this.setResponseId(bc.readUnsignedByte());
        // These two four-byte words cover the bytes getBuffer fills with the four routing values.
        // Each field keeps only 8 bits of its word, bits 16–23 for the type and bits 0–7 for the
        // index, so 0x00010002 gives type 1 and index 2.
        long fromInfo = bc.readUnsignedInt();
        long toInfo = bc.readUnsignedInt();
        this.fromType = (int)(fromInfo >> 16 & 255);
        this.fromIndex = (int)(fromInfo & 255);
        this.toType = (int)(toInfo >> 16 & 255);
        this.toIndex = (int)(255 & toInfo);
        int payloadLength = bc.readUnsignedShort();
        // These are the bytes where getBuffer puts flags and the skipped byte, so flags keeps
        // whatever value it had.
        bc.skip(2);
        // With a zero length the previous payload, empty by default, stays in place.
        if (payloadLength > 0) {
            byte[] payload = bc.getBytes(payloadLength);
            Intrinsics.checkNotNullExpressionValue(payload, "bc.getBytes(payloadLength)");
            this.payload = payload;
        }
    }

    @Override
    public String toString() {
        return "F8Frame(version=" + this.version + ", cmd=" +
                this.cmd + ", requestId=" + this.requestId + ", responseId=" + this.responseId + ", fromType=" + this.fromType + ", fromIndex=" +
                this.fromIndex + ", toType=" + this.toType + ", toIndex=" + this.toIndex + ", payload=" + HexUtil.bytesToHex(this.payload) + ')';
    }


    public static final class Companion{
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
