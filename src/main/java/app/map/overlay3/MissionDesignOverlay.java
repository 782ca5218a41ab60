/*
 * Renders a spray mission's design on the map canvas: land boundaries, obstacles and no-spray
 * zones, an optional dashed loop outline, the reference lines of a partial selection, the waypoint
 * route with direction arrows, and the home marker. draw2 reads the mission and options set
 * through the setters and returns early when either is null. It then draws the layers in a fixed
 * order, so later ones paint over earlier ones. Every build method rewinds and returns the single
 * shared path field, so each built path must be drawn before the next build call. Every draw
 * method reconfigures one of two shared paints, so each must set every paint property it relies
 * on.
 */
package app.map.overlay3;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralranix.operation.land.model.Land;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;
import com.ralranix.support.geo.LatLngAlt;

import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.impl.render.BaseOverlay;
import app.map.overlay.MapMarkerPainter;
import app.map.overlay2.LandStyle;
import app.mission.path.Mission2;
import app.operation.geometry.StringResProvider;
import app.resource.DrawableIds;
import app.resource.StringResources;
import spray.mission.model.MissionOptions;
import spray.mission.model.ReferenceLine;
import spray.mission.model.ReferencePoint;

import java.util.List;
import java.util.Objects;

import land.plan.Waypoint;

/**
 * Displays mission design geometry for the selected plan and its lands.
 */
public final class MissionDesignOverlay extends BaseOverlay {

    /**
     * Shared by most draw methods; each one resets the path effect, style, width and colour before
     * drawing because those settings persist on the paint between calls.
     */
    public final Paint strokePaint = new Paint();

    /**
     * Used for land boundaries and the dashed loop outline; drawDashedPath leaves the dash effect
     * installed on it, which is why drawBoundary clears it first.
     */
    public final Paint fillPaint = new Paint();

    /**
     * Reused by every build method, which rewinds it and returns this same instance, so a returned
     * path stays valid only until the next build call.
     */
    public final Path path = new Path();

    /**
     * Dash pattern of 8 units drawn and 4 skipped, repeated, starting 1 unit into the pattern;
     * shared by the loop outline and the dashed route legs.
     */
    public final DashPathEffect dashEffect = new DashPathEffect(new float[]{8f, 4f, 8f, 4f}, 1f);

    /**
     * Marker drawn centred on the start point by drawHomePoint; it is assigned once, in the
     * constructor.
     */
    public Drawable homePointIcon;

    @Nullable
    public Land land;

    @Nullable
    public MissionOptions missionPlan;

    @Nullable 
    public Mission2 mission;

    /**
     * Loads the home marker from the application context; requireNonNull makes construction fail
     * with a NullPointerException if the drawable cannot be loaded, so drawHomePoint never
     * null-checks it.
     */
    public MissionDesignOverlay() 
    {
        Drawable drawable = ContextCompat.getDrawable(AppKit.INSTANCE.getContext(), DrawableIds.operation_ic_map_homepoint2);
        homePointIcon = Objects.requireNonNull(drawable);
        strokePaint.setAntiAlias(true);
        fillPaint.setAntiAlias(true);
    }

    /**
     * Drawing order is loop outline, lands, partial-selection reference lines, solid waypoint
     * legs, arrows, dashed legs, then home marker; later layers cover earlier ones where they
     * overlap.
     */
    @Override
    public void draw2(Canvas canvas, MapView2 map) {
        Mission2 mission = this.mission;
        if (mission == null) return;

        Projection2 proj = map.getProjection();
        path.rewind();

        List<Land> lands = mission.getLands();
        MissionOptions plan = this.missionPlan;
        // This return comes before the land loop, so without mission options not even the lands
        // are drawn.
        if (plan == null) return;

        // The loop outline goes first, so the lands painted next lie on top of it.
        if (plan.isLooping() && !plan.getPath().isEmpty()) {
            drawHighlight(canvas, map, plan.getPath());
        }

        for (Land land : lands) {
            drawLand(canvas, map, land);
        }

        // Both reference-line paths use the same colour and width. The inverted path holds the
        // legs that end at points with index 1, 5 or 6, and the other path holds the rest, so
        // together they trace every leg of each line.
        if (plan.isPartialSelection()) {
            List<ReferenceLine> lines = plan.getLines();
            // The inverted path is built and drawn before buildSegmentsPath runs, since both
            // builders return the same shared path object.
            drawBoundarySegments(canvas, buildInvertedSegmentsPath(lines, proj));
            drawSegments(canvas, buildSegmentsPath(lines, proj));
        }

        List<Waypoint> areas = mission.getAreas();
        // Solid legs, arrows and dashed legs all walk the same waypoint list, and the solid and
        // gap builders split the legs between them by each waypoint's flags.
        drawPlanStroke(canvas, buildWaypointPath(areas, proj), plan);
        drawWaypointSegments(mission, canvas, map, plan);
        drawPlanDashedRoute(canvas, buildWaypointGapPath(areas, proj), plan);
        drawHomePoint(canvas, mission, map.getProjection());
    }

    @Override
    public String getId() {
        return "MissionDesignOverlay";
    }

    /**
     * Strokes the legs built by buildWaypointPath in the plan colour at boundary width, with no
     * dash; a null path, which means there are no waypoints, draws nothing.
     */
    public final void drawPlanStroke(Canvas canvas, @Nullable Path areaPath, MissionOptions plan)
    {
        if (areaPath == null) return;

        plan.isCanResume();
        int color = LandStyle.instance.getColors().getPlanColor();

        Paint p = strokePaint;
        p.setPathEffect(null);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(LandStyle.instance.getWidths().getBoundaryWidth());
        p.setColor(color);

        canvas.drawPath(areaPath, p);
    }

    /**
     * Fills the closed outline when fillInside is true, choosing the fill colour by selected, then
     * always strokes it at obstacle width. draw2 passes selected as false, so land obstacles get
     * the alternate fill.
     */
    public final void drawObstacle(Canvas canvas, @Nullable Path path, boolean selected, boolean fillInside) {
        if (path == null) return;

        Paint p = strokePaint;
        p.setPathEffect(null);

        if (fillInside) {
            int fill = selected ? LandStyle.instance.getColors().getFillColor() : LandStyle.instance.getColors().getFillColorAlt();
            p.setStyle(Paint.Style.FILL);
            p.setColor(fill);
            canvas.drawPath(path, p);
        }

        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(LandStyle.instance.getWidths().getObstacleWidth());
        p.setColor(LandStyle.instance.getColors().getObstacleStroke());
        canvas.drawPath(path, p);
    }

    /**
     * Fills and then strokes a closed land boundary, fill first so the stroke stays visible along
     * the edge. A null path comes from a bound with no points.
     */
    public final void drawBoundary(Canvas canvas, Path path) {
        if (path == null) return;

        Paint p = fillPaint;
        p.setPathEffect(null);
        p.setColor(LandStyle.instance.getColors().getBoundaryFill());
        p.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, p);

        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(LandStyle.instance.getWidths().getBoundaryWidth());
        p.setColor(LandStyle.instance.getColors().getBoundaryStroke());
        canvas.drawPath(path, p);
    }

    /**
     * Leaves dashEffect set on fillPaint after drawing, so later users of fillPaint must clear it.
     */
    public final void drawDashedPath(Canvas canvas, @Nullable Path path) {
        if (path == null) return;

        Paint p = fillPaint;
        p.setPathEffect(dashEffect);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(LandStyle.instance.getWidths().getBoundaryWidth());
        p.setColor(LandStyle.instance.getColors().getDashedColor());
        canvas.drawPath(path, p);
    }

    /**
     * Outlines the looping path as a closed dashed polygon; draw2 calls this only with a non-empty
     * list, so the builder never returns null here.
     */
    public final void drawHighlight(Canvas canvas, MapView2 map, List<LatLngAlt> points) {
        Projection2 proj = map.getProjection();
        Path path = buildAltPolygonPath(points, proj);
        drawDashedPath(canvas, path);
    }

    /**
     * Marks the corridor start point with a label in the home colour 22 units below the projected
     * point, then the icon centred on the point. Example: a 48 by 48 icon at screen point (100,
     * 200) gets bounds 76,176 to 124,224, and the label is placed at (100, 222).
     */
    public final void drawHomePoint(Canvas canvas, Mission2 plan, Projection2 proj) {
        LatLngAlt home = plan.getConfig().getCorridor().getStartPoint();
        PlanePoint home2 = proj.coordsToPoint(home.getLatitude(), home.getLongitude());
        Paint p = strokePaint;
        p.setStyle(Paint.Style.FILL);
        p.setColor(LandStyle.instance.getColors().getHomeColor());
        MapMarkerPainter.INSTANCE.drawOutlinedText(
                canvas,
                (float) (home2.getX() + 0f),
                (float) (home2.getY() + 22f),
                StringResProvider.INSTANCE.getString(StringResources.operation_home_point),
                LandStyle.instance.getColors().getHomeColor(),
                16
        );

        // Half sizes use integer division, so an odd size such as 47 gives a half of 23 and bounds
        // one unit narrower than the icon.
        homePointIcon.setBounds(
                (int) (home2.getX() - homePointIcon.getIntrinsicWidth() / 2),
                (int) (home2.getY() - homePointIcon.getIntrinsicHeight() / 2),
                (int) (home2.getX() + homePointIcon.getIntrinsicWidth() / 2),
                (int) (home2.getY() + homePointIcon.getIntrinsicHeight() / 2)
        );

        // Drawn after the label, so the icon covers the label wherever the two overlap.
        homePointIcon.draw(canvas);
    }

    /**
     * Draws every boundary, then obstacles, then no-spray zones, so the zones appear above the
     * boundary fill. Each outline is built and drawn before the next one is built, because the
     * builders share one path.
     */
    public final void drawLand(Canvas canvas, MapView2 map, Land land) {
        for (Land.Bound b : land.getBounds()) {
            drawBoundary(canvas, buildPolygonPath(b.getPoints(), map.getProjection()));
        }

        for (Land.Obstacle o : land.getObstacles()) {
            drawObstacle(canvas, buildObstaclePath(o.getPoints(), map.getProjection()),
                    false, true);
        }

        for (Land.NoSpray no : land.getNosprays()) {
            drawNoSpray(canvas, buildNoSprayPath(no.getPoints(), map.getProjection()),
                    false, true);
        }
    }

    /**
     * Follows the same steps as drawObstacle, but the fill colour does not depend on selected;
     * width and colours come from the no-spray style.
     */
    public final void drawNoSpray(Canvas canvas, @Nullable Path path, boolean selected, boolean fillInside) {
        if (path == null) return;

        Paint p = strokePaint;
        p.setPathEffect(null);

        if (fillInside) {
            int fill = LandStyle.instance.getColors().getNoSprayFill();
            p.setStyle(Paint.Style.FILL);
            p.setColor(fill);
            canvas.drawPath(path, p);
        }

        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(LandStyle.instance.getWidths().getNoSprayWidth());
        p.setColor(LandStyle.instance.getColors().getNoSprayStroke());
        canvas.drawPath(path, p);
    }

    public final void drawSegments(Canvas canvas, @Nullable Path path) {
        if (path == null) return;

        Paint p = strokePaint;
        p.setPathEffect(null);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(LandStyle.instance.getWidths().getBoundaryWidth());
        p.setColor(LandStyle.instance.getColors().getSegmentColor());
        canvas.drawPath(path, p);
    }

    /**
     * Paint settings match drawSegments exactly; draw2 uses this one for the path from
     * buildInvertedSegmentsPath.
     */
    public final void drawBoundarySegments(Canvas canvas, @Nullable Path path) {
        if (path == null) return;

        Paint p = strokePaint;
        p.setPathEffect(null);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(LandStyle.instance.getWidths().getBoundaryWidth());
        p.setColor(LandStyle.instance.getColors().getSegmentColor());
        canvas.drawPath(path, p);
    }

    /**
     * Strokes the legs from buildWaypointGapPath dashed at dash width, in the same plan colour as
     * the solid legs, so the two kinds differ only by dash and width.
     */
    public final void drawPlanDashedRoute(Canvas canvas, @Nullable Path routePath, MissionOptions plan) {
        if (routePath == null) return;

        plan.isCanResume();
        int color = LandStyle.instance.getColors().getPlanColor();

        Paint p = strokePaint;
        p.setPathEffect(dashEffect);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(LandStyle.instance.getWidths().getDashWidth());
        p.setColor(color);
        canvas.drawPath(routePath, p);
    }


    /**
     * Draws a direction arrow from each waypoint to the next, but only above zoom 15; below that
     * the loop still projects every waypoint and draws nothing.
     */
    public final void drawWaypointSegments(@NonNull Mission2 mission, Canvas canvas, MapView2 map, MissionOptions plan) {
        Projection2 proj = map.getProjection();
        PlanePoint prev = null;

        // Arrow scale grows with zoom and is capped at 1. Zoom 16 gives 1/((19-16)*2) = 1/6 and
        // zoom 18 gives 1/2, while from zoom 18.5 up the divisor is clamped to 1. Because arrows
        // appear only above zoom 15, the scale stays above 1/8.
        float scale = 1.0f / Math.max((19.0f - (float) map.getZoom()) * 2.0f, 1f);
        plan.isCanResume();
        int color = LandStyle.instance.getColors().getPlanColor();

        for (Waypoint wp : mission.getAreas()) {
            PlanePoint p = proj.coordsToPoint(wp.getLongitude(), wp.getLatitude());
            // prev is null only for the first waypoint, so n waypoints yield n-1 arrows, one per
            // leg, whatever their flags.
            if (prev != null && map.getZoom() > 15) {
                MapMarkerPainter.INSTANCE.drawArrow(canvas, prev, p, color, scale);
            }
            prev = p;
        }
    }

    /**
     * Returns null for an empty list. Otherwise it starts at the first waypoint, draws a line into
     * each later waypoint whose flags equal 1 and jumps to the others without drawing. Example:
     * flags [any, 1, 0, 1] give solid legs 0→1 and 2→3 and a gap from 1 to 2; the first waypoint's
     * flags are never read.
     */
    public final Path buildWaypointPath(List<Waypoint> waypoints, Projection2 proj) {
        int n = waypoints.size();
        if (n <= 0) return null;
        Path p = path;

        Waypoint w0 = waypoints.get(0);
        PlanePoint start = proj.coordsToPoint(w0.getLongitude(), w0.getLatitude());

        p.rewind();
        p.moveTo((float) start.getX(), (float) start.getY());

        for (int i = 1; i < n; i++) {
            Waypoint w = waypoints.get(i);
            PlanePoint pt = proj.coordsToPoint(w.getLongitude(), w.getLatitude());
            if (w.getFlags() == 1) {
                p.lineTo((float) pt.getX(), (float) pt.getY());
            } else {
                p.moveTo((float) pt.getX(), (float) pt.getY());
            }
        }

        return p;
    }

    /**
     * Does the reverse of buildWaypointPath: lines go into waypoints whose flags are not 1, so
     * flags [any, 1, 0, 1] draw only leg 1→2. Together the two paths cover each leg exactly once.
     */
    public final Path buildWaypointGapPath(List<Waypoint> waypoints, Projection2 proj) {
        int n = waypoints.size();
        if (n <= 0) return null;
        Path p = path;

        Waypoint w0 = waypoints.get(0);
        PlanePoint start = proj.coordsToPoint(w0.getLongitude(), w0.getLatitude());

        p.rewind();
        p.moveTo((float) start.getX(), (float) start.getY());

        for (int i = 1; i < n; i++) {
            Waypoint w = waypoints.get(i);
            PlanePoint pt = proj.coordsToPoint(w.getLongitude(), w.getLatitude());
            if (w.getFlags() == 1) {
                p.moveTo((float) pt.getX(), (float) pt.getY());
            } else {
                p.lineTo((float) pt.getX(), (float) pt.getY());
            }
        }

        return p;
    }

    /**
     * For each reference line, traces its primary points and then its secondary points as separate
     * polylines. A point with index 1, 5 or 6 starts a new sub-path instead of being joined from
     * the previous point. Returns null only for an empty line list; a line with no points adds
     * nothing.
     */
    public final Path buildSegmentsPath(List<ReferenceLine> lines, Projection2 proj) {
        if (lines.isEmpty()) return null;
        Path p = path;
        p.rewind();

        for (ReferenceLine line : lines) {
            List<ReferencePoint> primary = line.getPoints();
            if (!primary.isEmpty()) {
                ReferencePoint rp0 = primary.get(0);
                PlanePoint first = proj.coordsToPoint(rp0.getLongitude(), rp0.getLatitude());
                p.moveTo((float) first.getX(), (float) first.getY());

                // The loop starts again at the first point already moved to, so that point adds
                // only a zero-length line or a repeated move.
                for (ReferencePoint rp : primary) {
                    PlanePoint pt = proj.coordsToPoint(rp.getLongitude(), rp.getLatitude());
                    if (rp.getIndex() == 5 || rp.getIndex() == 6 || rp.getIndex() == 1) {
                        p.moveTo((float) pt.getX(), (float) pt.getY());
                    } else {
                        p.lineTo((float) pt.getX(), (float) pt.getY());
                    }
                }
            }

            List<ReferencePoint> secondary = line.getSecondaryPoints();
            if (!secondary.isEmpty()) {
                ReferencePoint rp0 = secondary.get(0);
                PlanePoint first = proj.coordsToPoint(rp0.getLongitude(), rp0.getLatitude());
                p.moveTo((float) first.getX(), (float) first.getY());

                for (ReferencePoint rp : secondary) {
                    PlanePoint pt = proj.coordsToPoint(rp.getLongitude(), rp.getLatitude());
                    if (rp.getIndex() == 5 || rp.getIndex() == 6 || rp.getIndex() == 1) {
                        p.moveTo((float) pt.getX(), (float) pt.getY());
                    } else {
                        p.lineTo((float) pt.getX(), (float) pt.getY());
                    }
                }
            }
        }

        return p;
    }

    /**
     * Uses the same traversal as buildSegmentsPath with the choice reversed, so only legs ending
     * at a point with index 1, 5 or 6 are drawn. Example: indices [2, 1, 3, 5] draw legs 2→1 and
     * 3→5 here, while buildSegmentsPath draws leg 1→3.
     */
    public final Path buildInvertedSegmentsPath(List<ReferenceLine> lines, Projection2 proj) {
        if (lines.isEmpty()) return null;
        Path p = path;
        p.rewind();

        for (ReferenceLine line : lines) {
            List<ReferencePoint> primary = line.getPoints();
            if (!primary.isEmpty()) {
                ReferencePoint rp0 = primary.get(0);
                PlanePoint first = proj.coordsToPoint(rp0.getLongitude(), rp0.getLatitude());
                p.moveTo((float) first.getX(), (float) first.getY());

                for (ReferencePoint rp : primary) {
                    PlanePoint pt = proj.coordsToPoint(rp.getLongitude(), rp.getLatitude());
                    if (rp.getIndex() == 5 || rp.getIndex() == 6 || rp.getIndex() == 1) {
                        p.lineTo((float) pt.getX(), (float) pt.getY());
                    } else {
                        p.moveTo((float) pt.getX(), (float) pt.getY());
                    }
                }
            }

            List<ReferencePoint> secondary = line.getSecondaryPoints();
            if (!secondary.isEmpty()) {
                ReferencePoint rp0 = secondary.get(0);
                PlanePoint first = proj.coordsToPoint(rp0.getLongitude(), rp0.getLatitude());
                p.moveTo((float) first.getX(), (float) first.getY());

                for (ReferencePoint rp : secondary) {
                    PlanePoint pt = proj.coordsToPoint(rp.getLongitude(), rp.getLatitude());
                    if (rp.getIndex() == 5 || rp.getIndex() == 6 || rp.getIndex() == 1) {
                        p.lineTo((float) pt.getX(), (float) pt.getY());
                    } else {
                        p.moveTo((float) pt.getX(), (float) pt.getY());
                    }
                }
            }
        }

        return p;
    }

    /**
     * Projects each land point and joins them in order, closing the last point back to the first;
     * returns null for an empty list. buildObstaclePath and buildNoSprayPath follow the same
     * steps.
     */
    public final Path buildPolygonPath(List<Land.Point> points, Projection2 proj) {
        int n = points.size();
        if (n <= 0) return null;
        Path p = path;

        Land.Point first = points.get(0);
        PlanePoint start = proj.latLngToPoint(new LatLng(first.getLat(), first.getLng()));
        p.rewind();
        p.moveTo((float) start.getX(), (float) start.getY());

        for (int i = 1; i < n; i++) {
            Land.Point a = points.get(i);
            PlanePoint pt = proj.latLngToPoint(new LatLng(a.getLat(), a.getLng()));
            p.lineTo((float) pt.getX(), (float) pt.getY());
        }

        p.close();
        return p;
    }

    /**
     * Follows the same steps as buildPolygonPath for points that carry altitude; the altitude is
     * dropped and only latitude and longitude are projected.
     */
    public final Path buildAltPolygonPath(List<LatLngAlt> points, Projection2 proj) {
        int n = points.size();
        if (n <= 0) return null;
        Path p = path;

        LatLngAlt first = points.get(0);
        PlanePoint start = proj.latLngToPoint(new LatLng(first.getLatitude(), first.getLongitude()));
        p.rewind();
        p.moveTo((float) start.getX(), (float) start.getY());

        for (int i = 1; i < n; i++) {
            LatLngAlt a = points.get(i);
            PlanePoint pt = proj.latLngToPoint(new LatLng(a.getLatitude(), a.getLongitude()));
            p.lineTo((float) pt.getX(), (float) pt.getY());
        }

        p.close();
        return p;
    }

    public final Path buildObstaclePath(List<Land.Point> points, Projection2 proj) {
        int n = points.size();
        if (n <= 0) return null;
        Path p = path;

        Land.Point first = points.get(0);
        PlanePoint start = proj.latLngToPoint(new LatLng(first.getLat(), first.getLng()));
        p.rewind();
        p.moveTo((float) start.getX(), (float) start.getY());

        for (int i = 1; i < n; i++) {
            Land.Point a = points.get(i);
            PlanePoint pt = proj.latLngToPoint(new LatLng(a.getLat(), a.getLng()));
            p.lineTo((float) pt.getX(), (float) pt.getY());
        }

        p.close();
        return p;
    }

    public final Path buildNoSprayPath(List<Land.Point> points, Projection2 proj) {
        int n = points.size();
        if (n <= 0) return null;
        Path p = path;

        Land.Point first = points.get(0);
        PlanePoint start = proj.latLngToPoint(new LatLng(first.getLat(), first.getLng()));
        p.rewind();
        p.moveTo((float) start.getX(), (float) start.getY());

        for (int i = 1; i < n; i++) {
            Land.Point a = points.get(i);
            PlanePoint pt = proj.latLngToPoint(new LatLng(a.getLat(), a.getLng()));
            p.lineTo((float) pt.getX(), (float) pt.getY());
        }

        p.close();
        return p;
    }

    /**
     * Takes effect on the next draw2; null makes draw2 draw nothing at all.
     */
    public final void setMission(@Nullable Mission2 task) {
        this.mission = task;
    }

    /**
     * Takes effect on the next draw2; null also suppresses drawing, including the lands.
     */
    public final void setMissionPlan(@Nullable MissionOptions missionPlan) {
        this.missionPlan = missionPlan;
    }

    public final void setLand(@Nullable Land land) {
        this.land = land;
    }
}
