/*
 * Builds the circle that passes through three JTS coordinates. The companion's create computes the
 * triangle's circumcentre, returns null if that centre is NaN or infinite, and otherwise sets the
 * radius to the distance from the centre to the first point. The Geometry overload sends the
 * coordinates of a three-point geometry down the same path and returns null for any other
 * geometry. isValidCenter is a separate check that no point of three is closer to a given centre
 * than their mean distance.
 */
package com.ralranix.agri.v4.land.common.model;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Triangle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CircumscribedCircle {
    public static final Companion Companion = new Companion(null);
    private Coordinate center;
    private double radius;


    public static final class Companion {
        private Companion() {
        }

        public final CircumscribedCircle create(Coordinate a, Coordinate b, Coordinate c) {
            // A degenerate triangle, such as three collinear points, can give a non-finite centre;
            // the check below turns that into a null result instead of a circle with an unusable
            // centre.
            Coordinate circumcentre = Triangle.circumcentre(a, b, c);
            boolean invalid = true;
            if (!Double.isNaN(circumcentre.x) && !Double.isInfinite(circumcentre.x) && !Double.isNaN(circumcentre.y) && !Double.isInfinite(circumcentre.y)) {
                invalid = false;
            }
            if (invalid) {
                return null;
            }
            CircumscribedCircle circumscribedCircle = new CircumscribedCircle();
            circumscribedCircle.setCenter(circumcentre);
            Coordinate center = circumscribedCircle.getCenter();
            Intrinsics.checkNotNull(center);
            // Any vertex would do, because all three lie on the circle; for a=(0,0), b=(2,0),
            // c=(0,2) the centre is (1,1) and the radius is sqrt(2), about 1.414.
            circumscribedCircle.setRadius(center.distance(a));
            return circumscribedCircle;
        }

        public final boolean isValidCenter(Coordinate center, Coordinate a, Coordinate b, Coordinate c) {
            Intrinsics.checkNotNullParameter(center, "center");
            Intrinsics.checkNotNullParameter(a, "a");
            Intrinsics.checkNotNullParameter(b, "b");
            Intrinsics.checkNotNullParameter(c, "c");
            double distanceA = center.distance(a);
            double distanceB = center.distance(b);
            double distanceC = center.distance(c);
            double count = 3;
            double average = (distanceA + distanceB + distanceC) / count;
            // Passes only when no distance is below the mean of the three, which in exact
            // arithmetic means all three are equal; distances 1, 1 and 1.0001 fail because both 1s
            // fall below the mean.
            return distanceA >= average && distanceB >= average && distanceC >= average;
        }

        public final CircumscribedCircle create(Geometry geometry) {
            Coordinate[] coordinates;
            // Anything other than exactly three coordinates gives null, including a null geometry
            // and a closed JTS triangle polygon, whose ring repeats its first point and so has
            // four.
            if (geometry == null || (coordinates = geometry.getCoordinates()) == null || coordinates.length != 3) {
                return null;
            }
            return create(coordinates[0], coordinates[1], coordinates[2]);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final Coordinate getCenter() {
        return this.center;
    }

    /**
     * Worked out on each call, so it follows any later setRadius.
     */
    public final double getDiameter() {
        return this.radius * ((double) 2);
    }

    public final double getRadius() {
        return this.radius;
    }

    public final void setCenter(Coordinate center) {
        this.center = center;
    }

    public final void setRadius(double radius) {
        this.radius = radius;
    }
}
