package com.ralranix.agri.v4.land.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.ralranix.account.data.User;
import com.ralranix.agri.v4.land.common.model.LoadStatus;
import com.ralranix.agri.v4.land.common.model.Status;
import com.ralranix.agri.v4.land.personal.ui.land.share.LandShareToTeamViewModel;
import com.ralranix.operation.land.core.LandManager;
import com.ralranix.operation.land.model.Land;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.account.session.SessionManager2;
import stubs.server.LandStub;
import stubs.server.StubServer;

/** L18: a personal land copied into the team shows among the team's lands after the next sync. */
@RunWith(RobolectricTestRunner.class)
public class CopyToTeamTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void leaveTeam() {
        SessionManager2.INSTANCE.getUser().getTeam().setGuid("");
    }

    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void copiedLandIsAmongTheTeamLands() throws Exception {
        LandStub stub = StubServer.shared().land;
        User user = SessionManager2.INSTANCE.getUser();
        user.setGuid("user-18");
        user.setAccessToken("token-18");
        stub.putOrg("org-18", "East farm team");
        stub.putLand(stub.personal, JsonParser.parseString("{id:18,guid:'land-18',name:'Tea hill',bound_area_size:800,"
                + "center_lat:30.5,center_lng:114.3,tags:[],image:[],gis_data:{guid:'land-18',name:'Tea hill',create_at:1700000000000,"
                + "bounds:[{name:'b',points:[{lat:30.5,lng:114.3},{lat:30.501,lng:114.3},{lat:30.501,lng:114.301}]}]}}").getAsJsonObject());

        List<Status> seen = new ArrayList<>();
        new LandShareToTeamViewModel().shareSingle("land-18", "org-18").observeForever((LoadStatus<kotlin.Unit> s) -> seen.add(s.getStatus()));
        for (int i = 0; i < 100 && !seen.contains(Status.SUCCESS) && !seen.contains(Status.ERROR); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Status.SUCCESS, seen.get(seen.size() - 1));

        user.getTeam().setGuid("org-18");
        List<Land> lands = onWorker(() -> {
            LandManager.INSTANCE.initDatabase(context, "copy");
            LandManager.INSTANCE.syncLands(context);
            return LandManager.INSTANCE.getAllLands();
        });
        List<String> names = new ArrayList<>();
        for (Land land : lands) {
            names.add(land.getName());
        }
        assertEquals(true, names.contains("Tea hill"));
    }
}
