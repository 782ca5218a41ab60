/*
 * Two tests run through the settings screen reached from the "Me" page. One confirms log-out, then
 * checks that the session token, the stored token and the IoT session preference are cleared and
 * that login opens. The other turns on `FeatureToggle`, opens the debug page and flips the
 * air-survey-debug switch. `FeatureToggle.enabled` is static, so `release` turns it off after
 * every test and it does not carry into later tests.
 */
package com.ralranix.agri.v4.user.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.user.config.UserConfig;
import com.ralranix.auth.ui.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.session.SessionManager2;
import app.basecompat.config.FeatureToggle;
import app.basecompat.res.ViewIds;
import app.core.SharedPrefs;
import app.survey.support.FeatureFlags;
import com.ralranix.support.basecompat.widget.sao.SwitchSaoItem;

/** From the home's "Me" page (its settings row): "log out", once confirmed, clears the session, token and IoT session and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    @Test
    public void logOutClearsSessionAndOpensLogin() throws Exception {
        FieldsFlow.me();
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        HomeFlow.tap(home.findViewById(R.id.team_info_item));
        UserSettingActivity settings = HomeFlow.next();

        HomeFlow.tap(settings.findViewById(R.id.btn_user_setting_login_out));
        // The log-out only runs after this confirmation. Without this tap none of the clearing
        // checked below happens.
        FieldsFlow.tapInDialog(ViewIds.btn_yes);

        // The session's token becomes an empty string, while `UserConfig`'s token becomes null.
        // The two are checked with different expectations.
        assertEquals("", SessionManager2.getInstance().getUser().getAccessToken());
        assertNull(UserConfig.INSTANCE.getToken());
        // Reads the "IOT_SESSION" key back from the "iot_session" preferences file. An empty
        // string there means it was cleared.
        assertEquals("", new SharedPrefs(settings, "iot_session").getString("IOT_SESSION"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The settings screen closes itself once the login screen is started.
        assertTrue(settings.isFinishing());
    }

    @After
    public void release() {
        // Runs after each test in this class, including the log-out test, which never turns the
        // toggle on.
        FeatureToggle.enabled = false;
    }

    /** In developer mode (FeatureToggle, the test's only help): the debug page's titled "air survey debug" switch, tapped, sets its flag. */
    @Test
    public void debugPageSwitchTurnsAirSurveyDebugOn() throws Exception {
        // Must be set before sign-in, so the settings screen offers the debug button when it is
        // built.
        FeatureToggle.enabled = true;
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        HomeFlow.tap(home.findViewById(R.id.team_info_item));
        UserSettingActivity settings = HomeFlow.next();
        HomeFlow.tap(settings.findViewById(R.id.btn_user_setting_debug));

        SwitchSaoItem airSurveyDebug = settings.findViewById(R.id.user_debug_air_survey_debug);
        assertEquals(settings.getString(R.string.user_debug_air_survey_debug), airSurveyDebug.getTitle().toString());
        // Taps the inner checkbox `cb_switch` rather than the row, and the switch state is read
        // back from the row item.
        HomeFlow.tap(airSurveyDebug.findViewById(ViewIds.cb_switch));
        assertTrue(airSurveyDebug.getChecked());
        // The switch writes through to the shared `FeatureFlags.debugFlag`, and that is checked
        // here as well as the switch's own state.
        assertTrue(FeatureFlags.debugFlag.getValue());
    }
}
