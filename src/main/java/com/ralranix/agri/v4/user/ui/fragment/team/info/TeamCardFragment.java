/*
 * Shows the current team's card: the team name, a leader line built from the session user's name
 * and masked mobile number, and a QR code for the team. The QR text comes from
 * UserMemberViewModel.joinQrCode with the team's guid and is drawn into the ImageView through
 * TUtislKt.createQrCode. A main-looper Handler drives periodic reloads: each successful load posts
 * message 0, and handling that message loads the code again. onDestroyView clears the handler, so
 * no reload runs after the view is gone.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.info;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.session.SessionManager2;
import com.ralranix.agri.operation.R;
import app.network.callback.ResultCallback;
import app.util4.PhoneNumberMasker;
import com.ralranix.account.data.MyTeamBean;
import com.ralranix.agri.v4.user.base.UserBaseFragment;
import com.ralranix.agri.v4.user.ui.fragment.team.TUtislKt;
import com.ralranix.agri.v4.user.ui.fragment.team.join.viewmodel.UserMemberViewModel;
import com.ralranix.agri.v4.user.widget.topbar.UserTopBar;

import com.blankj.utilcode.util.ToastUtils;

public final class TeamCardFragment extends UserBaseFragment<UserMemberViewModel> {
    /**
     * The team is read once, when the fragment object is created, so a later team change in the
     * session does not show here until a new fragment is made.
     */
    private final MyTeamBean currentTeam = SessionManager2.Companion.getSessionStore().getUser().getTeam();
    private final Handler handler;

    // Tapping the QR code reloads it only after a failed load
    private boolean getQrCodeFlag = true;

    public TeamCardFragment() {
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new Handler(mainLooper) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    // Dropping any other pending 0 messages before loading keeps a single refresh
                    // chain, even if more than one message was queued.
                    removeMessages(0);
                    loadQrCode();
                }
            }
        };
    }

    public final Handler getHandler() {
        return this.handler;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_team_card;
    }

    @Override
    public void initData() {
        super.initData();
        ((TextView) getView().findViewById(R.id.tv_team_name)).setText(this.currentTeam.getName());
        SessionManager2.Companion companion = SessionManager2.Companion;
        String mobile = companion.getSessionStore().getUser().getMobile();
        String name = companion.getSessionStore().getUser().getName();
        TextView textView = (TextView) getView().findViewById(R.id.tv_team_info);
        // A null mobile is masked as an empty string; the name and the masked number fill the
        // format arguments of the leader string resource.
        String string = getString(R.string.user_team_leader_txt, name, PhoneNumberMasker.instance.maskPhoneNumber(mobile == null ? "" : mobile, 1));
        textView.setText(string);
        loadQrCode();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ((UserTopBar) getView().findViewById(R.id.team_top_bar)).showLeftButton(v -> popNav());
        ((ImageView) getView().findViewById(R.id.iv_team_qrcode)).setOnClickListener(v -> {
            if (!getQrCodeFlag) {
                loadQrCode();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.handler.removeMessages(0);
        // Passing null clears every pending message and callback, which ends the refresh chain
        // started by onResult.
        this.handler.removeCallbacksAndMessages((Object) null);
    }

    @Override
    public Class<UserMemberViewModel> providerVMClass() {
        return UserMemberViewModel.class;
    }

    private final void loadQrCode() {
        UserMemberViewModel mViewModel = getMViewModel();
        // With no view model nothing is requested, the flag stays as it was and no refresh is
        // scheduled.
        if (mViewModel != null) {
            mViewModel.joinQrCode(this.currentTeam.getGuid(), new ResultCallback<String>() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    // The flag is cleared before the isAdded check, so a tap can retry even when
                    // the toast was skipped.
                    getQrCodeFlag = false;
                    if (!isAdded()) {
                        return;
                    }
                    ToastUtils.showShort(getString(R.string.user_generate_code_fail, errorCode, errorMsg));
                }

                @Override
                public void onResult(String data) {
                    // Each success while the view exists schedules the next load 100,000 ms (100 s)
                    // later, so the code keeps refreshing for as long as the handler has messages.
                    getQrCodeFlag = true;
                    if (getView() == null) {
                        // Returning here also skips the next scheduling, so the refresh chain ends
                        // once the view is gone.
                        return;
                    }
                    // The bitmap is built at the ImageView's measured pixel size; a null result
                    // from createQrCode goes to setImageBitmap, which clears the image.
                    int measuredWidth = ((ImageView) getView().findViewById(R.id.iv_team_qrcode)).getMeasuredWidth();
                    Bitmap bitmap = TUtislKt.createQrCode(data, measuredWidth,
                            ((ImageView) getView().findViewById(R.id.iv_team_qrcode)).getMeasuredHeight());
                    ((ImageView) getView().findViewById(R.id.iv_team_qrcode)).setImageBitmap(bitmap);
                    // Refresh the QR code again later
                    getHandler().sendEmptyMessageDelayed(0, 100000L);
                }
            });
        }
    }
}
