/*
 * Draws a circular progress ring: a track circle, a progress arc that starts at 12 o'clock, and a
 * centred text label. onMeasure fixes the circle's centre, radius and arc bounds, and onDraw reads
 * them. Progress and label come from the setters, and each setter except setMaxProgress asks for a
 * redraw.
 */
package com.ralranix.agri.v4.land.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CircleProgressBar extends View {
    public float centerX;
    public float centerY;
    public float radius;
    public float contentWidth;
    public float contentHeight;
    public float progress;
    public final Paint backgroundPaint;
    public final Paint progressPaint;
    public final TextPaint textPaint;
    public final RectF arcRect;
    public final RectF spareRect;
    public int maxProgress;
    public String labelText;
    public float backgroundStrokeWidth;
    public int backgroundColor;
    public float progressStrokeWidth;
    public int progressColor;

    public CircleProgressBar(Context context) {
        // Mask 6 sets bits 2 and 4, so the bridge constructor passes a null AttributeSet and
        // defStyleAttr 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public CircleProgressBar(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes and defaults only defStyleAttr to 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public CircleProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the later setAntiAlias calls repeat it.
        this.backgroundPaint = new Paint(1);
        this.progressPaint = new Paint(1);
        this.textPaint = new TextPaint(1);
        this.arcRect = new RectF();
        this.spareRect = new RectF();
        this.maxProgress = 100;
        this.labelText = "";
        // These 10-unit widths only size the radius in onMeasure, while the paints below draw with
        // their own 4 dp strokes.
        this.backgroundStrokeWidth = 10.0f;
        this.backgroundColor = -7829368;
        this.progressStrokeWidth = 10.0f;
        this.progressColor = -16711936;
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setColor(Color.parseColor("#1A000000"));
        this.backgroundPaint.setStrokeWidth(AppKit.instance.getKit().dpToPx((float) 4));
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setColor(Color.parseColor("#FF00C378"));
        this.progressPaint.setStrokeWidth(AppKit.instance.getKit().dpToPx((float) 4));
        this.textPaint.setColor(Color.parseColor("#CC000000"));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        // setTextSize takes pixels, so the label size does not follow screen density.
        this.textPaint.setTextSize(28.0f);
    }

    public CircleProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawProgress(canvas);
    }

    public final void drawProgress(Canvas canvas) {
        // The full circle is the track, and the progress arc is stroked over it.
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.backgroundPaint);
        // The sweep is the progress share of 360 degrees, drawn clockwise from -90 (12 o'clock);
        // progress 25 of 100 gives 90 degrees, a quarter ring.
        canvas.drawArc(this.arcRect, -90.0f, (this.progress / ((float) this.maxProgress)) * ((float) 360), false, this.progressPaint);
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        String text = this.labelText;
        float divisor = 2;
        // baseline that centres the label vertically in the arc
        float baseline = (this.arcRect.centerY() - (fontMetrics.top / divisor)) - (fontMetrics.bottom / divisor);
        float measureText = this.textPaint.measureText(text, 0, text.length());
        // Half the measured text width is taken off the centre so the label sits centred
        // horizontally.
        canvas.drawText(text, this.arcRect.centerX() - (measureText / divisor), baseline, this.textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.contentWidth = ((float) getMeasuredWidth()) - ((float) getPaddingLeft()) - ((float) getPaddingRight());
        this.contentHeight = ((float) getMeasuredHeight()) - ((float) getPaddingTop()) - ((float) getPaddingBottom());
        float width = this.contentWidth;
        float divisor = 2;
        // Both centre coordinates come from the content width, so the circle is laid out in a
        // width-sized square from the top-left corner and the measured height is not used.
        this.centerX = width / divisor;
        this.centerY = width / divisor;
        float min = (float) Math.min((double) this.centerX, this.centerY);
        if (this.centerX != this.centerY) {
            this.centerY = min;
        }
        // The radius is derived only while it is still below 1, so the first measure fixes it and
        // later size changes keep it; width 200 gives centre 100, radius 100 - 10 = 90, and an
        // arcRect from 10 to 190.
        if (this.radius < 1.0f) {
            this.radius = min - ((float) Math.max((double) this.backgroundStrokeWidth, (double) this.progressStrokeWidth));
        }
        this.arcRect.set(min - this.radius, min - this.radius, min + this.radius, min + this.radius);
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public final void setLabelTxt(String txt) {
        Intrinsics.checkNotNullParameter(txt, "txt");
        this.labelText = txt;
        invalidate();
    }

    public final void setMaxProgress(int maxProgress) {
        // There is no invalidate here, so a new maximum appears only on the next redraw, for
        // example after setProgress.
        this.maxProgress = maxProgress;
    }
}
