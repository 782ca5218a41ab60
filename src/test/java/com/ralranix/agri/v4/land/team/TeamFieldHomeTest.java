package com.ralranix.agri.v4.land.team;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;

import app.account.session.SessionManager2;
import stubs.server.LandStub;
import stubs.server.StubServer;

/**
 * With a team chosen, the Fields tab is the team home: its list holds the team's land group and land, and the land tapped on the map opens its detail,
 * whose drone picker, cancelled, gives that home back (the hand-offs and land groups share the picker).
 */
@RunWith(RobolectricTestRunner.class)
public class TeamFieldHomeTest {

    @After
    public void leaveTeam() {
        FieldsFlow.close();
        SessionManager2.INSTANCE.getUser().setTeam(new com.ralranix.account.data.MyTeamBean());
    }

    @Test
    public void teamHomeListsTheGroupAndOpensTheLandTappedOnTheMap() throws Exception {
        LandStub stub = StubServer.shared().land;
        String team = StubServer.shared().team.addTeam(FieldsFlow.me(), "Valley team");
        stub.putGroup(stub.team(team), JsonParser.parseString("{id:'g4',projectName:'Valley group',deleted:false,projectType:1,"
                + "minLat:45.002,maxLat:45.003,minLng:-100.0,maxLng:-99.999,geoObjectSum:0,geoObjectAreaSum:0}").getAsJsonObject());
        stub.putLand(stub.team(team), FieldsFlow.land(404, "team-land-4", "Tea slope", 45.0, -100.0));
        MainActivity home = FieldsFlow.openTeamFields(45.0005, -99.9995, "Valley team");
        View root = home.getWindow().getDecorView();
        MapView map = FieldsFlow.map(home.landTeamHomeFragment);
        FieldsFlow.pan(map);
        FieldsFlow.await(() -> {
            FieldsFlow.tapMap(map, 45.0002, -99.9998);
            TextView name = FieldsFlow.shown(root, R.id.land_detail_name);
            return name != null && "Tea slope".contentEquals(name.getText());
        });
        assertEquals("Tea slope", ((TextView) FieldsFlow.shown(root, R.id.land_detail_name)).getText().toString());

        // The drone picker of the land's Work, cancelled, gives the home back with the land's detail.
        FieldsFlow.tap(root, R.id.land_detail_work);
        FieldsFlow.tap(root, R.id.btn_cancel);
        assertEquals("Tea slope", ((TextView) FieldsFlow.shown(root, R.id.land_detail_name)).getText().toString());
        FieldsFlow.tap(root, R.id.land_detail_close);
        FieldsFlow.tap(root, R.id.btn_top_land);
        RecyclerView list = FieldsFlow.shown(root, R.id.rv_lands);
        FieldsFlow.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
