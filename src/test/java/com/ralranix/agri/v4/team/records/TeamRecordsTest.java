package com.ralranix.agri.v4.team.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import stubs.server.StubServer;

/**
 * From the home's "Me" page with the user's team chosen: the team's work records list from the
 * stand-in; a work group opens its report and the sand table button the sand table (both pages served by
 * the stand-in: the backend setting reaches them); the work calendar shows the day's group.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamRecordsTest {

    @Test
    public void teamRecordsReportSandTableAndCalendar() throws Exception {
        StubServer server = StubServer.shared();
        String team = server.team.addTeam(FieldsFlow.me(), "Crew");
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 1);
        long start = today.getTimeInMillis();
        server.teamRecords.addMember(team, 7, "demo");
        server.teamRecords.addWork(team, 7, "River fields", start, start + 1_800_000L, 3000);

        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        HomeFlow.tap(home.findViewById(R.id.user_info_item));
        Activity info = HomeFlow.next();
        FieldsFlow.tap(info.getWindow().getDecorView(), R.id.team_name_item);
        HomeFlow.await(() -> FieldsFlow.shown(info.getWindow().getDecorView(), R.id.cv_team_list) != null);
        RecyclerView teams = FieldsFlow.shown(info.getWindow().getDecorView(), R.id.cv_team_list);
        HomeFlow.tap(FieldsFlow.row(teams, 1));

        HomeFlow.tap(home.findViewById(R.id.user_record_item));
        Activity records = HomeFlow.next();
        View root = records.getWindow().getDecorView();
        RecyclerView days = records.findViewById(R.id.record_rv);
        HomeFlow.await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        View group = FieldsFlow.row(FieldsFlow.row(days, 0).findViewById(R.id.item_record_rv), 0);
        assertEquals("River fields", ((TextView) group.findViewById(R.id.record_title)).getText().toString());
        HomeFlow.tap(group);
        assertTrue(loaded(HomeFlow.next()).startsWith(server.url() + "/h5/#/team/app/" + team + "/"));
        FieldsFlow.tap(root, R.id.sand_table_btn);
        Activity sandTable = HomeFlow.next();
        assertTrue(loaded(sandTable).startsWith(server.url() + "/h5/#/sandtable/welcome/" + team + "/"));
        // The host's part: the page's script (no script runs here) turns on location reporting; the
        // page is then told the phone's latitude and longitude.
        WebView web = sandTable.findViewById(R.id.report_web_view);
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        bridge.getClass().getMethod("startLocation", boolean.class).invoke(bridge, true);
        FieldsFlow.gps(0.002, 0.003);
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onLocationChange('0.002','0.003')", shadowOf(web).getLastLoadedUrl());

        FieldsFlow.tap(root, R.id.work_calendar_btn);
        HomeFlow.await(() -> FieldsFlow.shown(root, R.id.calendar_record_rv) != null);
        RecyclerView day = FieldsFlow.shown(root, R.id.calendar_record_rv);
        // The day's totals head the list; its groups follow, below the calendar: the user scrolls to them.
        TextView totals = FieldsFlow.row(day, 0).findViewById(R.id.item_count_tv);
        HomeFlow.await(() -> totals.getText().length() > 0);
        day.scrollToPosition(1);
        View dayGroups = FieldsFlow.row(day, 1);
        HomeFlow.await(() -> ((RecyclerView) dayGroups.findViewById(R.id.item_record_rv)).getAdapter().getItemCount() > 0);
        View dayGroup = FieldsFlow.row(dayGroups.findViewById(R.id.item_record_rv), 0);
        assertEquals("River fields", ((TextView) dayGroup.findViewById(R.id.record_title)).getText().toString());
    }

    /** The page a web screen loaded. */
    private static String loaded(Activity page) throws InterruptedException {
        WebView web = page.findViewById(R.id.report_web_view);
        HomeFlow.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }
}
