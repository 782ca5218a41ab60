/*
 * Walks one firmware update through the app against the shared stub server. It seeds a newer
 * flight-controller package and a data plan, then opens the update page from the UAV detail. The
 * update prompt leads to the plan purchase, and the newest order is then paid on the server side.
 * The update page is opened twice more: the second visit runs the update to UpdatedOverFragment,
 * and the third opens on UpdatedFragment. The page helper waits for each screen in the update
 * container and asserts its exact class.
 */
package com.ralranix.agri.v4.operation.device.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.DeviceFlow;
import com.ralranix.agri.v4.operation.device.UavDetailDialog;
import com.ralranix.agri.v4.operation.device.update.fragments.MainUpdateFragment;
import com.ralranix.agri.v4.operation.device.update.fragments.result.UpdatedFragment;
import com.ralranix.agri.v4.operation.device.update.fragments.result.UpdatedOverFragment;
import com.ralranix.agri.v4.traffic.ui.activity.traffic.TrafficBuyActivity;
import com.ralranix.support.basecompat.app.dialogs.YesNoDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * The UAV detail's firmware row checks the emulated aircraft's apps against the firmware
 * server and offers the newer package; Update asks for a data plan first (the package comes over
 * the UAV's SIM), which the user buys; then Update downloads and installs the package to the end,
 * after which the aircraft runs the new version and the firmware row offers nothing more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DeviceUpdateTest {
    @Test
    public void detailUpdatesTheUavsFirmware() throws Exception {
        StubServer server = StubServer.shared();
        // The aircraft runs xnet_fc 1.0.0; the firmware server has 1.0.1 for its model; a data plan is on sale.
        server.firmware.putFirmware("UAV13", "xnet_fc", "FC", 101, "1.0.1", "G_FC", "B_FC");
        // 1L << 30 is 1,073,741,824 bytes, sold at 10.0.
        server.market.traffic.addProduct("1 GB", 1L << 30, 10.0);
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(DeviceFlow.uavCard(home).findViewById(R.id.vg_uav_device_home_device_detail));
        UavDetailDialog detail = DeviceFlow.shown(home, UavDetailDialog.class);

        HomeFlow.tap(detail.requireView().findViewById(R.id.vg_device_detail_device_update));
        DeviceUpdateActivity update = DeviceFlow.started(home, DeviceUpdateActivity.class);
        HomeFlow.tap(page(update, MainUpdateFragment.class).requireView().findViewById(R.id.normal_update_action));
        HomeFlow.tap(DeviceFlow.shown(update, YesNoDialog.class).requireView().findViewById(R.id.btn_yes));
        TrafficBuyActivity buy = DeviceFlow.started(update, TrafficBuyActivity.class);
        RecyclerView products = buy.findViewById(R.id.product_rv);
        DeviceFlow.await(() -> products.getAdapter().getItemCount() > 0);
        // The list is measured and laid out by hand so getChildAt returns rows; the last row is
        // the product that is tapped.
        products.measure(1080, 1920);
        products.layout(0, 0, 1080, 1920);
        HomeFlow.tap(products.getChildAt(products.getChildCount() - 1));
        // The order count is taken before paying so that the wait below detects the new order and
        // not an earlier one.
        int before = server.market.traffic.orders().size();
        HomeFlow.tap(buy.findViewById(R.id.we_chat_pay_btn));
        DeviceFlow.await(() -> server.market.traffic.orders().size() > before);
        List<JsonObject> orders = server.market.traffic.orders();
        // The newest order is marked paid by its "sn" field, so the next update attempt finds a
        // data plan.
        server.market.traffic.markPaid(orders.get(orders.size() - 1).get("sn").getAsString());

        HomeFlow.tap(detail.requireView().findViewById(R.id.vg_device_detail_device_update));
        DeviceUpdateActivity again = DeviceFlow.started(home, DeviceUpdateActivity.class);
        HomeFlow.tap(page(again, MainUpdateFragment.class).requireView().findViewById(R.id.normal_update_action));
        // With the plan bought, the same action now downloads and installs the package to the end.
        assertNotNull(page(again, UpdatedOverFragment.class));

        HomeFlow.tap(detail.requireView().findViewById(R.id.vg_device_detail_device_update));
        // A third visit finds the aircraft on the new version and opens on UpdatedFragment.
        assertNotNull(page(DeviceFlow.started(home, DeviceUpdateActivity.class), UpdatedFragment.class));
    }

    /**
     * Waits until the update container holds an instance of type, then asserts the exact class, so
     * a subclass passes the wait but fails the check; a null fragment gives null and fails as
     * well.
     */
    private static Fragment page(DeviceUpdateActivity update, Class<?> type) throws InterruptedException {
        DeviceFlow.await(() -> type.isInstance(update.getSupportFragmentManager().findFragmentById(R.id.update_content)));
        Fragment shown = update.getSupportFragmentManager().findFragmentById(R.id.update_content);
        assertEquals(type, shown == null ? null : shown.getClass());
        return shown;
    }
}
