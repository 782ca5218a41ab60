/*
 * Streams a file's bytes into an OutputStream supplied by the caller, in chunks of a shared buffer
 * size that can be changed. It reports success as a boolean instead of throwing.
 */
package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.util5.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class FileUtils {

    public static final FileUtils instance = new FileUtils();
    /**
     * Chunk size in bytes (512 KiB); it is static and not final, so a change here affects every
     * later copy.
     */
    public static int bufferSize = 512 * 1024;

    // Copies the file's contents into os; os is left open
    public final boolean copyFileToStream(File file, OutputStream os) {

        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(os, "os");

        // A missing file is logged and reported as false before any stream is opened.
        if (!file.exists()) {
            Logger.instance.logLongError("FileIOUtils", "file <" + file + "> exits failed.");
            return false;
        }

        // try-with-resources closes the input stream on success and on failure; os is only
        // written, never flushed or closed here.
        try (FileInputStream fileInputStream = new FileInputStream(file)) {

            byte[] buffer = new byte[bufferSize];

            while (true) {

                int bytesRead = fileInputStream.read(buffer);

                if (bytesRead == -1) {
                    break;
                }

                os.write(buffer, 0, bytesRead);
            }

            return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
