package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.agri.v4.operation.device.uav.status.UavDataReceiver;
import com.ralranix.agri.v4.operation.mission.db.MissionDataBase;
import com.ralranix.agri.v4.operation.mission.records.db.MissionRecordsDataBase;
import com.ralranix.agri.v4.operation.mission.records.MissionRecordSubmitLocalService;
import com.ralranix.agri.v4.operation.session.SessionManager;
import com.ralranix.support.geo.LatLngAlt;

import app.device.model.Uav;
import app.flag.FeatureFlags;
import app.mission.path.Mission2;
import app.task.BackgroundTask;
import app.nofly.NoFlyManager;
import app.resource.ServiceRegistry;
import f.n.b.c.d.callback.DeviceController;
import f.n.b.c.d.o.contracts.ProfileRegistry;
import land.plan.Waypoint;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Opens the emulated aircraft as the operation map does, for the launch (F3), resume (F5) and other emulator tests. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public abstract class EmulatedLaunchTestBase {
    protected DeviceController sessions;

    @After
    public void closeSession() {
        if (sessions != null && sessions.getSession() != null) {
            sessions.getSession().close();
        }
        SessionManager.Companion.getEMULATOR().release();
    }

    protected Uav uav;
    protected Mission2 mission;

    /** Loads the device list as the home tab does and makes its first device, the emulated UAV, the active one. */
    public static Uav pickFirstUav() throws InterruptedException {
        ProfileRegistry devices = ServiceRegistry.getDeviceManager();
        Thread load = new Thread(devices::reload);
        load.start();
        load.join();
        Uav uav = (Uav) devices.getAll().get(0);
        devices.add(uav);
        return uav;
    }

    /** Robolectric binds no service by itself: hands it the binder of the records service that the devices tab and the operation map bind. */
    public static void bindRecordsService(Application app) {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MissionRecordSubmitLocalService.class),
                Robolectric.buildService(MissionRecordSubmitLocalService.class).create().get().onBind(new Intent()));
    }

    /** Turns the emulator on, opens the device DB under the given name and waits for the picked UAV's session. */
    protected Uav openSession(String db) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        FeatureFlags.emulator.setValue(true);
        MyDeviceDatabase.companion.init(ctx, db);
        uav = pickFirstUav();
        sessions = ServiceRegistry.getSessionManager();
        sessions.init(ctx);
        long end = System.currentTimeMillis() + 5000;
        while (sessions.getSession() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertNotNull(sessions.getSession());
        return uav;
    }

    /** Opens the emulated aircraft's session as the operation map does and plans a short route where it stands. */
    protected void planAtAircraft() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Debug switches the settings screen offers: no phone fix, no XNet app list and no sprayer on the emulator.
        FeatureFlags.operationIgnoreVisionDistance.setValue(true);
        FeatureFlags.operationIgnoreModuleCheck.setValue(true);
        FeatureFlags.operationIgnoreSpray.setValue(true);
        MissionDataBase.Companion.init(ctx, "launcher-test");
        MissionRecordsDataBase.Companion.init(ctx, "launcher-test");
        openSession("launcher-test");
        new UavDataReceiver().subscribeAll(ctx);
        long end = System.currentTimeMillis() + 5000;
        while (uav.getControllerStatus().getGroundSpeed() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        double lat = uav.getControllerStatus().getGroundSpeed();
        double lng = uav.getControllerStatus().getVerticalSpeed();
        mission = new Mission2();
        mission.setName("00112233445566778899aabbccddeeff");
        Mission2.PlanConfig config = mission.getConfig();
        config.getBoundary().setStartPoint(new LatLngAlt(lat, lng, 0));
        config.getBoundary().setEndPoint(new LatLngAlt(lat + 0.0001, lng, 0));
        config.getCorridor().setStartPoint(new LatLngAlt(lat + 0.0003, lng, 0));
        config.getCorridor().setEndPoint(new LatLngAlt(lat, lng, 0));
        for (int i = 0; i < 3; i++) {
            Waypoint point = new Waypoint();
            point.latitude = lat + 0.0001 * (i + 1);
            point.longitude = lng;
            point.altitude = 3;
            point.payload = new byte[16];
            mission.getAreas().add(point);
        }
        // OperationActivity hands the signed-in user to the no-fly checker when it opens.
        NoFlyManager.INSTANCE.getManager().setAccessId("user-1");
    }

    /** The paused mission as the TPS status brings it: its id, and the route the launch stored under it. */
    static Mission2 statusRoute(Uav uav) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (uav.getMissionStatus().getRoute() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return uav.getMissionStatus().getRoute();
    }

    /** Runs a launch task as the progress dialogs do and returns its result or its error. */
    static Object run(BackgroundTask<MissionLauncher.Progress, Boolean> task) throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        task.onResult(ok -> { outcome.set(ok); return Unit.INSTANCE; })
                .onError(t -> { outcome.set(t); return Unit.INSTANCE; })
                .start();
        long end = System.currentTimeMillis() + 60000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return outcome.get();
    }

}
