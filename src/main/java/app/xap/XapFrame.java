/*
 * Models one XAP frame and converts it to and from bytes. getBuffer writes the prefix, the packed
 * version/type header, sequence, content length and checksum, then the content. setBuffer reads
 * the same order back and rejects bytes whose prefix differs. packHeader and the shifts in
 * setBuffer reverse each other over the low seven header bits.
 */
package app.xap;

import com.ralranix.session.core.BufferSerializable;

import app.net.buffer.PacketBuffer;

import app.util.codec.HexUtils;

import app.protocol.BufferParsable;

/**
 * XAP 协议帧
 *
 * <pre>
 *{@code
 *
 * struct xap {
 *
 *     unsigned int prefix:32;              // 固定前缀 0xC4C4C4C4
 *
 *     unsigned int version:3;              // 当前版本号
 *     unsigned int type:4;                 // 数据帧类型
 *     unsigned int :9;
 *
 *     unsigned int sequence:16;            // 包序号
 *     unsigned int content_length:16;      // 数据部分内容长度
 *     unsigned int checksum:16;            // 包的校验码
 *
 *     unsigned char content[0];            // 数据，不包括包头
 * }__attribute__((packed));
 *
 * }
 * </pre>
 *
 * @see #getBuffer()
 * @see #setBuffer(byte[])
 * @see #toString()
 *
 */
public class XapFrame implements BufferSerializable, BufferParsable {

    /**
     * Held as a long because the 32-bit prefix value is above the int maximum and would turn
     * negative as an int.
     */
    static final long PREFIX_BUFFER = 3301229764L;

    public int version = 1;
    public int type;
    public int sequence;
    /**
     * Written and read exactly as stored; nothing in this class computes or checks it.
     */
    public int checksum;
    public byte[] content = new byte[0];

    /**
     * Version takes bits 0-2 and type takes bits 3-6, so version 1 with type 2 gives 1 | (2 << 3)
     * = 17. Higher bits of either value are masked off.
     */
    public final int packHeader() {
        return (version & 7)
                | ((type & 0xf) << 3);
    }

    public final byte[] getContent() {
        return content;
    }


    public final int getContentLength() {
        return content.length;
    }


    public final int getSequence() {
        return sequence;
    }

    public final void setContent(byte[] content) {
        this.content = content;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public byte[] getBuffer() {
        int contentLength = content.length;
        // The twelve header bytes are the 32-bit prefix plus four 16-bit fields.
        PacketBuffer writer = new PacketBuffer(contentLength + 12);

        writer.writeLong(PREFIX_BUFFER);   // uint32_t    prefix = 0xC4C4C4C4;    【最大最小】： 0x00000000 ~ 0xFFFFFFFF    4294967295
        writer.writeShortAgain(packHeader());
        writer.writeShortAgain(sequence);
        // The length field is taken from the content array itself, so it matches the bytes written
        // after the header.
        writer.writeShortAgain(getContentLength());
        writer.writeShortAgain(checksum);
        if (getContentLength() != 0) {
            writer.writeBytes(content);
        }

        return writer.getData();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        PacketBuffer reader = new PacketBuffer(buffer);

        // The prefix is checked before anything else, and the fields are assigned only at the end,
        // so a frame rejected here keeps its earlier values.
        long prefix = reader.readLong();
        if (prefix != PREFIX_BUFFER) {
            throw new IllegalArgumentException("Invalid frame prefix");
        }

        int pack_header = reader.readUnsignedShort();
        int sequence = reader.readUnsignedShort();
        int content_length = reader.readUnsignedShort();
        int check_sum = reader.readUnsignedShort();

        // A zero length leaves an empty array rather than null, so getContentLength and toString
        // still work.
        byte[] content = {};

        if (content_length > 0) {
            content = reader.readBytes(content_length);
        }

        // Reverses packHeader: a header of 17 gives version 17 & 7 = 1 and type (17 >> 3) & 0xf =
        // 2.
        this.version = (pack_header) & 7;
        this.type = ((pack_header) >> 3) & 0xf;

        this.sequence = sequence;
        this.checksum = check_sum;
        this.content = content;
    }

    @Override
    public String toString() {
        return "XAP(" +
                "version=" + version +
                ", type=" + type +
                ", sequence=" + sequence +
                ", checksum=" + checksum +
                ", content_length=" + getContentLength() +
                ", content=" + HexUtils.toHex(content) +
                ")";
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }
    }
}
