/*
 * Hashes a string, taken as UTF-8, with SHA-1 and renders the digest as lowercase hex with two
 * characters per byte, so a 20-byte digest becomes 40 characters. Any error from the digest lookup
 * is rethrown unchecked through rethrow.
 */
package app.dsm.api.signing;

import java.security.MessageDigest;

import kotlin.text.Charsets;

/**
 * SHA-1 encoder
 */
public final class Sha1Utils {
    public static final Sha1Utils INSTANCE = new Sha1Utils();

    public final String sha1Hex(String str) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA1");
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            sha.update(bytes);
            byte[] buffer = sha.digest();
            return this.toHex(buffer, 0, buffer.length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final String toHex(byte[] buffer, int offset, int len) {
        StringBuilder sb = new StringBuilder();
        // n is the exclusive end index; len 0 leaves the builder empty and returns an empty
        // string.
        int n = offset + len;
        if (offset < n) {
            do {
                // Masking with 255 turns a signed byte into 0..255, so -1 becomes ff instead of
                // ffffffff.
                String hv = Integer.toHexString(buffer[offset++] & 255);
                // Single-digit values get a leading zero, e.g. 10 gives a and is written as 0a,
                // which keeps every byte two characters wide.
                if (hv.length() < 2) {
                    sb.append("0").append(hv);
                } else {
                    sb.append(hv);
                }
            } while (offset < n);
        }

        String result = sb.toString();
        return result;
    }

    private Sha1Utils() {
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
