package com.ralranix.agri.v4.user.ui.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.user.ui.fragment.team.JoinTeamByQrCodeTest;
import com.ralranix.support.basecompat.app.dialogs.YesNoDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.basecompat.res.ViewIds;
import stubs.server.StubServer;

/** H8: a newer release on the server marks the version row; accepting it downloads the package and asks to install it. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void newerReleaseIsOfferedAndDownloaded() throws Exception {
        StubServer server = StubServer.shared();
        byte[] apk = "PK-not-really-an-apk".getBytes();
        server.user.putRelease("agri-operation", 100000, "9.9.0", apk);
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        View indicator = settings.findViewById(R.id.tv_user_setting_version_check_indicator);
        JoinTeamByQrCodeTest.await(() -> indicator.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, indicator.getVisibility());

        settings.findViewById(R.id.vg_user_setting_check_version).performClick();
        JoinTeamByQrCodeTest.await(() -> settings.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof YesNoDialog));
        YesNoDialog offer = (YesNoDialog) settings.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof YesNoDialog).findFirst().get();
        offer.requireView().findViewById(ViewIds.btn_yes).performClick();
        File dir = new File(settings.getExternalCacheDir() != null ? settings.getExternalCacheDir() : settings.getCacheDir(), "download");
        JoinTeamByQrCodeTest.await(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() == apk.length);
        assertArrayEquals(apk, Files.readAllBytes(dir.listFiles()[0].toPath()));
        JoinTeamByQrCodeTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
