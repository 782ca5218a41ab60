package com.ralranix.agri.v4.records;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.records.ui.activity.ReportWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.account.session.SessionManager2;
import stubs.server.StubServer;

/** M8: a work report page asks the stand-in for the record's share link, then shows the report with the user's token. */
@RunWith(RobolectricTestRunner.class)
public class ReportWebViewTest {

    @Test
    public void loadsTheReportOfTheRecord() throws Exception {
        StubServer server = StubServer.shared();
        JsonObject work = new JsonObject();
        work.addProperty("land_name", "South field");
        work.addProperty("start_time", 1_700_000_000L);
        String guid = server.market.records.addWork("someone", work);
        SessionManager2.getInstance().getUser().setAccessToken("token-8");

        ReportWebViewActivity activity = Robolectric.buildActivity(ReportWebViewActivity.class,
                new Intent().putExtra("RECORD_GUID", guid).putExtra("LAND_NAME", "South field")).setup().get();
        WebView page = activity.findViewById(R.id.report_web_view);
        for (int i = 0; i < 100 && shadowOf(page).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains(guid + "?token=token-8"));
    }
}
