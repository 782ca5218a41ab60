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

import app.account.auth.AuthApiProvider;
import app.account.session.SessionManager2;
import app.res.ViewIds;
import stubs.server.StubServer;

/** M7: the personal work records screen lists the signed-in user's records from the stand-in, by day. */
@RunWith(RobolectricTestRunner.class)
public class RecordsHomeTest {

    @Test
    public void showsMineRecordsByDay() throws Exception {
        StubServer server = StubServer.shared();
        String guid = server.auth.addUser(86, "13900000301", "secret3", "pilot", 1);
        JsonObject work = new JsonObject();
        work.addProperty("land_name", "North field");
        work.addProperty("start_time", 1_700_000_000L);
        work.addProperty("end_time", 1_700_003_600L);
        work.addProperty("complete_area_size", 2000);
        server.market.records.addWork(guid, work);
        AuthApi.Companion.ApiConfig config = AuthApi.companion.getConfig();
        config.setClientId("app");
        config.setClientSecret("app-secret");
        AuthApiProvider.INSTANCE.initCerts(RuntimeEnvironment.getApplication());
        String token = AuthApiProvider.get().requestAccessToken("13900000301", "secret3").execute().body().getData().getAccess_token();
        SessionManager2.getInstance().getUser().setAccessToken(token);

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("RECORDS_TYPE", 0)).setup().get();
        RecyclerView days = activity.findViewById(ViewIds.record_rv);
        for (int i = 0; i < 100 && (days.getAdapter() == null || days.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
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
}
