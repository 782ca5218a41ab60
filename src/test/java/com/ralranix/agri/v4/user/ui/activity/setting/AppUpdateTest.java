/*
 * Puts a release on the server and opens the settings screen from the "Me" page. The version row's
 * indicator must become visible. Confirming the update dialog must download exactly the served
 * bytes and start an install intent.
 */
package com.ralranix.agri.v4.user.ui.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.basecompat.res.ViewIds;
import stubs.server.StubServer;

/** From the home's "Me" page (settings): a newer release on the server marks the version row; accepting it downloads the package and asks to install it. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void newerReleaseIsOfferedAndDownloaded() throws Exception {
        StubServer server = StubServer.shared();
        byte[] apk = "PK-not-really-an-apk".getBytes();
        // The version code 100000 and name "9.9.0" are what make the release newer than the
        // installed app, and that is what makes the indicator appear.
        server.user.putRelease("agri-operation", 100000, "9.9.0", apk);
        FieldsFlow.me();
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        HomeFlow.tap(home.findViewById(R.id.team_info_item));
        UserSettingActivity settings = HomeFlow.next();
        View indicator = settings.findViewById(R.id.tv_user_setting_version_check_indicator);
        HomeFlow.await(() -> indicator.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, indicator.getVisibility());

        HomeFlow.tap(settings.findViewById(R.id.vg_user_setting_check_version));
        // `btn_yes` is the dialog's accept button. Tapping it starts the download.
        FieldsFlow.tapInDialog(ViewIds.btn_yes);
        // Looks in the same place as the download: the external cache when it exists, the internal
        // cache otherwise, in its "download" subfolder.
        File dir = new File(settings.getExternalCacheDir() != null ? settings.getExternalCacheDir() : settings.getCacheDir(), "download");
        // Waits for exactly one file whose length equals the served bytes, so the byte comparison
        // below reads a finished file.
        HomeFlow.await(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() == apk.length);
        assertArrayEquals(apk, Files.readAllBytes(dir.listFiles()[0].toPath()));
        // `peekNextStartedActivity` leaves the intent in place, so the following
        // `getNextStartedActivity` still returns it.
        HomeFlow.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // This is the MIME type of an Android package, and it marks the intent as an install
        // request.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
