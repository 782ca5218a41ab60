package app.modules.operation.base.core.mission.route;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Plans a detour around obstacles in a plane (metres): the shortest path over a visibility graph
 * of the start, the end and the corners of each obstacle. A leg may run along an obstacle's edge
 * but not through it, and must stay inside the boundary when one is set. The result is one
 * LineString per leg, or an empty list when no such path exists.
 */
public final class AvoidObstaclePathBuilder {
    private final GeometryFactory factory = new GeometryFactory();
    private List<Polygon> obstacles = new ArrayList<>();
    private Polygon boundary;
    private double obstacleOffset;
    private double boundaryOffset;

    public AvoidObstaclePathBuilder setObstacleOffset(double offset) {
        this.obstacleOffset = offset;
        return this;
    }

    public AvoidObstaclePathBuilder setObstacles(List<Polygon> obstacles) {
        this.obstacles = obstacles == null ? new ArrayList<Polygon>() : obstacles;
        return this;
    }

    public AvoidObstaclePathBuilder setBoundaryOffset(double offset) {
        this.boundaryOffset = offset;
        return this;
    }

    public AvoidObstaclePathBuilder setBoundary(Polygon boundary) {
        this.boundary = boundary;
        return this;
    }

    public List<LineString> planRoute(LineString line) {
        Coordinate[] ends = line.getCoordinates();
        List<Coordinate> nodes = new ArrayList<>();
        nodes.add(ends[0]);
        nodes.add(ends[ends.length - 1]);
        // Corners are taken from each obstacle grown by the part of the offset its polygon lacks
        // (callers grow it by the offset less 0.05 m), so legs between them clear the polygon.
        double margin = Math.min(0.05, obstacleOffset > 0 ? obstacleOffset : 0.05);
        for (Polygon obstacle : obstacles) {
            Coordinate[] ring = obstacle.buffer(margin, 1).getCoordinates();
            nodes.addAll(Arrays.asList(ring).subList(0, Math.max(0, ring.length - 1)));
        }
        int n = nodes.size();
        double[] dist = new double[n];
        int[] prev = new int[n];
        boolean[] done = new boolean[n];
        Arrays.fill(dist, Double.MAX_VALUE);
        Arrays.fill(prev, -1);
        dist[0] = 0;
        for (int round = 0; round < n; round++) {
            int u = -1;
            for (int i = 0; i < n; i++) {
                if (!done[i] && dist[i] < Double.MAX_VALUE && (u < 0 || dist[i] < dist[u])) u = i;
            }
            if (u < 0 || u == 1) break;
            done[u] = true;
            for (int v = 0; v < n; v++) {
                if (done[v] || v == u) continue;
                double d = dist[u] + nodes.get(u).distance(nodes.get(v));
                if (d < dist[v] && isClear(nodes.get(u), nodes.get(v))) {
                    dist[v] = d;
                    prev[v] = u;
                }
            }
        }
        List<LineString> legs = new ArrayList<>();
        if (prev[1] < 0) return legs;
        for (int v = 1; prev[v] >= 0; v = prev[v]) {
            legs.add(factory.createLineString(new Coordinate[]{nodes.get(prev[v]), nodes.get(v)}));
        }
        Collections.reverse(legs);
        return legs;
    }

    private boolean isClear(Coordinate a, Coordinate b) {
        LineString leg = factory.createLineString(new Coordinate[]{a, b});
        if (boundary != null && !boundary.covers(leg)) return false;
        for (Polygon obstacle : obstacles) {
            if (obstacle.relate(leg, "T********")) return false;
        }
        return true;
    }
}
