/*
 * Builds job records on the stub server and drives the Me page's work records screen through its
 * three views: the day list, the calendar with its own day list, and the month selector. The other
 * records tests reuse work to seed jobs and firstTitle to read results. Each test signs in afresh.
 * The second test seeds nothing and relies on the month before having no work.
 */
package com.ralranix.agri.v4.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.records.ui.fragment.calendar.view.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * From the home's "Me" page: the personal work records list the user's work by day; the calendar shows
 * today's work under today's cell and in the day's list, and its month list pages the worked months.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsHomeTest {

    /** One job of the user on a land, started at the given second. */
    static JsonObject work(String land, long startTime) {
        // Example: startTime 1000 gives end_time 4600, a one-hour job with complete_area_size
        // 2000.
        JsonObject work = new JsonObject();
        work.addProperty("land_name", land);
        work.addProperty("start_time", startTime);
        work.addProperty("end_time", startTime + 3600);
        work.addProperty("complete_area_size", 2000);
        return work;
    }

    /** The title of the first job of the first day in a records list. */
    static String firstTitle(RecyclerView days) throws InterruptedException {
        // Days are rows of the outer list, and each holds its own item_record_rv of jobs; the
        // title is read from the first job row of the first day.
        RecyclerView items = FieldsFlow.row(days, 0).findViewById(R.id.item_record_rv);
        return ((TextView) FieldsFlow.row(items, 0).findViewById(R.id.record_title)).getText().toString();
    }

    @Test
    public void mineRecordsByDayAndByCalendar() throws Exception {
        StubServer.shared().market.records.addWork(FieldsFlow.me(), work("North field", System.currentTimeMillis() / 1000));
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        HomeFlow.tap(home.findViewById(R.id.user_record_item));
        Activity records = HomeFlow.next();
        View root = records.getWindow().getDecorView();
        RecyclerView days = records.findViewById(R.id.record_rv);
        HomeFlow.await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        // One seeded job gives exactly one day row.
        assertEquals(1, days.getAdapter().getItemCount());
        assertEquals("North field", firstTitle(days));

        FieldsFlow.tap(root, R.id.ll_calendar);
        HomeFlow.await(() -> FieldsFlow.shown(root, R.id.calendar_view) != null);
        RecyclerView dayList = FieldsFlow.shown(root, R.id.calendar_record_rv);
        CalendarView calendar = FieldsFlow.shown(root, R.id.calendar_view);
        // Day of month in the JVM's default time zone; the seeded job started at the current
        // second, so it belongs to this cell.
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        // Waits for both the day list and a calendar cell whose type equals today's number and
        // whose month value is 1, since the calendar fills its cells after the tap.
        HomeFlow.await(() -> dayList.getAdapter().getItemCount() > 0 && calendar.itemBeans.stream().anyMatch(c -> c.getType() == today && c.getMonth() == 1));
        assertEquals("North field", firstTitle(dayList));
        assertTrue(calendar.itemBeans.stream().anyMatch(c -> c.getYear() == 1002 && c.getType() == today && c.getMonth() == 1));

        FieldsFlow.tap(root, R.id.calendar_select_btn);
        HomeFlow.await(() -> FieldsFlow.shown(root, R.id.select_record_rv) != null);
        RecyclerView months = FieldsFlow.shown(root, R.id.select_record_rv);
        HomeFlow.await(() -> months.getAdapter().getItemCount() > 0);
        // With a single seeded job, only one month is listed.
        assertEquals(1, months.getAdapter().getItemCount());
    }

    @Test
    public void calendarDayWithoutWorkShowsTheEmptyView() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        HomeFlow.tap(home.findViewById(R.id.user_record_item));
        // Only the decor view is kept; every later lookup goes through FieldsFlow.shown on it.
        View root = HomeFlow.next().getWindow().getDecorView();

        FieldsFlow.tap(root, R.id.ll_calendar);
        // No work before last month's day: the day's list is empty.
        FieldsFlow.tap(root, R.id.pre_month_btn);
        HomeFlow.await(() -> FieldsFlow.shown(root, R.id.calendar_empty_view) != null);
        assertNotNull(FieldsFlow.shown(root, R.id.calendar_empty_view));
    }
}
