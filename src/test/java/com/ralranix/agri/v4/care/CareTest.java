package com.ralranix.agri.v4.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** M6, from the UAV's detail (Devices tab): the care row opens the care site's page of the device's plans, served by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CareTest {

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
}
