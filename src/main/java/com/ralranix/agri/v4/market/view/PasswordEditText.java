/*
 * Draws a fixed-length code entry as a row of square boxes on top of an EditText whose own
 * background and cursor are hidden. The constructor reads sizes, colors and the display mode from
 * XML attributes and caps input at count characters. onSizeChanged then centers the row by setting
 * mStartX. Every onDraw paints all the empty boxes, gives the box at mPosition a focus style and a
 * cursor line, and draws each typed character as itself, a star or a dot, giving each filled box
 * the focus style too. onTextChanged moves mPosition, redraws, and passes the whole string to the
 * listener once its length reaches count.
 */
package com.ralranix.agri.v4.market.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PasswordEditText extends AppCompatEditText {
    private Paint mTxtPaint;
    private Paint mSolidPaint;
    private Paint mStrokePaint;
    /**
     * Outline width in pixels. initPaint copies it into mStrokePaint once, so later changes to
     * this field are not picked up.
     */
    private int mStrokeWidth = 1;
    private int mCorners;
    private int mSolidColor;
    private int mStrokeColor;
    private int mFocusSolidColor;
    private int mFocusStrokeColor;
    /**
     * Left edge of box 0, set by onSizeChanged. Every box i starts at mStartX + i * mHeight + i *
     * mSpecWidth.
     */
    private int mStartX;
    /**
     * Gap in pixels between neighbouring boxes. It also takes part in the centering done in
     * onSizeChanged.
     */
    private int mSpecWidth;
    private boolean mIsShapeCircle;
    private boolean mIsCircle;
    private int mCircleRadius;
    private boolean mIsDrawStar;
    private int mCircleColor = Color.BLACK;
    private Paint mCursorPaint;
    private int mCursorColor = Color.WHITE;
    /**
     * Index of the box that gets the focus style and the cursor. It equals count once all boxes
     * are filled, which makes drawFocusRect and drawCursor draw nothing for it.
     */
    private int mPosition;
    private Function2<? super AppCompatEditText, ? super String, Unit> onInputListener;

    /**
     * Side length in pixels of each square box. It is also the bottom of every box rectangle, so
     * boxes span y = 1 to y = mHeight whatever the view's height.
     */
    private int mHeight = 40;
    /**
     * Number of boxes. Through the LengthFilter set in the constructor, it is also the maximum
     * text length.
     */
    private int count = 6;



    /**
     * Draws one dot of radius mCircleRadius with the text paint for each entered character. The
     * focus style is painted on that box first so the dot sits on top. Empty text draws nothing.
     */
    private void drawCircle(Canvas canvas) {
        char[] charArray = String.valueOf(getText()).toCharArray();
        int i = 0;
        int lastIndex = charArray.length - 1;

        if (lastIndex >= 0) {
            while (true) {
                int next = i + 1;
                drawFocusRect(canvas, i);
                // Each dot is centered in its box. With mStartX 55, mHeight 40 and mSpecWidth 10,
                // box 2 gives x = 55 + 80 + 20 + 20 = 175.
                float x = mStartX + i * mHeight + i * mSpecWidth + mHeight / 2;
                float y = mHeight / 2.0F;
                Paint paint = this.mTxtPaint;
                canvas.drawCircle(x, y, (float) mCircleRadius, paint);
                if (next > lastIndex) {
                    break;
                }
                i = next;
            }

        }
    }

    /**
     * Circle mode takes precedence over star mode. With neither flag set, the real characters are
     * shown.
     */
    private void drawContent(Canvas canvas) {
        if (mIsCircle) {
            drawCircle(canvas);
        } else if (mIsDrawStar) {
            drawStar(canvas);
        } else {
            drawText(canvas);
        }
    }

    /**
     * Draws a vertical line through the center of box index, covering the middle half of its
     * height. Nothing is drawn past the last box or while the view is disabled.
     */
    private void drawCursor(Canvas canvas, int index) {
        if (index > count - 1 || !isEnabled()) {
            return;
        }
        RectF rectF = new RectF(
                mStartX + index * mHeight + index * mSpecWidth, 1f,
                mStartX + index * mHeight + index * mSpecWidth + mHeight, mHeight
        );

        float x = rectF.left + (rectF.right - rectF.left) / 2;
        // With mHeight 40 the box spans y = 1 to 40, so the line runs from 11 to 30.
        float startY = rectF.top + mHeight / 4;
        float stopY = rectF.bottom - mHeight / 4;
        Paint paint = this.mCursorPaint;
        canvas.drawLine(x, startY, x, stopY, paint);
    }

    /**
     * Paints the focus fill and then the focus outline over box index, recoloring the shared
     * paints. drawNormalRect sets their colors again before every use, so this recoloring does not
     * carry over into the normal boxes.
     */
    private void drawFocusRect(Canvas canvas, int index) {
        if (index > count - 1 || !isEnabled()) {
            return;
        }
        RectF rectF = new RectF(
                mStartX + index * mHeight + index * mSpecWidth, 1f,
                mStartX + index * mHeight + index * mSpecWidth + mHeight, mHeight
        );

        // A color of 0 (fully transparent) counts as unset and skips that layer. drawNormalRect
        // follows the same rule for the normal colors.
        if (mFocusSolidColor != 0) {
            Paint paint = this.mSolidPaint;
            paint.setColor(mFocusSolidColor);
            Paint paint2 = this.mSolidPaint;
            canvas.drawRoundRect(rectF, mCorners, mCorners, paint2);
        }


        if (mFocusStrokeColor != 0) {
            Paint paint = this.mStrokePaint;
            paint.setColor(mFocusStrokeColor);
            Paint paint2 = this.mStrokePaint;
            canvas.drawRoundRect(rectF, mCorners, mCorners, paint2);
        }
    }

    /**
     * Draws all count boxes in the normal style, fill first and outline second so the outline
     * stays visible. It does nothing when count is 0.
     */
    private void drawNormalRect(Canvas canvas) {
        int i = 0;

        if (count > 0) {
            while (true) {
                int next = i + 1;
                RectF rectF;
                if (mSolidColor != 0) {
                    rectF = new RectF(
                            mStartX + i * mHeight + i * mSpecWidth, 1f,
                            mStartX + i * mHeight + i * mSpecWidth + mHeight, mHeight
                    );
                    Paint paint = this.mSolidPaint;
                    paint.setColor(mSolidColor);
                    canvas.drawRoundRect(rectF, mCorners, mCorners, paint);
                }

                if (mStrokeColor != 0) {
                    Paint paint = this.mStrokePaint;
                    paint.setColor(mStrokeColor);
                    rectF = new RectF(
                            mStartX + i * mHeight + i * mSpecWidth, 1f,
                            mStartX + i * mHeight + i * mSpecWidth + mHeight, mHeight
                    );
                    Paint paint2 = this.mStrokePaint;
                    canvas.drawRoundRect(rectF, mCorners, mCorners, paint2);
                }
                if (next >= count) {
                    break;
                }
                i = next;
            }
        }
    }

    /**
     * Works like drawText but always draws an asterisk. With mHeight 40, font top -20 and bottom
     * 6, the baseline is 20 + 10 - 3 = 27. The glyph's midpoint, baseline plus (top + bottom) / 2,
     * then lands at 27 - 7 = 20, the box center.
     */
    private void drawStar(Canvas canvas) {
        char[] charArray = String.valueOf(getText()).toCharArray();
        int i = 0;
        int lastIndex = charArray.length - 1;

        if (lastIndex >= 0) {
            while (true) {
                int next = i + 1;
                drawFocusRect(canvas, i);
                Paint paint = this.mTxtPaint;
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // baseline that centers the glyph vertically in the box
                int baseLineY = (int) (mHeight / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2);
                float x = mStartX + i * mHeight + i * mSpecWidth + mHeight / 2;
                Paint paint2 = this.mTxtPaint;
                canvas.drawText("*", x, baseLineY, paint2);
                if (next > lastIndex) {
                    break;
                }
                i = next;
            }

        }
    }

    /**
     * Draws each typed character in its own box. It relies on the CENTER alignment set in
     * initPaint, so x can be the box center.
     */
    private void drawText(Canvas canvas) {
        char[] charArray = String.valueOf(getText()).toCharArray();
        int i = 0;
        int lastIndex = charArray.length - 1;

        if (lastIndex >= 0) {
            while (true) {
                int next = i + 1;
                char character = charArray[i];
                drawFocusRect(canvas, i);
                Paint paint = this.mTxtPaint;
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // baseline that centers the glyph vertically in the box
                int baseLineY = (int) (mHeight / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2);
                String valueOf = String.valueOf(character);
                float x = mStartX + i * mHeight + i * mSpecWidth + mHeight / 2;
                Paint paint2 = this.mTxtPaint;
                canvas.drawText(valueOf, x, baseLineY, paint2);
                if (next > lastIndex) {
                    break;
                }
                i = next;
            }

        }
    }

    /**
     * Creates the four anti-aliased paints; flag 1 is Paint.ANTI_ALIAS_FLAG. Text size and color
     * are copied from the EditText only here, so a later setTextSize or setTextColor does not
     * change what the boxes show.
     */
    private void initPaint() {
        this.mSolidPaint = new Paint(1);
        Paint paint = this.mSolidPaint;
        paint.setStyle(Paint.Style.FILL);
        Paint paint2 = this.mSolidPaint;
        paint2.setColor(mSolidColor);
        this.mStrokePaint = new Paint(1);
        Paint paint3 = this.mStrokePaint;
        paint3.setStyle(Paint.Style.STROKE);
        Paint paint4 = this.mStrokePaint;
        paint4.setStrokeWidth(mStrokeWidth);
        Paint paint5 = this.mStrokePaint;
        paint5.setColor(mStrokeColor);
        this.mTxtPaint = new Paint(1);
        Paint paint6 = this.mTxtPaint;
        paint6.setStyle(Paint.Style.FILL);
        Paint paint7 = this.mTxtPaint;
        paint7.setTextSize(getTextSize());
        Paint paint8 = this.mTxtPaint;
        paint8.setColor(getCurrentTextColor());
        Paint paint9 = this.mTxtPaint;
        paint9.setTextAlign(Paint.Align.CENTER);
        this.mCursorPaint = new Paint(1);
        Paint paint10 = this.mCursorPaint;
        paint10.setColor(mCursorColor);
        paint10.setStrokeWidth(1.0f);
        paint10.setStyle(Paint.Style.FILL);
    }

    /**
     * The order matters: normal boxes first, then the focus style and cursor for the current box,
     * then the characters, so each layer paints over the one before.
     */
    @Override
    public void onDraw(Canvas canvas) {
        drawNormalRect(canvas);
        drawFocusRect(canvas, mPosition);
        drawCursor(canvas, mPosition);
        drawContent(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Throws when the boxes alone, count * mHeight, exceed the width. With w 400, mHeight 40,
        // count 6 and mSpecWidth 10, the centering gives mStartX = (400 - 240 - 50) / 2 = 55,
        // leaving 55 pixels on each side.
        if (count * mHeight <= w) {
            // center the row of boxes horizontally
            mStartX = (w - (mHeight * count) - ((count - 1) * mSpecWidth)) / 2;
        } else {
            throw new IllegalArgumentException("View must be less than the width of the screen!");
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The cursor moves to just after the edit. Typing a third character (start 2, lengthAfter
        // 1) gives 3; deleting it again (start 2, lengthAfter 0) gives 2.
        mPosition = start + lengthAfter;
        invalidate();
        // The listener fires on every change that leaves exactly count characters, and it receives
        // this view and the full text. A count of 0 never fires because of the length check.
        if (text.length() > 0 && text.length() == count) {
            Function2<? super AppCompatEditText, ? super String, Unit> function2 = this.onInputListener;
            if (function2 != null) {
                function2.invoke(this, text.toString());
            }
        }
    }

    public final void setOnInputListener(Function2<? super AppCompatEditText, ? super String, Unit> listener) {
        this.onInputListener = listener;
    }

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        // Each attribute read below falls back to its field's current value. Unless set, mHeight
        // is 40 pixels, count is 6, the cursor is white and the box colors are 0.
        super(context, attrs, R.attr.editTextStyle);
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attrs, app.market.res.Styleable.PasswordEditText);
        mHeight = typedArrayObtainStyledAttributes.getDimensionPixelSize(app.market.res.Styleable.PasswordEditText_passwordHeight, mHeight);
        count = typedArrayObtainStyledAttributes.getInt(app.market.res.Styleable.PasswordEditText_passwordCount, count);
        mCorners = typedArrayObtainStyledAttributes.getDimensionPixelSize(app.market.res.Styleable.PasswordEditText_passwordCorners, mCorners);
        mSolidColor = typedArrayObtainStyledAttributes.getColor(app.market.res.Styleable.PasswordEditText_passwordSolidColor, mSolidColor);
        mStrokeColor = typedArrayObtainStyledAttributes.getColor(app.market.res.Styleable.PasswordEditText_passwordStrokeColor, mStrokeColor);
        mFocusSolidColor = typedArrayObtainStyledAttributes.getColor(app.market.res.Styleable.PasswordEditText_passwordFocusSolidColor, mFocusSolidColor);
        mFocusStrokeColor = typedArrayObtainStyledAttributes.getColor(app.market.res.Styleable.PasswordEditText_passwordFocusStrokeColor, mFocusStrokeColor);

        mStrokeWidth = typedArrayObtainStyledAttributes.getDimensionPixelSize(app.market.res.Styleable.PasswordEditText_passwordStrokeWidth, mStrokeWidth);

        mSpecWidth = typedArrayObtainStyledAttributes.getDimensionPixelSize(app.market.res.Styleable.PasswordEditText_passwordSpaceWidth, mSpecWidth);

        mIsShapeCircle = typedArrayObtainStyledAttributes.getBoolean(app.market.res.Styleable.PasswordEditText_passwordShapeIsCircle, mIsShapeCircle);
        mIsCircle = typedArrayObtainStyledAttributes.getBoolean(app.market.res.Styleable.PasswordEditText_passwordIsDrawCircle, mIsCircle);
        mCircleColor = typedArrayObtainStyledAttributes.getColor(app.market.res.Styleable.PasswordEditText_passwordCircleColor, mCircleColor);

        mCircleRadius = typedArrayObtainStyledAttributes.getDimensionPixelSize(app.market.res.Styleable.PasswordEditText_passwordCircleRadius, mCircleRadius);
        mIsDrawStar = typedArrayObtainStyledAttributes.getBoolean(app.market.res.Styleable.PasswordEditText_passwordIsDrawStar, mIsDrawStar);
        mCursorColor = typedArrayObtainStyledAttributes.getColor(app.market.res.Styleable.PasswordEditText_passwordCursorColor, mCursorColor);

        typedArrayObtainStyledAttributes.recycle();
        // The real background and cursor are hidden because onDraw paints the boxes and its own
        // cursor instead.
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // The LengthFilter keeps the text from growing past the number of boxes, so mPosition
        // never exceeds count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        initPaint();
    }

    public void _$_clearFindViewByIdCache() {
    }

    public static interface OnInputListener {
        void onFinish(String str, boolean z);
    }
}
