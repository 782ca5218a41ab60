/*
 * Signs in, waits for the devices tab's UAV card to show the UAV online, then opens the device
 * list from the devices button through DeviceFlow.started and checks that it holds exactly one
 * row; tapping that row must open UavDetailDialog for the device named as the emulated UAV.
 */
package com.ralranix.agri.v4.operation.device;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The devices button opens my device list with the (emulated) UAV; tapping its row opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DeviceListActivityTest {
    @Test
    public void listShowsMyUavAndOpensItsDetail() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        // Waits until the card shows the UAV online before the list is opened; the returned card
        // itself is not used.
        DeviceFlow.uavCard(home);
        HomeFlow.tap(home.findViewById(R.id.btn_device_home_devices));
        DeviceListActivity list = DeviceFlow.started(home, DeviceListActivity.class);

        RecyclerView devices = list.findViewById(R.id.rcv_device_list);
        // The list's rows arrive over time, so the count is polled until non-zero; the equality
        // below then rules out a second or duplicate row.
        DeviceFlow.await(() -> devices.getAdapter().getItemCount() > 0);
        assertEquals(1, devices.getAdapter().getItemCount());
        // Measuring and laying out at a fixed 1080×1920 makes the RecyclerView bind its rows, so
        // position 0 has a view holder to tap.
        devices.measure(1080, 1920);
        devices.layout(0, 0, 1080, 1920);
        HomeFlow.tap(devices.findViewHolderForAdapterPosition(0).itemView);
        UavDetailDialog detail = DeviceFlow.shown(list, UavDetailDialog.class);
        assertEquals("教学模拟飞机", detail.getDevice().getName());
    }
}
