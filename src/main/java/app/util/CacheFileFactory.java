/*
 * Creates, or reuses, a file with the given name in the app cache directory.
 */
package app.util;

import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public final class CacheFileFactory {
    public static final CacheFileFactory INSTANCE = new CacheFileFactory();

    public final File createCacheFile(String name) throws IOException {
        Intrinsics.checkNotNullParameter(name, "name");
        File file = AppKit.instance.getContext().getCacheDir();
        File file2 = new File(file, name);
        // The boolean result is ignored, so an existing file with this name is returned unchanged
        // and not emptied. A name with separators needs its subdirectory to exist already, or an
        // IOException is thrown.
        file2.createNewFile();
        return file2;
    }
}
