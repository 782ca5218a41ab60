package com.ralranix.agri.v4.operation.device;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.agri.v4.operation.device.rc.RcDataReceiver;
import com.ralranix.agri.v4.operation.session.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.device.manager.DeviceDataLooperAlt;
import app.device.model.Acs2Device;
import app.flag.FeatureFlags;
import app.operation.device.entity.MyDeviceEntity;
import app.resource.ServiceRegistry;
import app.timer.StartupTimer;
import f.n.b.c.d.callback.DeviceController;

/** D6: the ACS2 detail page shows the (emulated) pole's battery and 4G signal once the device home's pollers reach it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class Acs2DetailTest {
    private final DeviceDataLooperAlt pollers = new DeviceDataLooperAlt();
    private DeviceController sessions;

    @After
    public void close() {
        pollers.stop();
        if (sessions != null && sessions.getSession() != null) sessions.getSession().close();
        SessionManager.Companion.getEMULATOR().release();
    }

    @Test
    public void detailShowsThePolesStatus() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // A pole among my stored devices, listed with the emulator off (with it on, the list holds only the emulated UAV).
        FeatureFlags.emulator.setValue(false);
        MyDeviceDatabase.companion.init(ctx, "acs2-detail-test");
        MyDeviceEntity row = new MyDeviceEntity();
        row.setDeviceId("P6");
        row.setSn("ACS200000006");
        row.setModel("ACS2");
        Executors.newSingleThreadExecutor().submit(() -> {
            MyDeviceDatabase.getInstance().getOperationMyDeviceDao().insertDevices(row);
            ServiceRegistry.getDeviceManager().reload();
        }).get();
        Acs2Device pole = (Acs2Device) ServiceRegistry.getDeviceManager().get("P6");
        FeatureFlags.emulator.setValue(true);
        // As the device home's data fragment does once its session opens.
        sessions = ServiceRegistry.getSessionManager();
        sessions.init(ctx);
        for (int i = 0; i < 100 && sessions.getSession() == null; i++) Thread.sleep(50);
        new RcDataReceiver().subscribe(ctx);
        pollers.start();
        for (int i = 0; i < 200 && (!pole.isDeployed() || pole.getGatewayStatus().isStale()); i++) Thread.sleep(50);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ACS2DetailDialog detail = new ACS2DetailDialog();
        detail.setDevice(pole);
        detail.show(activity.getSupportFragmentManager(), "acs2");
        ShadowLooper.idleMainLooper();
        detail.onUIChange(new StartupTimer());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("100%", ((TextView) detail.requireView().findViewById(R.id.tv_acs2_detail_battery)).getText().toString());
        assertEquals(ctx.getString(R.string.operation_dev_rssi_by_very_bad),
                ((TextView) detail.requireView().findViewById(R.id.tv_acs2_detail_gateway)).getText().toString());
    }
}
