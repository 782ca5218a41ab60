/*
 * Shrinks photo files and builds round icons. compressImageFile decodes an image at reduced
 * resolution through decodeSampledBitmap, which asks calculateSampleSize for a subsampling factor
 * bounded by reqWidth and reqHeight. It then turns the image upright with readExifRotation and
 * rotateBitmap and rewrites it in place as JPEG. createCircleBitmap separately crops any bitmap to
 * a small round icon. The helpers keep no state, and all of them are reached through the static
 * Companion instance.
 */
package app.land.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.exifinterface.media.ExifInterface;

import com.ralranix.support.basecompat.kit.AppKit;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BitmapUtils {
    
    
    /**
     * Target bounds for decoding, 480 wide by 800 high; decodeSampledBitmap passes them to
     * calculateSampleSize.
     */
    public static final int reqWidth = 480;
    public static final int reqHeight = 800;
    
    public static final class Companion {
        /**
         * The decode runs before the try block, so a file that cannot be decoded fails the null
         * check in decodeSampledBitmap and throws out of this method. Only write failures are
         * caught, and those return the input path. On success a quality-80 JPEG replaces the file
         * at the same path.
         */
        public final String compressImageFile(String filePath) {
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            File file = new File(filePath);
            String path = file.getPath();
            Bitmap decodeSampledBitmap = decodeSampledBitmap(filePath);
            int readExifRotation = readExifRotation(filePath);
            // Rotation happens after downsampling, so only the smaller bitmap is copied; 0 means
            // EXIF had no rotation or could not be read.
            if (readExifRotation != 0) {
                decodeSampledBitmap = rotateBitmap(readExifRotation, decodeSampledBitmap);
            }
            File outFile = new File(path);
            try {
                if (!outFile.exists()) {
                    file.getParentFile().mkdirs();
                } else {
                    file.delete();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                decodeSampledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return filePath;
            }
            String outPath = outFile.getPath();
            Intrinsics.checkNotNullExpressionValue(outPath, "outFile.path");
            return outPath;
        }
        
        /**
         * Maps the EXIF orientation tag to degrees of rotation: 3 gives 180, 6 gives 90 and 8
         * gives 270. Every other value gives 0, including the default 1, the 0 used when reading
         * fails and the mirrored orientations.
         */
        public final int readExifRotation(String filePath) {
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            int orientation;
            int degrees = 0;
            try {
                orientation = new ExifInterface(filePath).getAttributeInt("Orientation", 1);
            } catch (Exception e) {
                e.printStackTrace();
                orientation = 0;
            }
            if (orientation != 3) {
                if (orientation != 6) {
                    if (orientation == 8) {
                        degrees = 270;
                    }
                } else {
                    degrees = 90;
                }
            } else {
                degrees = 180;
            }
            return degrees;
        }
        
        /**
         * Both ratios use integer division before rounding, and the smaller one wins. A 3000x4000
         * image against 480x800 gives 3000/480 = 6 and 4000/800 = 5, so 5. An image within both
         * bounds gets 1, while one just over in a single dimension can yield 0: 500x100 gives
         * min(1, 0) = 0.
         */
        public final int calculateSampleSize(BitmapFactory.Options options, int width, int height) {
            Intrinsics.checkNotNullParameter(options, "options");
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            int sampleSize;
            if (outHeight > height || outWidth > width) {
                sampleSize = Math.round(outHeight / height);
                int round = Math.round(outWidth / width);
                if (sampleSize >= round) {
                    sampleSize = round;
                }
            } else {
                sampleSize = 1;
            }
            return sampleSize;
        }
        
        /**
         * Decodes in two passes. The first, with inJustDecodeBounds, only fills outWidth and
         * outHeight without allocating pixels; the second decodes with the computed inSampleSize.
         * If the file cannot be decoded, the second call yields null and the check throws.
         */
        public final Bitmap decodeSampledBitmap(String filePath) {
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            Bitmap decodeFile = BitmapFactory.decodeFile(filePath, options);
            Intrinsics.checkNotNullExpressionValue(decodeFile, "decodeFile(filePath, options)");
            return decodeFile;
        }
        
        /**
         * Scales the source to a 28 dp square, ignoring its aspect ratio, then draws an
         * anti-aliased filled circle on a transparent ARGB_8888 bitmap. That circle's alpha is the
         * mask applied by the SRC_IN step, and the result is a new bitmap.
         */
        public final Bitmap createCircleBitmap(Bitmap bitmap) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            int size = AppKit.Companion.getKit().dpToPx(28.0f);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            Bitmap createBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint(1);
            float radius = size / 2.0f;
            canvas.drawCircle(radius, radius, radius, paint);
            paint.reset();
            // Keep only the part of the image inside the circle
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, paint);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "bm");
            return createBitmap;
        }
        
        /**
         * A rotation of 90 or 270 degrees swaps width and height in the returned bitmap; true
         * turns on filtering so rotated pixels are smoothed.
         */
        public final Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)");
            return createBitmap;
        }
        
        public Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    
    @NotNull
    public static final Companion Companion = new Companion(null);
}
