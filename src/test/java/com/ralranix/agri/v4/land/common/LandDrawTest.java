package com.ralranix.agri.v4.land.common;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.ralranix.account.data.User;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.common.ui.land.SurveyHomeEditFragment;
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
import stubs.server.StubServer;

/** L7: a boundary drawn on the editor and closed is saved, under the name given, as a new land. */
@RunWith(RobolectricTestRunner.class)
public class LandDrawTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void drawnBoundaryIsSavedAsANewLand() throws Exception {
        StubServer.shared();
        User user = SessionManager2.INSTANCE.getUser();
        user.setGuid("user-1");
        user.setAccessToken("token-1");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Executors.newSingleThreadExecutor().submit(() -> LandManager.INSTANCE.initDatabase(activity, "draw")).get();
        SurveyHomeEditFragment edit = new SurveyHomeEditFragment();
        OsmMapContainer map = new OsmMapContainer(activity);
        map.getView().measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        map.getView().layout(0, 0, 800, 800);
        edit.mMapView = map;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, edit).commitNow();

        // Four corners of about 100 m x 100 m, placed as map taps place them, then the shape closed.
        for (double[] p : new double[][]{{30.6, 114.4}, {30.601, 114.4}, {30.601, 114.401}, {30.6, 114.401}}) {
            edit.mNewEditOverlay.addPosition(new LatLng(p[0], p[1]), 0);
        }
        assertEquals(4, edit.mLandEditHelper.getLand().getBounds().get(0).getPoints().size());
        edit.closePolygon();
        edit.requireView().findViewById(R.id.topBar_right_btn).performClick();
        await(() -> edit.getChildFragmentManager().findFragmentByTag("FragmentNewLandInfoWrite") != null);
        DialogFragment info = (DialogFragment) edit.getChildFragmentManager().findFragmentByTag("FragmentNewLandInfoWrite");
        ((EditText) info.requireView().findViewById(R.id.et_land_name)).setText("Drawn field");
        info.requireView().findViewById(R.id.topBar_right_btn).performClick();
        await(() -> edit.getChildFragmentManager().findFragmentByTag("FragmentNewLandInfoWrite") == null);

        assertEquals(1, Executors.newSingleThreadExecutor().submit(() -> LandManager.INSTANCE.searchLands("Drawn field")).get().size());
    }
}
