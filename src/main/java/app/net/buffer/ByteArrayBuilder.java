/*
 * Builds a byte array of unknown length by appending to a growing list. Multi-byte values are
 * stored little-endian, lowest byte first, and toByteArray copies the collected bytes into a new
 * array. Each put returns the builder so calls can be chained.
 */
package app.net.buffer;

import java.util.ArrayList;
import java.util.List;

public final class ByteArrayBuilder {

    public final List<Byte> values = new ArrayList<>();

    public final byte[] toByteArray() {
        byte[] result = new byte[this.values.size()];
        int index = 0;

        for (int last = values.size() - 1; index <= last; ++index) {
            result[index] = ((Number) values.get(index)).byteValue();
        }

        return result;
    }

    /**
     * Appends count zero bytes; a count of zero or less appends nothing.
     */
    public final ByteArrayBuilder padZeros(int count) {
        if (count > 0) {
            int added = 0;

            do {
                ++added;
                values.add(Byte.valueOf((byte) 0));
            } while (added < count);
        }

        return this;
    }

    public final ByteArrayBuilder putBytes(byte[] data) {
        if (data == null) {
            return this;
        } else {
            int index = 0;

            for (int last = data.length - 1; index <= last; ++index) {
                values.add(Byte.valueOf(data[index]));
            }

            return this;
        }
    }

    /**
     * Appends exactly total bytes, or none when total is zero or less. Data {1,2,3} with total 5
     * gives 1 2 3 0 0, and with total 2 gives 1 2. A null array yields total zero bytes.
     */
    public final ByteArrayBuilder putBytesPadded(byte[] data, int total) {
        if (data == null) {
            this.padZeros(total);
            return this;
        } else {
            if (total > 0) {
                int index = 0;

                while (true) {
                    int next = index + 1;
                    if (index < data.length) {
                        values.add(Byte.valueOf(data[index]));
                    } else {
                        values.add(Byte.valueOf((byte) 0));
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
     * 0x1234 appends 34 then 12; bits above the low 16 are dropped.
     */
    public final ByteArrayBuilder putShort(int value) {
        values.add(Byte.valueOf((byte) value));
        values.add(Byte.valueOf((byte) (value >> 8)));
        return this;
    }

    public final ByteArrayBuilder putInt(int value) {
        values.add(Byte.valueOf((byte) value));
        values.add(Byte.valueOf((byte) (value >> 8)));
        values.add(Byte.valueOf((byte) (value >> 16)));
        values.add(Byte.valueOf((byte) (value >> 24)));
        return this;
    }

    public final ByteArrayBuilder putByte(int value) {
        values.add(Byte.valueOf((byte) value));
        return this;
    }

    /**
     * Appends the same bytes as putShort.
     */
    public final ByteArrayBuilder putShortAgain(int value) {
        values.add(Byte.valueOf((byte) value));
        values.add(Byte.valueOf((byte) (value >> 8)));
        return this;
    }

    /**
     * Appends only the low four bytes: 0x100000002L appends 02 00 00 00, and bit 32 is lost.
     */
    public final ByteArrayBuilder putLong(long value) {
        values.add(Byte.valueOf((byte) ((int) (value))));
        values.add(Byte.valueOf((byte) ((int) (value >> 8))));
        values.add(Byte.valueOf((byte) ((int) (value >> 16))));
        values.add(Byte.valueOf((byte) ((int) (value >> 24))));
        return this;
    }

    public final ByteArrayBuilder putByteAgain(int value) {
        values.add(Byte.valueOf((byte) value));
        return this;
    }
}
