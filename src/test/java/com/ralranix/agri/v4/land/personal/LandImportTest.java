package com.ralranix.agri.v4.land.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.ralranix.account.data.User;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.personal.ui.land.importIn.LandImportFragment;
import com.ralranix.operation.land.core.LandManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.account.session.SessionManager2;
import app.resource.ids.ViewResourceIds;
import stubs.server.StubServer;

/** L17: old-system lands picked on the import screen become the user's lands. */
@RunWith(RobolectricTestRunner.class)
public class LandImportTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void pickedOldLandIsImportedIntoMyLands() throws Exception {
        StubServer.shared().landImport.putOldLand(JsonParser.parseString("{id:9,guid:'old-1',name:'Old east',bounds_area_size:900,"
                + "create_at:1650000000000,bounds:[{points:[{lat:30.5,lng:114.3},{lat:30.501,lng:114.3},{lat:30.501,lng:114.301}]}]}").getAsJsonObject());
        User user = SessionManager2.INSTANCE.getUser();
        user.setGuid("user-1");
        user.setAccessToken("token-1");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        onWorker(() -> {
            LandManager.INSTANCE.initDatabase(activity, "import");
            return null;
        });
        LandImportFragment fragment = new LandImportFragment.Builder().build();
        activity.getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, fragment).commitNow();
        RecyclerView list = activity.findViewById(R.id.rv_landsV4);
        // Row 0 is the month header (2022-04), row 1 the land.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        activity.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        fragment.getChildFragmentManager().findFragmentByTag("DIALOG_YES_NO").requireView()
                .findViewById(ViewResourceIds.survey_dialog__Yes).performClick();
        await(() -> fragment.getChildFragmentManager().findFragmentByTag("DialogTip") != null);
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("DialogTip"));
        onWorker(() -> {
            LandManager.INSTANCE.syncLands(activity);
            return null;
        });
        assertEquals("Old east", onWorker(() -> LandManager.INSTANCE.query("old-1")).getName());
    }
}
