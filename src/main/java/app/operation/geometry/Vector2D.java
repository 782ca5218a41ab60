/*
 * Immutable 2D vector of doubles with a Euclidean length. Companion helpers build a vector from
 * two plane points and measure the signed angle between two vectors in degrees.
 */
package app.operation.geometry;

import app.geo.PlanePoint;

import kotlin.jvm.internal.Intrinsics;

public final class Vector2D {
    public static final Companion Companion = new Companion();
    public final double x;
    public final double y;

    public static final class Companion {
        public Companion() {
        }

        /**
         * 向量之间
         */
        public final Vector2D vectorBetween(PlanePoint pointPlane, PlanePoint pointPlane2) {
            Intrinsics.checkNotNullParameter(pointPlane, "point1");
            Intrinsics.checkNotNullParameter(pointPlane2, "point2");
            // The result is point1 minus point2, which is the vector pointing from point2 to
            // point1.
            return new Vector2D(pointPlane.getX() - pointPlane2.getX(), pointPlane.getY() - pointPlane2.getY());
        }

        /**
         * 夹角之间
         */
        public final double angleBetween(Vector2D vector2D, Vector2D vector2D2) {
            Intrinsics.checkNotNullParameter(vector2D, "vector1");
            Intrinsics.checkNotNullParameter(vector2D2, "vector2");
            // atan2 of the cross and dot products gives the signed angle turning vector1 onto
            // vector2, scaled from radians to degrees within -180 to 180. For example, (1,0) to
            // (0,1) gives 90, the reverse gives -90, and a zero vector gives 0.
            return Math.atan2((vector2D.getX() * vector2D2.getY()) - (vector2D2.getX() * vector2D.getY()), (vector2D.getX() * vector2D2.getX()) + (vector2D.getY() * vector2D2.getY())) * 57.29577951308232d;
        }
    }

    public Vector2D(double d, double d2) {
        this.x = d;
        this.y = d2;
    }

    public final double length() {
        // For example, (3, 4) gives 5.
        return Math.sqrt((this.x * this.x) + (this.y * this.y));
    }

    public final double getX() {
        return this.x;
    }

    public final double getY() {
        return this.y;
    }
}
