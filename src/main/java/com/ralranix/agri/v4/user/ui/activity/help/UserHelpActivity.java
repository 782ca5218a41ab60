/*
 * Shows the help layout and names no view-model class; onReady runs right after the base view
 * setup.
 */
package com.ralranix.agri.v4.user.ui.activity.help;

import com.ralranix.agri.v4.user.base.UserBaseActivity;
import com.ralranix.agri.v4.user.base.UserBaseViewModel;

import app.res3.LayoutIds;

public final class UserHelpActivity extends UserBaseActivity<UserBaseViewModel> {
    @Override
    public Class<UserBaseViewModel> getViewModelClass() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.user_activity_user_help;
    }

    @Override
    public void onInitView() {
        super.onInitView();

        // Called after super.onInitView so base initialisation has already finished.
        onReady();
    }
}
