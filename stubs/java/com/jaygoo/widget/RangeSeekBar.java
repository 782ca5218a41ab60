// Stand-in for com.github.Jay-Goo:RangeSeekBar (RangeSeekBar), which no Maven registry here serves.
// Only the members the app calls. A bar with two thumbs between a minimum and a maximum; dragging moves
// the nearer thumb, and every change is reported to the OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * This stub reads no rsb_ attributes from XML. Range, mode, steps and thumb looks come only from
 * code and from the fixed paint colours in this class. The library takes all of these from its
 * styleable attributes.
 */
public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0f;
    private float maxValue = 100f;
    private OnRangeChangedListener listener;
    private SeekBar touching;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightSeekBar.progress = maxValue;
        paint.setStrokeWidth(8f);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    /**
     * A max below min is raised to min here, which leaves a range of zero width. The library's
     * setRange throws IllegalArgumentException when max is not greater than min.
     */
    public void setRange(float min, float max) {
        minValue = min;
        maxValue = Math.max(min, max);
        setProgress(leftSeekBar.progress, rightSeekBar.progress);
    }

    public void setProgress(float leftValue, float rightValue) {
        update(leftValue, rightValue, false);
    }

    private void update(float leftValue, float rightValue, boolean isFromUser) {
        float left = clamp(Math.min(leftValue, rightValue));
        float right = clamp(Math.max(leftValue, rightValue));
        leftSeekBar.progress = left;
        rightSeekBar.progress = right;
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left, right, isFromUser);
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float valueAt(float x) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) return minValue;
        return minValue + (x - getPaddingLeft()) / width * (maxValue - minValue);
    }

    private float xOf(float value) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float span = maxValue - minValue;
        return getPaddingLeft() + (span == 0f ? 0f : (value - minValue) / span * width);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = Math.abs(value - leftSeekBar.progress) <= Math.abs(value - rightSeekBar.progress)
                        ? leftSeekBar : rightSeekBar;
                if (listener != null) listener.onStartTrackingTouch(this, touching == leftSeekBar);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching == leftSeekBar) update(Math.min(value, rightSeekBar.progress), rightSeekBar.progress, true);
                else if (touching == rightSeekBar) update(leftSeekBar.progress, Math.max(value, leftSeekBar.progress), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching != null && listener != null) listener.onStopTrackingTouch(this, touching == leftSeekBar);
                touching = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        paint.setColor(isEnabled() ? 0xFFCCCCCC : 0xFFEEEEEE);
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
        paint.setColor(isEnabled() ? 0xFF2C7CF6 : 0xFFAAAAAA);
        canvas.drawLine(xOf(leftSeekBar.progress), y, xOf(rightSeekBar.progress), y, paint);
        canvas.drawCircle(xOf(leftSeekBar.progress), y, 16f, paint);
        canvas.drawCircle(xOf(rightSeekBar.progress), y, 16f, paint);
    }
}
