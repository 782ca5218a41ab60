package com.ralranix.agri.v4.land.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.ralranix.agri.v4.land.common.ui.land.LandHomeDataFragment;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.operation.device.entity.MyDeviceEntity;
import app.flag.FeatureFlags;
import app.resource.ServiceRegistry;
import app.survey.device.Acs2;
import app.survey.device.DeviceRegistry;

/** L9: the field home's data fragment polls the (emulated) pole's ACS2 status; the pole answers and comes online. */
@RunWith(RobolectricTestRunner.class)
public class PoleOnlineTest {
    private ActivityController<AppCompatActivity> controller;

    @After
    public void close() {
        controller.pause().stop();
        com.ralranix.agri.v4.operation.session.SessionManager.Companion.getEMULATOR().release();
    }

    @Test
    public void poleAnsweringTheStatusPollComesOnline() throws Exception {
        // A pole among my stored devices, listed with the emulator off (with it on, the list holds only the emulated
        // UAV) and loaded as an earlier field-home visit leaves it; then the emulator is switched on and answers for it.
        FeatureFlags.emulator.setValue(false);
        MyDeviceDatabase.companion.init(RuntimeEnvironment.getApplication(), "pole-online-test");
        MyDeviceEntity row = new MyDeviceEntity();
        row.setDeviceId("P9");
        row.setSn("ACS200000009");
        row.setModel("ACS2");
        Executors.newSingleThreadExecutor().submit(() -> {
            MyDeviceDatabase.getInstance().getOperationMyDeviceDao().insertDevices(row);
            ServiceRegistry.getDeviceManager().reload();
            DeviceRegistry.INSTANCE.load();
        }).get();
        FeatureFlags.emulator.setValue(true);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new LandHomeDataFragment()).commitNow();
        Acs2 pole = DeviceRegistry.INSTANCE.findDevice("P9");
        assertTrue(!pole.isConnected());
        for (int i = 0; i < 300 && (!pole.isConnected() || pole.getControllerStatus().getTertiary() == 0); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(pole.isConnected());
        assertEquals(100, pole.getControllerStatus().getTertiary());
    }
}
