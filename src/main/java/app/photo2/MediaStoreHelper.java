/*
 * Converts between MediaStore content Uris and file system paths through the DATA (_data) column.
 * getPathFromUri queries a Uri for that column. getImageUriFromPath searches the external images
 * collection for a row with the given path and builds a content Uri from its _id. When the file
 * exists but has no row, it inserts one instead. CameraPhotoHelper uses the first for picked
 * images and Q-era captures, and the second to produce the Uri in its PhotoBean.
 */
package app.photo2;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class MediaStoreHelper {

    public static final Companion2 Companion = new Companion2(null);

    public static final class Companion2 {

        public Companion2() {
        }

        public Companion2(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Reads the DATA value of the first row. A null cursor or null value fails its null check
         * and throws, and an empty result makes getString throw. The finally block closes the
         * cursor in every case.
         */
        public final String getPathFromUri(Context context, Uri uri) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");
            ContentResolver contentResolver;
            Cursor cursor = null;
            try {
                String[] strArr = {MediaStore.Images.Media.DATA};
                contentResolver = context.getContentResolver();
                cursor = contentResolver.query(uri, strArr, null, null, null);
                Intrinsics.checkNotNull(cursor);
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String string = cursor.getString(columnIndexOrThrow);
                Intrinsics.checkNotNullExpressionValue(string, "{\n                val proj = arrayOf(MediaStore.Images.Media.DATA)\n                cursor = context.contentResolver.query(uri, proj, null, null, null)\n                val column_index: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)\n                cursor.moveToFirst()\n                cursor.getString(column_index)\n            }");
                return string;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        @SuppressLint("Recycle")
        public final Uri getImageUriFromPath(Context context, String path) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(path, "path");
            // Finds _id by an exact _data match, so the path must be written exactly as MediaStore
            // stored it.
            Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{path}, null);
            try {
                if (query != null && query.moveToFirst()) {
                    int i2 = query.getInt(query.getColumnIndex("_id"));
                    return Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), Intrinsics.stringPlus("", Integer.valueOf(i2)));
                } else if (!new File(path).exists()) {
                    return null;
                } else {
                    // Registers an existing file that has no row by inserting only its path; the
                    // Uri comes from insert, which may itself be null.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_data", path);
                    return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                }
            } finally {
                if (query != null) {
                    query.close();
                }
            }
        }

    }
}
