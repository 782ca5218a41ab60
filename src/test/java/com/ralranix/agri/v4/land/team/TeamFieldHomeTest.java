/*
 * Two team-home tests. The first seeds a team with one land group and one land, then taps the map
 * at a point inside the land until the land's detail names it. It then opens the Work drone picker
 * and cancels it, expecting the detail to remain, and finally checks that the land list holds two
 * rows. The second captures the HTTP bodies that LandSync.updateTeamLand sends to the create path,
 * then checks that both photos of the updated land travel in the first request's "image" array.
 * After each test the screens are closed and the user's team is replaced with an empty team
 * object.
 */
package com.ralranix.agri.v4.land.team;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.land.common.model.SurveyLand;
import com.ralranix.operation.land.model.Land;
import com.sun.net.httpserver.HttpContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.account.session.SessionManager2;
import app.land.sync.LandSync;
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
        // The group's box (latitude 45.002 to 45.003) lies north of the tap point's latitude,
        // 45.0002, so the tap can only hit the land.
        stub.putGroup(stub.team(team), JsonParser.parseString("{id:'g4',projectName:'Valley group',deleted:false,projectType:1,"
                + "minLat:45.002,maxLat:45.003,minLng:-100.0,maxLng:-99.999,geoObjectSum:0,geoObjectAreaSum:0}").getAsJsonObject());
        stub.putLand(stub.team(team), FieldsFlow.land(404, "team-land-4", "Tea slope", 45.0, -100.0));
        // The home opens 0.0005 degrees north and east of the land's point.
        MainActivity home = FieldsFlow.openTeamFields(45.0005, -99.9995, "Valley team");
        View root = home.getWindow().getDecorView();
        MapView map = FieldsFlow.map(home.landTeamHomeFragment);
        FieldsFlow.pan(map);
        // The tap sits inside the polled condition, so a tap made before the land appears on the
        // map is simply tried again on the next poll.
        FieldsFlow.await(() -> {
            FieldsFlow.tapMap(map, 45.0002, -99.9998);
            TextView name = FieldsFlow.shown(root, R.id.land_detail_name);
            return name != null && "Tea slope".contentEquals(name.getText());
        });
        assertEquals("Tea slope", ((TextView) FieldsFlow.shown(root, R.id.land_detail_name)).getText().toString());

        // The drone picker of the land's Work, cancelled, gives the home back with the land's detail.
        FieldsFlow.tap(root, R.id.land_detail_work);
        FieldsFlow.tap(root, R.id.btn_cancel);
        // After the cancel, the same land's detail must still be shown.
        assertEquals("Tea slope", ((TextView) FieldsFlow.shown(root, R.id.land_detail_name)).getText().toString());
        FieldsFlow.tap(root, R.id.land_detail_close);
        FieldsFlow.tap(root, R.id.btn_top_land);
        RecyclerView list = FieldsFlow.shown(root, R.id.rv_lands);
        // Two rows: the seeded group and the seeded land.
        FieldsFlow.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void updatingATeamLandSendsEveryNewPhoto() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        // The handler runs on the HTTP server's thread, so bodies go into a CopyOnWriteArrayList
        // that the test thread can read safely.
        HttpContext create = StubServer.shared().http.createContext("/api/xsas/v3/ag/geoobj/agobject", exchange -> {
            sent.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A 404 with length -1 sends no response body, so the create fails after its request
            // has been captured.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        SurveyLand surveyLand = new SurveyLand();
        surveyLand.setName("Tea slope");
        // Two new photo files, so the expected image count is 2.
        surveyLand.setImageUrls(Arrays.asList(photo("slope-1"), photo("slope-2")));
        try {
            FieldsFlow.onWorker(() -> {
                // The target Land is a fresh, empty object; only the request body matters here.
                LandSync.instance.updateTeamLand(surveyLand, new Land());
                return null;
            });
        } catch (Exception refused) {
            // The create is refused here; only what it carried counts.
        } finally {
            // The context is removed in finally, so it is gone even when the update throws.
            StubServer.shared().http.removeContext(create);
        }
        // sent.get(0) is the first captured request; if nothing was sent, the get throws and the
        // test fails.
        assertEquals(2, JsonParser.parseString(sent.get(0)).getAsJsonObject().getAsJsonArray("image").size());
    }

    /**
     * Writes a 64x48 RGB image of all-zero (black) pixels as a JPEG into the app's cache directory
     * and returns its path.
     */
    private static String photo(String name) throws java.io.IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getPath();
    }
}
