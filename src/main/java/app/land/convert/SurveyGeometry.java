/*
 * Geometry helpers for surveyed plot boundaries, built on JTS. Most methods project
 * latitude/longitude points onto a plane with a MercatorProjection anchored at the first point,
 * work on JTS coordinates there, and unproject any resulting points back, so for those methods the
 * bounds must not be empty. They build circles and polygons, find or detect boundary
 * self-crossings, compute an enclosing circle, enforce a minimum spacing between points by
 * throwing MappingException with code 1014, and rebuild polygons from the combined linework of two
 * geometries.
 */
package app.land.convert;

import com.vividsolutions.jts.algorithm.MinimumBoundingCircle;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.PrecisionModel;
import com.vividsolutions.jts.geom.util.LinearComponentExtracter;
import com.vividsolutions.jts.noding.snapround.GeometryNoder;
import com.vividsolutions.jts.operation.polygonize.Polygonizer;
import com.ralranix.agri.v4.land.common.model.Circumcircle;
import com.ralranix.agri.v4.land.common.model.CircumscribedCircle;
import com.ralranix.agri.v4.land.common.model.MappingException;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;
import com.ralranix.support.geo.Point;

import app.resource.ids.StringRes;

import geo.factory.GeometryHolder;
import geo.spherical.SphericalGeo;

import app.geo.GeoPoint2;
import app.geo.MercatorProjection;
import app.geo.PlanePoint;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyGeometry {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        // Approximates a circle by 32 points; the ring is closed by repeating the first point.
        public final Polygon createCircle(double x, double y, double radius) {
            // No projection happens here, so x, y and radius must all be in one planar coordinate
            // system, and the result is in that same system.
            int numPoints = 32;
            Coordinate[] coords = new Coordinate[numPoints + 1];
            int index = 0;
            while (true) {
                int next = index + 1;
                // Theta advances by 2π/32 per step, so index 8 gives π/2 and the point (x,
                // y+radius); index 32 would equal index 0, which is why the loop stops after index
                // 31.
                double theta = (double) index / numPoints * Math.PI * 2.0d;
                double dx = Math.cos(theta) * radius;
                double dy = Math.sin(theta) * radius;
                coords[index] = new Coordinate(x + dx, y + dy);
                if (next >= numPoints) {
                    // Slot 32 holds the same Coordinate object as slot 0, which satisfies the rule
                    // that a linear ring starts and ends at the same position.
                    coords[32] = coords[0];
                    LinearRing shell = GeometryHolder.instance.getFactory().createLinearRing(coords);
                    Intrinsics.checkNotNullExpressionValue(shell, "JtsHelper.geometryFactory.createLinearRing(coords)");
                    Polygon createPolygon = GeometryHolder.instance.getFactory().createPolygon(shell, null);
                    Intrinsics.checkNotNullExpressionValue(createPolygon, "JtsHelper.geometryFactory.createPolygon(ring, null)");
                    return createPolygon;
                }
                index = next;
            }
        }

        /**
         * Returns the points where edges of the closed boundary cross edges that are not their
         * neighbours, converted back to LatLng. Fewer than 3 points or a polygon JTS reports as
         * simple gives an empty list, and an exception part-way through returns whatever was found
         * before it.
         */
        public final List<LatLng> findSelfIntersections(List<? extends GeoPoint2> bounds) {
            int nextCoordinate;
            List<? extends GeoPoint2> list = bounds;
            Intrinsics.checkNotNullParameter(list, "bounds");
            if (list.size() < 3) {
                return CollectionsKt.emptyList();
            }
            ArrayList<LatLng> insects = new ArrayList<>();
            try {
                GeometryFactory geometryFactory = GeometryHolder.instance.getFactory();
                // The same pj instance later unprojects the crossing points, so the results map
                // back through the frame the edges were built in.
                MercatorProjection pj = new MercatorProjection(bounds.get(0));
                Coordinate[] coordinates = new Coordinate[list.size() + 1];
                int size = list.size() - 1;
                if (size >= 0) {
                    int index = 0;
                    while (true) {
                        int next = index + 1;
                        PlanePoint planePoint = pj.project(bounds.get(index));
                        coordinates[index] = new Coordinate(planePoint.getX(), planePoint.getY());
                        if (next > size) {
                            break;
                        }
                        index = next;
                    }
                }
                // Repeating the first coordinate closes the ring; for 4 bounds the array has 5
                // slots and slot 4 equals slot 0.
                coordinates[bounds.size()] = coordinates[0];
                // A ring JTS cannot build throws here and ends in the catch below, so the caller
                // gets an empty list.
                Polygon polygon = geometryFactory.createPolygon(coordinates);
                // When JTS reports the polygon as simple, the pairwise segment tests below are
                // skipped.
                if (polygon.isSimple()) {
                    return insects;
                }
                ArrayList linestrings = new ArrayList();
                // Segment i joins coordinate i to i+1, so 4 bounds give segments 0 to 3, with
                // segment 3 being the closing edge back to the first point.
                int lastCoordinate = coordinates.length - 1;
                if (lastCoordinate > 0) {
                    int coordinateIndex = 0;
                    while (true) {
                        nextCoordinate = coordinateIndex + 1;
                        if (coordinates[coordinateIndex] != null && coordinates[nextCoordinate] != null) {
                            Coordinate[] coordinateArr = new Coordinate[2];
                            coordinateArr[0] = coordinates[coordinateIndex];
                            coordinateArr[1] = coordinates[nextCoordinate];
                            linestrings.add(geometryFactory.createLineString(coordinateArr));
                        }
                        if (nextCoordinate >= lastCoordinate) {
                            break;
                        }
                        coordinateIndex = nextCoordinate;
                    }
                }
                int lastLine = linestrings.size() - 1;
                if (lastLine >= 0) {
                    int lineIndex = 0;
                    while (true) {
                        int nextLine = lineIndex + 1;
                        Object obj = linestrings.get(lineIndex);
                        Intrinsics.checkNotNullExpressionValue(obj, "lineStrings[i]");
                        LineString line1 = (LineString) obj;
                        // Every index is scanned but only otherIndex of at least lineIndex+2
                        // passes the test below, so each pair is checked once; with 4 segments
                        // only (0,2) and (1,3) are tested, since (0,3) meet at the closing point.
                        int lastOther = linestrings.size() - 1;
                        if (lastOther >= 0) {
                            int otherIndex = 0;
                            while (true) {
                                int nextOther = otherIndex + 1;
                                // Only non-adjacent segments; the first and last segment share the closing point.
                                if (otherIndex >= lineIndex + 2 && (lineIndex != 0 || otherIndex != linestrings.size() - 1)) {
                                    Object other = linestrings.get(otherIndex);
                                    Intrinsics.checkNotNullExpressionValue(other, "lineStrings[k]");
                                    LineString line2 = (LineString) other;
                                    if (line1.intersects(line2)) {
                                        // Only the first coordinate of each intersection is kept,
                                        // so two collinear overlapping edges contribute a single
                                        // point.
                                        Geometry intersection = line1.intersection(line2);
                                        if (!intersection.isEmpty()) {
                                            Coordinate coordinate = intersection.getCoordinate();
                                            // The cast throws ClassCastException if unproject
                                            // yields a GeoPoint2 that is not a LatLng, which the
                                            // catch turns into a partial result.
                                            insects.add((LatLng) pj.unproject(new Point(coordinate.x, coordinate.y)));
                                        }
                                    }
                                }
                                if (nextOther > lastOther) {
                                    break;
                                }
                                otherIndex = nextOther;
                            }
                        }
                        if (nextLine > lastLine) {
                            break;
                        }
                        lineIndex = nextLine;
                    }
                }
            } catch (Exception e) {
                // The error is only logged, so the caller cannot tell a failure from a boundary
                // with fewer crossings.
                e.printStackTrace();
            }
            return insects;
        }

        /**
         * Finds the smallest circle enclosing the projected points with MinimumBoundingCircle, and
         * for exactly three points may replace it with the circle through all three vertices. The
         * centre is unprojected to latitude and longitude, but the radius is left in the
         * projection's planar units.
         */
        public final Circumcircle computeCircumcircle(List<? extends GeoPoint2> bounds) {
            Intrinsics.checkNotNullParameter(bounds, "bounds");
            Circumcircle circumcircle = new Circumcircle();
            // bounds.get(0) throws on an empty list; there is no size guard here as there is in
            // findSelfIntersections.
            MercatorProjection pj = new MercatorProjection(bounds.get(0));
            Coordinate[] coordinates = new Coordinate[bounds.size()];
            int size = bounds.size() - 1;
            if (size >= 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    PlanePoint planePoint = pj.project(bounds.get(index));
                    coordinates[index] = new Coordinate(planePoint.getX(), planePoint.getY());
                    if (next > size) {
                        break;
                    }
                    index = next;
                }
            }
            MultiPoint multiPoint = GeometryHolder.instance.getFactory().createMultiPoint(coordinates);
            MinimumBoundingCircle minimumBoundingCircle = new MinimumBoundingCircle(multiPoint);
            // This radius is planar, from the projected coordinates, and is not converted back.
            circumcircle.setRadius((double) minimumBoundingCircle.getRadius());
            Coordinate center = minimumBoundingCircle.getCentre();
            // The smallest enclosing circle of an obtuse triangle is centred on the midpoint of
            // its longest side, so it need not pass through all three vertices; when isValidCenter
            // rejects the centre, the circle through the vertices replaces both centre and radius,
            // unless create returns null.
            if (bounds.size() == 3) {
                CircumscribedCircle.Companion companion = CircumscribedCircle.Companion;
                Intrinsics.checkNotNullExpressionValue(center, "centre");
                Coordinate coordinate = coordinates[0];
                Intrinsics.checkNotNull(coordinate);
                Coordinate coordinate2 = coordinates[1];
                Intrinsics.checkNotNull(coordinate2);
                Coordinate coordinate3 = coordinates[2];
                Intrinsics.checkNotNull(coordinate3);
                if (!companion.isValidCenter(center, coordinate, coordinate2, coordinate3)) {
                    CircumscribedCircle circumscribed = CircumscribedCircle.Companion.create(coordinates[0], coordinates[1], coordinates[2]);
                    if (circumscribed != null) {
                        center = circumscribed.getCenter();
                        circumcircle.setRadius(circumscribed.getRadius());
                    }
                }
            }
            GeoPoint2 geoPoint = pj.unproject(new Point(center.x, center.y));
            circumcircle.setCenterLat(geoPoint.getLatitude());
            circumcircle.setCenterLng(geoPoint.getLongitude());
            return circumcircle;
        }

        /**
         * Tests only whether the newest edge, from the second-to-last point to the last, touches
         * an earlier edge other than its direct predecessor. The edge back to the first point is
         * never built, so a crossing with the closing edge goes unreported.
         */
        public final boolean isSelfIntersecting(List<? extends GeoPoint2> bounds) {
            int lastCandidate;
            Intrinsics.checkNotNullParameter(bounds, "bounds");
            if (bounds.size() < 3) {
                return false;
            }
            GeometryFactory geometryFactory = GeometryHolder.instance.getFactory();
            MercatorProjection pj = new MercatorProjection(bounds.get(0));
            ArrayList linestrings = new ArrayList();
            int size = bounds.size() - 1;
            if (size > 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    PlanePoint pp0 = pj.project(bounds.get(index));
                    PlanePoint pp1 = pj.project(bounds.get(next));
                    Coordinate[] coordinateArr = new Coordinate[2];
                    coordinateArr[0] = new Coordinate(pp0.getX(), pp0.getY());
                    coordinateArr[1] = new Coordinate(pp1.getX(), pp1.getY());
                    linestrings.add(geometryFactory.createLineString(coordinateArr));
                    if (next >= size) {
                        break;
                    }
                    index = next;
                }
            }
            // For 4 points the segments are p0p1, p1p2 and p2p3; p2p3 is tested only against p0p1,
            // because p1p2 shares p2 and would always touch it. With 3 points the only candidate
            // is that neighbour, so the result is false.
            LineString segment = (LineString) CollectionsKt.last(linestrings);
            if (linestrings.size() > 1 && 0 <= (lastCandidate = linestrings.size() - 2)) {
                int candidate = 0;
                while (true) {
                    int nextCandidate = candidate + 1;
                    // intersects also counts touching, so a new point lying exactly on an earlier
                    // edge makes this true.
                    if (candidate != CollectionsKt.getLastIndex(linestrings) - 1 && segment.intersects((Geometry) linestrings.get(candidate))) {
                        return true;
                    }
                    if (candidate == lastCandidate) {
                        break;
                    }
                    candidate = nextCandidate;
                }
            }
            return false;
        }

        /**
         * Throws MappingException with code 1014 and a fixed message when the spherical distance
         * is below distance; an equal distance passes. It never returns false, so the outcome is
         * signalled only by the exception.
         */
        public final boolean validateDistance(GeoPoint2 pointA, GeoPoint2 pointB, double distance) {
            Intrinsics.checkNotNullParameter(pointA, "pointA");
            Intrinsics.checkNotNullParameter(pointB, "pointB");
            if (SphericalGeo.distance(pointA, pointB) < distance) {
                throw new MappingException(1014, "距离上个点太近,不能添加");
            }
            return true;
        }

        /**
         * Fails on the first existing point closer than distance, with the survey_str_too_close
         * message fetched through AppKit's context; an empty list passes at once.
         */
        public final boolean validateDistanceToAll(GeoPoint2 point, List<? extends GeoPoint2> existPoints, double distance) {
            Intrinsics.checkNotNullParameter(point, "point");
            Intrinsics.checkNotNullParameter(existPoints, "points");
            if (existPoints.isEmpty()) {
                return true;
            }
            for (GeoPoint2 obj : existPoints) {
                if (SphericalGeo.distance(obj, point) < distance) {
                    String string = AppKit.instance.getContext().getString(StringRes.survey_str_too_close);
                    Intrinsics.checkNotNullExpressionValue(string, "AppKit.getContext().getString(\n                        R.string.survey_str_too_close)");
                    throw new MappingException(1014, string);
                }
            }
            return true;
        }

        /**
         * Rebuilds polygons from the combined linework of two geometries: their linear components
         * are collected, noded with snap-rounding at the given precision, unioned, then
         * polygonized. Every closed face becomes its own polygon, so two overlapping inputs give
         * the overlap and each remainder as separate pieces rather than one merged outline. The
         * result uses paramGeometry1's factory.
         */
        public final GeometryCollection unionPolygons(Geometry paramGeometry1, Geometry paramGeometry2, double paramDouble) {
            Intrinsics.checkNotNullParameter(paramGeometry1, "paramGeometry1");
            Intrinsics.checkNotNullParameter(paramGeometry2, "paramGeometry2");
            // The value is a scale: 1000 rounds noded coordinates to multiples of 0.001.
            PrecisionModel precision = new PrecisionModel(paramDouble);
            GeometryFactory localGeometryFactory = paramGeometry1.getFactory();
            Intrinsics.checkNotNullExpressionValue(localGeometryFactory, "paramGeometry1.factory");
            List lines = LinearComponentExtracter.getLines(paramGeometry1);
            // This overload appends to the list from the first call, so lines now holds the
            // components of both geometries.
            LinearComponentExtracter.getLines(paramGeometry2, lines);
            GeometryNoder localGeometryNoder = new GeometryNoder(precision);
            List nodedLines = localGeometryNoder.node(lines);
            // union merges repeated segments, such as a border shared by both inputs, so each edge
            // reaches the polygonizer once.
            Geometry localGeometry = localGeometryFactory.buildGeometry(nodedLines).union();
            Polygonizer localPolygonizer = new Polygonizer();
            localPolygonizer.add(localGeometry);
            Polygon[] polygonArray = GeometryFactory.toPolygonArray(localPolygonizer.getPolygons());
            Intrinsics.checkNotNullExpressionValue(polygonArray, "toPolygonArray(localCollection)");
            Object collection = localGeometryFactory.createGeometryCollection(polygonArray);
            Intrinsics.checkNotNullExpressionValue(collection, "localGeometryFactory.createGeometryCollection(arrayOfPolygon)");
            return (GeometryCollection) collection;
        }

        /**
         * Projects each point with the caller's pj and joins them in order into an open line. A
         * single point cannot form a LineString and JTS throws IllegalArgumentException, while an
         * empty list gives an empty line.
         */
        public final LineString toLineString(MercatorProjection pj, List<? extends GeoPoint2> bounds) {
            Intrinsics.checkNotNullParameter(pj, "pj");
            Intrinsics.checkNotNullParameter(bounds, "points");
            Coordinate[] coordinates = new Coordinate[bounds.size()];
            int size = bounds.size() - 1;
            if (size >= 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    PlanePoint planePoint = pj.project(bounds.get(index));
                    coordinates[index] = new Coordinate(planePoint.getX(), planePoint.getY());
                    if (next > size) {
                        break;
                    }
                    index = next;
                }
            }
            LineString createLineString = GeometryHolder.instance.getFactory().createLineString(coordinates);
            Intrinsics.checkNotNullExpressionValue(createLineString, "JtsHelper.geometryFactory.createLineString(coordinates)");
            return createLineString;
        }

        /**
         * Projects points like toLineString but adds a copy of the first coordinate to close the
         * ring. Empty bounds leave slot 0 null and checkNotNull throws, and fewer than 3 bounds
         * give under 4 ring coordinates, which JTS rejects.
         */
        public final Polygon toPolygon(MercatorProjection pj, List<? extends GeoPoint2> bounds) {
            Intrinsics.checkNotNullParameter(pj, "pj");
            Intrinsics.checkNotNullParameter(bounds, "points");
            Coordinate[] coordinates = new Coordinate[bounds.size() + 1];
            int size = bounds.size() - 1;
            if (size >= 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    PlanePoint planePoint = pj.project(bounds.get(index));
                    coordinates[index] = new Coordinate(planePoint.getX(), planePoint.getY());
                    if (next > size) {
                        break;
                    }
                    index = next;
                }
            }
            Coordinate coordinate = coordinates[0];
            Intrinsics.checkNotNull(coordinate);
            double x2 = coordinate.x;
            Coordinate coordinate2 = coordinates[0];
            Intrinsics.checkNotNull(coordinate2);
            // A new Coordinate with the first point's values closes the ring, so the first and
            // last positions are equal without sharing one object.
            coordinates[bounds.size()] = new Coordinate(x2, coordinate2.y);
            Polygon createPolygon = GeometryHolder.instance.getFactory().createPolygon(coordinates);
            Intrinsics.checkNotNullExpressionValue(createPolygon, "JtsHelper.geometryFactory.createPolygon(coordinates)");
            return createPolygon;
        }
    }
}
