/*
 * Supplies the two storage locations used by the photo flow. extPhotoPath is the public Pictures
 * directory, created if absent, and below API 29 it is where the camera writes. getImageCacheDir
 * holds crop output: the app-specific Pictures directory when external storage is mounted, and the
 * internal cache directory otherwise.
 */
package app.photo;

import android.content.Context;
import android.os.Environment;

import java.io.File;

class FileUtils {

    companion object {

        /**
         * 公共空间，获取/Pictures/
         */
        val extPhotoPath: File
            get() {
                val extPhotoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                if (!extPhotoPath.exists()) {
                    extPhotoPath.mkdir()
                }
                return extPhotoPath
            }

        fun getImageCacheDir(context: Context): String {
            return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                // The !! throws if the app-specific directory is unavailable, even though storage
                // reports mounted.
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path
            } else {
                context.cacheDir.path
            }
        }
    }
}
