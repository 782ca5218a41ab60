/*
 * Draws a box whose lower part is filled to value / maxValue of its height, with rounded bottom
 * corners, and nine small rounded markers down one side. drawWave builds the fill outline as a
 * path: an arc along the bottom-right corner, a flat top at the fill level, then the bottom-left
 * corner arc back down. onDraw loads the corner radius on first draw and draws the fill before the
 * markers, so the markers sit on top.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spread;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.resource.ColorRes2;
import app.operation.DimenRes;

public final class OperationSpreadBoxView extends View {
    public Paint buttonPaint;
    /**
     * Marker height, also used as its corner radius; loaded together with padding on the first
     * drawButtons.
     */
    public float buttonHeight;
    public Paint fillPaint;
    /**
     * x of the markers' left edge.
     */
    public float left;
    public Path path;
    public float radius;
    public double value;
    public double maxValue;
    /**
     * Marker width.
     */
    public float padding;

    public OperationSpreadBoxView(Context context) {
        super(context);
        this.value = 30.0d;
        this.maxValue = 100.0d;
        this.fillPaint = new Paint();
        this.path = new Path();
        this.buttonPaint = new Paint();
        this.fillPaint.setColor(getContext().getResources().getColor(ColorRes2.operation_green));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.buttonPaint.setAntiAlias(true);
        this.buttonPaint.setColor(getContext().getResources().getColor(ColorRes2.operation_color_3));
    }

    public final void drawWave(Canvas canvas) {
        this.path.reset();
        // Fill height in pixels; value equal to maxValue fills the whole height.
        double level = this.value / this.maxValue * getMeasuredHeight();
        // Example: radius 16 and level 8 give acos((16 - 8) / 16) = 60 degrees, so the arc stops
        // at height - 16 + 16 * cos 60 = height - 8, exactly the fill level. Once the level
        // exceeds the radius the arc runs the full 90 degrees. The toDegrees result is multiplied
        // back by pi / 180, so endAngle ends up in radians.
        float cornerRadius = this.radius;
        // Angle (radians) where the fill level meets the rounded bottom corners
        double endAngle = (level > cornerRadius
                ? Math.toDegrees(Math.acos(0.0d / cornerRadius))
                : Math.toDegrees(Math.acos((cornerRadius - level) / cornerRadius)))
                * 3.141592653589793d / 180.0d;
        // The arc is walked in about 90 steps; the 0.001 floor keeps the step positive when
        // endAngle is 0 at a level of 0.
        double rawStep = endAngle / 90.0f;
        float step = (float) (rawStep <= 0.001d ? 0.001d : rawStep);
        float angle = step;
        // Right bottom corner, walking up the arc
        do {
            double angleRad = angle;
            // Point on the corner circle centered r in from the right and bottom edges: angle 0 is
            // the bottom point (width - r, height), pi/2 the side point (width, height - r).
            float x = ((float) Math.sin(angleRad)) * this.radius + getMeasuredWidth() - this.radius;
            float height = getMeasuredHeight();
            float cos = (float) Math.cos(angleRad);
            float r = this.radius;
            float y = height + cos * r - r;
            if (this.path.isEmpty()) {
                this.path.moveTo(x, y);
            } else {
                this.path.lineTo(x, y);
            }
            angle += step;
        } while (!(Math.abs(angle - endAngle) <= 0.01d));
        // Only above the corners does the fill need straight sides and a flat top at the level.
        if (level > this.radius) {
            this.path.lineTo(getMeasuredWidth(), (float) (getMeasuredHeight() - level));
            this.path.lineTo(0.0f, (float) (getMeasuredHeight() - level));
        }
        // Left bottom corner, walking back down the arc
        for (float backAngle = (float) endAngle; backAngle > 0.0f; backAngle -= step) {
            double angleRad = backAngle;
            float x = this.radius - ((float) Math.sin(angleRad)) * this.radius;
            float height = getMeasuredHeight();
            float cos = (float) Math.cos(angleRad);
            float r = this.radius;
            this.path.lineTo(x, height + cos * r - r);
        }
        // close joins the last left-corner point to the first right-corner point along the bottom
        // edge.
        this.path.close();
        if (canvas != null) {
            canvas.drawPath(this.path, this.fillPaint);
        }
    }

    public final void drawButtons(Canvas canvas) {
        // Padding and buttonHeight are loaded together on the first call, detected by padding
        // truncating to 0 or less.
        if (((int) this.padding) <= 0) {
            this.padding = getContext().getResources().getDimension(DimenRes.operation_padding_8);
            this.buttonHeight = getContext().getResources().getDimension(DimenRes.operation_button_height_2);
        }
        // Spacing of one tenth of the height; marker tops sit at i tenths for i from 1 to 9, so a
        // 200 pixel height gives tops at 20, 40, ... 180.
        float measuredHeight = (float) getMeasuredHeight() / 10;
        int i = 0;
        do {
            i++;
            RectF rectF = new RectF(this.left, measuredHeight * i, this.left + this.padding, (i * measuredHeight) + this.buttonHeight);
            if (canvas != null) {
                canvas.drawRoundRect(rectF, this.buttonHeight, this.buttonHeight, this.buttonPaint);
            }
        } while (i < 9);
    }

    /**
     * maxValue is the divisor for the fill level in drawWave; the new values take effect on the
     * redraw.
     */
    public final void setValueRange(double value, double maxValue) {
        this.value = value;
        this.maxValue = maxValue;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the view has a size, since every coordinate derives from it.
        if (getMeasuredHeight() <= 0 || getMeasuredWidth() <= 0 || getContext() == null) {
            return;
        }
        if (((int) this.radius) <= 0) {
            this.radius = getContext().getResources().getDimension(DimenRes.operation_radius_8);
        }
        drawWave(canvas);
        drawButtons(canvas);
    }

    /**
     * Same setup as the one-argument constructor: defaults of 30 out of 100 and the same paints.
     */
    public OperationSpreadBoxView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.value = 30.0d;
        this.maxValue = 100.0d;
        this.fillPaint = new Paint();
        this.path = new Path();
        this.buttonPaint = new Paint();
        this.fillPaint.setColor(getContext().getResources().getColor(ColorRes2.operation_green));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.buttonPaint.setAntiAlias(true);
        this.buttonPaint.setColor(getContext().getResources().getColor(ColorRes2.operation_color_3));
    }
}
