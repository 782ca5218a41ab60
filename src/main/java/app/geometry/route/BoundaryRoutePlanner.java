/*
 * Plans a route for a line path that stays inside a polygon boundary and away from polygon
 * obstacles. It keeps the path parts already in the safe area and bridges the gaps between them
 * with lines along that area's outline. Setters store the inputs and set dirty. planRoute then
 * rebuilds the cached safe area (mixerBoundary) once, as the boundary shrunk by boundaryMargin
 * minus the obstacles grown by obstacleMargin. Each call relates the path to that area, splits the
 * path into kept and removed parts, nodes the area outline with the path into a base graph, and
 * joins consecutive kept parts with the shortest single graph line between them.
 */
package app.geometry.route;

import com.vividsolutions.jts.algorithm.RobustLineIntersector;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.IntersectionMatrix;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.PrecisionModel;
import com.vividsolutions.jts.noding.IntersectionAdder;
import com.vividsolutions.jts.noding.MCIndexNoder;
import com.vividsolutions.jts.noding.NodedSegmentString;
import com.vividsolutions.jts.noding.Noder;
import com.vividsolutions.jts.noding.SegmentStringUtil;
import com.vividsolutions.jts.operation.linemerge.LineMerger;
import com.vividsolutions.jts.operation.overlay.OverlayOp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BoundaryRoutePlanner {

    /**
     * Default floating precision model shared by the static factory, so every geometry built here
     * uses the same coordinate precision.
     */
    public static final PrecisionModel precisionModel = new PrecisionModel();

    public static final GeometryFactory geometryFactory =
            new GeometryFactory(precisionModel);

    /**
     * Outer area the route must stay in. Assigning this public field directly, instead of through
     * setBoundary, does not set dirty, so the cached safe area is not rebuilt.
     */
    public Polygon boundary;

    /**
     * Distance the boundary is pulled inward, since it is buffered by its negative; with 1.5 the
     * route keeps 1.5 units from the edge.
     */
    public double boundaryMargin = 1.5;

    /**
     * Distance each obstacle is grown outward before it is removed from the shrunk boundary.
     */
    public double obstacleMargin = 1.5;

    public List<Polygon> obstacles;

    /**
     * Cached safe area derived from the fields above; it stays null until planRoute runs once
     * while dirty is true.
     */
    public Geometry mixerBoundary;

    /**
     * Set by every setter and cleared by planRoute after it rebuilds mixerBoundary. It starts
     * false, so a planner whose inputs were never set through a setter has no safe area.
     */
    public boolean dirty = false;

    public RouteLogger logger;

    /**
     * Static, so it switches debug output for all planners; log writes only when this is true and
     * a logger is attached.
     */
    public static boolean debugEnabled = false;

    public final void log(String tag, String v) {
        if (logger != null && debugEnabled) {
            logger.log(tag, v);
        }
    }

    /**
     * Each setter returns this, so calls can be chained before planRoute.
     */
    public BoundaryRoutePlanner setBoundary(Polygon boundary) {
        this.boundary = boundary;
        dirty = true;
        return this;
    }

    public BoundaryRoutePlanner setBoundaryMargin(double v) {
        boundaryMargin = v;
        dirty = true;
        return this;
    }

    public BoundaryRoutePlanner setObstacleMargin(double v) {
        obstacleMargin = v;
        dirty = true;
        return this;
    }

    public BoundaryRoutePlanner setObstacles(List<Polygon> obstacles) {
        this.obstacles = obstacles;
        dirty = true;
        return this;
    }

    /**
     * Returns the path pieces kept inside the safe area, tagged TYPE_INHERITED, interleaved with
     * connecting base-graph lines tagged TYPE_ADDED. Throws NullPointerException when path or
     * boundary is null or when the safe area was never built.
     */
    public List<LineString> planRoute(LineString path) {

        long start = System.currentTimeMillis();

        try {
            if (path == null) {
                throw new NullPointerException("source line is null");
            }
            if (boundary == null) {
                throw new NullPointerException("boundary is null");
            }
            // Rebuilds the safe area only after an input changed, so repeated calls with the same
            // boundary and obstacles reuse mixerBoundary.
            if (dirty) {
                log("边界安全距离", boundaryMargin + "m");
                log("障碍物安全距离", obstacleMargin + "m");
                log("线段", path.toString());
                // A negative distance shrinks the boundary; if shrinking splits it, only the
                // largest piece is kept.
                Geometry boundaryBuff = (Polygon) BufferUtils.bufferLargestPolygon(boundary, -boundaryMargin);
                log("边界", boundary.toString());
                log("边界(安全)", boundaryBuff.toString());
                Geometry obstacleBuff = null;
                if (obstacles != null) {
                    // Each obstacle is grown by obstacleMargin separately, and the pieces are
                    // collected into one multipolygon that is subtracted as a whole.
                    Polygon[] pieces = new Polygon[obstacles.size()];
                    for (int i = 0; i < obstacles.size(); i++) {
                        pieces[i] = (Polygon) BufferUtils.bufferLargestPolygon(obstacles.get(i), obstacleMargin);
                    }
                    obstacleBuff = geometryFactory.createMultiPolygon(pieces);
                }
                if (obstacles != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < obstacles.size(); i++) {
                        sb.append(obstacles.get(i).toString() + "\n");
                    }
                    log("障碍物", sb.toString());
                }
                if (obstacleBuff != null) {
                    log("障碍物(安全)", obstacleBuff.toString());
                }
                // Without obstacles the safe area is just the shrunk boundary; otherwise the grown
                // obstacles are cut out of it.
                Geometry gUnion = obstacleBuff == null ? boundaryBuff :
                        difference(geometryFactory, boundaryBuff, obstacleBuff);
                mixerBoundary = gUnion;
                log("混合边界", gUnion.toString());
                dirty = false;
            }
            // Reached when dirty was never set, for example when only the public fields were
            // assigned.
            if (mixerBoundary == null) {
                throw new NullPointerException("mixer boundary was not calculated.");
            }
            // If the safe area contains the whole path and the matrix reports no crossing, no
            // avoidance is needed, and a tagged copy of the path is returned alone.
            IntersectionMatrix matrix = mixerBoundary.relate(path);
            if (matrix.isContains() && !matrix.isCrosses(mixerBoundary.getDimension(), path.getDimension())) {
                log("无需避障", path.toString());
                LineString line = (LineString) path.clone();
                line.setUserData(TYPE_INHERITED);
                List<LineString> ss = new ArrayList<>();
                ss.add(line);
                return ss;
            }

            // Parts of the path lying outside the safe area; the base graph drops any of its lines
            // that these contain.
            Geometry dLines = difference(geometryFactory, path, mixerBoundary);
            log("计算剔除线段", dLines.toString());
            Geometry baseGraph = buildBaseGraph(geometryFactory, mixerBoundary, path, dLines);
            log("计算基础路图", baseGraph.toString());
            // Parts of the path inside the safe area, which are kept unchanged in the result.
            Geometry inherited = intersection(geometryFactory, path, mixerBoundary);
            log("计算继承线段", inherited.toString());
            // The overlay can return a mixed collection, for example a Point where the path only
            // touches the area next to LineStrings. Only the LineString members are kept, so
            // extractInheritedSegments accepts the result.
            if (!(inherited instanceof MultiLineString) && !(inherited instanceof LineString)) {
                List<LineString> parts = new ArrayList<LineString>();
                for (int k = 0; k < inherited.getNumGeometries(); k++) {
                    if (inherited.getGeometryN(k) instanceof LineString) {
                        parts.add((LineString) inherited.getGeometryN(k));
                    }
                }
                inherited = geometryFactory.createMultiLineString(parts.toArray(new LineString[0]));
            }
            List<LineString> result = extractInheritedSegments(geometryFactory, baseGraph, inherited);

            // Compares the start of the first result line and the end of the last one with the
            // path's endpoints. Where they differ, it writes the path's x and y into that point's
            // coordinate.
            if (result.size() > 0) {
                Point sp = result.get(0).getStartPoint();
                if (sp != null && !sp.equals(path.getStartPoint())) {
                    sp.getCoordinate().x = path.getStartPoint().getX();
                    sp.getCoordinate().y = path.getStartPoint().getY();
                }
                Point ep = result.get(result.size() - 1).getEndPoint();
                if (ep != null && !ep.equals(path.getEndPoint())) {
                    ep.getCoordinate().x = path.getEndPoint().getX();
                    ep.getCoordinate().y = path.getEndPoint().getY();
                }
            }

            return result;
        } finally {
            // Elapsed time is logged even when a check above throws.
            log("耗时", System.currentTimeMillis() - start + "ms");
        }
    }

    public static Geometry intersection(GeometryFactory f, Geometry source, Geometry split) {
        return OverlayOp.overlayOp(source, split, OverlayOp.INTERSECTION);
    }

    /**
     * Returns what lies in source but not in split. planRoute uses it both to cut the obstacles
     * out of the boundary and to find the path parts outside the safe area.
     */
    public static Geometry difference(GeometryFactory f, Geometry source, Geometry split) {
        return OverlayOp.overlayOp(source, split, OverlayOp.DIFFERENCE);
    }

    /**
     * Nodes the safe-area outline together with the path so that each crossing becomes a shared
     * vertex. It then merges the noded pieces into maximal lines and drops those lying wholly
     * within dLines. What remains are outline edges and inside path pieces whose ends meet at the
     * crossing points, which extractInheritedSegments matches with equalsExact.
     */
    public static Geometry buildBaseGraph(GeometryFactory f, Geometry boundary, Geometry path, Geometry dLines) {
        Noder node = new MCIndexNoder(new IntersectionAdder(new RobustLineIntersector()));
        List<NodedSegmentString> nsss = SegmentStringUtil.extractNodedSegmentStrings(new GeometryCollection(
                new Geometry[]{boundary, path}, f));
        node.computeNodes(nsss);
        Collection<NodedSegmentString> segsNoded = node.getNodedSubstrings();
        Geometry gNoded = SegmentStringUtil.toGeometry(segsNoded, f);
        LineMerger merger = new LineMerger();
        merger.add(gNoded);
        // LineMerger joins pieces through vertices where only two pieces meet, so each merged line
        // runs between crossings or line ends.
        Collection mergedSegs = merger.getMergedLineStrings();
        List<LineString> result = new ArrayList<LineString>();
        for (Object seg : mergedSegs) {
            if (seg instanceof LineString) {
                result.add((LineString) seg);
            }
        }

        /* 剔除被剔除线段包含的路段 */
        List<LineString> dList = new ArrayList<LineString>();
        // Matches are collected first and removed afterwards, so the list is not changed while it
        // is being indexed.
        for (int i = 0; i < result.size(); i++) {
            LineString seg = result.get(i);
            if (dLines.contains(seg)) {
                dList.add(seg);
            }
        }
        for (int i = 0; i < dList.size(); i++) {
            result.remove(dList.get(i));
        }

        LineString[] lines = result.toArray(new LineString[0]);
        GeometryCollection gResult = f.createMultiLineString(lines);
        return gResult;
    }

    /**
     * Tags stored in each result line's user data: 1 marks a kept path piece and 2 marks a
     * connector taken from the base graph.
     */
    private static final int TYPE_INHERITED = 1;

    private static final int TYPE_ADDED = 2;

    /* 在相邻的继承线段之间插入基础路图中最短的连接线段 */
    public static List<LineString> extractInheritedSegments(GeometryFactory gf, Geometry baseGraph, Geometry inherited) {
        // Returns null when either input is not of the expected line type.
        if (!(baseGraph instanceof MultiLineString)) {
            return null;
        }
        if (!(inherited instanceof MultiLineString) && !(inherited instanceof LineString)) {
            return null;
        }
        List<LineString> result = new ArrayList<LineString>();
        int i = 0;
        // For each kept piece i, adds a tagged copy and then looks for a bridge to piece i+1; the
        // last piece gets no bridge.
        while (i < inherited.getNumGeometries()) {
            LineString line = (LineString) inherited.getGeometryN(i);
            line = (LineString) line.clone();
            line.setUserData(TYPE_INHERITED);
            result.add(line);
            i++;
            if (i < inherited.getNumGeometries()) {
                LineString line2 = (LineString) inherited.getGeometryN(i);
                double min = Double.MAX_VALUE;
                int minIndex = -1;
                boolean rMin = false;
                // Only a single base-graph line is considered for each gap. It must run from the
                // end of the current piece to the start of the next, forward or backward, with
                // exactly equal coordinates, and the shortest such line wins. Example: candidates
                // of length 12 forward and 8 backward select the 8 one, reversed.
                for (int j = 0; j < baseGraph.getNumGeometries(); j++) {
                    LineString line0 = (LineString) baseGraph.getGeometryN(j);
                    if (line.getEndPoint().equalsExact(line0.getStartPoint()) && line2.getStartPoint().equalsExact(line0.getEndPoint())) {
                        if (line0.getLength() < min) {
                            min = line0.getLength();
                            minIndex = j;
                            rMin = false;
                        }
                    } else if (line.getEndPoint().equalsExact(line0.getEndPoint()) && line2.getStartPoint().equalsExact(line0.getStartPoint())) {
                        if (line0.getLength() < min) {
                            min = line0.getLength();
                            minIndex = j;
                            rMin = true;
                        }
                    }
                }
                // If no line joins the two pieces, nothing is inserted and the next piece follows
                // directly.
                if (minIndex > -1) {
                    LineString line0 = (LineString) baseGraph.getGeometryN(minIndex);
                    if (rMin) {
                        // A backward match is reversed so the added line runs from the current
                        // piece's end to the next piece's start.
                        line0 = (LineString) line0.reverse().clone();
                    } else {
                        line0 = (LineString) line0.clone();
                    }
                    line0.setUserData(TYPE_ADDED);
                    result.add(line0);
                }
            }
        }
        return result;
    }
}
