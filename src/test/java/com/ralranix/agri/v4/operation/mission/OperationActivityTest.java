package com.ralranix.agri.v4.operation.mission;

import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.agri.v4.operation.session.SessionManager;
import com.ralranix.support.geo.LatLng;

import app.device.model.Uav;
import app.flag.FeatureFlags;
import app.airplane.AirPlane;
import app.geo.GeoPoint2;
import app.map.api.overlay.Overlay2;
import app.map.overlay2.FlightOverlay;
import app.map.overlay2.MultiLandOverlay;
import app.operation.provider.OperationRouterLocator;
import app.resource.ServiceRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.osmdroid.views.MapView;
import stubs.server.LandStub;
import stubs.server.StubServer;

/** F1: the app's operation route opens the map with the emulated active UAV drawn at its reported position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OperationActivityTest {
    private ActivityController<OperationActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        SessionManager.Companion.getEMULATOR().release();
    }

    @Test
    public void routeOpensMapWithTheActiveUav() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeatureFlags.emulator.setValue(true);
        MyDeviceDatabase.companion.init(app, "operation-activity-test");
        com.ralranix.operation.land.core.LandManager.INSTANCE.initDatabase(app, "operation-activity-test");
        Uav uav = EmulatedLaunchTestBase.pickFirstUav();
        EmulatedLaunchTestBase.bindRecordsService(app);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OperationRouterLocator.INSTANCE.getOperationRouter().send(caller, uav.getId(), "");
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(OperationActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(OperationActivity.class, started).setup();
        OperationActivity activity = controller.get();
        long end = System.currentTimeMillis() + 8000;
        while (ServiceRegistry.getSessionManager().getSession() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // The emulated aircraft, placed in a field the way the FC emulator panel places it.
        AirPlane plane = new AirPlane("A" + uav.getId());
        plane.setPosition(new LatLng(31.2, 121.5));
        SessionManager.Companion.getEMULATOR().bindDevice(plane);

        while (uav.getLatLng().getLatitude() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        FlightOverlay[] flight = new FlightOverlay[1];
        MultiLandOverlay[] lands = new MultiLandOverlay[1];
        GeoPoint2[] center = new GeoPoint2[1];
        activity.findViewById(R.id.btn_operation_home_uav_location).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        activity.getMarker().withMapView(map -> {
            for (Overlay2 overlay : map.getOverlayManager().overlays()) {
                if (overlay instanceof FlightOverlay) flight[0] = (FlightOverlay) overlay;
                if (overlay instanceof MultiLandOverlay) lands[0] = (MultiLandOverlay) overlay;
            }
            center[0] = map.getCenter();
            return kotlin.Unit.INSTANCE;
        });
        assertNotNull(flight[0]);
        assertSame(uav, flight[0].device);
        assertEquals(31.2, center[0].getLatitude(), 1e-4);
        assertEquals(121.5, center[0].getLongitude(), 1e-4);

        // A land by the UAV on the land server: a pan syncs it in, the map reloads its lands when a pan ends.
        LandStub stub = StubServer.shared().land;
        stub.putLand(stub.personal, com.google.gson.JsonParser.parseString("{id:901,guid:'ops-land',name:'ops-land',center_lat:31.2,center_lng:121.5,tags:[],image:[],"
                + "gis_data:{guid:'ops-land',name:'ops-land',bounds:[{name:'b',points:[{lat:31.2,lng:121.5},{lat:31.201,lng:121.501}]}]}}").getAsJsonObject());
        MapView map = (MapView) activity.getMarker().getView();
        for (int i = 0; i < 30 && (lands[0].lands == null || lands[0].lands.isEmpty()); i++) {
            long t = SystemClock.uptimeMillis();
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100 + i % 2 * 60 - 30, 100, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100 + i % 2 * 60 - 30, 100, 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            Thread.sleep(200);
        }
        assertEquals("ops-land", lands[0].lands.get(0).getGuid());
    }
}
