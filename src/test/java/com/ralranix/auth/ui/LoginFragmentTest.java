/*
 * Runs LoginActivity under Robolectric against the shared StubServer and covers each sign-in path.
 * These are password login, SMS code login for a registered phone, SMS registration of a new
 * phone, the forgotten-password reset with its back navigation, phone formatting, and a refused
 * password. Each test builds the activity, fills fields by view id and clicks. It then pumps the
 * main looper with await until a started activity, a view or a toast appears. Assertions read the
 * started intent, the latest toast or the SessionManager2 user.
 */
package com.ralranix.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.account.session.SessionManager2;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Phone and password typed into LoginFragment, signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /**
     * Alternates 50 ms of main-looper time with 10 ms of real sleep, so work finished on other
     * threads can post back and run. It gives up silently after 300 rounds, about 3 s real and 15
     * s looper time, and leaves the next assertion to report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /**
     * Switches to password mode, types a fixed phone and the given password into et_auth_code, and
     * clicks login without waiting; callers await the outcome. StubServer.shared() comes first so
     * the server exists before the activity makes any request.
     */
    private static Activity signIn(String password) throws Exception {
        StubServer.shared();
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_login_password).performClick();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_auth_code)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void passwordLoginStoresSessionAndOpensHome() throws Exception {
        Activity activity = signIn("123456");
        // peek leaves the intent queued so getNextStartedActivity below can still take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // A non-empty token shows the login reply was stored in the session, not only that home
        // was opened.
        assertFalse(SessionManager2.getInstance().getUser().getAccessToken().isEmpty());
        assertEquals("13800000000", SessionManager2.getInstance().getUser().getMobile());
    }

    /** A registered phone asks for a code, the code typed in InputVerifyCodeFragment signs in. */
    @Test
    public void smsCodeLogsInRegisteredPhone() throws Exception {
        StubServer server = StubServer.shared();
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        // Without choosing password mode, the same screen requests an SMS code. et_code only
        // exists after that request, so the test waits for it before reading the code the
        // StubServer issued for this phone.
        activity.findViewById(R.id.btn_auth_code).performClick();
        await(() -> activity.findViewById(R.id.et_code) != null);
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.auth.smsCode("13800000000"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(SessionManager2.getInstance().getUser().getAccessToken().isEmpty());
    }

    /** A new phone gets a code, sets a password, is registered and signed in. */
    @Test
    public void smsCodeRegistersNewPhone() throws Exception {
        StubServer server = StubServer.shared();
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000044");
        activity.findViewById(R.id.btn_auth_code).performClick();
        await(() -> activity.findViewById(R.id.et_code) != null);
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.auth.smsCode("13800000044"));
        // btn_confirm marks the password-setting step that follows the code for a phone with no
        // account yet.
        await(() -> activity.findViewById(R.id.btn_confirm) != null);
        ((EditText) activity.findViewById(R.id.et_password)).setText("newuser4");
        activity.findViewById(R.id.btn_confirm).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // A new account (identity 0) is sent on to identity verification before home.
        assertEquals("com.ralranix.faceverify.ui.AuthMainActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000044", SessionManager2.getInstance().getUser().getMobile());
    }

    /** Forget password, code, new password; the stand-in then takes the new password (and refuses the old). */
    @Test
    public void resetsForgottenPassword() throws Exception {
        StubServer server = StubServer.shared();
        // Registers the account first, so the reset applies to a known phone with a known old
        // password.
        server.auth.addUser(86, "13800000055", "oldpass1", "pilot", 1);
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_forget_password).performClick();
        await(() -> activity.findViewById(R.id.btn_next) != null);
        ((EditText) activity.findViewById(R.id.et_forget_phone)).setText("13800000055");
        activity.findViewById(R.id.btn_next).performClick();
        await(() -> activity.findViewById(R.id.et_code) != null);
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.auth.smsCode("13800000055"));
        await(() -> activity.findViewById(R.id.btn_confirm) != null);
        ((EditText) activity.findViewById(R.id.et_password)).setText("newpass1");
        activity.findViewById(R.id.btn_confirm).performClick();
        await(() -> activity.findViewById(R.id.btn_login) != null);
        assertNotNull(activity.findViewById(R.id.btn_login));
        // Checked through the auth API directly, outside the UI, so the new password is shown to
        // work on the server itself.
        assertNotNull(app.account.auth.AuthApiProvider.get().requestAccessToken("13800000055", "newpass1").execute().body().getData());

        // Back on the login screen, a refused login's message shows once.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(R.id.btn_login_password).performClick();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000055");
        ((EditText) activity.findViewById(R.id.et_auth_code)).setText("oldpass1");
        activity.findViewById(R.id.btn_login).performClick();
        await(() -> ShadowToast.shownToastCount() > shown);
        // After the first toast, another 500 ms of looper time gives any duplicate a chance to
        // show. Only then does the exact count of shown + 1 prove a single message.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    /** The way back: back on the forget-password screen returns to the login screen. */
    @Test
    public void backFromForgetPasswordReturnsToLogin() throws Exception {
        StubServer.shared();
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_forget_password).performClick();
        await(() -> activity.findViewById(R.id.btn_next) != null);
        // Back is sent to the activity, not to a view. isFinishing staying false shows it was
        // handled by returning to login rather than by closing the activity.
        activity.onBackPressed();
        await(() -> activity.findViewById(R.id.btn_login) != null);
        assertNotNull(activity.findViewById(R.id.btn_login));
        assertFalse(activity.isFinishing());
    }

    /** A space typed after the phone number is dropped; the number keeps its 3-4-4 grouping. */
    @Test
    public void spaceTypedAfterPhoneIsDropped() throws Exception {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_phone);
        phone.setText("13800000000");
        // The append triggers the field's formatting. The 11 digits 13800000000 become 3-4-4
        // groups, 13 characters with two spaces, and the trailing space is gone.
        phone.append(" ");
        assertEquals("138 0000 0000", phone.getText().toString());
    }

    @Test
    public void wrongPasswordIsRefusedWithItsError() throws Exception {
        // Clears the token first so the final check can only see a token written by this login.
        SessionManager2.getInstance().getUser().setAccessToken("");
        Activity activity = signIn("654321");
        await(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        // The stand-in's 4303 reaches the screen as the app's own message for it.
        assertEquals("账号或者密码错误", ((TextView) toast.getView().findViewById(R.id.toast_title)).getText().toString());
        // getNextStartedActivity returns null when nothing was started, so the refused login
        // leaves the user on this screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Either a null or an empty token counts as signed out.
        assertTrue(SessionManager2.getInstance().getUser().getAccessToken() == null
                || SessionManager2.getInstance().getUser().getAccessToken().isEmpty());
    }
}
