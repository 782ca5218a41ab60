/*
 * Drives TpsEventSet.checkProblem with one UAV's mission status: a fault pair is ignored while the
 * status has no timestamp, raises a single operation-log entry named after the pair once stamped,
 * and clears that entry when the elapsed value drops to zero.
 */
package app.device.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralranix.support.basecompat.kit.AppKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.device.model.Uav;
import app.telemetry.vehicle.MissionProgress;

/** Alarm rules: a reported TPS fault code pair raises its problem, and clears it when it goes away. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TpsEventSetTest {

    @Test
    public void faultCodePairRaisesAndClearsItsProblem() {
        // The application is set on AppKit before the event set is built or checked.
        AppKit.INSTANCE.setApp(RuntimeEnvironment.getApplication());
        TpsEventSet events = new TpsEventSet();
        Uav uav = new Uav();
        MissionProgress status = uav.getMissionStatus();
        status.setLastUpdate(4104L);
        status.setElapsedMs(12338L);
        // A status never stamped is stale and raises nothing.
        assertFalse(events.checkProblem(uav));
        // Stamping with the current time makes the status fresh, so the same pair now raises.
        status.setTimestamp(System.currentTimeMillis());
        assertTrue(events.checkProblem(uav));
        assertEquals(1, uav.getOperationLog().getAll().size());
        // The entry id joins the two values: last update 4104 and elapsed 12338 give
        // tps_event_4104_12338.
        assertEquals("tps_event_4104_12338", uav.getOperationLog().getAll().get(0).getId());
        // An elapsed value of 0 counts as the pair gone: checkProblem returns false and the entry
        // is removed.
        status.setElapsedMs(0L);
        assertFalse(events.checkProblem(uav));
        assertTrue(uav.getOperationLog().getAll().isEmpty());
    }
}
