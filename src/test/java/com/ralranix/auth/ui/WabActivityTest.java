package com.ralranix.auth.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.operation.SplashPosterTest;
import com.ralranix.auth.config.AuthConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.SharedPrefs;
import stubs.server.StubServer;

/**
 * From the launcher: the splash poster (fetched on one start, shown on the next) opens its detail page
 * with the served title in the top bar and the served page loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class WabActivityTest {

    @Test
    public void posterOpensItsDetailPageUnderItsTitle() throws Exception {
        StubServer server = StubServer.shared();
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        SplashPosterTest.start();
        HomeFlow.await(() -> prefs.getStringWithDefault(AuthConfig.INSTANCE.getClientId(), "").contains("poster.png"));
        View poster = SplashPosterTest.start().findViewById(R.id.iv_ad);
        HomeFlow.tap(poster);

        WabActivity page = HomeFlow.next();
        assertEquals("Poster", ((TextView) page.findViewById(R.id.topBar_title)).getText().toString());
        assertEquals(server.url() + "/app_config_api/splash/poster.png", page.webFragment.getXWebView().getUrl());
    }
}
