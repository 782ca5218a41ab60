/*
 * Holds the two planar measures that GeoMeasure uses: polygon area through a JTS polygon, and
 * straight-line distance. Both are public, mutable static fields typed by the small interfaces
 * declared here. A caller can replace them, and GeoMeasure uses whatever is stored at the time of
 * each call.
 */
package app.geo;

import geo.factory.GeometryHolder;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Polygon;

import java.util.List;

public class GeoFunctions {
    public interface UnaryFunction<A, R> {
        R apply(A input);
    }

    public interface BinaryFunction<A, B, R> {
        R apply(A first, B second);
    }

    public static UnaryFunction<List<PlanePoint>, Double> areaFunction = new UnaryFunction<List<PlanePoint>, Double>() {
        @Override
        public Double apply(List<PlanePoint> points) {
            Double area = 0.0;
            // With fewer than three vertices there is no polygon to build, so the area is zero and
            // JTS is never reached.
            if (points.size() < 3) {
                return area;
            }

            Coordinate[] coordinates = new Coordinate[points.size() + 1];
            for (int i = 0; i < points.size(); ++i) {
                PlanePoint point = points.get(i);
                coordinates[i] = new Coordinate(point.getX(), point.getY());
            }
            // JTS needs a closed ring, so the first vertex is repeated at the end. The square
            // (0,0),(1,0),(1,1),(0,1) becomes five coordinates and yields area 1.
            coordinates[coordinates.length - 1] = new Coordinate(coordinates[0].x, coordinates[0].y);

            Polygon polygon = GeometryHolder.getFactory().createPolygon(coordinates);
            // A self-crossing outline such as a bow tie fails these checks and yields 0 instead of
            // an area.
            if (polygon.isValid() && polygon.isSimple()) {
                area = polygon.getArea();
            }

            return area;
        }
    };

    public static BinaryFunction<PlanePoint, PlanePoint, Double> distanceFunction = new BinaryFunction<PlanePoint, PlanePoint, Double>() {
        @Override
        public Double apply(PlanePoint first, PlanePoint second) {
            // Euclidean distance in plane units: (0,0) to (3,4) gives 5.
            double dx = first.getX() - second.getX();
            double dy = first.getY() - second.getY();
            return Math.sqrt(dx * dx + dy * dy);
        }
    };
}
