/*
 * Drives the launch path in Robolectric. The first test takes a fresh splash through its
 * permission request to the login screen. The second signs in with a token issued already expired
 * and checks that the next start refreshes the token and reaches MainActivity instead of login.
 */
package com.ralranix.agri.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.ralranix.auth.ui.LoginActivity;
import com.ralranix.auth.ui.SplashActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The app starts from its launcher and, with no session stored, moves on to login. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashAsksPermissionsThenOpensLoginWithoutSession() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.fl_poster));

        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertNotNull(request);
        // Permissions are granted on the shadow application and reported back with every result
        // set to PERMISSION_GRANTED, as a user accepting the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        // The 1.2 s delay, then the poster (no local poster, so it finishes) hands on to routing.
        Intent next = null;
        // Runs up to 200 rounds, each advancing the main looper 100 ms and sleeping 10 ms, about
        // 20 s of looper time, stopping at the first started intent that names a component.
        for (int i = 0; i < 200 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            next = shadow.getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                next = null; // the permission request itself
            }
        }
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The way home: started again with the session stored, whose token has expired, the splash refreshes the
     * token, passes the internal-tester gate and opens the home.
     */
    @Test
    public void storedSessionIsRefreshedPassesTheGateAndOpensHome() throws Exception {
        com.ralranix.agri.v4.land.FieldsFlow.me();
        // With tokenSeconds at 0 the sign-in stores a session whose token has already expired; the
        // finally block puts 7200 back even if sign-in fails.
        stubs.server.StubServer.shared().auth.tokenSeconds = 0;
        try {
            HomeFlow.signInToHome();
        } finally {
            stubs.server.StubServer.shared().auth.tokenSeconds = 7200;
        }
        // The expired token is kept to compare with the one stored after the splash runs.
        String expired = app.account.session.SessionManager2.getInstance().getUser().getAccessToken();
        SplashPosterTest.start();
        java.util.List<String> opened = new java.util.ArrayList<>();
        HomeFlow.await(() -> {
            // Drains every started intent on each poll, recording an empty string for one without
            // a component, until MainActivity shows up or the wait runs out.
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                opened.add(next.getComponent() == null ? "" : next.getComponent().getClassName());
            }
            return opened.contains(MainActivity.class.getName());
        });
        assertTrue(opened.toString(), opened.contains(MainActivity.class.getName()));
        assertTrue(opened.toString(), !opened.contains(LoginActivity.class.getName()));
        // A different access token after start shows the refresh happened.
        assertTrue(!expired.equals(app.account.session.SessionManager2.getInstance().getUser().getAccessToken()));
    }
}
