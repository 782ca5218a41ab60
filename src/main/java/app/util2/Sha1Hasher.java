/*
 * Computes the SHA-1 digest of a string's UTF-8 bytes and renders it as lowercase hex, two digits
 * per byte, so a digest always gives 40 characters. Any Throwable raised along the way is rethrown
 * as the same object rather than wrapped.
 */
package app.util2;

import java.security.MessageDigest;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class Sha1Hasher {

    public static final Sha1Hasher instance = new Sha1Hasher();

    public final String sha1Hex(String text) {
        try {
            Intrinsics.checkNotNullParameter(text, "str");

            // A missing algorithm raises NoSuchAlgorithmException, which the catch below rethrows
            // unchanged.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            byte[] buffer = text.getBytes(Charsets.UTF_8);
            messageDigest.update(buffer);
            byte[] digestBytes = messageDigest.digest();

            Intrinsics.checkNotNullExpressionValue(digestBytes, "buffer");
            return bytesToHex(digestBytes, 0, digestBytes.length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Renders bytes[start, start+length) as hex; a length of zero or less gives an empty string.
     */
    public final String bytesToHex(byte[] bytes, int start, int length) {

        StringBuilder builder = new StringBuilder();
        int end = start + length;
        if (start < end) {
            while (true) {
                // Masking with 0xFF maps the signed byte to 0..255, so -1 becomes "ff" rather than
                // "ffffffff".
                String hex = Integer.toHexString(bytes[start++] & 0xFF);
                // Values below 16 get a leading zero, e.g. 10 -> "a" -> "0a", which keeps two
                // characters per byte.
                if (hex.length() < 2) {
                    builder.append("0");
                }

                builder.append(hex);
                if (start >= end) {
                    break;
                }
            }
        }

        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
        return result;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
