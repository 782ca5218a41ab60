package com.ralranix.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import app.account.session.SessionManager2;
import com.ralranix.account.data.User;
import com.ralranix.agri.operation.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** S6: with the session expired, ReLoginActivity signs the stored phone in again by password. */
@RunWith(RobolectricTestRunner.class)
public class ReLoginActivityTest {

    @Test
    public void storedPhoneLogsInAgainByPassword() throws Exception {
        StubServer.shared().auth.addUser(86, "13800000066", "again66", "pilot", 1);
        User user = SessionManager2.getInstance().getUser();
        user.setIcc("86");
        user.setMobile("13800000066");
        user.setAccessToken("");
        Activity activity = Robolectric.buildActivity(ReLoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_login_password).performClick();
        ((EditText) activity.findViewById(R.id.et_password)).setText("again66");
        activity.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(SessionManager2.getInstance().getUser().getAccessToken().isEmpty());
    }
}
