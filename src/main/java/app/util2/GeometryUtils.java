/*
 * Runs planar geometry on survey boundaries given as geographic points. Each method projects the
 * points with a MercatorProjection anchored at the first point and builds JTS geometries in that
 * plane. getBufferedArea measures the polygon after growing it by the device's configured buffer
 * distance. findSelfIntersections and hasSelfIntersection look for crossing edges, and
 * checkMinDistance rejects a point that lies too close to existing ones. Areas come back in
 * projected units; intersection points are unprojected back to LatLng.
 */
package app.util2;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.buffer.BufferOp;
import com.vividsolutions.jts.operation.buffer.BufferParameters;
import com.ralranix.agri.v4.survey.air.exception.MappingException;
import com.ralranix.support.geo.LatLng;
import com.ralranix.support.geo.Point;

import app.geo.GeoPoint2;
import app.geo.MercatorProjection;
import app.geo.PlanePoint;
import app.module.registry.SurveyDeviceStore;
import app.resources.drawable.SurveyStrings;
import geo.factory.GeometryHolder;
import geo.spherical.SphericalGeo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class GeometryUtils {

    public static final GeometryUtils instance = new GeometryUtils();

    /**
     * Rounds half up to two decimals through Math.round of the value times 100, e.g. 3.14159 ->
     * 314 -> 3.14.
     */
    public final double roundTwoDecimals(double value) {
        long temp = Math.round(value * 100);
        return (double)temp / 100.0D;
    }

    public final double getBufferedArea(List<LatLng> list) {

        Intrinsics.checkNotNullParameter(list, "list");

        double area = 0.0d;

        // Fewer than three vertices cannot enclose an area, so zero is returned.
        if (list.size() < 3) {
            return area;
        } else {

            LatLng firstLatLng = list.get(0);
            MercatorProjection projection = new MercatorProjection(firstLatLng.getLatitude(), firstLatLng.getLongitude());

            // Closes the ring by repeating the first vertex at the end of a copy, because a JTS
            // polygon shell must start and end on the same coordinate; the caller's list is left
            // unchanged.
            ArrayList closedBounds = new ArrayList(list);
            closedBounds.add(firstLatLng);

            GeometryHelper helper = GeometryHelper.INSTANCE;
            Polygon shape = helper.createPolygonFromBound(closedBounds, projection);

            BufferParameters bufferParameters = new BufferParameters();

            // In JTS BufferParameters, 2 is CAP_FLAT for the end cap and JOIN_MITRE for the join,
            // giving sharp corners instead of rounded ones.
            bufferParameters.setEndCapStyle(2);
            bufferParameters.setJoinStyle(2);

            SurveyDeviceStore store = SurveyDeviceStore.INSTANCE;
            store.getDevice().getWorkConfig().getExtendDistance();
            // The configured buffer distance is used both as the mitre limit and, below, as the
            // buffer width.
            bufferParameters.setMitreLimit(store.getDevice().getWorkConfig().getBufferDistance());

            // A positive distance grows the polygon outward, so the result is the enlarged area,
            // measured in the projected plane.
            area = BufferOp.bufferOp(shape, store.getDevice().getWorkConfig().getBufferDistance(), bufferParameters).getArea();

            return area;
        }
    }

    public final List<LatLng> findSelfIntersections(List<? extends GeoPoint2> bounds) {

        Intrinsics.checkNotNullParameter(bounds, "bounds");

        // Fewer than three points cannot form a polygon, so an empty immutable list is returned.
        if (bounds.size() < 3) {
            return CollectionsKt.emptyList();
        } else {

            List<LatLng> intersections = new ArrayList<>();

            try {
                GeometryFactory gf = GeometryHolder.instance.getFactory();
                MercatorProjection projection = new MercatorProjection(bounds.get(0));
                // The one extra slot holds the first coordinate again to close the ring.
                Coordinate[] planeBounds = new Coordinate[bounds.size() + 1];

                int i = 0;
                for (int lastIndex = bounds.size() - 1; i <= lastIndex; ++i) {
                    PlanePoint planePoint = projection.project(bounds.get(i));
                    planeBounds[i] = new Coordinate(planePoint.getX(), planePoint.getY());
                }

                planeBounds[bounds.size()] = planeBounds[0];
                // isSimple is false when the ring touches or crosses itself; only then are edges
                // compared pairwise, so a simple ring yields an empty list.
                if (!gf.createPolygon(planeBounds).isSimple()) {
                    ArrayList lineSegments = new ArrayList();

                    i = 0;

                    int limit;
                    for (limit = planeBounds.length - 1; i < limit; ++i) {
                        Coordinate p1 = planeBounds[i];
                        Coordinate p2 = planeBounds[i + 1];
                        if (p1 != null && p2 != null) {
                            lineSegments.add(gf.createLineString(
                                    new Coordinate[]{ p1, p2}));
                        }
                    }

                    i = 0;

                    for (limit = lineSegments.size() - 1; i <= limit; ++i) {
                        Object segment1 = lineSegments.get(i);
                        Intrinsics.checkNotNullExpressionValue(segment1, "lineStrings[i]");
                        LineString line1 = (LineString) segment1;
                        int k = 0;

                        // Skip the adjacent segments, including the closing pair of first and last
                        for (limit = lineSegments.size() - 1; k <= limit; ++k) {
                            // Example with 4 edges: i=0 tests only k=2 (k=3 is the closing
                            // neighbour), i=1 tests k=3, and i=2 and i=3 test nothing, so each
                            // non-adjacent pair is checked exactly once.
                            if (k >= i + 2 && (i != 0 || k != lineSegments.size() - 1)) {
                                Object segment2 = lineSegments.get(k);
                                Intrinsics.checkNotNullExpressionValue(segment2, "lineStrings[k]");
                                LineString line2 = (LineString) segment2;
                                if (line1.intersects(line2)) {
                                    Geometry overlap = line1.intersection(line2);
                                    if (!overlap.isEmpty()) {
                                        // getCoordinate returns a single point of the
                                        // intersection, so each intersecting pair contributes one
                                        // LatLng even when two edges overlap along a stretch.
                                        Coordinate point = overlap.getCoordinate();

                                        double x = (double)point.x;
                                        double y = (double)point.y;

                                        // Unprojecting with the same anchored projection places
                                        // the points in the same geographic frame as the input
                                        // bounds.
                                        LatLng latLng = (LatLng)projection.unproject(new Point(x, y));
                                        intersections.add(latLng);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while projecting or building geometry is printed, and the points
                // found so far are returned.
                e.printStackTrace();
            }

            return intersections;
        }
    }

    /**
     * Treats bounds as an open polyline being drawn and checks only whether its last edge crosses
     * an earlier edge; no closing edge back to the first point is built.
     */
    public final boolean hasSelfIntersection(List<? extends GeoPoint2> bounds) {

        Intrinsics.checkNotNullParameter(bounds, "bounds");

        if (bounds.size() < 3) {
            return false;
        } else {

            GeometryFactory gf = GeometryHolder.instance.getFactory();
            MercatorProjection projection = new MercatorProjection(bounds.get(0));
            ArrayList lineSegments = new ArrayList();

            int i = 0;
            // n points give n-1 edges, e.g. 4 points give edges 0, 1 and 2.
            for (int segmentCount = bounds.size() - 1; i < segmentCount; ++i) {
                PlanePoint p1 = projection.project(bounds.get(i));
                PlanePoint p2 = projection.project(bounds.get(i + 1));
                lineSegments.add(gf.createLineString(
                        new Coordinate[]{
                                new Coordinate(p1.getX(), p1.getY()),
                                new Coordinate(p2.getX(), p2.getY())}));
            }

            // Checks the newest segment against all earlier, non-adjacent ones
            Geometry lastLine = (LineString)lineSegments.get(lineSegments.size() - 1);
            if (lineSegments.size() <= 1) {
                return false;
            } else {
                i = 0;

                for (int lastToCheck = lineSegments.size() - 2; i <= lastToCheck; ++i) {
                    // Edge lastIndex-1 shares its end vertex with the last edge, so it is skipped;
                    // e.g. with edges 0..3, edge 3 is tested only against edges 0 and 1.
                    if (i != CollectionsKt.getLastIndex(lineSegments) - 1 && lastLine.intersects((Geometry) lineSegments.get(i))) {
                        return true;
                    }
                }

                return false;
            }
        }
    }

    /**
     * Returns true when no point in the list is closer than minDistance as measured by
     * SphericalGeo.distance. Otherwise it throws MappingException with code 1014 and a localized
     * message; it never returns false, so callers must catch the exception.
     */
    public final boolean checkMinDistance(GeoPoint2 point, List<? extends GeoPoint2> points, double minDistance) {

        Intrinsics.checkNotNullParameter(point, "point");
        Intrinsics.checkNotNullParameter(points, "points");

        // An empty list always passes.
        if (points.isEmpty()) {
            return true;
        } else {
            for (GeoPoint2 p : points) {
                if (SphericalGeo.distance(p, point) < minDistance) {
                    throw new MappingException(1014, StringResUtils.instance.getString2(SurveyStrings.air_survey_distance_near));
                }
            }

            return true;
        }
    }

    public final double convertAndRound(double value) {
        // Scales by 0.0015 and then rounds to two decimals, e.g. 1234 -> 1.851 -> 1.85.
        double temp1 = 0.0015 * value;
        return roundTwoDecimals(temp1);
    }
}
