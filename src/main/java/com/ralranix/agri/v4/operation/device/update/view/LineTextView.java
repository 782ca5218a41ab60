/*
 * A text view that strokes straight lines along one side or all four sides of its bounds, on top
 * of the normal text drawing. The side, a padding mode, a padding length and a colour come from
 * XML attributes read once in the constructor, where a single anti-aliased stroke paint is built
 * from the colour and a stroke width of 2. onDraw picks the side from lineType and calls the
 * matching draw method, each of which shortens its line at the start, the end or both ends by the
 * padding according to paddingType.
 */
package com.ralranix.agri.v4.operation.device.update.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralranix.agri.operation.R;

public final class LineTextView extends AppCompatTextView {
    /**
     * One stroke paint shared by every side; its colour and width are set when the constructor
     * builds it.
     */
    public final Paint linePaint;

    public final int getColor() {
        return this.color;
    }

    public final Paint getLinePaint() {
        return this.linePaint;
    }

    public final LineType getLineType() {
        return this.lineType;
    }

    public final float getPadding() {
        return this.padding;
    }

    public final PaddingType getPaddingType() {
        return this.paddingType;
    }

    public final float getStrokeWid() {
        return this.strokeWid;
    }

    /**
     * Lines are drawn after the text so they sit on top of it; ALL applies the same padding rule
     * to each of the four sides, and NONE draws nothing.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            LineType lineType = getLineType();
            if (lineType == LineType.BOTTOM) {
                drawBottom(canvas);
            } else if (lineType == LineType.TOP) {
                drawTop(canvas);
            } else if (lineType == LineType.RIGHT) {
                drawRight(canvas);
            } else if (lineType == LineType.LEFT) {
                drawLeft(canvas);
            } else if (lineType == LineType.ALL) {
                drawLeft(canvas);
                drawRight(canvas);
                drawTop(canvas);
                drawBottom(canvas);
            }
        }
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setPadding(float padding) {
        this.padding = padding;
    }

    public final void setStrokeWid(float strokeWid) {
        this.strokeWid = strokeWid;
    }

    /**
     * Which side gets a line; the constructor maps the line_type attribute to these by ordinal, so
     * the declaration order is part of the XML contract.
     */
    public static enum LineType {
        NONE,
        ALL,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT;

        LineType() {
        }

        public static final LineType[] allValues() {
            return new LineType[]{NONE, ALL, TOP, BOTTOM, LEFT, RIGHT};
        }
    }

    /**
     * Where a line is shortened: START trims the left or top end, END trims the right or bottom
     * end, and BOTH trims each end by the padding.
     */
    public static enum PaddingType {
        NONE,
        START,
        END,
        BOTH;

        PaddingType() {
        }

        public static final PaddingType[] allValues() {
            return new PaddingType[]{NONE, START, END, BOTH};
        }
    }

    public LineTextView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attr, R.styleable.LineTextView);
        // The attribute integer is used as an index into values(), so 0 gives NONE; a value
        // outside the enum's range throws ArrayIndexOutOfBoundsException.
        this.lineType = LineType.values()[obtainStyledAttributes.getInt(R.styleable.LineTextView_line_type, 0)];
        this.paddingType = PaddingType.values()[obtainStyledAttributes.getInt(R.styleable.LineTextView_line_padding_type, 0)];
        this.padding = obtainStyledAttributes.getDimension(R.styleable.LineTextView_line_padding, 0.0f);
        // Without a line_color attribute the colour is -1, which as an ARGB int is opaque white.
        this.color = obtainStyledAttributes.getColor(R.styleable.LineTextView_line_color, -1);
        obtainStyledAttributes.recycle();
        // Set before the paint is built because the paint reads it through getStrokeWid.
        this.strokeWid = 2.0f;
        Paint paint = new Paint();
        paint.setColor(getColor());
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getStrokeWid());
        paint.setStyle(Paint.Style.STROKE);
        this.linePaint = paint;
    }

    public LineTextView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public LineTextView(Context context) {
        this(context, null);
    }

    /**
     * Draws a horizontal line at y equal to the view height; for example width 200, padding 16 and
     * BOTH give a line from x 16 to x 184.
     */
    public final void drawBottom(Canvas canvas) {
        PaddingType paddingType = this.paddingType;
        if (paddingType == PaddingType.NONE) {
            canvas.drawLine(0.0f, (float) getHeight(), (float) getWidth(), (float) getHeight(), this.linePaint);
        } else if (paddingType == PaddingType.START) {
            float padding = this.padding;
            canvas.drawLine(padding, (float) getHeight(), (float) getWidth(), (float) getHeight(), this.linePaint);
        } else if (paddingType == PaddingType.END) {
            canvas.drawLine(0.0f, (float) getHeight(), ((float) getWidth()) - this.padding, (float) getHeight(), this.linePaint);
        } else if (paddingType == PaddingType.BOTH) {
            float padding = this.padding;
            canvas.drawLine(padding, (float) getHeight(), ((float) getWidth()) - this.padding, (float) getHeight(), this.linePaint);
        }
    }

    /**
     * Vertical line at x 0 where START trims the top and END the bottom, so height 48 with padding
     * 8 and BOTH spans y 8 to 40.
     */
    public final void drawLeft(Canvas canvas) {
        PaddingType paddingType = this.paddingType;
        if (paddingType == PaddingType.NONE) {
            canvas.drawLine(0.0f, 0.0f, 0.0f, (float) getHeight(), this.linePaint);
        } else if (paddingType == PaddingType.START) {
            float padding = this.padding;
            canvas.drawLine(0.0f, padding, 0.0f, (float) getHeight(), this.linePaint);
        } else if (paddingType == PaddingType.END) {
            canvas.drawLine(0.0f, 0.0f, 0.0f, ((float) getHeight()) - this.padding, this.linePaint);
        } else if (paddingType == PaddingType.BOTH) {
            canvas.drawLine(0.0f, this.padding, 0.0f, ((float) getHeight()) - this.padding, this.linePaint);
        }
    }

    /**
     * Mirror of drawLeft at x equal to the view width, with the same top and bottom trimming.
     */
    public final void drawRight(Canvas canvas) {
        PaddingType paddingType = this.paddingType;
        if (paddingType == PaddingType.NONE) {
            canvas.drawLine((float) getWidth(), 0.0f, (float) getWidth(), (float) getHeight(), this.linePaint);
        } else if (paddingType == PaddingType.START) {
            float padding = this.padding;
            canvas.drawLine((float) getWidth(), padding, (float) getWidth(), (float) getHeight(), this.linePaint);
        } else if (paddingType == PaddingType.END) {
            canvas.drawLine((float) getWidth(), 0.0f, (float) getWidth(), ((float) getHeight()) - this.padding, this.linePaint);
        } else if (paddingType == PaddingType.BOTH) {
            canvas.drawLine((float) getWidth(), this.padding, (float) getWidth(), ((float) getHeight()) - this.padding, this.linePaint);
        }
    }

    /**
     * Same horizontal trimming as drawBottom, but along y 0.
     */
    public final void drawTop(Canvas canvas) {
        PaddingType paddingType = this.paddingType;
        if (paddingType == PaddingType.NONE) {
            canvas.drawLine(0.0f, 0.0f, (float) getWidth(), 0.0f, this.linePaint);
        } else if (paddingType == PaddingType.START) {
            float padding = this.padding;
            canvas.drawLine(padding, 0.0f, (float) getWidth(), 0.0f, this.linePaint);
        } else if (paddingType == PaddingType.END) {
            canvas.drawLine(0.0f, 0.0f, ((float) getWidth()) - this.padding, 0.0f, this.linePaint);
        } else if (paddingType == PaddingType.BOTH) {
            float padding = this.padding;
            canvas.drawLine(padding, 0.0f, ((float) getWidth()) - this.padding, 0.0f, this.linePaint);
        }
    }

    /**
     * lineType and paddingType are final and come only from XML, while padding can be changed
     * through setPadding and is read again on the next draw.
     */
    public int color;
    public final LineType lineType;
    public final PaddingType paddingType;
    public float padding;
    public float strokeWid;
}
