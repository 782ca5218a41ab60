package com.ralranix.agri.v4.land.common;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.ralranix.account.data.User;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.common.ui.land.SurveyHomeDivisionFragment;
import com.ralranix.operation.land.core.LandManager;
import com.ralranix.support.geo.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.account.session.SessionManager2;
import app.map.impl.OsmMapContainer;
import app.survey.land.edit.DivisionHistory.DivisionPot;
import stubs.server.LandStub;
import stubs.server.StubServer;

/** L8: a land cut along a drawn line is saved as one new land per piece. */
@RunWith(RobolectricTestRunner.class)
public class LandSplitTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void cutAcrossTheFieldSavesTwoLands() throws Exception {
        LandStub stub = StubServer.shared().land;
        User user = SessionManager2.INSTANCE.getUser();
        user.setGuid("user-1");
        user.setAccessToken("token-1");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // About 110 m x 96 m.
        stub.putLand(stub.personal, JsonParser.parseString("{id:801,guid:'land-split',name:'Split field',bound_area_size:10600,"
                + "center_lat:30.5,center_lng:114.3,tags:[],image:[],gis_data:{guid:'land-split',name:'Split field',create_at:1700000000000,"
                + "bounds:[{name:'b',points:[{lat:30.5,lng:114.3},{lat:30.501,lng:114.3},{lat:30.501,lng:114.301},{lat:30.5,lng:114.301}]}]}}")
                .getAsJsonObject());
        SurveyHomeDivisionFragment split = new SurveyHomeDivisionFragment();
        split.land = Executors.newSingleThreadExecutor().submit(() -> {
            LandManager.INSTANCE.initDatabase(activity, "split");
            LandManager.INSTANCE.syncLands(activity);
            return LandManager.INSTANCE.query("land-split");
        }).get();
        split.mMapView = new OsmMapContainer(activity);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, split).commitNow();

        // A line drawn west to east through the middle of the field.
        split.divisionOverlay.divisionPots.add(new DivisionPot(new LatLng(30.5005, 114.2995), 0));
        split.divisionOverlay.divisionPots.add(new DivisionPot(new LatLng(30.5005, 114.3015), 0));
        split.requireView().findViewById(R.id.land_ll_division_cut).performClick();
        await(() -> split.surveyLand.getBounds().size() == 2);
        assertEquals(2, split.surveyLand.getBounds().size());

        split.requireView().findViewById(R.id.ll_land_edit_save).performClick();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment confirm =
                (androidx.fragment.app.DialogFragment) split.getChildFragmentManager().findFragmentByTag("DialogYesNo");
        confirm.requireView().findViewById(app.resource.ids.ViewResourceIds.survey_dialog__Yes).performClick();
        await(() -> split.getChildFragmentManager().findFragmentByTag("DialogYesNo") == null);
        // Each piece is a new land named after the split one (the pieces are saved in the background).
        java.util.concurrent.ExecutorService io = Executors.newSingleThreadExecutor();
        java.util.concurrent.Callable<Integer> saved = () -> {
            LandManager.INSTANCE.syncLands(activity);
            return LandManager.INSTANCE.searchLands("Split field").size();
        };
        await(() -> {
            try {
                return io.submit(saved).get() == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(3, io.submit(saved).get().intValue());
    }
}
