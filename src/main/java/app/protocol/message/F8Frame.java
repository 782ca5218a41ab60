/*
 * Converts a frame to a byte array that begins with 0xF8, and parses such an array back into the
 * public fields. getBuffer writes a fixed header followed by the payload. setBuffer checks the
 * prefix, splits the packed command byte, and reads the ids, the endpoint words and a
 * length-prefixed payload. The request and response setters keep their ids in 0..255. The
 * constructor starts each frame at version 1, command 5, with an empty payload.
 */
package app.protocol.message;

import app.protocol.BufferParsable;
import app.util.codec.HexUtils;
import app.net.buffer.PacketBuffer;

import com.ralranix.session.core.BufferSerializable;

public final class F8Frame implements BufferSerializable, BufferParsable {
    public static final Companion COMPANION;
    public int cmd;
    public int fromIndex;
    public int fromType;

    public int requestId;
    public int responseId;

    public int toIndex;
    public int toType;
    public int version;
    /**
     * Must stay non-null, because getBuffer sizes its buffer from payload.length before it writes
     * anything.
     */
    public byte[] payload;
    public F8Frame() {
        this.version = 1;
        this.cmd = 5;
        this.payload = new byte[0];
    }

    public final int getFromIndex() {
        return this.fromIndex;
    }

    public final int getFromType() {
        return this.fromType;
    }

    @Override//com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        // The 16 extra bytes of capacity are room for the header written below, ahead of the
        // payload bytes.
        PacketBuffer buf = new PacketBuffer(payload.length + 16);

        // header: prefix, version/cmd, ids, endpoints, payload length, 2 reserved bytes
        int size = payload.length;
        buf.writeByteAgain(0xF8);
        // Version takes the top two bits and cmd the low six, so the defaults cmd 5 and version 1
        // give 5 | (1 << 6) = 69. Any cmd bits above 63 and any version bits above 3 are dropped.
        buf.writeByteAgain(cmd & 0x3F | (version & 3) << 6);
        buf.writeByteAgain(requestId);
        buf.writeByteAgain(responseId);
        buf.writeShortAgain(fromIndex);
        buf.writeShortAgain(fromType);
        buf.writeShortAgain(toIndex);
        buf.writeShortAgain(toType);
        buf.writeShortAgain(size);
        buf.skip(2);

        if (size > 0) {
            buf.writeBytes(payload);
        }

        return buf.getData();
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    public final int getToIndex() {
        return this.toIndex;
    }

    public final int getToType() {
        return this.toType;
    }

    public final void setFromIndex(int fromIndex) {
        this.fromIndex = fromIndex;
    }

    public final void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public final void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /**
     * Masking keeps the id to one byte to match the single byte getBuffer writes, so 300 becomes
     * 44.
     */
    public final void setRequestId(int requestId) {
        this.requestId = requestId & 255;
    }

    public final void setResponseId(int responseId) {
        this.responseId = responseId & 255;
    }

    public final void setToIndex(int toIndex) {
        this.toIndex = toIndex;
    }

    public final void setToType(int toType) {
        this.toType = toType;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        PacketBuffer packetBuffer = new PacketBuffer(buffer);
        // A first byte other than 0xF8 stops the parse with a RuntimeException before any field
        // changes.
        if (packetBuffer.readUnsignedByte() != 248) {
            throw new RuntimeException("Invalid Prefix");
        }
        short unsignedByte = packetBuffer.readUnsignedByte();
        // Undoes the packing done in getBuffer: 69 gives cmd 69 & 63 = 5 and version 69 >> 6 = 1.
        this.cmd = unsignedByte & 63;
        this.version = (unsignedByte >> 6) & 3;
        setRequestId(packetBuffer.readUnsignedByte());
        setResponseId(packetBuffer.readUnsignedByte());
        // each word holds the index in its low half and the type in its high half
        long readLong = packetBuffer.readLong();
        long readLong2 = packetBuffer.readLong();
        // Each mask keeps only 8 bits, so parsed types and indices always fall in 0..255. For
        // example, a word of 0x00030002 gives type 3 and index 2.
        this.fromType = (int) ((readLong >> 16) & 255);
        this.fromIndex = (int) (readLong & 255);
        this.toType = (int) ((readLong2 >> 16) & 255);
        this.toIndex = (int) (readLong2 & 255);
        int readUnsignedShort = packetBuffer.readUnsignedShort();
        packetBuffer.skip(2);
        // A zero length leaves the payload field untouched, so it keeps its earlier array, which
        // is the empty one on a fresh frame.
        if (readUnsignedShort > 0) {
            this.payload = packetBuffer.readBytes(readUnsignedShort);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("F8Frame(version=");
        sb2.append(this.version);
        sb2.append(", cmd=");
        sb2.append(this.cmd);
        sb2.append(", requestId=");
        sb2.append(this.requestId);
        sb2.append(", responseId=");
        sb2.append(this.responseId);
        sb2.append(", fromType=");
        sb2.append(this.fromType);
        sb2.append(", fromIndex=");
        sb2.append(this.fromIndex);
        sb2.append(", toType=");
        sb2.append(this.toType);
        sb2.append(", toIndex=");
        sb2.append(this.toIndex);
        sb2.append(", payload=");
        sb2.append(HexUtils.toHex(this.payload));
        sb2.append(")");
        return sb2.toString();
    }

    public static final class Companion {
        public Companion() {
        }
    }

    static {
        Companion companion = new Companion();
        COMPANION = companion;
    }


}
