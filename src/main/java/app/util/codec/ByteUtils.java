/*
 * Reads unsigned little-endian values of one, two or four bytes from a byte array at an offset.
 * Each byte is masked with 0xff, so its sign bit never spreads into the result. An offset too near
 * the end of the array throws ArrayIndexOutOfBoundsException.
 */
package app.util.codec;

public class ByteUtils {
	
	public static Integer readUnsignedShort(byte[] data, int index) {
		int low = data[index] & 0xff;
		int high = data[index + 1] & 0xff;
		// The low byte comes first, so {0x34, 0x12} gives 0x12 << 8 | 0x34 = 0x1234, which is
		// 4660.
		return high << 8 | low;
	}
	
	public static Long readUnsignedInt(byte[] data, int index) {
		long n1 = data[index] & 0xff;
		long n2 = data[index + 1] & 0xff;
		long n3 = data[index + 2] & 0xff;
		long n4 = data[index + 3] & 0xff;

		// The bytes are widened to long before shifting, so {0xFF, 0xFF, 0xFF, 0xFF} yields
		// 4294967295 rather than the -1 an int shift would give.
		return (n4 << 24) | (n3 << 16) | (n2 << 8) | n1;
	}

	public static Integer readUnsignedByte(byte[] data, int index) {
		short result = data[index];
		// A negative byte such as -1 is lifted by 256 to 255, already within 0 to 255, so the
		// final & 0xff leaves it unchanged.
		return (result >= 0 ? result : 256 + result) & 0xff;
	}

}
