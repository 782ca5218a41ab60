/*
 * Drives a profile edit end to end under Robolectric. HomeFlow signs in, opens the Me page and
 * then the profile activity. FieldsFlow taps and finds views under that activity's decor view. One
 * typed nickname is then checked in three places: the StubServer's record for the signed-in user,
 * the SessionManager2 user, and the profile page's name text.
 */
package com.ralranix.agri.v4.user.ui.fragment.userinfo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.session.SessionManager2;
import stubs.server.StubServer;

/** From the home's "Me" page (its profile row, edit): a new nickname is saved on the server and in the session, and the profile page shows it. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditTest {

    @Test
    public void nicknameIsSavedAndShown() throws Exception {
        // The identity used at the end to read back the nickname the server stored for this user.
        String me = FieldsFlow.me();
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        HomeFlow.tap(home.findViewById(R.id.user_info_item));
        Activity info = HomeFlow.next();
        View root = info.getWindow().getDecorView();
        FieldsFlow.tap(root, R.id.edit_btn);
        // Waits for the edit field to be shown before casting and typing into it, because the edit
        // tap's view change may land after tap returns.
        HomeFlow.await(() -> FieldsFlow.shown(root, R.id.user_name_edit) != null);
        ((EditText) FieldsFlow.shown(root, R.id.user_name_edit)).setText("Farmer Li");
        FieldsFlow.tap(root, R.id.btn_submit);
        // Waits for the read-only name text, which only appears once the submit has taken the page
        // back out of edit mode.
        HomeFlow.await(() -> FieldsFlow.shown(root, R.id.user_name_tv) != null);

        assertEquals("Farmer Li", StubServer.shared().user.nickname(me));
        assertEquals("Farmer Li", SessionManager2.getInstance().getUser().getName());
        assertEquals("Farmer Li", ((TextView) FieldsFlow.shown(root, R.id.user_name_tv)).getText().toString());
    }
}
