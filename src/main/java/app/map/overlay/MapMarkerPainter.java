/*
 * Draws map decorations onto a Canvas: direction arrows at segment midpoints, anchored and
 * optionally rotated drawables, and centered text with a contrasting outline. The arrow drawable
 * and text paint are static and shared by every call, so each text method sets the style, stroke
 * width and color it needs before drawing, and the arrow's color filter stays on the drawable
 * after a call. Canvas rotations are wrapped in save and restore so they do not carry over to
 * later drawing.
 */
package app.map.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.Point;

import app.resource.DrawableIds;
import app.operation.geometry.Vector2D;
import app.geo.PlanePoint;
import kotlin.jvm.internal.Intrinsics;

public final class MapMarkerPainter {

    public static final MapMarkerPainter INSTANCE = new MapMarkerPainter();

    public static Drawable arrowDrawable;

    public static final Paint textPaint;

    static {
        Drawable drawable = AppKit.INSTANCE.getKit().getDrawable(DrawableIds.operation_ic_map_arrow);
        Intrinsics.checkNotNull(drawable);
        arrowDrawable = drawable;
        textPaint = new Paint(1);
    }

    public final void drawArrow(Canvas canvas, PlanePoint from, PlanePoint to, int color, float scaleRatio) {
        // The arrow is drawn at three quarters of its intrinsic size times scaleRatio; a 40 px
        // wide drawable at ratio 1 becomes 30 px, so the segment must then be at least 90 px long
        // to get an arrow.
        float intrinsicWidth = (arrowDrawable.getIntrinsicWidth() * (3.0f / 4.0f)) * scaleRatio;
        float intrinsicHeight = (arrowDrawable.getIntrinsicHeight() * (3.0f / 4.0f)) * scaleRatio;
        Vector2D.Companion companion = Vector2D.Companion;
        Vector2D direction = companion.vectorBetween(new Point(from.getX(), from.getY()), new Point(to.getX(), to.getY()));
        Vector2D up = new Vector2D(0.0d, -1.0d);
        // Segments too short to hold the arrow get none
        if (direction.length() < 3 * intrinsicWidth) {
            return;
        }
        // The angle between the segment and screen-up (0, -1), negated, is the rotation handed to
        // the canvas below together with a further 180 degrees.
        float angle = ((float) companion.angleBetween(direction, up)) * (-1);
        // Midpoint of the segment; from (0, 0) to (100, 40) this gives (50, 20).
        float centerX = (float) (from.getX() + ((to.getX() - from.getX()) / 2));
        float centerY = (float) (from.getY() + ((to.getY() - from.getY()) / 2));
        canvas.save();
        // Arrow sits at the segment midpoint, pointing from start to end
        canvas.rotate(angle + 180, centerX, centerY);
        Drawable drawable = arrowDrawable;
        float divisor = 2;
        // Bounds are centered on the midpoint before rotation, and the canvas turns them about
        // that same center.
        drawable.setBounds((int) (centerX - (intrinsicWidth / divisor)), (int) (centerY - (intrinsicHeight / divisor)), (int) (centerX + (intrinsicWidth / divisor)), (int) (centerY + (intrinsicHeight / divisor)));
        // SRC_ATOP paints the color only over the drawable's opaque pixels, tinting the arrow; the
        // filter remains set for later draws.
        arrowDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        arrowDrawable.draw(canvas);
        canvas.restore();
    }

    public final void drawDrawable(Canvas canvas, Drawable drawable, float x, float y, float offsetXScale, float offsetYScale, float rotation) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Rect rect = new Rect(0, 0, intrinsicWidth, intrinsicHeight);
        // The offset scales pick the anchor as fractions of the drawable's size: a 20 by 30 icon
        // with 0.5 and 1.0 gets bounds (-10, -30, 10, 0), and at x 100, y 200 it lands in (90,
        // 170, 110, 200), its bottom center on the point.
        rect.offset(-((int) (offsetXScale * intrinsicWidth)), -((int) (offsetYScale * intrinsicHeight)));
        drawable.setBounds(rect);
        if (rotation == 0.0f) {
            drawable.setBounds((int) (rect.left + x), (int) (rect.top + y), (int) (rect.right + x), (int) (rect.bottom + y));
            drawable.draw(canvas);
            return;
        }
        canvas.save();
        // Rotating by the negated angle around (x, y) turns the drawable about its anchor point.
        canvas.rotate(rotation * (-1), x, y);
        drawable.copyBounds(rect);
        drawable.setBounds((int) (rect.left + x), (int) (rect.top + y), (int) (rect.right + x), (int) (rect.bottom + y));
        drawable.draw(canvas);
        drawable.setBounds(rect);
        canvas.restore();
    }

    public final void drawLabel(Canvas canvas, String text, float x, float y, int color, float textSize) {
        Paint paint = textPaint;
        // Size is set before measuring so the width used for centering matches the drawn text.
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(text);
        // The first pass strokes the text 3 px wide in a fixed color as a halo; the second pass
        // fills it in the caller's color on top.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(3.0f);
        paint.setColor(536870912);
        // Text is centered horizontally on x with its baseline 8 px below y.
        canvas.drawText(text, x - (textWidth / 2), y + 8, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0.0f);
        paint.setColor(color);
        canvas.drawText(text, x - (textWidth / 2), y + 8, paint);
    }

    public final void drawOutlinedText(Canvas cacheCanvas, float x, float y, String text, int color, int textSize) {
        Paint paint = textPaint;
        float size = textSize;
        paint.setTextSize(size);
        float textWidth = paint.measureText(text);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(3.0f);
        paint.setColor(-16777216);
        float divisor = 2;
        // The baseline is textSize pixels below y, so the text sits under the point; horizontal
        // centering works as in drawLabel.
        cacheCanvas.drawText(text, x - (textWidth / divisor), y + size, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0.0f);
        paint.setColor(color);
        cacheCanvas.drawText(text, x - (textWidth / divisor), y + size, paint);
    }
}
