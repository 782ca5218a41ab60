/*
 * Decodes unsigned little-endian values at a given offset of a byte array without any cursor,
 * masking each byte so that FF FF reads as 65535; reading past the array end throws
 * ArrayIndexOutOfBoundsException.
 */
package app.net.codec;

public class ByteArrayReader {

    public static Integer readUnsignedShort(byte[] bytes, int start) {
        int v = 0;
        v |= (bytes[start] & 0xFF);
        v |= (bytes[start + 1] & 0xFF) << 8;
        return v;
    }

    public static Long readUnsignedInt(byte[] bytes, int start) {
        long v = 0;
        v |= (bytes[start] & 0xffL);
        v |= (bytes[start+1] & 0xffL) << 8;
        v |= (bytes[start+2] & 0xffL) << 16;
        v |= (bytes[start+3] & 0xffL) << 24;
        return v;
    }

    public static Integer readUnsignedByte(byte[] bytes, int start){
        return 0x00FF & (short)bytes[start];
    }

}
