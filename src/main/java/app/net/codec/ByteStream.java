/*
 * Reads and writes little-endian values in a fixed-size byte array through one cursor, mPosition,
 * which every read, write and skip shares. Each operation works on the bytes at the cursor and
 * then advances it by the value's width, so a caller mixing reads and writes must track where the
 * cursor stands. Apart from skip or assigning mPosition there is no seek or reset. The array never
 * grows, so going past its end throws an index exception. Several methods only forward to another
 * one, such as getShort to readShort or putBytes to writeBytesFixed.
 */
package app.net.codec;

/**
 * 数据流解析和写入辅助类，按小端方式，支持流式读写操作。
 */
public class ByteStream {

    /**
     * 当前操作缓冲区字节数组
     */
    public final byte[] mData;
    /**
     * 当前操作位置指针
     */
    public int mPosition;

    /**
     * 构造器，通过字节数组构建数据流解析操作类
     *
     * @param data 数据
     */
    public ByteStream(byte[] data) {
        // Keeps the caller's array without copying it, so writes through the stream change that
        // array.
        this.mData = data;
        this.mPosition = 0;
    }

    /**
     * 构造器，通过数据长度，创建缓冲区，生成数据流操作对象
     *
     * @param size 数据长度
     */
    public ByteStream(int size) {
        // A new array starts zero-filled, so bytes passed over by skip or writeBytesFixed read
        // back as zero.
        this.mData = new byte[size];
        this.mPosition = 0;
    }

    public byte[] getData() {
        // Returns the backing array itself, including bytes beyond the cursor, as do getBytes(),
        // buffer() and getBuffer().
        return mData;
    }

    /**
     * 复制字节数组，用于数据流解析
     *
     * @param length 数据长度
     * @return 返回结果
     */
    public byte[] readBytes(int length) {
        byte[] target = new byte[length];
        // If fewer than length bytes remain, arraycopy throws before the cursor is moved, so the
        // position stays unchanged.
        System.arraycopy(mData, mPosition, target, 0, length);
        mPosition += length;
        return target;
    }

    /**
     * 小端数据，读取8个byte，并转换为double类型
     *
     * @return 返回结果
     */
    public double readDouble() {
        // Reinterprets the 8 little-endian bytes as IEEE 754, e.g. 00 00 00 00 00 00 F0 3F reads
        // as 1.0.
        long re = readLongValue();
        return Double.longBitsToDouble(re);
    }


    /**
     * 小端数据，读取4个byte，并转换为float类型
     *
     * @return 返回结果
     */
    public float readFloat() {
        int re = readInt();
        return Float.intBitsToFloat(re);
    }

    /**
     * 小端数据，读取2个byte，并转换为short类型
     *
     * @return 返回结果
     */
    public short readShort() {
        short re;
        short value = (short) (mData[mPosition++] & 0xFF);
        // The high byte goes into bits 8-15 and the short cast makes the result signed: FF 7F
        // gives 32767, FF FF gives -1.
        re = (short) ((short) (mData[mPosition++] & 0xFF) << 8 | value);
        return re;
    }

    /**
     * 小端数据，读取4个byte，并转换为int类型
     *
     * @return 返回结果
     */
    public int readInt() {
        int value, re;
        value = (mData[mPosition++] & 0xFF);
        re = (mData[mPosition++] & 0xFF) << 8 | value;
        value = (mData[mPosition++] & 0xFF) << 16;
        // The top byte lands in the sign bit, so 78 56 34 12 gives 0x12345678 and FF FF FF FF
        // gives -1.
        re = (mData[mPosition++] & 0xFF) << 24 | re | value;
        return re;
    }

    /**
     * 小端数据，读取8个byte，并转换为long类型
     *
     * @return 返回结果
     */
    public long readLongValue() {
        long value, re;
        // The 0xFFL masks widen each byte to long before shifting; an int shifted by 32 or more
        // would wrap to a much smaller shift.
        value = (mData[mPosition++] & 0xFFL);
        re = (mData[mPosition++] & 0xFFL) << 8 | value;
        value = (mData[mPosition++] & 0xFFL) << 16;
        re = (mData[mPosition++] & 0xFFL) << 24 | re | value;
        value = (mData[mPosition++] & 0xFFL) << 32;
        re = (mData[mPosition++] & 0xFFL) << 40 | re | value;
        value = (mData[mPosition++] & 0xFFL) << 48;
        re = (mData[mPosition++] & 0xFFL) << 56 | re | value;
        return re;
    }

    /**
     * 读取一个byte，并转换为byte类型
     *
     * @return 返回结果
     */
    public byte readByte() {
        // The mask and cast cancel out, so FF reads as -1 here but as 255 from readUnsignedByte.
        return (byte) (mData[mPosition++] & 0xFF);
    }

    /**
     * 小端数据，读取2个byte，并转换为int类型
     *
     * @return 返回结果
     */
    public int readUnsignedShort() {
        int re = (mData[mPosition++] & 0xFF);
        // Yields 0..65535, e.g. FF FF reads as 65535, where readShort gives -1.
        re = (mData[mPosition++] & 0xFF) << 8 | re;
        return re;
    }

    /**
     * 小端数据，读取4个byte，并转换为long类型
     *
     * @return 返回结果
     */
    public long readUnsignedInt() {
        // Gives 0..4294967295 in a long, because 0xffL keeps the top byte from setting the sign.
        long re = (mData[mPosition++] & 0xffL);
        re = (mData[mPosition++] & 0xffL) << 8 | re;
        re = (mData[mPosition++] & 0xffL) << 16 | re;
        re = (mData[mPosition++] & 0xffL) << 24 | re;
        return re;
    }

    /**
     * 读取一个byte，并转换为无符号的short类型
     *
     * @return 返回结果
     */
    public short readUnsignedByte() {
        short re = (short) (mData[mPosition++] & 0xFF);
        return re;
    }

    /**
     * @return 返回当前操作位置
     */
    public int getPosition() {
        return mPosition;
    }

    // Warn: 以下为写字节数据的方法

    public ByteStream writeBytes(byte[] data) {
        if (data == null) return this;
        for (byte eachByte : data) {
            mData[mPosition++] = eachByte;
        }
        return this;
    }

    public ByteStream writeDouble(double src) {
        long re = Double.doubleToLongBits(src);
        return writeLongValue(re);
    }

    /**
     * Advances the cursor by len: with 3 data bytes and len 5 it writes 3 and passes over 2
     * without writing, and with 8 data bytes and len 5 only the first 5 are written. Passed-over
     * bytes keep their previous contents.
     */
    public ByteStream writeBytesFixed(byte[] data, int len) {
        if (data == null) {
            skip(len);
        } else {
            for (int i = 0; i < len; i++) {
                if (i < data.length) {
                    mData[mPosition++] = data[i];
                } else {
                    mPosition++;
                }
            }
        }
        return this;
    }

    public ByteStream writeShort(int src) {
        // Writes the low 16 bits lowest byte first; higher bits are dropped, so 0x12345 writes 45
        // 23.
        mData[mPosition++] = (byte) (src);
        mData[mPosition++] = (byte) (src >> 8);
        return this;
    }

    public ByteStream writeInt(int src) {
        mData[mPosition++] = (byte) (src);
        mData[mPosition++] = (byte) (src >> 8);
        mData[mPosition++] = (byte) (src >> 16);
        mData[mPosition++] = (byte) (src >> 24);
        return this;
    }

    public ByteStream writeLong(long src) {
        mData[mPosition++] = (byte) (src);
        mData[mPosition++] = (byte) (src >> 8);
        mData[mPosition++] = (byte) (src >> 16);
        mData[mPosition++] = (byte) (src >> 24);
        mData[mPosition++] = (byte) (src >> 32);
        mData[mPosition++] = (byte) (src >> 40);
        mData[mPosition++] = (byte) (src >> 48);
        mData[mPosition++] = (byte) (src >> 56);
        return this;
    }

    public ByteStream writeByte(int src) {
        mData[mPosition++] = (byte) src;
        return this;
    }

    public ByteStream writeUnsignedShort(int src) {
        mData[mPosition++] = (byte) (src);
        mData[mPosition++] = (byte) (src >> 8);
        return this;
    }

    /**
     * 4字节数据，写入uint32_t
     */
    public ByteStream writeUnsignedInt(long src) {
        mData[mPosition++] = (byte) (src);
        mData[mPosition++] = (byte) (src >> 8);
        mData[mPosition++] = (byte) (src >> 16);
        mData[mPosition++] = (byte) (src >> 24);
        return this;
    }

    /**
     * 8字节写入，对应Java long
     */
    public ByteStream writeLongValue(long src) {
        mData[mPosition++] = (byte) (src);
        mData[mPosition++] = (byte) (src >> 8);
        mData[mPosition++] = (byte) (src >> 16);
        mData[mPosition++] = (byte) (src >> 24);
        mData[mPosition++] = (byte) (src >> 32);
        mData[mPosition++] = (byte) (src >> 40);
        mData[mPosition++] = (byte) (src >> 48);
        mData[mPosition++] = (byte) (src >> 56);
        return this;
    }

    public ByteStream writeUnsignedByte(int src) {
        mData[mPosition++] = (byte) (src);
        return this;
    }

    /**
     * 偏移位置，用于流式数据
     *
     * @param length 偏移长度
     */
    public ByteStream skip(int length) {
        // Moves the cursor without touching the array; a negative length moves it back, and bounds
        // are checked only at the next read or write.
        mPosition += length;
        return this;
    }

    public byte[] getBytes() {
        return mData;
    }

    public byte[] buffer() {
        return mData;
    }

    /**
     * Unlike getBytes(), this consumes length bytes at the cursor and returns a copy.
     */
    public byte[] getBytes(int length) {
        return readBytes(length);
    }

    public short getShort() {
        return readShort();
    }

    public short getUnsignedByte() {
        return readUnsignedByte();
    }

    public long getUnsignedInt() {
        return readUnsignedInt();
    }

    /**
     * Little-endian like every reader here and the emulator's mirror codecs (writeShortAgain).
     */
    public ByteStream writeShortBE(int src) {
        return writeShort(src);
    }

    public ByteStream writeSkip(int length) {
        return skip(length);
    }

    public byte[] getBuffer() {
        return mData;
    }

    public byte getByte() {
        return readByte();
    }

    public float getFloat() {
        return readFloat();
    }

    public long readLong() {
        return readLongValue();
    }

    public ByteStream putUnsignedByte(int src) {
        return writeUnsignedByte(src);
    }

    public ByteStream putUnsignedInt(long src) {
        return writeUnsignedInt(src);
    }

    public ByteStream putBytes(byte[] data, int len) {
        return writeBytesFixed(data, len);
    }
}
