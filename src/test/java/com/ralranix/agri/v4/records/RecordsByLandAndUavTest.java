/*
 * Seeds the stub server's records with two jobs of the signed-in user that start at the same
 * second but carry different serial numbers, then walks from the home's UAV detail to its record
 * screen. The test checks the day list and, after the calendar button, the calendar's day list,
 * both by the title of the first job.
 */
package com.ralranix.agri.v4.records;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * By UAV, from the UAV's detail (Devices tab): its work records row lists only that UAV's records, and
 * their calendar shows the day's work of that UAV.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsByLandAndUavTest {

    @Test
    public void uavRecordsAreTheUavsOwn() throws Exception {
        String me = FieldsFlow.me();
        // Seconds, the unit work() stores as start_time; both jobs get this same value, so they
        // fall on the same day.
        long now = System.currentTimeMillis() / 1000;
        // The emulated UAV of the device list has the serial number 0000000000000.
        JsonObject mine = RecordsHomeTest.work("East field", now);
        mine.addProperty("serial_number", "0000000000000");
        JsonObject other = RecordsHomeTest.work("West field", now);
        other.addProperty("serial_number", "UAV-OTHER");
        StubServer.shared().market.records.addWork(me, mine);
        StubServer.shared().market.records.addWork(me, other);

        // Signing in opens the home, and openUavDetail goes on to the UAV's detail view, whose
        // mission record row opens the records activity that next() returns.
        View detail = HomeFlow.openUavDetail(HomeFlow.signInToHome());
        FieldsFlow.tap(detail, R.id.vg_device_detail_mission_record);
        Activity records = HomeFlow.next();
        View root = records.getWindow().getDecorView();
        RecyclerView days = records.findViewById(R.id.device_record_rv);
        // The adapter is filled after loading from the server, so the count is read only once rows
        // exist.
        HomeFlow.await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        assertEquals(1, days.getAdapter().getItemCount());
        assertEquals("East field", RecordsHomeTest.firstTitle(days));

        FieldsFlow.tap(root, R.id.work_calendar_btn);
        // The calendar list is fetched only after shown finds it, because it is not shown before
        // the tap.
        HomeFlow.await(() -> FieldsFlow.shown(root, R.id.calendar_record_rv) != null);
        RecyclerView dayList = FieldsFlow.shown(root, R.id.calendar_record_rv);
        HomeFlow.await(() -> dayList.getAdapter().getItemCount() > 0);
        assertEquals("East field", RecordsHomeTest.firstTitle(dayList));
    }
}
