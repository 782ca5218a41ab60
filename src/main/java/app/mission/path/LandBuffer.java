/*
 * Turns a Land into planar geometry for route planning. The setters supply the land and two
 * distances, updateFromLand rebuilds the boundary and obstacle polygons, and the getters read the
 * result. Set all three inputs before calling updateFromLand; later changes have no effect until
 * it runs again.
 */
package app.mission.path;

import com.ralranix.operation.land.model.Land;
import com.ralranix.support.geo.LatLng;
import com.vividsolutions.jts.geom.Geometry;

import java.util.ArrayList;
import java.util.List;

import app.geo.GeoPoint2;
import app.geo.MercatorProjection;
import app.operation.geometry.GeometryUtils;

/**
 * The land's safe working area in a plane centred on its first boundary point: the boundary
 * shrunk by the safe distance and each obstacle grown by the obstacle buffer.
 */
public final class LandBuffer {
    private Land land;
    private double safeDistance;
    private double obstacleBuffer;
    private MercatorProjection projection;
    private Geometry boundary;
    private final List<Geometry> obstacles = new ArrayList<>();

    public void setLand(Land land) {
        this.land = land;
    }

    public void setSafeDistance(double safeDistance) {
        this.safeDistance = safeDistance;
    }

    public void setObstacleBuffer(double obstacleBuffer) {
        this.obstacleBuffer = obstacleBuffer;
    }

    public MercatorProjection getProjection() {
        return projection;
    }

    public Geometry getBoundary() {
        return boundary;
    }

    /**
     * Returns the live list. Each updateFromLand clears and refills it, so a caller that keeps a
     * reference sees the new contents.
     */
    public List<Geometry> getObstacles() {
        return obstacles;
    }

    /** Leaves boundary null when the land has no boundary of three or more points. */
    public void updateFromLand() {
        boundary = null;
        obstacles.clear();
        // Only the first bound ring is used; any further bounds are ignored.
        if (land == null || land.getBounds().isEmpty()) return;
        List<LatLng> ring = closedRing(land.getBounds().get(0).getPoints());
        // An early return here leaves projection as the previous successful call set it (null
        // before any), while boundary stays null.
        if (ring == null) return;
        // All coordinates are relative to the first boundary point, so the boundary and obstacles
        // from one call share this one origin.
        projection = new MercatorProjection((GeoPoint2) ring.get(0));
        boundary = GeometryUtils.INSTANCE.buildPolygon(ring, projection, -safeDistance);
        // An obstacle with fewer than three points, or whose buildPolygon result is null, is
        // skipped. The obstacle list can therefore be shorter than land.getObstacles().
        for (Land.Obstacle obstacle : land.getObstacles()) {
            List<LatLng> points = closedRing(obstacle.getPoints());
            Geometry grown = points == null ? null : GeometryUtils.INSTANCE.buildPolygon(points, projection, obstacleBuffer);
            if (grown != null) obstacles.add(grown);
        }
    }

    private static List<LatLng> closedRing(List<Land.Point> points) {
        if (points.size() < 3) return null;
        List<LatLng> ring = new ArrayList<>();
        for (Land.Point point : points) {
            ring.add(new LatLng(point.getLat(), point.getLng()));
        }
        // Repeats the first point at the end because a JTS polygon ring must start and end on the
        // same coordinate. Four corners become a five-point list.
        ring.add(ring.get(0));
        return ring;
    }
}
