/*
 * Static helpers around capture and upload: installing a process-wide TLS socket factory for
 * HttpsURLConnection, rotating NV21 frames, building a crop intent, reading a preference flag, and
 * encoding a bitmap as JPEG. createCropIntent stores the crop destination in cropOutputUri, where
 * the caller reads it back after the crop activity returns.
 */
package sdk.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SdkUtils {
    /**
     * Null until the first createCropIntent call; each call overwrites it, so only the latest
     * output URI is kept.
     */
    public static Uri cropOutputUri;

    /**
     * Each method looks up the platform default X509 trust manager afresh and delegates to it, so
     * certificates are judged against the system's trusted roots.
     */
    public static class TrustAllManager implements TrustManager, X509TrustManager {
        private static X509TrustManager platformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore loads the system default trust store; a factory failure or the
                // lack of an X509 manager surfaces as CertificateException.
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509, String s) throws CertificateException {
            platformTrustManager().checkClientTrusted(x509, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509, String s) throws CertificateException {
            platformTrustManager().checkServerTrusted(x509, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                // This method cannot throw CertificateException, so a failed lookup yields an
                // empty issuer list.
                return new X509Certificate[0];
            }
        }
    }

    /** Installs a default SSL socket factory that checks servers against the platform's trusted certificates. */
    public static void trustAllCertificates() throws Exception {
        TrustManager[] trustManagers = {new TrustAllManager()};
        SSLContext sslContext = SSLContext.getInstance("SSL");
        // Null key managers mean no client certificate is offered, and null randomness takes the
        // default source.
        sslContext.init(null, trustManagers, null);
        // Applies process-wide to HttpsURLConnection instances created after this call.
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }

    /** Rotates an NV21 frame clockwise by 90, 180 or 270 degrees; any other angle returns the input. */
    public static byte[] rotateNv21(byte[] tmpArray, int width, int height, int angle) {
        int index = 0;
        if (angle != 90) {
            if (angle != 180) {
                if (angle != 270) {
                    return tmpArray;
                }
                // Output row i is input column width-1-i read top to bottom.
                int start = width * height;
                byte[] result = new byte[start * 3 / 2];
                int k = width - 1;
                int yIndex = 0;
                for (int column = k; column >= 0; column--) {
                    int tempIndex = 0;
                    for (int row = 0; row < height; row++) {
                        result[yIndex] = tmpArray[tempIndex + column];
                        yIndex++;
                        tempIndex += width;
                    }
                }
                int uvIndex = start;
                // k walks the pair columns (k-1, k) from the right, copying each one down the
                // chroma rows, so each pair keeps its V-then-U order.
                for (; k > 0; k -= 2) {
                    int tempIndex = start;
                    for (int row = 0; row < height / 2; row++) {
                        result[uvIndex] = tmpArray[k - 1 + tempIndex];
                        uvIndex++;
                        result[uvIndex] = tmpArray[tempIndex + k];
                        uvIndex++;
                        tempIndex += width;
                    }
                }
                return result;
            }
            int frameSize = width * height;
            int source = frameSize * 3 / 2;
            byte[] yuv = new byte[source];
            for (int i = frameSize - 1; i >= 0; i--) {
                yuv[index] = tmpArray[i];
                index++;
            }
            // Pairs are read from the last one backwards with their order kept: for width 4 and
            // height 2, source starts at 11 and writes tmp[10], tmp[11], then tmp[8], tmp[9].
            source--;
            for (; source >= frameSize; source -= 2) {
                yuv[index] = tmpArray[source - 1];
                index++;
                yuv[index] = tmpArray[source];
                index++;
            }
            return yuv;
        }
        int frameSize = width * height;
        int uvIndex = frameSize * 3 / 2;
        byte[] yuv = new byte[uvIndex];
        int yIndex = 0;
        // Output row i is input column i read from the bottom row up.
        for (int column = 0; column < width; column++) {
            for (int row = height - 1; row >= 0; row--) {
                yuv[yIndex] = tmpArray[row * width + column];
                yIndex++;
            }
        }
        // the chroma plane is filled from the end backwards
        uvIndex--;
        for (int column = width - 1; column > 0; column -= 2) {
            for (int row = 0; row < height / 2; row++) {
                int rowStart = row * width + frameSize;
                // The U byte goes in first because writing runs backwards, so each pair ends up in
                // V-then-U order.
                yuv[uvIndex] = tmpArray[rowStart + column];
                uvIndex--;
                yuv[uvIndex] = tmpArray[rowStart + (column - 1)];
                uvIndex--;
            }
        }
        return yuv;
    }

    /**
     * Requests a 3:2 crop scaled to 600x400; with "return-data" false, the result goes to the
     * output URI rather than back in the intent.
     */
    public static Intent createCropIntent(Uri uri, Activity activity) {
        Uri sharedUri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 400);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // These flags grant the crop activity read and write access to the URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("return-data", false);
        // From Android 11 on, a MediaStore row for temp.jpg in Pictures is inserted and its
        // content URI is used; earlier versions use a file URI to temp.jpg in the external cache
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
            File sharedImageFile = new File(path, "temp.jpg");
            ContentValues values = new ContentValues();
            values.put("_data", sharedImageFile.getAbsolutePath());
            values.put("_display_name", "temp.jpg");
            values.put("mime_type", "image/jpeg");
            sharedUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            sharedUri = Uri.fromFile(new File(activity.getExternalCacheDir(), "temp.jpg"));
        }
        cropOutputUri = sharedUri;
        intent.putExtra("output", cropOutputUri);
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    /**
     * key names the preferences file and subkey the entry; flag is the default for a missing entry
     * and the fallback on any failure, such as a stored value that is not a boolean.
     */
    public static boolean getSharedBoolean(Context context, String key, String subkey, boolean flag) {
        try {
            return context.getSharedPreferences(key, Context.MODE_PRIVATE).getBoolean(subkey, flag);
        } catch (Exception e) {
            e.printStackTrace();
            return flag;
        }
    }

    public static byte[] bitmapToJpeg(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        try {
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns every
            // byte written.
            stream.close();
        } catch (IOException e) {
        }
        return stream.toByteArray();
    }
}
