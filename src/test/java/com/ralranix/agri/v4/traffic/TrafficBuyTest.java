/*
 * Walks from a signed-in home to the UAV's Devices tab, then to its SIM page and data shop, buying
 * a package with the shared StubServer as backend. The order count is read first, so the checks
 * hold against orders already on the shared server. The test settles the order itself through
 * `markPaid`. Reopening the SIM page then shows the bought data, and the order's result screen
 * shows the completed text.
 */
package com.ralranix.agri.v4.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.util3.StatusText;
import stubs.server.StubServer;

/**
 * From the UAV's detail (Devices tab): the SIM page shows the remaining data on its first visit, and a
 * data package bought there makes an order that stays unpaid (no payment runs here). Once the test's own call
 * pays it, the SIM page shows the package's data and its orders list opens the order, completed.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficBuyTest {

    @Test
    public void simDataShownAndAnOrderStaysUnpaid() throws Exception {
        StubServer server = StubServer.shared();
        server.market.traffic.addProduct("1 GB", 1L << 30, 10.0);
        server.market.traffic.addProduct("5 GB", 5L << 30, 40.0);
        // Orders may already exist on the shared server, so the test counts them first and checks
        // only for one more.
        int before = server.market.traffic.orders().size();

        View detail = HomeFlow.openUavDetail(HomeFlow.signInToHome());
        FieldsFlow.tap(detail, R.id.vg_device_detail_device_traffic);
        Activity sim = HomeFlow.next();
        TextView remain = sim.findViewById(R.id.remain_traffic_value);
        HomeFlow.await(() -> remain.getText().length() > 0);
        assertTrue(remain.getText().length() > 0);

        FieldsFlow.tap(sim.getWindow().getDecorView(), R.id.buy_traffic_btn);
        Activity buy = HomeFlow.next();
        RecyclerView products = buy.findViewById(R.id.product_rv);
        // Waits for two product rows to be laid out, so that the following check can read the
        // second row's left edge against the window width.
        HomeFlow.await(() -> products.getChildCount() > 1);
        assertTrue("the second package lies off the shop's window", products.getChildCount() > 1
                && products.getChildAt(1).getLeft() < buy.getWindow().getDecorView().getWidth());
        // Row 0 holds the first product added, "1 GB" at `1L << 30` bytes, so this is the package
        // that gets bought.
        HomeFlow.tap(FieldsFlow.row(products, 0));
        FieldsFlow.tap(buy.getWindow().getDecorView(), R.id.we_chat_pay_btn);
        HomeFlow.await(() -> server.market.traffic.orders().size() > before);

        List<JsonObject> orders = server.market.traffic.orders();
        assertEquals(before + 1, orders.size());
        // Takes the newest order, the last in the list, and expects status 2, the unpaid state
        // this test asserts.
        assertEquals(2, orders.get(orders.size() - 1).get("status").getAsInt());

        // Marks the order paid by its `sn`, so the server can credit the package's data.
        server.market.traffic.markPaid(orders.get(orders.size() - 1).get("sn").getAsString());
        // Opens the SIM page again from the same detail view, so it loads fresh data and shows the
        // paid package.
        FieldsFlow.tap(detail, R.id.vg_device_detail_device_traffic);
        Activity paid = HomeFlow.next();
        TextView remainPaid = paid.findViewById(R.id.remain_traffic_value);
        // 1.00GB matches the `1L << 30` bytes of the first package, the one bought.
        HomeFlow.await(() -> "1.00GB".contentEquals(remainPaid.getText()));
        assertEquals("1.00GB", remainPaid.getText().toString());
        // The SIM detail's traffic-source tab lists the orders, and its first row opens the paid
        // order's result screen.
        FieldsFlow.tap(paid.getWindow().getDecorView(), R.id.user_sim_detail_btn);
        FieldsFlow.tap(paid.getWindow().getDecorView(), R.id.radio_traffic_source);
        HomeFlow.tap(FieldsFlow.row(paid.findViewById(R.id.traffic_source_rv), 0));
        String paidText = StatusText.INSTANCE.getOrderStatusText(0); // complete: its data was added
        HomeFlow.await(() -> paid.findViewById(R.id.result_tv) != null
                && paidText.contentEquals(((TextView) paid.findViewById(R.id.result_tv)).getText()));
        assertEquals(paidText, ((TextView) paid.findViewById(R.id.result_tv)).getText().toString());
        assertEquals(paid.getString(R.string.traffic_done), ((TextView) paid.findViewById(R.id.result_btn)).getText().toString());
        HomeFlow.tap(paid.findViewById(R.id.result_btn));
        assertTrue(paid.isFinishing()); // done closes it
    }
}
