package com.ralranix.agri.v4.records;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralranix.account.api.AuthApi;
import com.ralranix.agri.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.account.auth.AuthApiProvider;
import app.account.session.SessionManager2;
import stubs.server.StubServer;

/** M7: the records screen by land and by UAV lists only that land's or that UAV's records. */
@RunWith(RobolectricTestRunner.class)
public class RecordsByLandAndUavTest {

    private static void work(StubServer server, String guid, String name, String key, String value) {
        JsonObject work = new JsonObject();
        work.addProperty("land_name", name);
        work.addProperty("start_time", 1_700_000_000L);
        work.addProperty("end_time", 1_700_003_600L);
        work.addProperty("complete_area_size", 2000);
        work.addProperty(key, value);
        server.market.records.addWork(guid, work);
    }

    private static String shown(Intent intent, int listId) throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        RecyclerView days = activity.findViewById(listId);
        for (int i = 0; i < 100 && (days.getAdapter() == null || days.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, days.getAdapter().getItemCount());
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 1920);
        RecyclerView items = days.getChildAt(0).findViewById(R.id.item_record_rv);
        assertEquals(1, items.getAdapter().getItemCount());
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, 1920);
        return ((TextView) items.getChildAt(0).findViewById(R.id.record_title)).getText().toString();
    }

    @Test
    public void landAndUavRecordsAreTheirOwn() throws Exception {
        StubServer server = StubServer.shared();
        String guid = server.auth.addUser(86, "13900000501", "secret5", "pilot", 1);
        work(server, guid, "North field", "land_guid", "L1");
        work(server, guid, "South field", "land_guid", "L2");
        work(server, guid, "East field", "serial_number", "UAV-7");
        AuthApi.Companion.ApiConfig config = AuthApi.companion.getConfig();
        config.setClientId("app");
        config.setClientSecret("app-secret");
        AuthApiProvider.INSTANCE.initCerts(RuntimeEnvironment.getApplication());
        String token = AuthApiProvider.get().requestAccessToken("13900000501", "secret5").execute().body().getData().getAccess_token();
        SessionManager2.getInstance().getUser().setAccessToken(token);

        assertEquals("North field", shown(new Intent().putExtra("RECORDS_TYPE", 1).putExtra("RECORDS_LAND_GUID", "L1"), R.id.land_record_rv));
        assertEquals("East field", shown(new Intent().putExtra("RECORDS_TYPE", 2).putExtra("RECORDS_DEVICE_ID", "UAV-7"), R.id.device_record_rv));
    }
}
