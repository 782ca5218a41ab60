package com.ralranix.agri.v4.operation.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.acs2.ACS2CloudStationDialog;
import com.ralranix.agri.v4.operation.device.mesh.BindingDeviceDialog;
import com.ralranix.agri.v4.operation.device.mesh.BindingSuccessFragment;
import com.ralranix.agri.v4.operation.device.rc.BindedDeviceDialog;
import com.ralranix.agri.v4.operation.device.rc.BindedRcDialog;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * My ACS2 in the device list (answered by the emulator's pole): its detail shows the
 * pole's battery and RTK fix, lists the network-RTK stations near it and applies one, and pairs the
 * (emulated) UAV with it, ending on the success page; the UAV's detail then shows its bound pole;
 * the ACS2's bound-UAV page names the UAV and unpairs both again.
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
        DeviceListActivity list = HomeFlow.openStarted(DeviceListActivity.class);
        RecyclerView devices = list.findViewById(R.id.rcv_device_list);
        DeviceFlow.await(() -> devices.getAdapter().getItemCount() == 2);
        devices.measure(1080, 1920);
        devices.layout(0, 0, 1080, 1920);
        HomeFlow.tap(devices.findViewHolderForAdapterPosition(1).itemView);
        ACS2DetailDialog detail = DeviceFlow.shown(list, ACS2DetailDialog.class);
        TextView battery = detail.requireView().findViewById(R.id.tv_acs2_detail_battery);
        DeviceFlow.await(() -> "100%".contentEquals(battery.getText()));
        assertEquals("100%", battery.getText().toString());
        TextView rtk = detail.requireView().findViewById(R.id.tv_acs2_detail_rtk);
        DeviceFlow.await(() -> home.getString(R.string.operation_dev_rtk_by_normal).contentEquals(rtk.getText()));
        assertEquals(home.getString(R.string.operation_dev_rtk_by_normal), rtk.getText().toString());
        assertEquals("20", ((TextView) detail.requireView().findViewById(R.id.tv_acs2_detail_satellite_num)).getText().toString());

        HomeFlow.tap(detail.requireView().findViewById(R.id.vg_acs2_detail_connect_rtk_station));
        ACS2CloudStationDialog cloud = DeviceFlow.shown(list, ACS2CloudStationDialog.class);
        RecyclerView stations = cloud.requireView().findViewById(R.id.rv_stations);
        DeviceFlow.await(() -> stations.getAdapter().getItemCount() > 0);
        assertEquals(1, stations.getAdapter().getItemCount());
        // The pole takes the station and reports it in its status: the row shows it applied.
        assertTrue(DeviceFlow.applyFirstStation(stations));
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
        assertEquals(DeviceFlow.stored("0000000000000").getDeviceId(), DeviceFlow.stored("ACS200002306").getPairDeviceId());
        HomeFlow.tap(DeviceFlow.shown(list, BindingSuccessFragment.class).requireView().findViewById(R.id.btn_binding_success_ok));
        // The UAV's detail shows the pole it is bound to.
        HomeFlow.tap(devices.findViewHolderForAdapterPosition(0).itemView);
        HomeFlow.tap(DeviceFlow.shown(list, UavDetailDialog.class).requireView().findViewById(R.id.vg_device_detail_bind_rc));
        HomeFlow.tap(DeviceFlow.shown(list, BindedRcDialog.class).requireView().findViewById(R.id.btn_binded_device_back));

        HomeFlow.tap(detail.requireView().findViewById(R.id.vg_acs2_detail_bind_uav));
        BindedDeviceDialog bound = DeviceFlow.shown(list, BindedDeviceDialog.class);
        assertEquals("P40", ((TextView) bound.requireView().findViewById(R.id.tv_binded_device_name)).getText().toString());
        assertEquals("SN：0000000000000", ((TextView) bound.requireView().findViewById(R.id.tv_binded_device_sn)).getText().toString());
        HomeFlow.tap(bound.requireView().findViewById(R.id.btn_binded_device_unbind));
        // The task clears the UAV's row, then the pole's: wait for both.
        DeviceFlow.await(() -> "".equals(DeviceFlow.stored("0000000000000").getPairDeviceId())
                && "".equals(DeviceFlow.stored("ACS200002306").getPairDeviceId()));
        assertEquals("", DeviceFlow.stored("ACS200002306").getPairDeviceId());
        assertEquals("", DeviceFlow.stored("0000000000000").getPairDeviceId());

        // A pole added to my account on another phone while the list is open: the user pulls the list to refresh, and
        // its row shows the pole online, as the pole answers the open list's polls.
        server.device.putDevice("ACS200002307", "ACS2", "West pole", me);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout_device_list)).autoRefresh();
        DeviceFlow.await(() -> devices.getAdapter().getItemCount() == 3);
        assertEquals(3, devices.getAdapter().getItemCount());
        DeviceFlow.await(() -> home.getString(R.string.operation_dev_online).equals(onlineText(devices, "West pole")));
        assertEquals(home.getString(R.string.operation_dev_online), onlineText(devices, "West pole"));
    }

    /** The online label of the list's row with that name, as the list lays it out now. */
    private static String onlineText(RecyclerView devices, String name) {
        devices.measure(1080, 1920);
        devices.layout(0, 0, 1080, 1920);
        for (int i = 0; i < devices.getChildCount(); i++) {
            View row = devices.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_item_device_name)).getText())) {
                return ((TextView) row.findViewById(R.id.tv_item_device_online)).getText().toString();
            }
        }
        return null;
    }
}
