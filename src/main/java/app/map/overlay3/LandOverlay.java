/*
 * Draws a drone mission on an Android map canvas: the land boundaries with their obstacle and
 * no-spray zones, the planned route split into solid and dashed legs, the part of the route
 * already flown, the plan area outlines and markers for home, target, breakpoint and aircraft.
 * draw2 is the entry point and runs only when a plan is set and the item is an active Uav without
 * a session. Each build method projects coordinates into the single shared Path and returns it,
 * and a draw method strokes it right away. All drawing goes through one shared Paint, so each draw
 * method sets the paint properties it relies on before drawing.
 */
package app.map.overlay3;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.ui.helper.ContextResources;
import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.impl.render.BaseOverlay;
import app.resource.ColorRes2;
import app.resource.DrawableIds;
import app.resource.StringResources;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.telemetry.vehicle.FlightTelemetry;
import app.telemetry.vehicle.MissionProgress;
import app.device.model.Uav;
import app.mission.path.Mission2;
import land.plan.Waypoint;
import app.map.overlay.MapMarkerPainter;
import app.map.overlay2.LandStyle;
import app.operation.geometry.StringResProvider;

import com.ralranix.operation.land.model.Land;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;
import com.ralranix.support.geo.LatLngAlt;

import java.util.List;
import java.util.Objects;

/**
 * Map overlay holding one reusable Path and Paint, so the map can redraw it often without creating
 * new drawing objects on each frame.
 */
public final class LandOverlay extends BaseOverlay {
    /**
     * Device whose telemetry drives the overlay; draw2 and drawRouteProgress use it only when it
     * is a Uav and skip drawing otherwise.
     */
    public DeviceProfile item;

    /**
     * Dash pattern shared by the dashed outline, dashed plan line and target line; it is set on
     * the shared paint when needed and cleared again by the solid-line methods.
     */
    public final DashPathEffect dashEffect;
    public final Paint paint;
    /**
     * Scratch path rewound by every build method and by drawRouteProgress; a returned Path stays
     * valid only until the next build call, so draw2 draws each one before building the next.
     */
    public final Path path;
    /**
     * When false, draw2 skips the plan area outlines, the boundary arrows and the aircraft marker.
     */
    public boolean showDetails;
    public boolean showHome;
    /**
     * Mission to render; while it is null draw2 returns before drawing anything.
     */
    public Mission2 plan;

    public final Drawable targetIcon;
    public final Drawable breakpointIcon;
    public Drawable homeIcon;


    public LandOverlay() {
        super();
        // Dash pattern of 8 px drawn and 4 px gap, repeated, with a phase offset of 1.
        this.dashEffect = new DashPathEffect(new float[]{8.0f, 4.0f, 8.0f, 4.0f}, 1.0f);
        this.paint = new Paint();
        this.path = new Path();
        this.showDetails = true;
        this.showHome = true;
        // AppKit.instance must already hold a context, because the three icons are resolved here
        // once and reused on every frame.
        AppKit appKit = AppKit.instance;
        // requireNonNull makes construction fail at once with a NullPointerException if a drawable
        // resource cannot be loaded, rather than failing later during drawing.
        this.targetIcon = Objects.requireNonNull(ContextCompat.getDrawable(appKit.getContext(), DrawableIds.operation_ic_map_target2));
        this.breakpointIcon = Objects.requireNonNull(ContextCompat.getDrawable(appKit.getContext(), DrawableIds.operation_ic_breakpoint));
        this.homeIcon = Objects.requireNonNull(ContextCompat.getDrawable(appKit.getContext(), DrawableIds.operation_ic_map_homepoint2));
        // Anti-aliasing is set once here; the draw methods change only style, color, width and
        // path effect on this paint.
        this.paint.setAntiAlias(true);
    }

    /**
     * Strokes a path as a solid boundary-colored line of line width; the path effect is cleared
     * first so a dash left on the shared paint by an earlier call does not carry over. A null
     * path, as returned by a build method for empty or unset input, draws nothing.
     */
    public final void drawLandOutline(Canvas canvas, Path path2) {
        if (path2 == null) {
            return;
        }
            this.paint.setPathEffect(null);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(LandStyle.INSTANCE.getDimens().getLineWidth());
            this.paint.setColor(LandStyle.INSTANCE.getColors().getBoundaryColor());
            canvas.drawPath(path2, this.paint);
    }

    /**
     * Draws a dashed line from the aircraft position to the home position reported by the
     * controller status and puts the target icon at the home end, anchored at horizontal center
     * and bottom edge so the icon tip sits on the point.
     */
    public final void drawTargetLine(Canvas canvas, MapView2 mapView2, Projection2 projection2, Uav uav) {
        LatLng controllerLatLng = uav.getLatLng();
        // A latitude or longitude within 1e-4 of zero counts as unset, for example a latitude of
        // 0.00005, and nothing is drawn because the line would run to the coordinate origin.
        if (Math.abs(controllerLatLng.getLatitude()) < 1.0E-4d) {
            return;
        }
        if (Math.abs(controllerLatLng.getLongitude()) < 1.0E-4d) {
            return;
        }
            LandStyle companion = LandStyle.INSTANCE;
            int strokeColor = companion.getColors().getStrokeColor();
            this.paint.setStrokeWidth(companion.getDimens().getDashedWidth());
            // The path effect is cleared here and set to the dash only after the home checks pass,
            // so an early return below leaves the paint without a dash.
            this.paint.setPathEffect(null);
            this.paint.setColor(strokeColor);
            PlanePoint latLngToPoint = projection2.latLngToPoint(controllerLatLng);
            double homeLatitude = uav.getControllerStatus().getHomeLatitude();
            double homeLongitude = uav.getControllerStatus().getHomeLongitude();
            // Home coordinates get the same near-zero test as the aircraft position; either check
            // failing skips both the line and the icon.
            if (Math.abs(homeLatitude) < 1.0E-4d) {
                return;
            }
            if (Math.abs(homeLongitude) < 1.0E-4d) {
                return;
            }
                PlanePoint latLngToPoint2 = projection2.latLngToPoint(new LatLng(homeLatitude, homeLongitude));
                this.paint.setPathEffect(this.dashEffect);
                canvas.drawLine((float) latLngToPoint.getX(), (float) latLngToPoint.getY(), (float) latLngToPoint2.getX(), (float) latLngToPoint2.getY(), this.paint);
                // The value read from the map controller is passed as the last drawDrawable
                // argument, the same way the breakpoint icon is drawn.
                float markerScale = mapView2.getController().getOrientation();
                MapMarkerPainter companion2 = MapMarkerPainter.INSTANCE;
                Drawable targetIcon = this.targetIcon;
                companion2.drawDrawable(canvas, targetIcon, (float) latLngToPoint2.getX(), (float) latLngToPoint2.getY(), 0.5f, 1.0f, markerScale);
    }

    /**
     * Strokes a path as a dashed line in the boundary color with dashed width; draw2 uses it for
     * the route segments built by buildSegmentPath, so those legs show as dashes next to the solid
     * legs of buildRoutePath.
     */
    public final void drawDashedOutline(Canvas canvas, Path path2) {
        if (path2 == null) {
            return;
        }
            this.paint.setPathEffect(this.dashEffect);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(LandStyle.INSTANCE.getDimens().getDashedWidth());
            this.paint.setColor(LandStyle.INSTANCE.getColors().getBoundaryColor());
            canvas.drawPath(path2, this.paint);
    }

    /**
     * Same dashed stroke as drawDashedOutline but in the dashed color, used for the outer plan
     * area from buildPlanArea.
     */
    public final void drawDashedPlanLine(Canvas canvas, Path path2) {
        if (path2 == null) {
            return;
        }
            this.paint.setPathEffect(this.dashEffect);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(LandStyle.INSTANCE.getDimens().getDashedWidth());
            this.paint.setColor(LandStyle.INSTANCE.getColors().getDashedColor());
            canvas.drawPath(path2, this.paint);
    }

    /**
     * Draws a direction arrow between each pair of consecutive mission waypoints, pointing from
     * the earlier one to the later one.
     */
    public final void drawRouteArrows(Mission2 mission2, Canvas canvas, MapView2 mapView2) {
        Projection2 projection = mapView2.getProjection();
        // Arrow scale shrinks as the map zooms out: at zoom 17 it is 1/((19-17)*2) = 0.25, at zoom
        // 16 it is 1/6, and from zoom 18.5 upward the divisor is clamped to 1, giving full size.
        float max = 1.0f / Math.max((19.0f - ((float) mapView2.getZoom())) * 2.0f, 1.0f);
        PlanePoint planePoint = null;
        for (Waypoint waypoint : mission2.getAreas()) {
            PlanePoint coordsToPoint = projection.coordsToPoint(waypoint.getLatitude(), waypoint.getLongitude());
            // The first waypoint has no predecessor, so it gets no arrow; at zoom 15 or below no
            // arrows are drawn at all, though the loop still projects every point.
            if (planePoint != null && mapView2.getZoom() > 15.0d) {
                MapMarkerPainter.INSTANCE.drawArrow(canvas, planePoint, coordsToPoint, LandStyle.INSTANCE.getColors().getBoundaryColor(), max);
            }
            planePoint = coordsToPoint;
        }
    }

    /**
     * Builds the solid part of the planned route: the pen starts at the first waypoint, and each
     * later waypoint is joined by a line only when its flags equal 1, otherwise the pen jumps
     * there without drawing. Returns null for an empty list.
     */
    public final Path buildRoutePath(List<Waypoint> list, Projection2 projection2) {
        int size = list.size();
        if (size <= 0) {
            return null;
        }
            Path path2 = this.path;
            Waypoint waypoint = list.get(0);
            PlanePoint coordsToPoint = projection2.coordsToPoint(waypoint.getLatitude(), waypoint.getLongitude());
            // rewind clears the shared path from the previous build while keeping its internal
            // storage for reuse.
            path2.rewind();
            path2.moveTo((float) coordsToPoint.getX(), (float) coordsToPoint.getY());
            for (int i2 = 1; i2 < size; i2++) {
                Waypoint waypoint2 = list.get(i2);
                PlanePoint coordsToPoint2 = projection2.coordsToPoint(waypoint2.getLatitude(), waypoint2.getLongitude());
                // With waypoints A, B(flags 1), C(flags 0), D(flags 1) the path draws A to B,
                // jumps to C and draws C to D.
                if (waypoint2.getFlags() == 1) {
                    path2.lineTo((float) coordsToPoint2.getX(), (float) coordsToPoint2.getY());
                } else {
                    path2.moveTo((float) coordsToPoint2.getX(), (float) coordsToPoint2.getY());
                }
            }
            return path2;
    }

    /**
     * Builds a closed polygon from land boundary points; close joins the last point back to the
     * first. Returns null for an empty list.
     */
    public final Path buildBoundPath(List<Land.Point> list, Projection2 projection2) {
        int size = list.size();
        if (size <= 0) {
            return null;
        }
            Path path2 = this.path;
            Land.Point point = list.get(0);
            PlanePoint latLngToPoint = projection2.latLngToPoint(new LatLng(point.getLat(), point.getLng()));
            path2.rewind();
            path2.moveTo((float) latLngToPoint.getX(), (float) latLngToPoint.getY());
            for (int i2 = 1; i2 < size; i2++) {
                Land.Point point2 = list.get(i2);
                PlanePoint latLngToPoint2 = projection2.latLngToPoint(new LatLng(point2.getLat(), point2.getLng()));
                path2.lineTo((float) latLngToPoint2.getX(), (float) latLngToPoint2.getY());
            }
            path2.close();
            return path2;
    }

    /**
     * Builds an open polyline through the waypoints reported in the aircraft mission status, not
     * the planned ones. Returns null when that list is stale or empty, which draw2 treats as
     * nothing to draw.
     */
    public final Path buildFlightRoutePath(Uav uav2, Projection2 projection2) {
        Path path2 = this.path;
        MissionProgress missionStatus = uav2.getMissionStatus();
        MissionProgress.WaypointList waypoints = missionStatus.getWaypoints();
        if (waypoints.isStale()) {
            return null;
        }
            List<Waypoint> points = waypoints.getPoints();
            if (points.isEmpty()) {
                return null;
            }
                Waypoint waypoint = points.get(0);
                PlanePoint latLngToPoint = projection2.latLngToPoint(new LatLng(waypoint.getLatitude(), waypoint.getLongitude()));
                path2.rewind();
                path2.moveTo((float) latLngToPoint.getX(), (float) latLngToPoint.getY());
                for (int i2 = 1; i2 < points.size(); i2++) {
                    Waypoint waypoint2 = points.get(i2);
                    PlanePoint latLngToPoint2 = projection2.latLngToPoint(new LatLng(waypoint2.getLatitude(), waypoint2.getLongitude()));
                    path2.lineTo((float) latLngToPoint2.getX(), (float) latLngToPoint2.getY());
                }
                return path2;
    }

    /**
     * Builds a closed polygon for a no-spray zone; the steps are the same as buildBoundPath and
     * buildObstaclePath.
     */
    public final Path buildNoSprayPath(List<Land.Point> list, Projection2 projection2) {
        int size = list.size();
        if (size <= 0) {
            return null;
        }
            Path path2 = this.path;
            Land.Point point = list.get(0);
            PlanePoint latLngToPoint = projection2.latLngToPoint(new LatLng(point.getLat(), point.getLng()));
            path2.rewind();
            path2.moveTo((float) latLngToPoint.getX(), (float) latLngToPoint.getY());
            for (int i2 = 1; i2 < size; i2++) {
                Land.Point point2 = list.get(i2);
                PlanePoint latLngToPoint2 = projection2.latLngToPoint(new LatLng(point2.getLat(), point2.getLng()));
                path2.lineTo((float) latLngToPoint2.getX(), (float) latLngToPoint2.getY());
            }
            path2.close();
            return path2;
    }

    /**
     * Builds a closed polygon for an obstacle outline, projecting each point and joining the last
     * back to the first.
     */
    public final Path buildObstaclePath(List<Land.Point> list, Projection2 projection2) {
        int size = list.size();
        if (size <= 0) {
            return null;
        }
            Path path2 = this.path;
            Land.Point point = list.get(0);
            PlanePoint latLngToPoint = projection2.latLngToPoint(new LatLng(point.getLat(), point.getLng()));
            path2.rewind();
            path2.moveTo((float) latLngToPoint.getX(), (float) latLngToPoint.getY());
            for (int i2 = 1; i2 < size; i2++) {
                Land.Point point2 = list.get(i2);
                PlanePoint latLngToPoint2 = projection2.latLngToPoint(new LatLng(point2.getLat(), point2.getLng()));
                path2.lineTo((float) latLngToPoint2.getX(), (float) latLngToPoint2.getY());
            }
            path2.close();
            return path2;
    }

    /**
     * Builds an open polyline that starts at the boundary end point and continues through the
     * outer points in list order, without closing. Returns null when the end point latitude or
     * longitude is within 1e-6 of zero, treated as unset.
     */
    public final Path buildPlanArea(Mission2 mission2, Projection2 projection2) {
        Mission2.PlanConfig.Boundary boundary = mission2.getConfig().getBoundary();
        LatLngAlt endPoint = boundary.getEndPoint();
        List<LatLngAlt> outerPoints = boundary.getOuterPoints();
        if (Math.abs(endPoint.getLatitude()) < 1.0E-6d) {
            return null;
        }
            if (Math.abs(endPoint.getLongitude()) < 1.0E-6d) {
                return null;
            }
                Path path2 = this.path;
                // The path is rewound only after both checks pass, so a null return leaves the
                // previous contents of the shared path in place.
                path2.rewind();
                PlanePoint latLngToPoint = projection2.latLngToPoint(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
                path2.moveTo((float) latLngToPoint.getX(), (float) latLngToPoint.getY());
                for (LatLngAlt latLngAlt : outerPoints) {
                    PlanePoint latLngToPoint2 = projection2.latLngToPoint(latLngAlt);
                    path2.lineTo((float) latLngToPoint2.getX(), (float) latLngToPoint2.getY());
                }
                return path2;
    }

    /**
     * Builds an open polyline from the boundary start point through the inner points to the end
     * point. All four start and end coordinates must lie farther than 1e-6 from zero, otherwise it
     * returns null and nothing is drawn.
     */
    public final Path buildPlanAreaWithCenter(Mission2 mission2, Projection2 projection2) {
        Mission2.PlanConfig.Boundary boundary = mission2.getConfig().getBoundary();
        LatLngAlt startPoint = boundary.getStartPoint();
        LatLngAlt endPoint = boundary.getEndPoint();
        List<LatLngAlt> innerPoints = boundary.getInnerPoints();
        if (!(Math.abs(startPoint.getLatitude()) < 1.0E-6d) && !(Math.abs(startPoint.getLongitude()) < 1.0E-6d) && !(Math.abs(endPoint.getLatitude()) < 1.0E-6d) && !(Math.abs(endPoint.getLongitude()) < 1.0E-6d)) {
                Path path2 = this.path;
                path2.rewind();
                PlanePoint coordsToPoint = projection2.coordsToPoint(startPoint.getLatitude(), startPoint.getLongitude());
                path2.moveTo((float) coordsToPoint.getX(), (float) coordsToPoint.getY());
                for (LatLngAlt latLngAlt : innerPoints) {
                    PlanePoint latLngToPoint = projection2.latLngToPoint(latLngAlt);
                    path2.lineTo((float) latLngToPoint.getX(), (float) latLngToPoint.getY());
                }
                PlanePoint latLngToPoint2 = projection2.latLngToPoint(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
                path2.lineTo((float) latLngToPoint2.getX(), (float) latLngToPoint2.getY());
                return path2;
        }
        return null;
    }

    /**
     * Builds the complement of buildRoutePath over the same waypoints: a waypoint is joined by a
     * line only when its flags differ from 1 and it is not active, otherwise the pen jumps.
     * Together the two paths draw each leg once, solid or dashed, except legs ending at an active
     * waypoint whose flags differ from 1, which appear in neither.
     */
    public final Path buildSegmentPath(List<Waypoint> list, Projection2 projection2) {
        int size = list.size();
        if (size <= 0) {
            return null;
        }
            Path path2 = this.path;
            Waypoint waypoint = list.get(0);
            PlanePoint coordsToPoint = projection2.coordsToPoint(waypoint.getLatitude(), waypoint.getLongitude());
            path2.rewind();
            path2.moveTo((float) coordsToPoint.getX(), (float) coordsToPoint.getY());
            for (int i2 = 1; i2 < size; i2++) {
                Waypoint waypoint2 = list.get(i2);
                PlanePoint coordsToPoint2 = projection2.coordsToPoint(waypoint2.getLatitude(), waypoint2.getLongitude());
                if (waypoint2.getFlags() != 1 && !waypoint2.isActive()) {
                    path2.lineTo((float) coordsToPoint2.getX(), (float) coordsToPoint2.getY());
                } else {
                    path2.moveTo((float) coordsToPoint2.getX(), (float) coordsToPoint2.getY());
                }
            }
            return path2;
    }

    public final void setItem(DeviceProfile item) {
        this.item = item;
    }

    public final void setShowDetails(boolean showDetails2) {
        this.showDetails = showDetails2;
    }

    public final void setShowHome(boolean showHome2) {
        this.showHome = showHome2;
    }

    public final void setPlan(Mission2 plan) {
        this.plan = plan;
    }

    /**
     * Draws the whole mission layer in a fixed order, so later items paint over earlier ones: land
     * zones first, then route lines and arrows, the flown route, plan outlines, the reported
     * flight route, the aircraft marker, the target line, home and breakpoint.
     */
    @Override
    public void draw2(Canvas canvas, MapView2 mapView2) {
        Mission2 p = this.plan;
        if (p == null) {
            return;
        }
            // Returns early unless the item is a Uav with no session and an active mission; in
            // every other state the overlay draws nothing.
            Object s = this.item;
            Uav uav = s instanceof Uav ? (Uav) s : null;
            if (uav == null) {
                return;
            }
                if (uav.getHasSession()) {
                    return;
                }
                if (!uav.isMissionActive()) {
                    return;
                }
                    // Each build call below rewinds the shared path, so each result is drawn right
                    // after it is built and before the next build.
                    Projection2 projection = mapView2.getProjection();
                    for (Land land : p.getLands()) {
                        drawLandLayers(canvas, mapView2, land);
                    }
                    List<Waypoint> areas = p.getAreas();
                    Path routePath = buildRoutePath(areas, projection);
                    drawRouteLine(canvas, routePath);
                    Path segmentPath = buildSegmentPath(areas, projection);
                    drawDashedOutline(canvas, segmentPath);
                    drawRouteArrows(p, canvas, mapView2);
                    drawRouteProgress(canvas, p, mapView2);
                    if (this.showDetails) {
                        Path boundPath = buildPlanAreaWithCenter(p, projection);
                        drawLandOutline(canvas, boundPath);
                        // the outer plan area is only drawn once the waypoint list is older than one second
                        if (System.currentTimeMillis() - uav.getMissionStatus().getWaypoints().getTimestamp() > 1000L) {
                            Path planPath = buildPlanArea(p, projection);
                            drawDashedPlanLine(canvas, planPath);
                        }
                        drawGeofenceCircles(canvas, p, mapView2);
                    }
                    // The reported flight route is drawn only when the waypoint list is usable and
                    // the controller is connected.
                    Path flightRoute = buildFlightRoutePath(uav, projection);
                    if (flightRoute != null && uav.isControllerConnected()) {
                        drawFlightRoute(canvas, uav, flightRoute);
                    }
                    if (this.showDetails) {
                        drawAircraftMarker(canvas, p, mapView2.getProjection());
                    }
                    drawTargetLine(canvas, mapView2, mapView2.getProjection(), uav);
                    drawHomePoint(canvas, p, mapView2.getProjection());
                    drawBreakpointIcon(canvas, uav, mapView2);
    }

    /**
     * Strokes the solid route legs from buildRoutePath with the boundary color and line width,
     * clearing any dash left on the shared paint.
     */
    public final void drawRouteLine(Canvas canvas, Path path2) {
        if (path2 == null) {
            return;
        }
            this.paint.setPathEffect(null);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(LandStyle.INSTANCE.getDimens().getLineWidth());
            this.paint.setColor(LandStyle.INSTANCE.getColors().getBoundaryColor());
            canvas.drawPath(path2, this.paint);
    }

    /**
     * Fills a path when filled is set, using the primary or secondary fill color, then always
     * strokes its outline with outline width; fill goes first so the outline stays visible on top.
     */
    public final void drawFilledObstacle(Canvas canvas, Path path2, boolean primary, boolean filled) {
        int fillColor;
        if (path2 == null) {
            return;
        }
            this.paint.setPathEffect(null);
            LandStyle companion = LandStyle.INSTANCE;
            if (filled) {
                if (primary) {
                    fillColor = companion.getColors().getFillColorPrimary();
                } else {
                    fillColor = companion.getColors().getFillColorSecondary();
                }
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(fillColor);
                canvas.drawPath(path2, this.paint);
            }
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(companion.getDimens().getOutlineWidth());
            this.paint.setColor(companion.getColors().getStrokeColor());
            canvas.drawPath(path2, this.paint);
    }

    /**
     * Fills a land boundary with the boundary fill color, then strokes it with the boundary stroke
     * color at line width.
     */
    public final void drawBoundFill(Canvas canvas, Path path2) {
        if (path2 == null) {
            return;
        }
            this.paint.setPathEffect(null);
            LandStyle companion = LandStyle.INSTANCE;
            this.paint.setColor(companion.getColors().getBoundaryFill());
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path2, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(companion.getDimens().getLineWidth());
            this.paint.setColor(companion.getColors().getBoundaryStroke());
            canvas.drawPath(path2, this.paint);
    }

    /**
     * Puts the breakpoint icon, centered on the point, where the mission status statistics place
     * it, but only once the mission status reports finished.
     */
    public final void drawBreakpointIcon(Canvas canvas, Uav uav, MapView2 mapView2) {
        Projection2 mapProjection = mapView2.getProjection();
        MissionProgress missionStatus = uav.getMissionStatus();
        if (!missionStatus.isFinished()) {
            return;
        }
            MissionProgress.SampleStats sampleStats = missionStatus.getStats();
            // The stats min value is used as latitude and max value as longitude, matching how
            // drawRouteProgress reads the same pair.
            PlanePoint latLngToPoint = mapProjection.latLngToPoint(new LatLng(sampleStats.getMinValue(), sampleStats.getMaxValue()));
            float markerScale = mapView2.getController().getOrientation();
            MapMarkerPainter.INSTANCE.drawDrawable(canvas, this.breakpointIcon, (float) latLngToPoint.getX(), (float) latLngToPoint.getY(), 0.5f, 0.5f, markerScale);
    }

    /**
     * Strokes the aircraft-reported route in a color chosen from the waypoint list index; nothing
     * is drawn for a null path or when the progress value equals 2.
     */
    public final void drawFlightRoute(Canvas canvas, Uav uav, Path path2) {
        if (path2 == null) {
            return;
        }
            MissionProgress missionStatus = uav.getMissionStatus();
            if (missionStatus.getProgressPercent() == 2) {
                return;
            }
                MissionProgress.WaypointList waypoints = missionStatus.getWaypoints();
                this.paint.setPathEffect(null);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(LandStyle.INSTANCE.getDimens().getLineWidth());
                int index = waypoints.getIndex();
                // Index 1 selects the done color, index 3 the route color and any other index the
                // idle color.
                if (index == 1) {
                    this.paint.setColor(LandStyle.INSTANCE.getColors().getDoneColor());
                } else if (index != 3) {
                    this.paint.setColor(LandStyle.INSTANCE.getColors().getIdleColor());
                } else {
                    this.paint.setColor(LandStyle.INSTANCE.getColors().getRouteColor());
                }
                canvas.drawPath(path2, this.paint);
    }

    /**
     * Draws direction arrows along the boundary chain from the start point through the inner
     * points to the end point, using the same zoom-based scale and zoom-above-15 rule as
     * drawRouteArrows. Nothing is drawn if any start or end coordinate lies within 1e-6 of zero.
     */
    public final void drawGeofenceCircles(Canvas canvas, Mission2 mission2, MapView2 mapView2) {
        Projection2 projection = mapView2.getProjection();
        Mission2.PlanConfig.Boundary boundary = mission2.getConfig().getBoundary();
        LatLngAlt startPoint = boundary.getStartPoint();
        LatLngAlt endPoint = boundary.getEndPoint();
        List<LatLngAlt> innerPoints = boundary.getInnerPoints();
        if (Math.abs(startPoint.getLatitude()) < 1.0E-6d) {
            return;
        }
            if (Math.abs(startPoint.getLongitude()) < 1.0E-6d) {
                return;
            }
                if (Math.abs(endPoint.getLatitude()) < 1.0E-6d) {
                    return;
                }
                    if (Math.abs(endPoint.getLongitude()) < 1.0E-6d) {
                        return;
                    }
                        float max = 1.0f / Math.max((19.0f - ((float) mapView2.getZoom())) * 2.0f, 1.0f);
                        PlanePoint coordsToPoint = projection.coordsToPoint(startPoint.getLatitude(), startPoint.getLongitude());
                        // The chain begins at the start point, so the first inner point gets an
                        // arrow from it; with no inner points a single arrow runs from start to
                        // end.
                        PlanePoint planePoint = coordsToPoint;
                        for (LatLngAlt latLngAlt : innerPoints) {
                            PlanePoint latLngToPoint = projection.latLngToPoint(latLngAlt);
                            if (planePoint != null && mapView2.getZoom() > 15.0d) {
                                MapMarkerPainter.INSTANCE.drawArrow(canvas, planePoint, latLngToPoint, LandStyle.INSTANCE.getColors().getBoundaryColor(), max);
                            }
                            planePoint = latLngToPoint;
                        }
                        PlanePoint latLngToPoint2 = projection.latLngToPoint(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
                        if (planePoint != null && mapView2.getZoom() > 15.0d) {
                            MapMarkerPainter.INSTANCE.drawArrow(canvas, planePoint, latLngToPoint2, LandStyle.INSTANCE.getColors().getBoundaryColor(), max);
                        }
    }

    /**
     * Draws the home label and icon at the corridor start point; unlike the other boundary methods
     * it has no near-zero coordinate check.
     */
    public final void drawHomePoint(Canvas canvas, Mission2 mission2, Projection2 projection2) {
        Mission2.PlanConfig.Corridor corridor = mission2.getConfig().getCorridor();
        LatLngAlt startPoint = corridor.getStartPoint();
        PlanePoint coordsToPoint = projection2.coordsToPoint(startPoint.getLatitude(), startPoint.getLongitude());
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(LandStyle.INSTANCE.getColors().getHomeColor());
        // The label is centered 22 px below the point with text size 16, so it sits under the icon
        // instead of covering it.
        MapMarkerPainter.INSTANCE.drawOutlinedText(canvas, (float) (coordsToPoint.getX() + 0.0d), (float) (coordsToPoint.getY() + 22.0d), StringResProvider.INSTANCE.getString(StringResources.operation_home_point), LandStyle.INSTANCE.getColors().getHomeColor(), 16);
        // Bounds center the icon on the point using half of its intrinsic size with integer
        // division: an intrinsic width of 41 gives a half of 20 and a drawn width of 40 px.
        this.homeIcon.setBounds((int) (coordsToPoint.getX() - ((double) (this.homeIcon.getIntrinsicWidth() / 2))), (int) (coordsToPoint.getY() - ((double) (this.homeIcon.getIntrinsicHeight() / 2))), (int) (coordsToPoint.getX() + ((double) (this.homeIcon.getIntrinsicWidth() / 2))), (int) (coordsToPoint.getY() + ((double) (this.homeIcon.getIntrinsicHeight() / 2))));
        this.homeIcon.draw(canvas);
    }

    /**
     * Draws the zones of one land in layer order: boundaries first, then obstacles, then no-spray
     * areas, so the zones paint over the boundary fill.
     */
    public final void drawLandLayers(Canvas canvas, MapView2 mapView2, Land land) {
        Projection2 projection = mapView2.getProjection();
        for (Land.Bound bound : land.getBounds()) {
            Path boundPath = buildBoundPath(bound.getPoints(), projection);
            drawBoundFill(canvas, boundPath);
        }
        for (Land.Obstacle obstacle : land.getObstacles()) {
            Path obstaclePath = buildObstaclePath(obstacle.getPoints(), projection);
            drawFilledObstacle(canvas, obstaclePath, false, true);
        }
        for (Land.NoSpray noSpray : land.getNosprays()) {
            Path noSprayPath = buildNoSprayPath(noSpray.getPoints(), projection);
            drawNoSprayArea(canvas, noSprayPath, false, true);
        }
    }

    /**
     * Fills a no-spray zone when filled is set, then always strokes it with the no-spray color and
     * width; the third parameter does not affect the result.
     */
    public final void drawNoSprayArea(Canvas canvas, Path path2, boolean z, boolean filled) {
        if (path2 == null) {
            return;
        }
            this.paint.setPathEffect(null);
            LandStyle companion = LandStyle.INSTANCE;
            if (filled) {
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(companion.getColors().getNoSprayFill());
                canvas.drawPath(path2, this.paint);
            }
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(companion.getDimens().getNoSprayWidth());
            this.paint.setColor(companion.getColors().getNoSprayColor());
            canvas.drawPath(path2, this.paint);
    }

    /**
     * Draws the part of the route already flown as three stacked strokes. The takeoff time from
     * mission status, cut to int, is used as the number of leading waypoints to include, and a
     * final line can run to a live position.
     */
    public final void drawRouteProgress(Canvas canvas, Mission2 mission2, MapView2 mapView2) {
        Object s = this.item;
        Uav uav = s instanceof Uav ? (Uav) s : null;
        if (uav == null) {
            return;
        }
            MissionProgress missionStatus = uav.getMissionStatus();
            int takeoffTime = (int) missionStatus.getTakeoffTime();
            Mission2.FlightStats flightStats = mission2.getStats();
            List<Waypoint> areas = mission2.getAreas();
            Projection2 projection = mapView2.getProjection();
            Path path2 = this.path;
            // The path is rewound even when takeoffTime is 0 or less, so in that case the strokes
            // below draw an empty path and nothing appears.
            path2.rewind();
            if (takeoffTime > 0) {
                int i2 = 0;
                while (true) {
                    int i3 = i2 + 1;
                    // The loop adds indices 0 up to min(takeoffTime, size) - 1: with takeoffTime 3
                    // and five waypoints it adds 0, 1, 2 and stops when i3 reaches 3; with
                    // takeoffTime 10 and five waypoints it stops after index 4.
                    if (i2 > areas.size() - 1) {
                        break;
                    }
                        Waypoint waypoint = areas.get(i2);
                        PlanePoint coordsToPoint = projection.coordsToPoint(waypoint.getLatitude(), waypoint.getLongitude());
                        // As in buildRoutePath, a waypoint is joined by a line only when its flags
                        // equal 1, and the first one always starts a new subpath.
                        if (i2 == 0) {
                            path2.moveTo((float) coordsToPoint.getX(), (float) coordsToPoint.getY());
                        } else if (waypoint.getFlags() == 1) {
                            path2.lineTo((float) coordsToPoint.getX(), (float) coordsToPoint.getY());
                        } else {
                            path2.moveTo((float) coordsToPoint.getX(), (float) coordsToPoint.getY());
                        }
                        if (i3 >= takeoffTime) {
                            break;
                        }
                        i2 = i3;
                }
            }
            FlightTelemetry status = uav.getControllerStatus();
            int size = areas.size();
            // The waypoint at index takeoffTime is the first one not yet added; it is null when
            // takeoffTime reaches or passes the list size.
            Waypoint lastWaypoint = takeoffTime < size ? areas.get(takeoffTime) : null;
            // When the mission is finished and the next waypoint has flags 1, the flown path ends
            // at the breakpoint position from the stats, so it meets the breakpoint icon drawn
            // later.
            if (missionStatus.isFinished() && takeoffTime > 0 && (lastWaypoint != null && lastWaypoint.getFlags() == 1)) {
                PlanePoint coordsToPoint2 = projection.coordsToPoint(missionStatus.getStats().getMinValue(), missionStatus.getStats().getMaxValue());
                path2.lineTo((float) coordsToPoint2.getX(), (float) coordsToPoint2.getY());
            } else if (takeoffTime > 0 && Math.abs(flightStats.getDistance()) > 1.0E-6d && Math.abs(flightStats.getHeight()) > 1.0E-6d && missionStatus.getProgressPercent() == 2 && missionStatus.getCurrentWaypoint() == 1) {
                PlanePoint coordsToPoint3 = projection.coordsToPoint(flightStats.getDistance(), flightStats.getHeight());
                path2.lineTo((float) coordsToPoint3.getX(), (float) coordsToPoint3.getY());
            }
            double speed = mission2.getConfig().getSpeed();
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setPathEffect(null);
            // The outer stroke width comes from the projection, given the configured speed and the
            // reported ground speed.
            this.paint.setStrokeWidth(projection.metersToPixels2((float) speed, status.getGroundSpeed()));
            LandStyle companion = LandStyle.INSTANCE;
            // Widest stroke first, then the mid width, then the line width in the route color, so
            // each narrower stroke stays visible over the one below.
            this.paint.setColor(companion.getColors().getRouteOuterColor());
            canvas.drawPath(path2, this.paint);
            this.paint.setColor(companion.getColors().getRouteMidColor());
            this.paint.setStrokeWidth(companion.getDimens().getMidWidth());
            canvas.drawPath(path2, this.paint);
            this.paint.setColor(companion.getColors().getRouteColor());
            this.paint.setStrokeWidth(companion.getDimens().getLineWidth());
            canvas.drawPath(path2, this.paint);
    }

    /**
     * Draws a small marker at the boundary end point: a white filled 4 dp circle, a thin 0.5 dp
     * divider-colored ring at the same radius, and a green 2 dp dot in the center.
     */
    public final void drawAircraftMarker(Canvas canvas, Mission2 mission2, Projection2 projection2) {
        ContextResources kit = AppKit.instance.getKit();
        LatLngAlt endPoint = mission2.getConfig().getBoundary().getEndPoint();
        this.paint.setPathEffect(null);
        PlanePoint latLngToPoint = projection2.latLngToPoint(endPoint);
        this.paint.setColor(kit.resolveColor(ColorRes2.operation_white));
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Fill comes before the ring so the 0.5 dp outline stays on top of the white disc; the
        // green dot is last so it sits on both.
        canvas.drawCircle((float) latLngToPoint.getX(), (float) latLngToPoint.getY(), kit.dpToPx(4.0f), this.paint);
        this.paint.setColor(kit.resolveColor(ColorRes2.operation_divider));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(kit.dpToPx(0.5f));
        canvas.drawCircle((float) latLngToPoint.getX(), (float) latLngToPoint.getY(), kit.dpToPx(4.0f), this.paint);
        this.paint.setColor(kit.resolveColor(ColorRes2.operation_green));
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle((float) latLngToPoint.getX(), (float) latLngToPoint.getY(), kit.dpToPx(2.0f), this.paint);
    }
}
