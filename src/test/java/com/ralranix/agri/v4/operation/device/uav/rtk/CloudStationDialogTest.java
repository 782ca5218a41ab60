package com.ralranix.agri.v4.operation.device.uav.rtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.DeviceFlow;
import com.ralranix.agri.v4.operation.device.uav.infos.DeviceInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** The location tab's station row lists the network-RTK stations near the phone; Apply asks the UAV to take the picked one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CloudStationDialogTest {
    @Test
    public void picksANearbyStationForTheUav() throws Exception {
        // The host's part: location permission and a GPS fix of the phone.
        FieldsFlow.gps(45.0, -100.0);
        StubServer.shared().rtkStations.add(901, "North base", 45.1, -100.0);
        StubServer.shared().rtkStations.add(902, "Far base", 10.0, 10.0);

        MainActivity home = HomeFlow.signInToHome();
        DeviceInfoDialog tabs = DeviceFlow.statusTabs(home, R.id.itv_uav_device_home_rtk);
        HomeFlow.tap(tabs.fragments.get(0).requireView().findViewById(R.id.vg_device_info_location_station_id));
        CloudStationDialog stations = DeviceFlow.shown(home, CloudStationDialog.class);
        RecyclerView list = stations.requireView().findViewById(R.id.rv_stations);
        DeviceFlow.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("North base", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());

        // Picking the row offers Apply, which asks the UAV to take the station; the emulated UAV takes it and
        // reports it as its station: the row shows it checked.
        assertTrue(DeviceFlow.applyFirstStation(list));
    }
}
