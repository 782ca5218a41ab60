/*
 * Runs AreaCheckTask on a deploy context whose mission holds one land of a given area: at exactly
 * the limit the progress callback fires once with 1, and a slightly larger land throws
 * MissionException.
 */
package app.dsm.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException;
import com.ralranix.operation.land.model.Land;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.device.model.Uav;
import app.mission.path.Mission2;
import f.n.b.c.d.s.deploy.MissionDeployContext;

/** The DSM route is refused for a first land over 300 mu (0.0015 mu per m², rounded to 0.01). */
@RunWith(RobolectricTestRunner.class)
public class AreaCheckTaskTest {
    /**
     * Builds a context with a fresh UAV and a mission whose only land has the given bounds area in
     * square metres.
     */
    private static MissionDeployContext withLand(double squareMetres) {
        Mission2 mission = new Mission2();
        Land land = new Land();
        land.setBoundsAreaSize(squareMetres);
        mission.lands.add(land);
        return new MissionDeployContext(new Uav(), mission);
    }

    @Test
    public void threeHundredMuPassesAndMoreIsRefused() throws Exception {
        List<Integer> done = new ArrayList<>();
        // 200,000 m² × 0.0015 = 300.00 mu, exactly the limit, so the task passes and reports
        // progress 1 once.
        new AreaCheckTask(withLand(200_000), (p, max) -> { done.add(p); return kotlin.Unit.INSTANCE; }).execute2();
        assertEquals(List.of(1), done);
        try {
            // 200,004 m² × 0.0015 = 300.006 mu, which rounds to 300.01 and is refused with code
            // 100002.
            new AreaCheckTask(withLand(200_004), (p, max) -> kotlin.Unit.INSTANCE).execute2();
            fail("300.01 mu passed");
        } catch (MissionException e) {
            assertEquals(100002, e.getCode());
        }
    }
}
