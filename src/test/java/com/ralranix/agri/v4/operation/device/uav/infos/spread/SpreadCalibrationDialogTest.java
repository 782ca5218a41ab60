package com.ralranix.agri.v4.operation.device.uav.infos.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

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
import app.ui.item.cache.SpreadCalibrateContext;

/** D13: spreader calibration refuses to start below 50 of material in the box, then opens the weighing step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SpreadCalibrationDialogTest {
    @Test
    public void needsFiftyInTheBoxBeforeTheRunStep() {
        Context app = RuntimeEnvironment.getApplication();
        Uav uav = new Uav();
        uav.setId("UAV13");
        uav.getSprayStatus().setStartedAt(30);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpreadCalibrationDialog dialog = new SpreadCalibrationDialog();
        dialog.setCalibrationData(new SpreadCalibrateContext(uav, new SprayStatus.SprayProfile(), 0));
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        dialog.requireView().findViewById(R.id.btn_spread_calibrate_step1_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.operation_dev_spread_50), ShadowToast.getTextOfLatestToast());

        uav.getSprayStatus().setStartedAt(500);
        dialog.requireView().findViewById(R.id.btn_spread_calibrate_step1_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SpreadCalibrateStep2Fragment));
    }
}
