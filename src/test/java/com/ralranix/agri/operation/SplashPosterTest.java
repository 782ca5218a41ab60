/*
 * Runs two launches of the splash screen against the shared stub server, with a background wait in
 * between. Between launches the test polls shared preferences, under the key of the client id,
 * until the stored value names poster.png. The second launch must then hold a PosterFragment in
 * fl_poster. The test advances the looper until btn_skip is visible, clicks it, and checks that a
 * started intent targets LoginActivity. start() is used for both launches, and next() filters the
 * intents the splash started.
 */
package com.ralranix.agri.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.ralranix.auth.config.AuthConfig;
import com.ralranix.auth.ui.LoginActivity;
import com.ralranix.auth.ui.SplashActivity;
import com.ralranix.auth.ui.poster.PosterFragment;

import app.core.SharedPrefs;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** A served poster is fetched on one start, shown on the next, and its skip hands on to login. */
@RunWith(RobolectricTestRunner.class)
public class SplashPosterTest {

    @Test
    public void servedPosterShowsOnNextStartAndSkipOpensLogin() throws Exception {
        // The returned server is not used; the call is made so that the shared stub server is
        // running before the splash requests its poster.
        stubs.server.StubServer.shared();
        // The client id is the preferences key polled below, so it must be non-empty.
        assertTrue(AuthConfig.INSTANCE.getClientId().length() > 0);
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        // First start: the poster has nothing stored yet, so it fetches and downloads in the background.
        start();
        // The download runs on a real thread rather than the looper, so this loop sleeps in real
        // time: at most 300 rounds of 10 ms, about 3 s. The loop does not fail on its own; if
        // nothing is stored, the assertion after the second launch fails.
        for (int i = 0; i < 300 && !prefs.getStringWithDefault(AuthConfig.INSTANCE.getClientId(), "").contains("poster.png"); i++) {
            Thread.sleep(10);
        }
        // Second start: the stored poster shows with its countdown, and skip hands on to routing.
        SplashActivity splash = start();
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.fl_poster) instanceof PosterFragment);
        View skip = splash.findViewById(R.id.btn_skip);
        // The countdown runs on the looper clock, so each round advances that clock 10 ms and also
        // sleeps 10 ms, for at most 200 rounds.
        for (int i = 0; i < 200 && skip.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        ShadowLooper.idleMainLooper();
        // The splash may also start intents that have no component; next() skips those.
        Intent next = next(shadowOf(splash));
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    public static SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // When the splash asked for permissions, each one is granted in the shadow application. A
        // result whose every entry is PERMISSION_GRANTED, sized to the request, is then delivered,
        // as if the user accepted the dialog.
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // Advances the looper clock 1300 ms, so posts delayed within that window run before the
        // splash is returned.
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        return splash;
    }

    private static Intent next(ShadowActivity shadow) {
        // Each call removes the intent from the shadow's queue. Component-less intents are
        // dropped, and null is returned when no remaining intent has a component.
        for (Intent next = shadow.getNextStartedActivity(); next != null; next = shadow.getNextStartedActivity()) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }
}
