/*
 * Fills a rounded rectangle in one solid anti-aliased color, with its own radius for each corner.
 * setSize sets the rectangle it fills, and draw rebuilds a reused Path from that rectangle and the
 * four radii on every call.
 */
package app.ui.roundrect;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable {
    public Paint paint;
    public float radiusTopLeft;
    public float radiusTopRight;
    public float radiusBottomRight;
    public float radiusBottomLeft;
    public RectF bounds;
    public Path path;

    public RoundRectDrawable(int backgroundColor, float radiusTopLeft, float radiusTopRight, float radiusBottomRight, float radiusBottomLeft) {
        this.radiusTopLeft = radiusTopLeft;
        this.radiusTopRight = radiusTopRight;
        this.radiusBottomRight = radiusBottomRight;
        this.radiusBottomLeft = radiusBottomLeft;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        // Starts at all zeros, so until setSize runs, draw fills an empty rectangle; Drawable's
        // own setBounds does not change it.
        bounds = new RectF();
    }

    /**
     * setter of the size of the round rectangle.
     */
    public void setSize(int width, int height) {
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (path == null) {
            path = new Path();
        }
        path.reset();
        // addRoundRect takes x and y radius pairs clockwise from top-left; equal pairs give
        // circular corners, so radii 8, 8, 0, 0 round only the top two.
        float[] radiusArr = new float[8];
        radiusArr[0] = radiusArr[1] = radiusTopLeft;
        radiusArr[2] = radiusArr[3] = radiusTopRight;
        radiusArr[4] = radiusArr[5] = radiusBottomRight;
        radiusArr[6] = radiusArr[7] = radiusBottomLeft;
        path.addRoundRect(bounds, radiusArr, Path.Direction.CCW);
        path.close();

        canvas.drawPath(path, paint);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the color, since the area outside the curved corners
        // stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Changing alpha replaces the alpha that came with the background color.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
