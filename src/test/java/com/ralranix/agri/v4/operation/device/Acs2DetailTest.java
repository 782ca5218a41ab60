package com.ralranix.agri.v4.operation.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.componats.looper.UILooper;
import com.ralranix.agri.v4.operation.device.acs2.ACS2CloudStationDialog;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.agri.v4.operation.device.mesh.BindingDeviceDialog;
import com.ralranix.agri.v4.operation.device.mesh.BindingSuccessFragment;
import com.ralranix.agri.v4.operation.device.rc.RcDataReceiver;
import com.ralranix.agri.v4.operation.device.uav.status.UavDataReceiver;
import com.ralranix.agri.v4.operation.mission.db.MissionDataBase;
import com.ralranix.agri.v4.operation.session.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Executors;

import app.device.manager.DeviceDataLooper;
import app.device.manager.DeviceDataLooperAlt;
import app.device.model.Acs2Device;
import app.device.model.Uav;
import app.flag.FeatureFlags;
import app.operation.device.entity.MyDeviceEntity;
import app.operation.device.task.MeshPairingTest;
import app.resource.ServiceRegistry;
import f.n.b.c.d.callback.DeviceController;
import stubs.server.StubServer;

/**
 * D6 and D7: an ACS2's detail shows the (emulated) pole's battery, lists the network-RTK stations
 * near it, and pairs an unpaired UAV with it, ending on the success page. Not from the home: in
 * emulator mode the device list holds only the emulated UAV, and with the emulator off no device is
 * online, so the pole and UAV rows are loaded with the emulator off, then answered by it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class Acs2DetailTest {
    private final DeviceDataLooperAlt pollers = new DeviceDataLooperAlt();
    private final DeviceDataLooper uavPollers = new DeviceDataLooper();
    private final UILooper screens = new UILooper();
    private DeviceController sessions;

    @After
    public void close() {
        pollers.stop();
        uavPollers.stop();
        screens.stop(RuntimeEnvironment.getApplication());
        if (sessions != null && sessions.getSession() != null) sessions.getSession().close();
        SessionManager.Companion.getEMULATOR().release();
    }

    @Test
    public void detailListsStationsAndPairsAUav() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The host's part: location permission and a GPS fix of the phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.0);
        here.setLongitude(-100.0);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
        StubServer.shared().rtkStations.add(903, "East base", 45.05, -100.0);

        FeatureFlags.emulator.setValue(false);
        // The databases the device home opens: devices, and missions the UAV's TPS status is matched against.
        MyDeviceDatabase.companion.init(ctx, "acs2-detail-test");
        MissionDataBase.Companion.init(ctx, "acs2-detail-test");
        Executors.newSingleThreadExecutor().submit(() -> {
            MyDeviceDatabase.getInstance().getOperationMyDeviceDao().insertDevices(
                    MeshPairingTest.row("01020306", "ACS200000006", "ACS2"), MeshPairingTest.row("0A0B0C0D0E06", "UAV1300000006", "UAV13"));
            ServiceRegistry.getDeviceManager().reload();
        }).get();
        Acs2Device pole = (Acs2Device) ServiceRegistry.getDeviceManager().get("01020306");
        Uav uav = (Uav) ServiceRegistry.getDeviceManager().get("0A0B0C0D0E06");
        FeatureFlags.emulator.setValue(true);
        // As the device home's data fragment does once its session opens.
        sessions = ServiceRegistry.getSessionManager();
        sessions.init(ctx);
        DeviceFlow.await(() -> sessions.getSession() != null);
        new RcDataReceiver().subscribe(ctx);
        new UavDataReceiver().subscribeAll(ctx);
        pollers.start();
        uavPollers.start();
        screens.start(ctx);
        DeviceFlow.await(() -> pole.isOnline() && uav.isOnline());

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ACS2DetailDialog detail = new ACS2DetailDialog();
        detail.setDevice(pole);
        detail.show(activity.getSupportFragmentManager(), "acs2");
        TextView battery = DeviceFlow.shown(activity, ACS2DetailDialog.class).requireView().findViewById(R.id.tv_acs2_detail_battery);
        DeviceFlow.await(() -> "100%".contentEquals(battery.getText()));
        assertEquals("100%", battery.getText().toString());

        HomeFlow.tap(detail.requireView().findViewById(R.id.vg_acs2_detail_connect_rtk_station));
        RecyclerView stations = DeviceFlow.shown(activity, ACS2CloudStationDialog.class).requireView().findViewById(R.id.rv_stations);
        DeviceFlow.await(() -> stations.getAdapter().getItemCount() > 0);
        assertEquals(1, stations.getAdapter().getItemCount());
        DeviceFlow.shown(activity, ACS2CloudStationDialog.class).dismiss();

        HomeFlow.tap(detail.requireView().findViewById(R.id.vg_acs2_detail_bind_uav));
        BindingDeviceDialog binding = DeviceFlow.shown(activity, BindingDeviceDialog.class);
        RecyclerView uavs = binding.requireView().findViewById(R.id.rcv_binging_device);
        DeviceFlow.await(() -> uavs.getAdapter().getItemCount() > 0);
        uavs.measure(1080, 1920);
        uavs.layout(0, 0, 1080, 1920);
        HomeFlow.tap(uavs.findViewHolderForAdapterPosition(0).itemView);
        HomeFlow.tap(binding.requireView().findViewById(R.id.btn_binding_device_bind));
        assertNotNull(DeviceFlow.shown(activity, BindingSuccessFragment.class));
    }
}
