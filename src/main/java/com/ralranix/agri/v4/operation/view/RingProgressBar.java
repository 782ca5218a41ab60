/*
 * Draws a circular progress ring: an arc for the finished share, an arc for the rest, an optional
 * filled inner circle, centered text and an optional line of text near the bottom. The constructor
 * fixes default colors and sizes, reads XML attributes through parseAttributes, then builds the
 * paints in initPaints. Each setter stores its value and calls invalidate, which this class
 * overrides to rebuild all paints before requesting a redraw, so new colors and sizes apply on the
 * next onDraw. onMeasure fixes the size and the bottom-text margin, and onDraw derives arc bounds,
 * sweep angles and text positions from the current size and fields.
 */
package com.ralranix.agri.v4.operation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.resource.StyleableAttrs;
import app.ui.helper.ContextResources;

public class RingProgressBar extends View {

    /**
     * Bounds for the finished arc, reused and reset on every onDraw instead of allocating a new
     * RectF per frame.
     */
    public final RectF finishedOval = new RectF();
    public final RectF unfinishedOval = new RectF();

    /**
     * the progress
     */
    public int progress = 0;

    /**
     * The progress color of painting completed
     */
    public int finishedStrokeColor;

    /**
     * The progress color of unfinished paint
     */
    public int unfinishedStrokeColor;

    /**
     * The width of finished paint
     */
    public float finishedStrokeWidth;

    /**
     * the width of unfinished paint
     */
    public float unfinishedStrokeWidth;

    /**
     * The maximum value of progress is 100 by default
     */
    public int max;

    /**
     * The prefix to display
     */
    public String prefixText = "";

    /**
     * The suffix to display
     */
    public String suffixText = "%";

    /**
     * circle starting degree
     */
    public int startingDegree;

    /**
     * The text to display in the center instead of the progress text
     */
    public String text = null;

    /**
     * The font size to display
     */
    public float textSize;

    /**
     * The color to display
     */
    public int textColor;

    /**
     * inner background color, if set to 0, this will be invisible
     */
    public int innerBackgroundColor;

    /**
     * inner bottom text size,if the size is set 0,this will be invisible
     */
    public float innerBottomTextSize;

    /**
     * the distance from the inner bottom text to the bottom
     */
    public float innerBottomMargin;

    /**
     * the text color inner at the bottom
     */
    public int innerBottomTextColor;

    /**
     * the text  inner at the bottom
     */
    public String innerBottomText;

    /**
     * Default Font color
     */
    public final int defaultTextColor;

    /**
     * Default font size
     */
    public final float defaultTextSize;

    /**
     * Default size of the control
     */
    public final int defaultSize;

    /**
     * Default Stroke width
     */
    public final float defaultStrokeWidth;

    /**
     * Default progress color of unfinished paint
     */
    public final int defaultUnfinishedColor;

    /**
     * Default progress color of finished paint
     */
    public final int defaultFinishedColor;

    /**
     * Default inner bottom text size
     */
    public final float defaultInnerBottomTextSize;

    /**
     * Default inner bottom text color
     */
    public final int defaultInnerBottomTextColor;

    /**
     * 外圆圆弧Paint
     */
    public Paint finishedPaint;
    /**
     * unfinished paint for unfinished circle
     */
    public Paint unfinishedPaint;
    /**
     * Inside the text paint
     */
    public Paint textPaint;
    /**
     * Inside the bottom paint
     */
    public Paint innerBottomTextPaint;
    /**
     * Inner circle
     */
    public Paint innerPaint;

    public RingProgressBar(Context context) {
        // The shorter constructors delegate down to the three-argument one with a null attribute
        // set and style 0, so defaults and attributes are resolved in one place.
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RingProgressBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        //init values from the context and attrs
        ContextResources resources = new ContextResources(context);
        // Defaults must be set before parseAttributes, which falls back to them for each attribute
        // the XML omits.
        this.defaultFinishedColor = Color.rgb(66, 145, 241);
        this.defaultUnfinishedColor = Color.rgb(242, 242, 242);
        this.defaultTextColor = Color.rgb(66, 145, 241);
        this.defaultTextSize = resources.spToPx(18.0F);
        this.defaultSize = resources.dpToPx(100.0F);
        this.defaultStrokeWidth = resources.dpToPx(10.0F);
        this.defaultInnerBottomTextSize = resources.spToPx(18.0F);
        this.defaultInnerBottomTextColor = Color.rgb(66, 145, 241);

        // Load attributes
        final TypedArray attr = context.getTheme().obtainStyledAttributes(
                attributeSet, StyleableAttrs.OperationRingProgressBar, defStyle, 0);
        // Reading attributes calls setMax and setProgress, which reach initPaints through
        // invalidate while later attributes are still unread; the initPaints call below rebuilds
        // the paints from the complete set.
        parseAttributes(attr);
        attr.recycle();

        // Init painting tool
        initPaints();
    }

    /**
     * The default extent of the view.
     */
    public final int measureSize(int measureSpec) {
        int result;
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);
        // EXACTLY takes the given size, AT_MOST caps the default at the given size and UNSPECIFIED
        // uses the default. Example: AT_MOST with 80px allowed and a 300px default yields 80px.
        if (specMode == MeasureSpec.EXACTLY) result = specSize;
        else if (specMode == MeasureSpec.AT_MOST)
            result = Math.min(defaultSize, specSize);
        else
            result = defaultSize;
        return result;
    }

    public void parseAttributes(TypedArray attrArray) {
        // Colors and dimensions read here only replace the fields; they reach the paints when
        // initPaints runs next.
        finishedStrokeColor = attrArray.getColor(StyleableAttrs.OperationRingProgressBar_operation_ring_finished_color, defaultFinishedColor);
        unfinishedStrokeColor = attrArray.getColor(StyleableAttrs.OperationRingProgressBar_operation_ring_unfinished_color, defaultUnfinishedColor);
        textColor = attrArray.getColor(StyleableAttrs.OperationRingProgressBar_operation_ring_text_color, defaultTextColor);
        textSize = attrArray.getDimension(StyleableAttrs.OperationRingProgressBar_operation_ring_text_size, defaultTextSize);
        // Max is set before progress because setProgress wraps against getMax; a non-positive max
        // attribute is ignored by setMax and leaves the field as it was.
        setMax(attrArray.getInt(StyleableAttrs.OperationRingProgressBar_operation_ring_max, 100));
        setProgress(attrArray.getInt(StyleableAttrs.OperationRingProgressBar_operation_ring_progress, 0));
        finishedStrokeWidth = attrArray.getDimension(StyleableAttrs.OperationRingProgressBar_operation_ring_finished_stroke_width, defaultStrokeWidth);
        unfinishedStrokeWidth = attrArray.getDimension(StyleableAttrs.OperationRingProgressBar_operation_ring_unfinished_stroke_width, defaultStrokeWidth);

        // Prefix, suffix and center text keep their initial values (empty prefix, "%" suffix, null
        // text) unless the attribute is present.
        if (attrArray.getString(StyleableAttrs.OperationRingProgressBar_operation_ring_prefix_text) != null) {
            prefixText = attrArray.getString(StyleableAttrs.OperationRingProgressBar_operation_ring_prefix_text);
        }
        if (attrArray.getString(StyleableAttrs.OperationRingProgressBar_operation_ring_suffix_text) != null) {
            suffixText = attrArray.getString(StyleableAttrs.OperationRingProgressBar_operation_ring_suffix_text);
        }
        if (attrArray.getString(StyleableAttrs.OperationRingProgressBar_operation_ring_text) != null) {
            text = attrArray.getString(StyleableAttrs.OperationRingProgressBar_operation_ring_text);
        }

        // The inner background defaults to 0, a fully transparent color, so the inner circle
        // paints nothing unless a color is given.
        innerBackgroundColor = attrArray.getColor(StyleableAttrs.OperationRingProgressBar_operation_ring_background_color, 0);
        innerBottomTextSize = attrArray.getDimension(StyleableAttrs.OperationRingProgressBar_operation_ring_inner_bottom_text_size, defaultInnerBottomTextSize);
        innerBottomTextColor = attrArray.getColor(StyleableAttrs.OperationRingProgressBar_operation_ring_inner_bottom_text_color, defaultInnerBottomTextColor);
        // Stays null when the attribute is absent, and onDraw then skips the bottom text.
        innerBottomText = attrArray.getString(StyleableAttrs.OperationRingProgressBar_operation_ring_inner_bottom_text);
        startingDegree = attrArray.getInt(StyleableAttrs.OperationRingProgressBar_operation_ring_circle_starting_degree, 0);
    }

    /**
     * Creates fresh paints from the current fields on every call; because invalidate calls this,
     * no paint has to be updated by hand after a setter.
     */
    public void initPaints() {
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        innerBottomTextPaint = new TextPaint();
        innerBottomTextPaint.setColor(innerBottomTextColor);
        innerBottomTextPaint.setTextSize(innerBottomTextSize);
        innerBottomTextPaint.setAntiAlias(true);

        finishedPaint = new Paint();
        finishedPaint.setColor(finishedStrokeColor);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setAntiAlias(true);
        finishedPaint.setStrokeWidth(finishedStrokeWidth);

        unfinishedPaint = new Paint();
        unfinishedPaint.setColor(unfinishedStrokeColor);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setAntiAlias(true);
        unfinishedPaint.setStrokeWidth(unfinishedStrokeWidth);

        innerPaint = new Paint();
        innerPaint.setColor(innerBackgroundColor);
        innerPaint.setAntiAlias(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are measured separately, so the view can end up non-square; the ovals
        // span the full width and height, so the ring is then drawn as an ellipse.
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        int finalWidthMeasurespec;
        int finalHeightMeasureSpec;

        finalWidthMeasurespec = width;
        finalHeightMeasureSpec = height;

        setMeasuredDimension(finalWidthMeasurespec, finalHeightMeasureSpec);

        // Integer arithmetic puts the bottom text's middle about a quarter of the height above the
        // bottom edge: height 300 gives 300 - 225 = 75, height 301 gives 301 - 225 = 76.
        innerBottomMargin = height - height * 3 / 4;
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public float getFinishedStrokeWidth() {
        return finishedStrokeWidth;
    }

    public int getInnerBackgroundColor() {
        return innerBackgroundColor;
    }

    public String getInnerBottomText() {
        return innerBottomText;
    }

    public int getInnerBottomTextColor() {
        return innerBottomTextColor;
    }

    public float getInnerBottomTextSize() {
        return innerBottomTextSize;
    }

    public int getMax() {
        return max;
    }

    public String getPrefixText() {
        return prefixText;
    }

    public int getProgress() {
        return progress;
    }

    public int getStartingDegree() {
        return startingDegree;
    }

    public String getSuffixText() {
        return suffixText;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getUnfinishedStrokeColor() {
        return unfinishedStrokeColor;
    }

    public float getUnfinishedStrokeWidth() {
        return unfinishedStrokeWidth;
    }

    /**
     * Rebuilding the paints here lets every setter apply new colors and sizes with a single
     * invalidate call.
     */
    @Override
    public void invalidate() {
        initPaints();
        super.invalidate();
    }

    /**
     * Float division maps progress onto degrees: progress 25 of max 100 gives 0.25 * 360 = 90.
     */
    private float getProgressAngle() {
        return (getProgress() / (float) max) * 360f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Insetting both ovals by half the wider stroke keeps the thicker stroke inside the view
        // bounds; with strokes 10 and 6 the inset is 5.
        float delta = Math.max(finishedStrokeWidth, unfinishedStrokeWidth) / 2f;
        finishedOval.set(delta, delta, getWidth() - delta, getHeight() - delta);
        unfinishedOval.set(delta, delta, getWidth() - delta, getHeight() - delta);

        // Example: width 200 with both strokes 10 gives (200 - 10 + 0) / 2 = 95, which reaches the
        // middle of the ring strokes inset by 5.
        float innerCircleRadius = (getWidth() - Math.min(finishedStrokeWidth, unfinishedStrokeWidth) + Math
                .abs(finishedStrokeWidth - unfinishedStrokeWidth)) / 2f;

        // The inner circle is drawn first so both arcs paint over its edge; the unfinished arc
        // then starts where the finished one ends and sweeps 360 minus the progress angle, so at
        // 90 degrees of progress it covers 270.
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, innerCircleRadius, innerPaint);

        // Draw finished circle
        canvas.drawArc(finishedOval, getStartingDegree(), getProgressAngle(), false, finishedPaint);

        // Draw unfinished circle
        canvas.drawArc(unfinishedOval, getStartingDegree() + getProgressAngle(), 360 - getProgressAngle(), false,
                unfinishedPaint);

        // A null text falls back to prefix, progress and suffix, so progress 40 with the defaults
        // shows "40%"; an empty text, by contrast, draws nothing in the center.
        String text = this.text;

        if (text == null) {
            text = prefixText + progress + suffixText;
        }
        //Draw center text
        if (!TextUtils.isEmpty(text)) {
            //Center text
            float centerTextBaselineY = (getHeight() - (textPaint.descent() + textPaint.ascent())) / 2f;
            // The baseline above subtracts descent plus ascent, and ascent is negative, so the
            // glyphs end up vertically centered instead of starting at mid-height.
            float textWidth = textPaint.measureText(text);
            float startX = (getWidth() - textWidth) / 2f;
            float baselineY = centerTextBaselineY;
            canvas.drawText(text, startX, baselineY, textPaint);
        }
        //Inner bottom text
        if (!TextUtils.isEmpty(getInnerBottomText())) {
            //bottom text
            innerBottomTextPaint.setTextSize(innerBottomTextSize);
            float textWidth = innerBottomTextPaint.measureText(getInnerBottomText());
            // The same centering is applied around a point innerBottomMargin above the bottom
            // edge, so this placement depends on onMeasure having set that margin.
            float bottomTextBaseLine = getHeight() - innerBottomMargin -
                    (innerBottomTextPaint.descent() + innerBottomTextPaint.ascent()) / 2f;
            canvas.drawText(getInnerBottomText(), (getWidth() - textWidth) / 2f, bottomTextBaseLine,
                    innerBottomTextPaint);
        }
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    public void setFinishedStrokeWidth(float finishedStrokeWidth) {
        this.finishedStrokeWidth = finishedStrokeWidth;
        this.invalidate();
    }

    public void setInnerBackgroundColor(int innerBackgroundColor) {
        this.innerBackgroundColor = innerBackgroundColor;
        invalidate();
    }

    public void setInnerBottomText(String innerBottomText) {
        this.innerBottomText = innerBottomText;
        invalidate();
    }

    public void setInnerBottomTextColor(int innerBottomTextColor) {
        this.innerBottomTextColor = innerBottomTextColor;
        invalidate();
    }

    public void setInnerBottomTextSize(float innerBottomTextSize) {
        this.innerBottomTextSize = innerBottomTextSize;
        invalidate();
    }

    public void setMax(int max) {
        // Non-positive values are ignored and max keeps its previous value; the current progress
        // is not rechecked against the new max.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;

        // Progress above max wraps by remainder while progress equal to max stays full: with max
        // 100, 150 becomes 50 and 100 stays 100. Negative values are kept as given.
        if (this.progress > getMax()) {
            this.progress %= getMax();
        }
        invalidate();
    }

    public void setStartingDegree(int startingDegree) {
        this.startingDegree = startingDegree;
        invalidate();
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        invalidate();
    }

    public void setUnfinishedStrokeWidth(float unfinishedStrokeWidth) {
        this.unfinishedStrokeWidth = unfinishedStrokeWidth;
        invalidate();
    }


}
