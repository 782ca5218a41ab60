package com.ralranix.agri.v4.operation.device.uav.infos;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.DeviceFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** D8: the UAV card's status tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DeviceInfoDialogTest {
    /** D8: the RTK icon opens the location tab, which names the RTK station the UAV reports. */
    @Test
    public void locationTabNamesTheUavsStation() throws Exception {
        // The network-RTK station the emulated aircraft reports (#200) on the station server.
        StubServer.shared().rtkStations.add(200, "North base", 45.1, -100.0);
        MainActivity home = HomeFlow.signInToHome();
        DeviceInfoDialog tabs = DeviceFlow.statusTabs(home, R.id.itv_uav_device_home_rtk);
        assertEquals(6, ((TabLayout) tabs.requireView().findViewById(R.id.tab_device_info)).getTabCount());
        assertEquals(0, ((ViewPager2) tabs.requireView().findViewById(R.id.vp_device_info)).getCurrentItem());

        TextView name = tabs.fragments.get(0).requireView().findViewById(R.id.tv_device_info_location_station_id);
        DeviceFlow.await(() -> "North base(#200)".contentEquals(name.getText()));
        assertEquals("North base(#200)", name.getText().toString());
    }
}
