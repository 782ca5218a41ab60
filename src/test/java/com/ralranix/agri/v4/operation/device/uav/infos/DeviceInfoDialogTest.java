package com.ralranix.agri.v4.operation.device.uav.infos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.model.DeviceType;
import com.ralranix.agri.v4.operation.device.uav.infos.power.V40PowerIdleTestDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.device.model.Uav;

/** D8/D11: a V40 spreading UAV gets the spread and V40 power tabs; the power tab's idle test opens its motor dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DeviceInfoDialogTest {
    @Test
    public void v40SpreaderTabsAndIdleTest() {
        Uav uav = new Uav();
        uav.setId("UAV15");
        uav.setType(DeviceType.UAV_V.getType());
        uav.getSprayStatus().setMode(2);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceInfoDialog dialog = new DeviceInfoDialog();
        dialog.setUav(uav);
        dialog.setPageIndex(3);
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(6, dialog.fragments.size());
        assertTrue(dialog.fragments.get(2) instanceof SpreadInfoFragment);
        assertTrue(dialog.fragments.get(3) instanceof V40PowerInfoFragment);
        assertEquals(3, ((ViewPager2) dialog.requireView().findViewById(R.id.vp_device_info)).getCurrentItem());

        dialog.fragments.get(3).requireView().findViewById(R.id.vg_v40_power_info_idle_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.fragments.get(3).getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof V40PowerIdleTestDialog));
    }
}
