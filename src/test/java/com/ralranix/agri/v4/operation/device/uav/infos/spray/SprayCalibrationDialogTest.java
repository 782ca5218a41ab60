package com.ralranix.agri.v4.operation.device.uav.infos.spray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.device.model.Uav;
import app.telemetry.vehicle.SprayStatus;

/** D12: spray calibration step 1 holds back while the tank is below the lowest volume, then goes on to the channel step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SprayCalibrationDialogTest {
    @Test
    public void step1NeedsEnoughLiquidThenOpensChannelStep() {
        Context app = RuntimeEnvironment.getApplication();
        Uav uav = new Uav();
        uav.setId("UAV12");
        SprayStatus spray = uav.getSprayStatus();
        spray.getMetrics().setFirstMetric(2000);
        spray.setStartedAt(1500);
        spray.getErrors().setErrorCodeC(1);
        spray.getErrors().setExceptionCode(0x10000);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SprayCalibrationDialog dialog = new SprayCalibrationDialog();
        dialog.setCalibrationListener(uav);
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        dialog.requireView().findViewById(R.id.btn_spray_calibrate_step1_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.operation_dev_calc_check_tips9, 2000L), ShadowToast.getTextOfLatestToast());

        spray.setStartedAt(2500);
        dialog.requireView().findViewById(R.id.btn_spray_calibrate_step1_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment step = dialog.getChildFragmentManager().findFragmentByTag("javaClass");
        assertTrue(step instanceof SprayCalibrateStep2Fragment);
    }
}
