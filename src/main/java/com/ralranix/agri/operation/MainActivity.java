/*
 * Hosts a three-tab home screen. A RadioGroup selects the operation, field or user tab, and each
 * choice hides or shows long-lived fragments in the top containers and swaps a matching data
 * fragment into the shared data container. All seven fragments are created once with the activity
 * and reused by every transaction. The same RadioGroup is the target of the loading calls:
 * setLoading and setLoadingAnimated collapse or expand its height. savedHeight remembers the full
 * height, and heightAnimator holds the current animation, which is canceled before a new one
 * starts.
 */
package com.ralranix.agri.operation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.session.SessionManager2;
import app.basecompat.loading.LoadingCallback;
import app.operation.geometry.StatusBarHelper;
import app.res.ids.ViewIds;

import com.ralranix.agri.v4.land.common.ui.land.LandHomeDataFragment;
import com.ralranix.agri.v4.land.personal.ui.home.LandPersonalFragment;
import com.ralranix.agri.v4.land.team.ui.home.LandTeamHomeFragment;
import com.ralranix.agri.v4.operation.device.OperationHomeDataFragment;
import com.ralranix.agri.v4.operation.device.OperationHomeFragment;
import com.ralranix.agri.v4.user.ui.fragment.home.UserHomeFragment;

import com.ralranix.support.basecompat.app.BaseActivity;

import com.blankj.utilcode.util.BarUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseActivity implements LoadingCallback {

    /**
     * Full tab bar height in pixels, captured by the first setLoadingAnimated call that sees a
     * nonzero height; zero means it has not been captured yet.
     */
    public float savedHeight;
    /**
     * Current height animation; each setLoadingAnimated call cancels it if it is still running
     * before building a replacement.
     */
    public ValueAnimator heightAnimator;

    /* ================= fragments ================= */
    public final OperationHomeFragment operationHomeFragment =
            new OperationHomeFragment();
    public final OperationHomeDataFragment operationHomeDataFragment =
            new OperationHomeDataFragment();
    public final LandPersonalFragment landPersonalFragment =
            new LandPersonalFragment();
    public final LandHomeDataFragment landHomeDataFragment =
            new LandHomeDataFragment();
    public final UserHomeFragment userHomeFragment =
            new UserHomeFragment();
    public final UserHomeDataFragment userHomeDataFragment =
            new UserHomeDataFragment();
    public final LandTeamHomeFragment landTeamHomeFragment =
            new LandTeamHomeFragment();

    /* ================= lifecycle ================= */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // dark status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // These window calls run before super.onCreate and setContentView, so the decor view
            // is configured before the base activity and the layout are set up.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        BarUtils.transparentStatusBar(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        StatusBarHelper.INSTANCE.applyStatusBarHeight(
                findViewById(ViewIds.view_home_status_abr));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();

        // Both field-tab fragments share one container; only one of them is shown at a time,
        // chosen by isTeamSelected whenever the field tab is picked.
        tx.add(R.id.home_content_operation, operationHomeFragment);
        tx.add(R.id.home_content_survey, landPersonalFragment);
        tx.add(R.id.home_content_survey, landTeamHomeFragment);
        tx.add(R.id.home_content_user, userHomeFragment);

        tx.hide(landPersonalFragment);
        tx.hide(landTeamHomeFragment);
        tx.hide(userHomeFragment);

        // This leaves the same state that onTabChanged builds for btn_operation.
        tx.show(operationHomeFragment);
        // replace removes whatever fragment the data container holds and adds the given one, so
        // data fragments are swapped, while the top fragments stay added and are only hidden or
        // shown.
        tx.replace(R.id.home_content_data, operationHomeDataFragment);
        tx.commit();

        ((RadioGroup) findViewById(ViewIds.rg_page))
                .setOnCheckedChangeListener(this::onTabChanged);
        ((RadioGroup) findViewById(ViewIds.rg_page))
                .check(R.id.btn_operation);
    }

    /* ================= tabs ================= */

    private void onTabChanged(RadioGroup group, int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();

        // Each branch hides every other top fragment instead of tracking the previous tab, so the
        // result does not depend on which tab was active before.
        if (checkedId == R.id.btn_operation) {
            tx.hide(landPersonalFragment);
            tx.hide(userHomeFragment);
            tx.hide(landTeamHomeFragment);
            tx.show(operationHomeFragment);
            tx.replace(R.id.home_content_data, operationHomeDataFragment);
            tx.commit();
        } else if (checkedId == R.id.btn_field) {
            tx.hide(operationHomeFragment);
            tx.hide(userHomeFragment);
            String guid=  SessionManager2.Companion.getInstance().getUser().getTeam().getGuid();
            Intrinsics.stringPlus("onCreate:btn_field  ",guid);
            // Re-read on every selection, so a team chosen since the last visit takes effect: if
            // isSelectTeam is true, landPersonalFragment is hidden and landTeamHomeFragment is
            // shown.
            if (isTeamSelected()) {
                tx.hide(landPersonalFragment);
                tx.show(landTeamHomeFragment);
            } else {
                tx.hide(landTeamHomeFragment);
                tx.show(landPersonalFragment);
            }
            tx.replace(R.id.home_content_data, landHomeDataFragment);
            tx.commit();
        } else if (checkedId == R.id.btn_user) {
            tx.hide(operationHomeFragment);
            tx.hide(landPersonalFragment);
            tx.hide(landTeamHomeFragment);
            tx.show(userHomeFragment);
            tx.replace(R.id.home_content_data, userHomeDataFragment);
            tx.commit();
        }
    }

    /* ================= select team -------------------------------------------- */
    public final boolean isTeamSelected() {
        // Read from the session singleton on each call; nothing is cached here.
        return SessionManager2.Companion.getInstance()
                .getUser()
                .isSelectTeam();
    }

    /* ================= back ================= */

    @Override
    public void onBackPressed() {
        // not finish
    }

    @Override
    public void setLoading(boolean is_need_loading) {
        // Delegates with no completion callback, so only the animation runs.
        setLoadingAnimated(is_need_loading, null);
    }



    // Shows or hides the tab bar by animating its height.
    @Override
    public void setLoadingAnimated(boolean show, Function0<Unit> callback) {

        // Canceling fires the old run's adapter, so the previous caller's callback still runs once
        // before this animation replaces it.
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.cancel();
        }

        // An epsilon test treats savedHeight as unset; if the bar has not been laid out yet,
        // getHeight gives 0 and capture is retried on the next call.
        if (Math.abs(savedHeight) < 0.00001) {
            savedHeight = ((RadioGroup) findViewById(ViewIds.rg_page)).getHeight();
        }

        if (show) {
            // At or above full height there is nothing to expand, so the callback runs at once;
            // for example, with savedHeight 56 and a current height of 56, the animation is
            // skipped.
            if (((RadioGroup) findViewById(ViewIds.rg_page)).getHeight() >= savedHeight) {
                if (callback != null){
                    callback.invoke();
                }
                return;
            }

            // Expansion always restarts from 0, not from the current height, so a half-collapsed
            // bar drops to 0 on the first frame and then grows to savedHeight over 150 ms.
            heightAnimator = ObjectAnimator.ofFloat(0F, savedHeight)
                    .setDuration(150);
        } else {
            // A bar already at 0 needs no collapse, so the callback is invoked immediately.
            if (((RadioGroup) findViewById(ViewIds.rg_page)).getHeight() == 0) {
                if (callback != null){
                    callback.invoke();
                }
                return;
            }


            // Collapse always starts from the saved full height, for example from 56 down to 0,
            // whatever the bar currently measures.
            heightAnimator = ObjectAnimator.ofFloat(savedHeight, 0F)
                    .setDuration(150);
        }

        if (heightAnimator != null){
            heightAnimator.addUpdateListener(animation ->
                    applyAnimatedHeight(MainActivity.this, (ValueAnimator) animation));
        }

        if (heightAnimator != null){
            // The adapter invokes callback exactly once, when this run ends or is canceled.
            heightAnimator.addListener(new AnimatorCallbackAdapter(callback));
        }

        if (heightAnimator != null){
            heightAnimator.start();
        }
    }

    /**
     * Runs on each animation frame, writing the animated value into the tab bar's layout height
     * and reapplying the params so the bar is laid out again.
     */
    private static void applyAnimatedHeight(
            MainActivity instance, ValueAnimator animation) {

        ViewGroup.LayoutParams lp =
                ((RadioGroup) instance.findViewById(ViewIds.rg_page)).getLayoutParams();

        Object value = animation.getAnimatedValue();
        // The float is truncated toward zero, so 27.9 becomes 27 pixels; a value that is not a
        // Float sets the height to 0.
        lp.height = (value instanceof Float) ? (int) (float) (Float) value : 0;

        ((RadioGroup) instance.findViewById(ViewIds.rg_page)).setLayoutParams(lp);
    }
}
