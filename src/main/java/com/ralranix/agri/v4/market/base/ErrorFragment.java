/*
 * Full-page error screen showing a title and a message, with a back icon and a retry button. The
 * host must set the title and message before the view is created, because initData copies them
 * into the text views only once. The retry callback is fixed by the constructor. Back runs
 * backAction if one is set and otherwise finishes the activity, and the system back press takes
 * the same path.
 */
package com.ralranix.agri.v4.market.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.market.res.LayoutIds;
import app.market.res.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorFragment extends BaseFragment {
    public Function0<Unit> backAction;
    public final Function0<Unit> retryAction;
    public String message;
    public String title;

    /**
     * The no-argument constructor uses a retry callback that does nothing.
     */
    public ErrorFragment() {
        this(() -> Unit.INSTANCE);
    }

    public ErrorFragment(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "retryFun");
        this.retryAction = function0;
        this.message = "";
        this.title = "";
    }

    public final void back() {
        Function0<Unit> function0 = this.backAction;
        // With no backAction, the whole host activity is finished instead of a fragment being
        // popped.
        if (function0 == null) {
            requireActivity().finish();
        } else if (function0 != null) {
            function0.invoke();
        }
    }

    public static final void onBackClicked(ErrorFragment errorFragment, View view) {
        Intrinsics.checkNotNullParameter(errorFragment, "this$0");
        errorFragment.back();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.coupon_fragment_error;
    }

    @Override
    public boolean onBackPressed() {
        back();
        // Always returns true, so the base class's back-stack popping never runs for this screen.
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        View view = getView();
        ((ImageView) (view == null ? null : view.findViewById(ViewIds.head_iv_left)))
                .setOnClickListener(clickedView -> ErrorFragment.onBackClicked(this, clickedView));
        View view2 = getView();
        ((TextView) (view2 == null ? null : view2.findViewById(ViewIds.tv_error_title))).setText(this.title);
        View view3 = getView();
        ((TextView) (view3 == null ? null : view3.findViewById(ViewIds.tv_error_message))).setText(this.message);
        View view4 = getView();
        ((Button) (view4 == null ? null : view4.findViewById(ViewIds.btn_error_fun)))
                .setOnClickListener(clickedView -> ErrorFragment.onRetryClicked(this, clickedView));
    }

    public static final void onRetryClicked(ErrorFragment errorFragment, View view) {
        Intrinsics.checkNotNullParameter(errorFragment, "this$0");
        errorFragment.retryAction.invoke();
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
