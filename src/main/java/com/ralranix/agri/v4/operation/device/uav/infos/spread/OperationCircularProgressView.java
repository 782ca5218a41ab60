/*
 * Draws a circular progress ring: a full background circle plus an arc whose sweep is the progress
 * percentage, starting just past the top. Paints, colors and the starting progress come from XML
 * attributes in initAttributes, and the setters change them later, each ending in a redraw.
 * onMeasure computes the square rect the ring is drawn in, so nothing is drawn until the view has
 * been measured. When two or more progress colors are set, a LinearGradient shader replaces the
 * solid progress color, and building it waits until the view has a nonzero size.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spread;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import app.resource.StyleableAttrs;

import kotlin.ranges.RangesKt;

public final class OperationCircularProgressView extends View {
    /**
     * Stroke paint for the full background ring.
     */
    public Paint mBackPaint;
    /**
     * Last gradient built by updateGradient; onMeasure reapplies it while mProgColors holds two or
     * more colors.
     */
    public LinearGradient mGradient;
    /**
     * Resolved gradient colors; null means the progress arc uses mProgPaint's solid color.
     */
    public int[] mProgColors;
    public Paint mProgPaint;
    public int progress;
    /**
     * Bounds of the ring, null until the first onMeasure, which is why onDraw draws nothing before
     * then.
     */
    public RectF rect;

    public OperationCircularProgressView(Context context) {
        super(context);
        initAttributes(null);
    }

    public OperationCircularProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(attributeSet);
    }

    public OperationCircularProgressView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttributes(attributeSet);
    }

    /**
     * Runs from every constructor, with a null set for the code-only one so only the defaults
     * apply. Both paints are square-capped, anti-aliased strokes, and the widths default to 5 and
     * 10 pixels when the attributes are absent.
     */
    public final void initAttributes(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.OperationCircularProgressView);
        this.mBackPaint = new Paint();
        this.mBackPaint.setStyle(Paint.Style.STROKE);
        this.mBackPaint.setStrokeCap(Paint.Cap.SQUARE);
        this.mBackPaint.setAntiAlias(true);
        this.mBackPaint.setDither(true);
        this.mBackPaint.setStrokeWidth(obtainStyledAttributes.getDimension(StyleableAttrs.OperationCircularProgressView_operation_backWidth, 5.0f));
        this.mBackPaint.setColor(obtainStyledAttributes.getColor(StyleableAttrs.OperationCircularProgressView_operation_backColor, -3355444));
        this.mProgPaint = new Paint();
        this.mProgPaint.setStyle(Paint.Style.STROKE);
        this.mProgPaint.setStrokeCap(Paint.Cap.SQUARE);
        this.mProgPaint.setAntiAlias(true);
        this.mProgPaint.setDither(true);
        this.mProgPaint.setStrokeWidth(obtainStyledAttributes.getDimension(StyleableAttrs.OperationCircularProgressView_operation_progWidth, 10.0f));
        this.mProgPaint.setColor(obtainStyledAttributes.getColor(StyleableAttrs.OperationCircularProgressView_operation_progColor, -16776961));
        // A color counts as given only when its attribute is present.
        int startColor = obtainStyledAttributes.getColor(StyleableAttrs.OperationCircularProgressView_operation_progStartColor, -1);
        int firstColor = obtainStyledAttributes.getColor(StyleableAttrs.OperationCircularProgressView_operation_progFirstColor, -1);
        // A gradient is only used when both colors are given
        this.mProgColors = (obtainStyledAttributes.hasValue(StyleableAttrs.OperationCircularProgressView_operation_progStartColor)
                && obtainStyledAttributes.hasValue(StyleableAttrs.OperationCircularProgressView_operation_progFirstColor))
                ? new int[]{startColor, firstColor} : null;
        if (this.mProgColors != null) {
            // During construction the view has no size yet, so this registers the layout listener
            // instead of building the gradient at once.
            updateGradientWhenMeasured();
        }
        this.progress = obtainStyledAttributes.getInteger(StyleableAttrs.OperationCircularProgressView_operation_progress, 0);
        // The TypedArray must be recycled once every attribute is read; nothing may be read from
        // it after this call.
        obtainStyledAttributes.recycle();
    }

    /**
     * Called by the one-shot layout listener once the view has a positive size.
     */
    public static final void onLayoutReady(OperationCircularProgressView operationCircularProgressView) {
        operationCircularProgressView.updateGradient();
    }

    public final void updateGradientWhenMeasured() {
        if (getMeasuredHeight() <= 0 || getMeasuredWidth() <= 0) {
            // Wait until the view has a real size before building the gradient
            addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (OperationCircularProgressView.this.getMeasuredWidth() > 0
                            && OperationCircularProgressView.this.getMeasuredHeight() > 0) {
                        // The listener removes itself before building the gradient, so it acts
                        // only once even though later layout changes keep arriving.
                        OperationCircularProgressView.this.removeOnLayoutChangeListener(this);
                        OperationCircularProgressView.onLayoutReady(OperationCircularProgressView.this);
                    }
                }
            });
        } else {
            updateGradient();
        }
    }

    /**
     * Stores the gradient, sets it on the paint and redraws. With no colors,
     * this only redraws.
     */
    public final void updateGradient() {
        int[] colors = this.mProgColors;
        if (colors != null) {
            // The gradient runs vertically from y 0 to y equal to the measured width, not the
            // height, and MIRROR repeats it reflected beyond that span. A shader on the paint
            // takes precedence over the paint's color.
            this.mGradient = new LinearGradient(0.0f, 0.0f, 0.0f, (float) getMeasuredWidth(), colors, null, Shader.TileMode.MIRROR);
            this.mProgPaint.setShader(this.mGradient);
        }
        invalidate();
    }

    public final int getProgress() {
        return this.progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectF = this.rect;
        if (rectF != null) {
            canvas.drawArc(rectF, 0.0f, 360.0f, false, this.mBackPaint);
            // Progress is a percentage of the full circle
            float sweep = ((float) (this.progress * 360)) / 100.0f;
            // Canvas angles run clockwise from the positive x axis, so 270 is the top and the arc
            // starts 5 degrees past it. Example: progress 25 gives 25 * 360 / 100 = 90 degrees of
            // sweep; the product is taken in int before the float division.
            canvas.drawArc(rectF, 275.0f, sweep, false, this.mProgPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content size inside the padding on each axis.
        int measuredWidth = (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight();
        int measuredHeight = (getMeasuredHeight() - getPaddingTop()) - getPaddingBottom();
        float side = (float) RangesKt.coerceAtMost(measuredWidth, measuredHeight);
        float strokeWidth = this.mBackPaint.getStrokeWidth();
        // Square that fits the content area, shrunk by the wider stroke and centered
        int diameter = (int) (side - RangesKt.coerceAtLeast(strokeWidth, this.mProgPaint.getStrokeWidth()));
        int paddingLeft = ((measuredWidth - diameter) / 2) + getPaddingLeft();
        int paddingTop = ((measuredHeight - diameter) / 2) + getPaddingTop();
        int right = paddingLeft + diameter;
        int bottom = paddingTop + diameter;
        RectF rectF = this.rect;
        // The rect is created once and then updated in place on later measures.
        if (rectF == null) {
            this.rect = new RectF((float) paddingLeft, (float) paddingTop, (float) right, (float) bottom);
        } else {
            if (rectF != null) {
                rectF.left = (float) paddingLeft;
            }
            if (rectF != null) {
                rectF.top = (float) paddingTop;
            }
            if (rectF != null) {
                rectF.right = (float) right;
            }
            if (rectF != null) {
                rectF.bottom = (float) bottom;
            }
        }
        int[] colors = this.mProgColors;
        // Reapplies the stored gradient only while gradient colors are set, so a solid color from
        // setProgColor(int), which clears mProgColors, is not overridden here.
        if ((colors == null ? 0 : colors.length) > 1) {
            LinearGradient linearGradient = this.mGradient;
            if (linearGradient != null) {
                this.mProgPaint.setShader(linearGradient);
            }
        }
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the context.
     */
    public final void setBackColor(@ColorRes int colorRes) {
        this.mBackPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /**
     * Width is in pixels. invalidate only redraws; the ring's rect, which depends on the stroke
     * widths, is recomputed only in onMeasure.
     */
    public final void setBackWidth(int width) {
        this.mBackPaint.setStrokeWidth((float) width);
        invalidate();
    }

    public final void setProgColor(@ColorRes int colorRes) {
        this.mProgPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        // Clearing both the shader and mProgColors makes the solid color show and keeps onMeasure
        // from reapplying the old gradient.
        this.mProgPaint.setShader(null);
        this.mProgColors = null;
        invalidate();
    }

    public final void setProgColor(@ColorRes int[] colorRes) {
        // A null array or fewer than two resource ids is ignored, leaving the current colors in
        // place.
        if (colorRes != null && colorRes.length >= 2) {
            int[] colors = new int[colorRes.length];
            this.mProgColors = colors;
            for (int index = 0; index < colorRes.length; index++) {
                colors[index] = ContextCompat.getColor(getContext(), colorRes[index]);
            }
            int[] progColors = this.mProgColors;
            if (progColors != null) {
                // Sets a gradient at once using the current width, which is 0 before the first
                // measure; updateGradientWhenMeasured then rebuilds it and stores it in mGradient
                // once a size is known.
                this.mProgPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, (float) getMeasuredWidth(), progColors, null, Shader.TileMode.MIRROR));
            }
            updateGradientWhenMeasured();
        }
    }

    public final void setProgWidth(int width) {
        this.mProgPaint.setStrokeWidth((float) width);
        invalidate();
    }

    /**
     * Stored as given; 0 to 100 maps to a sweep of 0 to 360 degrees in onDraw.
     */
    public final void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
