/*
 * Formats bytes as two-digit lowercase hex joined by a separator, either for a whole array or for
 * a slice. toHex and toHexWithSeparator both hand the full length to toHexRange. The whole-array
 * methods turn null into an empty string, while toHexRange itself returns null for null input.
 */
package app.util.codec;

public class HexUtils {

    public static String toHex(byte[] data) {
        return toHexWithSeparator(data, " ");
    }

    public static String toHexRange(byte[] data, int start, int count, String separator) {
        if (data == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();

            // Reads data[start] through data[start + count - 1]. A range past the end of the array
            // throws, and a count of zero or less returns an empty string.
            for(int i = start; i < start + count; ++i) {
                String hex = Integer.toHexString(data[i] & 255);
                // Integer.toHexString drops leading zeros, so the byte 0x0A gives "a" and is
                // padded to "0a".
                if (hex.length() < 2) {
                    sb.append(0);
                    sb.append(hex);
                } else {
                    sb.append(hex);
                }

                // The separator goes only between bytes, so {0x0A, 0xFF} with " " becomes "0a ff"
                // with no trailing separator.
                if (i < start + count - 1) {
                    sb.append(separator);
                }
            }

            return sb.toString();
        }
    }

    public static String toHexWithSeparator(byte[] data, String separator) {
        if (data == null) {
            return "";
        } else {
            return toHexRange(data, 0, data.length, separator);
        }
    }
}
