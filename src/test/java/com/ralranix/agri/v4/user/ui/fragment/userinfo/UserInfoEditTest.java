package com.ralranix.agri.v4.user.ui.fragment.userinfo;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.user.ui.activity.userinfo.UserInfoActivity;
import com.ralranix.agri.v4.user.ui.fragment.team.JoinTeamByQrCodeTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.account.session.SessionManager2;
import stubs.server.StubServer;

/** H3: a new nickname is saved on the server and in the session, and the profile page shows it. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditTest {

    @Test
    public void nicknameIsSavedAndShown() throws Exception {
        StubServer server = StubServer.shared();
        String guid = server.auth.addUser(86, "13900000421", "pw", "old", 1);
        JoinTeamByQrCodeTest.logIn(server, "13900000421", "pw");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.user_info_nav_host);
        activity.findViewById(R.id.edit_btn).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.user_name_edit)).setText("Farmer Li");
        activity.findViewById(R.id.btn_submit).performClick();
        JoinTeamByQrCodeTest.await(() -> nav.getCurrentDestination().getId() == R.id.user_info_fragment);

        assertEquals("Farmer Li", server.user.nickname(guid));
        assertEquals("Farmer Li", SessionManager2.getInstance().getUser().getName());
        assertEquals("Farmer Li", ((TextView) activity.findViewById(R.id.user_name_tv)).getText().toString());
    }

    @After
    public void logOut() {
        SessionManager2.getInstance().getUser().setAccessToken("");
    }
}
