/*
 * Runs MissionProgressTracker against the missions database seeded with one mission named m-1,
 * feeding status values through the UAV and reading the stored status back by guid; a second test
 * stores a mission through insert. Every database call runs on a worker thread, and the mission is
 * saved before the tracker reports, so the tracker has a stored mission to write into. The UAV's
 * label and the lookups all use m-1.
 */
package app.device.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.ralranix.agri.v4.operation.mission.db.MissionDataBase;
import com.ralranix.agri.v4.operation.mission.db.data.MissionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.device.model.Uav;
import app.mission.path.Mission2;
import app.mission.repo.MissionRepository;

/** The tracker writes the flown mission's state into the missions DB as the UAV reports it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MissionProgressTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the work on a new single-thread executor and blocks for its result; an exception inside
     * comes back wrapped in ExecutionException.
     */
    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * The value goes in through setStartTime on the UAV's mission status; the tracker write and
     * the read-back run in one worker call, so the read follows that write.
     */
    private int report(MissionProgressTracker tracker, Uav uav, long code) throws Exception {
        uav.getMissionStatus().setStartTime(code);
        return onWorker(() -> {
            tracker.updateMissionStatus(uav);
            return MissionRepository.companion.getInstance().findByGuid("m-1").getStatus();
        });
    }

    @Test
    public void reportedStatesAreStoredAndCompletionSurvivesIdle() throws Exception {
        onWorker(() -> {
            // The database has to be initialised before the repository is used; both tests open
            // the same database name.
            MissionDataBase.Companion.init(context, "missions-test");
            Mission2 mission = new Mission2();
            mission.setName("m-1");
            MissionRepository.companion.getInstance().save(mission);
            return null;
        });
        Uav uav = new Uav();
        uav.setId("uav-1");
        // The label ties the UAV's reported status to the mission saved as m-1.
        uav.getMissionStatus().setLabel("m-1");
        MissionProgressTracker tracker = new MissionProgressTracker();
        // Reported values map to stored states: 2 gives 1, 3 gives 2 and 11 gives 6.
        assertEquals(1, report(tracker, uav, 2));
        assertEquals(2, report(tracker, uav, 3));
        assertEquals(6, report(tracker, uav, 11));
        // Going idle after completion keeps the completed state.
        assertEquals(6, report(tracker, uav, 0));
    }

    @Test
    public void insertStoresANewMission() throws Exception {
        // Insert takes a MissionData whose guid is set by hand, while save above takes the
        // Mission2 itself.
        Object stored = onWorker(() -> {
            MissionDataBase.Companion.init(context, "missions-test");
            Mission2 mission = new Mission2();
            mission.setName("m-new");
            MissionData data = new MissionData();
            data.setGuid("m-new");
            data.setMission(mission);
            MissionRepository.companion.getInstance().insert(data);
            return MissionRepository.companion.getInstance().findByGuid("m-new");
        });
        assertNotNull(stored);
    }
}
