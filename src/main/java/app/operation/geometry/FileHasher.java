/*
 * Computes the MD5 digest of a file's contents by feeding it through MessageDigest in 16 KB chunks
 * and returns the 16 raw bytes. The stream is closed whether hashing succeeds or fails. Exceptions
 * from opening, reading or hashing are rethrown wrapped in a RuntimeException.
 */
package app.operation.geometry;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public final class FileHasher {
    public static final FileHasher INSTANCE = new FileHasher();

    /**
     * 计算md5值
     */
    public final byte[] computeMd5(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            FileInputStream inputStream = new FileInputStream(file);
            byte[] digest;
            try {
                // Reading stops after file.length() bytes or at end of stream, whichever comes
                // first, so bytes appended later are not hashed. An empty file gives the digest of
                // empty input.
                long length = file.length();
                byte[] buffer = new byte[16384]; // 分块读取16384
                while (length > 0) {
                    int r;
                    if ((r = inputStream.read(buffer)) < 0) {
                        break;
                    }
                    instance.update(buffer, 0, r);
                    length -= r;
                }
                digest = instance.digest();
                Intrinsics.checkNotNullExpressionValue(digest, "md5.digest()");
            } catch (Throwable th) {
                // closes the stream, keeping th as the primary failure
                CloseableKt.closeFinally(inputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(inputStream, null);
            return digest;
        } catch (Exception e) {
            // A missing or unreadable file ends up here as a FileNotFoundException, wrapped
            // together with the message.
            throw new RuntimeException("Generate MD5 Fail", e);
        }
    }
}
