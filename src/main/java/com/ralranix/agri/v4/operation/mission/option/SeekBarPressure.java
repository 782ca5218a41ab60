/*
 * Draws and drives a horizontal range bar with two draggable thumbs. Each thumb is kept as the
 * pixel x of its center and turned into a whole step count from 0 to maxValue. onMeasure fixes the
 * track length and places or rescales the thumbs, and onTouchEvent moves them from touch input.
 * After every change snapToStep rounds both to the nearest step and keeps low at or below high,
 * and onDraw paints from the current positions. Values are read with getLowProgress and
 * getHighProgress and pushed to the listener when a gesture ends. setLowValue and setHighValue set
 * them, waiting for a first layout if the view has no width yet.
 */
package com.ralranix.agri.v4.operation.mission.option;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.resource.StyleableAttrs;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.math.BigDecimal;

public final class SeekBarPressure extends View {

    public static final Companion Companion = new Companion(null);
    /**
     * Drawable state sets swapped onto the thumbs: EMPTY_STATE while idle or after release,
     * PRESSED_STATE while a touch holds or taps toward that thumb.
     */
    public static final int[] EMPTY_STATE = new int[0];
    public static final int[] PRESSED_STATE = {android.R.attr.state_pressed, android.R.attr.state_window_focused};
    public final Drawable highThumb;
    /**
     * Pixel x of the high thumb's center; the step count it stands for is (highPosition -
     * thumbWidth/2) divided by the step width.
     */
    public double highPosition;
    public final Drawable lowThumb;
    /**
     * Same pixel scale as highPosition, for the low thumb.
     */
    public double lowPosition;
    /**
     * Track length in pixels, measured width minus thumbWidth; it stays 0 until the first
     * onMeasure, which uses that to tell a first pass from a resize.
     */
    public int maxPosition;
    /**
     * Number of steps on the track; every conversion divides the track length by it, so it must be
     * above 0.
     */
    public int maxValue = 100;
    public OnRangeChangeListener listener;
    public final Drawable normalBackground;
    public final Drawable progressBackground;
    public Paint textPaint = new Paint();
    public final int thumbHeight;
    public final int thumbWidth;
    /**
     * Top edge of the thumbs, shared by hit testing in resolveTouchRegion and by onDraw to center
     * the bar vertically.
     */
    public int thumbY;
    /**
     * Region code from resolveTouchRegion for the last ACTION_DOWN; later moves read it to pick
     * the thumb to drag.
     */
    public int touchedThumb;
    /**
     * Width from the last onMeasure; it starts at 1 and bounds the right side of hit testing,
     * drawing and touch clamping.
     */
    public int viewWidth = 1;
    public final int barHeight;

    public SeekBarPressure(Context context) {
        this(context, null, 0, 6, null);
    }

    public SeekBarPressure(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SeekBarPressure(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(-65536);
        textPaint.setTextSize(20f);
        Resources.Theme theme = context.getTheme();

        // Any drawable attribute left unset comes back null, which is why every later use of the
        // four drawables checks for null.
        TypedArray t = theme.obtainStyledAttributes(attributeSet, StyleableAttrs.SeekBarPressure, defStyle, 0);
        progressBackground = t.getDrawable(StyleableAttrs.SeekBarPressure_bar_bg_progress);
        normalBackground = t.getDrawable(StyleableAttrs.SeekBarPressure_bar_bg_normal);
        lowThumb = t.getDrawable(StyleableAttrs.SeekBarPressure_bar_thumb_low);
        highThumb = t.getDrawable(StyleableAttrs.SeekBarPressure_bar_thumb_height);
        // Thumbs start unpressed so they draw in their idle look before any touch.
        if (lowThumb != null) {
            lowThumb.setState(EMPTY_STATE);
        }
        if (highThumb != null) {
            highThumb.setState(EMPTY_STATE);
        }
        barHeight = t.getDimensionPixelOffset(StyleableAttrs.SeekBarPressure_bar_bg_height, 0);
        int thumbSizeAttr = StyleableAttrs.SeekBarPressure_bar_thumb_size;
        // Width and height both come from the one thumb size attribute, so thumbs are square; all
        // sizes default to 0 when their attribute is missing.
        thumbWidth = t.getDimensionPixelOffset(thumbSizeAttr, 0);
        thumbHeight = t.getDimensionPixelOffset(thumbSizeAttr, 0);
        // A TypedArray must be recycled after the last read and not used afterwards.
        t.recycle();
    }

    /**
     * These static accessors and setters let the anonymous layout listeners in setLowValue and
     * setHighValue reach this view's fields.
     */
    public static final int getMaxValue(SeekBarPressure seekBarPressure) {
        return seekBarPressure.maxValue;
    }

    public static final int getThumbWidth(SeekBarPressure seekBarPressure) {
        return seekBarPressure.thumbWidth;
    }

    public static final void alignThumbs(SeekBarPressure seekBarPressure) {
        seekBarPressure.snapToStep();
    }

    public static final void redraw(SeekBarPressure seekBarPressure) {
        seekBarPressure.invalidateView();
    }

    public static final void setHighPosition(SeekBarPressure seekBarPressure, double highPosition) {
        seekBarPressure.highPosition = highPosition;
    }

    public static final void setLowPosition(SeekBarPressure seekBarPressure, double lowPosition) {
        seekBarPressure.lowPosition = lowPosition;
    }

    public final void invalidateView() {
        invalidate();
    }

    /**
     * Converts both positions to whole step counts with the same formula as getLowProgress and
     * getHighProgress and passes them to onValueChanged; onTouchEvent calls it when a gesture
     * ends. With a 440 px measured width, 40 px thumbs and maxValue 100 the step is 4 px, so
     * positions 60 and 420 report 10 and 100.
     */
    public final void notifyRangeChanged() {
        if (this.listener != null) {
            double width = ((double) getMeasuredWidth()) - ((double) this.thumbWidth);
            double step = width / this.maxValue;
            double low = (double) Math.round((this.lowPosition - ((double) this.thumbWidth) / 2.0d) / step);
            double high = (double) Math.round((this.highPosition - (this.thumbWidth / 2)) / step);
            OnRangeChangeListener onRangeChangeListener = this.listener;
            if (onRangeChangeListener != null) {
                onRangeChangeListener.onValueChanged(this, low, high);
            }
        }
    }

    /**
     * Returns 1 for the low thumb, 2 for the high thumb, 3 and 4 for the track on the side
     * of the low or the high thumb, 0 for elsewhere on the bar and 5 for outside of it.
     */
    public final int resolveTouchRegion(MotionEvent motionEvent) {
        // With thumbY 0, 40 px thumbs, low at 20 and high at 380, a touch at (150, 10) misses both
        // thumb boxes and lies left of the midpoint 200, giving 3; x 250 gives 4, and y 50 gives
        // 5.
        int top = this.thumbY;
        int bottom = this.thumbHeight + top;
        float y = motionEvent.getY();
        float topEdge = top;
        // Starting at 2 means a touch inside the high thumb's box keeps that code; the low thumb
        // is tested first, so where the two boxes overlap the low thumb wins.
        int region = 2;
        if (y >= topEdge && motionEvent.getY() <= bottom
                && motionEvent.getX() >= this.lowPosition - this.thumbWidth / 2
                && motionEvent.getX() <= this.lowPosition + this.thumbWidth / 2) {
            region = 1;
        } else if (!(motionEvent.getY() >= topEdge) || !(motionEvent.getY() <= bottom)
                || !(motionEvent.getX() >= this.highPosition - this.thumbWidth / 2)
                || !(motionEvent.getX() <= this.highPosition + this.thumbWidth / 2)) {
            // The gap between the thumbs is split at the midpoint of their centers: up to and
            // including it counts toward the low thumb, beyond it toward the high thumb.
            region = motionEvent.getY() >= topEdge && motionEvent.getY() <= bottom
                    && (motionEvent.getX() >= 0.0F && motionEvent.getX() < this.lowPosition - this.thumbWidth / 2
                    || motionEvent.getX() > this.lowPosition + this.thumbWidth / 2
                    && motionEvent.getX() <= (this.highPosition + this.lowPosition) / 2) ? 3
                    : motionEvent.getY() >= topEdge && motionEvent.getY() <= bottom
                    && (motionEvent.getX() > (this.highPosition + this.lowPosition) / 2
                    && motionEvent.getX() < this.highPosition - this.thumbWidth / 2
                    || motionEvent.getX() > this.highPosition + this.thumbWidth / 2
                    && motionEvent.getX() <= this.viewWidth) ? 4
                    : motionEvent.getX() >= 0.0F && motionEvent.getX() <= this.viewWidth
                    && motionEvent.getY() >= topEdge && motionEvent.getY() <= bottom ? 0 : 5;
        }
        return region;
    }

    /**
     * Rounds each thumb to the nearest step boundary counted from the half-thumb offset, with a
     * remainder of exactly half a step rounding down. It then clamps high to the right end, both
     * to at least 0, and low to at most high. With a 440 px width, 40 px thumbs and maxValue 100
     * (step 4, halfStep 2), low 27 leaves remainder 3 and snaps up to 28, while 25 leaves 1 and
     * snaps down to 24.
     */
    public final void snapToStep() {
        // The step is positive only when the measured width exceeds thumbWidth and maxValue is
        // above 0; a zero track or maxValue 0 makes it 0 or infinite, and the positions turn NaN.
        double width = ((double) getMeasuredWidth()) - ((double) this.thumbWidth);
        double step = width / this.maxValue;
        int halfThumb = this.thumbWidth / 2;
        double halfStep = step / 2;
        double low = this.lowPosition;
        if (low - halfThumb - Math.floor((low - halfThumb) / step) * step > halfStep) {
            this.lowPosition = (Math.floor((low - halfThumb) / step) + 1) * step + halfThumb;
        } else {
            this.lowPosition = Math.floor((low - halfThumb) / step) * step + halfThumb;
        }
        double high = this.highPosition;
        if (high - halfThumb - Math.floor((high - halfThumb) / step) * step > halfStep) {
            this.highPosition = (Math.floor((high - halfThumb) / step) + 1) * step + halfThumb;
        } else {
            this.highPosition = Math.floor((high - halfThumb) / step) * step + halfThumb;
        }
        if (this.highPosition > ((double) getMeasuredWidth()) - halfThumb) {
            this.highPosition = ((double) getMeasuredWidth()) - halfThumb;
        }
        if (this.lowPosition < 0.0d) {
            this.lowPosition = 0.0d;
        }
        if (this.highPosition < 0.0d) {
            this.highPosition = 0.0d;
        }
        // Low is pulled down to high rather than high pushed up, so crossed thumbs collapse onto
        // the high position.
        if (this.lowPosition > this.highPosition) {
            this.lowPosition = this.highPosition;
        }
        if (this.highPosition < this.lowPosition) {
            this.highPosition = this.lowPosition;
        }
    }

    /**
     * Maps the high thumb's center back to a step count rounded to the nearest whole number:
     * position 420 with a 440 px width, 40 px thumbs and maxValue 100 gives (420 - 20) / 4 = 100.
     */
    public final double getHighProgress() {
        double width = ((double) getMeasuredWidth()) - ((double) this.thumbWidth);
        double max = (double) this.maxValue;
        return ((double) Math.round((this.highPosition - (this.thumbWidth / 2)) / (width / max))) * 1.0d;
    }
    
    public static final class Companion {

        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Rounds to two decimal places with rounding mode 4, BigDecimal's half-up mode, so 12.375
         * becomes 12.38; new BigDecimal(double) keeps the exact binary value, and the rule applies
         * to that.
         */
        public final double round(double value) {
            return new BigDecimal(value).setScale(2, 4).doubleValue();
        }
    }

    /**
     * Same mapping as getHighProgress for the low thumb, with half the thumb taken as a double.
     */
    public final double getLowProgress() {
        double width = ((double) getMeasuredWidth()) - ((double) this.thumbWidth);
        double max = (double) this.maxValue;
        return ((double) Math.round((this.lowPosition - (((double) this.thumbWidth) / 2.0d)) / (width / max))) * 1.0d;
    }

    /**
     * Converts a step count to a pixel position, snaps and redraws, without calling the listener;
     * value 50 with a 440 px width, 40 px thumbs and maxValue 100 lands at 50 * 4 + 20 = 220. With
     * no width yet the conversion can't be made, so a layout listener applies it later. Layout
     * follows measuring, so that deferred value overrides onMeasure's first placement of the
     * thumbs at the ends.
     */
    public final void setHighValue(final double value) {
        if (getMeasuredWidth() > 0) {
            double width = ((double) getMeasuredWidth()) - ((double) this.thumbWidth);
            this.highPosition = value * (width / this.maxValue) + this.thumbWidth / 2;
            snapToStep();
            invalidateView();
            return;
        }
        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layouts that still have no width are skipped, and the listener stays registered
                // for the next one; once it runs it removes itself, so it applies the value only
                // once.
                if (SeekBarPressure.this.getMeasuredWidth() <= 0) {
                    return;
                }
                SeekBarPressure.this.removeOnLayoutChangeListener(this);
                double step = ((double) SeekBarPressure.this.getMeasuredWidth()
                        - SeekBarPressure.getThumbWidth(SeekBarPressure.this)) / SeekBarPressure.getMaxValue(SeekBarPressure.this);
                SeekBarPressure seekBarPressure = SeekBarPressure.this;
                SeekBarPressure.setHighPosition(seekBarPressure, value * step + SeekBarPressure.getThumbWidth(seekBarPressure) / 2);
                SeekBarPressure.alignThumbs(SeekBarPressure.this);
                SeekBarPressure.redraw(SeekBarPressure.this);
            }
        });
    }

    /**
     * Mirror of setHighValue for the low thumb; snapToStep then keeps it at or below high, so a
     * low value above the current high one ends equal to it.
     */
    public final void setLowValue(final double value) {
        if (getMeasuredWidth() > 0) {
            double width = ((double) getMeasuredWidth()) - ((double) this.thumbWidth);
            this.lowPosition = value * (width / this.maxValue) + this.thumbWidth / 2;
            snapToStep();
            invalidateView();
            return;
        }
        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (SeekBarPressure.this.getMeasuredWidth() <= 0) {
                    return;
                }
                SeekBarPressure.this.removeOnLayoutChangeListener(this);
                double step = ((double) SeekBarPressure.this.getMeasuredWidth()
                        - SeekBarPressure.getThumbWidth(SeekBarPressure.this)) / SeekBarPressure.getMaxValue(SeekBarPressure.this);
                SeekBarPressure seekBarPressure = SeekBarPressure.this;
                SeekBarPressure.setLowPosition(seekBarPressure, value * step + SeekBarPressure.getThumbWidth(seekBarPressure) / 2);
                SeekBarPressure.alignThumbs(SeekBarPressure.this);
                SeekBarPressure.redraw(SeekBarPressure.this);
            }
        });
    }

    /**
     * Changes only the scale: thumb positions stay in pixels and are neither snapped nor redrawn,
     * so values read back change at once; position 420 on a 440 px width reads 100 with maxValue
     * 100 and 50 with maxValue 50.
     */
    public final void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public final void setOnSeekBarChangeListener(OnRangeChangeListener onRangeChangeListener) {
        this.listener = onRangeChangeListener;
    }

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyle with 0, so the
     * one-argument constructor (mask 6) drops both and the two-argument one (mask 4) keeps only
     * the attributes.
     */
    public SeekBarPressure(Context context, AttributeSet attributeSet, int defStyle, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyle);
    }

    /**
     * Callbacks come in gesture order: start on ACTION_DOWN, then stop followed by onValueChanged
     * on ACTION_UP or ACTION_CANCEL, with nothing during moves.
     */
    public interface OnRangeChangeListener {
        void onStartTrackingTouch(SeekBarPressure seekBar);
        void onStopTrackingTouch(SeekBarPressure seekBar);
        void onValueChanged(SeekBarPressure seekBar, double low, double high);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = this.thumbY + (this.thumbHeight / 2);
        int top = center - (this.barHeight / 2);
        int bottom = this.barHeight + top;
        Drawable progressDrawable = this.progressBackground;
        if (progressDrawable != null) {
            int halfThumb = this.thumbWidth / 2;
            progressDrawable.setBounds(halfThumb, top, this.viewWidth - halfThumb, bottom);
        }
        Drawable progressDrawableToDraw = this.progressBackground;
        if (progressDrawableToDraw != null) {
            progressDrawableToDraw.draw(canvas);
        }
        Drawable normalDrawable = this.normalBackground;
        if (normalDrawable != null) {
            normalDrawable.setBounds((int) this.lowPosition, top, (int) this.highPosition, bottom);
        }
        Drawable normalDrawableToDraw = this.normalBackground;
        if (normalDrawableToDraw != null) {
            normalDrawableToDraw.draw(canvas);
        }
        Drawable lowDrawable = this.lowThumb;
        if (lowDrawable != null) {
            double low = this.lowPosition;
            int width = this.thumbWidth;
            // Thumb bounds are cut to whole pixels, half a thumb on each side of the center.
            lowDrawable.setBounds((int) (low - (width / 2)), this.thumbY, (int) (((double) (width / 2)) + low), this.thumbY + this.thumbHeight);
        }
        Drawable lowDrawableToDraw = this.lowThumb;
        if (lowDrawableToDraw != null) {
            lowDrawableToDraw.draw(canvas);
        }
        Drawable highDrawable = this.highThumb;
        if (highDrawable != null) {
            double high = this.highPosition;
            int width = this.thumbWidth;
            highDrawable.setBounds((int) (high - (width / 2)), this.thumbY, (int) (((double) (width / 2)) + high), this.thumbY + this.thumbHeight);
        }
        Drawable highDrawableToDraw = this.highThumb;
        if (highDrawableToDraw != null) {
            highDrawableToDraw.draw(canvas);
        }
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width size whatever the spec mode and ignores the height spec; the height set
        // below is the larger of thumb and bar heights.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        View.MeasureSpec.getSize(heightMeasureSpec);
        this.viewWidth = size;
        // The first measure pass with a usable width moves the thumbs to the two ends of the bar.
        // Later passes keep the thumbs at the same values, rescaled to the new width.
        int oldMax = this.maxPosition;
        this.maxPosition = (size - this.thumbWidth);
        if (oldMax <= 0) {
            this.highPosition = size - (this.thumbWidth / 2);
            this.lowPosition = this.thumbWidth / 2;
        } else if (oldMax != this.maxPosition) {
            // A resize from a 440 px to a 640 px width with 40 px thumbs scales the track from 400
            // to 600, so a high thumb at 420 moves to 400 * 600 / 400 + 20 = 620 and keeps value
            // 100.
            this.highPosition = (this.highPosition - this.thumbWidth / 2) * this.maxPosition / oldMax + this.thumbWidth / 2;
            this.lowPosition = (this.lowPosition - this.thumbWidth / 2) * this.maxPosition / oldMax + this.thumbWidth / 2;
        }
        if (this.thumbHeight > this.barHeight) {
            setMeasuredDimension(size, this.thumbHeight);
            return;
        }
        setMeasuredDimension(size, this.barHeight);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // 0 is ACTION_DOWN; the last branch takes 1 and 3, ACTION_UP and ACTION_CANCEL.
        if (event.getAction() == 0) {
            // A tap on either thumb only presses it, and a tap on the track jumps the thumb on
            // that side to the touch. A tap in region 0 or 5 moves nothing, yet every path snaps,
            // redraws and reports onStartTrackingTouch.
            this.touchedThumb = resolveTouchRegion(event);
            if (this.touchedThumb == 1) {
                Drawable lowDrawable = this.lowThumb;
                if (lowDrawable != null) {
                    lowDrawable.setState(PRESSED_STATE);
                }
            }
            else if (this.touchedThumb == 2) {
                Drawable highDrawable = this.highThumb;
                if (highDrawable != null) {
                    highDrawable.setState(PRESSED_STATE);
                }
            }
            else if (this.touchedThumb == 3) {
                Drawable lowDrawable = this.lowThumb;
                if (lowDrawable != null) {
                    lowDrawable.setState(PRESSED_STATE);
                }
                // Clamped to the track's left end at half a thumb and to its right end past
                // viewWidth minus half a thumb; in between the touch x is rounded to two decimals
                // before snapToStep picks the step.
                if ((event.getX() < 0.0F) || (event.getX() <= this.thumbWidth / 2)) {
                    this.lowPosition = (this.thumbWidth / 2);
                }
                else {
                    this.lowPosition = SeekBarPressure.Companion.round(event.getX());
                    if (event.getX() > this.viewWidth - this.thumbWidth / 2) {
                        this.lowPosition = (this.thumbWidth / 2 + this.maxPosition);
                    }
                }
            }
            else if (this.touchedThumb == 4) {
                Drawable highDrawable = this.highThumb;
                if (highDrawable != null) {
                    highDrawable.setState(PRESSED_STATE);
                }
                if (event.getX() >= this.viewWidth - this.thumbWidth / 2) {
                    this.highPosition = (this.maxPosition + this.thumbWidth / 2);
                }
                else {
                    this.highPosition = SeekBarPressure.Companion.round(event.getX());
                }
            }
            snapToStep();
            invalidateView();
            if (this.listener != null) {
                OnRangeChangeListener currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onStartTrackingTouch(this);
                }
            }
        }
        else if (event.getAction() == 2) {
            // 2 is ACTION_MOVE. Moves are ignored unless a thumb was touched.
            if (this.touchedThumb != 1 && this.touchedThumb != 2) {
                return true;
            }
            // Dragging the low thumb to the right end carries the high thumb with it; elsewhere
            // low stops at high, so the thumbs can meet but not cross.
            if (this.touchedThumb == 1) {
                if ((event.getX() < 0.0F) || (event.getX() <= this.thumbWidth / 2)) {
                    this.lowPosition = (this.thumbWidth / 2);
                }
                else {
                    this.lowPosition = SeekBarPressure.Companion.round(event.getX());
                    if (event.getX() >= this.viewWidth - this.thumbWidth / 2) {
                        this.lowPosition = (this.thumbWidth / 2 + this.maxPosition);
                        this.highPosition = this.lowPosition;
                    }
                }
                if (this.lowPosition >= this.highPosition) {
                    this.lowPosition = this.highPosition;
                }
            }
            else if (this.touchedThumb == 2) {
                // Dragging the high thumb left of half a thumb carries the low thumb to the start;
                // elsewhere high stops at low.
                if (event.getX() < this.thumbWidth / 2) {
                    this.highPosition = (this.thumbWidth / 2);
                    this.lowPosition = (this.thumbWidth / 2);
                }
                else {
                    this.highPosition = SeekBarPressure.Companion.round(event.getX());
                    if (event.getX() > this.viewWidth - this.thumbWidth / 2) {
                        this.highPosition = (this.thumbWidth / 2 + this.maxPosition);
                    }
                }
                if (this.lowPosition >= this.highPosition) {
                    this.highPosition = this.lowPosition;
                }
            }
            // Positions snap on every move, but the listener hears of values only when the gesture
            // ends.
            snapToStep();
            invalidateView();
        }
        else if ((event.getAction() == 1) || (event.getAction() == 3)) {
            // Both thumbs return to the idle state whichever one was pressed.
            Drawable lowDrawable = this.lowThumb;
            if (lowDrawable != null) {
                lowDrawable.setState(EMPTY_STATE);
            }
            Drawable highDrawable = this.highThumb;
            if (highDrawable != null) {
                highDrawable.setState(EMPTY_STATE);
            }
            if (this.listener != null) {
                OnRangeChangeListener currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onStopTrackingTouch(this);
                }
            }
            notifyRangeChanged();
        }
        // Returning true for every event, including ignored moves, keeps this view receiving the
        // rest of each gesture.
        return true;
    }
}
