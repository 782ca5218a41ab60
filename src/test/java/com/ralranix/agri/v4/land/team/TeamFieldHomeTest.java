package com.ralranix.agri.v4.land.team;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.google.gson.JsonParser;
import com.ralranix.account.data.User;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.operation.land.model.Land;

import org.junit.After;
import android.content.ComponentName;
import android.content.Intent;

import com.ralranix.agri.v4.operation.mission.records.MissionRecordSubmitLocalService;

import org.junit.Test;
import org.robolectric.Shadows;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.account.session.SessionManager2;
import stubs.server.LandStub;
import stubs.server.StubServer;

/** L3: with a team selected, the fields tab is the team home and draws the team's lands near the map once it is panned there. */
@RunWith(RobolectricTestRunner.class)
public class TeamFieldHomeTest {

    @After
    public void leaveTeam() {
        SessionManager2.INSTANCE.getUser().getTeam().setGuid("");
    }

    private static boolean drawn(MainActivity home, String guid) {
        for (Land land : home.landTeamHomeFragment.getLands()) {
            if (land.getGuid().equals(guid)) return true;
        }
        return false;
    }

    @Test
    public void teamFieldsTabDrawsTheTeamLands() throws Exception {
        LandStub stub = StubServer.shared().land;
        User user = SessionManager2.INSTANCE.getUser();
        user.setGuid("user-4");
        user.setAccessToken("token-4");
        user.getTeam().setGuid("team-4");
        stub.putGroup(JsonParser.parseString("{id:'g4',projectName:'Valley group',deleted:false,projectType:1,"
                + "minLat:31.2,maxLat:31.3,minLng:121.4,maxLng:121.5,geoObjectSum:1,geoObjectAreaSum:700}").getAsJsonObject());
        stub.putLand(stub.team, JsonParser.parseString("{id:404,guid:'team-land-4',name:'Tea slope',bound_area_size:700,projectId:'g4',"
                + "center_lat:31.25,center_lng:121.45,tags:[],image:[],gis_data:{guid:'team-land-4',name:'Tea slope',create_at:1700000000000,"
                + "bounds:[{name:'b',points:[{lat:31.25,lng:121.45},{lat:31.251,lng:121.45},{lat:31.251,lng:121.451}]}]}}").getAsJsonObject());
        // The devices tab binds the record-upload service (and opens the lands DB); the host hands over the service's binder.
        MissionRecordSubmitLocalService records = Robolectric.setupService(MissionRecordSubmitLocalService.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MissionRecordSubmitLocalService.class), records.onBind(new Intent()));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) home.findViewById(R.id.rg_page)).check(R.id.btn_field);
        ShadowLooper.idleMainLooper();
        assertTrue(home.landTeamHomeFragment.isVisible() && !home.landPersonalFragment.isVisible());

        MapView map = (MapView) ((ViewGroup) home.landTeamHomeFragment.requireView().findViewById(R.id.fl_map)).getChildAt(0);
        map.getController().setCenter(new GeoPoint(31.2505, 121.4505));
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 110, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 110, 0));
        for (int i = 0; i < 300 && !drawn(home, "team-land-4"); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(drawn(home, "team-land-4"));
    }
}
