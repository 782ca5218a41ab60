package com.ralranix.agri.v4.user.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.user.config.UserConfig;
import com.ralranix.auth.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.account.session.SessionManager2;
import app.basecompat.res.ViewIds;
import app.core.SharedPrefs;

import static org.robolectric.Shadows.shadowOf;

/** H5: "log out", once confirmed, clears the session, token and IoT session and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    @Test
    public void logOutClearsSessionAndOpensLogin() {
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        SessionManager2.getInstance().getUser().setAccessToken("t1");
        UserConfig.INSTANCE.setToken("t1");
        new SharedPrefs(settings, "iot_session").putString("IOT_SESSION", "s1");

        settings.findViewById(R.id.btn_user_setting_login_out).performClick();
        ShadowLooper.idleMainLooper();
        View yes = settings.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(ViewIds.btn_yes);
        yes.performClick();

        assertEquals("", SessionManager2.getInstance().getUser().getAccessToken());
        assertNull(UserConfig.INSTANCE.getToken());
        assertEquals("", new SharedPrefs(settings, "iot_session").getString("IOT_SESSION"));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
