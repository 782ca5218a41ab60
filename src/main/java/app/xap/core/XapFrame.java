/*
 * Encodes and decodes the outer XAP frame. A frame is a fixed four-byte prefix, then four 16-bit
 * fields (header, sequence, content length, checksum), then the content bytes, giving a 12-byte
 * fixed part. getBuffer and setBuffer mirror each other, and the header field packs version and
 * message type, so encodeHeader and the shifts in setBuffer must agree. XapRequest builds one of
 * these per buffer, filling type, sequence and content, while checksum stays at zero unless set
 * directly.
 */
package app.xap.core;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;
import app.net.codec.HexUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class XapFrame implements BufferSerializable, BufferDeserializable
{
    /**
     * version defaults to 1, and only its low 3 bits survive encoding, so values 0 to 7
     * round-trip.
     */
    public int version;
    public int messageType;
    public int sequence;
    /**
     * checksum is written and read back as is; nothing in this class computes or compares it.
     */
    public int checksum;
    public byte[] content;
    public static final Companion Companion;
    
    public XapFrame() {
        this.version = 1;
        this.content = new byte[0];
    }
    
    // version in the low 3 bits, type in the next 4 bits
    public final int encodeHeader() {
        // Example: version 1 and type 1 give 1 | 8 = 9. A type of 17 is masked to 1, so types
        // above 15 do not survive the round trip.
        return this.version & 7 | (this.messageType & 0xF) << 3;
    }
    
    public final byte[] getContent() {
        return this.content;
    }
    
    public final int getContentLength() {
        return this.content.length;
    }
    
    public final int getSequence() {
        return this.sequence;
    }
    
    public final int getType() {
        return this.messageType;
    }
    
    public final void setContent(final byte[] content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }
    
    public final void setSequence(final int sequence) {
        this.sequence = sequence;
    }
    
    public final void setType(final int messageType) {
        this.messageType = messageType;
    }
    
    @Override
    public byte[] getBuffer() {
        final int length = this.content.length;
        // Capacity is 12 bytes of fixed fields plus the content length; for example, 4 content
        // bytes give a 16-byte frame.
        final ByteStream byteStream = new ByteStream(length + 12);
        // frame prefix
        byteStream.writeUnsignedInt(3301229764L);
        byteStream.writeShortBE(this.encodeHeader());
        byteStream.writeShortBE(this.sequence);
        byteStream.writeShortBE(this.getContentLength());
        byteStream.writeShortBE(this.checksum);
        if (this.getContentLength() != 0) {
            byteStream.writeBytes(this.content);
        }
        final byte[] data = byteStream.getData();
        Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
        return data;
    }
    
    @Override
    public void setBuffer(final byte[] array) {
        Intrinsics.checkNotNullParameter(array, "buffer");
        final ByteStream byteStream = new ByteStream(array);
        // A wrong prefix throws before any field is assigned, so a rejected buffer leaves the
        // frame's previous values untouched.
        if (byteStream.readUnsignedInt() != 3301229764L) {
            throw new IllegalArgumentException("Invalid frame prefix");
        }
        final int header = byteStream.readUnsignedShort();
        final int seq = byteStream.readUnsignedShort();
        final int length = byteStream.readUnsignedShort();
        final int checksumValue = byteStream.readUnsignedShort();
        byte[] bytes = new byte[0];
        if (length > 0) {
            bytes = byteStream.readBytes(length);
            Intrinsics.checkNotNullExpressionValue(bytes, "bc.getBytes(length)");
        }
        this.version = header & 7;
        // Shifting right by 3 and masking with 0xF reverses encodeHeader. The upper 9 bits of the
        // 16-bit header are discarded.
        this.messageType = header >> 3 & 0xF;
        this.sequence = seq;
        this.checksum = checksumValue;
        this.content = bytes;
    }
    
    @Override
    public String toString() {
        return "XAP(version=" + this.version + ", type=" + this.messageType + ", sequence=" + this.sequence + ", checksum=" + this.checksum + ", content_length=" + this.getContentLength() + ", content=" + HexUtil.bytesToHex(this.content) + ')';
    }
    
    static {
        Companion = new Companion(null);
    }
    
    public static final class Companion
    {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
