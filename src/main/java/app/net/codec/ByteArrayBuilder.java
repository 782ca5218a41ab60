/*
 * Builds a byte sequence by appending values lowest byte first to a growing list, then copies the
 * list into a plain array. Each write method appends to the public buffer list and returns the
 * builder, so calls can be chained and the output order is the call order. toByteArray and
 * buffer() both build a new array from the list's current contents, so the builder can keep
 * growing after a snapshot.
 */
package app.net.codec;

import java.util.ArrayList;
import java.util.List;

public class ByteArrayBuilder {
    /**
     * Holds one boxed Byte per written byte. Because it is public, outside code can add or remove
     * entries and change what toByteArray returns.
     */
    public List<Byte> buffer;

    public ByteArrayBuilder() {
        buffer = new ArrayList();
    }

    public byte[] toByteArray() {
        // Sized from the list length at call time and filled by unboxing each element, e.g. a list
        // holding 78 56 34 12 gives a new 4-byte array.
        byte[] result = new byte[buffer.size()];
        for (int i = 0; i < buffer.size(); i++) {
            result[i] = buffer.get(i);
        }
        return result;
    }

    public ByteArrayBuilder writeZeros(int count) {
        for (int i = 0; i < count; i++) {
            buffer.add((byte) 0);
        }
        return this;
    }

    public ByteArrayBuilder writeBytes(byte[] bytes) {
        // A null array appends nothing and still returns the builder.
        if (bytes == null) return this;

        for (int i = 0; i < bytes.length; i++) {
            buffer.add(bytes[i]);
        }
        return this;
    }

    public ByteArrayBuilder writeFloat(float val) {
        // floatToIntBits gives the IEEE 754 bit pattern. Widening it to long for writeUnsignedInt
        // sign-extends it, but only the low four bytes are written, so the output equals writeInt
        // on the same bits.
        int v = Float.floatToIntBits(val);

        return writeUnsignedInt(v);
    }

    public ByteArrayBuilder writeInt(int v) {
        // Lowest byte first: writeInt(0x12345678) appends 78 56 34 12.
        buffer.add((byte) ((v) & 0xFF));
        buffer.add((byte) (v >> 8));
        buffer.add((byte) (v >> 16));
        buffer.add((byte) (v >> 24));
        return this;
    }

    public ByteArrayBuilder writeLong(long v) {
        buffer.add((byte) (v));
        buffer.add((byte) (v >> 8));
        buffer.add((byte) (v >> 16));
        buffer.add((byte) (v >> 24));

        buffer.add((byte) (v >> 32));
        buffer.add((byte) (v >> 40));
        buffer.add((byte) (v >> 48));
        buffer.add((byte) (v >> 56));

        return this;
    }

    public ByteArrayBuilder writeByte(int val) {
        buffer.add((byte) val);
        return this;
    }

    public ByteArrayBuilder writeShort(int val) {
        // Keeps only the low 16 bits: writeShort(0x12345) appends 45 23.
        buffer.add((byte) val);
        buffer.add((byte) (val >> 8));
        return this;
    }

    public ByteArrayBuilder writeUnsignedInt(long val) {
        buffer.add((byte) val);
        buffer.add((byte) (val >> 8));
        buffer.add((byte) (val >> 16));
        buffer.add((byte) (val >> 24));
        return this;
    }


    public ByteArrayBuilder writeLongValue(long val) {
        buffer.add((byte) val);
        buffer.add((byte) (val >> 8));
        buffer.add((byte) (val >> 16));
        buffer.add((byte) (val >> 24));


        buffer.add((byte) (val >> 32));
        buffer.add((byte) (val >> 40));
        buffer.add((byte) (val >> 48));
        buffer.add((byte) (val >> 56));
        return this;
    }

    public ByteArrayBuilder writeUnsignedByte(int val) {
        buffer.add((byte) val);
        return this;
    }

    public int size() {
        return buffer.size();
    }

    public byte[] buffer() {
        return toByteArray();
    }
}
