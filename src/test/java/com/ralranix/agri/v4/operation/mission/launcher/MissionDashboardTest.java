package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;

import org.junit.Test;

import stubs.server.MissionRecordsStub;
import stubs.server.StubServer;

/**
 * The mission board's UAV panel shows the aircraft (name, state) and its icon opens the status tabs. The board
 * pauses the flying aircraft and resumes it; flown to its end (a small field) and back home, the aircraft reports the
 * mission completed, the board offers complete, and complete ends the mission. The board's work progress rises as it
 * flies and reads 100% at the end; the mission's record reaches the records server with its area.
 */
public class MissionDashboardTest extends EmulatedLaunchTestBase {
    @Test
    public void boardPausesResumesAndCompletesTheMission() throws Exception {
        fieldSide = 0.0002;
        openOperationMap();
        planField();
        launch();
        // The board's UAV panel shows the aircraft; its icon opens the status tabs.
        View panel = find(R.id.vg_mission_dashboard_uav_dashboard_content);
        TextView name = panel.findViewById(R.id.tv_device_control_device_name);
        waitFor(() -> uav.getName().equals(name.getText().toString()));
        assertEquals(uav.getName(), name.getText().toString());
        assertTrue(((TextView) panel.findViewById(R.id.tv_device_control_device_mission_state)).length() > 0);
        HomeFlow.tap(panel.findViewById(R.id.btn_uav_icon));
        shown(R.id.tab_device_info);
        HomeFlow.tap(shown(R.id.btn_device_info_back));
        HomeFlow.tap(shown(R.id.btn_mission_control_pause));
        HomeFlow.tap(shown(R.id.btn_mission_control_resume));
        shown(R.id.btn_mission_control_pause);
        ProgressBar progress = (ProgressBar) find(R.id.pb_uav_mission_dashboard_mission_progress);
        waitFor(() -> progress.getProgress() > 0);
        assertTrue(progress.getProgress() > 0);
        // The small field is flown in about 15 s: back home, the board offers complete.
        View complete = shown(R.id.btn_mission_control_complete);
        waitFor(() -> progress.getProgress() == 100);
        assertEquals(100, progress.getProgress());
        HomeFlow.tap(complete);
        // Cleared, the aircraft is idle: the board shows the design again.
        shown(R.id.vg_uav_mission_dashboard_design);
        assertEquals(0, uav.getMissionStatus().getStartTime());
        assertFalse(uav.isMissionActive());
        // The record made at the start is submitted once the mission is completed, with its field's area.
        MissionRecordsStub records = StubServer.shared().missionRecords;
        waitFor(() -> !records.records.isEmpty());
        assertTrue(records.records.values().iterator().next().getAsJsonArray("fields").get(0).getAsJsonObject().get("bounds_area_size").getAsDouble() > 0);
    }
}
