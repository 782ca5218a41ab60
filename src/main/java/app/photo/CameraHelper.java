/*
 * Manages one camera, gallery or crop flow through three static fields and turns activity results
 * into a PhotoBean. createPhotoUri chooses where the camera writes and stores that in photoUri,
 * plus takePictureFile below API 29. createCropIntent builds a crop request and records where the
 * crop is written in cropOutputUri. resolvePhoto is called with the result and reads those fields
 * by request code: 111 for camera, 112 for gallery and 113 for crop. Because the fields are static
 * and hold one value each, only one flow is tracked at a time. The matching create call must run
 * before its result arrives.
 */
package app.photo;

import android.app.Activity;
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

import com.ralranix.agri.v4.land.common.photo.PhotoBean;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class CameraHelper {



    /**
     * Set only below API 29. It is the file the camera writes into, later used for the absolute
     * path and the media-scanner broadcast.
     */
    public static File takePictureFile;

    /**
     * Location the camera writes to. resolvePhoto reads it back for request 111, because the
     * camera result intent is not consulted.
     */
    public static Uri photoUri;

    /**
     * Output location of the latest crop request. Request 113 decodes it and turns it into the
     * result path.
     */
    public static Uri cropOutputUri;

    public static final Companion Companion = new Companion();

    public static Uri getCropOutputUri() {
        return cropOutputUri;
    }

    public static File getTakePictureFile() {
        return takePictureFile;
    }

    public static Uri getPhotoUri() {
        return photoUri;
    }

    public static void setCropOutputUri(Uri uri) {
        cropOutputUri = uri;
    }

    public static void setTakePictureFile(File file) {
        takePictureFile = file;
    }

    public static void setPhotoUri(Uri uri) {
        photoUri = uri;
    }

    /**
     * 辅助工具类
     */
    public static final class Companion {


        /**
         * 初始化Uri
         */
        public Uri createPhotoUri(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // From API 29 a MediaStore row is inserted, named with the current milliseconds. Below
            // that, a file path under the public Pictures directory is built instead.
            if (Build.VERSION.SDK_INT >= 29) {

                String mImageName = String.valueOf(System.currentTimeMillis());
                ContentValues values = new ContentValues(2);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, mImageName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // Uses the external images table when storage is mounted and the internal one
                // otherwise. checkNotNull throws if the insert returns null, so this branch never
                // returns null.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    Uri u = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intrinsics.checkNotNull(u);
                    setPhotoUri(u);
                } else {
                    Uri u = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
                    Intrinsics.checkNotNull(u);
                    setPhotoUri(u);
                }

            } else {

                // For example, Pictures directory /sdcard/Pictures at time 1234 gives
                // /sdcard/Pictures/1234.jpg. The file is not created here; the camera writes it.
                String pathName = new StringBuffer().append(FileUtils.Companion.getExtPhotoPath()).append(File.separator).append(System.currentTimeMillis()).append(".jpg").toString();
                Intrinsics.checkNotNullExpressionValue(pathName, "StringBuffer()\n                    .append(FileUtils.getExtPhotoPath())\n                    .append(File.separator)\n                    .append(System.currentTimeMillis())\n                    .append(\".jpg\").toString()");
                setTakePictureFile(new File(pathName));
                Intrinsics.stringPlus("pathName------>", pathName);
                // From API 24 a file URI cannot be handed to another app, so the file is exposed
                // through FileProvider. The authority is the package name plus
                // .survey.fileProvider and must match the provider declared in the manifest.
                if (Build.VERSION.SDK_INT >= 24) {
                    String authority = Intrinsics.stringPlus(context.getPackageName(), ".survey.fileProvider");//清单文件需要配置 grantUriPermissions

                    Intrinsics.stringPlus("authority=",authority);
                    File file = getTakePictureFile();
                    Intrinsics.checkNotNull(file);
                    setPhotoUri(FileProvider.getUriForFile(context, authority, file));
                } else {
                    // Before API 24 the camera receives a plain file URI.
                    setPhotoUri(Uri.fromFile(getTakePictureFile()));
                }

            }
            return getPhotoUri();
        }


        /**
         * Android7.0以上切图获取路径
         */
        public Intent createCropIntent(Activity activity, Uri source, int outputX, int outputY, int aspectX, int aspectY) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(source, "image/*");
            intent.putExtra("crop", true);
            if (aspectX != 0 && aspectX == aspectY && "HUAWEI".equals(Build.MANUFACTURER)) {
                //华为设备上1:1比例改用 9998:9999
                aspectX = 9998;
                aspectY = 9999;
            }
            // Size extras are sent only when both dimensions are non-zero, so passing 0 leaves the
            // output size to the crop app.
            if (outputX != 0 && outputY != 0) {
                intent.putExtra("outputX", outputX);
                intent.putExtra("outputY", outputY);
            }
            // Aspect extras are sent when either value is non-zero. For example, 16 and 9 send
            // 16:9, while 0 and 0 send no ratio and allow a free crop.
            if (aspectX != 0 || aspectY != 0) {
                intent.putExtra("aspectX", aspectX);
                intent.putExtra("aspectY", aspectY);
            }
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);

            // Lets the crop app read the source, which from API 24 is a content URI owned by this
            // app.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // The crop target is a file URI under the app's image cache directory, named with the
            // current milliseconds. It is stored in cropOutputUri so that request 113 can find it.
            String cropImagePath = new StringBuffer().append("file:///").append(FileUtils.Companion.getImageCacheDir(activity)).append(File.separator).append(System.currentTimeMillis()).append(".jpg").toString();
            Intrinsics.checkNotNullExpressionValue(cropImagePath, "StringBuffer().append(\"file:///\").append(\n                    FileUtils.getImageCacheDir(\n                        activity\n                    )\n                ).append(File.separator)\n                    .append(System.currentTimeMillis()).append(\".jpg\").toString()");
            setCropOutputUri(Uri.parse(cropImagePath));

            intent.putExtra("output", getCropOutputUri());//输出路径
            intent.putExtra("outputFormat", "JPEG");// 返回格式
            intent.putExtra("noFaceDetection", true);
            // With return-data false, the cropped image is read from the output URI rather than
            // from the result intent, which is why request 113 ignores data.
            intent.putExtra("return-data", false);
            return intent;
        }


        /**
         * 对剪切结果进行解码
         * @param context 上下文对象
         * @return 结果图片
         */
        public Bitmap decodeCropOutput(Context context) {
            Bitmap bitmap = null;
            // try-with-resources closes the stream. A missing file or a read error is printed, and
            // the method returns null, as it does when BitmapFactory cannot decode the stream.
            try (InputStream in = context.getContentResolver().openInputStream(getCropOutputUri())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bitmap;
        }


        /**
         *相机、相册 加上裁切
         */
        public PhotoBean resolvePhoto(Activity activity, int requestCode, Intent data, boolean needCrop, int outputX, int outputY, int aspectX, int aspectY) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // path stays empty whenever no file path is found. Launching a crop also leaves it
            // empty, so the method returns null, and the cropped image arrives later under request
            // 113.
            String path = "";
            switch (requestCode) {
                // Camera result: the image is at the URI that createPhotoUri stored, because the
                // camera wrote to EXTRA_OUTPUT. If that URI is null, the method returns null at
                // once.
                case 111:
                    Uri imageUri = getPhotoUri();
                    if (imageUri == null) {
                        return null;
                    }
                    if (needCrop) {
                        Intent cropIntent = createCropIntent(activity, imageUri, outputX, outputY, aspectX, aspectY);
                        activity.startActivityForResult(cropIntent, 113); //会回调到当前activity的onActivityResult
                    } else {
                        // From API 29 the path comes from the MediaStore DATA column of the
                        // inserted row. Below that, the stored file gives the path and is
                        // broadcast to the media scanner so it appears in the gallery.
                        if (Build.VERSION.SDK_INT >= 29) {
                            path = MediaStoreUtils.Companion.getFilePathFromUri(activity, imageUri);
                        } else {
                            Intrinsics.checkNotNull(getTakePictureFile());
                            path = getTakePictureFile().getAbsolutePath();
                            Uri u1 = Uri.fromFile(getTakePictureFile());
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, u1));
                        }

                    }
                    break;
                // Gallery result: the picked content URI is in the result intent. A result with no
                // intent or no URI returns null.
                case 112:
                    Uri uri = (data == null ? null : data.getData());
                    if (uri == null) {
                        return null;
                    }
                    if (needCrop) {
                        Intent intent = createCropIntent(activity, uri, outputX, outputY, aspectX, aspectY);
                        activity.startActivityForResult(intent, 113);
                    } else {
                        path = MediaStoreUtils.Companion.getFilePathFromUri(activity, uri);
                    }
                    break;
                // Crop result: the returned path is the path part of cropOutputUri, made absolute.
                case 113:
                    Bitmap bitmap = decodeCropOutput(activity);
                    Intrinsics.checkNotNull(getCropOutputUri());
                    String cropPath = getCropOutputUri().getPath();
                    File file = new File(cropPath);
                    path = file.getAbsolutePath();
                    break;
                // Any other request code leaves path empty, so the method returns null.
                default:
                    break;
            }

            boolean empty = TextUtils.isEmpty(path);
            if (empty) {
                return null;
            }
            Uri uri2;
            // From API 29 the path is looked up in, or added to, MediaStore to get a content URI,
            // which can be null. Below that, a file URI is built from the path.
            if (Build.VERSION.SDK_INT >= 29) {
                uri2 = MediaStoreUtils.Companion.getUriFromFilePath(activity, path);
            } else {
                uri2 = Uri.fromFile(new File(path));
            }

            return new PhotoBean(path, uri2, needCrop);

        }

    }
}
