/*
 * Draws a level-style calibration dial: two fixed concentric circles and a bubble icon whose
 * position follows roll and pitch values. Callers pass angles to setAngle, which maps them to a
 * pixel point, clamps it inside the limit circle and requests a redraw. onDraw then checks whether
 * the bubble sits on the centre and, if so, recolours the bubble and limit paints with the
 * horizontal colour. The centre is set during measurement, and setAngle reads it at call time, so
 * bubble positions computed before measurement use (0,0).
 */
package com.ralranix.agri.v4.survey.air.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import com.ralranix.support.basecompat.kit.AppKit;

import app.resources.drawable.DrawableIds;
import app.resources.drawable.StyleableIds;

public class CalibrateView extends View {

    /**
     * Drawn as the bubble; its intrinsic size, not mBubbleRadius, sets how large the bubble
     * appears.
     */
    private Drawable centerImg = AppKit.instance.getKit().getDrawable(DrawableIds.air_survey_svg_calibrate_circle);
    /**
     * Subtracted from mLimitRadius in setAngle, so a clamped bubble centre stays this far inside
     * the limit circle.
     */
    private float mBubbleRadius;
    private float mLimitRadius = 0;
    private float mBubbleRuleWidth;
    private float mBubbleRuleRadius;

    private float mLimitCircleWidth;


    /**
     * Null until the first setAngle call; while it is null no bubble is drawn and isCenter stays
     * false.
     */
    private PointF bubblePoint ;

    private PointF centerPnt = new PointF();

    private Paint mBubblePaint;
    private Paint mLimitPaint;
    private Paint mBubbleRulePaint;

    /**
     * Rewritten on every onDraw, so it reflects the last drawn frame rather than the latest
     * setAngle call.
     */
    public boolean isCenter = false;

    private int mBubbleColor;
    private int mLimitColor;
    private int mBubbleRuleColor;
    private int mHorizontalColor;

    /**
     * Static scratch rectangle shared by all instances; drawAt holds a drawable's bounds in it
     * only during one draw.
     */
    private static final Rect mRect = new Rect();

    private Vibrator vibrator;

    /**
     * The getters return these values until setAngle first stores real ones.
     */
    private double pitchAngle = -90;
    private double rollAngle = -90;

    public CalibrateView(Context context) {
        super(context);
        init(null, 0);
    }

    public CalibrateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CalibrateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }


    private void init(AttributeSet attrs, int defStyle) {
        // Each attribute falls back to the field's current value, which is 0 for all of them. A
        // missing colour is therefore transparent and a missing dimension is zero.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.CalibrateView, defStyle, 0);

        mBubbleRuleColor = a.getColor(StyleableIds.CalibrateView_bubbleRuleColor, mBubbleRuleColor);
        mBubbleColor = a.getColor(StyleableIds.CalibrateView_bubbleColor, mBubbleColor);
        mLimitColor = a.getColor(StyleableIds.CalibrateView_limitColor, mLimitColor);
        mHorizontalColor = a.getColor(StyleableIds.CalibrateView_horizontalColor, mHorizontalColor);

        mLimitRadius = a.getDimension(StyleableIds.CalibrateView_limitRadius, mLimitRadius);
        mBubbleRadius = a.getDimension(StyleableIds.CalibrateView_bubbleRadius, mBubbleRadius);
        mLimitCircleWidth = a.getDimension(StyleableIds.CalibrateView_limitCircleWidth, mLimitCircleWidth);
        mBubbleRuleWidth = a.getDimension(StyleableIds.CalibrateView_bubbleRuleWidth, mBubbleRuleWidth);
        mBubbleRuleRadius = a.getDimension(StyleableIds.CalibrateView_bubbleRuleRadius, mBubbleRuleRadius);

        a.recycle();

        // The paints are built once here; onDraw later changes only the bubble and limit colours.
        mBubblePaint = new Paint();
        mBubblePaint.setColor(mBubbleColor);
        mBubblePaint.setStyle(Paint.Style.FILL);
        mBubblePaint.setAntiAlias(true);

        mLimitPaint = new Paint();
        mLimitPaint.setStyle(Paint.Style.STROKE);
        mLimitPaint.setColor(mLimitColor);
        mLimitPaint.setStrokeWidth(mLimitCircleWidth);
        mLimitPaint.setAntiAlias(true);

        mBubbleRulePaint = new Paint();
        mBubbleRulePaint.setColor(mBubbleRuleColor);
        mBubbleRulePaint.setStyle(Paint.Style.STROKE);
        mBubbleRulePaint.setStrokeWidth(mBubbleRuleWidth);
        mBubbleRulePaint.setAntiAlias(true);

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void calculateCenter(int w, int h) {
        // Both coordinates take half the smaller size, so the dial is centred in a square at the
        // top-left. For example, a 400×300 view gives centre (150,150).
        int size = Math.min(MeasureSpec.makeMeasureSpec(w, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.UNSPECIFIED)) / 2;

        centerPnt.set(size, size);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputed on each measure pass, but an existing bubblePoint is not moved until the next
        // setAngle call.
        calculateCenter(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        isCenter = isCenter(bubblePoint);

        int bubbleColor ;
        int limitColor ;

        // When centred, the bubble and limit paints share mHorizontalColor; the rule circle keeps
        // its own colour.
        if (isCenter){
            bubbleColor = mHorizontalColor ;
            limitColor = mHorizontalColor ;
        }else {
            bubbleColor = mBubbleColor ;
            limitColor = mLimitColor ;
        }

        mBubblePaint.setColor(bubbleColor);
        mLimitPaint.setColor(limitColor);

        // The rule circle is drawn first, so the limit circle and the bubble paint over it.
        canvas.drawCircle(centerPnt.x, centerPnt.y, mBubbleRuleRadius, mBubbleRulePaint);
        canvas.drawCircle(centerPnt.x, centerPnt.y, mLimitRadius, mLimitPaint);

        drawBubble(canvas);
    }

    private void drawBubble(Canvas canvas) {
        if (bubblePoint != null)
            drawIcon(canvas, centerImg, bubblePoint.x, bubblePoint.y, 0);
    }


    private void drawIcon(Canvas canvas, Drawable drawable, float px, float py, float degrees) {
        if (null == drawable) {
            return;
        }

        int markerWidth = drawable.getIntrinsicWidth();
        int markerHeight = drawable.getIntrinsicHeight();
        Rect bounds = new Rect(0, 0, markerWidth, markerHeight);
        // Bounds are centred on the origin, so drawAt places the drawable's centre at (px, py) by
        // offsetting; the int casts truncate fractional positions.
        bounds.offset((int) (-markerWidth * 0.5f), (int) (-markerHeight * 0.5f));
        drawable.setBounds(bounds);
        drawAt(canvas, drawable, (int) px, (int) py, false, degrees);
    }

    private void drawAt(Canvas canvas, Drawable drawable, int x, int y, boolean inverse, float degrees) {
        canvas.save();
        // With degrees 0 from drawIcon this rotation has no effect; a nonzero value turns the
        // drawable about its placed centre.
        canvas.rotate(-degrees, x, y);
        drawable.copyBounds(mRect);
        // The bounds are shifted only for this draw and then restored, so the drawable keeps its
        // origin-centred bounds between calls.
        drawable.setBounds(mRect.left + x, mRect.top + y, mRect.right + x, mRect.bottom + y);
        drawable.draw(canvas);
        drawable.setBounds(mRect);
        canvas.restore();
    }

    public double getPitchAngle(){
        return pitchAngle ;
    }

    public double getRollAngle(){
        return rollAngle ;
    }

    public void setAngle(double roll,double pitch){
        this.pitchAngle = pitch ;
        this.rollAngle = roll ;

        float R = (float) (mLimitRadius );
        bubblePoint = convertCoordinate(roll,pitch,R);
        // For example, a limit radius of 100 and a bubble radius of 20 clamp the bubble centre to
        // 80 px from the dial centre.
        float radius = (float) (mLimitRadius - mBubbleRadius);
        if (outLimit(bubblePoint, radius)) {
            // onCirclePoint moves the same PointF in place and keeps its direction from the
            // centre.
            bubblePoint = onCirclePoint(bubblePoint, radius);
        }

        invalidate();
    }

    /**
     * 角度转坐标
     */
    private PointF convertCoordinate(double roll,double pitch,double R){
        // scale maps π/2 to R pixels: with R = 100, scale is about 63.66, so a roll of 0.5 lands
        // about 31.8 px from the centre.
        double scale = R / Math.toRadians(90);
        double coordinateX = -(roll * scale);
        double coordinateY = -(pitch * scale);
        // The two negations cancel, giving x = centre.x + roll·scale and y = centre.y +
        // pitch·scale; positive pitch moves the bubble down the screen.
        coordinateX = centerPnt.x - coordinateX ;
        coordinateY = centerPnt.y - coordinateY ;
        return new PointF((float) coordinateX,(float) coordinateY);
    }

    /**
     * 是否是中心
     */
    private boolean isCenter(PointF point) {
        if (point == null){
            return false ;
        }
        // The tolerance is under 1.5 px on each axis, which forms a square rather than a circle.
        return Math.abs(point.x - centerPnt.x) < 1.5
                && Math.abs(point.y - centerPnt.y) < 1.5;
    }

    private boolean outLimit(PointF pointF, float limit) {
        // Squared distances are compared to avoid a square root; a point exactly on the limit
        // counts as inside.
        float distance = (centerPnt.x - pointF.x) * (centerPnt.x - pointF.x)
                + (centerPnt.y - pointF.y) * (centerPnt.y - pointF.y) - limit * limit;
        return distance > 0;
    }

    private PointF onCirclePoint(PointF pointF, double radius) {

        double angle = Math.atan2(pointF.y - centerPnt.y, pointF.x - centerPnt.x);
        // Adding 2π leaves the cosine and sine below unchanged. Example: centre (150,150), point
        // (240,150) and radius 80 give angle 0 and result (230,150).
        if (angle < 0) {
            angle += 2 * Math.PI;
        }

        // Writes into the passed point and returns it, so the caller's object changes.
        pointF.x = (float) (centerPnt.x + radius * Math.cos(angle));
        pointF.y = (float) (centerPnt.y + radius * Math.sin(angle));
        return pointF;
    }

}
