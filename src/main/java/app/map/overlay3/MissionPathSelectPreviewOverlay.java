/*
 * Labels each reference line of the selected UAV's current mission with its 1-based number, drawn
 * in a filled circle at the midpoint between the line's first and last point. draw2 follows the
 * UAV to its session, context and marker. It draws nothing unless the context is a LandTaskItem
 * and the marker is a MissionOptions. Only lines within the options' start and end indices are
 * labelled. The single paint field is reconfigured for the circle and then for the text on every
 * label.
 */
package app.map.overlay3;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.Nullable;

import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import app.device.model.Uav;
import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.impl.render.BaseOverlay;
import app.map.overlay2.LandStyle;
import app.mission.api.MissionContext;
import app.mission.api.MissionMarker;
import app.mission.api.MissionSnapshot;
import app.mission.path.LandTaskItem;
import spray.mission.model.MissionOptions;
import spray.mission.model.ReferenceLine;
import spray.mission.model.ReferencePoint;
import app.ui.helper.ContextResources;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Draws the index of each path line of the selected UAV's mission.
 */
public final class MissionPathSelectPreviewOverlay extends BaseOverlay {

    public final Paint paint = new Paint();

    public final Path path = new Path();

    /**
     * Set through setSelected; null makes draw2 return at once.
     */
    public Uav selected;

    public final DashPathEffect dashEffect = new DashPathEffect(new float[]{8f, 4f, 8f, 4f}, 1f);

    public MissionPathSelectPreviewOverlay() {
        paint.setAntiAlias(true);
    }

    @Override
    public void draw2(Canvas canvas, MapView2 map) {
        Uav uav = selected;
        if (uav == null) return;

        MissionSnapshot session = uav.getSession();
        if (session == null) return;

        MissionContext task = session.getContext();
        if (!(task instanceof LandTaskItem)) return;

        LandTaskItem spraySession = (LandTaskItem) task;
        MissionMarker mark = spraySession.getMarker();
        if (!(mark instanceof MissionOptions)) return;

        MissionOptions missionPlan = (MissionOptions) mark;
        Projection2 proj = map.getProjection();
        List<ReferenceLine> lines = missionPlan.getLines();

        int count = lines.size();
        for (int i = 0; i < count; i++) {
            // Numbers follow list position, so a line that drawSegmentNumber skips still uses up
            // its number.
            int displayIndex = i + 1;

            // Respect startIndex and endIndex filters if present.
            if (missionPlan.getStartIndex() != -1 && missionPlan.getStartIndex() > i) continue;
            if (missionPlan.getEndIndex() != -1 && missionPlan.getEndIndex() < i) break;

            ReferenceLine line = lines.get(i);
            drawSegmentNumber(canvas, proj, line, displayIndex);
        }
    }

    @Override
    public String getId() {
        return "MissionPathSelectPreviewOverlay";
    }

    /**
     * Uses only the two end points and ignores the points between them; a line with fewer than two
     * points gets no label.
     */
    public final void drawSegmentNumber(Canvas canvas, Projection2 projection, ReferenceLine line, int index) {
        List<ReferencePoint> points = line.getPoints();

        // compute midpoint between the first and last point
        if (points.size() < 2) return;
        ReferencePoint first = CollectionsKt.first(points);
        ReferencePoint last  = CollectionsKt.last(points);
        LatLng center = new LatLng(
                (first.getLongitude() + last.getLongitude()) / 2,
                (first.getLatitude()  + last.getLatitude())  / 2
        );

        ContextResources r = AppKit.INSTANCE.getKit();

        PlanePoint pt = projection.coordsToPoint(center.getLatitude(), center.getLongitude());

        // draw circle background
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(LandStyle.instance.getColors().getHomeColor());
        // The circle radius is 8 dp converted to pixels, and the text baseline below is derived
        // from the same value.
        canvas.drawCircle((float) pt.getX(), (float) pt.getY(), r.dpToPx(8f), paint);

        // draw text
        paint.setAntiAlias(true);
        // Bold and text size stay on the shared paint after this call; the next circle resets
        // style and colour and does not use either setting.
        paint.setFakeBoldText(true);
        paint.setColor(LandStyle.instance.getColors().getLabelColor());
        paint.setTextSize(r.spToPx(10));
        int w = r.measureTextWidth(paint, String.valueOf(index));
        // Centres the number by shifting left by half the measured width, using integer division,
        // and puts the baseline half a radius below the centre. Example: a width of 13 shifts 6
        // units left, and a 16 px radius puts the baseline 8 px below the point.
        canvas.drawText(String.valueOf(index), (float) pt.getX() - w / 2, (float) pt.getY() + (float) r.dpToPx(8f) / 2 - 0, paint);
    }

    /**
     * Takes effect on the next draw2; null stops all labels.
     */
    public final void setSelected(@Nullable Uav uav) {
        this.selected = uav;
    }
}
