/*
 * Shows a team invitation from the fragment's arguments and lets the user join that team. initView
 * fills in the team name and a leader line with a masked phone number. The join button sends the
 * invite code through the view model together with a JoinTeamCallback, which reports the outcome
 * and calls back into back() once the join succeeds.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.join;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralranix.agri.v4.user.base.UserBaseFragment;
import com.ralranix.agri.v4.user.ui.fragment.team.join.viewmodel.UserMemberViewModel;
import com.ralranix.agri.v4.user.widget.topbar.UserTopBar;

import app.res3.LayoutIds;
import app.res3.StringResources;
import app.res3.ViewIds;
import app.util4.PhoneNumberMasker;

public final class JoinTeamFragment extends UserBaseFragment<UserMemberViewModel> {
    @Override
    public Class<UserMemberViewModel> providerVMClass() {
        return UserMemberViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.user_fragment_join_team;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ((UserTopBar) getView().findViewById(ViewIds.team_top_bar)).showLeftButton(v -> {
            back();
        });
        // requireArguments throws when the fragment was created without arguments; the code falls
        // back to an empty string, so the join lambda never captures null.
        Bundle arguments = requireArguments();
        String rawCode = arguments.getString("code");
        String code = rawCode == null ? "" : rawCode;
        String teamName = arguments.getString("joinOrgName");
        String creator = arguments.getString("creator");
        String phone = arguments.getString("phone");
        ((TextView) getView().findViewById(ViewIds.tv_team_name)).setText(teamName);
        ((TextView) getView().findViewById(ViewIds.tv_team_info)).setText(getString(StringResources.user_team_leader_txt, creator, PhoneNumberMasker.instance.maskPhoneNumber(phone != null ? phone : "", 1)));
        getView().findViewById(ViewIds.btn_join).setOnClickListener(v -> {
            UserMemberViewModel mViewModel = JoinTeamFragment.this.getMViewModel();
            if (mViewModel != null) {
                // When the view model is null the tap does nothing and no request is sent.
                mViewModel.joinTeam(code, new JoinTeamCallback(JoinTeamFragment.this));
            }
        });
    }

    /**
     * Package-private so that JoinTeamCallback can leave the screen through popNav.
     */
    final void back() {
        popNav();
    }

    public void _$_clearFindViewByIdCache() {
    }
}
