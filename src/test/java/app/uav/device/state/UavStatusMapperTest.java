/*
 * Feeds protocol status objects to UavStatusMapper and reads the results back from a fresh Uav: a
 * route break, a mission progress packet and an RTK position.
 */
package app.uav.device.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralranix.session.protocol.f8.model.F8RTKStatus;
import com.ralranix.session.protocol.tps.model.TpsMissionRouteStatus;
import com.ralranix.session.protocol.tps.model.TpsStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.device.model.Uav;
import app.mission.path.Mission2;
import app.telemetry.vehicle.MissionProgress;

/** A route status from the aircraft marks the mission broken off and keeps where, in degrees and metres. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UavStatusMapperTest {
    @Test
    public void routeStatusCarriesTheBreakPoint() {
        TpsMissionRouteStatus status = new TpsMissionRouteStatus();
        status.setBreakState(1);
        status.setBreakWpIndex(7);
        status.setBreakLatitude(1134567890);
        status.setBreakLongitude(225000000);
        status.setBreakAltitude(25300);
        Uav uav = new Uav();
        // Traced from the asserts: break state 1 marks the mission finished, and waypoint 7 lands
        // in lastSampleTime. The coordinates and altitude land in the min, max and average values.
        UavStatusMapper.INSTANCE.updateMissionRoute(status, uav);

        MissionProgress mission = uav.getMissionStatus();
        assertTrue(mission.isFinished());
        assertEquals(7, mission.getStats().getLastSampleTime());
        // Coordinates are divided by 1e7 (1134567890 to 113.456789, 225000000 to 22.5), and the
        // altitude by 1000 (25300 to 25.3).
        assertEquals(113.456789, mission.getStats().getMinValue(), 1e-9);
        assertEquals(22.5, mission.getStats().getMaxValue(), 1e-9);
        assertEquals(25.3, mission.getStats().getAverageValue(), 1e-9);
    }

    @Test
    public void missionPacketComputesProgressForARouteWithoutPlanConfig() {
        Mission2 route = new Mission2();
        // A null config is the no-plan case; the label "0102" is set with the same digits as the
        // mission id bytes {1, 2}.
        route.config = null;
        Uav uav = new Uav();
        MissionProgress mission = uav.getMissionStatus();
        mission.setLabel("0102");
        mission.setRoute(route);
        TpsStatus status = new TpsStatus();
        status.setMissionId(new byte[]{1, 2});
        status.setWorkIndex(3);
        status.setWorkCount(3);
        UavStatusMapper.INSTANCE.updateTpsMission(status, uav);

        // Work index 3 of work count 3 gives a sample count of 100.
        assertEquals(100, route.getStats().getSampleCount());
    }

    /** An RTK status keeps its position and height in the fields of those names, which the station lookup reads. */
    @Test
    public void rtkStatusKeepsLatitudeApartFromAltitude() {
        F8RTKStatus status = new F8RTKStatus();
        status.setLatitude(225000000);
        status.setLongitude(1134567890);
        status.setAltitude(5230);
        Uav uav = new Uav();
        UavStatusMapper.INSTANCE.updateRtkStatus(status, uav);

        // Here too latitude is divided by 1e7 (225000000 to 22.5), but altitude is divided by 100
        // (5230 to 52.3).
        assertEquals(22.5, uav.getRtkStatus().latitude, 1e-9);
        assertEquals(52.3, uav.getRtkStatus().altitude, 1e-9);
    }
}
