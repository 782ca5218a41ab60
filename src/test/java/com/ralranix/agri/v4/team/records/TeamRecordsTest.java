package com.ralranix.agri.v4.team.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.account.api.AuthApi;
import com.ralranix.account.data.MyTeamBean;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.team.records.ui.activity.TeamReportWebViewActivity;
import com.ralranix.agri.v4.team.records.ui.activity.TeamSandTableWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.account.auth.AuthApiProvider;
import app.account.session.SessionManager2;
import app.ui.resources.config.RouteRegistry;
import stubs.server.StubServer;

/** M9: a team user's work records list from the stand-in; an entry opens its report, the button the sand table. */
@RunWith(RobolectricTestRunner.class)
public class TeamRecordsTest {

    @Test
    public void teamRecordsOpenReportAndSandTable() throws Exception {
        StubServer server = StubServer.shared();
        server.auth.addUser(86, "13900000601", "secret6", "leader", 1);
        server.teamRecords.addMember("TEAM-1", 7, "leader");
        long start = System.currentTimeMillis() - 3_600_000L;
        server.teamRecords.addWork("TEAM-1", 7, "River fields", start, start + 1_800_000L, 3000);
        AuthApi.Companion.ApiConfig config = AuthApi.companion.getConfig();
        config.setClientId("app");
        config.setClientSecret("app-secret");
        Application app = RuntimeEnvironment.getApplication();
        AuthApiProvider.INSTANCE.initCerts(app);
        String token = AuthApiProvider.get().requestAccessToken("13900000601", "secret6").execute().body().getData().getAccess_token();
        SessionManager2.getInstance().getUser().setAccessToken(token);
        MyTeamBean team = new MyTeamBean();
        team.setGuid("TEAM-1");
        SessionManager2.getInstance().getUser().setTeam(team);

        Intent intent = RouteRegistry.INSTANCE.createIntent(app, "com.ralranix.agri.v4.team.records.main");
        TeamRecordActivity activity = Robolectric.buildActivity(TeamRecordActivity.class, intent).setup().get();
        RecyclerView days = activity.findViewById(R.id.record_rv);
        for (int i = 0; i < 100 && (days.getAdapter() == null || days.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, days.getAdapter().getItemCount());
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 1920);
        RecyclerView items = days.getChildAt(0).findViewById(R.id.item_record_rv);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, 1920);
        View item = items.getChildAt(0);
        assertEquals("River fields", ((TextView) item.findViewById(R.id.record_title)).getText().toString());

        item.performClick();
        assertEquals(TeamReportWebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.sand_table_btn).performClick();
        assertEquals(TeamSandTableWebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
