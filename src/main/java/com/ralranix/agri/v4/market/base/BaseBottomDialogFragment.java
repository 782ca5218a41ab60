/*
 * Base class for dialogs pinned to the bottom of the screen at full width. onAttach builds the kit
 * and fKit helpers from the context and from the activity's support fragment manager. onCreateView
 * styles the dialog window, inflates the layout from getLayoutId() and passes the view to
 * initView. onViewCreated then calls initData, so subclasses supply a layout and two hooks that
 * run in that order.
 */
package com.ralranix.agri.v4.market.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.core.AppMessenger;
import app.core.contract.MessageSink;

import f.n.b.c.c.fragment.FragmentRouter;
import f.n.b.c.c.fragment.FragmentRouterImpl;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBottomDialogFragment extends DialogFragment {
    public FragmentRouter fKit;
    public MessageSink kit;

    public BaseBottomDialogFragment() {
    }

    /**
     * A value of 0 or less skips inflation and keeps the fallback view.
     */
    public abstract int getLayoutId();

    public void initData() {
    }

    public void initView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public final void setKit(MessageSink messageSink) {
        Intrinsics.checkNotNullParameter(messageSink, "<set-?>");
        this.kit = messageSink;
    }

    public final void setFKit(FragmentRouter fragmentRouter) {
        Intrinsics.checkNotNullParameter(fragmentRouter, "<set-?>");
        this.fKit = fragmentRouter;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Both helpers are null until the first onAttach and are rebuilt on every attach.
        setKit(new AppMessenger(requireContext));
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "this.requireActivity().supportFragmentManager");
        setFKit(new FragmentRouterImpl(supportFragmentManager));
    }

    @Override
    @SuppressLint({"CutPasteId"})
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Dialog dialog = getDialog();
        // getDialog() must be non-null, so the fragment has to be shown as a dialog; otherwise
        // checkNotNull throws NullPointerException.
        Intrinsics.checkNotNull(dialog);
        // 1 is Window.FEATURE_NO_TITLE, requested before the content view is attached.
        dialog.requestWindowFeature(1);
        Dialog dialog2 = getDialog();
        Intrinsics.checkNotNull(dialog2);
        Window window = dialog2.getWindow();
        Intrinsics.checkNotNull(window);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 is MATCH_PARENT width, -2 is WRAP_CONTENT height and 80 is Gravity.BOTTOM, so the
        // window hugs the bottom edge. Clearing the decor padding removes the default side inset.
        attributes.width = -1;
        attributes.height = -2;
        attributes.gravity = 80;
        window.setAttributes(attributes);
        // A ColorDrawable with the default color 0 makes the window background transparent.
        window.setBackgroundDrawable(new ColorDrawable());
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (onCreateView == null) {
            onCreateView = new View(getContext());
        }
        int layoutId = getLayoutId();
        View view = onCreateView;
        if (layoutId > 0) {
            // Inflating with a null root drops the layout_ attributes on the layout's root, so the
            // window attributes above decide the size.
            View inflate = layoutInflater.inflate(layoutId, null);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(layoutId, null)");
            view = inflate;
        }
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        initData();
    }
}
