/*
 * Drives the FPV live view through Robolectric in three ways. In a full survey session opened by
 * SurveyFlow, the work board's FPV button loads FpvFragmentIjk into the work fragment's
 * survey_fpv_content container, and the test waits until it reports playing. The same session is
 * then paused and resumed. Added alone to a bare activity, the fragment has no device link and
 * must show its bit-rate error text. The session tests share the survey field, and closeSession
 * clears it after each test together with the process-wide session state.
 */
package com.ralranix.agri.v4.survey.air.ui.fpv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.survey.air.HomeActivity;
import com.ralranix.agri.v4.survey.air.SurveyFlow;
import com.ralranix.agri.v4.survey.air.ui.work.SurveyWorkFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import app.module.registry.SurveyDeviceStore;
import stubs.server.StubServer;

/** The work screen's FPV button opens the live view, which asks the UAV for its video settings, then plays the cloud's live URL; with no device link it shows why. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FpvFragmentTest {
    /**
     * Only the session tests set this field; it stays null in the bare-activity test, which is why
     * closeSession checks it.
     */
    private ActivityController<HomeActivity> survey;

    @After
    public void closeSession() {
        if (survey != null) {
            // Pause comes before stop, in the activity's lifecycle order, and the controller is
            // not destroyed here.
            survey.pause().stop();
        }
        // The survey session is a process-wide one: the next test starts without it.
        ReflectionHelpers.setStaticField(com.ralranix.agri.v4.survey.air.session.SessionManager.class, "session", null);
        // Releases the emulator held by the operation session manager's companion, the counterpart
        // of the survey session cleared above.
        com.ralranix.agri.v4.operation.session.SessionManager.Companion.getEMULATOR().release();
    }

    @Test
    public void workScreensFpvPlaysTheUavsLiveStream() throws Exception {
        survey = SurveyFlow.openSurvey();
        SurveyWorkFragment work = SurveyFlow.drawArea(survey);
        // Robolectric's media player opens no stream itself: the host says what the served live address holds.
        String live = StubServer.shared().url() + "/v1/live/A" + SurveyDeviceStore.device.getDeviceId();
        // The media info is registered before the FPV button is tapped, so it is already known
        // when the fragment hands this address to the player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(live), new ShadowMediaPlayer.MediaInfo());
        HomeFlow.tap(work.getWorkBoards().requireView().findViewById(R.id.iv_fpv));
        // The instance check comes first because && short-circuits, so the cast is never tried
        // while the container holds another fragment or none.
        HomeFlow.await(() -> work.getChildFragmentManager().findFragmentById(R.id.survey_fpv_content) instanceof FpvFragmentIjk
                && ((FpvFragmentIjk) work.getChildFragmentManager().findFragmentById(R.id.survey_fpv_content)).isPlaying());
        assertTrue(((FpvFragmentIjk) work.getChildFragmentManager().findFragmentById(R.id.survey_fpv_content)).isPlaying());
    }

    @Test
    public void liveStreamPlaysOnAfterThePauseEnds() throws Exception {
        survey = SurveyFlow.openSurvey();
        SurveyWorkFragment work = SurveyFlow.drawArea(survey);
        String live = StubServer.shared().url() + "/v1/live/A" + SurveyDeviceStore.device.getDeviceId();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(live), new ShadowMediaPlayer.MediaInfo());
        HomeFlow.tap(work.getWorkBoards().requireView().findViewById(R.id.iv_fpv));
        HomeFlow.await(() -> work.getChildFragmentManager().findFragmentById(R.id.survey_fpv_content) instanceof FpvFragmentIjk
                && ((FpvFragmentIjk) work.getChildFragmentManager().findFragmentById(R.id.survey_fpv_content)).isPlaying());
        // The fragment is taken once playback has started, so the assertion checks this same
        // instance across pause and resume instead of looking it up again.
        FpvFragmentIjk fpv = (FpvFragmentIjk) work.getChildFragmentManager().findFragmentById(R.id.survey_fpv_content);
        // Pause and resume run back to back with no looper idling, so isPlaying is read right
        // after resume returns.
        survey.pause();
        survey.resume();
        assertTrue(fpv.isPlaying());
    }

    @Test
    public void withoutDeviceLinkTheVideoShowsTheBitRateError() throws Exception {
        // A bare FragmentActivity gives the fragment no survey session or work screen, only the
        // deviceId set below.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FpvFragmentIjk fpv = new FpvFragmentIjk();
        // The field is set before commitNow, so it is already in place when the fragment's view is
        // created.
        fpv.deviceId = "uav-1";
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fpv).commitNow();
        TextView error = fpv.requireView().findViewById(R.id.tv_fpv_error);
        // Up to 100 rounds, each moving the main looper 20 ms and sleeping 10 ms of real time, so
        // background work can post back: at most about 2 s of looper time and 1 s of wall time.
        for (int i = 0; i < 100 && error.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // The text is compared after the loop whatever the visibility, so running out of rounds
        // shows up as a text mismatch.
        assertEquals(activity.getString(R.string.air_survey_bit_rate_fail), error.getText().toString());
    }
}
