package com.ralranix.agri.v4.survey.air.ui.fpv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.survey.air.session.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import app.flag.FeatureFlags;
import app.module.registry.SurveyDeviceStore;
import app.net.packet.IotSessionManager;
import stubs.server.StubServer;

/** A5: the live view asks the UAV for its video settings first, then plays the cloud's live URL; with no device link it shows why. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FpvFragmentTest {
    @After
    public void closeSession() {
        if (SessionManager.INSTANCE.getCurrentSession() != null) {
            SessionManager.INSTANCE.getCurrentSession().close();
            ReflectionHelpers.setStaticField(SessionManager.class, "session", null);
        }
        com.ralranix.agri.v4.operation.session.SessionManager.Companion.getEMULATOR().release();
    }

    @Test
    public void emulatedUavsVideoPlays() throws Exception {
        StubServer.shared();
        IotSessionManager.INSTANCE.setRemoteSession("iot-session-1");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.shared().url() + "/v1/live/AS1"), new ShadowMediaPlayer.MediaInfo());
        FeatureFlags.emulator.setValue(true);
        SurveyDeviceStore.device.setDeviceId("S1");
        SessionManager.INSTANCE.start(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100 && SessionManager.INSTANCE.getCurrentSession() == null; i++) {
            Thread.sleep(50);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FpvFragmentIjk fpv = new FpvFragmentIjk();
        fpv.deviceId = "S1";
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fpv).commitNow();
        for (int i = 0; i < 150 && !fpv.isPlaying(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(fpv.isPlaying());
    }

    @Test
    public void withoutDeviceLinkTheVideoShowsTheBitRateError() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FpvFragmentIjk fpv = new FpvFragmentIjk();
        fpv.deviceId = "uav-1";
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fpv).commitNow();
        TextView error = fpv.requireView().findViewById(R.id.tv_fpv_error);
        for (int i = 0; i < 100 && error.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(activity.getString(R.string.air_survey_bit_rate_fail), error.getText().toString());
    }
}
