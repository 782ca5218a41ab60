package com.ralranix.agri.v4.land.common;

import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.common.ui.common.SelectWorkDeviceFragment;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.agri.v4.operation.mission.OperationActivity;
import com.ralranix.agri.v4.operation.session.SessionManager;
import com.ralranix.operation.land.core.LandManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.account.session.SessionManager2;
import app.device.model.Uav;
import app.flag.FeatureFlags;
import app.mission.path.LandTaskItem;
import app.operation.provider.OperationRouterLocator;
import app.resource.ServiceRegistry;
import app.route.build.RouteBuilder;
import f.n.b.c.d.o.contracts.ProfileRegistry;
import stubs.server.LandStub;
import stubs.server.StubServer;

import app.operation.provider.DeviceProviderLocator;
import f.n.b.c.d.operation.OperationDataSource;

/** L15/L16: the UAV picker of the work and survey hand-offs, on the operation routes the start registers. */
@RunWith(RobolectricTestRunner.class)
public class LandHandOffTest {
    private ActivityController<OperationActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            SessionManager.Companion.getEMULATOR().release();
        }
    }

    /** The start initialises ARouter and registers the device provider the picker's registry reads. */
    @Test
    public void startRegistersTheOperationDeviceProvider() {
        assertTrue(DeviceProviderLocator.INSTANCE.getDeviceProvider() instanceof OperationDataSource);
    }

    /** With no UAV the picker says so and keeps OK disabled; cancel reaches the hand-off's listener. */
    @Test
    public void pickerWithoutUavShowsEmptyAndCancels() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SelectWorkDeviceFragment picker = new SelectWorkDeviceFragment();
        boolean[] cancelled = {false};
        picker.setListener(new SelectWorkDeviceFragment.Listener() {
            @Override
            public void onCancel() {
                cancelled[0] = true;
            }

            @Override
            public void onDeviceSelected(app.survey.device.Uav uav) {
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_list_empty).getVisibility());
        assertTrue(!activity.findViewById(R.id.btn_ok).isEnabled());
        activity.findViewById(R.id.btn_cancel).performClick();
        assertTrue(cancelled[0]);
    }

    /** L15: the work hand-off (the operation router) opens the operation map with the picked UAV set to work the land. */
    @Test
    public void workHandOffSetsTheUavToWorkTheLand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeatureFlags.emulator.setValue(true);
        SessionManager2.INSTANCE.getUser().setGuid("user-15");
        SessionManager2.INSTANCE.getUser().setAccessToken("token-15");
        LandStub stub = StubServer.shared().land;
        stub.putLand(stub.personal, com.google.gson.JsonParser.parseString("{id:1501,guid:'work-land',name:'Work field',bound_area_size:800,"
                + "center_lat:31.2,center_lng:121.5,tags:[],image:[],gis_data:{guid:'work-land',name:'Work field',create_at:1700000000000,"
                + "bounds:[{name:'b',points:[{lat:31.2,lng:121.5},{lat:31.201,lng:121.5},{lat:31.201,lng:121.501}]}]}}").getAsJsonObject());
        MyDeviceDatabase.companion.init(app, "hand-off-test");
        ProfileRegistry devices = ServiceRegistry.getDeviceManager();
        Thread load = new Thread(() -> {
            devices.reload();
            LandManager.INSTANCE.initDatabase(app, "hand-off");
            LandManager.INSTANCE.syncLands(app);
        });
        load.start();
        load.join();
        Uav uav = (Uav) devices.getAll().get(0);
        EmulatedLaunchTestBase.bindRecordsService(app);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OperationRouterLocator.INSTANCE.getOperationRouter().send(caller, uav.getId(), "work-land");
        controller = Robolectric.buildActivity(OperationActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        for (int i = 0; i < 100 && !(uav.getSession() instanceof RouteBuilder); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("work-land", ((LandTaskItem) ((RouteBuilder) uav.getSession()).getContext()).land.getGuid());
    }
}
