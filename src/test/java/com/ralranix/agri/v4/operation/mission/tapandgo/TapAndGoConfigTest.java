package com.ralranix.agri.v4.operation.mission.tapandgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.uav.infos.OAVersionConfirmDialog;
import com.ralranix.support.basecompat.kit.AppKit;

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
import operation.route.RouteStyle;

/** F6: the tap-and-go settings ask to confirm the OA version before switching OA, and undo the switch when the aircraft can't be reached. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TapAndGoConfigTest {
    @Test
    public void oaSwitchConfirmsVersionThenRevertsWithoutALink() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppKit.INSTANCE.setApp(RuntimeEnvironment.getApplication());
        Uav uav = new Uav();
        uav.setId("UAV13");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TapAndGoConfigDialog sheet = new TapAndGoConfigDialog();
        sheet.uav = uav;
        sheet.option = new RouteStyle();
        sheet.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        CompoundButton oa = sheet.requireView().findViewById(R.id.sc_sense_info_oa);
        oa.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OAVersionConfirmDialog confirm = (OAVersionConfirmDialog) sheet.getChildFragmentManager().getFragments().get(0);
        confirm.requireView().findViewById(R.id.btn_oa_version_confirm_ok).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(app.getString(R.string.operation_session_error) + "(0)", ShadowToast.getTextOfLatestToast());
        assertFalse(oa.isChecked());
    }
}
