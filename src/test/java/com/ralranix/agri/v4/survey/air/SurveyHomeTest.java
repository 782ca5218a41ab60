package com.ralranix.agri.v4.survey.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.operation.session.SessionManager;
import com.ralranix.agri.v4.survey.air.ui.work.SurveyWorkFragment;

import app.device.model.Uav;
import app.geo.GeoPoint2;
import app.resource.ServiceRegistry;
import app.navigation.ActivityRouter;
import app.module.registry.SurveyDeviceStore;
import app.resources.drawable.DrawableIds;
import app.survey.config.geo.SurveyPoint;

import com.ralranix.support.geo.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The home's UAV card opens the survey for its UAV, whose session gets the emulated aircraft's
 * data, on the draw screen, its head at the window's top (no action bar). An area drawn there by map taps becomes the camera route of the work
 * screen, whose board leaves the map under it shown, and whose map draws the area, its route, the aircraft and the user's marker. A land handed on from the field home opens the survey with the land's boundary.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SurveyHomeTest {
    private ActivityController<HomeActivity> controller;

    private Fragment screen(Class<?> wanted) throws InterruptedException {
        Fragment shown = null;
        for (int i = 0; i < 200 && (shown == null || !wanted.isInstance(shown)); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.survey_content);
            Thread.sleep(10);
        }
        return shown;
    }

    @After
    public void releaseEmulator() {
        if (controller != null) controller.pause().stop();
        HomeFlow.closeScreens();
        SessionManager.Companion.getEMULATOR().release();
    }

    @Test
    public void cardOpensTheSurveyOfItsUav() throws Exception {
        long opened = System.currentTimeMillis();
        controller = SurveyFlow.openSurvey();
        Uav uav = (Uav) ServiceRegistry.getDeviceManager().getAll().get(0);
        assertEquals(uav.getId(), SurveyDeviceStore.device.getDeviceId());
        HomeFlow.await(() -> SurveyDeviceStore.device.getFcData().getUpdateAt() > opened);
        assertEquals(6, SurveyDeviceStore.device.getFcData().getFixMode());
        // No action bar over the survey's own heads: the draw screen's "Survey area / Next" is at the window's top, under nothing.
        assertNull(controller.get().getSupportActionBar());
        int[] head = new int[2];
        SurveyFlow.shown(controller).requireView().findViewById(R.id.ll_head).getLocationInWindow(head);
        assertEquals(0, head[1]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawnAreaBecomesTheMissionOfTheWorkScreen() throws Exception {
        controller = SurveyFlow.openSurvey();
        SurveyWorkFragment work = SurveyFlow.drawArea(controller);
        assertTrue(SurveyDeviceStore.device.getMissionInfo().getWayPoints().size() >= 3);
        assertTrue(work.getWorkBoards().requireView().findViewById(R.id.btn_survey_start).isShown());
        // The board, which takes every touch on it, lies over a part of the map only: the rest of the map is shown.
        View boards = work.getWorkBoards().requireView();
        HomeFlow.await(() -> !boards.findViewById(R.id.board_view_work_process).isShown() && !boards.isLayoutRequested());
        assertTrue(boards.getHeight() + " of " + work.getMapContainer().getHeight(), boards.getHeight() > 0 && boards.getHeight() < work.getMapContainer().getHeight());
        // The map, on the user's place and dragged to show the area next to the aircraft (at 0, 0), draws them: the area's shade over most of it,
        // the route's grey line a quarter along each of its long legs, the aircraft's icon at its place and the user's at the phone's.
        // A busy machine can miss a heartbeat, which shows the aircraft offline until the next one.
        HomeFlow.await(() -> SurveyDeviceStore.device.getDeviceLinkStatus().isOnLine());
        MapView map = FieldsFlow.map(work);
        drag(map, 76, -136);
        Bitmap drawn = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(drawn));
        List<GeoPoint2> area = SurveyDeviceStore.device.getMissionInfo().getPoints();
        Point from = at(map, area.get(0).getLatitude(), area.get(0).getLongitude()), to = at(map, area.get(2).getLatitude(), area.get(2).getLongitude());
        int shaded = 0, all = 0;
        for (int x = Math.min(from.x, to.x); x < Math.max(from.x, to.x); x++) {
            for (int y = Math.min(from.y, to.y); y < Math.max(from.y, to.y); y++, all++) {
                if (Color.red(drawn.getPixel(x, y)) < 180) shaded++;
            }
        }
        assertTrue(shaded + " of " + all + " shaded", shaded > all / 2);
        List<SurveyPoint> route = SurveyDeviceStore.device.getMissionInfo().getWayPoints();
        int legs = 0;
        for (int i = 0; i + 1 < route.size(); i++) {
            Point a = at(map, route.get(i).getLatitude(), route.get(i).getLongitude());
            Point b = at(map, route.get(i + 1).getLatitude(), route.get(i + 1).getLongitude());
            if (Math.hypot(b.x - a.x, b.y - a.y) < 100) continue;
            assertEquals("leg " + i, Color.parseColor("#CCCCCC"), drawn.getPixel(a.x + (b.x - a.x) / 4, a.y + (b.y - a.y) / 4));
            legs++;
        }
        assertTrue(legs + " legs", legs >= 2);
        Point aircraft = at(map, SurveyDeviceStore.device.getFcData().getLatitude() / 1e7, SurveyDeviceStore.device.getFcData().getLongitude() / 1e7);
        assertEquals(colour(map, DrawableIds.air_survey_svg_device), drawn.getPixel(aircraft.x, aircraft.y));
        Point user = at(map, SurveyFlow.LAT, SurveyFlow.LNG);
        assertEquals(colour(map, DrawableIds.air_survey_svg_user_location), drawn.getPixel(user.x, user.y));
    }

    /** A finger dragged across the map by (dx, dy), held there and lifted (no fling). */
    private static void drag(MapView map, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        for (int i = 1; i <= 10; i++) {
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 200 + dx * i / 10f, 300 + dy * i / 10f, 0));
        }
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 200 + dx, 300 + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    private static Point at(MapView map, double lat, double lng) {
        return map.getProjection().toPixels(new GeoPoint(lat, lng), null);
    }

    /** The colour of an icon's middle (the build's art is of one colour). */
    private static int colour(View on, int icon) {
        Bitmap art = ((BitmapDrawable) on.getContext().getDrawable(icon)).getBitmap();
        return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
    }

    /** The field home's survey hand-off (the app's ActivityRouter) opens the work screen on the land's boundary. */
    @Test
    public void landHandedOnFromTheFieldHomeIsTheSurveyArea() throws Exception {
        java.util.List<LatLng> bound = java.util.Arrays.asList(new LatLng(23.0, 113.0), new LatLng(23.0, 113.001), new LatLng(23.001, 113.001));
        Intent intent = ActivityRouter.INSTANCE.createSurveyIntent(RuntimeEnvironment.getApplication(), "S1", "S1", "UAV", bound);
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        assertEquals(SurveyWorkFragment.class, screen(SurveyWorkFragment.class).getClass());
        assertEquals(3, SurveyDeviceStore.device.getMissionInfo().getPoints().size());
        assertEquals(23.001, SurveyDeviceStore.device.getMissionInfo().getPoints().get(2).getLatitude(), 1e-9);
    }
}
