/*
 * Covers lending both ways against the stub server: one test lends the signed-in user's UAV to a
 * friend's phone and stops the lending from the device list, another seeds a UAV lent to the user
 * and checks the lender's name. A third shows the share dialog alone on a bare FragmentActivity to
 * check its expiry sheet, and two plain model tests check that locking a Uav or Acs2Device leaves
 * isShare false. Screens a test leaves open are closed after it through HomeFlow.closeScreens.
 */
package com.ralranix.agri.v4.operation.device.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
import com.ralranix.agri.v4.operation.device.DeviceListActivity;
import com.ralranix.agri.v4.operation.device.UavDetailDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

import app.device.model.Acs2Device;
import app.device.model.Uav;

/**
 * From the UAV's detail, Share lends my UAV to the user with the typed phone; the device list's UAV then opens the
 * lending, whose Stop takes it back. A UAV a friend lends me: its detail's share row shows who lent it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DeviceShareTest {
    /**
     * Runs after every test, so dialogs and activities left open do not carry into the next test.
     */
    @After
    public void closeScreens() {
        HomeFlow.closeScreens();
    }

    @Test
    public void shareLendsTheUavToThePhonesUser() throws Exception {
        StubServer server = StubServer.shared();
        // Each test signs in as a new account of its own, with device rows of its own.
        String me = server.auth.addUser(86, HomeFlow.PHONE, HomeFlow.PASSWORD, "demo", 1);
        // This phone is the one typed into the share dialog; the returned id is what sharedTo must
        // give back.
        String friend = server.auth.addUser(86, "13900000502", "secret5", "friend", 1);
        MainActivity home = HomeFlow.signInToHome();
        // The emulated UAV's serial, bound to me on the device server.
        server.device.putDevice("0000000000000", "UAV13", "P40", me);
        View card = DeviceFlow.uavCard(home);
        HomeFlow.tap(card.findViewById(R.id.vg_uav_device_home_device_detail));
        UavDetailDialog detail = DeviceFlow.shown(home, UavDetailDialog.class);

        // The share row opens DeviceShareDialog, where the friend's phone is typed.
        HomeFlow.tap(detail.requireView().findViewById(R.id.vg_device_detail_device_share));
        DeviceShareDialog share = DeviceFlow.shown(home, DeviceShareDialog.class);
        ((EditText) share.requireView().findViewById(R.id.et_device_share_user_id)).setText("13900000502");
        HomeFlow.tap(share.requireView().findViewById(R.id.btn_device_share_ok));
        DeviceShareConfirmDialog confirm = DeviceFlow.shown(home, DeviceShareConfirmDialog.class);
        View ok = confirm.requireView().findViewById(R.id.btn_device_share_ok);
        // Taps OK only once it is enabled, since a disabled view ignores the tap.
        DeviceFlow.await(ok::isEnabled);
        HomeFlow.tap(ok);
        // sharedTo reads null until the server records the lending, then the borrower's user id.
        DeviceFlow.await(() -> server.device.sharedTo("0000000000000") != null);
        assertEquals(friend, server.device.sharedTo("0000000000000"));

        // Once the app has stored the lending, the device list's UAV opens it.
        DeviceFlow.await(() -> DeviceFlow.stored("0000000000000") != null && DeviceFlow.stored("0000000000000").isShare());
        DeviceListActivity list = openFromList(home);
        // Once lent, the list row's tap shows DeviceShareToDialog, whose stop button ends the
        // lending; sharedTo then reads null again.
        HomeFlow.tap(DeviceFlow.shown(list, DeviceShareToDialog.class).requireView().findViewById(R.id.btn_device_share_to_stop_share));
        DeviceFlow.await(() -> server.device.sharedTo("0000000000000") == null);
        assertNull(server.device.sharedTo("0000000000000"));
    }

    @Test
    public void uavLentToMeShowsItsOwner() throws Exception {
        StubServer server = StubServer.shared();
        String me = server.auth.addUser(86, HomeFlow.PHONE, HomeFlow.PASSWORD, "demo", 1);
        String owner = server.auth.addUser(86, "13900000503", "secret6", "lender", 1);
        // The UAV is bound to the lender and lent to me before sign-in, so the app's first device
        // fetch already includes it.
        server.device.putDevice("0000000000000", "UAV13", "P40", owner);
        server.device.lend("0000000000000", me);
        MainActivity home = HomeFlow.signInToHome();
        DeviceListActivity list = openFromList(home);
        // For a UAV lent to me, the row opens the detail, and its share row opens
        // DeviceShareFromDialog.
        HomeFlow.tap(DeviceFlow.shown(list, UavDetailDialog.class).requireView().findViewById(R.id.vg_device_detail_device_share));
        TextView lender = DeviceFlow.shown(list, DeviceShareFromDialog.class).requireView().findViewById(R.id.tv_device_share_from_user_name);
        // "lender" is the name given to the owner's account at addUser.
        DeviceFlow.await(() -> "lender".contentEquals(lender.getText()));
        assertEquals("lender", lender.getText().toString());
    }

    /** The expiry sheet opens on the expiry chosen before, so its OK keeps that choice. */
    @Test
    public void expirySheetKeepsTheChosenExpiry() throws Exception {
        // A bare FragmentActivity hosts the dialog with no sign-in, so only the dialog and its
        // sheet take part.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceShareDialog share = new DeviceShareDialog();
        share.show(activity.getSupportFragmentManager());
        // Runs the queued fragment transaction so the dialog's view exists before requireView.
        ShadowLooper.idleMainLooper();
        View expiry = share.requireView().findViewById(R.id.vg_device_share_expire_option);
        HomeFlow.tap(expiry);
        DeviceShareExpiredSheet sheet = DeviceFlow.shown(activity, DeviceShareExpiredSheet.class);
        // Picks the row at position 2 and confirms it with OK, so the dialog now holds that
        // expiry.
        HomeFlow.tap(FieldsFlow.row(sheet.requireView().findViewById(R.id.rcv_device_share_expired_option), 2));
        HomeFlow.tap(sheet.requireView().findViewById(R.id.btn_sheet_device_share_exoired_ok));
        // Reopens the sheet and taps OK without picking: if the sheet did not start on the earlier
        // choice, this OK would overwrite it.
        HomeFlow.tap(expiry);
        sheet = DeviceFlow.shown(activity, DeviceShareExpiredSheet.class);
        HomeFlow.tap(sheet.requireView().findViewById(R.id.btn_sheet_device_share_exoired_ok));
        // The field must still show the text of the row picked first.
        assertEquals("1天", ((TextView) share.requireView().findViewById(R.id.et_device_share_expired)).getText().toString());
    }

    /** A locked UAV reads back locked and not lent. */
    @Test
    public void lockedUavIsNotTakenAsShared() {
        // Needs no screen: it only sets the lock flag and reads both flags back.
        Uav uav = new Uav();
        uav.setLocked(true);
        assertTrue(uav.isLocked());
        assertFalse(uav.isShare());
    }

    /** A locked ACS2 reads back locked and not lent. */
    @Test
    public void lockedAcs2IsNotTakenAsShared() {
        Acs2Device acs2 = new Acs2Device();
        acs2.setLocked(true);
        assertTrue(acs2.isLocked());
        assertFalse(acs2.isShare());
    }

    /** The devices tab's list, its UAV tapped. */
    private static DeviceListActivity openFromList(MainActivity home) throws Exception {
        // Opens the list from the devices tab and waits for the first row's view holder, which
        // exists only once a row is bound.
        HomeFlow.tap(home.findViewById(R.id.btn_device_home_devices));
        DeviceListActivity list = DeviceFlow.started(home, DeviceListActivity.class);
        RecyclerView devices = list.findViewById(R.id.rcv_device_list);
        DeviceFlow.await(() -> devices.findViewHolderForAdapterPosition(0) != null);
        // Taps the first row; each of these tests seeds only one serial, so that row is its UAV.
        HomeFlow.tap(devices.findViewHolderForAdapterPosition(0).itemView);
        return list;
    }
}
