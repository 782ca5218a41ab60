package com.ralranix.agri.v4.operation.device.uav.infos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.DeviceFlow;
import com.ralranix.agri.v4.operation.device.uav.infos.power.PowerIdleTestDialog;
import com.ralranix.agri.v4.operation.device.uav.infos.power.TakeOffTestDialog;
import com.ralranix.agri.v4.operation.mission.device.UavMissionReadyDialog;
import com.ralranix.support.basecompat.app.dialogs.OKDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The UAV card's status tabs, and the power tab's motor (idle) and take-off tests. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DeviceInfoDialogTest {
    @After
    public void closeScreens() {
        HomeFlow.closeScreens();
    }

    /**
     * The RTK icon opens the six status tabs on the location tab, which shows the UAV's RTK fix; the battery tab
     * shows its charge, the spray tab its tank's residual.
     */
    @Test
    public void statusTabsShowTheUav() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        DeviceInfoDialog tabs = DeviceFlow.statusTabs(home, R.id.itv_uav_device_home_rtk);
        assertEquals(6, ((TabLayout) tabs.requireView().findViewById(R.id.tab_device_info)).getTabCount());
        assertEquals(0, ((ViewPager2) tabs.requireView().findViewById(R.id.vp_device_info)).getCurrentItem());
        TextView positioning = tabs.fragments.get(0).requireView().findViewById(R.id.tv_device_info_location_rtk);
        // The emulated aircraft reports an RTK fix (fix mode 6).
        DeviceFlow.await(() -> home.getString(R.string.operation_dev_local_rtk).contentEquals(positioning.getText()));
        assertEquals(home.getString(R.string.operation_dev_local_rtk), positioning.getText().toString());

        HomeFlow.tap(((TabLayout) tabs.requireView().findViewById(R.id.tab_device_info)).getTabAt(1).view);
        TextView charge = ((BatteryInfoFragment) tabs.fragments.get(1)).batteryStatusFragment.requireView().findViewById(R.id.tv_battery_status_soc);
        DeviceFlow.await(() -> "50%".contentEquals(charge.getText()));
        assertEquals("50%", charge.getText().toString());
        HomeFlow.tap(((TabLayout) tabs.requireView().findViewById(R.id.tab_device_info)).getTabAt(2).view);
        TextView residual = tabs.fragments.get(2).requireView().findViewById(R.id.tv_spray_info_container_residual);
        DeviceFlow.await(() -> "2.5L".contentEquals(residual.getText()));
        assertEquals("2.5L", residual.getText().toString());
    }

    /** The power tab's idle test spins a motor and its take-off test lifts the UAV where it stands. */
    @Test
    public void powerTabRunsIdleAndTakeOffTests() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        DeviceInfoDialog tabs = DeviceFlow.statusTabs(home, R.id.itv_uav_device_home_battery);
        HomeFlow.tap(((TabLayout) tabs.requireView().findViewById(R.id.tab_device_info)).getTabAt(3).view);
        BaseDeviceInfoFragment power = tabs.fragments.get(3);

        HomeFlow.tap(power.requireView().findViewById(R.id.vg_power_info_idle_test));
        PowerIdleTestDialog idle = DeviceFlow.shown(home, PowerIdleTestDialog.class);
        HomeFlow.tap(idle.requireView().findViewById(R.id.cb_m1));
        confirmReady(home);
        CheckBox m1 = idle.requireView().findViewById(R.id.cb_m1);
        // The motor runs: the UAV reports M1's speed, which the table shows.
        DeviceFlow.await(() -> tabs.getUav().getPowerStatus().getDistances()[0] > 0);
        assertTrue(m1.isChecked() && tabs.getUav().getPowerStatus().getDistances()[0] > 0);
        HomeFlow.tap(idle.requireView().findViewById(R.id.btn_power_idle_test_back));

        HomeFlow.tap(power.requireView().findViewById(R.id.vg_power_info_take_off));
        HomeFlow.tap(DeviceFlow.shown(home, OKDialog.class).requireView().findViewById(R.id.btn_ok));
        TakeOffTestDialog takeOff = DeviceFlow.shown(home, TakeOffTestDialog.class);
        HomeFlow.tap(takeOff.requireView().findViewById(R.id.btn_take_off_test_start));
        confirmReady(home);
        assertEquals(tabs.getUav().getName() + "开始起飞", DeviceFlow.toast(tabs.getUav().getName() + "开始起飞"));
    }

    /** The ready board: tick that the area is clear, then slide to confirm. */
    static void confirmReady(MainActivity home) throws Exception {
        UavMissionReadyDialog ready = DeviceFlow.shown(home, UavMissionReadyDialog.class);
        HomeFlow.tap(ready.requireView().findViewById(R.id.cb_tip));
        DeviceFlow.slide((SeekBar) ready.requireView().findViewById(R.id.seeBar_action));
    }
}
