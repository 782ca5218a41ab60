/*
 * Base class for centered, full-width dialogs. onAttach creates the kit and fKit helpers.
 * onCreateView applies default window settings, lets subclasses change them through initWindow,
 * inflates getLayoutId() and calls initView on the result. onViewCreated then calls initData, so
 * the hooks run in the order initWindow, initView, initData.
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

public abstract class BaseDialogFragment extends DialogFragment {
    public FragmentRouter fKit;
    public MessageSink kit;

    public BaseDialogFragment() {
    }

    public abstract int getLayoutId();

    public void initData() {
    }

    public void initView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Called after the defaults in onCreateView are set, so changes a subclass makes here take
     * precedence.
     */
    public void initWindow(Window window) {
        Intrinsics.checkNotNullParameter(window, "window");
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onAttach has set kit.
     */
    public final MessageSink getKit() {
        MessageSink messageSink = this.kit;
        MessageSink messageSink2 = messageSink;
        if (messageSink != null) {
            return messageSink2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("kit");
        throw null;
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
        // kit wraps the fragment's context and fKit wraps the activity's support fragment manager.
        // Both are replaced on each attach.
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        setKit(new AppMessenger(requireContext));
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "this.requireActivity().supportFragmentManager");
        setFKit(new FragmentRouterImpl(supportFragmentManager));
    }

    @Override
    @SuppressLint({"CutPasteId"})
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The fragment must be shown as a dialog. With no dialog, checkNotNull throws
        // NullPointerException before any view is built.
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        // Window.FEATURE_NO_TITLE (1) is requested before content is attached.
        dialog.requestWindowFeature(1);
        Dialog dialog2 = getDialog();
        Intrinsics.checkNotNull(dialog2);
        Window window = dialog2.getWindow();
        Intrinsics.checkNotNull(window);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width MATCH_PARENT (-1), height WRAP_CONTENT (-2) and gravity 17 (Gravity.CENTER) center
        // the window at full screen width. Zero decor padding lets it reach both side edges.
        attributes.width = -1;
        attributes.height = -2;
        attributes.gravity = 17;
        window.setAttributes(attributes);
        // A ColorDrawable of color 0 makes the window background transparent, so only the layout's
        // own background shows.
        window.setBackgroundDrawable(new ColorDrawable());
        initWindow(window);
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (onCreateView == null) {
            onCreateView = new View(getContext());
        }
        int layoutId = getLayoutId();
        View view = onCreateView;
        if (layoutId > 0) {
            // With a null root, the layout_ attributes on the inflated root are dropped, and the
            // window attributes above decide the size.
            View inflate = layoutInflater.inflate(layoutId, null);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(layoutId, null)");
            view = inflate;
        }
        // initView receives either the inflated layout or the empty fallback view when
        // getLayoutId() is 0 or less.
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
