/*
 * Converts between byte arrays and hexadecimal text. Parsing takes two characters per byte, or one
 * separated token per byte when a separator is given; formatting writes two lowercase digits per
 * byte with a separator between them.
 */
package app.net.codec;

public class HexUtil {

    public static int hexCharValue(char ch) {
        // indexOf gives 0..15 for uppercase hex digits and -1 for any other character, which is
        // why callers uppercase the input first.
        return (byte) "0123456789ABCDEF".indexOf(ch);
    }

    /**
     * 将16进制字符串转换为字节数组
     * 线程安全，不使用缓存
     * @param hexString 16进制字符串
     * @return 字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Null or empty input gives null rather than an empty array.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        // An odd length drops the last character: "ABC" yields the single byte 0xAB.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // "0aFf" is uppercased to "0AFF" and yields 0x0A, 0xFF.
            d[i] = (byte) (hexCharValue(hexChars[pos]) << 4 | hexCharValue(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * 将16进制字符串转换为字节数组，分离字符
     * 线程安全，不使用缓存
     * @param hexString 16进制字符串
     * @param separator 分隔符
     * @return 字节数组
     */
    public static byte[] splitHexToBytes(String hexString, String separator) {
        if (separator == null) {
            return hexStringToBytes(hexString);
        } else if (separator.isEmpty() || separator.equals("")) {
            return hexStringToBytes(hexString);
        } else {
            // split takes separator as a regular expression; each token is parsed in base 16 and
            // cast to byte, so "0a,ff" with "," gives 0x0A, 0xFF and a token "1ff" keeps only
            // 0xFF.
            String[] dataStr = hexString.split(separator);
            byte[] d = new byte[dataStr.length];
            for (int i = 0; i < dataStr.length; i++) {
                d[i] = (byte)Integer.parseInt(dataStr[i], 16);
            }
            return d;
        }
    }

    /**
     * 字节数组转换为16进制字符串
     * 线程安全 16进制字符流，字符之间默认空格隔开
     * @param buffer 字节数组
     * @return 16进制字符串
     */
    public static String bytesToHex(byte[] buffer) {
        return bytesToHexWithSeparator(buffer, " ");
    }

    /**
     * 字节数组转换为16进制字符串
     * 线程安全 16进制字符流，字符之间 separator 隔开
     * @param buffer 字节数组
     * @return 16进制字符串
     */
    public static String bytesToHexRange(byte[] buffer, int start, int length, String separator) {
        if (buffer == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < (start + length); i++) {
                // toHexString gives lowercase without leading zeros, so 0x0A becomes "a" and is
                // padded to "0a".
                String hv = Integer.toHexString(buffer[i] & 0xFF);
                if (hv.length() < 2) {
                    sb.append("0");
                    sb.append(hv);
                } else {
                    sb.append(hv);
                }

                // The test compares against the whole array's last index, so {0x0A, 0xFF} with " "
                // gives "0a ff".
                if (i < buffer.length - 1) {
                    sb.append(separator);
                }
            }
            return sb.toString();
        }
    }


    public static String bytesToHexWithSeparator(byte[] buffer, String separator) {
        if (buffer == null) {
            // A null array gives an empty string here but null from bytesToHexRange.
            return "";
        } else {
            return bytesToHexRange(buffer, 0, buffer.length, separator);
        }
    }
}
