/*
 * Draws a tracked device on the map: its icon rotated by heading, its name beneath it, and, when
 * the line from the map centre to the device crosses a screen edge, a filled circle and the name
 * at that crossing. Two draw entry points share state: the osmdroid draw(Canvas, MapView, boolean)
 * only rebuilds the four screen edges and the centre line through updateLine, while draw3
 * refreshes label and screenPosition through updateFromDevice and then draws icon, name and edge
 * marker. The edge marker in draw3 therefore depends on updateLine having run earlier, since edges
 * and centerLine stay null until then. Device data is read through the nullable device field;
 * without a device the heading is 0 and the position is (0, 0).
 */
package app.survey.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import app.geo.GeoPoint2;
import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.api.overlay.Renderer;
import app.map.impl.render.BaseOverlay;
import app.resource.ids.ColorRes2;
import app.resource.ids.ResourceIds;
import app.survey.device.Uav;
import app.ui.helper.ContextResources;
import app.uav.telemetry.detail.DeviceStatusState;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;
import com.ralranix.support.geo.LatLng;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public final class SurveyOverlay extends BaseOverlay implements Renderer {

    public final LatLng origin;
    public final LatLng position;
    public final LatLng targetPosition;
    /**
     * Reused buffer that updateLine fills with the view's screen rectangle on each osmdroid draw.
     */
    public final Rect screenRect;
    /**
     * mapCenterPoint and devicePoint are reused output Points for toPixels, so updateLine
     * allocates no Point per frame.
     */
    public final Point mapCenterPoint;
    public final Point devicePoint;
    /**
     * Screen sides in order left, top, right, bottom; drawIntersectionHighlight maps index 0 to 3
     * onto START, TOP, END and BOTTOM. Entries are null until updateLine runs.
     */
    public final LineSegment[] edges;
    /**
     * Device position in screen pixels, set by updateFromDevice from uav.getPosition() and used as
     * the text anchor in drawLabel.
     */
    public PlanePoint screenPosition;
    public final ContextResources scaler;
    public final Drawable onlineIcon;
    public final Drawable offlineIcon;

    public boolean lineReady;
    /**
     * Null until the first updateLine; drawIntersectionHighlight later overwrites its endpoints in
     * place with MapView2 pixel coordinates.
     */
    public LineSegment centerLine;

    public final TextPaint textPaint;
    public final Paint strokePaint;
    public final Paint highlightPaint;

    /**
     * Copy of the device name set by updateFromDevice; drawLabel measures it and
     * drawIntersectionHighlight draws it at the screen edge.
     */
    public String label;
    public boolean visible;
    public Uav device;
    /**
     * Selects the icon rotation formula in drawDevice; true from construction.
     */
    public boolean rotateWithMap;


    public boolean needsRefresh;
    /**
     * Draws nothing itself; it only refreshes screen geometry, so the edge marker drawn later by
     * draw3 uses the edges from the latest call here.
     */
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        Projection projection;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        projection = mapView.getProjection();
        Intrinsics.checkNotNullExpressionValue(projection, "projection");
        updateLine(mapView,projection);
    }


    @Override
    public void draw3(Canvas canvas, MapView2 map) {

        Intrinsics.checkNotNullParameter( canvas, "canvas");
        Intrinsics.checkNotNullParameter( map, "map");
        // Must come first: drawLabel measures label and anchors at screenPosition, both of which
        // are set here.
        updateFromDevice(this.device, map);

        drawDevice(canvas, map, this.device);
        drawLabel(canvas, map, this.device);

        // Only when the device reports a position
        GeoPoint devicePoint = getDevicePoint();
        // Both coordinates must lie more than 1e-7 degrees from zero, so with no device, which
        // yields (0, 0), or a device exactly on the equator or prime meridian, no marker is drawn;
        // latitude 0.00000005, for example, fails the test. centerLine must also exist, which
        // needs one prior updateLine.
        if (Math.abs(devicePoint.getLatitude()) > 1.0E-7d && Math.abs(devicePoint.getLongitude()) > 1.0E-7d && centerLine != null && visible) {
            drawIntersectionHighlight(map,canvas);
        }
    }

    public final void drawDevice(Canvas canvas, MapView2 map, Uav uav) {
        if (uav == null) {
            return;
        }
        // A missing drawable for the current connection state skips drawing rather than failing.
        Drawable icon = uav.isConnected() ? onlineIcon : offlineIcon;
        if (icon == null) {
            return;
        }

        PlanePoint screenPos = map.getProjection().latLngToPoint(getDeviceLatLng());
        int width = icon.getIntrinsicWidth();
        int height = icon.getIntrinsicHeight();
        Rect rect = new Rect(0, 0, width, height);
        // Centres the bounds on the origin so drawAt puts the icon's middle on the device point: a
        // 48 by 48 icon gets bounds (-24, -24, 24, 24).
        rect.offset(-((int) (width * 0.5f)), -((int) (height * 0.5f)));
        icon.setBounds(rect);
        Drawable markerCopy = icon;
        // With rotateWithMap the icon turns by minus the heading, otherwise by map orientation
        // minus heading; for orientation 30 and heading 90 that gives -90 or -60.
        double rotation = this.rotateWithMap ? -getRotation() : map.getController().getOrientation() - getRotation();
        Overlay.drawAt(canvas, markerCopy, (int) screenPos.getX(), (int) screenPos.getY(), false, (float) rotation);
    }


    /**
     * Draws the name twice at the same spot, first filled and stroked 1dp wide in the shadow
     * colour, then filled in white on top, which leaves an outline around the text.
     */
    public final void drawLabel(Canvas canvas, MapView2 map, Uav uav) {
        if (uav == null) {
            return;
        }
        String label = uav.getName();

        Drawable icon = uav.isConnected() ? onlineIcon : offlineIcon;
        if (icon == null) {
            return;
        }
        TextPaint textPaint = this.textPaint;
        // Size is reset to 12dp on each call, since drawIntersectionHighlight changes the same
        // shared paint to 10dp.
        textPaint.setTextSize(this.scaler.dpToPx(12.0f));

        // The heading terms cancel, so h equals the map orientation: with orientation 30 and
        // heading 90 it is 30 - 90 + 90 = 30, and the text is turned by -30 around its anchor.
        double h = map.getController().getOrientation() - getRotation() + getRotation();
        PlanePoint point = this.screenPosition;

        // Measures label while drawing uav.getName(); the two match because draw3 calls
        // updateFromDevice, which copies the name into label, just before this.
        float textWidth = textPaint.measureText(this.label);
        float padding = this.scaler.dpToPx(4.0f);
        // The baseline sits icon height plus 4dp below the anchor, and the text is centred on the
        // anchor by half its width.
        float offset = padding + icon.getIntrinsicHeight();
        // save and restore keep the rotation from affecting later drawing on this canvas.
        canvas.save();
        canvas.rotate((float) (-h), (float) point.getX(), (float) point.getY());
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(this.scaler.resolveColor(ColorRes2.survey_map_text_shadow));
        textPaint.setStrokeWidth(this.scaler.dpToPx(1.0f));
        canvas.drawText(label, (float) (point.getX() - (textWidth / 2)), (float) (point.getY() + offset), textPaint);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(this.scaler.resolveColor(ColorRes2.survey_color_white));
        canvas.drawText(label, (float) (point.getX() - (textWidth / 2)), (float) (point.getY() + offset), this.textPaint);
        canvas.restore();
    }

    /**
     * Rebuilds centerLine from the MapView2 centre to the device in screen pixels, then tests the
     * four edges in order and stops at the first crossing; the circle and label are drawn only
     * when a crossing is found.
     */
    public final void drawIntersectionHighlight(MapView2 map, Canvas canvas) {
        Coordinate intersection;
        GeoPoint2 mapCenter = map.getCenter();
        Projection2 projection = map.getProjection();

        PlanePoint centerPixels = projection.latLngToPoint(mapCenter);
        PlanePoint devicePixels = projection.latLngToPoint(getDeviceLatLng());
        LineSegment lineSegment = this.centerLine;
        // Throws if centerLine is still null; draw3 checks it before calling.
        Intrinsics.checkNotNull(lineSegment);

        lineSegment.p0.x = centerPixels.getX();
        LineSegment lineSegment2 = this.centerLine;
        Intrinsics.checkNotNull(lineSegment2);

        lineSegment2.p0.y = centerPixels.getY();

        LineSegment lineSegment3 = this.centerLine;

        Intrinsics.checkNotNull( lineSegment3);

        lineSegment3.p1.x = devicePixels.getX();

        LineSegment lineSegment4 = this.centerLine;
        Intrinsics.checkNotNull( lineSegment4);

        lineSegment4.p1.y = devicePixels.getY();
        // Gravity of the crossed screen edge: START, TOP, END or BOTTOM
        int align = 0;
        // Order decides ties: a line leaving through the top-left corner meets edge 0 first and
        // gets START. A null edge counts as no crossing.
        LineSegment lineSegment5 = this.edges[0];
        if (lineSegment5 == null) {
            intersection = null;
        } else {
            LineSegment lineSegment6 = this.centerLine;
            Intrinsics.checkNotNull(lineSegment6);
            // JTS returns the crossing point, or null when the two segments do not meet.
            intersection = lineSegment5.intersection(lineSegment6);
        }
        if (intersection != null) {
            align = Gravity.START;
        } else {
            LineSegment lineSegment7 = this.edges[1];
            if (lineSegment7 == null) {
                intersection = null;
            } else {
                LineSegment lineSegment8 = this.centerLine;
                Intrinsics.checkNotNull(lineSegment8);
                intersection = lineSegment7.intersection(lineSegment8);
            }
            if (intersection != null) {
                align = Gravity.TOP;
            } else {
                LineSegment lineSegment9 = this.edges[2];
                if (lineSegment9 == null) {
                    intersection = null;
                } else {
                    LineSegment lineSegment10 = this.centerLine;
                    Intrinsics.checkNotNull(lineSegment10);
                    intersection = lineSegment9.intersection(lineSegment10);
                }
                if (intersection != null) {
                    align = Gravity.END;
                } else {
                    LineSegment lineSegment11 = this.edges[3];
                    if (lineSegment11 == null) {
                        intersection = null;
                    } else {
                        LineSegment lineSegment12 = this.centerLine;
                        Intrinsics.checkNotNull(lineSegment12);
                        intersection = lineSegment11.intersection(lineSegment12);
                    }
                    if (intersection != null) {
                        align = Gravity.BOTTOM;
                    }
                }
            }
        }

        if (intersection != null) {
            // strokePaint is switched to FILL here and left that way for any later use.
            this.strokePaint.setStyle(Paint.Style.FILL);
            this.strokePaint.setColor(-2147418368);
            // Fixed 30 px radius, not scaled by screen density.
            canvas.drawCircle((float) intersection.x, (float) intersection.y, 30.0f, this.strokePaint);
            String label = this.label;
            if (label != null) {
                float labelWidth = this.textPaint.measureText(label);
                this.textPaint.setTextSize(this.scaler.dpToPx(10.0f));
                float drawX = (float) (intersection.x - (labelWidth / 2));
                float drawY = (float) intersection.y;
                // Keeps the text on screen by edge: START begins it at the crossing and END ends
                // it there, both with the baseline half a text height lower; TOP centres it one
                // text height below and BOTTOM half a text height above. A left-edge crossing at
                // (0, 500) with 30 px text draws at (0, 515).
                switch (align) {
                    case Gravity.START:
                        drawX = (float) intersection.x;
                        drawY = (float) (intersection.y + (this.textPaint.getTextSize() / 2));
                        break;
                    case Gravity.END:
                        drawX = (float) (intersection.x - labelWidth);
                        drawY = (float) (intersection.y + (this.textPaint.getTextSize() / 2));
                        break;
                    case Gravity.BOTTOM:
                        drawX = (float) (intersection.x - (labelWidth / 2));
                        drawY = (float) (intersection.y - (this.textPaint.getTextSize() / 2));
                        break;
                    case Gravity.TOP:
                        drawX = (float) (intersection.x - (labelWidth / 2));
                        drawY = (float) (intersection.y + this.textPaint.getTextSize());
                        break;
                }
                TextPaint textPaint = this.textPaint;
                String text = this.label;
                Intrinsics.checkNotNull(text);
                canvas.drawText(text, drawX, drawY, textPaint);
            }
        }
    }

    /**
     * Heading from the controller status, or 0 without a device; used for icon rotation and in
     * drawLabel.
     */
    public final double getRotation() {
        Uav device = this.device;
        if (device == null) {
            return 0.0;
        }
        return device.getControllerStatus().getHeading();
    }

    /**
     * Same coordinates as getDeviceLatLng but as an osmdroid GeoPoint, for the osmdroid projection
     * and the guard in draw3; (0, 0) without a device.
     */
    public final GeoPoint getDevicePoint() {
        DeviceStatusState state;
        Uav uav = this.device;
        if (uav == null) {
            return new GeoPoint(0.0, 0.0);
        }
        state = uav.getControllerStatus();
        return new GeoPoint(state.getLatitude(), state.getLongitude());
    }

    public final LatLng getDeviceLatLng() {
        DeviceStatusState state;
        Uav uav = this.device;
        if (uav == null) {
            return new LatLng(0.0, 0.0);
        }
        state = uav.getControllerStatus();
        return new LatLng(state.getLatitude(), state.getLongitude());
    }

    /**
     * Runs only from the osmdroid draw. The edges go clockwise on screen, the left side bottom to
     * top, then top, right and bottom, and the centre line runs from the map-centre pixel to the
     * device pixel, both written into the reused Points.
     */
    public final void updateLine(MapView view, Projection projection) {
        view.getScreenRect(this.screenRect);
        this.edges[0] = new LineSegment(new Coordinate(this.screenRect.left, this.screenRect.bottom), new Coordinate(this.screenRect.left, this.screenRect.top));
        this.edges[1] = new LineSegment(new Coordinate(this.screenRect.left, this.screenRect.top), new Coordinate(this.screenRect.right, this.screenRect.top));
        this.edges[2] = new LineSegment(new Coordinate(this.screenRect.right, this.screenRect.top), new Coordinate(this.screenRect.right, this.screenRect.bottom));
        this.edges[3] = new LineSegment(new Coordinate(this.screenRect.right, this.screenRect.bottom), new Coordinate(this.screenRect.left, this.screenRect.bottom));
        Point mapCenter = projection.toPixels(view.getMapCenter(), this.mapCenterPoint);
        Point devicePixels = projection.toPixels(getDevicePoint(), this.devicePoint);
        this.centerLine = new LineSegment(new Coordinate((double) mapCenter.x, (double) mapCenter.y), new Coordinate((double) devicePixels.x, (double) devicePixels.y));
        this.lineReady = true;
    }

    /**
     * Does nothing without a device, leaving label and screenPosition as they were last set.
     */
    public final void updateFromDevice(Uav uav, MapView2 map) {
        if (uav == null) {
            return;
        }
        this.label = uav.getName();
        DeviceStatusState details = uav.getControllerStatus();
        this.position.setLatitude(details.getRoll());
        this.position.setLongitude(details.getPitch());
        this.targetPosition.setLatitude(details.getYaw());
        this.targetPosition.setLongitude(details.getAirspeed());
        this.needsRefresh = false;
        Projection2 projection = map.getProjection();
        LatLng latLng = uav.getPosition();
        // screenPosition comes from uav.getPosition(), while drawDevice projects the
        // controller-status coordinates, so name and icon take their positions from separate
        // sources.
        this.screenPosition = projection.latLngToPoint(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
    }

    /**
     * Null is accepted; every draw step then returns early or uses heading 0 and position (0, 0).
     */
    public final void setDevice(Uav device) {
        this.device = device;
    }


    public SurveyOverlay(Context context) {
        super();
        Intrinsics.checkNotNullParameter( context, "context");

        // getDrawable can return null; drawDevice and drawLabel then skip drawing.
        this.onlineIcon = ContextCompat.getDrawable(context, ResourceIds.survey_ic_device_online);
        this.offlineIcon = ContextCompat.getDrawable(context, ResourceIds.survey_ic_device_offline);


            this.textPaint = new TextPaint();
            this.strokePaint = new Paint();
            this.highlightPaint = new Paint();
            this.screenRect = new Rect();
            this.targetPosition = new LatLng(0.0, 0.0);
            this.origin = new LatLng(0.0, 0.0);
            this.position = new LatLng(0.0, 0.0);
            this.mapCenterPoint = new Point();
            this.devicePoint = new Point();
            this.edges = new LineSegment[4];
            this.screenPosition = new com.ralranix.support.geo.Point();

            this.scaler = new ContextResources(context);
            // visible starts true, so the edge marker is enabled unless this flag is changed.
            this.visible = true;


        this.rotateWithMap = true;
        this.textPaint.setAntiAlias(true);
        // Starting text size only; drawLabel and drawIntersectionHighlight each set their own size
        // before drawing.
        this.textPaint.setTextSize(this.scaler.dpToPx(10.0f));
        this.textPaint.setColor(-1);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(-16711936);
        this.highlightPaint.setAntiAlias(true);
        this.highlightPaint.setStyle(Paint.Style.STROKE);
        this.highlightPaint.setStrokeWidth(10.0f);
        this.highlightPaint.setColor(-16711936);
    }


}
