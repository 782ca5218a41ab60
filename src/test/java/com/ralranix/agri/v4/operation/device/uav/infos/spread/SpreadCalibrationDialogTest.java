package com.ralranix.agri.v4.operation.device.uav.infos.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.DeviceFlow;
import com.ralranix.agri.v4.operation.device.uav.infos.BaseDeviceInfoFragment;
import com.ralranix.agri.v4.operation.device.uav.infos.SpreadInfoFragment;
import com.ralranix.agri.v4.operation.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.airplane.AirPlane;
import app.device.model.Uav;
import app.resource.ServiceRegistry;
import app.telemetry.vehicle.SprayStatus;
import app.ui.item.cache.SpreadCalibrateContext;

/** D13: the spreader's tab (a UAV fitted with a spreader) starts the calibration with its selected profile, up to the weighing step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SpreadCalibrationDialogTest {
    @Test
    public void spreadTabCalibratesUpToTheRunStep() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        DeviceFlow.uavCard(home);
        // The stand-in's part: the emulated aircraft has a spreader fitted instead of the sprayer.
        Uav uav = (Uav) ServiceRegistry.getDeviceManager().getActive();
        ((AirPlane) SessionManager.Companion.getEMULATOR().server.device("A" + uav.getId())).state.setSprayMode(2);
        DeviceFlow.await(() -> uav.getSprayStatus().getMode() == 2);
        BaseDeviceInfoFragment spread = DeviceFlow.statusTabs(home, R.id.itv_uav_device_home_executor).fragments.get(2);
        assertEquals(SpreadInfoFragment.class, spread.getClass());

        DeviceFlow.await(() -> uav.getSprayStatus().getProfiles().getCurrent() != null);
        HomeFlow.tap(spread.requireView().findViewById(R.id.operation_spread_start_calibrate));
        SpreadCalibrationDialog calibration = DeviceFlow.shown(home, SpreadCalibrationDialog.class);
        HomeFlow.tap(calibration.requireView().findViewById(R.id.btn_spread_calibrate_step1_next));
        assertNotNull(DeviceFlow.shown(home, SpreadCalibrateStep2Fragment.class));
    }

    /** The rule the run step rests on: below 50 of material in the box it stays on step 1 and says so. */
    @Test
    public void needsFiftyInTheBoxBeforeTheRunStep() {
        Context app = RuntimeEnvironment.getApplication();
        Uav uav = new Uav();
        uav.getSprayStatus().setStartedAt(30);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpreadCalibrationDialog dialog = new SpreadCalibrationDialog();
        dialog.setCalibrationData(new SpreadCalibrateContext(uav, new SprayStatus.SprayProfile(), 0));
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        dialog.requireView().findViewById(R.id.btn_spread_calibrate_step1_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.operation_dev_spread_50), ShadowToast.getTextOfLatestToast());
    }
}
