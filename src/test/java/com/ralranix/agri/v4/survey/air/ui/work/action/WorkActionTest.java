package com.ralranix.agri.v4.survey.air.ui.work.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.v4.operation.session.SessionManager;
import com.ralranix.agri.v4.survey.air.exception.MissionException;
import com.ralranix.support.executor.SingleTask;

import app.flag.FeatureFlags;
import app.module.registry.SurveyDeviceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/** A4: pause and resume of a survey reach the app's emulated aircraft through the survey session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WorkActionTest {
    private static Object outcome(SingleTask<Boolean> task) throws InterruptedException {
        Object[] result = {null};
        task.setSuccessAction(ok -> { result[0] = ok; return Unit.INSTANCE; });
        task.setErrorAction(e -> { result[0] = e; return Unit.INSTANCE; });
        for (int i = 0; i < 200 && result[0] == null; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return result[0];
    }

    @Test
    public void pauseIsRefusedUntilTheSurveyRunsThenAccepted() throws Exception {
        FeatureFlags.emulator.setValue(true);
        SurveyDeviceStore.device.setDeviceId("S1");
        com.ralranix.agri.v4.survey.air.session.SessionManager survey = com.ralranix.agri.v4.survey.air.session.SessionManager.INSTANCE;
        survey.start(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100 && survey.getCurrentSession() == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(survey.getCurrentSession());
        try {
            assertEquals(MissionException.class, outcome(WorkAction.INSTANCE.devicePause()).getClass());
            assertEquals(Boolean.TRUE, outcome(WorkAction.INSTANCE.deviceResume(0)));
            assertEquals(Boolean.TRUE, outcome(WorkAction.INSTANCE.devicePause()));
        } finally {
            survey.stop(RuntimeEnvironment.getApplication());
            SessionManager.Companion.getEMULATOR().release();
        }
    }
}
