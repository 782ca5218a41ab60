package com.ralranix.agri.v4.land.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonParser;
import com.ralranix.account.data.User;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.common.ui.route.SurveyRouteGoBackEditFragment;
import com.ralranix.operation.land.core.LandManager;
import com.ralranix.operation.land.model.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.account.session.SessionManager2;
import app.map.impl.OsmMapContainer;
import stubs.server.LandStub;
import stubs.server.StubServer;

/** L13: the go-back route of a land is planned by the route server and saved under the name given. */
@RunWith(RobolectricTestRunner.class)
public class GoBackRouteTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void plannedGoBackRouteIsSavedUnderItsName() throws Exception {
        LandStub stub = StubServer.shared().land;
        User user = SessionManager2.INSTANCE.getUser();
        user.setGuid("user-1");
        user.setAccessToken("token-1");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        stub.putLand(stub.personal, JsonParser.parseString("{id:811,guid:'land-goback',name:'Back field',bound_area_size:10600,"
                + "center_lat:30.5,center_lng:114.3,tags:[],image:[],gis_data:{guid:'land-goback',name:'Back field',create_at:1700000000000,"
                + "bounds:[{name:'b',points:[{lat:30.5,lng:114.3},{lat:30.501,lng:114.3},{lat:30.501,lng:114.301},{lat:30.5,lng:114.301}]}]}}")
                .getAsJsonObject());
        SurveyRouteGoBackEditFragment goBack = new SurveyRouteGoBackEditFragment();
        goBack.setLand(Executors.newSingleThreadExecutor().submit(() -> {
            LandManager.INSTANCE.initDatabase(activity, "goback");
            LandManager.INSTANCE.syncLands(activity);
            return LandManager.INSTANCE.query("land-goback");
        }).get());
        goBack.setMMapView(new OsmMapContainer(activity));
        List<Route> created = new ArrayList<>();
        goBack.setOnRouteCreated((land, route) -> {
            created.add(route);
            return kotlin.Unit.INSTANCE;
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, goBack).commitNow();

        await(() -> goBack.requireView().findViewById(R.id.topBar_right_btn).isEnabled());
        assertTrue(goBack.getSurveyRoute().getReferences().size() > 0);
        goBack.requireView().findViewById(R.id.topBar_right_btn).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment name = (DialogFragment) goBack.getChildFragmentManager().findFragmentByTag("RouteCreateNameDialog");
        ((EditText) name.requireView().findViewById(R.id.et_route_name)).setText("Home path");
        name.requireView().findViewById(R.id.tv_submit).performClick();
        await(() -> !created.isEmpty());
        Route stored = Executors.newSingleThreadExecutor().submit(() -> LandManager.INSTANCE.getRoutes("land-goback")).get().get(0);
        assertEquals("Home path", stored.getName());
        assertEquals(1, stored.getType());
    }
}
