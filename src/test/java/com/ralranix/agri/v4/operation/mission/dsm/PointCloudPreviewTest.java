package com.ralranix.agri.v4.operation.mission.dsm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.ralranix.agri.operation.R;
import com.ralranix.operation.land.model.Land;
import com.ralranix.support.webview.XWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.account.session.SessionManager2;
import app.device.model.Uav;
import app.resource.ServiceRegistry;
import location.client.AmapLocationProvider;
import stubs.server.StubServer;

/** F7: the point-cloud preview of a land covered by the user's height model opens the DSM server's viewer page. */
@RunWith(RobolectricTestRunner.class)
public class PointCloudPreviewTest {
    private static Land.Point point(double lat, double lng) {
        Land.Point point = new Land.Point();
        point.setLat(lat);
        point.setLng(lng);
        return point;
    }

    @Test
    public void coveredLandOpensItsPointCloudPage() throws Exception {
        StubServer server = StubServer.shared();
        SessionManager2.INSTANCE.getUser().setGuid("user-dsm");
        server.hdMaps.putHdMap(JsonParser.parseString("{uuid:'hd-dsm',name:'Terraces',userId:'user-dsm',workArea:90000,"
                + "workTime:1700000000000,workRange:'POLYGON((114.299 30.499,114.302 30.499,114.302 30.502,114.299 30.502,114.299 30.499))'}").getAsJsonObject());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5005);
        fix.setLongitude(114.3005);
        fix.setAltitude(35);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ServiceRegistry.instance.register("LocationManager", new AmapLocationProvider(activity));

        Land land = new Land();
        Land.Bound bound = new Land.Bound();
        bound.getPoints().add(point(30.5, 114.3));
        bound.getPoints().add(point(30.501, 114.3));
        bound.getPoints().add(point(30.501, 114.301));
        land.getBounds().add(bound);
        PointCloudFragment preview = new PointCloudFragment();
        preview.setUav(new Uav());
        preview.setLand(land);
        preview.show(activity.getSupportFragmentManager(), "point-cloud");
        ShadowLooper.idleMainLooper();
        XWebView page = preview.requireView().findViewById(R.id.webView);
        WebView inner = (WebView) page.getView();
        for (int i = 0; i < 300 && shadowOf(inner).getLastLoadedUrl() == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(shadowOf(inner).getLastLoadedUrl().startsWith(server.url() + "/dsm/view/"));
    }
}
