package app.map.impl.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;

/**
 * Off-screen bitmap that CachedOverlay renders into and then copies onto the map canvas, either
 * in place or shifted while the map is dragged.
 */
public final class CanvasCache {
    private Bitmap bitmap;
    private Canvas canvas;

    /**
     * Creates a new bitmap the size of the rect; an empty rect leaves no canvas.
     */
    public void resize(Rect rect) {
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (rect == null || rect.width() <= 0 || rect.height() <= 0) {
            bitmap = null;
            canvas = null;
            return;
        }
        bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public void clear() {
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }

    public void drawTo(Canvas target) {
        drawToOffset(target, 0, 0);
    }

    public void drawToOffset(Canvas target, int x, int y) {
        if (bitmap != null) {
            target.drawBitmap(bitmap, x, y, null);
        }
    }
}
