/*
 * Runs end to end on the emulated launch base: a planned field is flown, then the test waits for
 * the stub server to hold both a record and a log, checks the record's first field and the log's
 * device and position, and walks the home screens to the work records list. The second test runs
 * MissionLogUploadWorker twice on a thread that has been interrupted.
 */
package app.mission.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;
import com.ralranix.agri.v4.operation.mission.records.db.MissionRecordsDataBase;

import android.app.Activity;

import org.junit.Test;

import java.util.concurrent.Executors;

import app.mission.MissionConvertersKt;
import app.mission.MissionLog;
import app.mission.MissionLogUploadWorker;
import app.mission.dao.MissionRecordLogDao;

import stubs.server.StubServer;

/**
 * A flight's record and its command log reach the records servers (the log with the phone's position), and the
 * home's work records list the flight's field.
 */
public class MissionRecordSubmitTest extends EmulatedLaunchTestBase {
    @Test
    public void flownMissionIsRecordedLoggedAndListed() throws Exception {
        StubServer server = StubServer.shared();
        openOperationMap();
        // Order matters: the map opens, a field is planned, then launch starts the flight that
        // produces the record and the log.
        planField();
        launch();
        waitFor(() -> server.missionRecords.records.size() > 0 && server.missionRecords.logs.size() > 0);
        JsonObject record = server.missionRecords.records.values().iterator().next();
        assertEquals(FIELD, record.getAsJsonArray("fields").get(0).getAsJsonObject().get("guid").getAsString());
        JsonObject log = server.missionRecords.logs.get(0);
        assertEquals(uav.getId(), log.get("device_id").getAsString());
        // The logged position is 0.0001° north and 0.0002° east of the base's lat and lng, allowed
        // to differ by 2e-5°.
        assertEquals(lat + 0.0001, log.get("lat").getAsDouble(), 2e-5);
        assertEquals(lng + 0.0002, log.get("lng").getAsDouble(), 2e-5);

        // Leaves the operation map for MainActivity, then the user panel's records item opens the
        // records activity.
        HomeFlow.tap(shown(R.id.btn_home_back));
        MainActivity home = (MainActivity) HomeFlow.back();
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        HomeFlow.tap(home.findViewById(R.id.user_record_item));
        Activity records = HomeFlow.next();
        RecyclerView days = records.findViewById(R.id.record_rv);
        // The day list fills after the activity opens, so the test waits until its adapter has
        // rows.
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        // Each day row holds its own list of works; the first work of the first day is expected to
        // be the flight's field.
        RecyclerView works = FieldsFlow.row(days, 0).findViewById(R.id.item_record_rv);
        String title = ((TextView) FieldsFlow.row(works, 0).findViewById(R.id.record_title)).getText().toString();
        assertTrue(title, title.contains(FIELD));
    }

    /** A log pass whose thread is interrupted leaves its log to the next pass, which uploads it. */
    @Test
    public void logOfAnInterruptedPassIsUploadedByTheNext() throws Exception {
        StubServer server = StubServer.shared();
        openOperationMap();
        MissionLog log = new MissionLog();
        log.setMissionId("interrupted-pass");
        log.setDeviceId(uav.getId());
        MissionRecordLogDao dao = MissionRecordsDataBase.Companion.requireDatabase().getLogDao();
        MissionLogUploadWorker worker = new MissionLogUploadWorker();
        // The insert, the interrupt and both passes share one worker thread, so the first pass
        // runs with the interrupt flag set.
        int stranded = Executors.newSingleThreadExecutor().submit(() -> {
            dao.insertAll(MissionConvertersKt.toLogEntity(log));
            Thread.currentThread().interrupt();
            worker.syncPendingLogs();
            worker.syncPendingLogs();
            // Counts logs still in submit state 1 after both passes; 0 means none is left in that
            // state.
            return dao.getBySubmitState(1).size();
        }).get();
        assertEquals(0, stranded);
        // removeIf both confirms that the upload reached the server and removes it from the shared
        // stub, so other tests do not see it.
        assertTrue(server.missionRecords.logs.removeIf(l -> l.toString().contains("interrupted-pass")));
    }
}
