package com.ralranix.agri.v4.land.team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.ralranix.account.data.User;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.team.ui.home.list.LandsFragment;
import com.ralranix.operation.land.core.LandManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

import app.account.session.SessionManager2;
import stubs.server.LandStub;
import stubs.server.StubServer;

/** L3: the team field home's list syncs the team's land groups and lands and shows groups, then lands. */
@RunWith(RobolectricTestRunner.class)
public class TeamLandsListTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void leaveTeam() {
        SessionManager2.INSTANCE.getUser().getTeam().setGuid("");
    }

    @Test
    public void listShowsTheTeamGroupAndLand() throws Exception {
        LandStub stub = StubServer.shared().land;
        User user = SessionManager2.INSTANCE.getUser();
        user.setGuid("user-3");
        user.setAccessToken("token-3");
        user.getTeam().setGuid("team-3");
        stub.putGroup(JsonParser.parseString("{id:'g3',projectName:'Hill group',deleted:false,projectType:1,"
                + "minLat:30.5,maxLat:30.6,minLng:114.3,maxLng:114.4,geoObjectSum:1,geoObjectAreaSum:500}").getAsJsonObject());
        stub.putLand(stub.team, JsonParser.parseString("{id:303,guid:'team-land-3',name:'Rice plot',bound_area_size:500,"
                + "center_lat:30.55,center_lng:114.35,tags:[],image:[],gis_data:{guid:'team-land-3',name:'Rice plot',create_at:1700000000000,"
                + "bounds:[{name:'b',points:[{lat:30.55,lng:114.35},{lat:30.551,lng:114.35},{lat:30.551,lng:114.351}]}]}}").getAsJsonObject());
        Executors.newSingleThreadExecutor().submit(() -> LandManager.INSTANCE.initDatabase(context, "teamlist")).get();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LandsFragment list = new LandsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView lands = list.requireView().findViewById(R.id.rv_lands);
        for (int i = 0; i < 100 && lands.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, lands.getAdapter().getItemCount());
    }
}
