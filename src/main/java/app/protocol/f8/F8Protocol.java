/*
 * Frames a payload behind an 8-byte header so it can be sent and parsed back. getBuffer writes a
 * fixed two-byte prefix, the payload length, sequence and type, then a CRC-16, then the payload.
 * setBuffer reads the same layout back into the public fields and keeps the received checksum in
 * checkSum as it was read.
 */
package app.protocol.f8;

import com.ralranix.session.core.BufferSerializable;

import app.net.buffer.ByteArrayBuilder;
import app.net.buffer.PacketBuffer;
import app.net.codec.ByteEncoder;
import app.util.codec.HexUtils;
import app.protocol.BufferParsable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class F8Protocol implements BufferSerializable, BufferParsable {
    public static final Companion Companion = new Companion(null);
    public int sequence;
    public int type;
    public int checkSum;
    public byte[] payload;

    public F8Protocol() {
        this.sequence = 0;
        this.type = 0;
        this.checkSum = 0;
        this.payload = new byte[0];
    }

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        // Capacity is the payload plus 8 header bytes: 2 prefix, 2 length, 1 sequence, 1 type and
        // 2 CRC. A 5-byte payload gives a 13-byte frame.
        PacketBuffer packet = new PacketBuffer(this.payload.length + 8);
        int length = this.payload.length;
        packet.putUInt16(0x5243);
        packet.putUInt16(length);
        packet.putUInt8(this.sequence);
        packet.putUInt8(this.type);
        // CRC-16 over sequence, type and payload
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.putByte(this.sequence);
        builder.putByte(this.type);
        builder.putBytes(this.payload);
        byte[] crcBuffer = builder.toByteArray();
        byte[] crc = ByteEncoder.crc16(crcBuffer, 0, crcBuffer.length);
        // The two CRC bytes go out in the order crc16 returns them, ahead of the payload they
        // cover.
        packet.putUInt8(crc[0]);
        packet.putUInt8(crc[1]);
        packet.putBytes(this.payload);
        return packet.toByteArray();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        PacketBuffer packet = new PacketBuffer(buffer);
        // 21059 is 0x5243, the same prefix getBuffer writes, so any other leading value is
        // rejected before a field is changed.
        if (packet.getUInt16() != 21059) {
            throw new RuntimeException("Invalid Rc Prefix");
        }
        int length = packet.getUInt16();
        this.sequence = packet.getUInt8();
        this.type = packet.getUInt8();
        this.checkSum = packet.getUInt16();
        // With a zero length the payload field keeps its previous value, which is an empty array
        // on a fresh instance.
        if (length > 0) {
            this.payload = packet.getBytes(length);
        }
    }

    @Override
    public String toString() {
        return "F8Protocol(sequence=" + this.sequence + ", type=" + this.type + ", checkSum=" + this.checkSum + ", payload=" + HexUtils.toHex(this.payload) + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
