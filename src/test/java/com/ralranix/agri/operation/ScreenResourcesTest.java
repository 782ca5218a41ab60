package com.ralranix.agri.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ralranix.agri.v4.operation.device.add.AddDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Issue 21: the art, colours and texts that screens read from the build's resources. */
@RunWith(RobolectricTestRunner.class)
public class ScreenResourcesTest {

    /** Placeholder art decodes as a bitmap: the maps open under native graphics, as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mapsOpenUnderNativeGraphics() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(home.findViewById(R.id.btn_field));
        HomeFlow.await(() -> home.landPersonalFragment.isVisible());
        assertTrue(home.landPersonalFragment.isVisible() && home.landPersonalFragment.getView() != null);
    }

    /** The add-device failure text carries the code and message that its callers pass. */
    @Test
    public void addDeviceFailureShowsCodeAndMessage() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo(100, 0));
        HomeFlow.tap(home.findViewById(R.id.btn_device_home_add_device));
        Intent add = shadowOf(home).getNextStartedActivity();
        AddDeviceActivity screen = Robolectric.buildActivity(AddDeviceActivity.class, add).setup().get();
        HomeFlow.tap(screen.findViewById(R.id.tv_activity_add_device_input));
        Fragment manual = screen.getSupportFragmentManager().getFragments().get(0);
        ((EditText) manual.requireView().findViewById(R.id.et_add_device_manual_sn)).setText("UAV1399999999");
        HomeFlow.tap(manual.requireView().findViewById(R.id.btn_add_device_ok));
        HomeFlow.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Device add failed (1006): no such device", ShadowToast.getTextOfLatestToast());
    }
}
