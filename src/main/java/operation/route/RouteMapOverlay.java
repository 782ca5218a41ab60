/*
 * Draws the route-planning layer on the map: a start circle, a dashed line toward the target or
 * the map centre, distance labels, target icons and a pivot line. draw3 picks which of these to
 * draw from the locked and dragging flags. Callers push state in through setters, so the overlay
 * holds its own copies of coordinates, mode, distance and radius and reads them on each draw.
 * Touch events set dragging and forward press and release to the Listener. Two Paint objects are
 * shared by all the draw helpers, so each helper resets style, width, dash and colour before
 * drawing.
 */
package operation.route;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import app.geo.GeoPoint2;
import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.api.overlay.Renderer;
import app.map.impl.render.BaseOverlay;
import app.map.overlay.HomePointOverlay;
import app.map.overlay.MapMarkerPainter;
import app.operation.geometry.StringResProvider;
import app.operation.geometry.Vector2D;
import app.resource.ColorRes2;
import app.resource.DrawableIds;
import app.resource.StringResources;
import app.config.ConfigConstants;
import app.ui.helper.ContextResources;
import app.util5.NumberFormatter;

import java.util.List;
import java.util.Objects;

import org.osmdroid.views.MapView;

public final class RouteMapOverlay extends BaseOverlay implements RouteOverlay, Renderer {
    public static final Companion COMPANION = new Companion();
    /**
     * Shared by drawDirectLine, drawRoute and drawStartMarker, and each of them leaves its own
     * style and dash on it.
     */
    public final Paint linePaint;
    public float radius;
    public double distance;
    public final HomePointOverlay pointConverter;
    /**
     * The LatLng fields are created once at (0,0) and changed only through setters. Several draw
     * helpers treat a value near zero as unset.
     */
    public final LatLng startLatLng;
    public final LatLng targetLatLng;
    public final Drawable targetIcon;
    public final DashPathEffect dashEffect;
    public ContextResources resources;
    public boolean visible;
    /**
     * Modes 1 and 2 draw the route in the primary colour, -1 switches lines to the alternate
     * colour, and -3 shows the route-hit label.
     */
    public int mode;
    public Context context;
    public final LatLng originLatLng;
    public final Drawable mapTargetIcon;
    public final LatLng endLatLng;
    public Listener listener;
    public boolean locked;
    public final LatLng pivotLatLng;
    public final Path path;
    public final Paint pathPaint;
    public int lineColor;
    public List<List<GeoPoint2>> pathSegments;
    public final Point screenPoint;
    /**
     * Set by onTouchEvent while a finger is down or moving. draw3 then runs the line to the map
     * centre instead of the stored target.
     */
    public boolean dragging;

    /**
     * Resources and context come from AppKit.instance, and both icons are required, so a missing
     * drawable throws here rather than at draw time.
     */
    public RouteMapOverlay() {
        this.linePaint = new Paint();
        this.pointConverter = new HomePointOverlay();
        this.startLatLng = new LatLng(0, 0);
        this.targetLatLng = new LatLng(0, 0);
        this.radius = 20;
        this.visible = true;
        this.mode = 1;
        this.originLatLng = new LatLng(0, 0);
        this.endLatLng = new LatLng(0, 0);
        this.pivotLatLng = new LatLng(0, 0);
        this.path = new Path();
        this.pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.lineColor = -16745729;
        this.screenPoint = new Point();
        this.resources = AppKit.instance.getKit();
        this.context = AppKit.instance.getContext();
        Drawable mapTarget = ContextCompat.getDrawable(this.context, DrawableIds.operation_ic_map_target2);
        Objects.requireNonNull(mapTarget);
        this.mapTargetIcon = mapTarget;
        Drawable target = ContextCompat.getDrawable(this.context, DrawableIds.operation_ic_target2);
        Objects.requireNonNull(target);
        this.targetIcon = target;
        this.linePaint.setAntiAlias(true);
        // The dash pattern is 8 on and 4 off, repeated, with the pattern starting 1 pixel in.
        this.dashEffect = new DashPathEffect(new float[]{8F, 4F, 8F, 4F}, 1F);
    }

    public final void setTargetLatLng(double lat, double lon) {
        this.targetLatLng.setLatitude(lat);
        this.targetLatLng.setLongitude(lon);
    }

    public final void setStartLatLng(double lat, double lon) {
        this.startLatLng.setLatitude(lat);
        this.startLatLng.setLongitude(lon);
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    public final void setDistance(double distance) {

        this.distance = distance;
    }

    public final boolean isVisible2() {
        return this.visible;
    }

    public final void setVisible2(boolean visible) {
        this.visible = visible;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final void setOrigin(double lat, double lon) {
        this.originLatLng.setLatitude(lat);
        this.originLatLng.setLongitude(lon);
    }

    /**
     * Copies the values rather than keeping the caller's object, so later changes to the argument
     * don't move the end point.
     */
    public final void setEndLatLng(LatLng latLng) {
        this.endLatLng.setLatitude(latLng.getLatitude());
        this.endLatLng.setLongitude(latLng.getLongitude());
    }

    public final void setPivotLatLng(LatLng latLng) {
        this.pivotLatLng.setLatitude(latLng.getLatitude());
        this.pivotLatLng.setLongitude(latLng.getLongitude());
    }

    public final void setPathSegments(List<List<GeoPoint2>> segments){
        pathSegments = segments;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final double getDistance() {
        return this.distance;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final int getMode() {
        return this.mode;
    }

    @Override
    public void draw3(Canvas canvas, MapView2 mapView) {
        Projection2 projection = mapView.getProjection();
        GeoPoint2 mapCenter = mapView.getCenter();
        PlanePoint startPlanePoint = this.pointConverter.projectWaypoint(projection, this.startLatLng);
        PlanePoint targetPlanePoint = this.pointConverter.projectWaypoint(projection, this.targetLatLng);
        PlanePoint mapCenterPoint = projection.latLngToPoint(mapCenter);
        if (this.locked) {
            this.drawPivotLine(canvas, mapView, projection);
            this.drawDashedRoute(canvas, mapView, projection);
        } else {
            if (this.dragging) {
                this.drawDirectLine(canvas, projection, startPlanePoint, mapCenterPoint);
                this.drawTargetIcon(canvas, mapView, mapCenterPoint);
                this.drawCurrentPosition(canvas, mapView, projection);
            } else {
                this.drawRoute(canvas, projection, startPlanePoint, targetPlanePoint, mapCenterPoint);
                this.drawTargetIcon(canvas, mapView, mapCenterPoint);
                this.drawCurrentPosition(canvas, mapView, projection);
            }
            this.drawStartMarker(canvas, projection, startPlanePoint);
        }
    }

    /**
     * Text and colour come from the same two checks. Mode -3 shows the route-hit string, a
     * distance above the configured maximum shows the over-distance string, and anything else
     * shows the distance with no decimals. White (-1) is used only when neither check holds.
     * Example: a distance of 12.4 under the maximum in mode 1 prints "12" in white.
     */
    public final void drawDistanceLabel(Canvas canvas, float x, float y, double distance) {
        int iconHeight = this.targetIcon.getIntrinsicHeight();

        String text;
        int color;
        if (this.getMode() == -3) {
            text = StringResProvider.INSTANCE.getString(StringResources.operation_route_hit);
        } else if (distance > ConfigConstants.INSTANCE.getMaxDistance()) {
            text = StringResProvider.INSTANCE.getString(StringResources.operation_over_distance);
        } else {
            text = NumberFormatter.INSTANCE.formatNoDecimal(distance);
        }

        if (!(distance > ConfigConstants.INSTANCE.getMaxDistance()) && this.getMode() != -3) {
            color = -1;
        } else {
            color = -898729;
        }

        // The y position is raised by the target icon's intrinsic height so the text sits above
        // the icon rather than on it.
        MapMarkerPainter.INSTANCE.drawOutlinedText(
                canvas,
                x,
                y - (float)iconHeight,
                text,
                color,
                this.resources.dpToPx(12.0F)
        );
    }

    public final void drawLabel(Canvas canvas, float x, float y, String text){
        int iconHeight = this.targetIcon.getIntrinsicHeight();

        int color = -1;

        MapMarkerPainter.INSTANCE.drawOutlinedText(
                canvas,
                x,
                y - (float)iconHeight,
                text,
                color,
                this.resources.dpToPx(12.0F)
        );
    }

    public final void drawArrow(Canvas canvas, PlanePoint start, PlanePoint end, int color, int size) {
        Vector2D direction = Vector2D.Companion.vectorBetween(
                new com.ralranix.support.geo.Point(start.getX(), start.getY()),
                new com.ralranix.support.geo.Point(end.getX(), end.getY())
        );

        Vector2D referenceVector = new Vector2D(0, -1);

        // Segments shorter than 14 units get no arrow. The angle is measured against (0,-1),
        // screen up, because screen y grows downward.
        if (direction.length() < 14) return;

        int halfWidth = size / 2;
        float tipX = (float) end.getX();
        float tipY = (float) end.getY();

        float angle = (float) Vector2D.Companion.angleBetween(direction, referenceVector);

        canvas.save();
        canvas.rotate(-angle + 180, tipX, tipY);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView){
        if (!this.isVisible2()){
            return false;
        }else {
            boolean down = event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN;
            if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
                Listener listener = this.listener;
                if (listener != null) {
                    listener.onPress();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                Listener listener = this.listener;
                if (listener != null) {
                    listener.onRelease();
                }
            }

            this.dragging = down;
            return super.onTouchEvent(event, mapView);
        }
    }

    public final void drawDirectLine(Canvas canvas, Projection2 projection, PlanePoint start, PlanePoint end){
        if (!this.isVisible2()) return;
        // The colour depends only on mode -1. Mode -3 still uses the normal colour here, while its
        // label switches to the route-hit text.
        int color = mode == -1 ? -543488 : -16745729;

        Paint paint = this.linePaint;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.resources.dpToPx(2));
        paint.setPathEffect(this.dashEffect);
        paint.setColor(color);
        canvas.drawLine((float)start.getX(), (float)start.getY(), (float)end.getX(), (float)end.getY(), paint);

        // The label goes at the line's end, shifted 10 pixels down before drawDistanceLabel lifts
        // it by the icon height.
        this.drawDistanceLabel(canvas, (float)end.getX(), (float)(end.getY() + 10), this.getDistance());
    }

    public final void drawStartMarker(Canvas canvas, Projection2 projection, PlanePoint point){
        // The stored radius is converted through the projection on every draw rather than cached.
        // The default radius is 20.
        float radius = projection.metersToPixels2(getRadius(), 0);

        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setColor(this.resources.resolveColor(ColorRes2.operation_green20));
        // Clears the dash that the line helpers leave on this shared paint, so it doesn't carry
        // into the fill.
        this.linePaint.setPathEffect(null);
        canvas.drawCircle((float)point.getX(), (float)point.getY(), radius, this.linePaint);

        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(this.resources.dpToPx(2));
        this.linePaint.setColor(this.resources.resolveColor(ColorRes2.operation_green));
        this.linePaint.setPathEffect(null);
        canvas.drawCircle((float)point.getX(), (float)point.getY(), radius, this.linePaint);
    }

    public final void drawPivotLine(Canvas canvas, MapView2 mapView, Projection2 projection) {
        // An origin near zero latitude or longitude counts as unset and nothing is drawn. A real
        // point within 1e-4 degrees of the equator or prime meridian is skipped as well.
        if (Math.abs(this.originLatLng.getLatitude()) < 1.0E-4) {
            return;
        } else if (Math.abs(this.originLatLng.getLongitude()) < 1.0E-4) {
            return;
        }

        Paint paint = this.pathPaint;
        paint.setStrokeWidth(this.resources.dpToPx(2));
        paint.setPathEffect(null);
        paint.setColor(this.lineColor);
        PlanePoint originPoint = projection.latLngToPoint(this.originLatLng);
        LatLng pivot = this.pivotLatLng;
        if (Math.abs(pivot.getLatitude()) < 1.0E-4D) {
            return;
        } else if (Math.abs(pivot.getLongitude()) < 1.0E-4D) {
            return;
        }
        PlanePoint pivotPoint = projection.latLngToPoint(this.pivotLatLng);

        paint.setPathEffect(null);
        canvas.drawLine((float)originPoint.getX(), (float)originPoint.getY(), (float)pivotPoint.getX(), (float)pivotPoint.getY(), this.pathPaint);
        // A white 6 dp disc with a 4 dp disc in the line colour on top gives the pivot a 2 dp
        // white rim.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-1);
        canvas.drawCircle((float)pivotPoint.getX(), (float)pivotPoint.getY(), this.resources.dpToPx(6), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.lineColor);
        canvas.drawCircle((float)pivotPoint.getX(), (float)pivotPoint.getY(), this.resources.dpToPx(4), paint);
    }


    /**
     * Has the same shape as drawPivotLine, but the line starts at the map centre instead of the
     * stored origin and its colour follows mode -1. The inner pivot dot always uses lineColor.
     */
    public final void drawCurrentPosition(Canvas canvas, MapView2 mapView, Projection2 projection){
        GeoPoint2 currentPosition = mapView.getCenter();
        if (Math.abs(currentPosition.getLatitude()) < 1.0E-4) {
            return;
        } else if (Math.abs(currentPosition.getLongitude()) < 1.0E-4) {
            return;
        }

        int paintColor;
        if (this.getMode() == -1){
            paintColor = -543488;
        }else{
            paintColor = this.lineColor;
        }
        Paint paint = this.pathPaint;
        paint.setStrokeWidth(this.resources.dpToPx(2));
        paint.setPathEffect(null);
        paint.setColor(paintColor);
        PlanePoint originPoint = projection.latLngToPoint(currentPosition);

        LatLng pivot = this.pivotLatLng;
        if (Math.abs(pivot.getLatitude()) < 1.0E-4D) {
            return;
        } else if (Math.abs(pivot.getLongitude()) < 1.0E-4D) {
            return;
        }
        PlanePoint pivotPoint = projection.latLngToPoint(this.pivotLatLng);

        paint.setPathEffect(null);
        canvas.drawLine((float)originPoint.getX(), (float)originPoint.getY(), (float)pivotPoint.getX(), (float)pivotPoint.getY(), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-1);
        canvas.drawCircle((float)pivotPoint.getX(), (float)pivotPoint.getY(), this.resources.dpToPx(6), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.lineColor);
        canvas.drawCircle((float)pivotPoint.getX(), (float)pivotPoint.getY(), this.resources.dpToPx(4), paint);
    }

    public final void drawTargetIcon(Canvas canvas, MapView2 mapView, PlanePoint point){
        float mapRotation = mapView.getController().getOrientation();
        // Anchors of 0.5 and 0.5 centre the icon on the point, and the map's orientation is passed
        // in as the rotation.
        MapMarkerPainter.INSTANCE.drawDrawable(
                canvas,
                this.targetIcon,
                (float)point.getX(),
                (float)point.getY(),
                0.5F,
                0.5F,
                mapRotation
        );
    }

    /**
     * Needs both origin and end to be away from zero. It draws the dashed line between them and
     * pins the map target icon at the origin, where anchor 0.5,1.0 puts the icon's bottom centre
     * on the point.
     */
    public final void drawDashedRoute(Canvas canvas, MapView2 mapView, Projection2 projection) {
        if (Math.abs(this.originLatLng.getLatitude()) < 1.0E-4D) {
            return;
        } else if (Math.abs(this.originLatLng.getLongitude()) < 1.0E-4D) {
            return;
        } else if (Math.abs(this.endLatLng.getLatitude()) < 1.0E-4D) {
            return;
        } else if (Math.abs(this.endLatLng.getLongitude()) < 1.0E-4D) {
            return;
        }

        Paint paint = this.pathPaint;
        paint.setStrokeWidth(this.resources.dpToPx(2));
        paint.setPathEffect(this.dashEffect);
        paint.setColor(this.lineColor);
        PlanePoint originPoint = projection.latLngToPoint(this.originLatLng);
        PlanePoint safePoint = projection.latLngToPoint(this.endLatLng);
        canvas.drawLine((float)originPoint.getX(), (float)originPoint.getY(), (float)safePoint.getX(), (float)safePoint.getY(), paint);
        Drawable targetDrawable = this.mapTargetIcon;
        float mapRotation = mapView.getController().getOrientation();
        MapMarkerPainter.INSTANCE.drawDrawable(
                canvas,
                targetDrawable,
                (float)originPoint.getX(),
                (float)originPoint.getY(),
                0.5F,
                1.0F,
                mapRotation
        );
    }

    /**
     * As draw3 passes them, endPoint is the stored target and targetPoint is the map centre. Modes
     * 1 and 2 use the normal colour and any other mode the alternate one. The label shows one
     * decimal plus "m", so a distance of 12.34 shows "12.3m". Only mode 2 adds a second dashed
     * leg, in the alternate colour, from the target to the map centre.
     */
    public final void drawRoute(Canvas canvas, Projection2 projection, PlanePoint startPoint, PlanePoint endPoint, PlanePoint targetPoint) {
        if (!this.isVisible2()) return;
        Paint paint = this.linePaint;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.resources.dpToPx(2.0f));
        paint.setPathEffect(this.dashEffect);

        int currentMode = this.getMode();
        if (currentMode != 1 && currentMode != 2) {
            paint.setColor(-543488);
        } else {
            paint.setColor(-16745729);
        }


        canvas.drawLine((float)startPoint.getX(), (float)startPoint.getY(), (float)endPoint.getX(), (float)endPoint.getY(), paint);
        this.drawArrow(canvas, startPoint, endPoint, paint.getColor(), 24);


        this.drawLabel(canvas, (float)endPoint.getX(), (float)(endPoint.getY() + 10), NumberFormatter.INSTANCE.formatOneDecimal(this.getDistance()) + "m");

        if (this.getMode() != 2) return;

        paint.setColor(-543488);
        canvas.drawLine((float)endPoint.getX(), (float)endPoint.getY(), (float)targetPoint.getX(), (float)targetPoint.getY(), paint);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
