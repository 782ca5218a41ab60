package com.ralranix.agri.v4.survey.air.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import app.core.SharedPrefs;
import app.module.registry.SurveyDeviceStore;
import com.ralranix.agri.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A8: the survey debug board stores its switches and terrain level where HomeActivity reads them back. */
@RunWith(RobolectricTestRunner.class)
public class SurveyDebugSetBoardTest {
    @Test
    public void emulatorSwitchAndTerrainLevelAreKept() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SurveyDebugSetBoardFragment board = new SurveyDebugSetBoardFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();
        ShadowLooper.idleMainLooper();

        ((Switch) board.requireView().findViewById(R.id.switch_device_survey)).setChecked(true);
        board.requireView().findViewById(R.id.rb_terrain_8).performClick();

        SharedPrefs prefs = new SharedPrefs(activity);
        assertTrue(SurveyDeviceStore.device.getSurveyEmulator());
        assertTrue(prefs.getBoolean("open_survey_emu"));
        assertEquals(8, SurveyDeviceStore.device.getTerrainLevel());
        assertEquals(8, prefs.getIntWithDefault("open_survey_terrain_Level", 4));
    }
}
