package com.ralranix.agri.v4.traffic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralranix.agri.v4.traffic.ui.activity.traffic.TrafficBuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.net.packet.IotSessionManager;
import com.ralranix.agri.operation.R;
import stubs.server.StubServer;

/** M5: a data package bought through the app makes an order that stays unpaid (no payment runs here). */
@RunWith(RobolectricTestRunner.class)
public class TrafficBuyTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void orderFromTheAppStaysUnpaid() throws Exception {
        StubServer server = StubServer.shared();
        int before = server.market.traffic.orders().size();
        server.market.traffic.addProduct("1 GB", 1L << 30, 10.0);
        IotSessionManager.INSTANCE.setRemoteSession("iot-session-1");

        TrafficBuyActivity activity = Robolectric.buildActivity(TrafficBuyActivity.class,
                new Intent().putExtra("device_id", "dev42").putExtra("device_sn", "SN42")).setup().get();
        RecyclerView products = activity.findViewById(R.id.product_rv);
        await(() -> products.getAdapter().getItemCount() > 0);
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 400);
        products.getChildAt(0).performClick();
        activity.findViewById(R.id.we_chat_pay_btn).performClick();
        await(() -> server.market.traffic.orders().size() > before);

        List<JsonObject> orders = server.market.traffic.orders();
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("Adev42", order.get("iot_id").getAsString());
        assertEquals(0, order.get("status").getAsInt());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.we_chat_pay_btn).getVisibility());
    }
}
