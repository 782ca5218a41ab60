/*
 * Measures lists of geographic points by projecting each one onto a plane through a Projection2,
 * then applying the planar functions stored in GeoFunctions. For area, the whole projected outline
 * goes to the area function. For length, the projected points are walked pairwise and the segment
 * distances are summed.
 */
package app.geo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GeoMeasure {
    public static double computeArea(Projection2 projection, List<? extends GeoPoint2> points) {
        // The functions are mutable static fields, so a null stored there is caught here, before
        // either argument is checked.
        if (GeoFunctions.areaFunction == null) {
            throw new RuntimeException("Please set area size function");
        }

        Objects.requireNonNull(projection, "projection is null");
        Objects.requireNonNull(points, "points is null");

        // Fewer than three points returns 0 without projecting anything.
        if (points.size() < 3) {
            return 0.0;
        }

        List<PlanePoint> projectedPoints = new ArrayList<>();
        for (GeoPoint2 point : points) {
            projectedPoints.add(projection.project(point));
        }

        return GeoFunctions.areaFunction.apply(projectedPoints);
    }

    public static double computeLength(Projection2 projection, List<? extends GeoPoint2> points) {
        if (GeoFunctions.distanceFunction == null) {
            throw new RuntimeException("Please set distance function");
        }

        Objects.requireNonNull(projection, "projection is null");
        Objects.requireNonNull(points, "points is null");

        // An empty list or a single point has no segment, so the length is 0.
        if (points.size() < 2) {
            return 0.0;
        }

        List<PlanePoint> projectedPoints = new ArrayList<>();
        for (GeoPoint2 point : points) {
            projectedPoints.add(projection.project(point));
        }

        double length = 0.0;

        PlanePoint startPoint = projectedPoints.get(0);
        // Sums the consecutive segments of an open path; the last point is not joined back to the
        // first. Points that project to (0,0), (3,4), (3,0) give 5 + 4 = 9.
        for (int i = 1; i < projectedPoints.size(); ++i) {
            PlanePoint endPoint = projectedPoints.get(i);
            length += GeoFunctions.distanceFunction.apply(startPoint, endPoint);
            startPoint = endPoint;
        }

        return length;
    }
}
