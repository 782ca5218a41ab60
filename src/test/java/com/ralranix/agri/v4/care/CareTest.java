package com.ralranix.agri.v4.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.operation.device.DeviceFlow;
import com.ralranix.agri.v4.operation.device.add.AddDeviceConfirmActivity;
import com.ralranix.agri.v4.operation.device.add.AddDeviceManualDialog;
import com.ralranix.agri.v4.operation.device.add.AddUavSuccessFragment;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.config.UserSession;
import stubs.server.StubServer;

/**
 * From the UAV's detail (Devices tab): the care row opens the care site's page of the device's plans, served by
 * the stand-in; from the add button, a UAV that needs a care plan first opens the care buy.
 */
@RunWith(RobolectricTestRunner.class)
public class CareTest {

    @After
    public void closeScreens() {
        HomeFlow.closeScreens();
    }

    @Test
    public void careRowOpensTheDevicesCarePage() throws Exception {
        StubServer server = StubServer.shared();
        View detail = HomeFlow.openUavDetail(HomeFlow.signInToHome());
        FieldsFlow.tap(detail, R.id.vg_device_detail_device_care);
        Activity care = HomeFlow.next();
        assertEquals(CareDetailActivity.class, care.getClass());
        String url = shadowOf((WebView) care.findViewById(R.id.care_web)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/#/guarantee?sn="));
        assertTrue(url, Uri.parse(url.replace("#/", "")).getQueryParameter("sn").length() > 0);
    }

    /**
     * From the devices tab's add button: a UAV whose production status asks for a care plan first opens the
     * care buy page of its serial on confirm; the page's buy hands the app an order that stays unpaid, until
     * the test's own call pays it. Added again once paid, the UAV is bound.
     */
    @Test
    public void addingADeviceOpensTheCareBuyAndItsOrderStaysUnpaid() throws Exception {
        StubServer server = StubServer.shared();
        server.device.putDevice("UAV1300003201", "UAV13", "P40", true);
        server.device.setProduction("UAV1300003201", 2);
        MainActivity home = HomeFlow.signInToHome();
        AddDeviceManualDialog manual = DeviceFlow.addBySerial(home, "UAV1300003201");
        AddDeviceConfirmActivity confirm = DeviceFlow.started(manual.requireActivity(), AddDeviceConfirmActivity.class);
        HomeFlow.tap(confirm.findViewById(R.id.tv_add_device_confirm_ok));
        CareActivity buy = DeviceFlow.started(confirm, CareActivity.class);
        WebView page = buy.findViewById(R.id.care_web);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/#/?sn="));
        assertEquals("UAV1300003201", Uri.parse(url.replace("#/", "")).getQueryParameter("sn"));

        // The host's part: the page's script (no script runs here) makes the order and hands its number to the app's bridge.
        String order = server.care.createOrder("UAV1300003201", "Care 1 year");
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        Method onPay = bridge.getClass().getMethod("onPay", String.class);
        onPay.setAccessible(true);
        onPay.invoke(bridge, order);
        DeviceFlow.await(() -> ShadowToast.showedToast(buy.getString(R.string.care_not_instanlled_wechat)));
        assertEquals(0, server.care.orders("UAV1300003201").get(0).get("status"));
        assertEquals("", server.device.ownerOf("UAV1300003201"));
        server.care.markPaid(order);

        AddDeviceConfirmActivity again = DeviceFlow.started(DeviceFlow.addBySerial(home, "UAV1300003201").requireActivity(), AddDeviceConfirmActivity.class);
        HomeFlow.tap(again.findViewById(R.id.tv_add_device_confirm_ok));
        assertNotNull(DeviceFlow.shown(again, AddUavSuccessFragment.class));
        assertEquals(UserSession.INSTANCE.getUserGuid(), server.device.ownerOf("UAV1300003201"));
    }
}
