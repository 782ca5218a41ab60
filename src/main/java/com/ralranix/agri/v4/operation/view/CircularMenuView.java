/*
 * Draws a round menu split into equal pie sectors, one per MenuItem, around a smaller central
 * disc, and turns touches into selections and clicks. onDraw recomputes the centre, inner radius
 * and start angle from the current size, fills each sector (the selected one in its active colour
 * under a light overlay), outlines it and places its icon turned to the sector's middle.
 * onTouchEvent uses Geometry2 to map a touch point to the centre (-1), a sector index, or outside
 * (-2), stores that in selectedIndex and redraws. Sector clicks reach the OnClickDirectionListener
 * and the item's own listener; the centre goes to centerClickListener.
 */
package com.ralranix.agri.v4.operation.view;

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

import com.ralranix.agri.operation.R;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class CircularMenuView extends View {
    public static final Geometry2 geometry = new Geometry2(null);
    public final int backgroundColor;
    public final int borderColor;
    public final int borderWidth;
    /**
     * centerX, centerY, innerRadius and startAngle are written in onDraw and read in onTouchEvent,
     * so touch mapping uses the geometry of the last draw; before the first draw they are all 0.
     */
    public int centerX;
    public int centerY;
    public View.OnClickListener centerClickListener;
    public RectF contentRect;
    /**
     * downTime marks when the current gesture began; lastTouchTime is reset on down, on each
     * change of sector and on each hold repeat, and the two drive click timing.
     */
    public long downTime;
    /**
     * Centre disc radius as a fraction of half the width: 0.25 on a 400 px wide view gives a 50 px
     * disc.
     */
    public final double innerRatio;
    public int innerRadius;
    public RectF innerRect;
    public List<MenuItem> items;
    public long lastTouchTime;
    public Matrix matrix;
    public final int padding;
    public Paint paint;
    public OnClickDirectionListener directionListener;
    public float startAngle;
    /**
     * -2 means nothing selected, -1 the centre disc, 0 and up an index into items.
     */
    public int selectedIndex;
    public RadialGradient radialGradient;
    public RadialGradient blueRadialGradient;
    /**
     * Remembers the gradient onDraw built itself, so onSizeChanged can tell it apart from one set
     * by a caller.
     */
    private RadialGradient defaultRadialGradient;

    public static final class Geometry2 {
        public Geometry2() {
        }

        /**
         * Plain Euclidean distance, so (0, 0) to (3, 4) gives 5; dx is taken as a positive
         * difference, and dy's sign drops out once squared.
         */
        public final double distance(float x1, float y1, float x2, float y2) {
            float dx;
            if (x1 > x2) {
                dx = x1 - x2;
            } else {
                dx = x2 - x1;
            }
            int comparison = (y1 > y2 ? 1 : (y1 == y2 ? 0 : -1));
            float dy = y2 - y1;
            return Math.sqrt((double) (dx * dx) + dy * dy);
        }

        // Clockwise angle in degrees of (x2, y2) around (x1, y1), measured from straight up.
        public final int angle(float x1, float y1, float x2, float y2) {
            // baseSlope is 0 for any nonzero x1, so degrees reduces to the angle of the line to
            // (x2, y2) from the horizontal, in 0 to 90.
            double baseSlope = ((double) (y1 - y1)) / ((double) ((x1 * 2) - x1));
            double slope = ((double) (y2 - y1)) / (x2 - x1);
            double degrees = (Math.atan(Math.abs(baseSlope - slope) / (1 + (baseSlope * slope))) / 3.141592653589793d) * 180;
            double result = 0.0d;
            // Around (100, 100): (200, 100) has slope 0 and gives 90; (0, 100) gives 270 + 0 =
            // 270; (100, 0) matches no branch and stays 0.
            if (x2 > x1 && y2 <= y1) {
                result = ((double) 90) - degrees;
            } else if (x2 > x1 && y2 > y1) {
                result = degrees + ((double) 90);
            } else if (x2 < x1 && y2 > y1) {
                result = ((double) 270) - degrees;
            } else if (x2 < x1 && y2 <= y1) {
                result = ((double) 270) + degrees;
            } else if (x2 == x1 && y2 > y1) {
                result = (double) 180;
            }
            return (int) result;
        }

        public Geometry2(DefaultConstructorMarker marker) {
            this();
        }
    }

    public interface OnClickDirectionListener {
        void onClick(int direction);

    }

    /**
     * Null is ignored; each item adds a sector, and every sector's sweep becomes 360 divided by
     * the new count on the next draw.
     */
    public final void addItem(MenuItem menuItem) {
        if (menuItem != null) {
            this.items.add(menuItem);
            invalidate();
        }
    }

    public final void notifyDirectionClick(int direction) {
        if (this.directionListener != null) {
            OnClickDirectionListener onClickDirectionListener = this.directionListener;
            Intrinsics.checkNotNull(onClickDirectionListener);
            onClickDirectionListener.onClick(direction);
        }
    }

    public final RadialGradient getBlueRadialGradient() {
        return this.blueRadialGradient;
    }

    public final RadialGradient getRadialGradient() {
        return this.radialGradient;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.radialGradient == this.defaultRadialGradient) {
            this.radialGradient = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.centerX = getWidth() / 2;
        this.centerY = getHeight() / 2;
        this.innerRadius = (int) (((double) (getWidth() / 2)) * this.innerRatio);
        RadialGradient radialGradient;
        // Default sector fill runs from white at the centre to light grey at a radius of half the
        // width, and is cached into radialGradient below.
        if (this.radialGradient == null) {
            int x = this.centerX;
            radialGradient = new RadialGradient((float) x, (float) this.centerY, (float) x, new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#F5F5F5")}, null, Shader.TileMode.CLAMP);
            this.defaultRadialGradient = radialGradient;
        } else {
            radialGradient = this.radialGradient;
        }

        RadialGradient selectedGradient;
        // Overlay for the selected sector, running from transparent to translucent white; it is
        // rebuilt on every draw while no blue gradient is set.
        if (this.blueRadialGradient == null) {
            int x = this.centerX;
            float y = (float) this.centerY;
            selectedGradient = new RadialGradient((float) x, y, (float) x, new int[]{Color.parseColor("#00FFFFFF"), Color.parseColor("#66FFFFFF")}, null, Shader.TileMode.CLAMP);
        } else {
            selectedGradient = this.blueRadialGradient;
        }

        this.radialGradient = radialGradient;
        this.contentRect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        RectF rectF = this.contentRect;
        int inset = this.padding;
        rectF.inset((float) inset, (float) inset);
        Collection collection = this.items;
        int notEmpty = 1;
        // With no items nothing is drawn, not even the centre disc, because the disc is painted
        // only after the last sector.
        if (collection == null || collection.isEmpty()) {
            notEmpty = 0;
        }
        if (notEmpty != 0) {
            float sweep = 360.0f / ((float) this.items.size());
            // Sector 0 is centred straight up: with 4 items the sweep is 90 and startAngle is 45 -
            // 180 = -135, so sector 0 spans canvas angles -135 to -45 and sector 1 spans -45 to
            // 45, the right side.
            this.startAngle = (sweep / 2) - 180;
            // notEmpty is 1 here, so this is the last valid index.
            int lastIndex = this.items.size() - notEmpty;
            int index = 0;
            while (true) {
                int next = index + 1;
                MenuItem menuItem = (MenuItem) this.items.get(index);
                this.paint.reset();
                this.paint.setAntiAlias(true);
                // The selected sector gets a solid fill in its active colour first, with the
                // overlay gradient drawn over it.
                if (this.selectedIndex == index) {
                    this.paint.setColor(menuItem.getActiveColor());
                    canvas.drawArc(this.contentRect, (((float) index) * sweep) + this.startAngle, sweep, true, this.paint);
                    this.paint.reset();
                    this.paint.setShader(selectedGradient);
                    canvas.drawArc(this.contentRect, (sweep * ((float) index)) + this.startAngle, sweep, true, this.paint);
                } else {
                    this.paint.setShader(radialGradient);
                    canvas.drawArc(this.contentRect, (((float) index) * sweep) + this.startAngle, sweep, true, this.paint);
                }
                this.paint.reset();
                this.paint.setAntiAlias(true);
                this.paint.setStrokeWidth((float) menuItem.getStrokeWidth());
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setColor(menuItem.getInactiveColor());
                // The outline includes both radial edges only when the item is enabled; a disabled
                // item gets just its outer arc.
                canvas.drawArc(this.contentRect, (sweep * ((float) index)) + this.startAngle, sweep, menuItem.isEnabled(), this.paint);
                this.matrix.reset();
                // The icon is first placed straight above the centre, its middle at ratio times
                // half the height out, then turned about the centre by next * sweep - 90, the
                // sector's middle: with 4 items sector 0 turns by 0 and stays on top, sector 1 by
                // 90 to the right.
                this.matrix.postTranslate(((float) this.centerX) - (((float) menuItem.getNormalBitmap().getHeight()) / 2.0f), (float) ((((double) this.centerY) - (((double) (getHeight() / 2)) * menuItem.getRatio())) - ((double) (menuItem.getNormalBitmap().getHeight() / 2))));
                this.matrix.postRotate((((float) next) * sweep) - 90.0f, (float) this.centerX, (float) this.centerY);
                if (this.selectedIndex == index) {
                    canvas.drawBitmap(menuItem.getSelectedBitmap(), this.matrix, null);
                } else {
                    canvas.drawBitmap(menuItem.getNormalBitmap(), this.matrix, null);
                }
                // After the last sector the centre disc is painted over the sectors' inner tips,
                // white fill then a border stroke.
                if (next <= lastIndex) {
                    index = next;
                } else {
                    this.innerRect.set(((float) this.centerX) - ((float) this.innerRadius), ((float) this.centerY) - ((float) this.innerRadius), ((float) this.centerX) + ((float) this.innerRadius), ((float) this.centerY) + ((float) this.innerRadius));
                    this.paint.reset();
                    this.paint.setStyle(Paint.Style.FILL);
                    this.paint.setAntiAlias(true);
                    this.paint.setStrokeWidth((float) this.borderWidth);
                    this.paint.setColor(this.backgroundColor);
                    canvas.drawArc(this.innerRect, 0.0f, 360.0f, true, this.paint);
                    this.paint.reset();
                    this.paint.setAntiAlias(true);
                    this.paint.setStrokeWidth((float) this.borderWidth);
                    this.paint.setStyle(Paint.Style.STROKE);
                    this.paint.setColor(this.borderColor);
                    canvas.drawArc(this.innerRect, 0.0f, 360.0f, true, this.paint);
                    return;
                }
            }
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Raw action codes are 0 down, 1 up, 2 move and 3 cancel; returning true for every event
        // keeps the rest of the gesture coming to this view.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    // Same three-way test as on down: within innerRadius is the centre, within
                    // half the width a sector, beyond that nothing.
                    int distance = (int) geometry.distance((float) this.centerX, (float) this.centerY, x, y);
                    if (distance <= this.innerRadius) {
                        this.selectedIndex = -1;
                        invalidate();
                    } else if (distance <= getWidth() / 2) {
                        float sweep = 360.0f / ((float) this.items.size());
                        // Turns the clockwise-from-up angle into a sector index relative to
                        // startAngle: with 4 items, a point to the right has angle 90, (360 + 90 -
                        // 90 + 135) % 360 = 135, and 135 / 90 truncates to 1.
                        int index = (int) (((((360 + geometry.angle((float) this.centerX, (float) this.centerY, x, y)) - 90) - ((int) this.startAngle)) % 360) / sweep);
                        if (this.selectedIndex != index) {
                            this.selectedIndex = index;
                            this.lastTouchTime = new Date().getTime();
                            invalidate();
                        }
                        // Holding on the same sector fires a direction click after 200 ms
                        if (new Date().getTime() - this.lastTouchTime >= 200 && new Date().getTime() - this.lastTouchTime < 250) {
                            // This runs only on move events, so a repeat fires only if one arrives
                            // 200 to 249 ms after lastTouchTime; resetting it lets the click
                            // repeat about every 200 ms while moves keep coming.
                            notifyDirectionClick(this.selectedIndex);
                            this.lastTouchTime = new Date().getTime();
                        }
                    } else {
                        this.selectedIndex = -2;
                        invalidate();
                    }
                } else if (action == 3) {
                    this.selectedIndex = -2;
                    invalidate();
                }
            } else {
                // A click fires if the touch rested at least 200 ms since the last sector change
                // or repeat, or if the whole gesture took under 200 ms. Down at 0 ms, new sector
                // at 500 ms and release at 600 ms give 100 and 600, so no click.
                if (new Date().getTime() - this.lastTouchTime >= 200 || new Date().getTime() - this.downTime < 200) {
                    View.OnClickListener onClickListener = null;
                    int index = this.selectedIndex;
                    if (index == -1) {
                        onClickListener = this.centerClickListener;
                    } else if (index >= 0 && index < this.items.size()) {
                        notifyDirectionClick(this.selectedIndex);
                        // A sector click reaches the direction listener first, then the item's own
                        // listener; the range check skips -2.
                        onClickListener = this.items.get(this.selectedIndex).getClickListener();
                    }
                    if (onClickListener != null) {
                        onClickListener.onClick(this);
                    }
                }
                // Release clears the selection whether or not a click fired.
                this.selectedIndex = -2;
                invalidate();
            }
        } else {
            // Both timers start at the down time, so a release under 200 ms later counts as a tap.
            this.lastTouchTime = new Date().getTime();
            this.downTime = this.lastTouchTime;
            float downX = motionEvent.getX();
            float downY = motionEvent.getY();
            int downDistance = (int) geometry.distance((float) this.centerX, (float) this.centerY, downX, downY);
            if (downDistance <= this.innerRadius) {
                this.selectedIndex = -1;
            } else if (downDistance <= getWidth() / 2) {
                float sweep = 360.0f / ((float) this.items.size());
                this.selectedIndex = (int) (((((360 + geometry.angle((float) this.centerX, (float) this.centerY, downX, downY)) - 90) - ((int) this.startAngle)) % 360) / sweep);
            } else {
                this.selectedIndex = -2;
            }
            invalidate();
        }
        return true;
    }

    /**
     * Takes effect on the next draw; null brings back the built-in overlay.
     */
    public final void setBlueRadialGradient(RadialGradient radialGradient) {
        this.blueRadialGradient = radialGradient;
    }

    public final void setOnClickDirectionListener(OnClickDirectionListener onClickDirectionListener) {
        this.directionListener = onClickDirectionListener;
    }

    /**
     * A non-null gradient is used as it is on every draw and survives size changes; null makes
     * onDraw build the default again.
     */
    public final void setRadialGradient(RadialGradient radialGradient) {
        this.radialGradient = radialGradient;
    }

    /**
     * One sector's look and click target: normal and selected icons, fill and outline colours,
     * outline width, and how far out the icon sits.
     */
    public static final class MenuItem {
        public View.OnClickListener clickListener;
        public Bitmap normalBitmap;
        public double ratio;
        public Bitmap selectedBitmap;
        public int activeColor = Color.parseColor("#007AFF");
        public int inactiveColor = Color.parseColor("#E5E5E5");
        public boolean enabled = true;
        public int strokeWidth = AppKit.instance.getKit().dpToPx(4.0f);

        /**
         * Decodes both default icons from app resources through the global AppKit context, once
         * per item created.
         */
        public MenuItem() {
            AppKit appKit = AppKit.instance;
            Bitmap normal = BitmapFactory.decodeResource(appKit.getContext().getResources(), R.drawable.operation_edit_bord_no_select);
            Intrinsics.checkNotNullExpressionValue(normal, "decodeResource(\n            getContext().resources,\n            R.drawable.operation_edit_bord_no_select\n        )");
            this.normalBitmap = normal;
            Bitmap selected = BitmapFactory.decodeResource(appKit.getContext().getResources(), R.drawable.operation_edit_bord_select);
            Intrinsics.checkNotNullExpressionValue(selected, "decodeResource(\n            getContext().resources,\n            R.drawable.operation_edit_bord_select\n        )");
            this.selectedBitmap = selected;
            // Icon distance from the centre as a fraction of half the view height: 0.63 on a 400
            // px tall view puts the icon's middle 126 px out.
            this.ratio = 0.63d;
        }

        public final Bitmap getNormalBitmap() {
            return this.normalBitmap;
        }

        public final double getRatio() {
            return this.ratio;
        }

        public final View.OnClickListener getClickListener() {
            return this.clickListener;
        }

        public final Bitmap getSelectedBitmap() {
            return this.selectedBitmap;
        }

        public final int getActiveColor() {
            return this.activeColor;
        }

        public final int getInactiveColor() {
            return this.inactiveColor;
        }

        public final int getStrokeWidth() {
            return this.strokeWidth;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }
    }

    /**
     * Every constructor sets the same defaults and adds four default items, giving four 90-degree
     * sectors with nothing selected; the 4 dp padding also sets the border width.
     */
    public CircularMenuView(Context context) {
        super(context);
        this.items = new ArrayList(4);
        this.padding = AppKit.instance.getKit().dpToPx(4.0f);
        this.backgroundColor = -1;
        this.borderColor = Color.parseColor("#E5E5E5");
        this.borderWidth = this.padding;
        this.selectedIndex = -2;
        this.innerRatio = 0.25d;
        this.contentRect = new RectF();
        this.innerRect = new RectF();
        this.paint = new Paint();
        this.matrix = new Matrix();
        addItem(new MenuItem());
        addItem(new MenuItem());
        addItem(new MenuItem());
        addItem(new MenuItem());
    }

    public CircularMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.items = new ArrayList(4);
        this.padding = AppKit.instance.getKit().dpToPx(4.0f);
        this.backgroundColor = -1;
        this.borderColor = Color.parseColor("#E5E5E5");
        this.borderWidth = this.padding;
        this.selectedIndex = -2;
        this.innerRatio = 0.25d;
        this.contentRect = new RectF();
        this.innerRect = new RectF();
        this.paint = new Paint();
        this.matrix = new Matrix();
        addItem(new MenuItem());
        addItem(new MenuItem());
        addItem(new MenuItem());
        addItem(new MenuItem());
    }

    public CircularMenuView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.items = new ArrayList(4);
        this.padding = AppKit.instance.getKit().dpToPx(4.0f);
        this.backgroundColor = -1;
        this.borderColor = Color.parseColor("#E5E5E5");
        this.borderWidth = this.padding;
        this.selectedIndex = -2;
        this.innerRatio = 0.25d;
        this.contentRect = new RectF();
        this.innerRect = new RectF();
        this.paint = new Paint();
        this.matrix = new Matrix();
        addItem(new MenuItem());
        addItem(new MenuItem());
        addItem(new MenuItem());
        addItem(new MenuItem());
    }
}
