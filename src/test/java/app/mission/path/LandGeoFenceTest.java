package app.mission.path;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ralranix.operation.land.model.Land;
import com.ralranix.support.basecompat.exception.XAException;
import com.ralranix.support.geo.LatLng;

import org.junit.Test;

import java.util.Arrays;

/** The planner's geofence over a field keeps the route inside the safe bound and off the obstacles. */
public class LandGeoFenceTest {

    @Test
    public void safeBoundShrinksTheFieldAndRoutesAcrossObstaclesAreCaught() throws Exception {
        // About 100 m x 100 m, with a 10 m square obstacle in its middle.
        Land land = new Gson().fromJson("{bounds:[{points:[{lat:30.5,lng:114.3},{lat:30.5009,lng:114.3},"
                + "{lat:30.5009,lng:114.30104},{lat:30.5,lng:114.30104}]}],obstacles:[{points:[{lat:30.50040,lng:114.30047},"
                + "{lat:30.50049,lng:114.30047},{lat:30.50049,lng:114.30057},{lat:30.50040,lng:114.30057}]}]}", Land.class);
        LandGeoFence fence = new LandGeoFence();
        fence.setLand(land);
        fence.setSafeDistance(3.0);
        fence.updateFromLand();

        assertTrue(fence.isInsideBound(new LatLng(30.5002, 114.3002)));
        // 1 m inside the south edge lies within the 3 m safety margin.
        assertFalse(fence.isInsideBound(new LatLng(30.500009, 114.3005)));
        assertFalse(fence.isInsideBound(new LatLng(30.4999, 114.3005)));
        assertTrue(fence.crossesObstacle(Arrays.asList(new LatLng(30.50044, 114.3001), new LatLng(30.50044, 114.3010))));
        assertFalse(fence.crossesObstacle(Arrays.asList(new LatLng(30.5002, 114.3001), new LatLng(30.5002, 114.3010))));
    }

    @Test
    public void aFieldWhoseSafeBoundFailsLeavesTheLastFieldInForce() throws Exception {
        LandGeoFence fence = new LandGeoFence();
        fence.setLand(new Gson().fromJson("{bounds:[{points:[{lat:30.5,lng:114.3},{lat:30.5009,lng:114.3},"
                + "{lat:30.5009,lng:114.30104},{lat:30.5,lng:114.30104}]}]}", Land.class));
        fence.updateFromLand();
        // Two 30 m squares joined by a 2 m neck, far away: the 3 m margin cuts it in two.
        fence.setLand(new Gson().fromJson("{bounds:[{points:[{lat:10.0,lng:20.0},{lat:10.0,lng:20.000274},"
                + "{lat:10.000126,lng:20.000274},{lat:10.000126,lng:20.000456},{lat:10.0,lng:20.000456},{lat:10.0,lng:20.00073},"
                + "{lat:10.000269,lng:20.00073},{lat:10.000269,lng:20.000456},{lat:10.000144,lng:20.000456},"
                + "{lat:10.000144,lng:20.000274},{lat:10.000269,lng:20.000274},{lat:10.000269,lng:20.0}]}]}", Land.class));
        assertThrows(XAException.class, fence::updateFromLand);

        assertTrue(fence.isInsideBound(new LatLng(30.5002, 114.3002)));
    }
}
