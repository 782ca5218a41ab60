/*
 * Handles the reply to a join-team request for a JoinTeamFragment: an error becomes a short toast
 * with the code and message, and a true result shows a long success toast and leaves the screen.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.join;

import com.blankj.utilcode.util.ToastUtils;
import app.res3.StringResources;
import app.network.callback.ResultCallback;
import app.core.contract.MessageSink;

public final class JoinTeamCallback implements ResultCallback {
    public final JoinTeamFragment fragment;

    public JoinTeamCallback(JoinTeamFragment joinTeamFragment) {
        this.fragment = joinTeamFragment;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // getString needs an attached fragment, so a detached fragment shows nothing.
        if (this.fragment.isAdded()) {
            ToastUtils.showShort(this.fragment.getString(StringResources.user_join_team_fail, Integer.valueOf(errorCode), errorMsg));
        }
    }

    @Override
    public void onResult(Object result) {
        // The result must be a Boolean; anything else fails the cast and null fails the unboxing.
        onResult(((Boolean) result).booleanValue());
    }

    public void onResult(boolean success) {
        // The fragment may have left the screen before the request finished
        if (!fragment.isAdded() || !success) {
            return;
        }
        MessageSink kit = fragment.getKit();
        String string = fragment.getString(StringResources.user_join_success);
        kit.showLongToast(string);
        fragment.back();
    }
}
