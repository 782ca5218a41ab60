package com.ralranix.agri.v4.operation.mission.tapandgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;

import app.geo.GeoPoint2;

import org.junit.Test;
import org.osmdroid.views.MapView;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * With the mission paused (the aircraft hovers), the board's more sheet opens tap-and-go; the map panned to a
 * point and "go" tapped, the aircraft flies to the map's centre. The board's resume then goes on with the mission
 * from there, to its end (a small field) and home: the board offers complete. Or the more sheet's go home lands it home,
 * the mission suspended, and the board's resume completes it.
 */
public class TagAndGoTaskTest extends EmulatedLaunchTestBase {
    @Test
    public void hoveringAircraftFliesToTheMapCentre() throws Exception {
        tapAndGo();
        HomeFlow.tap(shown(R.id.btn_mission_control_resume));
        shown(R.id.btn_mission_control_complete);
        assertEquals(11, uav.getMissionStatus().getStartTime());
    }

    /** After a tap-and-go, the more sheet's go home lands the aircraft home, the mission suspended; the resume completes it. */
    @Test
    public void goHomeAfterTapAndGoLandsHomeAndResumes() throws Exception {
        tapAndGo();
        HomeFlow.tap(shown(R.id.btn_mission_control_more2));
        HomeFlow.tap(shown(R.id.btn_uav_more_control_gohome));
        HomeFlow.tap(shown(R.id.btn_yes));
        View resume = shown(R.id.btn_mission_control_resume_from_suspend_resume);
        assertEquals(6, uav.getMissionStatus().getStartTime());
        assertTrue(Math.abs(uav.getLatLng().getLatitude() - lat) < 2e-5 && Math.abs(uav.getLatLng().getLongitude() - lng) < 2e-5);
        HomeFlow.tap(resume);
        HomeFlow.tap(shown(R.id.cb_tip));
        slide(shown(R.id.seeBar_action));
        shown(R.id.btn_mission_control_complete);
        assertEquals(11, uav.getMissionStatus().getStartTime());
    }

    /** Launched and paused, the board's more sheet's tap-and-go flies the aircraft to the map's centre. */
    private void tapAndGo() throws Exception {
        fieldSide = 0.0002;
        openOperationMap();
        planField();
        launch();
        HomeFlow.tap(shown(R.id.btn_mission_control_pause));
        shown(R.id.btn_mission_control_resume);
        HomeFlow.tap(shown(R.id.btn_mission_control_more2));
        HomeFlow.tap(shown(R.id.btn_uav_more_control_tag_and_go));
        HomeFlow.tap(shown(R.id.btn_yes));
        View go = shown(R.id.vg_tag_and_go);
        waitFor(go::isEnabled);
        // A short drag of the map (out past the touch slop and back, 12 px in all, within the 50 m that tap-and-go
        // reaches): its centre is the target.
        MapView view = (MapView) map.getMarker().getView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 125, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 112, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 112, 100, 0));
        ShadowLooper.idleMainLooper();
        GeoPoint2[] centre = new GeoPoint2[1];
        map.getMarker().withMapView(m -> {
            centre[0] = m.getCenter();
            return kotlin.Unit.INSTANCE;
        });
        GeoPoint2 target = centre[0];
        assertFalse(near(target));
        HomeFlow.tap(go);
        String sent = map.getString(R.string.operation_tapandgo_success);
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> near(target));
        assertTrue(near(target));
    }

    private boolean near(GeoPoint2 target) {
        return Math.abs(uav.getLatLng().getLatitude() - target.getLatitude()) < 2e-5
                && Math.abs(uav.getLatLng().getLongitude() - target.getLongitude()) < 2e-5;
    }
}
