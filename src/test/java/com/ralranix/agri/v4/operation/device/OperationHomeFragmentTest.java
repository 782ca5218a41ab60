/*
 * After sign-in, waits through DeviceFlow.uavCard for the UAV card to show online, then checks the
 * card's name, that the first device tab carries the same title, that the battery value leaves its
 * "--" placeholder and that the RTK icon text settles on the normal-fix string. The battery and
 * RTK values come from the emulated aircraft over time, so each is polled with DeviceFlow.await
 * and then asserted with the same condition, because await returns silently once its 20 s pass.
 */
package com.ralranix.agri.v4.operation.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** After sign-in the devices tab shows the emulated UAV: its tab, its name and its values, online, its RTK fix normal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OperationHomeFragmentTest {
    @Test
    public void devicesTabShowsTheUavOnline() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        View card = DeviceFlow.uavCard(home);

        String name = ((TextView) card.findViewById(R.id.tv_uav_home_device_name)).getText().toString();
        assertEquals("教学模拟飞机", name);
        // The tab at index 0 must carry the card's name, so the first device tab is this UAV.
        assertEquals(name, ((TabLayout) home.findViewById(R.id.tl_device_home_device_tab)).getTabAt(0).getText().toString());
        // The battery icon nests a text view that reads "--" until the aircraft reports a value.
        DeviceFlow.await(() -> !"--".equals(((TextView) card.findViewById(R.id.itv_uav_device_home_battery).findViewById(R.id.tv_icon_text_view)).getText().toString()));
        assertNotEquals("--", ((TextView) card.findViewById(R.id.itv_uav_device_home_battery).findViewById(R.id.tv_icon_text_view)).getText().toString());
        // The emulated aircraft's RTK fix (fix mode 6, 10 satellites) reads normal.
        TextView rtk = card.findViewById(R.id.itv_uav_device_home_rtk).findViewById(R.id.tv_icon_text_view);
        // contentEquals compares the string with the view's CharSequence directly, so each poll
        // needs no toString.
        DeviceFlow.await(() -> home.getString(R.string.operation_dev_rtk_by_normal).contentEquals(rtk.getText()));
        assertEquals(home.getString(R.string.operation_dev_rtk_by_normal), rtk.getText().toString());
    }
}
