package com.ralranix.agri.v4.user.ui.activity.userinfo;

import com.ralranix.agri.v4.user.base.UserBaseActivity;
import com.ralranix.agri.v4.user.base.UserBaseViewModel;

import app.res3.LayoutIds;

/**
 * Hosts the user info navigation graph: the profile page (UserInfoFragment) and the pages it
 * navigates to. It supplies no view model class.
 */
public final class UserInfoActivity extends UserBaseActivity<UserBaseViewModel> {

    @Override
    public int getLayoutResId() {
        return LayoutIds.user_activity_user_info;
    }

    @Override
    public Class<UserBaseViewModel> getViewModelClass() {
        return null;
    }
}
