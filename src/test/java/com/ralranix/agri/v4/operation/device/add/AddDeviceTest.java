package com.ralranix.agri.v4.operation.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.DeviceFlow;
import com.ralranix.support.qrcode.ui.QRCodeView;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.config.UserSession;
import stubs.server.StubServer;

/** The add button's manual entry shows why an unknown serial fails (the failure's code and message); a scanned serial is confirmed and bound to me. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AddDeviceTest {
    @Test
    public void unknownSerialFailsAndScannedSerialIsBound() throws Exception {
        StubServer server = StubServer.shared();
        server.device.putDevice("UAV1300002301", "UAV13", "P40", true);
        AddDeviceManualDialog manual = DeviceFlow.addBySerial(HomeFlow.signInToHome(), "UAV1399999999");
        AddDeviceActivity add = (AddDeviceActivity) manual.requireActivity();
        // Other screens may toast meanwhile (the home below it): the failure's text is among the toasts.
        String failure = add.getString(R.string.operation_dev_add_fail2, 1006, "no such device");
        assertTrue(failure, failure.contains("1006") && failure.contains("no such device"));
        DeviceFlow.await(() -> ShadowToast.showedToast(failure));
        assertTrue(failure, ShadowToast.showedToast(failure));
        HomeFlow.tap(manual.requireView().findViewById(R.id.btn_add_device_manual_back));

        scan(add, "UAV1300002301");
        AddDeviceConfirmActivity confirm = DeviceFlow.started(add, AddDeviceConfirmActivity.class);
        HomeFlow.tap(confirm.findViewById(R.id.tv_add_device_confirm_ok));
        assertNotNull(DeviceFlow.shown(confirm, AddUavSuccessFragment.class));
        assertEquals(UserSession.INSTANCE.getUserGuid(), server.device.ownerOf("UAV1300002301"));
    }

    /** The host's part: the scanner's decoder hands over the text of the QR code in the camera's frame. */
    @SuppressWarnings("unchecked")
    private static void scan(Activity activity, String text) throws Exception {
        Field callback = QRCodeView.class.getDeclaredField("scanCallback");
        callback.setAccessible(true);
        ((Function1<Result, ?>) callback.get(activity.findViewById(R.id.qr_code_zing_view)))
                .invoke(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }
}
