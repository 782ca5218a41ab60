/*
 * Tests whether a point lies inside a polygon given as a list of vertices, using JTS geometry.
 */
package app.operation.geometry;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.ralranix.support.geo.LatLng;

import app.geo.GeoPoint2;

import java.util.List;

public class PolygonUtils {
    /**
     * 判断某个点是否在多边形内
     */
    public static boolean containsPoint(GeoPoint2 geoPoint2, List<LatLng> latLngs) {

        // One extra slot holds a copy of the first vertex because a JTS ring must be closed. An
        // empty list fails at get(0), and fewer than three vertices are rejected by createPolygon.
        Coordinate[] coordinates = new Coordinate[latLngs.size() + 1];
        for (int i = 0; i < latLngs.size(); i++) {
            coordinates[i] = new Coordinate(latLngs.get(i).getLatitude(), latLngs.get(i).getLongitude());
        }
        Coordinate coordinate = new Coordinate(latLngs.get(0).getLatitude(), latLngs.get(0).getLongitude());
        coordinates[latLngs.size()] = coordinate;
        GeometryFactory geometryFactory = new GeometryFactory();
        Polygon polygon = geometryFactory.createPolygon(coordinates);
        // Latitude goes in x and longitude in y for both the polygon and the point, so the axes
        // match.
        Point point = geometryFactory.createPoint(new Coordinate(geoPoint2.getLatitude(), geoPoint2.getLongitude()));
        // JTS contains is false for a point lying exactly on an edge.
        return polygon.contains(point);
    }

}
