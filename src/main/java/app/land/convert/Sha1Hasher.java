/*
 * Hashes a string with SHA-1 and renders the digest as lowercase hex, all through the companion
 * object. sha1 encodes the string as UTF-8, digests it and passes the whole digest to toHex, which
 * can also encode any slice of a byte array. Checked exceptions from the digest lookup leave
 * through sneakyThrow without being wrapped.
 */
package app.land.convert;

import java.security.MessageDigest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class Sha1Hasher {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final String sha1(String str) {
            try {
                Intrinsics.checkNotNullParameter(str, "str");
                // The algorithm is looked up by name among the platform's security providers; if
                // none supplies it, NoSuchAlgorithmException is rethrown unchanged by the catch
                // below.
                MessageDigest sha1 = MessageDigest.getInstance("SHA1");
                byte[] bytes = str.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                sha1.update(bytes);
                byte[] digest = sha1.digest();
                Intrinsics.checkNotNullExpressionValue(digest, "buffer");
                // A SHA-1 digest is 20 bytes, so the result is 40 hex characters.
                return toHex(digest, 0, digest.length);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Writes two hex digits per byte for the range startIndex to startIndex+length; a length
         * of 0 or less returns an empty string, and a range running past the array throws
         * ArrayIndexOutOfBoundsException.
         */
        public final String toHex(byte[] buffer, int startIndex, int length) {
            StringBuilder sb = new StringBuilder();
            int offset = length + startIndex;
            if (startIndex < offset) {
                int index = startIndex;
                while (true) {
                    int next = index + 1;
                    // Masking with 255 turns the signed byte -1 into 255, giving "ff"; values
                    // below 16 give one digit, such as 10 giving "a", which the branch pads to
                    // "0a".
                    String hexString = Integer.toHexString(buffer[index] & 255);
                    if (hexString.length() < 2) {
                        sb.append("0");
                        sb.append(hexString);
                    } else {
                        sb.append(hexString);
                    }
                    if (next >= offset) {
                        break;
                    }
                    index = next;
                }
            }
            String stringBuilder = sb.toString();
            Intrinsics.checkNotNullExpressionValue(stringBuilder, "sb.toString()");
            return stringBuilder;
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
