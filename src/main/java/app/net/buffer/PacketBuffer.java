/*
 * Reads and writes little-endian numbers and raw bytes in a fixed-size array, using one cursor
 * that every read, write and skip advances. The array never grows, so any access past its end
 * throws an index-out-of-bounds exception. The capacity constructor starts with zeros, and the
 * array constructor wraps the given array itself at position zero. Writers return the buffer for
 * chaining, and the put/get methods near the end are aliases that map width names onto these
 * readers and writers.
 */
package app.net.buffer;

import kotlin.jvm.internal.Intrinsics;

public final class PacketBuffer {
    public byte[] data;
    public int position;

    public PacketBuffer(int capacity) {
        super();
        this.data = new byte[capacity];
        this.position = 0;
    }

    public PacketBuffer(byte[] data) {
        super();
        Intrinsics.checkNotNullParameter(data, "buffer");
        this.data = data;

        this.position = 0;
    }

    public final byte[] getData() {
        return this.data;
    }

    /**
     * Copies amount bytes from the cursor into a new array. If fewer bytes remain than amount, it
     * throws before the cursor moves.
     */
    public final byte[] readBytes(int amount) {
        byte[] result = new byte[amount];
        System.arraycopy(this.data, position, result, 0, amount);
        this.position += amount;

        return result;
    }

    /**
     * Signed 16-bit read: bytes FF 7F give 32767, and 00 80 give -32768.
     */
    public final short readShort() {
        byte[] bytes = this.data;
        int position = this.position++;
        short low = (short) ((short) bytes[position] & 255);
        int next = this.position++;
        return (short) (low | (short) ((bytes[next] & 255) << 8));
    }

    /**
     * Bytes FF FF FF FF give -1 here, while readLong returns 4294967295 for the same bytes.
     */
    public final int readInt() {
        byte[] bytes = this.data;
        int index = position++;
        int value = bytes[index] & 255;
        index = position++;
        value = value | (bytes[index] & 255) << 8;
        index = position++;
        value = value | (bytes[index] & 255) << 16;
        index = position++;
        return value | (bytes[index] & 255) << 24;
    }

    /**
     * Masking with -1 keeps all eight bits, so the byte comes back signed: FF reads as -1.
     */
    public final byte readByte() {
        byte[] bytes = this.data;
        return (byte) (bytes[position++] & -1);
    }

    /**
     * Reads the same two bytes as readShort but unsigned: 00 80 gives 32768.
     */
    public final int readUnsignedShort() {
        byte[] bytes = this.data;
        int position = this.position++;
        int low = bytes[position] & 255;
        return low | (bytes[this.position++] & 255) << 8;
    }

    /**
     * Reads four bytes, not eight, as an unsigned 32-bit value in a long; it is the counterpart of
     * writeLong.
     */
    public final long readLong() {
        byte[] bytes = this.data;
        int position = this.position++;
        long value = bytes[position] & 255L;
        value = value | (bytes[this.position++] & 255L) << 8;
        value = value | (bytes[this.position++] & 255L) << 16;
        return value | (bytes[this.position++] & 255L) << 24;
    }

    /**
     * Unsigned: FF gives 255 rather than -1.
     */
    public final short readUnsignedByte() {
        byte[] bytes = this.data;
        return (short) ((short) bytes[position++] & 255);
    }

    public final PacketBuffer writeBytes(byte[] bytes) {
        if (bytes == null) {
            return this;
        } else {
            byte[] source = bytes;
            int length = bytes.length;

            for (int index = 0; index < length; ++index) {
                byte value = source[index];
                byte[] target = this.data;
                int position = this.position++;
                target[position] = value;
            }

            return this;
        }
    }

    /**
     * Advances the cursor by exactly total. Bytes from the array fill the first slots, and the
     * rest are skipped, not zeroed, so they keep whatever the array already held (zeros for a
     * buffer made by capacity). Input beyond total is ignored, and null input just skips total.
     */
    public final PacketBuffer writeBytesPadded(byte[] bytes, int total) {
        if (bytes == null) {
            this.skip(total);
            return this;
        } else {
            if (total > 0) {
                int index = 0;

                while (true) {
                    int next = index + 1;
                    if (index < bytes.length) {
                        byte[] target = this.data;
                        int offset = this.position++;
                        target[offset] = bytes[index];
                    } else {
                        this.position++;
                    }

                    if (next >= total) {
                        break;
                    }
                    index = next;
                }
            }

            return this;
        }
    }

    /**
     * Keeps the low 16 bits, lowest first: 0x1234 writes 34 12.
     */
    public final PacketBuffer writeShort(int value) {
        byte[] target = this.data;
        int offset = this.position++;
        target[offset] = (byte) value;
        target = this.data;
        offset = this.position++;
        target[offset] = (byte) (value >> 8);
        return this;
    }

    public final PacketBuffer writeInt(int value) {
        byte[] target = this.data;
        int offset = this.position++;
        target[offset] = (byte) value;
        target = this.data;
        offset = this.position++;
        target[offset] = (byte) (value >> 8);
        target = this.data;
        offset = this.position++;
        target[offset] = (byte) (value >> 16);
        target = this.data;
        offset = this.position++;
        target[offset] = (byte) (value >> 24);
        return this;
    }

    public final PacketBuffer writeByte(int value) {
        byte[] target = this.data;
        int offset = this.position++;
        target[offset] = (byte) value;
        return this;
    }

    public final PacketBuffer writeShortAgain(int value) {
        byte[] target = this.data;
        int offset = this.position++;
        target[offset] = (byte) value;
        target = this.data;
        offset = this.position++;
        target[offset] = (byte) (value >> 8);
        return this;
    }

    /**
     * Writes only the low four bytes, matching readLong. putUInt32(4294967295L) writes FF FF FF
     * FF, which getUInt32 reads back unchanged.
     */
    public final PacketBuffer writeLong(long value) {
        byte[] target = this.data;
        int offset = this.position++;
        target[offset] = (byte) ((int) value);
        target = this.data;
        offset = this.position++;
        target[offset] = (byte) ((int) (value >> 8));
        target = this.data;
        offset = this.position++;
        target[offset] = (byte) ((int) (value >> 16));
        target = this.data;
        offset = this.position++;
        target[offset] = (byte) ((int) (value >> 24));
        return this;
    }

    public final PacketBuffer writeByteAgain(int value) {
        byte[] target = this.data;
        int offset = this.position++;
        target[offset] = (byte) value;
        return this;
    }

    /**
     * Moves the cursor without touching the data; a negative count moves it back.
     */
    public final PacketBuffer skip(int bytes) {
        this.position += bytes;
        return this;
    }

    // The unsigned-width names the message classes use for the writers and readers above.
    public final PacketBuffer putUInt8(int value) {
        return writeByte(value);
    }

    public final PacketBuffer putUInt16(int value) {
        return writeShort(value);
    }

    public final PacketBuffer putInt16(int value) {
        return writeShort(value);
    }

    public final PacketBuffer putUInt32(long value) {
        return writeLong(value);
    }

    public final PacketBuffer putInt32(int value) {
        return writeInt(value);
    }

    public final PacketBuffer putBytes(byte[] bytes) {
        return writeBytes(bytes);
    }

    public final PacketBuffer putFixedBytes(byte[] bytes, int total) {
        return writeBytesPadded(bytes, total);
    }

    /**
     * Returns the backing array itself at its full capacity, whatever the cursor, not just the
     * bytes written so far.
     */
    public final byte[] toByteArray() {
        return getData();
    }

    public final short getUInt8() {
        return readUnsignedByte();
    }

    public final int getUInt16() {
        return readUnsignedShort();
    }

    public final long getUInt32() {
        return readLong();
    }

    public final int getInt32() {
        return readInt();
    }

    public final byte[] getBytes(int amount) {
        return readBytes(amount);
    }
}
