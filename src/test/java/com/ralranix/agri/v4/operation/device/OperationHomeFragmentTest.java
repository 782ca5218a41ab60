package com.ralranix.agri.v4.operation.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;
import com.ralranix.agri.v4.operation.mission.records.MissionRecordSubmitLocalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.device.model.Uav;
import app.timer.StartupTimer;

/** D1: with the (emulated) UAV picked, the home tab's content card is the UAV card for that device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OperationHomeFragmentTest {
    @Test
    public void activeUavGetsTheUavCard() throws Exception {
        MissionRecordSubmitLocalService records = Robolectric.setupService(MissionRecordSubmitLocalService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MissionRecordSubmitLocalService.class), records.onBind(new Intent()));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        OperationHomeFragment tab = home.operationHomeFragment;
        Uav uav = EmulatedLaunchTestBase.pickFirstUav();

        tab.onUIChange(new StartupTimer());
        ShadowLooper.idleMainLooper();
        OperationUavHomeFragment card = (OperationUavHomeFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OperationUavHomeFragment).findFirst().get();
        assertSame(uav, card.getUav());
        assertEquals(uav.getName(), ((TextView) card.requireView().findViewById(R.id.tv_uav_home_device_name)).getText().toString());
    }
}
