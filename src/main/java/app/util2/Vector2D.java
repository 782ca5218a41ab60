/*
 * Holds an immutable 2D vector in plane coordinates with a length method. The companion object
 * builds a vector from two PlanePoints and gives the signed angle between two vectors. The angle
 * combines the cross and dot products through atan2, so it covers the whole range from -180 to 180
 * degrees.
 */
package app.util2;

import app.geo.PlanePoint;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Vector2D {

    public final double x;
    public final double y;

    public Vector2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final double length() {
        // Euclidean length, e.g. (3, 4) gives 5.
        return Math.sqrt(this.x * this.x + this.y * this.y);
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }

    public static final class Companion2 {
        public Companion2() {
        }

        // Signed angle in degrees from vector1 to vector2
        public final double angleBetween(Vector2D vector1, Vector2D vector2) {

            Intrinsics.checkNotNullParameter(vector1, "vector1");
            Intrinsics.checkNotNullParameter(vector2, "vector2");

            // 叉乘，向量1的x,y分别与向量2的y,x再分别相减，来判断两向量夹角是否在[0,180]。
            double cross = (vector1.getX() * vector2.getY() - vector2.getX() * vector1.getY());
            // 点乘
            double dot = (vector1.getX() * vector2.getX() + vector1.getY() * vector2.getY());

            // atan2 gives radians in [-π, π] and the constant is 180/π; e.g. from (1,0) to (0,1):
            // cross 1, dot 0, giving 90, and the reverse order gives -90.
            return (Math.atan2(cross, dot) * 57.29577951308232D);
        }

        public final Vector2D fromPoints(PlanePoint point1, PlanePoint point2) {

            Intrinsics.checkNotNullParameter(point1, "point1");
            Intrinsics.checkNotNullParameter(point2, "point2");

            // Gives the vector from point2 to point1 (first minus second), e.g. point1 (5,5) and
            // point2 (2,1) give (3,4), so argument order sets the direction.
            return new Vector2D(point1.getX() - point2.getX(), point1.getY() - point2.getY());
        }

        public Companion2(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Shared companion through which the helper methods are reached as Vector2D.companion.
     */
    public static final Companion2 companion = new Companion2((DefaultConstructorMarker)null);
}
