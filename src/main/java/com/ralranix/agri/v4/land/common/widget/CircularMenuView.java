/*
 * Draws a round direction pad: one pie segment per MenuItem around a centre button, with an arrow
 * bitmap turned toward each segment. onDraw derives the centre, inner radius, per-segment sweep
 * and angleOffset from the view size and item count, and stores them in fields that onTouchEvent
 * later reads, so hit testing relies on an earlier draw. Touches map to selectedIndex through the
 * Companion distance and angle helpers, and onDraw highlights that index. A release fires the
 * centre listener, or the direction listener followed by the item's own listener, and holding on a
 * segment during moves repeats the direction callback.
 */
package com.ralranix.agri.v4.land.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralranix.support.basecompat.kit.AppKit;

import app.resource.ids.SurveyIcons;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CircularMenuView extends View {

    public static final Companion Companion = new Companion(null);

    /**
     * The centre and inner radius are recomputed on every onDraw and read by onTouchEvent for hit
     * testing.
     */
    public int centerX;

    public int centerY;

    public View.OnClickListener centerClickListener;

    /**
     * Canvas start angle of segment 0, which is -180 plus half a sweep; it stays 0 until the first
     * draw.
     */
    public float angleOffset;

    public int innerRadius;

    /**
     * Reset on ACTION_DOWN, on moving into a new segment and after each repeated dispatch; the 200
     * ms timing checks measure from it.
     */
    public long lastTouchTime;

    /**
     * Time of the last ACTION_DOWN, used to recognise a quick tap on release.
     */
    public long downTime;

    public RadialGradient normalGradient;
    /**
     * Remembers the fallback gradient that onDraw built itself, so onSizeChanged can tell it apart
     * from one set through setRadialGradient.
     */
    private RadialGradient defaultNormalGradient;

    /**
     * Painted over the fill colour of the selected segment; when it is null, onDraw uses a fresh
     * flat fallback.
     */
    public RadialGradient blueGradient;

    public OnDirectionClickListener directionListener;

    /**
     * One pie segment per entry, in clockwise order starting at 12 o'clock.
     */
    public List<MenuItem> menuItems;

    /**
     * 1 dp, used both to inset the outer circle and as the centre button's stroke width.
     */
    public final int borderWidth = AppKit.instance.getKit().dpToPx(1.0f);

    public final int innerFillColor = Color.parseColor("#F5F6F8");

    public final int innerBorderColor = Color.parseColor("#E5E5E5");

    public final int innerStrokeWidth = borderWidth;

    /**
     * -2 means nothing is selected, -1 means the centre button, and 0 or more is a segment index;
     * onDraw highlights the segment whose index matches.
     */
    public int selectedIndex;

    /**
     * Centre button radius as a share of half the view width.
     */
    public final double innerRadiusRatio;

    public RectF outerRect;

    public RectF innerRect;

    public Paint paint;

    public Matrix matrix;

    /**
     * Receives the segment index on release, and again on each hold-repeat during a move.
     */
    public interface OnDirectionClickListener {
        void onClick(int index);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Euclidean distance: dx is taken as the larger value minus the smaller, and the sign of
         * dy is lost in squaring. From (100, 100) to (130, 140) gives sqrt(900 + 1600) = 50.
         */
        public final double distance(float x1, float y1, float x2, float y2) {
            float dx;
            if (x1 > x2) {
                dx = x1 - x2;
            } else {
                dx = x2 - x1;
            }
            float dy = y2 - y1;
            return Math.sqrt((double) (dx * dx) + dy * dy);
        }

        /**
         * Angle in degrees of the point (x2, y2) around the centre (x1, y1).
         */
        public final int angleDegrees(float x1, float y1, float x2, float y2) {
            // slope of the horizontal reference line through the centre
            double referenceSlope = (double) (y1 - y1) / (2 * x1 - x1);
            // referenceSlope works out to 0, so the atan below is the point's angle off the
            // horizontal, from 0 to 90 degrees. When x2 equals x1, the floating-point division
            // gives an infinite slope rather than throwing, and the branches below assign 180 or
            // leave 0.
            double slope = (double) (y2 - y1) / (x2 - x1);
            double abs = Math.abs(referenceSlope - slope);
            // Radians are converted to degrees. With centre (100, 100), the point (150, 150) gives
            // slope 1 and 45 degrees, so the second branch returns 135; the point (50, 150)
            // returns 270 - 45 = 225.
            double atan = Math.atan(abs / (1 + referenceSlope * slope)) / 3.141592653589793 * 180;
            double angle = 0.0;
            // The result is measured clockwise from 12 o'clock in screen coordinates, where y
            // grows downward. For example, a point up and to the right at 45 degrees has slope -1,
            // so the result is 90 - 45 = 45. Points exactly level with the centre give 90 or 270;
            // points straight above it, or on it, match no branch and return 0.
            if (x2 > x1 && y2 <= y1) {
                angle = 90 - atan;
            } else if (x2 > x1 && y2 > y1) {
                angle = 90 + atan;
            } else if (x2 < x1 && y2 > y1) {
                angle = 270 - atan;
            } else if (x2 < x1 && y2 <= y1) {
                angle = 270 + atan;
            } else if (x2 == x1 && y2 > y1) {
                angle = 180.0;
            }
            // The cast truncates, so 134.9 becomes 134.
            return (int) angle;
        }
    }

    public CircularMenuView(Context context) {
        super(context);
        this.innerRadiusRatio = 0.333;
        this.outerRect = new RectF();
        this.innerRect = new RectF();
        this.paint = new Paint();
        this.matrix = new Matrix();
        // Four default items are added, so the menu starts as four 90-degree segments with nothing
        // selected; addItem appends more after these.
        this.menuItems = new ArrayList<>(4);
        this.selectedIndex = -2;
        addItem(new MenuItem());
        addItem(new MenuItem());
        addItem(new MenuItem());
        addItem(new MenuItem());
    }

    public CircularMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.innerRadiusRatio = 0.333;
        this.outerRect = new RectF();
        this.innerRect = new RectF();
        this.paint = new Paint();
        this.matrix = new Matrix();
        this.menuItems = new ArrayList<>(4);
        this.selectedIndex = -2;
        addItem(new MenuItem());
        addItem(new MenuItem());
        addItem(new MenuItem());
        addItem(new MenuItem());
    }

    public CircularMenuView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.innerRadiusRatio = 0.333;
        this.outerRect = new RectF();
        this.innerRect = new RectF();
        this.paint = new Paint();
        this.matrix = new Matrix();
        this.menuItems = new ArrayList<>(4);
        this.selectedIndex = -2;
        addItem(new MenuItem());
        addItem(new MenuItem());
        addItem(new MenuItem());
        addItem(new MenuItem());
    }

    /**
     * A null item is ignored, and each added item narrows every segment's sweep on the next draw.
     */
    public final void addItem(MenuItem item) {
        if (item == null) {
            return;
        }
        this.menuItems.add(item);
        invalidate();
    }

    public final RadialGradient getRadialGradient() {
        return this.normalGradient;
    }

    /**
     * Passing null makes onDraw build and store its flat fallback again.
     */
    public final void setRadialGradient(RadialGradient radialGradient) {
        this.normalGradient = radialGradient;
    }

    public final RadialGradient getBlueRadialGradient() {
        return this.blueGradient;
    }

    public final void setBlueRadialGradient(RadialGradient radialGradient) {
        this.blueGradient = radialGradient;
    }

    public final void setOnClickDirectionListener(OnDirectionClickListener listener) {
        this.directionListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A fallback gradient is centred on the old size, so clearing it lets the next draw
        // rebuild one for the new centre. A gradient set by the caller differs from the stored
        // fallback and is kept.
        if (this.normalGradient == this.defaultNormalGradient) {
            this.normalGradient = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Halving uses integers: width 300 gives centerX 150 and innerRadius (int)(150 * 0.333) =
        // 49.
        this.centerX = getWidth() / 2;
        this.centerY = getHeight() / 2;
        this.innerRadius = (int) (((double) (getWidth() / 2)) * this.innerRadiusRatio);
        RadialGradient radialGradient = this.normalGradient;
        if (radialGradient == null) {
            // The two equal colour stops make this gradient a single flat colour.
            radialGradient = new RadialGradient((float) this.centerX, (float) this.centerY, (float) this.centerX, new int[]{Color.parseColor("#F5F6F8"), Color.parseColor("#F5F6F8")}, (float[]) null, Shader.TileMode.CLAMP);
            this.defaultNormalGradient = radialGradient;
        }
        RadialGradient blueRadialGradient = getBlueRadialGradient();
        if (blueRadialGradient == null) {
            blueRadialGradient = new RadialGradient((float) this.centerX, (float) this.centerY, (float) this.centerX, new int[]{Color.parseColor("#F5F6F8"), Color.parseColor("#F5F6F8")}, (float[]) null, Shader.TileMode.CLAMP);
        }
        // Only the normal fallback is stored back, so later draws reuse it until a size change.
        // The blue fallback is rebuilt on every draw.
        this.normalGradient = radialGradient;
        this.outerRect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        RectF rectF = this.outerRect;
        int inset = this.borderWidth;
        // Insetting by the border width keeps the default 1 dp outer stroke inside the view
        // bounds.
        rectF.inset((float) inset, (float) inset);
        List<MenuItem> list = this.menuItems;
        // With no items nothing is drawn, not even the centre button.
        if (list != null && !list.isEmpty()) {
            float sweep = 360.0f / ((float) this.menuItems.size());
            // With four items the sweep is 90 and angleOffset is -135. Segment 0 then spans -135
            // to -45 on the canvas, where 0 is 3 o'clock and angles run clockwise, so it is
            // centred on 12 o'clock, and later indices follow clockwise.
            this.angleOffset = (sweep / 2.0f) - ((float) 180);
            int index = 0;
            int lastIndex = this.menuItems.size() - 1;
            if (lastIndex >= 0) {
                while (true) {
                    int next = index + 1;
                    MenuItem menuItem = this.menuItems.get(index);
                    this.paint.reset();
                    this.paint.setAntiAlias(true);
                    // A selected segment gets its solid fill colour first, with the blue gradient
                    // drawn over it.
                    if (this.selectedIndex == index) {
                        this.paint.setColor(menuItem.getFillColor());
                        canvas.drawArc(this.outerRect, (((float) index) * sweep) + this.angleOffset, sweep, true, this.paint);
                        this.paint.reset();
                        this.paint.setShader(blueRadialGradient);
                        canvas.drawArc(this.outerRect, (((float) index) * sweep) + this.angleOffset, sweep, true, this.paint);
                    } else {
                        // getRadialGradient is non-null here because the fallback was stored
                        // above.
                        this.paint.setShader(getRadialGradient());
                        canvas.drawArc(this.outerRect, (((float) index) * sweep) + this.angleOffset, sweep, true, this.paint);
                    }
                    this.paint.reset();
                    this.paint.setAntiAlias(true);
                    this.paint.setStrokeWidth((float) menuItem.getStrokeWidth());
                    this.paint.setStyle(Paint.Style.STROKE);
                    this.paint.setColor(menuItem.getBorderColor());
                    // When visible is true the outline includes the two radial edges to the
                    // centre; when false only the outer curve is stroked.
                    canvas.drawArc(this.outerRect, (((float) index) * sweep) + this.angleOffset, sweep, menuItem.isVisible(), this.paint);
                    if (this.selectedIndex == index) {
                        this.matrix.reset();
                        // The bitmap is first centred on the view centre and then rotated to its
                        // segment.
                        this.matrix.postTranslate(((float) this.centerX) - (((float) menuItem.getSelectBgBitmap().getHeight()) / 2.0f), (float) (this.centerY - getHeight() / 2 * 0 - menuItem.getSelectBgBitmap().getHeight() / 2));
                        // next * sweep - 90 equals the segment's centre angle measured clockwise
                        // from 12 o'clock, so bitmaps drawn pointing up end up facing their
                        // segment. With four items, index 1 turns 90 degrees to 3 o'clock; with
                        // three items, index 0 turns 30 degrees.
                        this.matrix.postRotate(((float) next) * sweep - 90, (float) this.centerX, (float) this.centerY);
                        canvas.drawBitmap(menuItem.getSelectBgBitmap(), this.matrix, (Paint) null);
                    }
                    this.matrix.reset();
                    // The arrow sits half the view height times ratio above the centre: height
                    // 300, ratio 0.63 and a 40 px arrow put its top at 150 - 94.5 - 20 = 35.5.
                    this.matrix.postTranslate(((float) this.centerX) - (((float) menuItem.getArrowBitmap().getHeight()) / 2.0f), (float) (this.centerY - getHeight() / 2 * menuItem.getRatio() - menuItem.getArrowBitmap().getHeight() / 2));
                    this.matrix.postRotate(((float) next) * sweep - 90, (float) this.centerX, (float) this.centerY);
                    // The same matrix places both arrows, so the selected and normal arrow bitmaps
                    // share one position.
                    if (this.selectedIndex == index) {
                        canvas.drawBitmap(menuItem.getSelectedArrowBitmap(), this.matrix, (Paint) null);
                    } else {
                        canvas.drawBitmap(menuItem.getArrowBitmap(), this.matrix, (Paint) null);
                    }
                    if (next <= lastIndex) {
                        index = next;
                    } else {
                        break;
                    }
                }
            }
            // centre button: filled circle with a thin border
            this.innerRect.set((float) this.centerX - this.innerRadius, (float) this.centerY - this.innerRadius, (float) this.centerX + this.innerRadius, (float) this.centerY + this.innerRadius);
            this.paint.reset();
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setAntiAlias(true);
            // The stroke width matters only for the border pass below, since the fill pass ignores
            // it.
            this.paint.setStrokeWidth((float) this.innerStrokeWidth);
            this.paint.setColor(this.innerFillColor);
            canvas.drawArc(this.innerRect, 0.0f, 360.0f, true, this.paint);
            this.paint.reset();
            this.paint.setAntiAlias(true);
            this.paint.setStrokeWidth((float) this.innerStrokeWidth);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(this.innerBorderColor);
            canvas.drawArc(this.innerRect, 0.0f, 360.0f, true, this.paint);
        }
    }

    @Override
    public boolean performLongClick() {
        return super.performLongClick();
    }

    /**
     * Does nothing when no direction listener is set.
     */
    public final void dispatchDirectionClick(int index) {
        OnDirectionClickListener onDirectionClickListener = this.directionListener;
        if (onDirectionClickListener != null) {
            Intrinsics.checkNotNull(onDirectionClickListener);
            onDirectionClickListener.onClick(index);
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // The codes are ACTION_DOWN (0), ACTION_UP (1), ACTION_MOVE (2) and ACTION_CANCEL (3).
        // Other actions leave the selection unchanged.
        switch (motionEvent.getAction()) {
            case 0:
                // Both timers restart on every press.
                this.downTime = this.lastTouchTime = new Date().getTime();
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                Companion companion = Companion;
                // The distance is truncated to whole pixels before the ring tests.
                int distance = (int) companion.distance((float) this.centerX, (float) this.centerY, x, y);
                if (distance <= this.innerRadius) {
                    this.selectedIndex = -1;
                } else if (distance <= getWidth() / 2) {
                    float sweep = 360.0f / ((float) this.menuItems.size());
                    // Maps the clockwise-from-12 angle to a segment. With four items and
                    // angleOffset -135 this is (angle + 405) % 360 / 90, so 30 degrees gives 75 /
                    // 90, index 0; 45 degrees gives index 1; and 350 degrees wraps to 35, index 0.
                    this.selectedIndex = (int) (((companion.angleDegrees((float) this.centerX, (float) this.centerY, x, y) + 360 - 90 - (int) this.angleOffset) % 360) / sweep);
                } else {
                    this.selectedIndex = -2;
                }
                invalidate();
                break;
            case 1:
                // fire on a quick tap, or once the finger has rested on a segment
                if (new Date().getTime() - this.lastTouchTime >= 200 || new Date().getTime() - this.downTime < 200) {
                    View.OnClickListener onClickListener = null;
                    // The centre uses the public centerClickListener field. A segment first
                    // reports its index to the direction listener and then runs the item's own
                    // listener.
                    int current = this.selectedIndex;
                    if (current == -1) {
                        onClickListener = this.centerClickListener;
                    } else if (current >= 0 && current < this.menuItems.size()) {
                        dispatchDirectionClick(this.selectedIndex);
                        onClickListener = this.menuItems.get(this.selectedIndex).getClickListener();
                    }
                    if (onClickListener != null) {
                        onClickListener.onClick(this);
                    }
                }
                // The selection is cleared on every release, whether or not anything fired.
                this.selectedIndex = -2;
                invalidate();
                break;
            case 2:
                float x2 = motionEvent.getX();
                float y2 = motionEvent.getY();
                Companion companion2 = Companion;
                int distance2 = (int) companion2.distance((float) this.centerX, (float) this.centerY, x2, y2);
                // Unlike a segment, the centre redraws on every move event inside it.
                if (distance2 <= this.innerRadius) {
                    this.selectedIndex = -1;
                    invalidate();
                } else if (distance2 <= getWidth() / 2) {
                    float moveSweep = 360.0f / ((float) this.menuItems.size());
                    int touchedIndex = (int) (((companion2.angleDegrees((float) this.centerX, (float) this.centerY, x2, y2) + 360 - 90 - (int) this.angleOffset) % 360) / moveSweep);
                    // Entering a different segment restarts the hold timer.
                    if (this.selectedIndex != touchedIndex) {
                        this.selectedIndex = touchedIndex;
                        this.lastTouchTime = new Date().getTime();
                        invalidate();
                    }
                    // Holding on one segment re-sends the direction index once a move event lands
                    // 200 to 250 ms after the last timer reset, and resetting the timer lets this
                    // repeat. If no move event arrives in that window, there is no repeat, and
                    // item click listeners are not called here.
                    if (new Date().getTime() - this.lastTouchTime >= 200 && new Date().getTime() - this.lastTouchTime < 250) {
                        dispatchDirectionClick(this.selectedIndex);
                        this.lastTouchTime = new Date().getTime();
                    }
                } else {
                    this.selectedIndex = -2;
                    invalidate();
                }
                break;
            case 3:
                // A cancelled gesture clears the selection without firing any listener.
                this.selectedIndex = -2;
                invalidate();
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture's move and up
        // events coming to this view.
        return true;
    }

    /**
     * Appearance and click handling for one segment, read by onDraw and onTouchEvent through the
     * getters.
     */
    public static final class MenuItem {
        public View.OnClickListener clickListener;

        public boolean visible = true;

        /**
         * Drawn under the blue gradient, and only while the segment is selected.
         */
        public int fillColor = Color.parseColor("#F5F6F8");

        public int borderColor = Color.parseColor("#F5F6F8");

        public int strokeWidth;

        public Bitmap arrowBitmap;

        public Bitmap selectedArrowBitmap;

        public Bitmap selectBgBitmap;

        /**
         * Distance of the arrow's centre from the view centre, as a share of half the view height.
         */
        public double ratio;

        public MenuItem() {
            this.strokeWidth = AppKit.instance.getKit().dpToPx((float) 1);
            // Construction reads resources through AppKit.instance, so it must already hold a
            // context; each item decodes its own bitmaps.
            Bitmap arrow = BitmapFactory.decodeResource(AppKit.instance.getContext().getResources(), SurveyIcons.survey_icon_menu_arrow_up_gray);
            // checkNotNullExpressionValue throws if decoding returns null, and the string is only
            // its message.
            Intrinsics.checkNotNullExpressionValue(arrow, "decodeResource(\n            getContext().resources,\n            R.mipmap.survey_icon_menu_arrow_up_gray\n        )");
            this.arrowBitmap = arrow;
            Bitmap selectedArrow = BitmapFactory.decodeResource(AppKit.instance.getContext().getResources(), SurveyIcons.survey_icon_menu_arrow_up_gray_green);
            Intrinsics.checkNotNullExpressionValue(selectedArrow, "decodeResource(\n            getContext().resources,\n            R.mipmap.survey_icon_menu_arrow_up_gray_green\n        )");
            this.selectedArrowBitmap = selectedArrow;
            this.selectBgBitmap = BitmapFactory.decodeResource(AppKit.instance.getContext().getResources(), SurveyIcons.survey_icon_menu_arrow_select_bg);
            this.ratio = 0.63;
        }

        public final Bitmap getArrowBitmap() {
            return this.arrowBitmap;
        }

        public final double getRatio() {
            return this.ratio;
        }

        public final View.OnClickListener getClickListener() {
            return this.clickListener;
        }

        public final Bitmap getSelectBgBitmap() {
            return this.selectBgBitmap;
        }

        public final Bitmap getSelectedArrowBitmap() {
            return this.selectedArrowBitmap;
        }

        public final int getFillColor() {
            return this.fillColor;
        }

        public final int getBorderColor() {
            return this.borderColor;
        }

        public final int getStrokeWidth() {
            return this.strokeWidth;
        }

        public final boolean isVisible() {
            return this.visible;
        }
    }
}
