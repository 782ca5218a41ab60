/*
 * Signs in to home, then marks that user's session expired on the StubServer before opening the
 * work records from the Me page. HomeFlow.next() is called twice: the first takes the records
 * activity, the second the re-login activity. The test signs in again by password and checks two
 * things: the activity finishes with RESULT_OK, and the session's new token maps back to the same
 * user on the server.
 */
package com.ralranix.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import app.account.session.SessionManager2;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * From the home's "Me" page: once the session has expired on the server, the work records it opens send the user
 * to ReLoginActivity, which signs the stored phone in again by password.
 */
@RunWith(RobolectricTestRunner.class)
public class ReLoginActivityTest {

    @Test
    public void expiredSessionLogsInAgainByPassword() throws Exception {
        String me = FieldsFlow.me();
        MainActivity home = HomeFlow.signInToHome();
        // Expiring only after home has loaded keeps the initial sign-in unaffected; the records
        // screen is the first to meet the expired session.
        StubServer.shared().auth.expire(me);
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        HomeFlow.tap(home.findViewById(R.id.user_record_item));
        HomeFlow.next();

        Activity again = HomeFlow.next();
        assertEquals(ReLoginActivity.class, again.getClass());
        HomeFlow.tap(again.findViewById(R.id.btn_login_password));
        ((EditText) again.findViewById(R.id.et_password)).setText(HomeFlow.PASSWORD);
        // Waits for the button to enable after the password is typed; a tap on a disabled button
        // would do nothing.
        HomeFlow.await(() -> again.findViewById(R.id.btn_login).isEnabled());
        HomeFlow.tap(again.findViewById(R.id.btn_login));
        HomeFlow.await(again::isFinishing);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // userOf maps the new token back to its account, proving a fresh token for this user
        // rather than any token at all.
        assertEquals(me, StubServer.shared().auth.userOf(SessionManager2.getInstance().getUser().getAccessToken()));
    }
}
