package com.ralranix.agri.v4.survey.air.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import app.basecompat.config.FeatureToggle;
import app.core.SharedPrefs;
import app.module.registry.SurveyDeviceStore;
import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.survey.air.HomeActivity;
import com.ralranix.agri.v4.survey.air.SurveyFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A long press on the work screen's UAV icon opens no debug board for a user (its switches would turn the data-plan
 * check off); in developer mode it opens the board, whose terrain level is kept where HomeActivity reads it back. The
 * test's only help is developer mode (FeatureToggle.enabled), which nothing in the app sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SurveyDebugSetBoardTest {
    private ActivityController<HomeActivity> survey;

    @After
    public void release() {
        FeatureToggle.enabled = false;
        SurveyFlow.close(survey);
    }

    @Test
    public void longPressOpensTheDebugBoardInDeveloperModeOnly() throws Exception {
        survey = SurveyFlow.openSurvey();
        SurveyWorkFragment work = SurveyFlow.drawArea(survey);
        View uav = work.getWorkBoards().requireView().findViewById(R.id.iv_device);
        uav.performLongClick();
        ShadowLooper.idleMainLooper();
        assertNull(work.requireView().findViewById(R.id.rb_terrain_8));
        FeatureToggle.enabled = true;
        uav.performLongClick();
        ShadowLooper.idleMainLooper();
        HomeFlow.tap(work.requireView().findViewById(R.id.survey_debug_board_content).findViewById(R.id.rb_terrain_8));
        assertEquals(8, SurveyDeviceStore.device.getTerrainLevel());
        assertEquals(8, new SharedPrefs(survey.get()).getIntWithDefault("open_survey_terrain_Level", 4));
    }
}
