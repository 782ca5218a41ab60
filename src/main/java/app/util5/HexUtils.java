/*
 * Converts between hex text and bytes or ints, and turns bytes into two-digit lowercase hex joined
 * by a separator.
 */
package app.util5;

/**
 十六进制工具类
 */
public class HexUtils {

    /** 十六进制数字字符串 */
    private static final String HEX_DIGITS = "0123456789ABCDEF";

    public static int hexDigitValue(char ch) {
        // Only the uppercase digits listed above are found, and any other character yields -1.
        return (byte) HEX_DIGITS.indexOf(ch);
    }

    public static byte[] hexToBytes(String hexStr) {
        if (hexStr == null || hexStr.equals("")) {
            return null;
        }
        hexStr = hexStr.toUpperCase();
        // The length is halved with integer division, so in odd-length input the last character is
        // not read. For example "1a" becomes "1A", giving (1 << 4) | 10 = 26.
        int iLen = hexStr.length() / 2;
        char[] sArr = hexStr.toCharArray();
        byte[] bArr = new byte[iLen];
        for (int i = 0; i < iLen; i++) {
            int high = hexDigitValue(sArr[i * 2 ]) << 4;
            int low = hexDigitValue(sArr[i * 2 + 1]);
            bArr[i] = (byte) (low | high);
        }
        return bArr;
    }

    public static byte[] hexToBytesWithSeparator(String hexStr, String separator) {
        if (separator == null) {
            return hexToBytes(hexStr);
        }
        if (separator.isEmpty() || separator.equals("")) {
            return hexToBytes(hexStr);
        }
        // split treats the separator as a regular expression. Each piece is parsed in base 16 and
        // cast to byte, so "ff" gives -1.
        String[] strArr = hexStr.split(separator);
        int len = strArr.length;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) Integer.parseInt(strArr[i], 16);
        }
        return bytes;
    }

    /**
     整数值转换成带前缀的十六进制字符串，例如 "0x12ae"
     */
    public static String toHexStringWithPrefix(int value) {
        return toHexString(value, true);
    }

    /**
     整数值转换成带或不带前缀的十六进制字符串
     */
    public static String toHexString(int value, boolean prefix) {
        // Integer.toHexString writes lowercase digits with no padding and two's complement for
        // negatives, so 255 gives "ff" and -1 gives "ffffffff".
        String hex = Integer.toHexString(value);
        return prefix ? "0x" + hex : hex;
    }

    /**
     将字节数组转换成十六进制字符串，例如 "12 ae 3b"
     */
    public static String bytesToHexSpaced(byte[] bytes) {
        return bytesToHex(bytes, " ");
    }

    /**
     将某段范围的字节数组转换成十六进制字符串
     */
    public static String bytesToHexRange(byte[] bytes, int offset, int length, String separator) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + length; i++) {
            // Masking with 0xff reads the byte as unsigned, and a leading zero pads single digits,
            // so byte 10 gives "0a" and byte -1 gives "ff". The range from offset to offset +
            // length must lie inside the array.
            String hex = Integer.toHexString(bytes[i] & 0xff);
            if (hex.length() < 2) {
                sb.append(0);
                sb.append(hex);
            } else {
                sb.append(hex);
            }
            if (i < offset + length - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /**
     将整个字节数组转换成十六进制字符串，可指定分割符，例如 " "
     */
    public static String bytesToHex(byte[] bytes, String separator) {
        if (bytes == null) {
            return "";
        }
        return bytesToHexRange(bytes, 0, bytes.length, separator);
    }

}
