/*
 * Draws a text string inside the rounded box of RoundRectOverlay. When width or height is unset,
 * draw2 sizes the box from the measured text. It then lets the superclass draw the box, which also
 * refreshes borderBounds. Next it works out a text baseline inside borderBounds from gravity, the
 * offsets and the margins, and draws the text by moving left and top there for a moment.
 * measureTextWidth measures the current text at the current size without drawing anything.
 */
package map.overlay.label;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;

import app.map.api.MapView2;

import kotlin.jvm.internal.Intrinsics;

public class TextOverlay extends RoundRectOverlay {

    /**
     * Pixels, passed to Paint.setTextSize.
     */
    public int textSize = 12;

    // Android Gravity value
    public int gravity = Gravity.CENTER;
    /**
     * offsetX and offsetY are added for start and top placements. marginRight is subtracted for
     * end placements. marginBottom is added to the bottom baseline, so a positive value moves the
     * text down.
     */
    public float offsetX;
    public float offsetY;
    public float marginRight;
    public float marginBottom;

    public java.lang.String text = "text";
    public Paint textPaint = new Paint();

    public Rect textBounds = new Rect();
    public int textColor = -1;

    public TextOverlay() {
        this.textPaint.setAntiAlias(true);
    }


    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final void setText(final String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    public final void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    @Override
    public void draw2(Canvas canvas, MapView2 map) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(map, "map");
        // Set before measuring, because getTextBounds uses the paint's current text size.
        this.textPaint.setTextSize((float)this.textSize);
        // Without an explicit size the box is derived from the text bounds
        if ((int)this.getBoundsWidth() <= 0 || (int)this.getBoundsHeight() <= 0) {
            // text is null only if the public field was assigned null directly. The box then
            // defaults to 100 by 30, and no text is drawn.
            if (this.text != null) {
                Paint paint = this.textPaint;
                java.lang.String text = this.text;

                paint.getTextBounds(text, 0, text.length(), this.textBounds);
                float textWidth  = (float)this.textBounds.width();
                // Example: text bounds 20 wide and 9 tall give a box of 140 by 63.
                float scale = (float)7;
                this.setBoundsWidth(textWidth * scale);
                this.setBoundsHeight((float)this.textBounds.height() * scale);
            } else {
                this.setBoundsWidth(100.0F);
                this.setBoundsHeight(30.0F);
            }
        }

        // Must run before placement, because the superclass refreshes borderBounds, which the
        // cases below read.
        super.draw2(canvas, map);
        if (this.text != null) {
            Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
            Paint paint = this.textPaint;
            java.lang.String text = this.text;

            // Measured again on every draw, because the sizing block above runs only when width or
            // height is unset.
            paint.getTextBounds(text, 0, text.length(), this.textBounds);
            // left and top hold the text position only while it is drawn; the box's own are put
            // back after drawText, so the next draw starts from the same box.
            float boxLeft = this.getLeft();
            float boxTop = this.getTop();
            // Any other gravity value leaves left and top as they were.
            switch(this.gravity) {
                case Gravity.CENTER:
                    // Example: border left 10 and width 140 with text width 20 give x 70. Border
                    // height 63 and text height 9 give a baseline at top + 31.5 + 4, because the
                    // text half-height uses int division.
                    this.setLeftValue(this.getBorderBounds().left + ((float)this.getBorderBounds().width() - (float)this.textBounds.width()) / 2.0F);
                    this.setTop(this.getBorderBounds().top + (float)(this.getBorderBounds().height() / 2) + (float)(this.textBounds.height() / 2));
                    break;
                case Gravity.TOP:
                    this.setLeftValue(this.getBorderBounds().left + offsetX);
                    // The baseline sits one text height below the top, so the glyphs start inside
                    // the box, shifted by offsetY.
                    this.setTop(this.getBorderBounds().top + (float)this.textBounds.height() + offsetY);
                    break;
                case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                    this.setLeftValue(this.getBorderBounds().left + ((float)this.getBorderBounds().width() - (float)this.textBounds.width()) / 2.0F);
                    this.setTop(this.getBorderBounds().top + (float)this.textBounds.height() + offsetY);
                    break;
                case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                    this.setLeftValue(this.getBorderBounds().left + ((float)this.getBorderBounds().width() - (float)this.textBounds.width()) / 2.0F);
                    // Lifting the baseline by the font descent keeps descenders inside the border.
                    this.setTop(this.getBorderBounds().top + (float)this.getBorderBounds().height() - fontMetrics.descent + this.marginBottom);
                    break;
                // START is the relative flag, so Gravity.LEFT does not match this case. This case,
                // TOP and TOP | START compute the same position.
                case Gravity.START:
                    this.setLeftValue(this.getBorderBounds().left + offsetX);
                    this.setTop(this.getBorderBounds().top + (float)this.textBounds.height() + offsetY);
                    break;
                case Gravity.END:
                    // The text ends marginRight before the border's right edge.
                    this.setLeftValue(this.getBorderBounds().right - (float)this.textBounds.width() - this.marginRight);
                    this.setTop(this.getBorderBounds().top + (float)(this.getBorderBounds().height() / 2) + (float)(this.textBounds.height() / 2));
                    break;
                case Gravity.START | Gravity.CENTER_VERTICAL:
                    this.setLeftValue(this.getBorderBounds().left + offsetX);
                    this.setTop(this.getBorderBounds().top + (float)(this.getBorderBounds().height() / 2) + (float)(this.textBounds.height() / 2));
                    break;
                case Gravity.END | Gravity.CENTER_VERTICAL:
                    this.setLeftValue(this.getBorderBounds().right - (float)this.textBounds.width() - this.marginRight);
                    this.setTop(this.getBorderBounds().top + (float)(this.getBorderBounds().height() / 2) + (float)(this.textBounds.height() / 2));
                    break;
                case Gravity.TOP | Gravity.START:
                    this.setLeftValue(this.getBorderBounds().left + offsetX);
                    this.setTop(this.getBorderBounds().top + (float)this.textBounds.height() + offsetY);
                    break;
                case Gravity.TOP | Gravity.END:
                    this.setLeftValue(this.getBorderBounds().right - (float)this.textBounds.width() - this.marginRight);
                    this.setTop(this.getBorderBounds().top + (float)this.textBounds.height() + offsetY);
                    break;
                case Gravity.BOTTOM | Gravity.START:
                    this.setLeftValue(this.getBorderBounds().left + offsetX);
                    this.setTop(this.getBorderBounds().top + (float)this.getBorderBounds().height() - fontMetrics.descent + this.marginBottom);
                    break;
                case Gravity.BOTTOM | Gravity.END:
                    this.setLeftValue(this.getBorderBounds().right - (float)this.textBounds.width() - this.marginRight);
                    this.setTop(this.getBorderBounds().top + (float)this.getBorderBounds().height() - fontMetrics.descent + this.marginBottom);
            }

            this.textPaint.setTextSize((float)this.textSize);
            // textColor is applied only here and in measureTextWidth, never in the sizing block.
            this.textPaint.setColor(this.textColor);
            java.lang.String drawnText = this.text;
            Intrinsics.checkNotNull(drawnText);
            // x and y are the start of the text baseline.
            canvas.drawText(drawnText, this.getLeft() , this.getTop(), this.textPaint);
            // Restored so that the box is drawn from its own position on the next frame.
            this.setLeftValue(boxLeft);
            this.setTop(boxTop);
        }
    }

    /**
     * Returns the width in pixels of the text's bounds at textSize. It overwrites textBounds,
     * which draw2 also uses. A null text measures zero characters.
     */
    public final int measureTextWidth() {
        Paint paint = this.textPaint;
        paint.setTextSize((float)this.textSize);
        paint = this.textPaint;
        paint.setColor(this.textColor);
        paint = this.textPaint;
        java.lang.String text = this.text;

        paint.getTextBounds(text, 0, text == null ? 0 : text.length(), this.textBounds);
        return this.textBounds.width();
    }

    public final void setTextColor(final int textColor) {
        this.textColor = textColor;
    }

    public final void setTextSize(final int textSize) {
        this.textSize = textSize;
    }


}
