package com.ralranix.agri.v4.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ralranix.agri.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.config.TrafficPurchaseHelper;
import stubs.server.StubServer;

/** M6: the care-plan page opens for the device, a plan bought there reaches the pay step and stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CareTest {

    @Test
    public void carePlanBoughtStaysUnpaidAndDetailOpens() throws Exception {
        StubServer server = StubServer.shared();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TrafficPurchaseHelper.INSTANCE.openCare(host, "SN-CARE", "UAV 1", "tok", 0, 0, 7);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        CareActivity care = Robolectric.buildActivity(CareActivity.class, intent).setup().get();
        WebView web = care.findViewById(R.id.care_web);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "/#/?sn=SN-CARE&token=tok"));

        String order = server.care.createOrder("SN-CARE", "Care 1 year");
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        bridge.getClass().getMethod("onPay", String.class).invoke(bridge, order);
        for (int i = 0; i < 40 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(care.getString(R.string.care_not_instanlled_wechat), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.care.orders("SN-CARE").get(0).get("status"));

        TrafficPurchaseHelper.INSTANCE.openCareDetail(host, "SN-CARE", "tok");
        CareDetailActivity detail = Robolectric.buildActivity(CareDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.care_web)).getLastLoadedUrl()
                .startsWith(server.url() + "/#/guarantee?sn=SN-CARE"));
    }
}
