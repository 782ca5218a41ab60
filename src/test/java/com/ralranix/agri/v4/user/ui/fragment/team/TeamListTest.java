/*
 * Creates a team from the team list's add menu on the "Me" page, then waits for the list to show
 * two rows, with the new team second. Choosing that row returns to the profile. The session user's
 * team must then be the new one, led by the user. `leaveTeam` puts an empty team back on the
 * shared session after the test.
 */
package com.ralranix.agri.v4.user.ui.fragment.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.account.data.User;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.session.SessionManager2;

/**
 * From the home's "Me" page (profile, team list, its add menu's create): a created team is listed after "myself";
 * choosing it makes it the session's team, led by the user.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamListTest {

    @Test
    public void createdTeamIsListedAndChosen() throws Exception {
        FieldsFlow.me();
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        HomeFlow.tap(home.findViewById(R.id.user_info_item));
        Activity info = HomeFlow.next();
        View root = info.getWindow().getDecorView();
        FieldsFlow.tap(root, R.id.team_name_item);
        HomeFlow.await(() -> FieldsFlow.shown(root, R.id.team_top_bar) != null);
        FieldsFlow.tap(FieldsFlow.shown(root, R.id.team_top_bar), R.id.user_top_bar_right_image_btn);
        // The add menu opens as a popup window, and its create entry leads to the team-name form.
        HomeFlow.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_create_team));
        HomeFlow.await(() -> FieldsFlow.shown(root, R.id.et_team_name) != null);
        ((EditText) FieldsFlow.shown(root, R.id.et_team_name)).setText("Field crew");
        // Submitting the name creates the team and returns to the team list that is awaited next.
        FieldsFlow.tap(root, R.id.btn_submit);
        HomeFlow.await(() -> FieldsFlow.shown(root, R.id.cv_team_list) != null);

        RecyclerView list = FieldsFlow.shown(root, R.id.cv_team_list);
        // Two rows means the "myself" row plus the created team, so the new team is at index 1.
        HomeFlow.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Field crew", FieldsFlow.texts(list, R.id.tv_team_name).get(1));
        HomeFlow.tap(FieldsFlow.row(list, 1));
        // Choosing a team returns to the profile page, and its team row being shown marks that
        // step as finished.
        HomeFlow.await(() -> FieldsFlow.shown(root, R.id.team_info_item) != null);

        User user = SessionManager2.getInstance().getUser();
        assertEquals("Field crew", user.getTeam().getName());
        assertTrue(user.isTeamLeader());
    }

    @After
    public void leaveTeam() {
        // The session user is shared across tests, so an empty team bean is put back to stop the
        // chosen team from leaking into later tests.
        SessionManager2.getInstance().getUser().setTeam(new com.ralranix.account.data.MyTeamBean());
    }
}
