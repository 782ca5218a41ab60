package stubs.server;

import com.ralranix.agri.v4.operation.mission.api.model.OptimizePathBean;
import com.ralranix.agri.v4.operation.mission.api.model.OptimizePathParamBean;
import com.ralranix.agri.v4.operation.mission.api.model.SegmentPathParamV3Bean;
import com.ralranix.agri.v4.operation.mission.api.model.SegmentPathResultBeanV3;
import com.ralranix.agri.v4.operation.mission.api.model.StanderPathParamV3Bean;
import com.ralranix.agri.v4.operation.mission.api.model.StanderPathResultBeanV3;
import com.sun.net.httpserver.HttpExchange;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the route-planning server (app.net.api.RoutePlanApi), which cannot be had here:
 * /field-cut/daejeon_mode/v1 plans a back-and-forth spray route over the first bound polygon, shrunk
 * by bounds_safe_distance, less the obstacles grown by obstacle_safe_distance, with lines spray_wide
 * apart along the bound edge numbered by direction (none: the longest edge);
 * /field-cut/flight_segment_mode turns the air lines it gets, clipped to that area, into ref lines;
 * /field-cut/bypass_obstacles/v1 finds the shortest path between the two waypoints around the grown
 * obstacles. Geometry is worked in metres on a local plane (JTS); replies {status, message, data}.
 */
public final class RoutePlanStub {
    private static final double METRES_PER_DEGREE = 111319.49;
    private static final GeometryFactory GEOMETRY = new GeometryFactory();

    void register(StubServer server) {
        server.route("/field-cut/daejeon_mode/v1", exchange -> ok(exchange, standard(read(exchange, StanderPathParamV3Bean.class))));
        server.route("/field-cut/flight_segment_mode", exchange -> ok(exchange, segment(read(exchange, SegmentPathParamV3Bean.class))));
        server.route("/field-cut/bypass_obstacles/v1", exchange -> ok(exchange, bypass(read(exchange, OptimizePathParamBean.class))));
    }

    /** A local plane in metres around a reference point: x east, y north. */
    static final class Plane {
        final double lat0;
        final double lng0;
        final double cos;

        Plane(double lat0, double lng0) {
            this.lat0 = lat0;
            this.lng0 = lng0;
            this.cos = Math.cos(Math.toRadians(lat0));
        }

        Coordinate to(double lat, double lng) {
            return new Coordinate((lng - lng0) * METRES_PER_DEGREE * cos, (lat - lat0) * METRES_PER_DEGREE);
        }

        double lat(Coordinate c) {
            return lat0 + c.y / METRES_PER_DEGREE;
        }

        double lng(Coordinate c) {
            return lng0 + c.x / (METRES_PER_DEGREE * cos);
        }

        Geometry polygon(List<Coordinate> ring) {
            List<Coordinate> closed = new ArrayList<>(ring);
            closed.add(ring.get(0));
            return GEOMETRY.createPolygon(closed.toArray(new Coordinate[0])).buffer(0);
        }
    }

    StanderPathResultBeanV3 standard(StanderPathParamV3Bean param) {
        List<StanderPathParamV3Bean.Point> bound = param.getBounds().get(0).getPoints();
        Plane plane = new Plane(bound.get(0).getLat(), bound.get(0).getLng());
        List<Coordinate> ring = new ArrayList<>();
        for (StanderPathParamV3Bean.Point p : bound) {
            ring.add(plane.to(p.getLat(), p.getLng()));
        }
        Geometry area = plane.polygon(ring).buffer(-param.getBounds_safe_distance());
        for (StanderPathParamV3Bean.Polygon obstacle : param.getObstacles()) {
            area = area.difference(obstacle(plane, obstacle.getPoints(), param.getObstacle_safe_distance()));
        }
        int edge = longestEdge(ring);
        if (param.getDirection() != null && param.getDirection() < ring.size()) {
            edge = param.getDirection();
        }
        Coordinate a = ring.get(edge);
        Coordinate b = ring.get((edge + 1) % ring.size());
        StanderPathResultBeanV3 result = new StanderPathResultBeanV3();
        int index = 0;
        for (Coordinate[] line : sweep(area, Math.atan2(b.y - a.y, b.x - a.x), param.getSpray_wide())) {
            StanderPathResultBeanV3.RefLine refLine = new StanderPathResultBeanV3.RefLine();
            StanderPathResultBeanV3.AirLine airLine = new StanderPathResultBeanV3.AirLine();
            refLine.setIndex(index);
            airLine.setIndex(index++);
            for (Coordinate c : line) {
                refLine.getPoints().add(point(plane, c, StanderPathResultBeanV3.FLAG_ACTION, StanderPathResultBeanV3.SEGMENT_WORK));
                airLine.getSegs().add(point(plane, c, StanderPathResultBeanV3.FLAG_ACTION, StanderPathResultBeanV3.SEGMENT_WORK));
            }
            result.getRefLines().add(refLine);
            result.getAirLines().add(airLine);
        }
        StanderPathResultBeanV3.RoundLine round = new StanderPathResultBeanV3.RoundLine();
        if (!area.isEmpty()) {
            Coordinate[] shell = ((com.vividsolutions.jts.geom.Polygon) area.getGeometryN(0)).getExteriorRing().getCoordinates();
            for (int i = 0; i < shell.length - 1; i++) {
                round.getPoints().add(point(plane, shell[i], StanderPathResultBeanV3.FLAG_ACTION, StanderPathResultBeanV3.SEGMENT_ROUND));
            }
        }
        result.setRoundLines(round);
        StanderPathParamV3Bean.Point safe = !param.getStart_position().isEmpty() ? param.getStart_position().get(0)
                : !param.getDevice_position().isEmpty() ? param.getDevice_position().get(0) : bound.get(0);
        StanderPathResultBeanV3.SafePoint safePoint = new StanderPathResultBeanV3.SafePoint();
        safePoint.setLat(safe.getLat());
        safePoint.setLng(safe.getLng());
        result.setSafePoint(safePoint);
        return result;
    }

    SegmentPathResultBeanV3 segment(SegmentPathParamV3Bean param) {
        List<SegmentPathParamV3Bean.Point> bound = param.getBounds().get(0).getPoints();
        Plane plane = new Plane(bound.get(0).getLat(), bound.get(0).getLng());
        List<Coordinate> ring = new ArrayList<>();
        for (SegmentPathParamV3Bean.Point p : bound) {
            ring.add(plane.to(p.getLat(), p.getLng()));
        }
        Geometry area = plane.polygon(ring).buffer(-param.getBounds_safe_distance());
        for (SegmentPathParamV3Bean.Polygon obstacle : param.getObstacles()) {
            List<StanderPathParamV3Bean.Point> points = new ArrayList<>();
            for (SegmentPathParamV3Bean.Point p : obstacle.getPoints()) {
                StanderPathParamV3Bean.Point point = new StanderPathParamV3Bean.Point();
                point.setLat(p.getLat());
                point.setLng(p.getLng());
                points.add(point);
            }
            area = area.difference(obstacle(plane, points, param.getObstacle_safe_distance()));
        }
        SegmentPathResultBeanV3 result = new SegmentPathResultBeanV3();
        List<SegmentPathResultBeanV3.RefLine> refLines = new ArrayList<>();
        int index = 0;
        for (SegmentPathParamV3Bean.AirLine airLine : param.getAir_lines()) {
            List<Coordinate> line = new ArrayList<>();
            for (SegmentPathParamV3Bean.AirLinePoint p : airLine.getSegs()) {
                line.add(plane.to(p.getLat(), p.getLng()));
            }
            Geometry inside = line.size() < 2 ? GEOMETRY.createLineString(new Coordinate[0])
                    : GEOMETRY.createLineString(line.toArray(new Coordinate[0])).intersection(area);
            for (int i = 0; i < inside.getNumGeometries(); i++) {
                Coordinate[] part = inside.getGeometryN(i).getCoordinates();
                if (part.length < 2) {
                    continue;
                }
                SegmentPathResultBeanV3.RefLine refLine = new SegmentPathResultBeanV3.RefLine();
                refLine.setIndex(index++);
                List<SegmentPathResultBeanV3.Point> points = new ArrayList<>();
                for (Coordinate c : part) {
                    SegmentPathResultBeanV3.Point point = new SegmentPathResultBeanV3.Point();
                    point.setLat(plane.lat(c));
                    point.setLng(plane.lng(c));
                    point.setFlag(StanderPathResultBeanV3.FLAG_ACTION);
                    point.setSegment(StanderPathResultBeanV3.SEGMENT_WORK);
                    points.add(point);
                }
                refLine.setPoints(points);
                refLine.setTransPoints(new ArrayList<>());
                refLines.add(refLine);
            }
        }
        result.setRefLines(refLines);
        if (!param.getSafe_point().isEmpty()) {
            SegmentPathResultBeanV3.SafePoint safePoint = new SegmentPathResultBeanV3.SafePoint();
            safePoint.setLat(param.getSafe_point().get(0).getLat());
            safePoint.setLng(param.getSafe_point().get(0).getLng());
            result.setSafePoint(safePoint);
        }
        return result;
    }

    /** Shortest path from the first to the last waypoint that keeps out of the grown obstacles. */
    OptimizePathBean bypass(OptimizePathParamBean param) {
        OptimizePathParamBean.WayPoint from = param.getWaypoints().get(0);
        OptimizePathParamBean.WayPoint to = param.getWaypoints().get(param.getWaypoints().size() - 1);
        Plane plane = new Plane(from.getLat(), from.getLng());
        List<Coordinate> nodes = new ArrayList<>(Arrays.asList(plane.to(from.getLat(), from.getLng()), plane.to(to.getLat(), to.getLng())));
        List<Geometry> blocks = new ArrayList<>();
        for (OptimizePathParamBean.Polygon obstacle : param.getObstacles()) {
            List<StanderPathParamV3Bean.Point> points = new ArrayList<>();
            for (OptimizePathParamBean.Point p : obstacle.getPoints()) {
                StanderPathParamV3Bean.Point point = new StanderPathParamV3Bean.Point();
                point.setLat(p.getLat());
                point.setLng(p.getLng());
                points.add(point);
            }
            Geometry grown = obstacle(plane, points, param.getObstacle_safe_distance() + 0.1);
            nodes.addAll(Arrays.asList(grown.convexHull().getCoordinates()));
            blocks.add(obstacle(plane, points, param.getObstacle_safe_distance()));
        }
        int n = nodes.size();
        double[] dist = new double[n];
        int[] previous = new int[n];
        boolean[] done = new boolean[n];
        Arrays.fill(dist, Double.MAX_VALUE);
        dist[0] = 0;
        for (int round = 0; round < n; round++) {
            int u = -1;
            for (int i = 0; i < n; i++) {
                if (!done[i] && dist[i] < Double.MAX_VALUE && (u < 0 || dist[i] < dist[u])) {
                    u = i;
                }
            }
            if (u < 0 || u == 1) {
                break;
            }
            done[u] = true;
            for (int v = 0; v < n; v++) {
                double d = dist[u] + nodes.get(u).distance(nodes.get(v));
                if (!done[v] && d < dist[v] && clear(nodes.get(u), nodes.get(v), blocks)) {
                    dist[v] = d;
                    previous[v] = u;
                }
            }
        }
        OptimizePathBean result = new OptimizePathBean();
        List<OptimizePathBean.Point> path = new ArrayList<>();
        for (int at = 1; dist[1] < Double.MAX_VALUE; at = previous[at]) {
            OptimizePathBean.Point point = new OptimizePathBean.Point();
            point.setLat(plane.lat(nodes.get(at)));
            point.setLng(plane.lng(nodes.get(at)));
            path.add(0, point);
            if (at == 0) {
                break;
            }
        }
        result.setPoints(path);
        return result;
    }

    private static boolean clear(Coordinate a, Coordinate b, List<Geometry> blocks) {
        LineString segment = GEOMETRY.createLineString(new Coordinate[]{a, b});
        for (Geometry block : blocks) {
            if (segment.intersects(block)) {
                return false;
            }
        }
        return true;
    }

    private static Geometry obstacle(Plane plane, List<StanderPathParamV3Bean.Point> points, double margin) {
        List<Coordinate> ring = new ArrayList<>();
        for (StanderPathParamV3Bean.Point p : points) {
            ring.add(plane.to(p.getLat(), p.getLng()));
        }
        return plane.polygon(ring).buffer(margin);
    }

    private static int longestEdge(List<Coordinate> ring) {
        int longest = 0;
        for (int i = 1; i < ring.size(); i++) {
            if (ring.get(i).distance(ring.get((i + 1) % ring.size())) > ring.get(longest).distance(ring.get((longest + 1) % ring.size()))) {
                longest = i;
            }
        }
        return longest;
    }

    /**
     * Lines at the heading (radians from east), spacing apart, half a spacing in from the area's
     * edge, cut to the area, each flown the other way from the one before.
     */
    private static List<Coordinate[]> sweep(Geometry area, double heading, double spacing) {
        List<Coordinate[]> lines = new ArrayList<>();
        if (area.isEmpty() || spacing <= 0) {
            return lines;
        }
        double cos = Math.cos(heading);
        double sin = Math.sin(heading);
        double minAcross = Double.MAX_VALUE;
        double maxAcross = -Double.MAX_VALUE;
        double maxAlong = 0;
        for (Coordinate c : area.getCoordinates()) {
            double across = -c.x * sin + c.y * cos;
            minAcross = Math.min(minAcross, across);
            maxAcross = Math.max(maxAcross, across);
            maxAlong = Math.max(maxAlong, Math.abs(c.x * cos + c.y * sin));
        }
        double reach = maxAlong + 1;
        boolean forward = true;
        for (double across = minAcross + spacing / 2; across < maxAcross; across += spacing) {
            Coordinate start = new Coordinate(-reach * cos - across * sin, -reach * sin + across * cos);
            Coordinate end = new Coordinate(reach * cos - across * sin, reach * sin + across * cos);
            Geometry cut = GEOMETRY.createLineString(new Coordinate[]{start, end}).intersection(area);
            List<Coordinate[]> row = new ArrayList<>();
            for (int i = 0; i < cut.getNumGeometries(); i++) {
                Coordinate[] part = cut.getGeometryN(i).getCoordinates();
                if (part.length >= 2) {
                    row.add(new Coordinate[]{part[0], part[part.length - 1]});
                }
            }
            row.sort((p, q) -> Double.compare(p[0].x * cos + p[0].y * sin, q[0].x * cos + q[0].y * sin));
            if (!forward) {
                java.util.Collections.reverse(row);
                for (Coordinate[] part : row) {
                    Coordinate first = part[0];
                    part[0] = part[1];
                    part[1] = first;
                }
            }
            lines.addAll(row);
            forward = !forward;
        }
        return lines;
    }

    private static StanderPathResultBeanV3.Point point(Plane plane, Coordinate c, int flag, int segment) {
        StanderPathResultBeanV3.Point point = new StanderPathResultBeanV3.Point();
        point.setLat(plane.lat(c));
        point.setLng(plane.lng(c));
        point.setFlag(flag);
        point.setSegment(segment);
        return point;
    }

    private static <T> T read(HttpExchange exchange, Class<T> type) throws IOException {
        return StubServer.GSON.fromJson(StubServer.body(exchange), type);
    }

    private static void ok(HttpExchange exchange, Object data) throws IOException {
        StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
    }
}
