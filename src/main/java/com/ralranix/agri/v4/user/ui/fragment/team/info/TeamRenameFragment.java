/*
 * Lets the user rename the session's team. The name field is filled in from the session team, and
 * a TextWatcher keeps the submit button enabled only while the text is non-empty. Submitting calls
 * UserTeamViewModel.renameTeam with the team's guid. On success the returned Team is copied into
 * the session user's team and saved, a success message is shown and the screen pops; on failure an
 * error with the code and message is shown.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.info;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.account.session.SessionManager2;
import app.account.session.SessionStore;
import com.ralranix.agri.operation.R;
import app.network.callback.ResultCallback;
import app.core.contract.MessageSink;
import com.ralranix.account.data.MyTeamBean;
import com.ralranix.account.data.User;
import com.ralranix.agri.v4.user.base.UserBaseFragment;
import com.ralranix.agri.v4.user.ui.fragment.team.join.viewmodel.UserTeamViewModel;
import com.ralranix.agri.v4.user.ui.fragment.team.model.ITeam;
import com.ralranix.agri.v4.user.ui.fragment.team.model.Team;
import com.ralranix.agri.v4.user.widget.topbar.UserTopBar;

import kotlin.text.StringsKt;

public final class TeamRenameFragment extends UserBaseFragment<UserTeamViewModel> {
    // Enables the submit button only while the name field is not empty
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // Reads the whole field rather than the callback's sequence; a name made only of
            // spaces still counts as non-empty.
            String name = ((EditText) getView().findViewById(R.id.et_team_name)).getText().toString();
            ((Button) getView().findViewById(R.id.btn_submit)).setEnabled(!(name.length() == 0));
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_team_rename;
    }

    public final TextWatcher getTextWatcher() {
        return this.textWatcher;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ((UserTopBar) getView().findViewById(R.id.team_top_bar)).showLeftButton(v -> popNav());
        MyTeamBean team = SessionManager2.Companion.getSessionStore().getUser().getTeam();
        ((EditText) getView().findViewById(R.id.et_team_name)).setText(team.getName());
        Button button = (Button) getView().findViewById(R.id.btn_submit);
        EditText editText = (EditText) getView().findViewById(R.id.et_team_name);
        // The initial state is set by hand because the watcher is attached only at the end of
        // initView, after setText, so the prefilled text does not pass through it.
        boolean hasText = false;
        if (editText.getText().length() > 0) {
            hasText = true;
        }
        button.setEnabled(hasText);
        // The guid is captured once, so every submit from this view renames the same team even if
        // the session changes.
        String guid = team.getGuid();
        ((Button) getView().findViewById(R.id.btn_submit)).setOnClickListener(v -> {
            // The name is sent exactly as typed, without trimming.
            String name = ((EditText) getView().findViewById(R.id.et_team_name)).getText().toString();
            UserTeamViewModel mViewModel = getMViewModel();
            if (mViewModel != null) {
                mViewModel.renameTeam(guid, name, new ResultCallback<Team>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        MessageSink kit = getKit();
                        String string = getString(R.string.user_team_name_edit_fail, errorCode, errorMsg);
                        kit.showError(string);
                    }

                    @Override
                    public void onResult(Team data) {
                        // The session is updated before popNav, so it already holds the new name
                        // when this screen is popped.
                        setCurrentTeam(data);
                        MessageSink kit = getKit();
                        String string = getString(R.string.user_team_name_edit_success);
                        kit.showSuccess(string);
                        popNav();
                    }
                });
            }
        });
        ((EditText) getView().findViewById(R.id.et_team_name)).addTextChangedListener(this.textWatcher);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((EditText) getView().findViewById(R.id.et_team_name)).removeTextChangedListener(this.textWatcher);
    }

    @Override
    public Class<UserTeamViewModel> providerVMClass() {
        return UserTeamViewModel.class;
    }

    /**
     * Edits the session user's MyTeamBean in place and then saves that same User, so the in-memory
     * session and the saved copy both carry the new team fields.
     */
    final void setCurrentTeam(ITeam iTeam) {
        User user = SessionManager2.Companion.getSessionStore().getUser();
        MyTeamBean team = user.getTeam();
        team.setGuid(iTeam.getTeamId());
        team.setName(iTeam.getTeamName());
        Integer intOrNull = StringsKt.toIntOrNull(iTeam.getTeamRoleId());
        // A role id that is not a plain integer falls back to 1: "3" gives 3, and "abc" gives 1.
        team.setRoleId(intOrNull == null ? 1 : intOrNull.intValue());
        team.setLeaderId(iTeam.getTeamCreatorId());
        SessionStore sessionStore = SessionManager2.Companion.getSessionStore();
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the rename result arrives.
        Context requireContext = requireContext();
        sessionStore.saveSession(requireContext, user);
    }
}
