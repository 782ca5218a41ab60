/*
 * Builds detours with AvoidObstaclePathBuilder on plain planar squares. A 20×20 obstacle lies
 * across a straight 100-unit line inside a 120×100 boundary, and the legs must start and end at
 * the line's ends, keep out of the obstacle's interior and stay short. An obstacle spanning the
 * boundary's full height must give no legs.
 */
package app.modules.operation.base.core.mission.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** Route planning geometry: the detour around an obstacle between the UAV and its entry point. */
public class AvoidObstaclePathBuilderTest {
    private final GeometryFactory factory = new GeometryFactory();

    /**
     * Closed axis-aligned ring from corner x0,y0 to x1,y1; JTS needs the first coordinate repeated
     * at the end.
     */
    private Polygon square(double x0, double y0, double x1, double y1) {
        return factory.createPolygon(new Coordinate[]{new Coordinate(x0, y0), new Coordinate(x1, y0),
                new Coordinate(x1, y1), new Coordinate(x0, y1), new Coordinate(x0, y0)});
    }

    private LineString line(double x0, double y0, double x1, double y1) {
        return factory.createLineString(new Coordinate[]{new Coordinate(x0, y0), new Coordinate(x1, y1)});
    }

    @Test
    public void detourGoesAroundTheObstacleFromStartToEnd() {
        // The obstacle covers x 40 to 60 and y −10 to 10, so it sits across the line y = 0.
        Polygon obstacle = square(40, -10, 60, 10);
        // Sets a clearance of 2 round the obstacle and 1 inside the boundary before planRoute.
        List<LineString> legs = new AvoidObstaclePathBuilder().setObstacleOffset(2)
                .setObstacles(Collections.singletonList(obstacle)).setBoundaryOffset(1)
                .setBoundary(square(-10, -50, 110, 50)).planRoute(line(0, 0, 100, 0));
        assertTrue(legs.size() >= 3);
        assertEquals(new Coordinate(0, 0), legs.get(0).getCoordinateN(0));
        assertEquals(new Coordinate(100, 0), legs.get(legs.size() - 1).getCoordinateN(1));
        double length = 0;
        for (LineString leg : legs) {
            // The pattern T******** matches when the obstacle's interior meets the leg's interior,
            // so a leg that only touches the obstacle or stays outside it passes.
            assertFalse(obstacle.relate(leg, "T********"));
            length += leg.getLength();
        }
        // Around the 20 x 20 block: just over the 100 m straight line, well under going round the boundary.
        assertTrue(length > 100 && length < 110);
    }

    @Test
    public void noPathWhenTheObstacleFillsTheBoundaryWidth() {
        // The obstacle's y range of −60 to 60 covers the boundary's −50 to 50, leaving no way
        // round; no offsets are set here.
        List<LineString> legs = new AvoidObstaclePathBuilder()
                .setObstacles(Collections.singletonList(square(40, -60, 60, 60)))
                .setBoundary(square(-10, -50, 110, 50)).planRoute(line(0, 0, 100, 0));
        assertTrue(legs.isEmpty());
    }
}
