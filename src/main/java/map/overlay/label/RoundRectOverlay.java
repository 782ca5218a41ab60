/*
 * Draws a filled rounded rectangle with an optional border, occupying width by height from left
 * and top. draw2 first fills a rectangle inset by half the stroke width. When strokeWidth is
 * positive, it then strokes the full box and records that box in borderBounds, which TextOverlay
 * reads to place its text. Several setters write the same fields: setWidth and setBoundsWidth both
 * set width, and setTop and setTopOffset both set top.
 */
package map.overlay.label;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.map.api.MapView2;
import app.map.impl.render.BaseOverlay;

import kotlin.jvm.internal.Intrinsics;

public class RoundRectOverlay extends BaseOverlay {
    /**
     * -1 as an ARGB int is opaque white.
     */
    public int fillColor = -1;

    public float width;
    public float height;

    public RectF bounds = new RectF();


    /**
     * An int, so strokeWidth / 2 uses integer division: 1 gives no inset and 3 gives an inset of
     * 1.
     */
    public int strokeWidth = 1;
    public int strokeColor = -1;


    public float cornerRadius;
    /**
     * TextOverlay moves left and top to its text position while it draws the text, and puts them
     * back after.
     */
    public float left;
    public float top;

    public Paint fillPaint;
    public Paint strokePaint = new Paint();

    /**
     * Updated only when strokeWidth > 0, so with no stroke it keeps its previous values, which are
     * all zero at first.
     */
    public RectF borderBounds = new RectF();

    public RoundRectOverlay() {
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    public final void setLeft(float left) {
        this.left = left;
    }

    public final void setTop(float top) {
        this.top = top;
    }

    public final void setTopOffset(float offset) {
        this.top = offset;
    }

    public final float getLeft() {
        return this.left;
    }

    public final float getTop() {
        return this.top;
    }

    public final void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public final void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public final void setBoundsWidth(float boundsWidth) {
        this.width = boundsWidth;
    }

    public final void setBoundsHeight(float boundsheight) {
        this.height = boundsheight;
    }

    public final float getWidth() {
        return this.width;
    }

    public final void setWidth(float width) {
        this.width = width;
    }

    public final float getHeight() {
        return this.height;
    }

    public final float getBoundsWidth() {
        return this.width;
    }

    public final float getBoundsHeight() {
        return this.height;
    }

    public final void setHeight(float height) {
        this.height = height;
    }

    public final void setLeftValue(float left) {
        this.left = left;
    }





    public final RectF getBorderBounds() {
        return this.borderBounds;
    }

    @Override
    public void draw2(Canvas canvas, MapView2 map) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(map, "map");
        super.draw2(canvas, map);
        this.fillPaint.setColor(this.fillColor);
        // Fill is inset by half the stroke so the border is drawn over its edge
        this.bounds.left = this.left + (float)(this.strokeWidth / 2);
        this.bounds.top = this.top + (float)(this.strokeWidth / 2);
        this.bounds.right = this.left + this.width - (float)(this.strokeWidth / 2);
        this.bounds.bottom = this.top + this.height - (float)(this.strokeWidth / 2);
        canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.fillPaint);
        if (this.strokeWidth > 0) {
            this.strokePaint.setColor(this.strokeColor);
            // The stroke is centred on the path, so half of its width lies outside borderBounds.
            this.strokePaint.setStrokeWidth((float)this.strokeWidth);
            this.borderBounds.left = this.left;
            this.borderBounds.top = this.top;
            this.borderBounds.right = this.left + this.width;
            this.borderBounds.bottom = this.top + this.height;
            canvas.drawRoundRect(this.borderBounds, this.cornerRadius, this.cornerRadius, this.strokePaint);
        }

    }


}
