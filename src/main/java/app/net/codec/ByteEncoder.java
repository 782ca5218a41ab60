package app.net.codec;

/**
 * CRC-16 of RC frames (CRC-16/MODBUS: reflected polynomial 0xA001, initial value 0xFFFF), returned
 * low byte first like every other field on the wire.
 */
public final class ByteEncoder {
    public static byte[] crc16(byte[] data, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return new byte[]{(byte) crc, (byte) (crc >> 8)};
    }
}
