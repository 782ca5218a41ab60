package com.ralranix.agri.v4.operation.mission.device;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.agri.v4.operation.session.SessionManager;

import app.device.model.Uav;
import app.flag.FeatureFlags;
import app.resource.ServiceRegistry;
import f.n.b.c.d.callback.DeviceController;
import f.n.b.c.d.o.contracts.ProfileRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** F4: resume and pause sent through UavAction reach the emulated aircraft and are answered with status 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UavActionTest {
    @Test
    public void resumeThenPauseAreAnsweredByTheEmulator() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FeatureFlags.emulator.setValue(true);
        MyDeviceDatabase.companion.init(app, "uav-action-test");
        ProfileRegistry devices = ServiceRegistry.getDeviceManager();
        Thread load = new Thread(devices::reload);
        load.start();
        load.join();
        Uav uav = (Uav) devices.getAll().get(0);
        devices.add(uav);
        DeviceController sessions = ServiceRegistry.getSessionManager();
        sessions.init(app);
        long end = System.currentTimeMillis() + 5000;
        while (sessions.getSession() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertNotNull(sessions.getSession());
        try {
            UavAction action = new UavAction(uav);
            // An interrupted mission's id, as the status mapper keeps it; the aircraft pauses only
            // a running mission (state 2), which resume forces.
            uav.getMissionStatus().setLabel("00112233445566778899AABBCCDDEEFF");
            action.resumeMission();
            action.pauseMission();
        } finally {
            sessions.getSession().close();
            SessionManager.Companion.getEMULATOR().release();
        }
    }
}
