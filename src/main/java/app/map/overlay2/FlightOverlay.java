/*
 * Draws one aircraft's map overlay: its icon, name, telemetry labels, takeoff and home markers, a
 * trail line, an error cross, and a marker where the line from the map centre to the aircraft
 * leaves the screen. The osmdroid draw path only rebuilds the screen edges and the
 * centre-to-aircraft segment, while draw3 on the MapView2 path does all the painting. Each draw3
 * call first runs updateDevice, which copies telemetry into the reused LatLng holders and sets
 * targetScreen, then paints layers chosen by the show flags and zoom. The label and line paints
 * are shared, so each draw method sets its own style, colour and size before using them.
 */
package app.map.overlay2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import app.resource.DrawableIds;
import app.resource.StringResources;
import app.telemetry.vehicle.FlightTelemetry;
import app.map.overlay.HomePointOverlay;
import app.map.overlay.MapMarkerPainter;
import app.map.impl.render.BaseOverlay;
import app.map.api.overlay.Renderer;
import app.device.model.Uav;
import app.geo.PlanePoint;
import app.geo.GeoPoint2;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.ui.helper.ContextResources;
import app.util5.NumberFormatter;
import f.n.b.c.d.o.contracts.DeviceProfile;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

/**
 * Preallocated paints, points, rects and LatLng holders live in fields and are changed in place on
 * every frame rather than recreated.
 */
public final class FlightOverlay extends BaseOverlay implements Renderer {
    public static final Companion Companion = new Companion(null);
    /**
     * Read once from AppKit when the class is initialised, so AppKit.instance must be ready before
     * this class is first touched.
     */
    public static final String homeLabel;
    public static final String takeoffLabel;
    public boolean drawIntersections;
    public final Drawable errorIcon;
    public LatLng errorGeo;
    /**
     * Holds four segments filled by updateBounds; the slots stay null until the first osmdroid
     * draw, which is why drawIntersection null-checks each one.
     */
    public final LineSegment[] screenEdges;
    public final Drawable oa2Icon;
    public final Drawable oaIcon;
    /**
     * When true, icon rotation uses only the negated getAltitude value; when false, that value is
     * subtracted from the map orientation.
     */
    public boolean headingFixed;
    public final Paint strokePaint;
    public final Drawable onlineIcon;
    public final Drawable offlineIcon;
    public final Drawable targetIcon;
    public final ContextResources density;
    public final Drawable terrainIcon;
    public final Rect screenRect;
    /**
     * Screen position of device.getLatLng(), recomputed in updateDevice; it anchors the labels,
     * the device name and the trail's far end.
     */
    public PlanePoint targetScreen;
    /**
     * Built by updateBounds from osmdroid pixels, then its endpoints are overwritten in place by
     * drawIntersection with MapView2 pixels.
     */
    public LineSegment routeSegment;
    public boolean hasRoute;
    public DeviceProfile device;
    public boolean showTakeoff;
    public final Point mapPoint;
    public final TextPaint labelPaint;
    public final Paint linePaint;
    public String deviceName;
    public boolean showHome;
    /**
     * targetGeo and homeGeo are rewritten from telemetry fields on each updateDevice call;
     * stationGeo starts at (0,0) and is the trail's start point.
     */
    public final LatLng targetGeo;
    public final LatLng homeGeo;
    public final LatLng stationGeo;
    public final Point centerPoint;
    /**
     * -1 is the ARGB int 0xFFFFFFFF, opaque white, used as the trail line colour.
     */
    public int pathColor;
    public final Path path;
    public boolean showTarget;
    public final Point targetPoint;
    public boolean showTrail;

    static {
        AppKit appKit = AppKit.instance;
        homeLabel = appKit.getKit().getString(StringResources.operation_map_home);
        takeoffLabel = appKit.getKit().getString(StringResources.operation_map_takeoff);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Four drawables (target, terrain and the two OA icons) are asserted non-null, so a missing
     * resource throws here; the online, offline and error icons may be null, and the draw methods
     * return early for them. -16711936 is opaque green (0xFF00FF00), and -1 is white.
     */
    public FlightOverlay(Context ctx) {
        super();
        Intrinsics.checkNotNullParameter(ctx, "context");
        this.onlineIcon = ContextCompat.getDrawable(ctx, DrawableIds.operation_ic_device_online);
        this.offlineIcon = ContextCompat.getDrawable(ctx, DrawableIds.operation_ic_device_offline);
        Drawable target = ContextCompat.getDrawable(ctx, DrawableIds.operation_ic_map_target);
        Intrinsics.checkNotNull(target);
        Intrinsics.checkNotNullExpressionValue(target, "getDrawable(context, R.drawable.operation_ic_map_target)!!");
        this.targetIcon = target;
        this.errorIcon = ContextCompat.getDrawable(ctx, DrawableIds.operation_ic_map_error);
        Drawable terrain = ContextCompat.getDrawable(ctx, DrawableIds.operation_ic_flight_on_terrain);
        Intrinsics.checkNotNull(terrain);
        Intrinsics.checkNotNullExpressionValue(terrain, "getDrawable(context, R.drawable.operation_ic_flight_on_terrain)!!");
        this.terrainIcon = terrain;
        Drawable oa = ContextCompat.getDrawable(ctx, DrawableIds.operation_ic_flight_on_oa);
        Intrinsics.checkNotNull(oa);
        Intrinsics.checkNotNullExpressionValue(oa, "getDrawable(context, R.drawable.operation_ic_flight_on_oa)!!");
        this.oaIcon = oa;
        Drawable oa2 = ContextCompat.getDrawable(ctx, DrawableIds.operation_ic_flight_on_oa2);
        Intrinsics.checkNotNull(oa2);
        Intrinsics.checkNotNullExpressionValue(oa2, "getDrawable(context, R.drawable.operation_ic_flight_on_oa2)!!");
        this.oa2Icon = oa2;
        this.labelPaint = new TextPaint();
        this.linePaint = new Paint();
        this.strokePaint = new Paint();
        this.screenRect = new Rect();
        this.errorGeo = new LatLng(0.0d, 0.0d);
        this.homeGeo = new LatLng(0.0d, 0.0d);
        this.stationGeo = new LatLng(0.0d, 0.0d);
        this.targetGeo = new LatLng(0.0d, 0.0d);
        this.mapPoint = new Point();
        this.centerPoint = new Point();
        this.targetPoint = new Point();
        this.screenEdges = new LineSegment[4];
        this.pathColor = -1;
        this.path = new Path();
        this.targetScreen = new com.ralranix.support.geo.Point();
        this.density = new ContextResources(ctx);
        this.drawIntersections = true;
        this.headingFixed = true;
        this.labelPaint.setAntiAlias(true);
        // Label text starts at 10 dp; drawLabels and drawDeviceName change it to 12 dp, and
        // drawIntersection sets it back to 10 dp before use.
        this.labelPaint.setTextSize(this.density.dpToPx(10.0f));
        this.labelPaint.setColor(-1);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setColor(-16711936);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(10.0f);
        this.strokePaint.setColor(-16711936);
    }

    /**
     * Returns 0 when there is no device or it is not a Uav, otherwise the controller status roll
     * value; the icon and name drawing use this result as an angle in degrees.
     */
    public final double getAltitude() {
        DeviceProfile deviceProfile = this.device;
        if (deviceProfile == null) {
            return 0.0d;
        }
        Uav uav = deviceProfile instanceof Uav ? (Uav) deviceProfile : null;
        if (uav == null) {
            return 0.0d;
        }
        FlightTelemetry status = uav.getControllerStatus();
        return status.getRoll();
    }

    /**
     * Builds an osmdroid GeoPoint with the ground-speed field as latitude and the vertical-speed
     * field as longitude, falling back to (0,0). updateBounds, onLongPress and the intersection
     * gate in draw3 rely on it.
     */
    public final GeoPoint getGeoPosition() {
        DeviceProfile deviceProfile = this.device;
        if (deviceProfile == null) {
            return new GeoPoint(0.0d, 0.0d);
        }
        Uav uav = deviceProfile instanceof Uav ? (Uav) deviceProfile : null;
        if (uav == null) {
            return new GeoPoint(0.0d, 0.0d);
        }
        FlightTelemetry status = uav.getControllerStatus();
        return new GeoPoint(status.getGroundSpeed(), status.getVerticalSpeed());
    }

    /**
     * Same two telemetry values as getGeoPosition, as a LatLng for the MapView2 projection used by
     * the icon and intersection drawing.
     */
    public final LatLng getLatLng() {
        DeviceProfile deviceProfile = this.device;
        if (deviceProfile == null) {
            return new LatLng(0.0d, 0.0d);
        }
        Uav uav = deviceProfile instanceof Uav ? (Uav) deviceProfile : null;
        if (uav == null) {
            return new LatLng(0.0d, 0.0d);
        }
        FlightTelemetry status = uav.getControllerStatus();
        return new LatLng(status.getGroundSpeed(), status.getVerticalSpeed());
    }

    /**
     * Runs on each osmdroid draw: it reads the visible screen rectangle, rebuilds the four edges
     * clockwise (left going up, top going right, right going down, bottom going left) and sets the
     * centre-to-aircraft segment.
     */
    public final void updateBounds(MapView mapView, Projection projection) {
        mapView.getScreenRect(this.screenRect);
        // Edge index fixes the side: 0 left, 1 top, 2 right, 3 bottom. drawIntersection maps them
        // to START, TOP, END and BOTTOM, so keep both in step.
        this.screenEdges[0] = new LineSegment(new Coordinate((double) this.screenRect.left, (double) this.screenRect.bottom), new Coordinate((double) this.screenRect.left, (double) this.screenRect.top));
        this.screenEdges[1] = new LineSegment(new Coordinate((double) this.screenRect.left, (double) this.screenRect.top), new Coordinate((double) this.screenRect.right, (double) this.screenRect.top));
        this.screenEdges[2] = new LineSegment(new Coordinate((double) this.screenRect.right, (double) this.screenRect.top), new Coordinate((double) this.screenRect.right, (double) this.screenRect.bottom));
        this.screenEdges[3] = new LineSegment(new Coordinate((double) this.screenRect.right, (double) this.screenRect.bottom), new Coordinate((double) this.screenRect.left, (double) this.screenRect.bottom));
        // toPixels writes into centerPoint and targetPoint, so routeCenter and routeTarget are
        // those same field objects; their values are copied into new Coordinates at once.
        Point routeCenter = projection.toPixels(mapView.getMapCenter(), this.centerPoint);
        Point routeTarget = projection.toPixels(getGeoPosition(), this.targetPoint);
        this.routeSegment = new LineSegment(new Coordinate((double) routeCenter.x, (double) routeCenter.y), new Coordinate((double) routeTarget.x, (double) routeTarget.y));
        this.hasRoute = true;
    }

    /**
     * A null device returns early, leaving targetGeo, homeGeo and targetScreen at their last
     * values. showTarget is reset to false on every call, before draw3 checks it.
     */
    public final void updateDevice(Uav device, MapView2 map) {
        if (device == null) {
            return;
        }
        this.deviceName = device.getName();
        FlightTelemetry status = device.getControllerStatus();
        this.targetGeo.setLatitude(status.getTargetDistance());
        this.targetGeo.setLongitude(status.getTargetBearing());
        this.homeGeo.setLatitude(status.getBatteryPercent());
        this.homeGeo.setLongitude(status.getRemainingFlightTime());
        this.showTarget = false;
        Projection2 projection = map.getProjection();
        // The screen anchor uses the device's own getLatLng(), not this overlay's getLatLng(); the
        // value is copied into a new LatLng before projecting.
        LatLng ll = device.getLatLng();
        this.targetScreen = projection.latLngToPoint(new LatLng(ll.getLatitude(), ll.getLongitude()));
    }

    public final void setDevice(DeviceProfile device) {
        this.device = device;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean draw) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        Projection projection = mapView.getProjection();
        Intrinsics.checkNotNullExpressionValue(projection, "projection");
        updateBounds(mapView, projection);
    }

    @Override
    public void draw3(Canvas canvas, MapView2 map) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(map, "map");
        Projection2 p = map.getProjection();
        double distance = map.getZoom();
        DeviceProfile deviceProfile = this.device;
        Uav uav = deviceProfile instanceof Uav ? (Uav) deviceProfile : null;
        updateDevice(uav, map);
        if (this.showTrail && distance > 17.0d) {
            drawTrail(canvas, map, p);
        }
        if (this.showTarget && distance > 15.0d) {
            drawErrorMarker(canvas, map, p);
        }
        if (this.showTakeoff) {
            drawTakeoff(p, canvas);
        }
        if (this.showHome) {
            drawHome(p, canvas);
        }
        drawDeviceIcon(canvas, map, deviceProfile);
        drawDeviceName(canvas, map, deviceProfile);
        drawLabels(canvas, map, deviceProfile);
        GeoPoint position = getGeoPosition();
        // Needs a segment from at least one updateBounds call, and both coordinates above 1e-7 in
        // magnitude, so the (0,0) fallback position and any position with an exact zero coordinate
        // skip the marker.
        if (this.routeSegment != null && this.drawIntersections && Math.abs(position.getLatitude()) > 1.0E-7d && Math.abs(position.getLongitude()) > 1.0E-7d) {
            drawIntersection(map, canvas);
        }
    }

    /**
     * Returns without drawing when errorIcon is null. The 4 px red (0xFFFF0000) stroke stays on
     * linePaint, so later users of linePaint set their own width and colour.
     */
    public final void drawErrorMarker(Canvas canvas, MapView2 map, Projection2 p) {
        Drawable drawable = this.errorIcon;
        if (drawable == null) {
            return;
        }
        Paint paint = this.linePaint;
        paint.setStrokeWidth(4.0f);
        paint.setColor(-65536);
        PlanePoint centerScreen = p.latLngToPoint(this.errorGeo);
        drawCross(canvas, centerScreen, paint);
        float mapRotate = map.getController().getOrientation();
        // Icon anchor fractions 0.5 and 1.0 and the map orientation go to MapMarkerPainter; the
        // cross beneath uses the same projected centre.
        MapMarkerPainter.INSTANCE.drawDrawable(canvas, drawable, (float) centerScreen.getX(), (float) centerScreen.getY(), 0.5f, 1.0f, mapRotate);
    }

    @Override
    public boolean onLongPress(MotionEvent e, MapView mapView) {
        if (e == null) {
            return super.onLongPress(e, mapView);
        }
        if (mapView == null) {
            return super.onLongPress(e, mapView);
        }
        Projection projection = mapView.getProjection();
        Point ev = new Point((int) e.getX(), (int) e.getY());
        if (this.device == null) {
            return super.onLongPress(e, mapView);
        }
        // Passing null lets toPixels allocate the result point instead of reusing a field.
        Point pos = projection.toPixels(getGeoPosition(), (Point) null);
        Intrinsics.checkNotNullExpressionValue(pos, "toPixels");
        return isNear(pos, ev, this.density.dpToPx(16.0f));
    }

    /**
     * Draws two diagonals with a half-length of 15 px. For a centre at (100,100) the lines run
     * from (85,85) to (115,115) and from (115,85) to (85,115).
     */
    public final void drawCross(Canvas canvas, PlanePoint centerScreen, Paint paint) {
        float size = 15;
        canvas.drawLine((float) (centerScreen.getX() - ((double) size)), (float) (centerScreen.getY() - ((double) size)), (float) (centerScreen.getX() + ((double) size)), (float) (centerScreen.getY() + ((double) size)), paint);
        canvas.drawLine((float) (centerScreen.getX() + ((double) size)), (float) (centerScreen.getY() - ((double) size)), (float) (centerScreen.getX() - ((double) size)), (float) (centerScreen.getY() + ((double) size)), paint);
    }

    /**
     * Picks the online or offline icon from isDeployed and returns if that drawable is null. The
     * bounds are centred on the origin so drawAt can translate and rotate around the point; a
     * 48x32 icon gets (-24,-16,24,16).
     */
    public final void drawDeviceIcon(Canvas canvas, MapView2 map, DeviceProfile device) {
        Drawable drawable;
        if (device == null) {
            return;
        }
        if (device.isDeployed()) {
            drawable = this.onlineIcon;
        } else {
            drawable = this.offlineIcon;
        }
        if (drawable == null) {
            return;
        }
        PlanePoint centerScreen = map.getProjection().latLngToPoint(getLatLng());
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Rect bounds = new Rect(0, 0, width, height);
        bounds.offset(-((int) (((float) width) * 0.5f)), -((int) (((float) height) * 0.5f)));
        drawable.setBounds(bounds);
        // With headingFixed false, a map orientation of 30 and a getAltitude value of 10 give a
        // rotation of 20.
        double bearing = this.headingFixed ? (double) (-getAltitude()) : map.getController().getOrientation() - getAltitude();
        Overlay.drawAt(canvas, drawable, (int) centerScreen.getX(), (int) centerScreen.getY(), false, (float) bearing);
    }

    /**
     * Draws only for a Uav whose controller is connected. The height line shows "R.H:" with yaw or
     * "H:" with pitch, depending on useDeviceDistance, and the speed line shows the altitude
     * field.
     */
    public final void drawLabels(Canvas canvas, MapView2 map, DeviceProfile device) {
        if (device == null) {
            return;
        }
        Uav uav = device instanceof Uav ? (Uav) device : null;
        if (uav == null) {
            return;
        }
        if (!uav.isControllerConnected()) {
            return;
        }
        TextPaint p = this.labelPaint;
        p.setTextSize(this.density.dpToPx(12.0f));
        PlanePoint pos = this.targetScreen;
        FlightTelemetry status = uav.getControllerStatus();
        String label = uav.useDeviceDistance() ? "R.H:" + NumberFormatter.INSTANCE.formatOneDecimal(status.getYaw()) + "m" : "H:" + NumberFormatter.INSTANCE.formatOneDecimal(status.getPitch()) + "m";
        String speedText = "V:" + NumberFormatter.INSTANCE.formatOneDecimal(status.getAltitude()) + "m/s";
        float speedTextWidth = p.measureText(speedText);
        p.measureText(label);
        // Line height from descent minus ascent spaces the two lines. With a height of 16 px, the
        // speed baseline sits 27.2 px and the height baseline 43.2 px above targetScreen.
        float lineHeight = p.descent() - p.ascent();
        // Each line is drawn twice: first with fill-and-stroke in the stroke colour at 1 dp for an
        // outline, then with fill in the fill colour on top; swapping the order would hide the
        // fill.
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setColor(LandStyle.INSTANCE.getPalette().getTextStrokeColor());
        p.setStrokeWidth(this.density.dpToPx(1.0f));
        float x = (float) pos.getX();
        float halfSpeedWidth = speedTextWidth / 2;
        float y = (float) pos.getY();
        float speedOffsetY = 1.7f * lineHeight;
        canvas.drawText(speedText, x - halfSpeedWidth, y - speedOffsetY, p);
        // Both lines start at half the speed text's width left of the anchor, so they share a left
        // edge.
        canvas.drawText(label, ((float) pos.getX()) - halfSpeedWidth, ((float) pos.getY()) - (2.7f * lineHeight), p);
        p.setStyle(Paint.Style.FILL);
        p.setColor(LandStyle.INSTANCE.getPalette().getTextFillColor());
        canvas.drawText(speedText, ((float) pos.getX()) - halfSpeedWidth, ((float) pos.getY()) - speedOffsetY, p);
        canvas.drawText(label, ((float) pos.getX()) - halfSpeedWidth, ((float) pos.getY()) - (2.7f * lineHeight), p);
        // When the sensor check passes, the OA icon is drawn centred on the aircraft with the same
        // rotation rule as the device icon, over it.
        if (uav.isSensorOk()) {
            Drawable sensorIcon = this.oa2Icon;
            PlanePoint centerScreen = map.getProjection().latLngToPoint(getLatLng());
            int width = sensorIcon.getIntrinsicWidth();
            int height = sensorIcon.getIntrinsicHeight();
            Rect bounds = new Rect(0, 0, width, height);
            bounds.offset(-((int) (((float) width) * 0.5f)), -((int) (((float) height) * 0.5f)));
            sensorIcon.setBounds(bounds);
            double bearing = this.headingFixed ? (double) (-getAltitude()) : map.getController().getOrientation() - getAltitude();
            Overlay.drawAt(canvas, sensorIcon, (int) centerScreen.getX(), (int) centerScreen.getY(), false, (float) bearing);
        }
        uav.useDeviceDistance();
    }

    /**
     * Projects targetGeo and draws homeLabel 22 px below it at size 16, then centres the shared
     * home point icon on it. For a 40x40 icon at (200,300), the bounds are (180,280,220,320).
     */
    public final void drawTakeoff(Projection2 p, Canvas canvas) {
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setColor(-1);
        PlanePoint center = p.latLngToPoint(this.targetGeo);
        MapMarkerPainter.INSTANCE.drawOutlinedText(canvas, (float) (center.getX() + 0.0f), (float) (center.getY() + 22.0f), homeLabel, LandStyle.INSTANCE.getPalette().getTextFillColor(), 16);
        Drawable homePointIcon = HomePointOverlay.Companion.getHomePointIcon();
        if (homePointIcon != null) {
            double pos = (double) center.getX();
            HomePointOverlay.Companion companion = HomePointOverlay.Companion;
            Drawable icon = companion.getHomePointIcon();
            // Each repeated fetch of the shared icon is asserted non-null, so the outer null check
            // is what guards this block.
            Intrinsics.checkNotNull(icon);
            int width = icon.getIntrinsicWidth() / 2;
            int left = (int) (pos - ((double) width));
            double pos2 = (double) center.getY();
            HomePointOverlay.Companion companion2 = HomePointOverlay.Companion;
            Drawable icon2 = companion2.getHomePointIcon();
            Intrinsics.checkNotNull(icon2);
            int height = icon2.getIntrinsicHeight() / 2;
            int top = (int) (pos2 - ((double) height));
            double pos3 = (double) center.getX();
            HomePointOverlay.Companion companion3 = HomePointOverlay.Companion;
            Drawable icon3 = companion3.getHomePointIcon();
            Intrinsics.checkNotNull(icon3);
            int width2 = icon3.getIntrinsicWidth() / 2;
            int right = (int) (pos3 + ((double) width2));
            double pos4 = (double) center.getY();
            HomePointOverlay.Companion companion4 = HomePointOverlay.Companion;
            Drawable icon4 = companion4.getHomePointIcon();
            Intrinsics.checkNotNull(icon4);
            int height2 = icon4.getIntrinsicHeight() / 2;
            homePointIcon.setBounds(left, top, right, (int) (pos4 + ((double) height2)));
        }
        // The icon is drawn only after setBounds, so it appears at the bounds just computed.
        Drawable homePointIcon2 = HomePointOverlay.Companion.getHomePointIcon();
        if (homePointIcon2 != null) {
            homePointIcon2.draw(canvas);
        }
    }

    /**
     * Returns when the device is missing or its state icon is null, because the icon's height sets
     * how far below the anchor the name goes.
     */
    public final void drawDeviceName(Canvas canvas, MapView2 map, DeviceProfile device) {
        Drawable drawable;
        if (device == null) {
            return;
        }
        String deviceName = device.getName();
        if (device.isDeployed()) {
            drawable = this.onlineIcon;
        } else {
            drawable = this.offlineIcon;
        }
        if (drawable == null) {
            return;
        }
        TextPaint p = this.labelPaint;
        p.setTextSize(this.density.dpToPx(12.0f));
        double rotate = map.getController().getOrientation();
        double rotate2 = (double) getAltitude();
        // The expression reduces to minus the map orientation, because the getAltitude term is
        // both subtracted and added back.
        double offsetAngle = -(rotate - rotate2 + rotate2);
        PlanePoint pos = this.targetScreen;
        float fontSize = p.measureText(deviceName);
        float dpToPx = this.density.dpToPx(4.0f);
        int deviceHeight = drawable.getIntrinsicHeight();
        // The name baseline is the icon's intrinsic height plus 4 dp below targetScreen, centred
        // horizontally on the measured text width.
        float offset = ((float) deviceHeight) + dpToPx;
        // save and restore bracket the rotation, so later layers are not drawn rotated.
        canvas.save();
        canvas.rotate((float) offsetAngle, (float) pos.getX(), (float) pos.getY());
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setColor(LandStyle.INSTANCE.getPalette().getTextStrokeColor());
        p.setStrokeWidth(this.density.dpToPx(1.0f));
        canvas.drawText(deviceName, (float) (pos.getX() - ((double) (fontSize / 2))), (float) (pos.getY() + ((double) offset)), p);
        p.setStyle(Paint.Style.FILL);
        p.setColor(LandStyle.INSTANCE.getPalette().getTextFillColor());
        canvas.drawText(deviceName, (float) (pos.getX() - ((double) (fontSize / 2))), (float) (pos.getY() + ((double) offset)), p);
        canvas.restore();
    }

    /**
     * Rewrites the route segment in MapView2 pixels from the map centre to the aircraft. The edges
     * are then tested left, top, right, bottom, and the first hit wins, so a line through a corner
     * takes the earlier edge. When the aircraft lies strictly inside the screen, no edge is
     * crossed and nothing is drawn.
     */
    public final void drawIntersection(MapView2 map, Canvas canvas) {
        int gravity;
        float x;
        float y;
        GeoPoint2 center = map.getCenter();
        Projection2 p = map.getProjection();
        PlanePoint centerScreen = p.latLngToPoint(center);
        PlanePoint aircraftScreen = p.latLngToPoint(getLatLng());
        LineSegment route = this.routeSegment;
        Intrinsics.checkNotNull(route);
        route.p0.x = centerScreen.getX();
        LineSegment route2 = this.routeSegment;
        Intrinsics.checkNotNull(route2);
        route2.p0.y = centerScreen.getY();
        LineSegment route3 = this.routeSegment;
        Intrinsics.checkNotNull(route3);
        route3.p1.x = aircraftScreen.getX();
        LineSegment route4 = this.routeSegment;
        Intrinsics.checkNotNull(route4);
        route4.p1.y = aircraftScreen.getY();
        // Find the screen edge crossed by the line from the map centre to the aircraft
        LineSegment lineSegment = this.screenEdges[0];
        Coordinate it = lineSegment != null ? lineSegment.intersection(this.routeSegment) : null;
        int gravity2 = GravityCompat.START;
        if (it != null) {
            gravity = gravity2;
        } else {
            LineSegment lineSegment2 = this.screenEdges[1];
            it = lineSegment2 != null ? lineSegment2.intersection(this.routeSegment) : null;
            int gravity3 = Gravity.TOP;
            if (it != null) {
                gravity = gravity3;
            } else {
                LineSegment lineSegment3 = this.screenEdges[2];
                it = lineSegment3 != null ? lineSegment3.intersection(this.routeSegment) : null;
                int gravity4 = GravityCompat.END;
                if (it != null) {
                    gravity = gravity4;
                } else {
                    LineSegment lineSegment4 = this.screenEdges[3];
                    it = lineSegment4 != null ? lineSegment4.intersection(this.routeSegment) : null;
                    if (it != null) {
                        gravity = Gravity.BOTTOM;
                    } else {
                        gravity = 0;
                    }
                }
            }
        }
        if (it == null) {
            return;
        }
        // -2147418368 is 0x8000FF00, half-transparent green. The 30 px circle is drawn even when
        // there is no name to label.
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setColor(-2147418368);
        canvas.drawCircle((float) it.x, (float) it.y, 30.0f, this.linePaint);
        if (this.deviceName == null) {
            return;
        }
        String name = this.deviceName;
        Intrinsics.checkNotNull(name);
        this.labelPaint.setTextSize(this.density.dpToPx(10.0f));
        float nameWidth = this.labelPaint.measureText(name);
        float halfNameWidth = nameWidth / 2;
        float defaultX = (float) (it.x - ((double) halfNameWidth));
        float defaultY = (float) it.y;
        float offsetY = this.labelPaint.getTextSize();
        // The text is placed inward from the edge. On the left it starts at the crossing, on the
        // right it ends there; on the top it sits one text size below, on the bottom half a size
        // above. For a left crossing at (0,500) with 30 px text, the baseline is (0,515).
        switch (gravity) {
            case GravityCompat.START /*8388611*/:
                x = (float) it.x;
                y = (float) (it.y + ((double) (offsetY / 2)));
                break;
            case GravityCompat.END /*8388613*/:
                x = (float) (it.x - ((double) nameWidth));
                y = (float) (it.y + ((double) (offsetY / 2)));
                break;
            case Gravity.TOP:
                x = (float) (it.x - ((double) halfNameWidth));
                y = (float) (it.y + ((double) offsetY));
                break;
            case Gravity.BOTTOM:
                x = (float) (it.x - ((double) halfNameWidth));
                y = (float) (it.y - ((double) (offsetY / 2)));
                break;
            default:
                x = defaultX;
                y = defaultY;
                break;
        }
        canvas.drawText(this.deviceName, x, y, this.labelPaint);
    }

    /**
     * Marks homeGeo with an 8 px white filled circle and draws takeoffLabel 8 px below its centre,
     * in white at size 16.
     */
    public final void drawHome(Projection2 p, Canvas canvas) {
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setColor(-1);
        PlanePoint pos = p.latLngToPoint(this.homeGeo);
        canvas.drawCircle((float) pos.getX(), (float) pos.getY(), 8.0f, this.linePaint);
        MapMarkerPainter.INSTANCE.drawOutlinedText(canvas, (float) (pos.getX() + 0.0f), (float) (pos.getY() + 8.0f), takeoffLabel, -1, 16);
    }

    /**
     * Draws a 2 px line in pathColor from stationGeo's projection to targetScreen, clearing any
     * path effect on the shared paint, then places the target icon at the station end, turned with
     * the map orientation.
     */
    public final void drawTrail(Canvas canvas, MapView2 map, Projection2 p) {
        Drawable drawable = this.targetIcon;
        this.linePaint.setStrokeWidth(2.0f);
        this.linePaint.setPathEffect(null);
        this.linePaint.setColor(this.pathColor);
        PlanePoint outline = p.latLngToPoint(this.stationGeo);
        PlanePoint screenPos = this.targetScreen;
        canvas.drawLine((float) outline.getX(), (float) outline.getY(), (float) screenPos.getX(), (float) screenPos.getY(), this.linePaint);
        float mapRotate = map.getController().getOrientation();
        MapMarkerPainter.INSTANCE.drawDrawable(canvas, drawable, (float) outline.getX(), (float) outline.getY(), 0.5f, 1.0f, mapRotate);
    }
}
