/*
 * Turns a surveyed land record into a LandBody.GisData upload body, tagged with the current
 * session user's guid. The identification range, when present, is parsed as WKT into a polygon and
 * becomes one boundary with one point per coordinate. Each obstacle's range is converted the same
 * way into an obstacle entry. A range that fails to parse, or parses to a non-polygon geometry,
 * throws ParseException and nothing is returned.
 */
package f.n.b.c.g.j.z.gis;

import app.account.session.SessionManager2;
import geo.factory.GeometryHolder;
import app.util2.GeometryHelper;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;
import com.ralranix.agri.v4.survey.air.bean.Fruit;
import com.ralranix.agri.v4.survey.air.http.land.bean.LandBody;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class GisConverter {
    public static final GisConverter INSTANCE = new GisConverter();

    /**
     * Ids come from System.currentTimeMillis while create_at and modify_at are whole seconds, so
     * the two scales differ by 1000; for example 12345678 ms becomes 12345 s.
     */
    public final LandBody.GisData toGisData(Fruit fruit) throws ParseException {
        Intrinsics.checkNotNullParameter(fruit, "surveyLand");
        String uid = SessionManager2.INSTANCE.getInstance().getUser().getGuid();
        LandBody.GisData gisData = new LandBody.GisData();
        gisData.setId(System.currentTimeMillis());
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        gisData.setGuid(uuid);
        gisData.setVersion(5);
        gisData.setName(fruit.getName());
        gisData.setBounds_area_size(fruit.getIdentificationArea());
        gisData.setCreate_at(System.currentTimeMillis() / 1000);
        gisData.setSource(4);
        gisData.setType(1);
        gisData.setUser_uid(uid);
        gisData.getExtends().setModify_at(System.currentTimeMillis() / 1000);
        String identificationRange = fruit.getIdentificationRange();
        // A null range adds no boundary at all, and the obstacle loop still runs.
        if (identificationRange != null) {
            GeometryHelper geometryHelper = GeometryHelper.INSTANCE;
            WKTReader wktReader = new WKTReader(GeometryHolder.getFactory());
            Geometry geometry = wktReader.read(identificationRange);
            // The instanceof check turns a valid but non-polygon WKT, such as a LINESTRING, into
            // null, so the explicit ParseException below fires instead of a ClassCastException.
            if (!(geometry instanceof Polygon)) {
                geometry = null;
            }
            Polygon polygon = (Polygon) geometry;
            if (polygon == null) {
                throw new ParseException("wkt:[" + identificationRange + "] cast [" + Polygon.class.getName() + "] is fail !");
            }
            LandBody.Bound bound = new LandBody.Bound();
            bound.setId(System.currentTimeMillis());
            bound.setName("");
            bound.setType(2);
            // getArea is JTS planar area in the units of the WKT coordinates, so
            // longitude/latitude input gives squared degrees, not square metres.
            bound.getExtends().setArea_size(polygon.getArea());
            List<LandBody.Point> points = bound.getPoints();
            // JTS returns the shell coordinates followed by any hole coordinates, and a closed
            // ring repeats its first point, so a square without holes yields five points.
            Coordinate[] coordinates = polygon.getCoordinates();
            Intrinsics.checkNotNullExpressionValue(coordinates, "polygon.coordinates");
            ArrayList boundPoints = new ArrayList(coordinates.length);
            for (Coordinate coordinate : coordinates) {
                LandBody.Point point = new LandBody.Point();
                point.setAlt(-2.147483648E9d);
                // Coordinates map as x to longitude and y to latitude.
                point.setLat(coordinate.y);
                point.setLng(coordinate.x);
                point.setSource(4);
                point.setCreate_at(System.currentTimeMillis() / 1000);
                point.setCreate_by(uid);
                point.setBasepoint(null);
                boundPoints.add(point);
            }
            points.addAll(boundPoints);
            gisData.getBounds().add(bound);
        }
        // Obstacles whose range is null are skipped silently. The first invalid one aborts the
        // whole conversion, and the boundary already built is never returned.
        for (Fruit obstacleFruit : fruit.getObstacles()) {
            String obstacleRange = obstacleFruit.getIdentificationRange();
            if (obstacleRange != null) {
                GeometryHelper geometryHelper = GeometryHelper.INSTANCE;
                WKTReader wktReader = new WKTReader(GeometryHolder.getFactory());
                Geometry obstacleGeometry = wktReader.read(obstacleRange);
                if (!(obstacleGeometry instanceof Polygon)) {
                    obstacleGeometry = null;
                }
                Polygon obstaclePolygon = (Polygon) obstacleGeometry;
                if (obstaclePolygon == null) {
                    throw new ParseException("wkt:[" + obstacleRange + "] cast [" + Polygon.class.getName() + "] is fail !");
                }
                LandBody.Obstacle obstacle = new LandBody.Obstacle();
                obstacle.setId(System.currentTimeMillis());
                obstacle.setName("");
                obstacle.setType(0);
                obstacle.getExtends().setArea_size(obstaclePolygon.getArea());
                List<LandBody.Point> points = obstacle.getPoints();
                Coordinate[] obstacleCoordinates = obstaclePolygon.getCoordinates();
                Intrinsics.checkNotNullExpressionValue(obstacleCoordinates, "polygon.coordinates");
                ArrayList obstaclePoints = new ArrayList(obstacleCoordinates.length);
                for (Coordinate coordinate : obstacleCoordinates) {
                    LandBody.Point point = new LandBody.Point();
                    point.setAlt(-2.147483648E9d);
                    point.setLat(coordinate.y);
                    point.setLng(coordinate.x);
                    point.setSource(4);
                    point.setCreate_at(System.currentTimeMillis() / 1000);
                    point.setCreate_by(uid);
                    obstaclePoints.add(point);
                }
                points.addAll(obstaclePoints);
                gisData.getObstacles().add(obstacle);
            }
        }
        return gisData;
    }
}
