/*
 * Keeps obstacle outlines from a Land in a local Mercator plane and uses them to check or shorten
 * a straight route held in a NavigationModel. setLand must succeed first. It builds the
 * projection, one polygon and one 2.0-unit buffer per obstacle, and the unions of each set, then
 * clears pending. updateRoute then projects the model's start and target, buffers the line between
 * them, and writes a new target and state back when the route meets the buffered area. The
 * obstacle paths are also kept as lat/lng lists for callers that draw them.
 */
package operation.route;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.buffer.BufferOp;
import com.vividsolutions.jts.operation.buffer.BufferParameters;
import com.vividsolutions.jts.operation.overlay.OverlayOp;
import com.ralranix.operation.land.model.Land;
import com.ralranix.support.geo.LatLng;
import com.ralranix.support.geo.Point;

import app.geo.GeoPoint2;
import app.geo.MercatorProjection;
import app.operation.geometry.GeometryUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class AvoidanceRouter {

    public MercatorProjection projection;
    public List<List<GeoPoint2>> obstaclePaths = new ArrayList<>();
    public List<Geometry> obstaclePolygons;
    public List<Geometry> obstacleBuffers;
    public Geometry obstacleArea;
    public Geometry bufferArea;
    public boolean pending = true;

    /**
     * Acts only when the model state is 1. The projection must already be set by setLand, or
     * requireNonNull throws. The model is left unchanged in two cases: a target inside the buffer
     * zone whose route corridor misses the real obstacles, and a route that misses the zone
     * entirely.
     */
    public final void updateRoute(NavigationModel model){
        if (model.getState() != 1) return;
        GeoPoint2 start = model.getStart();
        GeoPoint2 target = model.getTarget();
        LineString routeLine = GeometryUtils.INSTANCE.createLineString(Objects.requireNonNull(projection), start, target);
        BufferParameters params = new BufferParameters();
        params.setEndCapStyle(BufferParameters.CAP_FLAT);
        params.setJoinStyle(BufferParameters.JOIN_MITRE);
        params.setMitreLimit(1.5);

        // Flat caps end the buffer at the two end points, so only a corridor 1.5 projected units
        // either side of the segment is tested.
        Geometry routeBuffer = BufferOp.bufferOp(routeLine, 1.5, params);
        Geometry pTarget = routeLine.getEndPoint();
        if (pTarget.intersects(bufferArea)){
            // Target lies inside the buffered obstacles: stay at the start if the route hits an obstacle
            if (routeBuffer.intersects(obstacleArea)) {
                model.setTarget(start);
                model.setState(-3);
            }
        }else if (routeBuffer.intersects(bufferArea)) {
            // Part of the route outside the buffered obstacles; its second point becomes the new target
            Geometry difference = OverlayOp.overlayOp(routeLine, bufferArea, OverlayOp.DIFFERENCE);
            // Example: a two-point line that starts outside the zone and crosses it gives a first
            // difference piece running from the start to where the line enters the zone.
            // coordinates[1] is that entry point, so the target is pulled back to the zone edge
            // and the state becomes 2.
            if (routeLine.getNumGeometries() > 0){
                Geometry segment = difference.getGeometryN(0);
                Coordinate[] coordinates = segment.getCoordinates();
                if (coordinates.length > 1){
                    Coordinate pSafe = coordinates[1];
                    model.setTarget(projection.unproject(new Point(pSafe.x, pSafe.y)));
                    model.setState(2);
                }
            }
        }
    }

    public final List<List<GeoPoint2>> getObstaclePaths() {
        return obstaclePaths;
    }

    /**
     * A null land or an empty obstacle list sets pending and keeps whatever geometry an earlier
     * call built.
     */
    public final void setLand(Land land) {
        if (land == null || land.getObstacles().isEmpty()){
            pending = true;
            return;
        }
        // Every non-empty obstacle reassigns the projection, so its origin ends up at the first
        // point of the last non-empty obstacle.
        for (Land.Obstacle obstacle : land.getObstacles()) {
            if (!obstacle.getPoints().isEmpty()){
                Land.Point point = obstacle.getPoints().get(0);
                projection = new MercatorProjection(new LatLng(point.getLat(), point.getLng()));
            }
        }
        if (projection == null){
            pending = true;
            return;
        }

        // Cleared in place because getObstaclePaths hands out this same list object.
        this.obstaclePaths.clear();
        this.obstaclePolygons = new ArrayList<>();
        this.obstacleBuffers = new ArrayList<>();

        Iterator<Land.Obstacle> iterator = land.getObstacles().iterator();
        while (iterator.hasNext()) {
            Land.Obstacle obstacle = iterator.next();
            List<LatLng> points = new ArrayList<>(obstacle.getPoints().size());
            for (Land.Point point : obstacle.getPoints()) {
                points.add(new LatLng(point.getLat(), point.getLng()));
            }
            // Obstacles with fewer than three points are skipped because they can't form a
            // polygon, so they add nothing to either union or to the drawn paths.
            if (points.size() > 2){
                Polygon polygon = GeometryUtils.INSTANCE.createPolygonFromPoints(projection, points);
                obstaclePolygons.add(polygon);
                obstacleBuffers.add(GeometryUtils.INSTANCE.buffer2(polygon, 2.0));
                List<GeoPoint2> poly = new ArrayList<>();
                for (LatLng latLng : points) {
                    poly.add(latLng);
                }
                obstaclePaths.add(poly);
            }
        }

        this.obstacleArea = GeometryUtils.INSTANCE.unionAll(this.obstaclePolygons);
        this.bufferArea = GeometryUtils.INSTANCE.unionAll(this.obstacleBuffers);
        this.pending = false;
    }

    public final boolean isPending() {
        return pending;
    }
}
