package com.ralranix.agri.v4.operation.device.uav.infos;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.device.model.Uav;
import app.net.packet.IotSessionManager;
import stubs.server.StubServer;

/** D10: the link tab shows the owner's data use from the IoT cloud, and its SIM row opens the slot chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LinkInfoFragmentTest {
    @Test
    public void showsUsedTrafficAndOpensSimSlots() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer.shared();
        IotSessionManager.INSTANCE.setRemoteSession("iot-link-test");
        Uav uav = new Uav();
        uav.setId("UAV10");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinkInfoFragment tab = new LinkInfoFragment();
        tab.setDevice(uav);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        TextView used = tab.requireView().findViewById(R.id.tv_link_info_user_traffic);
        for (int i = 0; i < 150 && used.getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(app.getString(R.string.operation_dev_comm_uesd) + "0MB", used.getText().toString());

        tab.requireView().findViewById(R.id.vg_link_info_mobile_operation).performClick();
        for (int i = 0; i < 150 && ShadowToast.getLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(true, activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SimSlotChooseDialog));
        assertEquals(app.getString(R.string.operation_dev_communicate_close) + " Code0", ShadowToast.getTextOfLatestToast());
    }
}
