package com.ralranix.agri.v4.operation.device.share;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.DeviceFlow;
import com.ralranix.agri.v4.operation.device.UavDetailDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config.UserSession;
import stubs.server.StubServer;

/** D5: from the UAV's detail, Share lends my UAV to the user with the typed phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DeviceShareTest {
    @Test
    public void shareLendsTheUavToThePhonesUser() throws Exception {
        StubServer server = StubServer.shared();
        String friend = server.auth.addUser(86, "13900000502", "secret5", "friend", 1);
        MainActivity home = HomeFlow.signInToHome();
        // The emulated UAV's serial, bound to me on the device server.
        server.device.putDevice("0000000000000", "UAV13", "P40", UserSession.INSTANCE.getUserGuid());
        View card = DeviceFlow.uavCard(home);
        HomeFlow.tap(card.findViewById(R.id.vg_uav_device_home_device_detail));
        UavDetailDialog detail = DeviceFlow.shown(home, UavDetailDialog.class);

        HomeFlow.tap(detail.requireView().findViewById(R.id.vg_device_detail_device_share));
        DeviceShareDialog share = DeviceFlow.shown(home, DeviceShareDialog.class);
        ((EditText) share.requireView().findViewById(R.id.et_device_share_user_id)).setText("13900000502");
        HomeFlow.tap(share.requireView().findViewById(R.id.btn_device_share_ok));
        DeviceShareConfirmDialog confirm = DeviceFlow.shown(home, DeviceShareConfirmDialog.class);
        View ok = confirm.requireView().findViewById(R.id.btn_device_share_ok);
        DeviceFlow.await(ok::isEnabled);
        HomeFlow.tap(ok);
        DeviceFlow.await(() -> server.device.sharedTo("0000000000000") != null);
        assertEquals(friend, server.device.sharedTo("0000000000000"));
    }
}
