/*
 * Base class for full-screen pages that also handle back presses. onAttach builds fKit from the
 * activity's support fragment manager. onCreateView hands getLayoutId() to setContentView and then
 * returns the view from super. onViewCreated styles the status bar and calls initView, then
 * initData. onBackPressed uses fKit to pop the back stack when there is an entry to pop.
 */
package com.ralranix.agri.v4.market.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import app.input.backpress.BackPressHandler;

import com.blankj.utilcode.util.BarUtils;
import f.n.b.c.c.fragment.FragmentRouter;
import f.n.b.c.c.fragment.FragmentRouterImpl;
import f.n.b.c.c.fragment.viewmodel.ViewModelExtKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends com.ralranix.support.basecompat.app.BaseFragment implements BackPressHandler {
    public FragmentRouter fKit;
    /**
     * Passed to BarUtils.setStatusBarLightMode each time the view is created. It is true by
     * default, which requests dark status bar icons.
     */
    public boolean immersive;

    public BaseFragment() {
        immersive = true;
    }

    public void _$_clearFindViewByIdCache() {
    }

    public abstract int getLayoutId();

    public void initData() {
    }

    public void initView() {
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onAttach.
     */
    public final FragmentRouter getFKit() {
        FragmentRouter fragmentRouter = this.fKit;
        FragmentRouter fragmentRouter2 = fragmentRouter;
        if (fragmentRouter != null) {
            return fragmentRouter2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fKit");
        throw null;
    }

    public final void setFKit(FragmentRouter fragmentRouter) {
        Intrinsics.checkNotNullParameter(fragmentRouter, "<set-?>");
        this.fKit = fragmentRouter;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "this.requireActivity().supportFragmentManager");
        setFKit(new FragmentRouterImpl(supportFragmentManager));
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when an entry is popped, so the press counts as handled. With an empty back
        // stack it returns false and leaves the press to the caller.
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getFKit().popBackStack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // setContentView receives the layout id before super.onCreateView is called, and the view
        // that super returns is used as is.
        setContentView(getLayoutId());
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // A clickable root consumes touches, so taps do not pass through to views drawn beneath
        // this page.
        view.setClickable(true);
        BarUtils.setStatusBarLightMode(requireActivity(), this.immersive);
        BarUtils.transparentStatusBar(requireActivity());
        initView();
        initData();
    }

    public final <T extends ViewModel> T getViewModel(Class<T> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Passes the host activity, not this fragment, to getViewModel as the owner.
        return ViewModelExtKt.getViewModel(requireActivity, clazz);
    }
}
