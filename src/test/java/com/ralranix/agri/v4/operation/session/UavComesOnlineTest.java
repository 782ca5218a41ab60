package com.ralranix.agri.v4.operation.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.DeviceFlow;
import com.ralranix.agri.v4.operation.view.OperationIconTextView;

import app.survey.device.DeviceRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** After sign-in the home's UAV card shows the emulated aircraft online with its values, and the field home's UAV registry lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UavComesOnlineTest {
    @After
    public void close() {
        SessionManager.Companion.getEMULATOR().release();
    }

    @Test
    public void emulatedUavComesOnlineOnTheHomeCard() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        CheckBox online = home.findViewById(R.id.tv_uav_home_device_online);
        // Each value comes with its own answer of the aircraft, in real time.
        DeviceFlow.await(() -> online.isChecked() && !"--".equals(value(home, R.id.itv_uav_device_home_battery))
                && home.getString(R.string.operation_dev_conn).equals(value(home, R.id.itv_uav_device_home_executor))
                && !"NONE".equals(value(home, R.id.itv_uav_device_home_gateway)));
        assertTrue(online.isChecked());
        assertEquals(home.getString(R.string.operation_dev_online), online.getText().toString());
        assertTrue(home.findViewById(R.id.btn_uav_home_go_fly_operation).isEnabled());
        // The emulated aircraft's half-charged battery, its link module's network, its mapping node (FLYMAPPER) as the executor.
        assertEquals("50%", value(home, R.id.itv_uav_device_home_battery));
        assertEquals("WCDMA", value(home, R.id.itv_uav_device_home_gateway));
        assertEquals(home.getString(R.string.operation_dev_conn), value(home, R.id.itv_uav_device_home_executor));
        assertNotEquals("--", value(home, R.id.itv_uav_device_home_rtk));

        HomeFlow.tap(home.findViewById(R.id.btn_field));
        HomeFlow.await(() -> !DeviceRegistry.INSTANCE.getUavDevices().isEmpty()
                && com.ralranix.agri.v4.land.common.mapper.SessionManager.INSTANCE.getCurrentSession() != null);
        assertEquals("AAAAAAAAAAAAA", DeviceRegistry.INSTANCE.getUavDevices().get(0).getId());
        // Back on the devices tab, the field home's session and pollers stop.
        HomeFlow.tap(home.findViewById(R.id.btn_operation));
    }

    private static String value(MainActivity home, int id) {
        return String.valueOf(((OperationIconTextView) home.findViewById(id)).getText());
    }
}
