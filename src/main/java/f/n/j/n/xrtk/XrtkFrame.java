/*
 * Encodes and decodes the XRTK frame. getBuffer writes a 10-byte header (prefix 0x5B, checksum,
 * two-byte big-endian payload length, four-byte version, status, cmd) followed by the payload.
 * setBuffer reads the prefix, checksum, length, version and status in the same order, then skips
 * 12 bytes before cmd, so the layout it reads is not the one it writes. Status carries the request
 * id in both directions.
 */
package f.n.j.n.xrtk;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;
import com.ralranix.support.basecompat.exception.XAException;

import app.net.codec.ByteStream;
import app.net.codec.HexUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class XrtkFrame implements BufferSerializable, BufferDeserializable {
    public static final Companion companion = new Companion(null);
    public int checksum;
    public long version;
    public int status;
    public int cmd;
    /**
     * Never null: the constructor and setPayload both leave it pointing at an array.
     */
    public byte[] payload;

    public XrtkFrame() {
        // Version 3.1.6 packs to 0x03010006, that is 50397190.
        this.version = buildVersion(3, 1, 6);
        this.payload = new byte[0];
    }

    /**
     * Major takes the top byte, minor the next byte and the third value the low 16 bits. A minor
     * above 255 or a third value above 65535 spills into the field above, and a major of 128 or
     * more overflows int and gives a negative long.
     */
    public final long buildVersion(int major, int minor, int compiler) {
        return (major << 24) + (minor << 16) + compiler;
    }

    public final void setChecksum(int checkcode) {
        this.checksum = checkcode;
    }

    public final int getCmd() {
        return this.cmd;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setCmd(int command) {
        this.cmd = command;
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    public final void setPayload(byte[] payload) {
        Intrinsics.checkNotNullParameter(payload, "<set-?>");
        this.payload = payload;
    }

    @Override
    public byte[] getBuffer() {
        long payloadLength = (long) this.payload.length;
        // Capacity is the 10 header bytes plus the payload.
        ByteStream byteBuffer = new ByteStream(10 + (int) payloadLength);
        byteBuffer.writeUnsignedByte(0x5B);
        byteBuffer.writeUnsignedByte(this.checksum);
        // The length field is two bytes wide, so it can state at most 65535 payload bytes.
        byteBuffer.writeShortBE((int) payloadLength);
        byteBuffer.writeUnsignedInt(this.version);
        byteBuffer.writeUnsignedByte(this.status);
        byteBuffer.writeUnsignedByte(this.cmd);
        byteBuffer.writeBytes(this.payload);
        byte[] buffer = byteBuffer.getData();
        Intrinsics.checkNotNullExpressionValue(buffer, "bc.buffer()");
        return buffer;
    }

    @Override
    public String toString() {
        return "XRTKFrame(version=" + this.version + ", checkSum=" + this.checksum + ",status=" + this.status + ",cmd=" + this.cmd + ", payload=" + HexUtil.bytesToHex(this.payload) + ")";
    }

    @Override
    public void setBuffer(byte[] buffer) throws XAException {
        int length;
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream bc = new ByteStream(buffer);
        // 91 is the 0x5B prefix; any other first byte raises XAException before any field is set.
        if (bc.readUnsignedByte() != 91) {
            throw new XAException(0, "Invalid XRTK Prefix");
        }
        this.checksum = bc.readUnsignedByte();
        length = bc.readUnsignedShort();
        this.version = bc.readUnsignedInt();
        this.status = bc.readUnsignedByte();
        // The 12 bytes between status and cmd are read past and not kept.
        bc.skip(12);
        this.cmd = bc.readUnsignedByte();
        // Reads exactly the declared length; any bytes after the payload are ignored.
        byte[] data = bc.readBytes(length);
        Intrinsics.checkNotNullExpressionValue(data, "bc.getBytes(payloadLength)");
        this.payload = data;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
