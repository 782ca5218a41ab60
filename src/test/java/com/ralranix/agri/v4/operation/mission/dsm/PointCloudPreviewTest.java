package com.ralranix.agri.v4.operation.mission.dsm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.google.gson.JsonParser;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;
import com.ralranix.support.webview.XWebView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import app.account.session.SessionManager2;
import app.telemetry.vehicle.MissionProgress;
import stubs.server.StubServer;

/**
 * Over a field that the user's height model covers, the planned mission's advanced options (route rearrange
 * off) turn the 3D route on: the aircraft builds the terrain route, and the operation map's DSM button opens the
 * point-cloud preview, the DSM server's viewer page. Once the page's viewer is up, the preview draws a mission sent
 * home mid-route with its brake marker where the aircraft left the route.
 */
public class PointCloudPreviewTest extends EmulatedLaunchTestBase {
    /** The host's web view, which also keeps every script the app hands the page. */
    @Implements(WebView.class)
    public static class PageScripts extends ShadowWebView {
        static final List<String> urls = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            urls.add(url);
            super.loadUrl(url);
        }
    }

    private void plan3dRoute() throws Exception {
        openOperationMap();
        StubServer.shared().hdMaps.putHdMap(JsonParser.parseString("{uuid:'hd-dsm',name:'Terraces',userId:'" + SessionManager2.INSTANCE.getUser().getGuid()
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
    }

    private WebView openPreview() throws Exception {
        HomeFlow.tap(shown(R.id.btn_operation_home_digital_imitation));
        WebView page = (WebView) ((XWebView) shown(R.id.webView)).getView();
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        return page;
    }

    @Test
    public void terrainRouteIsBuiltAndItsPointCloudOpens() throws Exception {
        plan3dRoute();
        WebView page = openPreview();
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(StubServer.shared().url() + "/dsm/view/"));
    }

    @Test
    @Config(shadows = PageScripts.class)
    public void missionSentHomeShowsItsBrakeMarkerWhereItBroke() throws Exception {
        fieldSide = 0.0002;
        plan3dRoute();
        launch();
        waitFor(() -> uav.getMissionStatus().getTakeoffTime() >= 1);
        HomeFlow.tap(shown(R.id.btn_mission_control_more));
        HomeFlow.tap(shown(R.id.btn_uav_more_control_gohome));
        HomeFlow.tap(shown(R.id.btn_yes));
        waitFor(() -> uav.getMissionStatus().isFinished());
        WebView page = openPreview();
        // The page's viewer logs that it is up; the preview draws its objects 5 s later.
        shadowOf(page).getWebChromeClient().onConsoleMessage(new ConsoleMessage("shader compile duration 9 ms", "", 1, ConsoleMessage.MessageLevel.LOG));
        waitFor(() -> PageScripts.urls.stream().anyMatch(url -> url.contains("brakedot")));
        MissionProgress.SampleStats broke = uav.getMissionStatus().getStats();
        String brake = PageScripts.urls.stream().filter(url -> url.contains("brakedot")).findFirst().get();
        assertTrue(brake, brake.contains("[" + broke.getMinValue() + "," + broke.getMaxValue() + ","));
    }
}
