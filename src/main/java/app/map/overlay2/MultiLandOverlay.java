/*
 * Map overlay that draws a list of lands through LandRenderer and reports a tap on a land to a
 * listener. When drawing, a land counts as selected if its guid is in selectedGuids or is a key in
 * landsByGuid, which setLandsByGuid fills. onTouchEvent stores the down time and position, and on
 * release decides whether the gesture was a tap. onTap hit-tests each land's first bound polygon
 * in list order and notifies the listener for the first hit.
 */
package app.map.overlay2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

import app.ui.helper.ContextResources;
import app.map.impl.render.BaseOverlay;

import com.ralranix.operation.land.model.Land;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class MultiLandOverlay extends BaseOverlay {
    public final ContextResources dp;
    public final LandRenderer renderer;
    public boolean enabled;
    /**
     * May be null; draw and onTap then do nothing.
     */
    public List<Land> lands;
    /**
     * Filled only by setLandsByGuid; any land whose guid is a key here is drawn as selected.
     */
    public final HashMap<String, Land> landsByGuid = new HashMap<>();
    public final Paint paint = new Paint();
    public final Path path = new Path();
    public final DashPathEffect dashEffect = new DashPathEffect(new float[]{8.0f, 4.0f, 8.0f, 4.0f}, 1.0f);
    public final ArrayList<String> selectedGuids = new ArrayList<>();
    /**
     * Set on finger down and read on finger up to measure how long the press lasted.
     */
    public long touchDownTime;
    public float downX;
    public float downY;
    /**
     * Reused by buildPolygonPath, so each returned path is valid only until the next call.
     */
    public final Path tmpPath;
    public final Point tmpPoint;
    public OnLandClickListener listener;

    public MultiLandOverlay(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.dp = new ContextResources(context);
        this.renderer = new LandRenderer(context);
        this.enabled = true;
        setId("MultiLandOverlay");
        this.touchDownTime = System.currentTimeMillis();
        this.tmpPath = new Path();
        this.tmpPoint = new Point();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        // Skips the shadow pass, so lands are drawn once per frame.
        if (!isVisible() || shadow || this.lands == null) {
            return;
        }
        List<Land> list = this.lands;
        if (list == null || list.isEmpty()) {
            return;
        }
        List<Land> list2 = this.lands;
        Intrinsics.checkNotNull(list2);
        Iterator<Land> it = list2.iterator();
        while (it.hasNext()) {
            Land land = it.next();
            // Either set marks the land as selected, which turns on fill highlight and detail
            // layers in LandRenderer.
            boolean isSelected = selectedGuids.contains(land.getGuid()) || landsByGuid.containsKey(land.getGuid());
            this.renderer.drawLand(canvas, mapView, land, isSelected);
        }
    }

    /**
     * Builds the same closed polygon as LandRenderer's builders, but into this overlay's own
     * tmpPath, so hit-testing does not disturb the renderer's shared path.
     */
    public final Path buildPolygonPath(List<Land.Point> pts, Projection pj) {
        Path p = null;
        int size = pts.size();
        if (size <= 0) {
            return null;
        }
        p = this.tmpPath;
        Land.Point pt = pts.get(0);
        Point pix = pj.toPixels(new GeoPoint(pt.getLat(), pt.getLng()), this.tmpPoint);
        p.rewind();
        p.moveTo(pix.x, pix.y);
        if (1 < size) {
            int wayPointInd = 1;
            do {

                int wayPointInd2 = wayPointInd + 1;
                Land.Point wp = pts.get(wayPointInd);
                Point wpp = pj.toPixels(new GeoPoint(wp.getLat(), wp.getLng()), null);
                p.lineTo(wpp.x, wpp.y);
                wayPointInd = wayPointInd2;
            } while (wayPointInd < size);
        }
        p.close();
        return p;
    }

    /**
     * Lands with no bounds are skipped. The first land whose first bound contains the touch ends
     * the search, even when no listener is set, so overlapping lands later in the list never
     * receive the tap.
     */
    public final void onTap(MotionEvent e, MapView mapView) {
        List<Land> list;
        if (this.lands == null || (list = this.lands) == null || list.isEmpty()) {
            return;
        }
        List<Land> list2 = this.lands;
        Intrinsics.checkNotNull(list2);
        Iterator<Land> it = list2.iterator();
        while (it.hasNext()) {
            Land land = it.next();
            List<Land.Bound> bounds = land.getBounds();
            if (!bounds.isEmpty()) {
                List<Land.Point> points = bounds.get(0).getPoints();
                Projection projection = mapView.getProjection();
                Intrinsics.checkNotNullExpressionValue(projection, "mapView.projection");
                // Projected with the current map projection so the hit area matches what was drawn
                // on screen.
                Path boundPath = buildPolygonPath(points, projection);
                if (isTouchInPath(boundPath, e)) {
                    if (this.listener == null) {
                        return;
                    }
                    listener.onLandClick(land);
                    return;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e, MapView mapView) {
        Intrinsics.checkNotNullParameter(e, "event");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; all other actions fall through unchanged.
        switch (e.getAction()) {
            case 0:
                this.touchDownTime = System.currentTimeMillis();
                this.downX = e.getX();
                this.downY = e.getY();
                break;
            case 1:
                float upX = e.getX();
                float upY = e.getY();
                long clickDuration = System.currentTimeMillis() - this.touchDownTime;
                // A short press with little movement counts as a tap
                if (clickDuration < 300 && Math.abs(upX - this.downX) < this.dp.dpToPx(8.0f) && Math.abs(upY - this.downY) < this.dp.dpToPx(8.0f)) {
                    onTap(e, mapView);
                    break;
                }
                break;
        }
        // Whether or not a tap was detected, the base class still handles the event and its result
        // is returned.
        return super.onTouchEvent(e, mapView);
    }

    /**
     * Stores the caller's list reference as is; the new lands appear on the next draw.
     */
    public final void setLands(List<Land> value) {
        this.lands = value;
    }

    public final List<Land> getLands() {
        return this.lands;
    }

    /**
     * Replaces the whole map; if two lands share a guid, the later one wins.
     */
    public final void setLandsByGuid(List<Land> lands) {
        Intrinsics.checkNotNullParameter(lands, "lands");
        this.landsByGuid.clear();
        for (Land land : lands) {
            this.landsByGuid.put(land.getGuid(), land);
        }
    }

    /**
     * Receives the land that a tap landed inside.
     */
    public interface OnLandClickListener {
        void onLandClick(Land land);
    }
}
