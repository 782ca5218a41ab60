/*
 * Holds one shared JTS GeometryFactory in a static field so that callers reuse a single instance.
 */
package geo.factory;

import com.vividsolutions.jts.geom.GeometryFactory;

public final class GeometryHolder {
    public final static GeometryHolder instance = new GeometryHolder();
    public final static GeometryFactory factory = new GeometryFactory();

    public static GeometryFactory getFactory() {
        return factory;
    }

}
