/*
 * Supplies the two directories the photo code writes into. Camera output below Android Q goes to
 * the shared public Pictures folder. Crop output goes to an app-specific Pictures folder, or to
 * the internal cache when external storage is not mounted. Both helpers are reached through
 * Companion.
 */
package app.photo2;

import android.content.Context;
import android.os.Environment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FileUtils {
    public static final Companion2 Companion = new Companion2(null);

    public static final class Companion2 {
        public Companion2() {
        }

        public Companion2(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final File getExtPhotoPath() {
            File extPhotoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // mkdir creates only the last path level, so the parent folder must already exist for
            // this to succeed.
            if (!extPhotoPath.exists()) {
                extPhotoPath.mkdir();
            }
            Intrinsics.checkNotNullExpressionValue(extPhotoPath, "extPhotoPath");
            return extPhotoPath;
        }

        public final String getImageCacheDir(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // getExternalFilesDir is tried only with mounted storage, and the cache directory is
            // used otherwise. A null external directory still throws through checkNotNull.
            if (Intrinsics.areEqual("mounted", Environment.getExternalStorageState())) {
                File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                Intrinsics.checkNotNull(externalFilesDir);
                String path = externalFilesDir.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "{\n                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path\n            }");
                return path;
            }
            String path2 = context.getCacheDir().getPath();
            Intrinsics.checkNotNullExpressionValue(path2, "{\n                context.cacheDir.path\n            }");
            return path2;
        }
    }
}
