/*
 * Measures a path drawn on a map. geometryPoints holds the placed vertices, and the current map
 * center acts as a live end point that is not yet placed. Length, area and intersection queries
 * combine the stored vertices with that center. updatePathIntersections() caches JTS crossing
 * points in intersectPoints after point changes. undoPoint() moves the newest vertex onto
 * removedPoints and redoPoint() brings it back; setPoints() and finishDrawing() clear that redo
 * stack. finishDrawing() appends the center, snapped onto the first vertex when close enough,
 * which lets isClosed() report true.
 */
package app.survey.land;

import android.content.Context;

import app.geo.GeoPoint2;
import app.map.api.MapView2;
import app.util2.GeometryHelper;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import geo.spherical.SphericalGeo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;


public final class PathMeasureTool {

    public static final Companion Companion = new Companion(null);

    /**
     * Crossing points from the latest updatePathIntersections() call, which clears and refills
     * this list.
     */
    public final ArrayList<Coordinate> intersectPoints;

    public final MapView2 map;
    public double maxLength = 227.0d;

    /**
     * Vertices taken off by undoPoint(), newest on top, for redoPoint() to restore.
     */
    public final Stack<GeoPoint2> removedPoints;

    public PathMeasureTool(MapView2 mMap, Context context) {
        Intrinsics.checkNotNullParameter(mMap, "mMap");
        Intrinsics.checkNotNullParameter(context, "context");
        this.removedPoints = new Stack<>();
        this.intersectPoints = new ArrayList<>();
        this.closeDistance = 8.0d;
        this.pixelScale = 50.0d;
        this.zoomScale = 50.0d;
        this.pointLimit = 50;
        this.labelOffset = 70;
        this.labelPadding = 70;
        this.map = mMap;
        this.context = context;
    }


    /**
     * Fits the map to the stored vertices with 15 dp of padding.
     */
    public final void drawPath() {
        this.map.getController().zoomToPoints(this.geometryPoints, AppKit.instance.getKit().dpToPx(15.0f));
    }

    /**
     * Expects exactly two ends; latitude becomes the JTS x and longitude the y, so intersections
     * are computed in a flat latitude/longitude plane.
     */
    public final LineString buildSegment(GeoPoint2[] ends) {
        GeometryHelper geometryHelper = GeometryHelper.INSTANCE;
        return geometryHelper.createLine(new Coordinate(ends[0].getLatitude(), ends[0].getLongitude(), 0.0d), new Coordinate(ends[1].getLatitude(), ends[1].getLongitude(), 0.0d));
    }

    /**
     * Keeps the existing point when the two are 3.0 or less apart by SphericalGeo.distance; e.g.
     * 2.5 returns existing, 3.5 returns candidate.
     */
    public final GeoPoint2 snapPoint(GeoPoint2 existing, GeoPoint2 candidate) {
        double dDistance = SphericalGeo.distance(existing, candidate);
        return dDistance > 3.0d ? candidate : existing;
    }

    public final void redoPoint() {
        if (this.removedPoints.isEmpty()) {
            return;
        }
        this.geometryPoints.add(this.removedPoints.pop());
        updatePathIntersections();
        this.map.invalidateThrottled();
    }

    /**
     * Intersections are recomputed only while a vertex remains, because updatePathIntersections()
     * reads the first vertex and get(0) throws on an empty list; intersectPoints otherwise keeps
     * its earlier contents.
     */
    public final void undoPoint() {
        if (this.geometryPoints.isEmpty()) {
            return;
        }
        this.removedPoints.push(CollectionsKt.last(this.geometryPoints));
        ArrayList<GeoPoint2> points = this.geometryPoints;
        points.remove(points.size() - 1);
        if (!this.geometryPoints.isEmpty()) {
            updatePathIntersections();
        }
        this.map.invalidateThrottled();
    }

    /**
     * With more than two vertices, the center snaps to the first vertex when within 3.0, so the
     * path then ends exactly where it starts.
     */
    public final void appendClosingPoint() {
        GeoPoint2 center = this.map.getCenter();
        if (this.geometryPoints.size() > 2) {
            ArrayList<GeoPoint2> points = this.geometryPoints;
            center = snapPoint(points.get(0), center);
        }
        this.geometryPoints.add(new LatLng(center.getLatitude(), center.getLongitude()));
    }

    /**
     * Returns a new list holding the same vertex objects, so changes to the list itself do not
     * affect the tool.
     */
    public final List<GeoPoint2> getBoundPoints() {
        ArrayList boundPoints = new ArrayList();
        if (!this.geometryPoints.isEmpty()) {
            Iterator<GeoPoint2> it = this.geometryPoints.iterator();
            while (it.hasNext()) {
                boundPoints.add(it.next());
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("getBoundPoints: mGeometryPoints size = ");
        sb.append(this.geometryPoints.size());
        sb.append("getBoundPoints: bound size = ");
        sb.append(boundPoints.size());
        return boundPoints;
    }

    /**
     * Placed path length plus the distance from the newest vertex to the map center; e.g. vertices
     * 100 apart with the center 20 beyond the last give 120. Returns 0 when no vertex is placed.
     */
    public final double getFeatureLength() {
        if (this.geometryPoints.size() < 1) {
            return 0.0d;
        }
        double pathLength = getPathLength();
        double dDistance = SphericalGeo.distance(CollectionsKt.last(this.geometryPoints), getCenterPoint());
        StringBuilder sb = new StringBuilder();
        sb.append("getFeatureLength: ");
        sb.append(pathLength + dDistance);
        return dDistance + pathLength;
    }

    public final boolean hasRedoPoints() {
        return !this.removedPoints.isEmpty();
    }

    /**
     * Replaces every vertex and empties the redo stack; intersections are not recomputed here.
     */
    public final void setPoints(List<? extends GeoPoint2> points) {
        Intrinsics.checkNotNullParameter(points, "points");
        this.geometryPoints.clear();
        this.geometryPoints.addAll(points);
        this.map.invalidateThrottled();
        this.removedPoints.clear();
    }

    /**
     * Needs at least one vertex. Each segment except the last is tested against the center segment
     * and the last segment. Hits equal to the start of the segment tested against are dropped,
     * since neighbouring segments meet there. E.g. with P0, P1, P2, segment P0–P1 meets P1–P2 only
     * at P1, its start, so nothing is recorded.
     */
    public final void updatePathIntersections() {
        ArrayList segments = new ArrayList();
        Iterator<GeoPoint2> it = this.geometryPoints.iterator();
        int i = 0;
        while (it.hasNext()) {
            GeoPoint2 next = it.next();
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            GeoPoint2 point = next;
            if (i != this.geometryPoints.size() - 1) {
                StringBuilder sb = new StringBuilder();
                sb.append("pathIntersect: index = ");
                sb.append(i);
                segments.add(
                        buildSegment(new GeoPoint2[]{point, this.geometryPoints.get(i + 1)}));
            }
            i = i2;
        }
        // Segment from the first point to the map center
        GeoPoint2 centerPoint = getCenterPoint();
        GeoPoint2[] centerEnds = new GeoPoint2[2];
        centerEnds[0] = this.geometryPoints.get(0);
        centerEnds[1] = centerPoint;
        LineString centerSegment = buildSegment(centerEnds);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("pathIntersect: lineList.size = ");
        sb2.append(segments.size());
        this.intersectPoints.clear();
        Iterator segmentIt = segments.iterator();
        while (segmentIt.hasNext()) {
            LineString lineString = (LineString) segmentIt.next();
            // Segments equal to the last one are skipped, so the last segment is never tested
            // against itself.
            if (!Intrinsics.areEqual(lineString, CollectionsKt.last(segments))) {
                Geometry centerIntersection = lineString.intersection(centerSegment);
                Coordinate[] coordinates = centerIntersection.getCoordinates();
                Intrinsics.checkNotNullExpressionValue(coordinates, "intersection.coordinates");
                ArrayList centerCrossings = new ArrayList();
                for (Coordinate coordinate : coordinates) {
                    if (!coordinate.equals2D(centerSegment.getStartPoint().getCoordinate())) {
                        centerCrossings.add(coordinate);
                    }
                }
                StringBuilder sb3 = new StringBuilder();
                sb3.append("pathIntersect: ");
                sb3.append(centerCrossings.size());
                this.intersectPoints.addAll(centerCrossings);
                Geometry lastIntersection = lineString.intersection(
                        (Geometry) CollectionsKt.last(segments));
                Coordinate[] lastCoordinates = lastIntersection.getCoordinates();
                Intrinsics.checkNotNullExpressionValue(lastCoordinates, "intersection.coordinates");
                ArrayList lastCrossings = new ArrayList();
                for (Coordinate lastCoordinate : lastCoordinates) {
                    if (!lastCoordinate.equals2D(
                            ((LineString) CollectionsKt.last(segments)).getStartPoint()
                                    .getCoordinate())) {
                        lastCrossings.add(lastCoordinate);
                    }
                }
                StringBuilder sb4 = new StringBuilder();
                sb4.append("pathIntersect: ");
                sb4.append(lastCrossings.size());
                this.intersectPoints.addAll(lastCrossings);
            }
        }
        StringBuilder sb5 = new StringBuilder();
        sb5.append("pathIntersect: intersectPoints size =  ");
        sb5.append(this.intersectPoints.size());
    }

    /**
     * The closing point is added before intersections are recomputed so that they include it.
     */
    public final void finishDrawing() {
        appendClosingPoint();
        updatePathIntersections();
        this.removedPoints.clear();
        this.map.invalidateThrottled();
    }

    /**
     * Requires more than two vertices whose first and last are at distance exactly 0, which the
     * snap in appendClosingPoint() produces.
     */
    public final boolean isClosed() {
        if (this.geometryPoints.size() <= 2) {
            return false;
        }
        Double dValueOf = Double.valueOf(
                SphericalGeo.distance(
                        this.geometryPoints.get(0),
                        CollectionsKt.last(this.geometryPoints)));
        return dValueOf.equals(0.0);
    }

    public final boolean hasPoints() {
        return !this.geometryPoints.isEmpty();
    }

    public double closeDistance = 8.0d;
    public double pixelScale = 50.0d;
    public double zoomScale = 50.0d;
    public int pointLimit = 50;
    public int labelOffset = 70;
    public int labelPadding = 70;
    public final Context context;

    public final ArrayList<GeoPoint2> geometryPoints = new ArrayList<>();

    /**
     * Sum of distances between consecutive vertices; fewer than two vertices give 0.
     */
    public final double getPathLength() {
        double dDistance = 0.0d;
        if (this.geometryPoints.size() < 2) {
            return 0.0d;
        }
        int size = this.geometryPoints.size() - 1;
        for (int i = 0; i < size; i++) {
            dDistance += SphericalGeo.distance(this.geometryPoints.get(i),
                    this.geometryPoints.get(i + 1));
        }
        return dDistance;
    }

    public final GeoPoint2 getCenterPoint() {
        return this.map.getCenter();
    }

    /**
     * The map center is added as a last vertex on a copy, so the stored list is unchanged; fewer
     * than two stored vertices give 0.
     */
    public final double getAreaWithCenter() {
        GeoPoint2 center = this.map.getCenter();
        if (this.geometryPoints.size() <= 1) {
            return 0.0d;
        }
        ArrayList points = new ArrayList(this.geometryPoints);
        points.add(center);
        return GeometryHelper.INSTANCE.getPolygonArea(points);
    }

    /**
     * Area of the stored vertices alone; fewer than three give 0.
     */
    public final double getArea() {
        if (this.geometryPoints.size() <= 2) {
            return 0.0d;
        }
        return GeometryHelper.INSTANCE.getPolygonArea(this.geometryPoints);
    }

    /**
     * Returns the internal list itself, so callers see later updates.
     */
    public final List<Coordinate> getIntersectPoints() {
        return this.intersectPoints;
    }

    public final boolean hasIntersectPoints() {
        return !getIntersectPoints().isEmpty();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final MapView2 getMap() {
        return map;
    }

    /**
     * Returns the internal list; changes made through it skip the redo stack and the intersection
     * update.
     */
    public final List<GeoPoint2> getGeometryPoints() {
        return geometryPoints;
    }
}
