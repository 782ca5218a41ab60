/*
 * Draws a fixed row of input boxes over an EditText whose own background is cleared. Each typed
 * character is shown as text, a star or a filled circle. The constructor reads sizes and colors
 * from styled attributes, caps the text length at passwordCount and builds the four Paints.
 * onSizeChanged then centers the row by computing leftOffset. Each onDraw paints the plain boxes,
 * highlights the box at cursorIndex and, while BlinkHandler has cursorBlinkOn set, draws a bar
 * there, then draws the content. onTextChanged moves cursorIndex and calls the input listener once
 * the text fills every box.
 */
package com.ralranix.auth.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatEditText;

import app.resource.auth.ids.StyleableIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordEditText extends AppCompatEditText {
    public int circleColor;
    public int circleRadius;
    public int cornerRadius;
    public int cursorColor;
    /**
     * Index of the box that gets the focus highlight and cursor, set in onTextChanged to the
     * position just after the latest edit. When every box is filled it equals passwordCount, and
     * drawFocusRect and drawCursor then draw nothing.
     */
    public int cursorIndex;
    public int focusSolidColor;
    public int focusStrokeColor;
    /**
     * X of the first box, computed in onSizeChanged so the row is centered. It stays 0 until the
     * first size change.
     */
    public int leftOffset;
    /**
     * Called with this view and the full text when the text length reaches passwordCount. Null
     * means no callback.
     */
    public Function2<? super AppCompatEditText, ? super String, Unit> inputListener;
    public boolean isDrawStar;
    /**
     * The fill and stroke paints are shared by drawNormalRect and drawFocusRect. Each sets the
     * color just before drawing, so neither relies on the color the other left behind.
     */
    public Paint solidPaint;
    public int solidColor;
    /**
     * Gap in pixels between adjacent boxes. Box i starts at leftOffset + i * (passwordHeight +
     * spaceWidth).
     */
    public int spaceWidth;
    public Paint strokePaint;
    public int strokeColor;
    public int strokeWidth;
    public Paint textPaint;
    public Paint cursorPaint;
    public boolean isDrawCircle;
    /**
     * Side of each square box in pixels, 40 unless the attribute overrides it. It is also the y of
     * every box bottom, since boxes run from y 1 down to this value.
     */
    public int passwordHeight;
    public boolean cursorBlinkOn;
    /**
     * Number of boxes, 6 by default. The constructor also uses it as the LengthFilter limit, so
     * the text cannot grow past it.
     */
    public int passwordCount;
    public boolean shapeIsCircle;

    public final BlinkHandler blinkHandler;

    // Toggles the cursor visibility every 500 ms
    @SuppressLint("HandlerLeak")
    private final class BlinkHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            cursorBlinkOn = !cursorBlinkOn;
            PasswordEditText.this.invalidate();
            // Reschedules itself, so the blink keeps running while the view is attached.
            PasswordEditText.this.blinkHandler.sendEmptyMessageDelayed(1, 500L);
        }
    }

    public PasswordEditText(Context context) {
        // Flag 2 makes the synthetic constructor pass a null AttributeSet.
        this(context, null, 2, null);
    }

    /**
     * Draws one dot per character of the current text, centered in its box, with radius
     * circleRadius. It uses textPaint, so the dots take the text color. Each filled box gets the
     * focus highlight first.
     */
    public final void drawCircle(Canvas canvas) {
        Paint paint;
        char[] charArray = String.valueOf(getText()).toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "(this as java.lang.String).toCharArray()");
        // length is the last index, so empty text gives -1 and the method returns before drawing
        // anything.
        int length = charArray.length - 1;
        if (length < 0) {
            return;
        }
        int i = 0;
        while (true) {
            int next = i + 1;
            drawFocusRect(canvas, i);
            // With leftOffset 55, passwordHeight 40 and spaceWidth 10, box 2 starts at 55 + 80 +
            // 20 = 155. Its dot centers at x 175, y 20.
            float boxLeft = leftOffset + (i * passwordHeight) + (i * spaceWidth);
            float centerX = boxLeft + (passwordHeight / 2);
            float centerY = passwordHeight / 2.0f;
            float radius = circleRadius;
            Paint paint2 = textPaint;
            if (paint2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTxtPaint");
                paint = null;
            } else {
                paint = paint2;
            }
            canvas.drawCircle(centerX, centerY, radius, paint);
            if (next > length) {
                return;
            } else {
                i = next;
            }
        }
    }

    /**
     * isDrawCircle takes precedence over isDrawStar. When neither is set, the actual characters
     * are drawn.
     */
    public final void drawContent(Canvas canvas) {
        if (isDrawCircle) {
            drawCircle(canvas);
        } else {
            if (isDrawStar) {
                drawStar(canvas);
            } else {
                drawText(canvas);
            }

        }
    }

    /**
     * Draws a vertical bar through the middle of box i, inset a quarter of the box height from the
     * top and bottom. With passwordHeight 40 the box spans y 1 to 40, so the bar runs from 11 to
     * 30. Nothing is drawn when i is past the last box or when the view is disabled.
     */
    public final void drawCursor(Canvas canvas, int i) {
        Paint paint;
        if (i > passwordCount - 1 || !isEnabled()) {
            return;
        }
        float boxLeft = leftOffset + (i * passwordHeight) + (i * spaceWidth);

        // The spaceWidth term is multiplied by zero, so the rect is exactly one box wide.
        RectF rectF = new RectF(0.0f + boxLeft, 1.0f, boxLeft + (0 * spaceWidth) + passwordHeight, passwordHeight);

        float boxWidth = (rectF.right - rectF.left);
        float centerX = rectF.left + (boxWidth / 2);
        float barTop = (rectF.top + (passwordHeight / 4));
        float barBottom = (rectF.bottom - (passwordHeight / 4));

        Paint paint2 = cursorPaint;
        if (paint2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCursorPaint");
            paint = null;
        } else {
            paint = paint2;
        }
        canvas.drawLine(centerX, barTop, centerX, barBottom, paint);
    }

    /**
     * Paints box i in the focus colors, fill first and then stroke, each only when its color is
     * nonzero. onDraw calls it for cursorIndex, and each content drawer calls it for every filled
     * box. It leaves the shared paints set to the focus colors.
     */
    public final void drawFocusRect(Canvas canvas, int i) {
        if (i > passwordCount - 1 || !isEnabled()) {
            return;
        }
        float boxLeft = leftOffset + (i * passwordHeight) + (i * spaceWidth);
        RectF rectF = new RectF(0.0f + boxLeft, 1.0f, boxLeft + (0 * spaceWidth) + passwordHeight, passwordHeight);
        Paint paint = null;
        if (focusSolidColor != 0) {
            Paint paint2 = solidPaint;
            if (paint2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSolidPaint");
                paint2 = null;
            }
            paint2.setColor(focusSolidColor);
            Paint paint3 = solidPaint;
            if (paint3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSolidPaint");
                paint3 = null;
            }
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint3);
        }
        if (focusStrokeColor != 0) {
            Paint paint4 = strokePaint;
            if (paint4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mStrokePaint");
                paint4 = null;
            }
            paint4.setColor(focusStrokeColor);
            Paint paint5 = strokePaint;
            if (paint5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mStrokePaint");
            } else {
                paint = paint5;
            }
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
    }

    /**
     * Draws every box in the base solidColor fill and strokeColor outline, skipping each one whose
     * color is 0. A passwordCount of 0 or less draws nothing. i is 0 on every path, so rectF2
     * matches the fill rect.
     */
    public final void drawNormalRect(Canvas canvas) {
        Paint paint;
        int i;
        if (passwordCount <= 0) {
            return;
        }
        int index = 0;
        while (true) {
            int next = index + 1;

            if (solidColor != 0) {
                float boxLeft = leftOffset + (index * passwordHeight) + (index * spaceWidth);
                RectF rectF = new RectF(0.0f + boxLeft, 1.0f, boxLeft + passwordHeight, passwordHeight);
                Paint paint2 = solidPaint;
                if (paint2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSolidPaint");
                    i = 0;
                    paint2 = null;
                } else {
                    i = 0;
                }
                // The color is reset for each box because an earlier drawFocusRect may have left
                // the focus color on this shared paint.
                paint2.setColor(solidColor);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint2);
            } else {
                i = 0;
            }
            if (strokeColor != 0) {
                Paint paint3 = strokePaint;
                if (paint3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStrokePaint");
                    paint3 = null;
                }
                paint3.setColor(strokeColor);
                float boxLeft = leftOffset + (index * passwordHeight) + (index * spaceWidth);
                RectF rectF2 = new RectF(i + boxLeft, 1.0f, boxLeft + passwordHeight, passwordHeight);
                Paint paint4 = strokePaint;
                if (paint4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStrokePaint");
                    paint = null;
                } else {
                    paint = paint4;
                }
                canvas.drawRoundRect(rectF2, cornerRadius, cornerRadius, paint);
            }
            if (next >= passwordCount) {
                return;
            }
            index = next;
        }
    }

    /**
     * Uses the same layout and baseline as drawText, but draws "*" in each filled box in place of
     * the character.
     */
    public final void drawStar(Canvas canvas) {
        Paint paint;
        char[] charArray = String.valueOf(getText()).toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "(this as java.lang.String).toCharArray()");
        int length = charArray.length - 1;
        if (length < 0) {
            return;
        }
        int i = 0;
        while (true) {
            int next = i + 1;
            drawFocusRect(canvas, i);
            Paint paint2 = textPaint;
            if (paint2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTxtPaint");
                paint = null;
            } else {
                paint = paint2;
            }
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            int baseline = (int) ((passwordHeight / 2) - (fontMetrics.top / 2) - (fontMetrics.bottom / 2));
            float centerX = leftOffset + (i * passwordHeight) + (i * spaceWidth) + (passwordHeight / 2);
            Paint paint3 = textPaint;
            if (paint3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTxtPaint");
                paint3 = null;
            }
            canvas.drawText("*", centerX, baseline, paint3);
            if (next > length) {
                return;
            } else {
                i = next;
            }
        }
    }

    /**
     * Draws each character of the current text in its own box, after first giving that box the
     * focus highlight. The x passed is the box center, which places the glyph correctly because
     * initPaint sets the text alignment to center.
     */
    public final void drawText(Canvas canvas) {
        char[] charArray = String.valueOf(getText()).toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "(this as java.lang.String).toCharArray()");
        int length = charArray.length - 1;
        if (length < 0) {
            return;
        }
        int i = 0;
        while (true) {
            int next = i + 1;
            drawFocusRect(canvas, i);
            Paint paint = textPaint;
            if (paint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTxtPaint");
                paint = null;
            }
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // The baseline centers the glyph's top-to-bottom span on the box middle. With
            // passwordHeight 40, fontMetrics.top -20 and bottom 6, it is 20 + 10 - 3 = 27.
            int baseline = (int) ((passwordHeight / 2) - (fontMetrics.top / 2) - (fontMetrics.bottom / 2));
            // i runs only from 0 to length, the last index of this same array, so charArray[i]
            // stays in bounds.
            String valueOf = String.valueOf(charArray[i]);
            float centerX = leftOffset + (i * passwordHeight) + (i * spaceWidth) + (passwordHeight / 2);
            Paint paint2 = textPaint;
            if (paint2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTxtPaint");
                paint2 = null;
            }
            canvas.drawText(valueOf, centerX, baseline, paint2);
            if (next > length) {
                return;
            } else {
                i = next;
            }
        }
    }

    /**
     * Builds the four paints from the current field values and the view's text size and color, so
     * it must run after the attributes are read. Stroke width, cursor color and text size and
     * color are copied only here, so later changes to them take effect only after another call.
     */
    public final void initPaint() {
        Paint paint = new Paint(1);
        solidPaint = paint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSolidPaint");
            paint = null;
        }
        paint.setStyle(Paint.Style.FILL);
        Paint paint2 = solidPaint;
        if (paint2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSolidPaint");
            paint2 = null;
        }
        paint2.setColor(solidColor);
        Paint paint3 = new Paint(1);
        strokePaint = paint3;
        if (paint3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStrokePaint");
            paint3 = null;
        }
        paint3.setStyle(Paint.Style.STROKE);
        Paint paint4 = strokePaint;
        if (paint4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStrokePaint");
            paint4 = null;
        }
        paint4.setStrokeWidth(strokeWidth);
        Paint paint5 = strokePaint;
        if (paint5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStrokePaint");
            paint5 = null;
        }
        paint5.setColor(strokeColor);
        Paint paint6 = new Paint(1);
        textPaint = paint6;
        if (paint6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTxtPaint");
            paint6 = null;
        }
        paint6.setStyle(Paint.Style.FILL);
        Paint paint7 = textPaint;
        if (paint7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTxtPaint");
            paint7 = null;
        }
        paint7.setTextSize(getTextSize());
        Paint paint8 = textPaint;
        if (paint8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTxtPaint");
            paint8 = null;
        }
        paint8.setColor(getCurrentTextColor());
        Paint paint9 = textPaint;
        if (paint9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTxtPaint");
            paint9 = null;
        }
        paint9.setTextAlign(Paint.Align.CENTER);
        Paint paint10 = new Paint(1);
        cursorPaint = paint10;
        if (paint10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCursorPaint");
            paint10 = null;
        }
        paint10.setColor(cursorColor);
        Paint paint11 = cursorPaint;
        if (paint11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCursorPaint");
            paint11 = null;
        }
        // The cursor bar is a fixed 2 pixels wide, whatever strokeWidth is.
        paint11.setStrokeWidth(2.0f);
        Paint paint12 = cursorPaint;
        if (paint12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCursorPaint");
            paint12 = null;
        }
        paint12.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onAttachedToWindow() {
        // Clearing pending messages before posting keeps a single blink chain, since the
        // constructor already posted one and each message posts the next.
        super.onAttachedToWindow();
        blinkHandler.removeMessages(1);
        blinkHandler.sendEmptyMessageDelayed(1, 500L);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the queued message ends the self-rescheduling chain, so no further invalidate
        // calls follow detach.
        blinkHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText's own text is not painted. The base boxes go
        // down first, the focus box and cursor go over them, and the content is drawn last, on
        // top.
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawNormalRect(canvas);
        drawFocusRect(canvas, cursorIndex);
        if (cursorBlinkOn) {
            drawCursor(canvas, cursorIndex);
        }
        drawContent(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Throws when the boxes alone, without gaps, are wider than w.
        if (!(passwordCount * passwordHeight <= w)) {
            throw new IllegalArgumentException("View must be less than the width of the screen!".toString());
        }
        // The width left after the boxes and gaps is split evenly on both sides. For example, w
        // 400, passwordHeight 40, count 6 and spaceWidth 10 give (400 - 240 - 50) / 2 = 55.
        leftOffset = (w - (passwordHeight * passwordCount) - ((passwordCount - 1) * spaceWidth)) / 2;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(text, "text");
        super.onTextChanged(text, start, before, count);
        // The position just past the edit. Typing a third digit gives start 2 and count 1, so 3;
        // deleting that digit gives start 2 and count 0, so 2.
        cursorIndex = start + count;
        invalidate();
        // The LengthFilter caps the text at passwordCount, so reaching that length means every box
        // is filled.
        if (text.length() > 0 && text.length() == passwordCount && inputListener != null) {
            Function2<? super AppCompatEditText, ? super String, Unit> function2 = inputListener;
            if (function2 != null) {
                function2.invoke(this, text.toString());
            }
        }
    }

    /**
     * Replaces any earlier listener, since there is only one slot.
     */
    public final void setOnInputListener(Function2<? super AppCompatEditText, ? super String, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        inputListener = listener;
    }

    public PasswordEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.editTextStyle);
        this.passwordHeight = 40;
        this.passwordCount = 6;
        this.circleColor = -16777216;
        this.cursorColor = -16711936;
        this.cursorBlinkOn = true;
        this.blinkHandler = new BlinkHandler();
        this.strokeWidth = 1;
        Intrinsics.checkNotNullParameter(context, "context");

        // Each attribute falls back to the field's current value, so the defaults set just above
        // apply when an attribute is absent.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.PasswordEditText);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText)");

        passwordHeight = obtainStyledAttributes.getDimensionPixelSize(StyleableIds.PasswordEditText_passwordHeight, passwordHeight);
        passwordCount = obtainStyledAttributes.getInt(StyleableIds.PasswordEditText_passwordCount, passwordCount);
        cornerRadius = obtainStyledAttributes.getDimensionPixelSize(StyleableIds.PasswordEditText_passwordCorners, cornerRadius);
        solidColor = obtainStyledAttributes.getColor(StyleableIds.PasswordEditText_passwordSolidColor, solidColor);
        strokeColor = obtainStyledAttributes.getColor(StyleableIds.PasswordEditText_passwordStrokeColor, strokeColor);
        focusSolidColor = obtainStyledAttributes.getColor(StyleableIds.PasswordEditText_passwordFocusSolidColor, focusSolidColor);
        focusStrokeColor = obtainStyledAttributes.getColor(StyleableIds.PasswordEditText_passwordFocusStrokeColor, focusStrokeColor);
        strokeWidth = obtainStyledAttributes.getDimensionPixelSize(StyleableIds.PasswordEditText_passwordStrokeWidth, strokeWidth);
        spaceWidth = obtainStyledAttributes.getDimensionPixelSize(StyleableIds.PasswordEditText_passwordSpaceWidth, spaceWidth);
        shapeIsCircle = obtainStyledAttributes.getBoolean(StyleableIds.PasswordEditText_passwordShapeIsCircle, shapeIsCircle);
        isDrawCircle = obtainStyledAttributes.getBoolean(StyleableIds.PasswordEditText_passwordIsDrawCircle, isDrawCircle);
        circleColor = obtainStyledAttributes.getColor(StyleableIds.PasswordEditText_passwordCircleColor, circleColor);
        circleRadius = obtainStyledAttributes.getDimensionPixelSize(StyleableIds.PasswordEditText_passwordCircleRadius, circleRadius);
        isDrawStar = obtainStyledAttributes.getBoolean(StyleableIds.PasswordEditText_passwordIsDrawStar, isDrawStar);
        cursorColor = obtainStyledAttributes.getColor(StyleableIds.PasswordEditText_passwordCursorColor, cursorColor);
        obtainStyledAttributes.recycle();
        // The background is cleared because onDraw paints the boxes itself.
        setBackgroundColor(0);
        setCursorVisible(true);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordCount)});
        initPaint();
        // Starts the blink chain here. onAttachedToWindow clears and reposts it, so only one chain
        // runs.
        blinkHandler.sendEmptyMessageDelayed(1, 500);
    }

    public /* synthetic */ PasswordEditText(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of i marks attributeSet as omitted and replaces it with null.
        this(context, (i & 2) != 0 ? null : attributeSet);
    }
}
