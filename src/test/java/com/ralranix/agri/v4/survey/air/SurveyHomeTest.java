package com.ralranix.agri.v4.survey.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.session.SessionManager;
import com.ralranix.agri.v4.survey.air.ui.work.SurveyWorkFragment;

import app.device.model.Uav;
import app.resource.ServiceRegistry;
import app.navigation.ActivityRouter;
import app.module.registry.SurveyDeviceStore;

import com.ralranix.support.geo.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A1: the home's UAV card opens the survey for its UAV, whose session gets the emulated aircraft's
 * data, on the draw screen, its head at the window's top (no action bar). A2: an area drawn there by map taps becomes the camera route of the work
 * screen, whose board leaves the map under it shown. L16: a land handed on from the field home opens the survey with the land's boundary.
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
    public void drawnAreaBecomesTheMissionOfTheWorkScreen() throws Exception {
        controller = SurveyFlow.openSurvey();
        SurveyWorkFragment work = SurveyFlow.drawArea(controller);
        assertTrue(SurveyDeviceStore.device.getMissionInfo().getWayPoints().size() >= 3);
        assertTrue(work.getWorkBoards().requireView().findViewById(R.id.btn_survey_start).isShown());
        // The board, which takes every touch on it, lies over a part of the map only: the rest of the map is shown.
        View boards = work.getWorkBoards().requireView();
        HomeFlow.await(() -> !boards.findViewById(R.id.board_view_work_process).isShown() && !boards.isLayoutRequested());
        assertTrue(boards.getHeight() + " of " + work.getMapContainer().getHeight(), boards.getHeight() > 0 && boards.getHeight() < work.getMapContainer().getHeight());
    }

    /** L16: the field home's survey hand-off (the app's ActivityRouter) opens the work screen on the land's boundary. */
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
