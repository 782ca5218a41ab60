/*
 * Frames an XRTK command. getBuffer writes a 10-byte header of prefix byte 91, checksum, payload
 * length, packed version, status and command, followed by the payload. setBuffer rejects any other
 * prefix and reads a 22-byte header in which the command follows a gap after status.
 */
package app.protocol.xrtk;

import com.ralranix.session.core.BufferSerializable;

import app.net.buffer.PacketBuffer;
import app.util.codec.HexUtils;
import app.protocol.BufferParsable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class XrtkFrame implements BufferSerializable, BufferParsable {
    public static final Companion Companion = new Companion(null);
    public int cmd = 0;
    public int checkSum = 0;
    public int status = 0;
    /**
     * packVersion(3, 1, 6) gives 3 × 16777216 + 1 × 65536 + 6 = 50397190.
     */
    public long version = packVersion(3, 1, 6);
    public byte[] payload = new byte[0];

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        // Capacity is the payload plus the 10 header bytes: 1 + 1 + 2 + 4 + 1 + 1.
        PacketBuffer packet = new PacketBuffer(this.payload.length + 10);
        int length = this.payload.length;
        packet.putUInt8(91);
        packet.putUInt8(this.checkSum);
        packet.putUInt16(length);
        packet.putUInt32(this.version);
        packet.putUInt8(this.status);
        packet.putUInt8(this.cmd);
        packet.putBytes(this.payload);
        return packet.toByteArray();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        PacketBuffer packet = new PacketBuffer(buffer);
        if (packet.getUInt8() != 91) {
            throw new RuntimeException("Invalid XRTK Prefix");
        }
        this.checkSum = packet.getUInt8();
        int length = packet.getUInt16();
        this.version = packet.getUInt32();
        this.status = packet.getUInt8();
        // 12 bytes lie between status and command
        packet.skip(12);
        this.cmd = packet.getUInt8();
        this.payload = packet.getBytes(length);
    }

    // Packs major, minor and patch into one version value
    public final long packVersion(int major, int minor, int patch) {
        // The shifts are done in int before widening to long, so a major of 128 or more gives a
        // negative sum. A patch above 65535 adds into the minor bits.
        return (major << 24) + (minor << 16) + patch;
    }

    @Override
    public String toString() {
        return "XRTKFrame(version=" + this.version + ", checkSum=" + this.checkSum + ",status=" + this.status + ",cmd=" + this.cmd + ", payload=" + HexUtils.toHex(this.payload) + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
