/*
 * Drives the app from sign-in to the device status tabs. It waits for the link tab's traffic label
 * to fill, then compares it with the localized prefix joined to "0MB". It then taps the SIM row
 * and the second slot in the chooser and expects the success toast. Each step uses the view or
 * dialog that the step before opened, so the taps must stay in this order.
 */
package com.ralranix.agri.v4.operation.device.uav.infos;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.DeviceFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The gateway icon opens the link tab with my data use; its SIM row picks the UAV's preferred SIM slot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LinkInfoFragmentTest {
    @Test
    public void showsDataUseAndSetsThePreferredSim() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        DeviceInfoDialog tabs = DeviceFlow.statusTabs(home, R.id.itv_uav_device_home_gateway);
        // Index 5 of the dialog's fragment list is taken as the link tab; if the tab order
        // changes, the view lookups below search the wrong page.
        BaseDeviceInfoFragment link = tabs.fragments.get(5);
        TextView used = link.requireView().findViewById(R.id.tv_link_info_user_traffic);
        // The label is empty until data use arrives, so the test waits for any text; the expected
        // value has no space between the prefix and "0MB".
        DeviceFlow.await(() -> used.getText().length() > 0);
        assertEquals(home.getString(R.string.operation_dev_comm_uesd) + "0MB", used.getText().toString());

        HomeFlow.tap(link.requireView().findViewById(R.id.vg_link_info_mobile_operation));
        SimSlotChooseDialog slots = DeviceFlow.shown(home, SimSlotChooseDialog.class);
        // The slot-2 row is looked up in the chooser's own view, not in the tab's.
        HomeFlow.tap(slots.requireView().findViewById(R.id.vg_link_info_card_choose_priority_card_slot2));
        assertEquals(home.getString(R.string.operation_set_success), DeviceFlow.toast(home.getString(R.string.operation_set_success)));
    }
}
