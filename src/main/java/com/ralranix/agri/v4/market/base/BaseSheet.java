/*
 * Base class for sheets built on the support BaseSheet. onAttach creates fKit from the activity's
 * support fragment manager, and onCreateView passes getLayoutId() to setContentView before super
 * builds the view. onViewCreated then calls initData.
 */
package com.ralranix.agri.v4.market.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import f.n.b.c.c.fragment.FragmentRouter;
import f.n.b.c.c.fragment.FragmentRouterImpl;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSheet extends com.ralranix.support.basecompat.app.BaseSheet {
    /**
     * Null until the first onAttach.
     */
    public FragmentRouter fKit;

    public BaseSheet() {
    }

    public abstract int getLayoutId();

    public void initData() {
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
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // setContentView is called before super.onCreateView, and the result of super is returned
        // unchanged.
        setContentView(getLayoutId());
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // initData runs after super.onViewCreated, so the view is in place for lookups there.
        initData();
    }
}
