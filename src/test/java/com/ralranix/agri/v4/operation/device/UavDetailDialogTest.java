/*
 * Drives one flow through the UAV detail: binds the emulated UAV's serial to the signed-in user on
 * the stub server, opens the detail from the card, renames through About and its edit dialog,
 * checks the device list shows the new name, then deletes through the yes/no dialog. The detail
 * reference is reused for Delete after the device list has been started from home, so the test
 * needs it still added then. The final checks read the stub server's state rather than the screen.
 */
package com.ralranix.agri.v4.operation.device;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.view.EditDialog;
import com.ralranix.support.basecompat.app.dialogs.YesNoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config.UserSession;
import stubs.server.StubServer;

/**
 * The UAV card's detail shows the UAV online; About renames it on the server and keeps the new name, which the
 * device list then shows; Delete unbinds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UavDetailDialogTest {
    @Test
    public void detailRenamesAndDeletesTheUav() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        // The shared stub server holds the device registry that both the app's calls and the
        // assertions use.
        StubServer server = StubServer.shared();
        // The emulated UAV's serial, bound to me on the device server.
        server.device.putDevice("0000000000000", "UAV13", "P40", UserSession.INSTANCE.getUserGuid());
        View card = DeviceFlow.uavCard(home);
        HomeFlow.tap(card.findViewById(R.id.vg_uav_device_home_device_detail));
        UavDetailDialog detail = DeviceFlow.shown(home, UavDetailDialog.class);
        // Waits for the status text to equal the operation_dev_state string before going on.
        DeviceFlow.await(() -> home.getString(R.string.operation_dev_state).contentEquals(((TextView) detail.requireView().findViewById(R.id.tv_device_detail_status)).getText()));
        assertEquals(home.getString(R.string.operation_dev_state), ((TextView) detail.requireView().findViewById(R.id.tv_device_detail_status)).getText().toString());

        HomeFlow.tap(detail.requireView().findViewById(R.id.vg_uav_detail_device_about));
        AboutDeviceDialog about = DeviceFlow.shown(home, AboutDeviceDialog.class);
        HomeFlow.tap(about.requireView().findViewById(R.id.vg_device_about_device));
        EditDialog edit = DeviceFlow.shown(home, EditDialog.class);
        ((EditText) edit.requireView().findViewById(R.id.et_edit_dialog_value)).setText("East drone");
        HomeFlow.tap(edit.requireView().findViewById(R.id.btn_edit_dialog_ok));
        TextView name = about.requireView().findViewById(R.id.tv_about_device_name);
        // Waits for both the edit dialog to be gone and the About name to read the new name, so
        // the rename has finished before going back.
        DeviceFlow.await(() -> !edit.isAdded() && "East drone".contentEquals(name.getText()));
        assertEquals("East drone", name.getText().toString());
        HomeFlow.tap(about.requireView().findViewById(R.id.btn_about_device_back));
        // Reopening the list checks that the name was kept beyond the About dialog: its first row
        // must show it.
        HomeFlow.tap(home.findViewById(R.id.btn_device_home_devices));
        RecyclerView devices = DeviceFlow.started(home, DeviceListActivity.class).findViewById(R.id.rcv_device_list);
        // findViewHolderForAdapterPosition gives null until a row is bound, so the null check
        // comes first in each poll.
        DeviceFlow.await(() -> devices.findViewHolderForAdapterPosition(0) != null
                && "East drone".contentEquals(((TextView) devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_device_name)).getText()));
        assertEquals("East drone", ((TextView) devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_device_name)).getText().toString());

        HomeFlow.tap(detail.requireView().findViewById(R.id.btn_device_detail_delete));
        HomeFlow.tap(DeviceFlow.shown(home, YesNoDialog.class).requireView().findViewById(R.id.btn_yes));
        // Waits until the server's owner entry for the serial reads empty and the detail dialog
        // has been removed.
        DeviceFlow.await(() -> "".equals(server.device.ownerOf("0000000000000")) && !detail.isAdded());
        assertEquals("", server.device.ownerOf("0000000000000"));
    }
}
