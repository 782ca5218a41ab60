/*
 * Base class for Material bottom sheets with the same contract as the other sheet base. fKit is
 * built on attach from the activity's support fragment manager, and the view comes from
 * getLayoutId(). initData runs after the view is created, so subclasses can look up views there.
 * No window styling or initView hook is applied.
 */
package com.ralranix.agri.v4.market.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import f.n.b.c.c.fragment.FragmentRouter;
import f.n.b.c.c.fragment.FragmentRouterImpl;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Set in onAttach; reading it earlier gives null.
     */
    public FragmentRouter fKit;

    public BaseBottomSheetDialogFragment() {
    }

    /**
     * Return a positive layout resource id. Any value of 0 or less leaves an empty placeholder
     * view.
     */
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
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (onCreateView == null) {
            onCreateView = new View(getContext());
        }
        int layoutId = getLayoutId();
        View view = onCreateView;
        if (layoutId > 0) {
            // Inflated against the container without attaching, so the size and margin attributes
            // on the XML root are resolved against that parent.
            View inflate = layoutInflater.inflate(layoutId, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(layoutId, container, false)");
            view = inflate;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        initData();
    }
}
