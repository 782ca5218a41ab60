package com.ralranix.agri.v4.land.personal;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralranix.account.data.User;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.personal.ui.home.LandPersonalFragment;
import com.ralranix.operation.land.core.LandManager;
import com.ralranix.operation.land.model.Land;

import org.robolectric.RuntimeEnvironment;

import android.content.ComponentName;
import android.content.Intent;

import com.ralranix.agri.v4.operation.mission.records.MissionRecordSubmitLocalService;

import org.junit.Test;
import org.robolectric.Shadows;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.account.session.SessionManager2;
import app.map.land.overlay.LandOverlay;
import stubs.server.LandStub;
import stubs.server.StubServer;

/** L2: the fields tab draws my lands from the land stand-in and reloads them as the map is panned. */
@RunWith(RobolectricTestRunner.class)
public class FieldHomeTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static JsonObject land(long id, String guid, double lat) {
        return JsonParser.parseString("{id:" + id + ",guid:'" + guid + "',name:'" + guid + "',bound_area_size:800,center_lat:" + lat
                + ",center_lng:114.3,tags:[],image:[],gis_data:{guid:'" + guid + "',name:'" + guid + "',create_at:1700000000000,"
                + "bounds:[{name:'b',points:[{lat:" + lat + ",lng:114.3},{lat:" + (lat + 0.001) + ",lng:114.3},{lat:" + (lat + 0.001) + ",lng:114.301}]}]}}").getAsJsonObject();
    }

    private static boolean drawn(LandOverlay overlay, String guid) {
        for (Land land : overlay.lands) {
            if (land.getGuid().equals(guid)) return true;
        }
        return false;
    }

    private static void pan(MapView map) {
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 130, 120, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 130, 120, 0));
    }

    @Test
    public void fieldsTabDrawsMyLandsAndReloadsOnPan() throws Exception {
        LandStub stub = StubServer.shared().land;
        stub.putLand(stub.personal, land(801, "home-land-a", 30.5));
        User user = SessionManager2.INSTANCE.getUser();
        user.setGuid("user-1");
        user.setAccessToken("token-1");
        // The devices tab binds the record-upload service (and opens the lands DB); the host hands over the service's binder.
        MissionRecordSubmitLocalService records = Robolectric.setupService(MissionRecordSubmitLocalService.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MissionRecordSubmitLocalService.class), records.onBind(new Intent()));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) home.findViewById(R.id.rg_page)).check(R.id.btn_field);
        ShadowLooper.idleMainLooper();
        ViewGroup mapHolder = home.landPersonalFragment.requireView().findViewById(R.id.fl_map);
        MapView map = (MapView) mapHolder.getChildAt(0);
        // The land overlay the fragment put on its map (it draws the fragment's land list).
        java.lang.reflect.Field field = LandPersonalFragment.class.getDeclaredField("homeOverlay");
        field.setAccessible(true);
        LandOverlay overlay = (LandOverlay) field.get(home.landPersonalFragment);
        // Synced at start; a land added on the server later reaches the map with the sync after a pan.
        await(() -> { try { return onWorker(() -> LandManager.INSTANCE.query("home-land-a")) != null; } catch (Exception e) { return false; } });
        stub.putLand(stub.personal, land(802, "home-land-b", 30.502));
        map.getController().setCenter(new GeoPoint(30.5005, 114.3005));
        pan(map);
        LandOverlay lands = overlay;
        await(() -> drawn(lands, "home-land-a"));
        assertTrue(drawn(lands, "home-land-a"));
        await(() -> { try { return onWorker(() -> LandManager.INSTANCE.query("home-land-b")) != null; } catch (Exception e) { return false; } });
        pan(map);
        await(() -> drawn(lands, "home-land-b"));
        assertTrue(drawn(lands, "home-land-b"));
        // The top bar's "more" popup (import entries) inflates through its data-binding layouts.
        home.landPersonalFragment.requireView().findViewById(R.id.btn_top_import).performClick();
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
