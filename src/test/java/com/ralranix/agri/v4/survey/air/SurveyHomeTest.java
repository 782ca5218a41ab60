package com.ralranix.agri.v4.survey.air;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.session.SessionManager;
import com.ralranix.agri.v4.survey.air.ui.route.LandSurveyFragmentV2;
import com.ralranix.agri.v4.survey.air.ui.work.SurveyWorkFragment;

import app.flag.FeatureFlags;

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

/** A1: the survey home opens the session to an emulated UAV and picks its first screen by the mission state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SurveyHomeTest {
    private static Fragment firstScreen(long missionState) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("deviceId", "S1").putExtra("missionState", missionState);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        Fragment shown = null;
        for (int i = 0; i < 200 && shown == null; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.survey_content);
            Thread.sleep(10);
        }
        controller.pause().stop();
        return shown;
    }

    @After
    public void releaseEmulator() {
        SessionManager.Companion.getEMULATOR().release();
    }

    @Test
    public void idleUavOpensTheDrawScreenAndARunningOneTheWorkScreen() throws Exception {
        FeatureFlags.emulator.setValue(true);
        assertEquals(LandSurveyFragmentV2.class, firstScreen(0).getClass());
        assertEquals(SurveyWorkFragment.class, firstScreen(4).getClass());
    }
}
