/*
 * Holds two tests of the spreader calibration. The first signs in and switches the emulated
 * aircraft to spray mode 2. It waits for the active Uav to report that mode, so that index 2 of
 * the executor tabs is a SpreadInfoFragment. It then renames and selects the second profile, runs
 * the calibration on S2 and checks the dosage the aircraft stored. The second test builds the
 * dialog on a bare FragmentActivity with a new Uav, without sign-in, and checks only the step-1
 * guard.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.operation.device.DeviceFlow;
import com.ralranix.agri.v4.operation.device.uav.infos.BaseDeviceInfoFragment;
import com.ralranix.agri.v4.operation.device.uav.infos.SpreadInfoFragment;
import com.ralranix.agri.v4.operation.session.SessionManager;
import com.ralranix.agri.v4.operation.view.EditDialog;
import com.ralranix.agri.v4.operation.view.dialog.MenuDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.airplane.AirPlane;
import app.device.model.Uav;
import app.resource.ServiceRegistry;
import app.telemetry.vehicle.SprayStatus;
import app.ui.item.cache.SpreadCalibrateContext;

/** The spreader's tab (a UAV fitted with a spreader): its profiles (one renamed and put in use), then the calibration of the profile in use to its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SpreadCalibrationDialogTest {
    @Test
    public void spreadTabRenamesSelectsAndCalibratesAProfile() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        DeviceFlow.uavCard(home);
        // The stand-in's part: the emulated aircraft has a spreader fitted instead of the sprayer.
        Uav uav = (Uav) ServiceRegistry.getDeviceManager().getActive();
        // The aircraft is looked up on the emulated server by "A" joined to the active Uav's id;
        // the cast gives direct access to its state.
        AirPlane plane = (AirPlane) SessionManager.Companion.getEMULATOR().server.device("A" + uav.getId());
        plane.state.setSprayMode(2);
        // The mode reaches the app asynchronously, so the tabs must not open before the Uav
        // reports 2, or the class check below can see the sprayer's page.
        DeviceFlow.await(() -> uav.getSprayStatus().getMode() == 2);
        BaseDeviceInfoFragment spread = DeviceFlow.statusTabs(home, R.id.itv_uav_device_home_executor).fragments.get(2);
        assertEquals(SpreadInfoFragment.class, spread.getClass());

        // The profiles: the spreader's second one renamed, then put in use.
        HomeFlow.tap(spread.requireView().findViewById(R.id.operation_spread_profiles));
        SpreadProfilesDialog profiles = DeviceFlow.shown(home, SpreadProfilesDialog.class);
        RecyclerView list = profiles.requireView().findViewById(R.id.rcv_spread_profiles);
        // Waits until both profiles are listed; row 1 is the second one, the one renamed and
        // selected.
        DeviceFlow.await(() -> list.getAdapter().getItemCount() == 2);
        HomeFlow.tap(FieldsFlow.row(list, 1).findViewById(R.id.btn_spread_profile_more));
        MenuDialogFragment menu = DeviceFlow.shown(home, MenuDialogFragment.class);
        // Row 0 of the more-menu is the entry that opens the EditDialog used for renaming.
        HomeFlow.tap(FieldsFlow.row(menu.requireView().findViewById(R.id.xdk_rv_menu), 0));
        EditDialog rename = DeviceFlow.shown(home, EditDialog.class);
        ((EditText) rename.requireView().findViewById(R.id.et_edit_dialog_value)).setText("Urea");
        HomeFlow.tap(rename.requireView().findViewById(R.id.btn_edit_dialog_ok));
        DeviceFlow.await(() -> FieldsFlow.texts(list, R.id.operation_spread_profile_name).contains("Urea"));
        // The first profile keeps its name "1", so only row 1 changed.
        assertEquals(Arrays.asList("1", "Urea"), FieldsFlow.texts(list, R.id.operation_spread_profile_name));
        HomeFlow.tap(FieldsFlow.row(list, 1));
        // Selection shows as the check icon's visibility: after the tap it must appear on row 1
        // and be gone from row 0.
        DeviceFlow.await(() -> FieldsFlow.row(list, 1).findViewById(R.id.iv_spread_profile_select).isShown());
        assertFalse(FieldsFlow.row(list, 0).findViewById(R.id.iv_spread_profile_select).isShown());
        HomeFlow.tap(profiles.requireView().findViewById(R.id.btn_spread_manual_check_back));
        TextView inUse = spread.requireView().findViewById(R.id.operation_spread_index);
        // Closing the profiles dialog lets the tab refresh its in-use label to the new name.
        DeviceFlow.await(() -> "Urea".contentEquals(inUse.getText()));
        assertEquals("Urea", inUse.getText().toString());

        // The calibration of the profile in use: the S2 outlet runs until the spreader reports it done, then its weight is saved.
        HomeFlow.tap(spread.requireView().findViewById(R.id.operation_spread_start_calibrate));
        DeviceFlow.shown(home, SpreadCalibrationDialog.class);
        HomeFlow.tap(DeviceFlow.shown(home, SpreadCalibrateStep1Fragment.class).requireView().findViewById(R.id.btn_spread_calibrate_step1_next));
        SpreadCalibrateStep2Fragment run = DeviceFlow.shown(home, SpreadCalibrateStep2Fragment.class);
        // Checking cb_s2 picks the S2 outlet; the step-2 and step-3 next buttons reuse the step-1
        // button id.
        HomeFlow.tap(run.requireView().findViewById(R.id.cb_s2));
        HomeFlow.tap(run.requireView().findViewById(R.id.btn_spread_calibrate_step1_next));
        SpreadCalibrateStep3Fragment weigh = DeviceFlow.shown(home, SpreadCalibrateStep3Fragment.class);
        ((EditText) weigh.requireView().findViewById(R.id.operation_total_weigh)).setText("120");
        HomeFlow.tap(weigh.requireView().findViewById(R.id.btn_spread_calibrate_step1_next));
        SpreadCalibrateDoneFragment done = DeviceFlow.shown(home, SpreadCalibrateDoneFragment.class);
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("S2 " + app.getString(R.string.operation_dev_weight_end), ((TextView) done.requireView().findViewById(R.id.operation_finish)).getText().toString());
        assertEquals(app.getString(R.string.operation_dev_weight_done, "Urea"), ((TextView) done.requireView().findViewById(R.id.operation_finish_tips)).getText().toString());
        // The spreader keeps the weight as the profile's S2 (left) dosage.
        assertEquals(120, plane.state.getSpreadProfiles().get(1).getLeftDosage());
        HomeFlow.tap(done.requireView().findViewById(R.id.btn_spray_calibrate_step_done));
    }

    /** The rule the run step rests on: below 50 of material in the box it stays on step 1 and says so. */
    @Test
    public void needsFiftyInTheBoxBeforeTheRunStep() {
        Context app = RuntimeEnvironment.getApplication();
        Uav uav = new Uav();
        // The value 30 is under the 50 the rule needs, so Next must show the warning instead of
        // advancing.
        uav.getSprayStatus().setStartedAt(30);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpreadCalibrationDialog dialog = new SpreadCalibrationDialog();
        // A blank profile at index 0 is enough, since only the step-1 check runs.
        dialog.setCalibrationData(new SpreadCalibrateContext(uav, new SprayStatus.SprayProfile(), 0));
        dialog.show(activity.getSupportFragmentManager());
        // Idling the main looper runs the pending fragment transaction, so requireView below has a
        // view.
        shadowOf(Looper.getMainLooper()).idle();

        // The click is made directly, and the looper is idled again so the toast is posted before
        // it is read.
        dialog.requireView().findViewById(R.id.btn_spread_calibrate_step1_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.operation_dev_spread_50), ShadowToast.getTextOfLatestToast());
    }
}
