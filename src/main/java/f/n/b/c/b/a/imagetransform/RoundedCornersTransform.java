/*
 * Works as a Glide bitmap transformation that centre-crops an image to the requested size and then
 * clips it to a rounded rectangle with per-corner radii. transform does the crop and passes the
 * result to Companion.roundCorners, which paints it through a shader into a bitmap from the pool.
 * updateDiskCacheKey adds the radii to the cache key, so versions of one image with different
 * rounding are cached apart.
 */
package f.n.b.c.b.a.imagetransform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class RoundedCornersTransform extends BitmapTransformation {
    public static final Companion Companion = new Companion();
    /**
     * Passed to Path.addRoundRect, which reads eight values: an x and a y radius for each corner,
     * clockwise from top-left.
     */
    public final float[] radii;

    public RoundedCornersTransform(float[] radii) {
        this.radii = radii;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(RoundedCornersTransform.class.getName().getBytes(Key.CHARSET));
        // Four bytes per float. Example: eight radii add 32 bytes after the class name.
        ByteBuffer buffer = ByteBuffer.allocate(4 * this.radii.length);
        for (float radius : this.radii) {
            buffer.putFloat(radius);
        }
        messageDigest.update(buffer.array());
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop happens before rounding so the corners are cut at the final output size.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Companion companion = Companion;
        return companion.roundCorners(pool, bitmap, this.radii);
    }

    public static final class Companion {
        public Companion() {
        }

        public final Bitmap roundCorners(BitmapPool pool, Bitmap source, float[] radii) {
            // Glide's BitmapPool.get hands back a fully transparent bitmap, so everything outside
            // the rounded path stays transparent.
            Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            // The shader maps source pixels onto the canvas at the same size, so drawing the path
            // copies the image only inside the rounded shape.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // Smooths the curved corner edges.
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0.0f, 0.0f, source.getWidth(), source.getHeight());
            Path path = new Path();
            path.addRoundRect(rectF, radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
