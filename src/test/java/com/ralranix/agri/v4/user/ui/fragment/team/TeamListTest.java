package com.ralranix.agri.v4.user.ui.fragment.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.account.data.User;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.user.ui.activity.userinfo.UserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.account.session.SessionManager2;
import stubs.server.StubServer;

/** H4: a created team is listed after "myself"; choosing it makes it the session's team, led by the user. */
@RunWith(RobolectricTestRunner.class)
public class TeamListTest {

    @Test
    public void createdTeamIsListedAndChosen() throws Exception {
        StubServer server = StubServer.shared();
        server.auth.addUser(86, "13900000411", "pw", "lead", 1);
        JoinTeamByQrCodeTest.logIn(server, "13900000411", "pw");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.user_info_nav_host);
        activity.findViewById(R.id.team_name_item).performClick();
        ShadowLooper.idleMainLooper();
        nav.navigate(R.id.navi_create_team);
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.et_team_name)).setText("Field crew");
        activity.findViewById(R.id.btn_submit).performClick();
        JoinTeamByQrCodeTest.await(() -> nav.getCurrentDestination().getId() == R.id.team_list_fragment);

        RecyclerView list = activity.findViewById(R.id.cv_team_list);
        JoinTeamByQrCodeTest.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return list.getChildCount() == 2;
        });
        assertEquals("Field crew", ((TextView) list.getChildAt(1).findViewById(R.id.tv_team_name)).getText().toString());
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        User user = SessionManager2.getInstance().getUser();
        assertEquals("Field crew", user.getTeam().getName());
        assertTrue(user.isTeamLeader());
        assertEquals(R.id.user_info_fragment, nav.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.team_info_item).getVisibility());
    }

    @After
    public void logOut() {
        User user = SessionManager2.getInstance().getUser();
        user.setAccessToken("");
        user.setTeam(new com.ralranix.account.data.MyTeamBean());
    }
}
