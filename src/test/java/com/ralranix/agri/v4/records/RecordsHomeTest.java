package com.ralranix.agri.v4.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralranix.account.api.AuthApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.account.auth.AuthApiProvider;
import app.account.session.SessionManager2;
import app.res.ViewIds;
import com.ralranix.agri.v4.records.ui.fragment.calendar.view.CalendarView;
import stubs.server.StubServer;

/** M7: the personal work records screen lists the signed-in user's records from the stand-in, by day. */
@RunWith(RobolectricTestRunner.class)
public class RecordsHomeTest {

    private static void signIn(String phone, long startTime) throws Exception {
        StubServer server = StubServer.shared();
        String guid = server.auth.addUser(86, phone, "secret3", "pilot", 1);
        JsonObject work = new JsonObject();
        work.addProperty("land_name", "North field");
        work.addProperty("start_time", startTime);
        work.addProperty("end_time", startTime + 3600);
        work.addProperty("complete_area_size", 2000);
        server.market.records.addWork(guid, work);
        AuthApi.Companion.ApiConfig config = AuthApi.companion.getConfig();
        config.setClientId("app");
        config.setClientSecret("app-secret");
        AuthApiProvider.INSTANCE.initCerts(RuntimeEnvironment.getApplication());
        String token = AuthApiProvider.get().requestAccessToken(phone, "secret3").execute().body().getData().getAccess_token();
        SessionManager2.getInstance().getUser().setAccessToken(token);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void showsMineRecordsByDay() throws Exception {
        signIn("13900000301", 1_700_000_000L);

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("RECORDS_TYPE", 0)).setup().get();
        RecyclerView days = activity.findViewById(ViewIds.record_rv);
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        assertEquals(1, days.getAdapter().getItemCount());
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 1920);
        RecyclerView items = days.getChildAt(0).findViewById(ViewIds.item_record_rv);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, 1920);
        TextView title = items.getChildAt(0).findViewById(ViewIds.record_title);
        assertTrue(title.getText().toString().contains("North field"));
    }

    /** M7 by calendar: today's work shows under today's cell and in the day's list; the month list pages the worked months. */
    @Test
    public void calendarShowsTheDaysWorkAndTheWorkedMonths() throws Exception {
        signIn("13900000302", System.currentTimeMillis() / 1000);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("RECORDS_TYPE", 0)).setup().get();
        activity.findViewById(ViewIds.ll_calendar).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView records = activity.findViewById(ViewIds.calendar_record_rv);
        CalendarView calendar = activity.findViewById(ViewIds.calendar_view);
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        waitFor(() -> records.getAdapter().getItemCount() > 0 && calendar.itemBeans.stream().anyMatch(c -> c.getType() == today && c.getMonth() == 1));
        assertEquals(1, records.getAdapter().getItemCount());
        assertTrue(calendar.itemBeans.stream().anyMatch(c -> c.getYear() == 1002 && c.getType() == today && c.getMonth() == 1));

        activity.findViewById(ViewIds.calendar_select_btn).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView months = activity.findViewById(ViewIds.select_record_rv);
        waitFor(() -> months.getAdapter().getItemCount() > 0);
        assertEquals(1, months.getAdapter().getItemCount());
    }
}
