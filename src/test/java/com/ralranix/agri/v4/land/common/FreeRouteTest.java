package com.ralranix.agri.v4.land.common;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonParser;
import com.ralranix.account.data.User;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.common.ui.route.SurveyRouteFreeEditFragment;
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

/** L12: points added at the map centre make a free route, saved under the name given. */
@RunWith(RobolectricTestRunner.class)
public class FreeRouteTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void pointsAtTheMapCentreMakeASavedFreeRoute() throws Exception {
        LandStub stub = StubServer.shared().land;
        User user = SessionManager2.INSTANCE.getUser();
        user.setGuid("user-1");
        user.setAccessToken("token-1");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        stub.putLand(stub.personal, JsonParser.parseString("{id:821,guid:'land-free',name:'Free field',bound_area_size:10600,"
                + "center_lat:30.5,center_lng:114.3,tags:[],image:[],gis_data:{guid:'land-free',name:'Free field',create_at:1700000000000,"
                + "bounds:[{name:'b',points:[{lat:30.5,lng:114.3},{lat:30.501,lng:114.3},{lat:30.501,lng:114.301},{lat:30.5,lng:114.301}]}]}}")
                .getAsJsonObject());
        SurveyRouteFreeEditFragment free = new SurveyRouteFreeEditFragment();
        free.land = Executors.newSingleThreadExecutor().submit(() -> {
            LandManager.INSTANCE.initDatabase(activity, "free");
            LandManager.INSTANCE.syncLands(activity);
            return LandManager.INSTANCE.query("land-free");
        }).get();
        OsmMapContainer map = new OsmMapContainer(activity);
        map.getView().measure(android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        map.getView().layout(0, 0, 800, 800);
        free.mMapView = map;
        List<Route> saved = new ArrayList<>();
        free.setRouteCallback((land, route) -> {
            saved.add(route);
            return kotlin.Unit.INSTANCE;
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, free).commitNow();

        // No RTK pole is selected, so each point is taken at the map centre.
        for (double lat : new double[]{30.5002, 30.5008}) {
            map.withMapView(m -> {
                m.getController().setCenter2(lat, 114.3005);
                return kotlin.Unit.INSTANCE;
            });
            int before = free.getSurveyRoute().getReferences().get(0).getPoints().size();
            free.requireView().findViewById(R.id.iv_add_point).performClick();
            await(() -> free.getSurveyRoute().getReferences().get(0).getPoints().size() > before);
        }
        assertEquals(2, free.getSurveyRoute().getReferences().get(0).getPoints().size());

        free.requireView().findViewById(R.id.topBar_right_btn).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment name = (DialogFragment) free.getChildFragmentManager().findFragmentByTag("RouteCreateNameDialog");
        ((EditText) name.requireView().findViewById(R.id.et_route_name)).setText("Hand drawn");
        name.requireView().findViewById(R.id.tv_submit).performClick();
        await(() -> !saved.isEmpty());
        Route stored = Executors.newSingleThreadExecutor().submit(() -> LandManager.INSTANCE.getRoutes("land-free")).get().get(0);
        assertEquals("Hand drawn", stored.getName());
        assertEquals(3, stored.getType());
    }
}
