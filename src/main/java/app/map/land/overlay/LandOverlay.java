/*
 * Renders field parcels on an osmdroid map and turns short taps into a selection of parcel GUIDs.
 * On each non-shadow draw pass it walks the lands list in order and draws, per land, its first
 * boundary, then record circles, obstacles, no-spray zones and an optional label. Every shape
 * reuses one Paint and one Path: configurePaint restyles the paint, and buildPath or
 * buildPolygonPath rewrites the path just before each draw or hit test. The selectedGuids,
 * excludedGuids and visibility flags are shared by draw and handleTap, so setter changes show on
 * the next pass. Touch handling records the down position and time, and handleTap later compares
 * the up event against them.
 */
package app.map.land.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.ralranix.operation.land.model.Land;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import app.geo.GeoPoint2;
import app.land.convert.DrawableUtils;
import app.map.api.model.Bound;
import app.map.impl.render.BaseOverlay;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * @intro : 绘制地块的所有边界和标签
 */
public final class LandOverlay extends BaseOverlay {

    /**
     * Held by reference rather than copied, so changes made to the caller's list show up on the
     * next draw or tap.
     */
    public final List<Land> lands;
    /**
     * Screen position of the last ACTION_DOWN. handleTap measures finger movement from here, and
     * both stay at 0 until the first down event.
     */
    public float downX;
    public float downY;
    /**
     * Seeded in the constructor and reset on each ACTION_DOWN. handleTap treats an up event as a
     * tap only when it arrives within 300 ms of this time.
     */
    public long lastTouchTime;

    /**
     * Line widths passed to configurePaint, which sends them through DrawableUtils.dipToPx before
     * they reach the paint.
     */
    public final int highlightStrokeWidth = 2;
    public final int strokeWidth = 1;
    /**
     * The only paint used for shapes. Every configurePaint call overwrites its style, width,
     * colour and path effect, so nothing carries over between shapes.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The working path shared by buildPath and buildPolygonPath. Each build overwrites the
     * previous shape, so it is valid only until the next build.
     */
    public final Path path = new Path();

    /**
     * Receives the selection after each tap that reaches the end of handleTap. It may be null, in
     * which case no one is told.
     */
    public Function1<? super ArrayList<String>, Unit> clickListener;
    /**
     * GUIDs drawn in the selected style. A tap replaces the contents, and so does setSelectedGuid,
     * which leaves exactly one entry.
     */
    public final ArrayList<String> selectedGuids = new ArrayList<>();
    /**
     * Replaced wholesale by setHighlightedGuids and emptied by clearHighlighted. The drawing and
     * tap code in this class does not read it.
     */
    public final ArrayList<String> highlightedGuids = new ArrayList<>();
    /**
     * Lands whose GUID is listed here are neither drawn nor hit-tested. setExcludedGuid keeps at
     * most one entry.
     */
    public final ArrayList<String> excludedGuids = new ArrayList<>();

    /**
     * When false, ordinary lands (type other than -1) are drawn only if selected and cannot be
     * tapped. showSpecialLands gates only the tap test for type -1 lands.
     */
    public boolean showNormalLands = true;
    public boolean showSpecialLands = true;
    /**
     * Switches between the brighter tappable look with labels and a dimmer read-only look. When
     * false, onTouchEvent ignores all touches.
     */
    public boolean interactive = true;

    /**
     * Sets the label text to white at 12sp, converted through AppKit. It also seeds lastTouchTime
     * so the first tap check has a baseline.
     */
    public LandOverlay(List<Land> lands) {
        this.lands = lands;

        labelPaint.setColor(Color.WHITE);
        labelPaint.setTypeface(Typeface.DEFAULT);
        labelPaint.setTextSize(AppKit.INSTANCE.getKit().spToPx(12f));

        lastTouchTime = System.currentTimeMillis();
    }

    @Override
    public String getId() {
        return "OsmHomeOverlay";
    }

    @Override
    public void  draw(Canvas canvas, MapView mapView, boolean shadow) {
        // Draws nothing when there are no lands, the overlay is hidden, or osmdroid is asking for
        // the shadow pass.
        if (lands.isEmpty()) {
            return;
        }else if (!isVisible()) {
            return;
        }else if (shadow) {
            return;
        }else {
            mapView.getZoomLevelDouble();
            Projection pj = mapView.getProjection();
            // Lands are painted in list order, so a later land draws over an earlier one where
            // they overlap.
            for(Land land : lands) {

                if(excludedGuids.contains(land.getGuid())) {
                    continue;
                }

                // Linear search of selectedGuids. found stays null when the GUID is absent, which
                // marks the land as unselected.
                String found = null;
                for (String guid : selectedGuids) {
                    if (Intrinsics.areEqual(guid, land.getGuid())) {
                        found = guid;
                        break;
                    }
                }
                boolean isSelected = found != null;

                // Type -1 lands appear only as a green outline while selected. Otherwise they are
                // skipped entirely, including their obstacles and labels.
                if (land.getType() == -1) {
                    if (isSelected) {
                        drawSelectedBounds(canvas,pj,land.getBounds(),isSelected);
                    }
                    continue;
                }
                if(!showNormalLands && !isSelected){
                    continue;
                }
                // The boundary is drawn first so that record circles, obstacles and no-spray zones
                // paint on top of its fill.
                drawLandBounds(canvas,pj,land.getBounds(),isSelected);
                land.getType();
                // Only type 2 lands get circles drawn from their records.
                if (land.getType() == 2){
                    drawRecordCircles(canvas, pj, land.getRecords(),isSelected);
                }

                drawObstacles(canvas, pj, land.getObstacles());
                //禁喷区

                drawNoSprays(canvas, pj, land.getNosprays());
                // Labels appear only in interactive mode, and drawLabel further limits them to
                // zoom 18 and above.
                if (interactive) {
                    drawLabel(canvas, pj,String.valueOf(land.getId()), land.getName(),land.getBounds());
                }
            }
        }
    }

    /**
     * Only the first boundary in the list is drawn. A type 2 boundary is solid: green when
     * selected, otherwise a white fill plus a white edge, with lower alpha when not interactive.
     * Any other boundary type is a dashed outline with no fill.
     */
    public final void drawLandBounds(Canvas canvas, Projection pj, List<Land.Bound> landBounds,boolean isSelected){
        if (landBounds.isEmpty()){
            return;
        }
        Land.Bound bound = landBounds.get(0);
        List<Land.Point> points = bound.getPoints();
        ArrayList<LatLng> wgsPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
        Iterator iterator = points.iterator();
        while(iterator.hasNext()) {
            Land.Point it = (Land.Point)iterator.next();
            LatLng e = new LatLng(it.getLat(), it.getLng());
            wgsPoints.add(e);
        }
        buildPath(pj,wgsPoints,true);
        if(bound.getType() == 2){
            if(isSelected){
                configurePaint(Paint.Style.STROKE, highlightStrokeWidth, Color.parseColor("#FF00C378"), null);
                canvas.drawPath(path,paint);
            }else {
                if(interactive){
                    configurePaint(Paint.Style.FILL, strokeWidth, Color.parseColor("#4DFFFFFF"), null);
                    canvas.drawPath(path,paint);
                    configurePaint(Paint.Style.STROKE, strokeWidth, Color.WHITE, null);
                    canvas.drawPath(path,paint);
                }else {
                    configurePaint(Paint.Style.FILL, strokeWidth, Color.parseColor("#33FFFFFF"), null);
                    canvas.drawPath(path,paint);
                    configurePaint(Paint.Style.STROKE, strokeWidth, Color.parseColor("#99FFFFFF"), null);
                    canvas.drawPath(path,paint);
                }
            }

        }else {
            // The dash intervals are in pixels: 10 px drawn, then 8 px gap, starting at phase 0.
            // Selection only widens the line to 2 and makes it opaque white.
            PathEffect pathEffect = new DashPathEffect(new float[]{10.0f, 8.0f}, 0.0f);
            int width = 1;
            int color = Color.parseColor("#99FFFFFF");
            if(isSelected){
                width = 2;
                color = Color.WHITE;
            }
            configurePaint(Paint.Style.STROKE, width, color, pathEffect);
            canvas.drawPath(path,paint);
        }
    }

    /**
     * Always draws the first boundary as a 2-width green stroke with no fill, whatever isSelected
     * holds.
     */
    public final void drawSelectedBounds(Canvas canvas, Projection pj, List<Land.Bound> bounds, boolean isSelected){

        if (bounds.isEmpty()){
            return;
        }
        Land.Bound bound = bounds.get(0);
        List<Land.Point> points = bound.getPoints();
        ArrayList<LatLng> wgsPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
        Iterator iterator = points.iterator();
        while(iterator.hasNext()) {
            Land.Point it = (Land.Point)iterator.next();
            LatLng e = new LatLng(it.getLat(), it.getLng());
            wgsPoints.add(e);
        }
        buildPath(pj,wgsPoints,true);
        configurePaint(Paint.Style.STROKE, 2, Color.parseColor("#FF00C378"), null);
        canvas.drawPath(path,paint);

    }


    public final void drawLabel(Canvas canvas,Projection pj,String no,String name, List<Land.Bound> bounds){
        double zoomLevel = pj.getZoomLevel();
        // Below zoom 18 labels are skipped, which avoids clutter when many parcels are on screen.
        if(zoomLevel < 18d){
            return;
        }
        if (bounds.isEmpty()){
            return;
        }
        List<Land.Point> points = bounds.get(0).getPoints();
        if (points.isEmpty()){
            return;
        }
        ArrayList<LatLng> wgsPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
        Iterator iterator = points.iterator();
        while(iterator.hasNext()) {
            Land.Point it = (Land.Point)iterator.next();
            LatLng e = new LatLng(it.getLat(), it.getLng());
            wgsPoints.add(e);
        }
        // The label is anchored at the center of the polygon's bounding box.
        GeoPoint2 centerPoint = Bound.Companion.fromLatLngs(wgsPoints).getCenter();
        Point center = pj.toPixels(new GeoPoint(centerPoint.getLatitude(), centerPoint.getLongitude()), null);

        String label = "#" + no;
        float textWidth = labelPaint.measureText(label);
        float nameWidth = labelPaint.measureText(name);
        // ascent() is negative, so this gives the full line height. For example, with an ascent of
        // -11 and a descent of 3 the height is 14, so the "#id" baseline sits 14 px above the
        // centre and the name's baseline sits on it.
        float textHeight = labelPaint.descent() - labelPaint.ascent();

        canvas.drawText(label, center.x - textWidth/2, center.y - textHeight, labelPaint);
        canvas.drawText(name, center.x - nameWidth/2, center.y, labelPaint);
    }

    /**
     * Draws each no-spray polygon as a yellow fill with a yellow edge. Non-interactive mode uses
     * lower alpha for both.
     */
    public final void drawNoSprays(Canvas canvas,Projection pj,List<Land.NoSpray> nosprays){

        if(nosprays.isEmpty()){
            return;
        }

        for(Land.NoSpray nos : nosprays){
            List<Land.Point> points = nos.getPoints();
            // Polygons with fewer than three vertices have no area, so they are skipped rather
            // than drawn as a line.
            if(points.size() <  3){
                continue;
            }
            ArrayList<LatLng> wgsPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
            Iterator iterator = points.iterator();
            while(iterator.hasNext()) {
                Land.Point it = (Land.Point)iterator.next();
                LatLng e = new LatLng(it.getLat(), it.getLng());
                wgsPoints.add(e);
            }
            buildPath(pj,wgsPoints,true);

            if(interactive){
                configurePaint(Paint.Style.FILL, strokeWidth, Color.parseColor("#4DFFD700"), null);
                canvas.drawPath(path,paint);
                configurePaint(Paint.Style.STROKE, strokeWidth, Color.parseColor("#FFFFD700"), null);
                canvas.drawPath(path,paint);
            }else {
                configurePaint(Paint.Style.FILL, strokeWidth, Color.parseColor("#33FFD700"), null);
                canvas.drawPath(path,paint);
                configurePaint(Paint.Style.STROKE, strokeWidth, Color.parseColor("#99FFD700"), null);
                canvas.drawPath(path,paint);
            }
        }
    }

    /**
     * Same as drawNoSprays but in red, and likewise skips polygons with fewer than three points.
     */
    public final void drawObstacles(Canvas canvas,Projection pj, List<Land.Obstacle> obstacles){
        if (obstacles.isEmpty()){
            return;
        }
        for(Land.Obstacle obs : obstacles){
            List<Land.Point> points = obs.getPoints();
            if (points.size() < 3){
                continue;
            }
            ArrayList<LatLng> wgsPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
            Iterator iterator = points.iterator();
            while(iterator.hasNext()) {
                Land.Point it = (Land.Point)iterator.next();
                LatLng e = new LatLng(it.getLat(), it.getLng());
                wgsPoints.add(e);
            }
            buildPath(pj,wgsPoints,true);

            if(interactive){
                configurePaint(Paint.Style.FILL, strokeWidth, Color.parseColor("#4DFF3940"), null);
                canvas.drawPath(path,paint);
                configurePaint(Paint.Style.STROKE, strokeWidth, Color.parseColor("#FFFF3940"), null);
                canvas.drawPath(path,paint);
            }else {
                configurePaint(Paint.Style.FILL, strokeWidth, Color.parseColor("#33FF3940"), null);
                canvas.drawPath(path,paint);
                configurePaint(Paint.Style.STROKE, strokeWidth, Color.parseColor("#99FF3940"), null);
                canvas.drawPath(path,paint);
            }
        }
    }

    /**
     * Draws one circle per record around its extent centre, with the radius converted from metres
     * to pixels. A selected land gets a green outline; otherwise the circle gets a white fill and
     * a white edge.
     */
    public final void drawRecordCircles(Canvas canvas,Projection pj, List<? extends Land.Record> records,boolean isSelected){
        if (records.isEmpty()){
            return;
        }
        for(Land.Record record : records){
            // Records with no points or no centre are skipped. The points themselves are not used
            // to draw the circle.
            if(record.getPoints().isEmpty()){
                continue;
            }
            Land.Center center = record.getExtends().getCenter();
            if(center == null){
                continue;
            }
            Point p = pj.toPixels(new GeoPoint(center.getLat(), center.getLng()), null);
            // The radius is scaled at the record center's latitude, so the circle matches its true
            // size on the map.
            float radiusPx = pj.metersToPixels((float)record.getExtends().getRadius(), center.getLat(), pj.getZoomLevel());

            if (isSelected) {
                configurePaint(Paint.Style.STROKE, highlightStrokeWidth, Color.parseColor("#FF00C378"), null);
                canvas.drawCircle(p.x,p.y,radiusPx,paint);
            } else {
                configurePaint(Paint.Style.FILL, strokeWidth, Color.parseColor("#4DFFFFFF"), null);
                canvas.drawCircle(p.x,p.y,radiusPx,paint);
                configurePaint(Paint.Style.STROKE, strokeWidth, Color.WHITE, null);
                canvas.drawCircle(p.x,p.y,radiusPx,paint);
            }
        }
    }

    public final void clearHighlighted() {
        highlightedGuids.clear();
    }

    /**
     * When not interactive, it returns false so the event passes on untouched. Otherwise it always
     * returns the superclass result, so map panning and zooming still work around taps.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        if(!interactive){
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                handleTap(mapView, event);
                break;
        }
        return super.onTouchEvent(event, mapView);
    }

    public final void clearExcluded() {
        excludedGuids.clear();
    }

    /**
     * Decides whether the gesture was a tap and then hit-tests every visible, non-excluded land's
     * first boundary against the touch point. It collects all matching GUIDs and hands them to the
     * listener.
     */
    public final void handleTap(MapView mapView, MotionEvent event) {
        //step1 判断是否为点击事件
        long current = System.currentTimeMillis();
        long diff = current - lastTouchTime;
        // Example: a down event at 1000 ms followed by an up at 1250 ms gives a diff of 250 and
        // passes, while an up at 1300 ms is rejected. Movement of 3dp or more on either axis is
        // also rejected.
        if(diff >= 300){
            return;
        }
        if(Math.abs(downX - event.getX()) >= AppKit.INSTANCE.getKit().dpToPx(3f) || Math.abs(downY - event.getY()) >= AppKit.INSTANCE.getKit().dpToPx(3f)){
            return;
        }
        // The old selection is cleared before the empty check. With no lands, a tap therefore
        // deselects everything without notifying the listener.
        selectedGuids.clear();
        if(lands.isEmpty()){
            return;
        }
        for(Land land : lands){
            if(excludedGuids.contains(land.getGuid())){
                continue;
            }
            // Unlike draw, the tap test honours showSpecialLands for type -1 lands and
            // showNormalLands for all others.
            if(land.getType() == -1){
                if(!showSpecialLands){
                    continue;
                }
            }else {
                if(!showNormalLands){
                    continue;
                }
            }

            List<Land.Bound> landBounds = land.getBounds();
            if(landBounds.isEmpty()){
                continue;
            }
            List<Land.Point> points = landBounds.get(0).getPoints();
            if(points.isEmpty()){
                continue;
            }
            Projection pj = mapView.getProjection();
            // Builds into the shared path field. This is harmless for drawing, because every draw
            // rebuilds the path before using it.
            Path path = buildPolygonPath(points,pj);
            if(path == null){
                continue;
            }
            if(!isTouchInPath(path,event)){
                continue;
            }
            // Overlapping lands can all match one tap, so the selection may hold several GUIDs.
            selectedGuids.add(land.getGuid());
        }
        if(interactive){
            String.valueOf("clickEvent=====" + selectedGuids.size());
            Function1<? super ArrayList<String>, Unit> listener = clickListener;
            if (listener != null) {
                // The listener receives the overlay's own list, not a copy. A later tap or setter
                // will change the contents it was given.
                listener.invoke(selectedGuids);
            }
        }
    }

    /**
     * Projects each point to screen pixels, joins them in list order and closes back to the first
     * point. It returns the shared path, or null for an empty list; a single point yields a path
     * with no area.
     */
    public final Path buildPolygonPath(List<Land.Point> points,Projection pj) {
        int size = points.size();
        if (size <= 0) {
            return null;
        }
        Path path = this.path;
        Land.Point point = points.get(0);
        Point p1 = pj.toPixels(new GeoPoint(point.getLat(), point.getLng()), null);
        // rewind clears the contours but keeps the path's internal storage for reuse across the
        // many hit tests of one tap.
        path.rewind();
        path.moveTo(p1.x, p1.y);
        int index = 1;
        if (1 < size) {
            int next;
            do {
                next = index+1;
                Land.Point point2 = points.get(index);
                Point p2 = pj.toPixels(new GeoPoint(point2.getLat(), point2.getLng()), null);
                path.lineTo(p2.x, p2.y);
                index = next;
            } while (next < size);
        }
        path.close();

        return path;
    }

    public void clearSelected() {
        selectedGuids.clear();
    }

    /**
     * The width goes through DrawableUtils.dipToPx, so callers pass 1 or 2 rather than pixel
     * sizes.
     */
    public final void configurePaint(Paint.Style style, int strokeWidth, int color, PathEffect pathEffect) {
        paint.setStyle(style);
        paint.setStrokeWidth(DrawableUtils.dipToPx(AppKit.INSTANCE.getContext(),strokeWidth));
        paint.setColor(color);
        // Passing null clears any dash left over from a previous dashed boundary, so later solid
        // shapes are not drawn dashed.
        paint.setPathEffect(pathEffect);
    }

    /**
     * Converts each GeoPoint2 to screen pixels through the projection and joins them in order. For
     * example, four points give moveTo p0 and lineTo p1, p2, p3; when close is true, an edge from
     * p3 back to p0 is added.
     */
    public final void buildPath(Projection pj, List<? extends GeoPoint2> wgsPoints, boolean close) {
        int index;
        // With fewer than two points path is only reset, so callers draw nothing rather than the
        // previous shape.
        if (wgsPoints.size() < 2) {
            path.reset();
            return;
        }
        GeoPoint2 destination = wgsPoints.get(0);
        Point screenPoint = pj.toPixels(new GeoPoint(destination.getLatitude(), destination.getLongitude()), null);

        path.reset();
        path.moveTo(screenPoint.x, screenPoint.y);

        int it = 1;
        int i = wgsPoints.size();

        if (it < i) {
            do {
                index = it++;
                GeoPoint2 destination2 = wgsPoints.get(index);
                Point screenPoint2 = pj.toPixels(new GeoPoint(destination2.getLatitude(), destination2.getLongitude()), null);
                path.lineTo(screenPoint2.x, screenPoint2.y);
            } while (it < i);
        }
        if (close) {
            path.close();
        }
    }

    /**
     * These setters only change fields. Nothing here redraws the map, so the effect appears on the
     * next draw pass or tap.
     */
    public final void setLandVisibility(boolean showNormalLands,boolean showSpecialLands) {
        this.showNormalLands = showNormalLands;
        this.showSpecialLands = showSpecialLands;
    }

    public final void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public final void setHighlightedGuids(List<String> guids) {
        highlightedGuids.clear();
        highlightedGuids.addAll(guids);
    }

    /**
     * Replaces any earlier exclusion, so only one land can be excluded at a time.
     */
    public final void setExcludedGuid(String guid) {
        excludedGuids.clear();
        excludedGuids.add(guid);
    }

    public void setClickListener(Function1<? super ArrayList<String>, Unit> listener) {
        clickListener = listener;
    }

    /**
     * Replaces the whole selection with this single GUID without notifying clickListener.
     */
    public final void setSelectedGuid(String guid) {
        selectedGuids.clear();
        selectedGuids.add(guid);
    }
}
