package com.ralranix.agri.v4.operation.device.uav.fpv;

import static org.junit.Assert.assertEquals;

import android.view.SurfaceControl;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import app.device.model.Uav;
import app.net.packet.IotSessionManager;
import stubs.server.StubServer;

/** F8: the mission's live view looks up the aircraft's stream at the IoT cloud and starts playing it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OperationFpvTest {
    @Test
    public void liveViewPlaysTheAircraftsStream() throws Exception {
        StubServer.shared();
        IotSessionManager.INSTANCE.setRemoteSession("iot-session-1");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.shared().url() + "/v1/live/AUAV1"), new ShadowMediaPlayer.MediaInfo());
        Uav uav = new Uav();
        uav.setId("UAV1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FpvFragmentIjk fpv = new FpvFragmentIjk();
        fpv.setDevice(uav);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fpv).commitNow();
        // Robolectric's SurfaceView never gets a window surface; give it one to play into.
        ReflectionHelpers.setField(fpv.requireView().findViewById(R.id.vlc_player), "mSurfaceControl", new SurfaceControl.Builder().setName("fpv").build());
        View loading = fpv.requireView().findViewById(R.id.pb_fpv_load);
        for (int i = 0; i < 150 && loading.getVisibility() == View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, fpv.requireView().findViewById(R.id.tv_fpv_error).getVisibility());
    }
}
