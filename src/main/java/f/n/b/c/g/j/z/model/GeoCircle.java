/*
 * Immutable circle given by a latitude, longitude and radius, with value equality over all three
 * fields.
 */
package f.n.b.c.g.j.z.model;

import kotlin.jvm.internal.Intrinsics;

public final class GeoCircle {
    public final double lat;
    public final double lng;
    public final double radius;

    public GeoCircle(double lat, double lng, double radius) {
        this.lat = lat;
        this.lng = lng;
        this.radius = radius;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final double getRadius() {
        return this.radius;
    }

    /**
     * Compares boxed Doubles, so NaN equals NaN and 0.0 differs from -0.0, unlike the == operator;
     * hashCode follows the same rule.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeoCircle)) {
            return false;
        }
        GeoCircle geoCircle = (GeoCircle) obj;
        if (!Intrinsics.areEqual((Object) Double.valueOf(this.lat), (Object) Double.valueOf(geoCircle.lat))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Double.valueOf(this.lng), (Object) Double.valueOf(geoCircle.lng))) {
            return false;
        }
        return Intrinsics.areEqual((Object) Double.valueOf(this.radius), (Object) Double.valueOf(geoCircle.radius));
    }

    @Override
    public int hashCode() {
        // Combines as (hash(lat) * 31 + hash(lng)) * 31 + hash(radius), so equal circles always
        // hash equally.
        return Double.hashCode(this.radius) + ((Double.hashCode(this.lng) + (Double.hashCode(this.lat) * 31)) * 31);
    }

    /**
     * Prints, for example, Tree(lat=1.0, lng=2.0, radius=3.0), using that prefix rather than the
     * class name.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Tree(lat=");
        builder.append(this.lat);
        builder.append(", lng=");
        builder.append(this.lng);
        builder.append(", radius=");
        builder.append(this.radius);
        builder.append(')');
        return builder.toString();
    }
}
