package com.ralranix.agri.v4.operation.mission.dsm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CompoundButton;

import com.google.gson.JsonParser;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;
import com.ralranix.support.webview.XWebView;

import org.junit.Test;

import app.account.session.SessionManager2;
import stubs.server.StubServer;

/**
 * Over a field that the user's height model covers, the planned mission's advanced options (route rearrange
 * off) turn the 3D route on: the aircraft builds the terrain route, and the operation map's DSM button opens the
 * point-cloud preview, the DSM server's viewer page.
 */
public class PointCloudPreviewTest extends EmulatedLaunchTestBase {
    @Test
    public void terrainRouteIsBuiltAndItsPointCloudOpens() throws Exception {
        StubServer server = StubServer.shared();
        openOperationMap();
        server.hdMaps.putHdMap(JsonParser.parseString("{uuid:'hd-dsm',name:'Terraces',userId:'" + SessionManager2.INSTANCE.getUser().getGuid()
                + "',workArea:90000,workTime:1700000000000,workRange:'POLYGON((" + (lng - 0.01) + " " + (lat - 0.01) + "," + (lng + 0.01) + " "
                + (lat - 0.01) + "," + (lng + 0.01) + " " + (lat + 0.01) + "," + (lng - 0.01) + " " + (lat + 0.01) + "," + (lng - 0.01) + " "
                + (lat - 0.01) + "))'}").getAsJsonObject());
        planField();
        HomeFlow.tap(shown(R.id.vg_uav_mission_design_route_option));
        HomeFlow.tap(shown(R.id.btn_mission_route_option_advance));
        HomeFlow.tap(shown(R.id.vg_mission_route_rearrange));
        HomeFlow.tap(shown(R.id.operation_mission_3d_route));
        HomeFlow.tap(shown(R.id.btn_mission_param_check_ok));
        CompoundButton route3d = (CompoundButton) shown(R.id.sc_mission_3d_option);
        waitFor(route3d::isChecked);
        HomeFlow.tap(shown(R.id.btn_mission_route_option_back));
        HomeFlow.tap(shown(R.id.btn_operation_home_digital_imitation));
        WebView page = (WebView) ((XWebView) shown(R.id.webView)).getView();
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.url() + "/dsm/view/"));
    }
}
