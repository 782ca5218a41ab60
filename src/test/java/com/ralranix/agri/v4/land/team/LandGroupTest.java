package com.ralranix.agri.v4.land.team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.ralranix.account.data.User;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.team.ui.home.detail.landgroup.LandGroupRenameDialog;
import com.ralranix.operation.land.core.LandManager;
import com.ralranix.operation.land.model.LandGroup;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.account.session.SessionManager2;
import stubs.server.LandStub;
import stubs.server.StubServer;

/** L21: team land groups, renamed from the group's rename dialog, reach the server and the local DB. */
@RunWith(RobolectricTestRunner.class)
public class LandGroupTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LandStub stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.shared().land;
        User user = SessionManager2.INSTANCE.getUser();
        user.setGuid("user-21");
        user.setAccessToken("token-21");
        user.getTeam().setGuid("team-21");
        onWorker(() -> {
            LandManager.INSTANCE.initDatabase(context, "groups");
            return null;
        });
    }

    @After
    public void leaveTeam() {
        SessionManager2.INSTANCE.getUser().getTeam().setGuid("");
    }

    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void renamedGroupIsStoredOnServerAndInRoom() throws Exception {
        stub.putGroup(JsonParser.parseString("{id:'g21',projectName:'Old orchard',deleted:false,projectType:1,"
                + "minLat:30.5,maxLat:30.6,minLng:114.3,maxLng:114.4,geoObjectSum:0,geoObjectAreaSum:0}").getAsJsonObject());
        LandGroup group = onWorker(() -> {
            LandManager.INSTANCE.fetchLandGroupDetail("g21", 1);
            return LandManager.INSTANCE.getLandGroup("g21");
        });

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LandGroupRenameDialog dialog = new LandGroupRenameDialog();
        dialog.setLandGroupData(group);
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.requireView().findViewById(R.id.et_land_group_rename)).setText("New orchard");
        dialog.requireView().findViewById(R.id.btn_copy_land_ok).performClick();

        Callable<String> stored = () -> LandManager.INSTANCE.getLandGroup("g21").getProjectName();
        for (int i = 0; i < 100 && !"New orchard".equals(onWorker(stored)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("New orchard", onWorker(stored));
    }
}
