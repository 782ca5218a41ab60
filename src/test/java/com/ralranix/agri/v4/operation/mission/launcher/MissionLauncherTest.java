package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.agri.v4.operation.device.uav.status.UavDataReceiver;
import com.ralranix.agri.v4.operation.mission.db.MissionDataBase;
import com.ralranix.agri.v4.operation.mission.records.db.MissionRecordsDataBase;
import com.ralranix.agri.v4.operation.session.SessionManager;
import com.ralranix.support.geo.LatLngAlt;

import app.device.model.Uav;
import app.flag.FeatureFlags;
import app.mission.path.Mission2;
import app.task.BackgroundTask;
import com.ralranix.agri.v4.operation.mission.device.UavAction;
import app.nofly.NoFlyManager;
import app.mission.records.MissionRecordRepository;
import app.resource.ServiceRegistry;
import f.n.b.c.d.callback.DeviceController;
import f.n.b.c.d.o.contracts.ProfileRegistry;
import land.plan.Waypoint;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** F3: a planned route launched through MissionLauncher is uploaded to the emulated aircraft, which starts flying it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MissionLauncherTest {
    private DeviceController sessions;

    @After
    public void closeSession() {
        if (sessions != null && sessions.getSession() != null) {
            sessions.getSession().close();
        }
        SessionManager.Companion.getEMULATOR().release();
    }

    private Uav uav;
    private Mission2 mission;

    /** Opens the emulated aircraft's session as the operation map does and plans a short route where it stands. */
    private void planAtAircraft() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        FeatureFlags.emulator.setValue(true);
        // Debug switches the settings screen offers: no phone fix, no XNet app list and no sprayer on the emulator.
        FeatureFlags.operationIgnoreVisionDistance.setValue(true);
        FeatureFlags.operationIgnoreModuleCheck.setValue(true);
        FeatureFlags.operationIgnoreSpray.setValue(true);
        MyDeviceDatabase.companion.init(ctx, "launcher-test");
        MissionDataBase.Companion.init(ctx, "launcher-test");
        MissionRecordsDataBase.Companion.init(ctx, "launcher-test");
        ProfileRegistry devices = ServiceRegistry.getDeviceManager();
        Thread load = new Thread(devices::reload);
        load.start();
        load.join();
        uav = (Uav) devices.getAll().get(0);
        devices.add(uav);
        sessions = ServiceRegistry.getSessionManager();
        sessions.init(ctx);
        long end = System.currentTimeMillis() + 5000;
        while (sessions.getSession() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertNotNull(sessions.getSession());
        new UavDataReceiver().subscribeAll(ctx);
        end = System.currentTimeMillis() + 5000;
        while (uav.getControllerStatus().getGroundSpeed() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        double lat = uav.getControllerStatus().getGroundSpeed();
        double lng = uav.getControllerStatus().getVerticalSpeed();
        mission = new Mission2();
        mission.setName("00112233445566778899AABBCCDDEEFF");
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

    /** Runs a launch task as the progress dialogs do and returns its result or its error. */
    private static Object run(BackgroundTask<MissionLauncher.Progress, Boolean> task) throws Exception {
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

    @Test
    public void plannedRouteIsUploadedAndStarted() throws Exception {
        planAtAircraft();
        assertEquals(Boolean.TRUE, run(new MissionLauncher(uav, mission)));
        // The record is marked started (1) once the aircraft accepted the start command.
        assertEquals(Integer.valueOf(1), Executors.newSingleThreadExecutor().submit(
                () -> MissionRecordRepository.companion.getInstance().getRecord(mission.getName()).getStatus()).get());
    }

    /** F5: a paused mission is taken up again through MissionRestorer once the entry starts where the aircraft stopped. */
    @Test
    public void pausedMissionIsResumed() throws Exception {
        planAtAircraft();
        assertEquals(Boolean.TRUE, run(new MissionLauncher(uav, mission)));
        new UavAction(uav).pauseMission();
        // The interrupted mission as the status mapper keeps it (the emulator pushes no TPS status 32774).
        uav.getMissionStatus().setLabel(mission.getName());
        uav.getMissionStatus().setRoute(mission);
        Mission2 route = uav.getMissionStatus().getRoute();
        // The resume path option dialog re-plans the entry from the aircraft's position.
        route.getConfig().getBoundary().setStartPoint(new LatLngAlt(
                uav.getControllerStatus().getGroundSpeed(), uav.getControllerStatus().getVerticalSpeed(), 0));
        assertEquals(Boolean.TRUE, run(new MissionRestorer(uav)));
    }
}
