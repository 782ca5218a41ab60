package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.operation.mission.OperationActivity;
import com.ralranix.agri.v4.operation.session.SessionManager;

import app.device.model.Uav;
import app.map.api.overlay.Overlay2;
import app.map.overlay2.MultiLandOverlay;
import app.resource.ServiceRegistry;
import f.n.b.c.d.callback.DeviceController;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LandStub;
import stubs.server.StubServer;

/**
 * The mission jobs' way in: signed in, the home's UAV card "go fly" opens the operation map with the emulated aircraft;
 * a field by the aircraft is planned by dragging the UAV onto it, and the design's "go fly" launches it. The host's part
 * only: the phone's GPS fix, touches and drags on the map view and dialogs, the service and provider Robolectric skips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public abstract class EmulatedLaunchTestBase {
    protected DeviceController sessions;
    protected Uav uav;
    protected OperationActivity map;
    /** The field the land server holds around the aircraft. */
    protected static final String FIELD = "ops-land";
    /** Where the aircraft stands, the field's centre. */
    protected double lat, lng;
    /** The field's side (degrees): a test that flies it to its end takes a small one. */
    protected double fieldSide = 0.001;

    @After
    public void closeSession() {
        HomeFlow.closeScreens();
        if (sessions != null && sessions.getSession() != null) {
            sessions.getSession().close();
        }
        SessionManager.Companion.getEMULATOR().release();
    }

    /** The phone's GPS fix, as the host's location service hands it over. */
    protected static void gpsFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAltitude(20);
        fix.setAccuracy(3);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /**
     * Signs in and waits for the emulated UAV on the home's card; with the phone by the aircraft and a field around it
     * on the land server, taps the card's "go fly": the operation map opens. The host's part: Robolectric creates no
     * manifest provider, so the startup provider that starts the app's process lifecycle (and its log upload) is set up.
     */
    protected OperationActivity openOperationMap() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainActivity home = HomeFlow.signInToHome();
        BooleanSupplier online = () -> home.findViewById(R.id.btn_uav_home_go_fly_operation).isEnabled();
        waitFor(online);
        uav = (Uav) ServiceRegistry.getDeviceManager().getActive();
        sessions = ServiceRegistry.getSessionManager();
        lat = uav.getLatLng().getLatitude();
        lng = uav.getLatLng().getLongitude();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gpsFix(lat + 0.0001, lng + 0.0002);
        LandStub stub = StubServer.shared().land;
        stub.putLand(stub.personal, FieldsFlow.land(901, FIELD, FIELD, lat - fieldSide / 2, lng - fieldSide / 2, fieldSide));
        waitFor(online);
        HomeFlow.tap(home.findViewById(R.id.btn_uav_home_go_fly_operation));
        map = HomeFlow.openStarted(OperationActivity.class);
        shown(R.id.btn_uav_icon);
        return map;
    }

    /** Pans the map until the field shows, then drags the UAV onto it: the design screen builds the route. */
    protected void planField() throws Exception {
        MultiLandOverlay[] lands = new MultiLandOverlay[1];
        map.getMarker().withMapView(m -> {
            for (Overlay2 overlay : m.getOverlayManager().overlays()) {
                if (overlay instanceof MultiLandOverlay) lands[0] = (MultiLandOverlay) overlay;
            }
            return kotlin.Unit.INSTANCE;
        });
        MapView view = (MapView) map.getMarker().getView();
        for (int i = 0; i < 30 && (lands[0].getLands() == null || lands[0].getLands().isEmpty()); i++) {
            FieldsFlow.pan(view);
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            Thread.sleep(200);
        }
        List<?> drawn = lands[0].getLands();
        assertTrue(drawn != null && !drawn.isEmpty());
        assertTrue(shown(R.id.btn_uav_icon).performLongClick());
        Point p = view.getProjection().toPixels(new GeoPoint(lat, lng), null);
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            view.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(p.x).setY(p.y).setLocalState(uav).build());
            ShadowLooper.idleMainLooper();
        }
        waitFor(() -> map.findViewById(R.id.btn_dash_board_go_fly).isEnabled());
    }

    /** The design's "go fly", the ready sheet ticked and slid to its end: the launch runs until the mission board shows. */
    protected void launch() throws Exception {
        // Stopped as the map opened, the home cleared the aircraft's app list, which the launch checks: the map's poll of it
        // (2 s apart) brings it back before a user, slower than this test, launches.
        waitFor(() -> uav.getControlState().get("com.xa.app.tps") != null);
        HomeFlow.tap(shown(R.id.btn_dash_board_go_fly));
        HomeFlow.tap(shown(R.id.cb_tip));
        slide(shown(R.id.seeBar_action));
        shown(R.id.btn_mission_control_pause);
    }

    /** Drags a slider's thumb to its end as a finger does. */
    protected static void slide(View bar) {
        // A layout pass still queued gives the bar its size and thumb first.
        ShadowLooper.idleMainLooper();
        int y = bar.getHeight() / 2;
        int from = ((SeekBar) bar).getThumb().getBounds().centerX();
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int x = from; x <= bar.getWidth(); x += 20) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds or a minute has passed (the aircraft flies in real time). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // An error the app leaves unhandled on the main looper interrupts that (the test's) thread; a looper never minds.
            Thread.interrupted();
            Thread.sleep(50);
        }
    }

    /** Waits until the view shows in the operation map or its dialogs. */
    protected View shown(int id) throws InterruptedException {
        View[] view = new View[1];
        BooleanSupplier found = () -> (view[0] = find(id)) != null && view[0].isShown();
        waitFor(found);
        assertTrue("not shown: " + map.getResources().getResourceEntryName(id) + " " + texts(), found.getAsBoolean());
        return view[0];
    }

    /** The words the open dialogs show, for a failure's message. */
    private static String texts() {
        StringBuilder words = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts(dialog.getWindow().getDecorView(), words);
            }
        }
        return words.toString();
    }

    private static void texts(View view, StringBuilder words) {
        if (view instanceof TextView && view.isShown()) {
            words.append('[').append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }

    /** The view shown in the operation map or one of its dialogs, else the map's (hidden) one, else null. */
    protected View find(int id) {
        View view = map.findViewById(id);
        if (view != null && view.isShown()) {
            return view;
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? dialog.getWindow().getDecorView().findViewById(id) : null;
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return view;
    }
}
