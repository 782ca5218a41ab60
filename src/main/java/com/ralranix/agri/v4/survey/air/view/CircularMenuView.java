/*
 * Draws a round menu cut into equal pie sectors around a small center disc, and turns touches into
 * sector or center clicks. onDraw works out the center, the disc radius and the sector rotation
 * offset from the view size and keeps them in fields. onTouchEvent reads those fields to map a
 * touch point to a sector index, using the companion's distance and angle helpers. A press
 * highlights the target under the finger and dragging moves the highlight. Release fires the
 * direction callback and the sector's own listener, unless the press lasted at least the touch
 * interval and the highlight changed within that interval. Each RoundMenu entry holds one sector's
 * colors, icons and listener.
 */
package com.ralranix.agri.v4.survey.air.view;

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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CircularMenuView extends View {
    public static final Companion Companion = new Companion();

    /**
     * Milliseconds; the touch handling compares against the same value written as the literal 200.
     */
    public static final int TOUCH_INTERVAL = 200;

    /**
     * Touch states: CENTER marks the center disc and NONE marks no target, while 0 to 3 are sector
     * indexes, which with four sectors are up, right, down and left as onDraw lays them out.
     */
    public static final int TOUCH_TYPE_CENTER = -1;

    public static final int TOUCH_TYPE_DOWN = 2;

    public static final int TOUCH_TYPE_LEFT = 3;

    public static final int TOUCH_TYPE_NONE = -2;

    public static final int TOUCH_TYPE_RIGHT = 1;

    public static final int TOUCH_TYPE_UP = 0;

    /**
     * -1 as an ARGB int is opaque white, the fill of the center disc.
     */
    private final int coreMenuColor = -1;

    private final int coreMenuStrokeColor = Color.parseColor("#E5E5E5");

    /**
     * Also the inset of the outer bounds in onDraw, so the default sector outline stays inside the
     * view.
     */
    private final int strokeSize = AppKit.INSTANCE.getKit().dpToPx(4.0f);

    private final int coreMenuStrokeSize = strokeSize;

    private RadialGradient blueRadialGradient;

    /**
     * coreX, coreY, roundRadius and deviationDegree are recomputed on every draw and read by
     * onTouchEvent, so before the first draw they are all zero.
     */
    private int coreX;

    private int coreY;

    private float deviationDegree;

    /**
     * Time of the last ACTION_DOWN; on release, it and touchTime decide whether the press counts
     * as a click.
     */
    private long downTouchTime;

    /**
     * Current highlight: a sector index, TOUCH_TYPE_CENTER or TOUCH_TYPE_NONE; onDraw highlights
     * the sector whose index equals it.
     */
    private int onClickState = TOUCH_TYPE_NONE;

    private OnClickDirectionListener onClickDirectionListener;

    private View.OnClickListener onCoreClickListener;

    /**
     * Fill shader for unselected sectors; defaultRadialGradient remembers the one onDraw built
     * itself, so onSizeChanged can tell it apart from one passed to setRadialGradient.
     */
    private RadialGradient radialGradient;
    private RadialGradient defaultRadialGradient;

    private List<RoundMenu> roundMenus = new ArrayList<>(4);

    private int roundRadius;

    /**
     * Center disc radius as a fraction of half the width: a 400 px wide view gets a 50 px disc.
     */
    private final double radiusDistance = 0.25d;

    private RectF rect = new RectF();

    private RectF rect1 = new RectF();

    private Paint paint = new Paint();

    private Matrix matrixBitmap = new Matrix();

    /**
     * Time of the press or of the last sector change during a drag, also restarted each time a
     * held sector repeats its callback.
     */
    private long touchTime;

    public CircularMenuView(Context context) {
        super(context);
        // Each constructor starts with four default sectors, which give the four directions of the
        // TOUCH_TYPE constants.
        addRoundMenu(new RoundMenu());
        addRoundMenu(new RoundMenu());
        addRoundMenu(new RoundMenu());
        addRoundMenu(new RoundMenu());
    }

    public CircularMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        addRoundMenu(new RoundMenu());
        addRoundMenu(new RoundMenu());
        addRoundMenu(new RoundMenu());
        addRoundMenu(new RoundMenu());
    }

    public CircularMenuView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        addRoundMenu(new RoundMenu());
        addRoundMenu(new RoundMenu());
        addRoundMenu(new RoundMenu());
        addRoundMenu(new RoundMenu());
    }

    /**
     * Null is ignored; any other entry adds one more sector, which narrows every sector's sweep,
     * and a redraw is requested.
     */
    private final void addRoundMenu(RoundMenu roundMenu) {
        if (roundMenu == null) {
            return;
        }
        this.roundMenus.add(roundMenu);
        invalidate();
    }

    /**
     * Forwards the sector index to the direction listener when one is set.
     */
    private final void onClick(int direction) {
        OnClickDirectionListener onClickDirectionListener = this.onClickDirectionListener;
        if (onClickDirectionListener != null) {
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
        // Center and disc radius are taken from the current size here, on every draw.
        this.coreX = getWidth() / 2;
        this.coreY = getHeight() / 2;
        this.roundRadius = (int) ((getWidth() / 2) * this.radiusDistance);
        RadialGradient radialGradient = this.radialGradient;
        // Without a set gradient, onDraw builds a white-to-light-gray one centered on the view,
        // with a radius of half the width, and remembers it as the default.
        if (radialGradient == null) {
            int centerX = this.coreX;
            radialGradient = new RadialGradient((float) centerX, (float) this.coreY, (float) centerX, new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#F5F5F5")}, (float[]) null, Shader.TileMode.CLAMP);
            this.defaultRadialGradient = radialGradient;
        }
        // Highlight overlay: a set gradient, or one running from transparent white at the center
        // to translucent white at the edge.
        RadialGradient selectedGradient = this.blueRadialGradient != null ? this.blueRadialGradient : new RadialGradient(this.coreX, this.coreY, this.coreX, new int[]{Color.parseColor("#00FFFFFF"), Color.parseColor("#66FFFFFF")}, (float[]) null, Shader.TileMode.CLAMP);
        // The first gradient is kept, built for the size at that draw, and reused until
        // setRadialGradient replaces it or the size changes. The selection gradient is not kept and is rebuilt on each
        // draw while none is set.
        this.radialGradient = radialGradient;
        this.rect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        RectF rectF = this.rect;
        int inset = this.strokeSize;
        // Strokes are drawn centered on the arc, so insetting by the stroke width keeps sector
        // outlines inside the view.
        rectF.inset((float) inset, (float) inset);
        // With no sectors nothing more is drawn, not even the center disc.
        if (this.roundMenus.isEmpty()) {
            return;
        }
        // Each sector sweeps an equal share, and deviationDegree starts sector 0 half a sweep
        // before straight up in canvas angles (0 at three o'clock, clockwise). With four sectors
        // the sweep is 90 and the deviation is 45 - 180 = -135, so sector 0 spans -135 to -45, the
        // top quarter, and sector 1 the right quarter.
        float size = 360.0f / ((float) this.roundMenus.size());
        this.deviationDegree = (size / ((float) 2)) - ((float) 180);
        int lastIndex = this.roundMenus.size() - 1;
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                RoundMenu roundMenu = this.roundMenus.get(index);
                // Reset for each piece so the shader, style and color of the previous piece do not
                // carry over.
                this.paint.reset();
                this.paint.setAntiAlias(true);
                // The selected sector gets its solid select color first and the overlay gradient
                // on top; other sectors get only the base gradient.
                if (this.onClickState == index) {
                    this.paint.setColor(roundMenu.getSelectSolidColor());
                    RectF selectedRect = this.rect;
                    float degree = this.deviationDegree;
                    canvas.drawArc(selectedRect, (((float) index) * size) + degree, size, true, this.paint);
                    this.paint.reset();
                    this.paint.setShader(selectedGradient);
                    canvas.drawArc(this.rect, (((float) index) * size) + this.deviationDegree, size, true, this.paint);
                } else {
                    this.paint.setShader(this.radialGradient);
                    canvas.drawArc(this.rect, (((float) index) * size) + this.deviationDegree, size, true, this.paint);
                }
                // Outline in the sector's stroke color; with useCenter false only the outer arc is
                // stroked, without the two radial edges.
                this.paint.reset();
                this.paint.setAntiAlias(true);
                this.paint.setStrokeWidth((float) roundMenu.getStrokeSize());
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setColor(roundMenu.getStrokeColor());
                canvas.drawArc(this.rect, (((float) index) * size) + this.deviationDegree, size, roundMenu.getUseCenter(), this.paint);
                this.matrixBitmap.reset();
                // Puts the icon above the center, with its center iconDistance times half the
                // height away (0.63 by default), then rotates it about the center into the middle
                // of the sector. With four sectors, index 0 turns by 1*90-90 = 0 and stays on top,
                // and index 1 turns by 90 and lands on the right, matching sector centers at
                // (index+1)*size-180 canvas degrees.
                this.matrixBitmap.postTranslate(((float) this.coreX) - (roundMenu.getIcon().getHeight() / 2.0f), (float) ((((float) this.coreY) - (((float) (getHeight() / 2)) * roundMenu.getIconDistance())) - (roundMenu.getIcon().getHeight() / 2)));
                this.matrixBitmap.postRotate((((float) next) * size) - 90, (float) this.coreX, (float) this.coreY);
                if (this.onClickState == index) {
                    canvas.drawBitmap(roundMenu.getSelectIcon(), this.matrixBitmap, null);
                } else {
                    canvas.drawBitmap(roundMenu.getIcon(), this.matrixBitmap, null);
                }
                if (next > lastIndex) {
                    break;
                }
                index = next;
            }
        }
        // The center disc is drawn last, so it covers the inner points of the sectors; it is
        // filled white, then outlined in light gray.
        this.rect1.set(((float) this.coreX) - ((float) this.roundRadius), ((float) this.coreY) - ((float) this.roundRadius), ((float) this.coreX) + ((float) this.roundRadius), ((float) this.coreY) + ((float) this.roundRadius));
        this.paint.reset();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth((float) this.coreMenuStrokeSize);
        this.paint.setColor(this.coreMenuColor);
        canvas.drawArc(this.rect1, 0.0f, 360.0f, true, this.paint);
        this.paint.reset();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth((float) this.coreMenuStrokeSize);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(this.coreMenuStrokeColor);
        canvas.drawArc(this.rect1, 0.0f, 360.0f, true, this.paint);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // 0, 1, 2 and 3 are ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                // A drag finds the target the same way as a press: within roundRadius is the
                // center, up to half the width is a sector, and anything farther out is no target.
                if (action == 2) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    Companion companion = Companion;
                    // The distance is cut to whole pixels before the comparisons.
                    int disForTwoSpot = (int) companion.getDisForTwoSpot((float) this.coreX, (float) this.coreY, x, y);
                    if (disForTwoSpot <= this.roundRadius) {
                        this.onClickState = TOUCH_TYPE_CENTER;
                        invalidate();
                    } else if (disForTwoSpot <= getWidth() / 2) {
                        float size = 360.0f / ((float) this.roundMenus.size());
                        // Turns the clockwise-from-up touch angle into a sector index by shifting
                        // it onto the onDraw layout. With four sectors (size 90, deviation -135):
                        // angle 0 gives (0+360-90+135)%360 = 45 and index 0; angle 90 gives 135
                        // and index 1; angle 315 gives 0 and index 0.
                        int rotationBetweenLines = (int) (((((int) companion.getRotationBetweenLines((float) this.coreX, (float) this.coreY, x, y)) + 360) - 90) - ((int) this.deviationDegree));
                        int angle = rotationBetweenLines % 360;
                        // Only a change of sector restarts touchTime, so the time since the change
                        // keeps growing while the finger stays in one sector.
                        if (this.onClickState != ((int) (((float) angle) / size))) {
                            this.onClickState = (int) (((float) angle) / size);
                            this.touchTime = new Date().getTime();
                            invalidate();
                        }
                        // Holding a sector fires the direction callback again after the touch interval
                        if (new Date().getTime() - this.touchTime >= ((long) 200) && new Date().getTime() - this.touchTime < ((long) 250)) {
                            onClick(this.onClickState);
                            this.touchTime = new Date().getTime();
                        }
                    } else {
                        this.onClickState = TOUCH_TYPE_NONE;
                        invalidate();
                    }
                } else if (action == 3) {
                    // A cancelled gesture clears the highlight and fires nothing.
                    this.onClickState = TOUCH_TYPE_NONE;
                    invalidate();
                }
            } else {
                // On release, a press held at least 200 ms whose highlight changed less than 200
                // ms ago is dropped without any click. Held 300 ms after entering this sector 100
                // ms before release: 100 < 200 and 300 >= 200, so nothing fires. A 100 ms tap
                // fails the second test and clicks.
                if (new Date().getTime() - this.touchTime < ((long) 200) && new Date().getTime() - this.downTouchTime >= ((long) 200)) {
                    this.onClickState = TOUCH_TYPE_NONE;
                    invalidate();
                    return true;
                }
                // The center disc gets onCoreClickListener; a sector gets the direction callback
                // first and then its own listener; TOUCH_TYPE_NONE gets neither.
                View.OnClickListener onClickListener = null;
                int state = this.onClickState;
                if (state == TOUCH_TYPE_CENTER) {
                    onClickListener = this.onCoreClickListener;
                } else {
                    boolean inRange = false;
                    // The range check leaves out TOUCH_TYPE_NONE and any index past the end of the
                    // list.
                    if (state >= 0 && state < this.roundMenus.size()) {
                        inRange = true;
                    }
                    if (inRange) {
                        onClick(this.onClickState);
                        onClickListener = this.roundMenus.get(this.onClickState).getOnClickListener();
                    }
                }
                if (onClickListener != null) {
                    onClickListener.onClick(this);
                }
                // The highlight is cleared after every release.
                this.onClickState = TOUCH_TYPE_NONE;
                invalidate();
            }
        } else {
            // A press stamps both times and picks the target at once, without the repeat timing of
            // a drag.
            this.touchTime = new Date().getTime();
            this.downTouchTime = this.touchTime;
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            Companion companion = Companion;
            int disForTwoSpot = (int) companion.getDisForTwoSpot((float) this.coreX, (float) this.coreY, x, y);
            if (disForTwoSpot <= this.roundRadius) {
                this.onClickState = TOUCH_TYPE_CENTER;
            } else if (disForTwoSpot <= getWidth() / 2) {
                float size = 360.0f / ((float) this.roundMenus.size());
                int rotationBetweenLines = (int) (((((int) companion.getRotationBetweenLines((float) this.coreX, (float) this.coreY, x, y)) + 360) - 90) - ((int) this.deviationDegree));
                int angle = rotationBetweenLines % 360;
                this.onClickState = (int) (((float) angle) / size);
            } else {
                this.onClickState = TOUCH_TYPE_NONE;
            }
            invalidate();
        }
        // Always returns true, so this view keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    public final void setBlueRadialGradient(RadialGradient radialGradient) {
        this.blueRadialGradient = radialGradient;
    }

    public final void setOnClickDirectionListener(OnClickDirectionListener onClickDirectionListener) {
        this.onClickDirectionListener = onClickDirectionListener;
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    public final void setRadialGradient(RadialGradient radialGradient) {
        this.radialGradient = radialGradient;
    }

    /**
     * Stateless geometry helpers, reached by onTouchEvent through the static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Euclidean distance, with each difference made absolute before squaring; for example
         * (0,0) to (3,4) gives 5.
         */
        public final double getDisForTwoSpot(float startX, float startY, float endX, float endY) {
            return Math.sqrt(((double) ((startX > endX ? startX - endX : endX - startX) * (startX > endX ? startX - endX : endX - startX))) + ((startY > endY ? startY - endY : endY - startY) * (startY > endY ? startY - endY : endY - startY)));
        }

        // Clockwise angle in degrees of the line from the start point to the end point, 0 pointing up
        public final int getRotationBetweenLines(float startX, float startY, float endX, float endY) {
            double rotation;
            // slope1 is zero whenever startX is nonzero, so the formula below reduces to
            // atan(|slope2|), the acute angle between the touch line and the horizontal.
            double slope1 = ((double) (startY - startY)) / ((double) ((2 * startX) - startX));
            double slope2 = ((double) (endY - startY)) / ((double) (endX - startX));
            double abs = Math.abs(slope1 - slope2);
            // Radians become degrees; a point 10 px right of and 10 px above the start gives
            // slope2 -1 and angle 45.
            double angle = Math.atan(abs / (1 + (slope1 * slope2))) / Math.PI * 180;
            // Screen y grows downward. Right and above gives 90 - angle, so the 45 degree example
            // yields 45; right and below gives 90 + angle.
            if (endX > startX && endY <= startY) {
                rotation = ((double) 90) - angle;
            } else if (endX > startX && endY > startY) {
                rotation = ((double) 90) + angle;
            } else {
                // Left and below: a point 10 left and 10 below gives slope2 -1, angle 45 and
                // result 225.
                if (endX < startX && endY > startY) {
                    return (int) (((double) 270) - angle);
                }
                // Left and above, or exactly level to the left, gives angle + 270, for example 315
                // in the 45 degree case and 270 when level.
                if (endX < startX && endY <= startY) {
                    rotation = angle + ((double) 270);
                } else {
                    // Straight above gives 0 and straight below 180.
                    if (endX == startX && endY < startY) {
                        return 0;
                    }
                    // Only points with endX equal to startX get here; the start point itself also
                    // returns 0.
                    return (endX != startX || endY <= startY) ? 0 : 180;
                }
            }
            return (int) rotation;
        }
    }

    /**
     * Style, icons and click listener of one sector, read by onDraw and onTouchEvent; the
     * constructor decodes the unselected and selected icons from app resources through AppKit's
     * context.
     */
    public static final class RoundMenu {
        private Bitmap icon;
        /**
         * Fraction of half the view height from the center to the icon's center.
         */
        private double iconDistance = 0.63d;
        private View.OnClickListener onClickListener;
        private Bitmap selectIcon;
        private int selectSolidColor = Color.parseColor("#00c378");
        private int solidColor;
        private int strokeColor = Color.parseColor("#E5E5E5");
        /**
         * Defaults to the same 4 dp as the view's inset, so the default outline fits inside the
         * view.
         */
        private int strokeSize = AppKit.INSTANCE.getKit().dpToPx(4.0f);
        private boolean useCenter = true;

        public RoundMenu() {
            AppKit appKit = AppKit.INSTANCE;
            this.icon = BitmapFactory.decodeResource(appKit.getContext().getResources(), R.mipmap.air_survey_edit_bord_no_select);
            this.selectIcon = BitmapFactory.decodeResource(appKit.getContext().getResources(), R.mipmap.air_survey_edit_bord_select);
        }

        public final Bitmap getIcon() {
            return this.icon;
        }

        public final double getIconDistance() {
            return this.iconDistance;
        }

        public final View.OnClickListener getOnClickListener() {
            return this.onClickListener;
        }

        public final Bitmap getSelectIcon() {
            return this.selectIcon;
        }

        public final int getSelectSolidColor() {
            return this.selectSolidColor;
        }

        public final int getSolidColor() {
            return this.solidColor;
        }

        public final int getStrokeColor() {
            return this.strokeColor;
        }

        public final int getStrokeSize() {
            return this.strokeSize;
        }

        public final boolean getUseCenter() {
            return this.useCenter;
        }

        public final void setIcon(Bitmap icon) {
            this.icon = icon;
        }

        public final void setIconDistance(double iconDistance) {
            this.iconDistance = iconDistance;
        }

        public final void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public final void setSelectIcon(Bitmap selectIcon) {
            this.selectIcon = selectIcon;
        }

        public final void setSelectSolidColor(int selectSolidColor) {
            this.selectSolidColor = selectSolidColor;
        }

        public final void setSolidColor(int solidColor) {
            this.solidColor = solidColor;
        }

        public final void setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
        }

        public final void setStrokeSize(int strokeSize) {
            this.strokeSize = strokeSize;
        }

        public final void setUseCenter(boolean useCenter) {
            this.useCenter = useCenter;
        }
    }

    /**
     * Receives the index of a released or held sector, never the center; with the four default
     * sectors, 0 to 3 match TOUCH_TYPE_UP, RIGHT, DOWN and LEFT.
     */
    public interface OnClickDirectionListener {
        void onClick(int direction);
    }
}
