/*
 * Converts between MediaStore image content URIs and file paths through the DATA column.
 * getFilePathFromUri queries one URI for that column. getUriFromFilePath searches the external
 * images table for a row with the given path and builds a content URI from its _ID. If there is no
 * such row, it inserts one when the file exists. CameraHelper calls both on API 29 and above.
 */
package app.photo;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

class MediaStoreUtils {

    companion object {


        /**
         * 通过Uri获取文件路径
         */
        fun getFilePathFromUri(context: Context, uri: Uri): String {
            var cursor: Cursor? = null
            try {
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                // The !! throws if the resolver returns no cursor, and getColumnIndexOrThrow
                // throws if the DATA column is absent. The finally block closes the cursor in each
                // case.
                cursor = context.contentResolver.query(uri, proj, null, null, null)
                val column_index: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                return cursor.getString(column_index)
            } finally {
                cursor?.close()
            }
        }


        /**
         * 获取Uri由文件路径
         */
        @SuppressLint("Recycle")
        fun getUriFromFilePath(context: Context, path: String): Uri? {
            var uri: Uri? = null
            val contentResolver = context.contentResolver
            //uri path
            val cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID),
                MediaStore.Images.Media.DATA + "=? ", arrayOf(path), null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val id: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                val baseUri = Uri.parse("content://media/external/images/media")
                uri = Uri.withAppendedPath(baseUri, "" + id)
            } else {
                // With no match, a row is inserted only for a file that exists on disk; otherwise
                // uri stays null and is returned as null.
                if (File(path).exists()) {
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.DATA, path)
                    uri = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                }
            }
            cursor?.close()
            return uri
        }


    }
}
