/*
 * Buffers geometries with fixed parameters and reduces a multi-polygon result to its largest
 * polygon, so callers get a single area.
 */
package app.geometry.route;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.buffer.BufferOp;
import com.vividsolutions.jts.operation.buffer.BufferParameters;

public class BufferUtils {

    /* 缓冲结果为多个多边形时取面积最大的一个 */
    public static Geometry bufferLargestPolygon(Geometry g0, double distance) {
        Geometry g = BufferOp.bufferOp(g0, distance, createBufferParameters());
        if (g instanceof MultiPolygon) {
            // t holds the chosen index and t1 its area. Because the test is >=, the later polygon
            // wins among equal areas; for example, areas 4, 10, 10 select index 2.
            int t = -1;
            double t1 = 0;
            MultiPolygon mpg = (MultiPolygon) g;
            for (int j = 0; j < mpg.getNumGeometries(); j++) {
                Geometry ge0 = mpg.getGeometryN(j);
                if (!(ge0 instanceof Polygon)) {
                    continue;
                }
                double a = ge0.getArea();
                if (a >= t1) {
                    t1 = a;
                    t = j;
                }
            }
            // Only reached when the multipolygon has no Polygon member, for example when it is
            // empty.
            if (t == -1) {
                throw new RuntimeException("something wrong with buffer geometry");
            }
            return g.getGeometryN(t);
        }
        // A Polygon, or any other result type, is returned unchanged.
        return g;
    }

    /**
     * Square end caps, mitred joins with mitre limit 2.0, three segments per quadrant for curves,
     * and single-sided buffering.
     */
    public static BufferParameters createBufferParameters() {
        BufferParameters bp = new BufferParameters();
        bp.setEndCapStyle(BufferParameters.CAP_SQUARE);
        bp.setJoinStyle(BufferParameters.JOIN_MITRE);
        bp.setMitreLimit(2.0);
        bp.setQuadrantSegments(3);
        bp.setSingleSided(true);
        return bp;
    }

}
