/*
 * Prepares camera and crop requests and turns their activity results into a PhotoBean that holds a
 * file path and a content Uri. createPhotoUri picks the capture target and keeps it in the static
 * captureUri. On Android Q and later that target is a MediaStore row; below Q it is a timestamped
 * JPEG in the public Pictures folder. createCropIntent points the crop output at a timestamped
 * file in the image cache directory and keeps that Uri in cropUri. handleResult reads these static
 * fields back later, so createPhotoUri must run before a camera result (111) is handled, and
 * createCropIntent before a crop result (113).
 */
package app.photo2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.ralranix.agri.v4.survey.air.utils.photo.PhotoBean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class CameraPhotoHelper {


    public static final Companion2 Companion = new Companion2(null);
    /**
     * Static state shared between the call that starts a request and the later handleResult;
     * createPhotoUri sets this file only below Android Q.
     */
    public static File takePictureFile;
    /**
     * Where the camera writes its photo; each createPhotoUri call replaces it, so only the latest
     * capture is tracked.
     */
    public static Uri captureUri;
    /**
     * Crop output location; each createCropIntent call replaces it, and the 113 result reads it
     * back.
     */
    public static Uri cropUri;

    public static final class Companion2 {

        public Companion2() {
        }

        public Companion2(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a fresh capture Uri and also stores it in captureUri. The name comes from
         * System.currentTimeMillis(), so below Q two calls in the same millisecond produce the
         * same file path.
         */
        public final Uri createPhotoUri(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String currentTimeStr = String.valueOf(System.currentTimeMillis());
                ContentValues values = new ContentValues(2);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, currentTimeStr);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // Uses the external images collection only when shared storage is mounted,
                // otherwise the internal one. A null insert result fails the null check and throws
                // rather than returning null.
                if (Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted")) {
                    Uri insert = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intrinsics.checkNotNull(insert);
                    captureUri = insert;
                } else {
                    Uri insert = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
                    Intrinsics.checkNotNull(insert);
                    captureUri = insert;
                }
            } else {
                String pathName = new StringBuffer()
                        .append(FileUtils.Companion.getExtPhotoPath())
                        .append(File.separator)
                        .append(System.currentTimeMillis()).append(".jpg").toString();
                Intrinsics.checkNotNullExpressionValue(pathName, "StringBuffer()\n                    .append(FileUtils.getExtPhotoPath())\n                    .append(File.separator)\n                    .append(System.currentTimeMillis())\n                    .append(\".jpg\").toString()");
                takePictureFile = new File(pathName);
                Intrinsics.stringPlus("pathName------>", pathName);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String authority = Intrinsics.stringPlus(context.getPackageName(), ".fileProvider");
                    Intrinsics.stringPlus("authority=", authority);
                    File file = takePictureFile;
                    Intrinsics.checkNotNull(file);
                    captureUri = FileProvider.getUriForFile(context, authority, file);
                } else {
                    captureUri = Uri.fromFile(takePictureFile);
                }
            }
            return captureUri;
        }

        /**
         * Builds an intent for the com.android.camera.action.CROP action. Output size extras are
         * added only when both outputX and outputY are non-zero. Aspect extras are added when
         * either aspect value is non-zero.
         */
        public final Intent createCropIntent(Activity activity, Uri sourceUri, int outputX, int outputY, int aspectX, int aspectY) {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(sourceUri, "image/*");
            cropIntent.putExtra("crop", true);
            int i2 = aspectX;
            int i3 = aspectY;
            // For a square, non-zero ratio on devices whose manufacturer string is HUAWEI, the
            // ratio is swapped for 9998:9999. For example, 1:1 becomes 9998:9999 there, while 4:3
            // or a 0:0 ratio passes through unchanged.
            if (aspectX != 0 && aspectX ==aspectY) {
                if (Intrinsics.areEqual(Build.MANUFACTURER, "HUAWEI")) {
                    i2 = 9998;
                    i3 = 9999;
                }
            }
            if (outputX != 0 && outputY != 0) {
                cropIntent.putExtra("outputX", outputX);
                cropIntent.putExtra("outputY", outputY);
            }
            if (i2 != 0 || i3 != 0) {
                cropIntent.putExtra("aspectX", i2);
                cropIntent.putExtra("aspectY", i3);
            }
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra("scaleUpIfNeeded", true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the crop app read a
                // FileProvider or MediaStore source Uri.
                cropIntent.addFlags(1);
            }
            // The output file is named after the current time inside getImageCacheDir; the
            // resulting Uri is kept in cropUri so that the 113 result can find it.
            String outPutImageUri = new StringBuffer().append("file:///").append(
                    FileUtils.Companion.getImageCacheDir(
                            activity
                    )
            ).append(File.separator)
                    .append(System.currentTimeMillis()).append(".jpg").toString();
            Intrinsics.checkNotNullExpressionValue(outPutImageUri, "StringBuffer().append(\"file:///\").append(\n                    FileUtils.getImageCacheDir(\n                        activity\n                    )\n                ).append(File.separator)\n                    .append(System.currentTimeMillis()).append(\".jpg\").toString()");
            cropUri = Uri.parse(outPutImageUri);
            cropIntent.putExtra("output", cropUri);
            cropIntent.putExtra("outputFormat", "JPEG");
            cropIntent.putExtra("noFaceDetection", true);
            // return-data false asks the crop app to write the image to the output Uri instead of
            // returning it inside the result Intent.
            cropIntent.putExtra("return-data", false);
            return cropIntent;
        }

        /**
         * Decodes the image at cropUri. It returns null when the stream can't be opened, after
         * printing the exception. A null cropUri fails the null check and throws.
         */
        public final Bitmap getCapturedBitmap(Context context) {
            ContentResolver resolver;
            Bitmap capturedBitmap = null;
            try {
                resolver = context.getContentResolver();
                Uri uri = cropUri;
                Intrinsics.checkNotNull(uri);
                try (InputStream in = resolver.openInputStream(uri)) {
                    capturedBitmap = BitmapFactory.decodeStream(in);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return capturedBitmap;
        }


        /**
         * Maps an activity result to a PhotoBean. Every branch that has no finished image leaves
         * the path empty, which makes the method return null: a missing Uri, a crop that has just
         * been launched, or an unknown request code.
         */
        public final PhotoBean handleResult(
                Activity activity,
                int requestCode,
                Intent data,
                boolean cropEnable,
                int outputX,
                int outputY,
                int aspectX,
                int aspectY) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            String path;
            // 111: camera capture, 112: gallery pick, 113: crop result
            switch (requestCode) {
                case 111:
                    Uri uri = captureUri;
                    if (uri == null) {
                        return null;
                    }
                    // With cropping on, the crop activity starts with request 113 and this call
                    // returns null; the PhotoBean comes from the later 113 result.
                    if (cropEnable) {
                        activity.startActivityForResult(createCropIntent(
                                activity, uri, outputX, outputY, aspectX, aspectY),
                                113
                        );
                        path = "";
                        break;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        path = MediaStoreHelper.Companion.getPathFromUri(activity, uri);
                        break;
                    } else {
                        File file = takePictureFile;
                        Intrinsics.checkNotNull(file);
                        path = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(path, "takePictureFile!!.absolutePath");
                        // Below Q the photo is a plain file in the public Pictures folder, so a
                        // media scanner broadcast is sent to get it indexed.
                        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(takePictureFile)));
                        break;
                    }
                case 112:
                    Uri pickedUri = data == null ? null : data.getData();
                    if (pickedUri == null) {
                        return null;
                    }
                    if (cropEnable) {
                        activity.startActivityForResult(createCropIntent(activity, pickedUri, outputX, outputY, aspectX, aspectY), 113);
                        path = "";
                    } else {
                        path = MediaStoreHelper.Companion.getPathFromUri(activity, pickedUri);
                    }
                    break;
                case 113:
                    getCapturedBitmap(activity);
                    Uri croppedUri = cropUri;
                    Intrinsics.checkNotNull(croppedUri);
                    String croppedPath = new File(croppedUri.getPath()).getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(croppedPath, "file.absolutePath");
                    path = croppedPath;
                    break;
                default:
                    path = "";
                    break;
            }
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            // On Q and later the Uri is found or created in MediaStore by path; below Q a file Uri
            // is built directly from the path.
            Uri imageUriFromPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStoreHelper.Companion.getImageUriFromPath(activity, path) : Uri.fromFile(new File(path));
            return new PhotoBean(path, imageUriFromPath, cropEnable);
        }
    }

    public static final Uri getCropUri() {
        return cropUri;
    }

    public static final File getTakePictureFile() {
        return takePictureFile;
    }

    public static final Uri getCaptureUri() {
        return captureUri;
    }

    /**
     * The setters replace the static state that handleResult reads, so a set value decides which
     * file the next result resolves to.
     */
    public static final void setCropUri(final Uri cropUri) {
        CameraPhotoHelper.cropUri = cropUri;
    }

    public static final void setTakePictureFile(final File takePictureFile) {
        CameraPhotoHelper.takePictureFile = takePictureFile;
    }

    public static final void setCaptureUri(final Uri captureUri) {
        CameraPhotoHelper.captureUri = captureUri;
    }
}
