/*
 * Draws the flown track of each stored mission as a stroked line on the map, optionally limited to
 * missions on one land. draw2 filters the mission list and hands each mission to drawMission,
 * which rebuilds the one shared Path and restyles the one shared Paint before stroking the path
 * three times.
 */
package app.map.overlay3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.impl.render.BaseOverlay;
import app.map.overlay2.LandStyle;
import app.mission.path.Mission2;
import land.plan.LandPlan;
import land.plan.Waypoint;

import com.ralranix.operation.land.model.Land;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MissionHistoryOverlay extends BaseOverlay {
    /**
     * Shared by every mission draw, so drawMission sets style, path effect, color and width again
     * each time and no setting carries over between missions.
     */
    public final Paint paint;
    public final Path path;
    public ArrayList<LandPlan> missions;
    /**
     * A null or empty value turns off the land filter in draw2.
     */
    public String landGuid;

    public MissionHistoryOverlay() {
        Paint paint = new Paint();
        this.paint = paint;
        this.path = new Path();
        this.missions = new ArrayList<>();
        this.landGuid = "";
        paint.setAntiAlias(true);
        setId("Mission24hHistoryOverlay");
    }

    @Override
    public void draw2(Canvas canvas, MapView2 map) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(map, "map");
        if (!this.isVisible()) {
            return;
        }

        // When a land GUID is set, only missions on that land are drawn
        for (LandPlan mission : new ArrayList<>((this.missions))) {
            Land land;
            String landGuid = this.landGuid;
            boolean b = landGuid != null && ((CharSequence) landGuid).length() > 0;
            if (b) {
                if (!Intrinsics.areEqual((land = mission.getLand()) == null ? null : land.getGuid(), this.landGuid)) {
                    continue;
                }
            }

            Intrinsics.checkNotNullExpressionValue(mission, "mission");
            this.drawMission(canvas, mission, map);
        }

    }

    public final void drawMission(Canvas canvas, LandPlan mission, MapView2 map) {
        // The elapsed time, truncated to int, caps how many waypoints are walked; zero or a
        // negative value adds no waypoints to the path.
        int count = (int) mission.getMetrics().getElapsedTime();
        List<Waypoint> waypoints = mission.getWaypoints();
        Projection2 projection = map.getProjection();
        // Clears the previous mission's geometry, because the path object is reused.
        this.path.rewind();
        if (count > 0) {
            int i = 0;
            int j;

            do {
                j = i + 1;
                // Stops at the end of the list, so the loop visits min(count, size) waypoints:
                // count 3 with 5 waypoints uses indices 0 to 2, and count 10 with 4 waypoints uses
                // 0 to 3.
                if (i > waypoints.size() - 1) {
                    break;
                }

                Waypoint waypoint = waypoints.get(i);
                PlanePoint pt = projection.coordsToPoint(waypoint.getLongitude(), waypoint.getLatitude());
                if (i == 0) {
                    this.path.moveTo((float) pt.getX(), (float) pt.getY());
                } else if (waypoint.getFlags() == 1) {
                    this.path.lineTo((float) pt.getX(), (float) pt.getY());
                } else {
                    this.path.moveTo((float) pt.getX(), (float) pt.getY());
                }
                i = j;
            } while (j < count);

        }

        // Adds one more segment from the last point, but only when planId is below 4, count is
        // positive and the stored break state (segmentIndex) is 1; the leg ends at the last position.
        if (mission.getPlanId() < 4 && count > 0) {
            Mission2.FlightStats metrics = mission.getMetrics();
            int sprayCount = metrics.getSegmentIndex();
            if (sprayCount == 1) {
                PlanePoint point = projection.coordsToPoint(metrics.getDistance(), metrics.getHeight());
                this.path.lineTo((float) point.getX(), (float) point.getY());
            }
        }

        double scale = mission.getSnapshot().getSnapshot().getScale();
        // Three passes over the same path, each drawn over the last: first a width derived from
        // the snapshot scale in meters with the main color, then the outer and inner style widths
        // with their colors.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setPathEffect(null);
        this.paint.setStrokeWidth(projection.metersToPixels2((float) scale, 23.234242));
        this.paint.setColor(LandStyle.INSTANCE.getColors().getMainColor());
        canvas.drawPath(this.path, this.paint);
        this.paint.setColor(LandStyle.INSTANCE.getColors().getOuterColor());
        this.paint.setStrokeWidth(LandStyle.INSTANCE.getWidths().getOuterWidth());
        canvas.drawPath(this.path, this.paint);
        this.paint.setColor(LandStyle.INSTANCE.getColors().getInnerColor());
        this.paint.setStrokeWidth(LandStyle.INSTANCE.getWidths().getInnerWidth());
        canvas.drawPath(this.path, this.paint);

    }

    public final void setLandGuid(String landGuid) {
        this.landGuid = landGuid;
    }

    public final void setMissions(ArrayList<LandPlan> missions) {
        Intrinsics.checkNotNullParameter(missions, "<set-?>");
        this.missions = missions;
    }
}
