package com.ralranix.agri.v4.operation.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.acs2.ACS2CloudStationDialog;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.agri.v4.operation.device.mesh.BindingDeviceDialog;
import com.ralranix.agri.v4.operation.device.mesh.BindingSuccessFragment;
import com.ralranix.agri.v4.operation.device.rc.BindedDeviceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import f.n.b.c.d.o.dao.OperationDeviceDao;
import stubs.server.StubServer;

/**
 * D6 and D7: my ACS2 in the device list (answered by the emulator's pole): its detail shows the
 * pole's battery, lists the network-RTK stations near it, and pairs the (emulated) UAV with it,
 * ending on the success page; its bound-UAV page unpairs it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class Acs2DetailTest {

    @Test
    public void detailListsStationsAndPairsAUav() throws Exception {
        // The host's part: location permission and a GPS fix of the phone.
        FieldsFlow.gps(45.0, -100.0);
        // The stand-in's data: my account holds the emulated UAV's serial and an ACS2; a station near the phone.
        StubServer server = StubServer.shared();
        String me = server.auth.addUser(86, HomeFlow.PHONE, HomeFlow.PASSWORD, "demo", 1);
        server.device.putDevice("0000000000000", "UAV13", "P40", me);
        server.device.putDevice("ACS200002306", "ACS2", "East pole", me);
        server.rtkStations.add(903, "East base", 45.05, -100.0);

        MainActivity home = HomeFlow.signInToHome();
        DeviceFlow.uavCard(home);
        HomeFlow.tap(home.findViewById(R.id.btn_device_home_devices));
        DeviceListActivity list = DeviceFlow.started(home, DeviceListActivity.class);
        RecyclerView devices = list.findViewById(R.id.rcv_device_list);
        DeviceFlow.await(() -> devices.getAdapter().getItemCount() == 2);
        devices.measure(1080, 1920);
        devices.layout(0, 0, 1080, 1920);
        HomeFlow.tap(devices.findViewHolderForAdapterPosition(1).itemView);
        ACS2DetailDialog detail = DeviceFlow.shown(list, ACS2DetailDialog.class);
        TextView battery = detail.requireView().findViewById(R.id.tv_acs2_detail_battery);
        DeviceFlow.await(() -> "100%".contentEquals(battery.getText()));
        assertEquals("100%", battery.getText().toString());

        HomeFlow.tap(detail.requireView().findViewById(R.id.vg_acs2_detail_connect_rtk_station));
        ACS2CloudStationDialog cloud = DeviceFlow.shown(list, ACS2CloudStationDialog.class);
        RecyclerView stations = cloud.requireView().findViewById(R.id.rv_stations);
        DeviceFlow.await(() -> stations.getAdapter().getItemCount() > 0);
        assertEquals(1, stations.getAdapter().getItemCount());
        HomeFlow.tap(cloud.requireView().findViewById(R.id.btn_gnss_cloud_station_back));

        HomeFlow.tap(detail.requireView().findViewById(R.id.vg_acs2_detail_bind_uav));
        BindingDeviceDialog binding = DeviceFlow.shown(list, BindingDeviceDialog.class);
        RecyclerView uavs = binding.requireView().findViewById(R.id.rcv_binging_device);
        DeviceFlow.await(() -> uavs.getAdapter().getItemCount() > 0);
        uavs.measure(1080, 1920);
        uavs.layout(0, 0, 1080, 1920);
        HomeFlow.tap(uavs.findViewHolderForAdapterPosition(0).itemView);
        HomeFlow.tap(binding.requireView().findViewById(R.id.btn_binding_device_bind));
        assertNotNull(DeviceFlow.shown(list, BindingSuccessFragment.class));
        // Stored: the pole's row is paired with my UAV's row.
        assertEquals(onWorker(() -> dao().query("0000000000000").getDeviceId()), onWorker(() -> dao().query("ACS200002306").getPairDeviceId()));
        HomeFlow.tap(DeviceFlow.shown(list, BindingSuccessFragment.class).requireView().findViewById(R.id.btn_binding_success_ok));

        HomeFlow.tap(detail.requireView().findViewById(R.id.vg_acs2_detail_bind_uav));
        HomeFlow.tap(DeviceFlow.shown(list, BindedDeviceDialog.class).requireView().findViewById(R.id.btn_binded_device_unbind));
        DeviceFlow.await(() -> "".equals(onWorker(() -> dao().query("ACS200002306").getPairDeviceId())));
        assertEquals("", onWorker(() -> dao().query("ACS200002306").getPairDeviceId()));
    }

    private static OperationDeviceDao dao() {
        return MyDeviceDatabase.getInstance().getOperationMyDeviceDao();
    }

    /** Room answers off the main thread only. */
    private static <T> T onWorker(Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
