/*
 * Small helpers for byte buffers, identifiers, file hashing and fixed-point coordinates; each is a
 * static function on its argument and keeps no state.
 */
package app.survey.util;

import app.util5.HexUtils;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;

import kotlin.text.StringsKt;

public final class FileUtilsKt {
    public static final void copyStringToBytes(byte[] bytes, String string) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        Intrinsics.checkNotNullParameter(string, "string");
        byte[] stringBytes = string.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(stringBytes, "(this as java.lang.String).getBytes(charset)");
        // Copies at most bytes.length bytes into the start of the array and leaves the rest
        // untouched; for example, "abc" into a 2-byte array stores "ab", and a cut may split a
        // multi-byte UTF-8 character.
        System.arraycopy(stringBytes, 0, bytes, 0, stringBytes.length > bytes.length ? bytes.length : stringBytes.length);
    }

    public static final String randomId() {
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, "id.toString()");
        List parts = StringsKt.split(id, new String[]{"-"}, false, 0);
        // A UUID string has five dash-separated hex groups of 8, 4, 4, 4 and 12 characters, so
        // joining the first, second and last gives a 24-character id without dashes.
        return (String) parts.get(0) + (String) parts.get(1) + (String) parts.get(4);
    }

    public static final String computeFileMd5(File file) throws IOException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(file, "<this>");
        if (file.exists()) {
            FileInputStream it = new FileInputStream(file);
            Throwable outerError = null;
            try {
                DigestInputStream digest = new DigestInputStream(it, MessageDigest.getInstance("MD5"));
                Throwable innerError = null;
                try {
                    byte[] buffer = new byte[65536];
                    // Reading through the DigestInputStream feeds every byte read into the MD5
                    // digest, and the buffer contents themselves are discarded.
                    while (digest.available() > 0) {
                        digest.read(buffer);
                    }
                    byte[] resultArray = digest.getMessageDigest().digest();
                    String hex = HexUtils.bytesToHex(resultArray, "");
                    Intrinsics.checkNotNullExpressionValue(hex, "valueOf(resultArray, \"\")");
                    return hex;
                } catch (Throwable t) {
                    innerError = t;
                    throw t;
                } finally {
                    // closeFinally closes each stream and, if the body already threw, attaches any
                    // close failure to that throwable as suppressed.
                    CloseableKt.closeFinally(digest, innerError);
                }
            } catch (Throwable t) {
                outerError = t;
                throw t;
            } finally {
                CloseableKt.closeFinally(it, outerError);
            }
        } else {
            throw new FileNotFoundException(String.valueOf(file));
        }
    }

    public static final double toCoordinate(int value) {
        // Treats the int as fixed-point with seven decimals; for example, 1234567890 becomes
        // 123.456789.
        return ((double) value) / ((double) 10000000);
    }
}
