package com.ralranix.agri.v4.operation.device.uav.infos.spray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.DeviceFlow;
import com.ralranix.agri.v4.operation.device.uav.infos.BaseDeviceInfoFragment;
import com.ralranix.agri.v4.operation.device.uav.infos.DeviceInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The executor icon's spray tab: the manual check's open-all sprays from both nozzles (the tab shows their
 * flow); the calibration passes its volume check (the tank holds the least volume the sprayer asks for) and
 * calibrates S1 to its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SprayCalibrationDialogTest {
    @Test
    public void manualCheckSpraysFromBothNozzles() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        DeviceInfoDialog tabs = DeviceFlow.statusTabs(home, R.id.itv_uav_device_home_executor);
        BaseDeviceInfoFragment spray = tabs.fragments.get(2);

        HomeFlow.tap(spray.requireView().findViewById(R.id.vg_spray_manual_check));
        SprayManualCheckDialog check = DeviceFlow.shown(home, SprayManualCheckDialog.class);
        HomeFlow.tap(check.requireView().findViewById(R.id.btn_spray_manual_check_open_all));
        // The UAV takes the three spray commands (stop, manual rates, start); a refused one shows "操作失败(code)".
        // Both nozzles then spray at the least rate (200 ml/min each): the spray tab shows their flow.
        CheckBox s1 = check.requireView().findViewById(R.id.cb_s1);
        CheckBox s2 = check.requireView().findViewById(R.id.cb_s2);
        TextView flow = spray.requireView().findViewById(R.id.tv_spray_info_flow);
        DeviceFlow.await(() -> ShadowToast.getTextOfLatestToast() != null || "0.4L/Min".contentEquals(flow.getText()));
        assertTrue(s1.isChecked() && s2.isChecked());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("0.4L/Min", flow.getText().toString());
        HomeFlow.tap(check.requireView().findViewById(R.id.btn_spray_manual_check_back));

        HomeFlow.tap(spray.requireView().findViewById(R.id.vg_spray_calibration));
        SprayCalibrateStep1Fragment step1 = DeviceFlow.shown(home, SprayCalibrateStep1Fragment.class);
        // The sprayer's least volume (2 L) has come, and the tank's 2500 ml.
        TextView indicate = step1.requireView().findViewById(R.id.tv_spray_calibrate_step1_indicate);
        DeviceFlow.await(() -> home.getString(R.string.operation_dev_calc_check_tips10, "2").contentEquals(indicate.getText()));
        assertEquals("2500ml", ((TextView) step1.requireView().findViewById(R.id.tv_spray_calibrate_container_residue)).getText().toString());
        HomeFlow.tap(step1.requireView().findViewById(R.id.btn_spray_calibrate_step1_next));
        HomeFlow.tap(DeviceFlow.shown(home, SprayCalibrateStep2Fragment.class).requireView().findViewById(R.id.btn_spray_calibrate_step2_next));
        assertNotNull(DeviceFlow.shown(home, SprayCalibrateDoneFragment.class));
    }
}
