/*
 * Full-screen, non-cancelable loading dialog whose optional title comes from the "TITLE" argument.
 * The window is made transparent and full size with a 0.75 dim, so only the inflated layout is
 * drawn over a darkened screen. The title view is hidden when the argument is missing or empty.
 * show first removes this instance from the manager and then shows it, printing and swallowing any
 * exception.
 */
package com.ralranix.faceverify.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.res4.Layouts;
import app.res4.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class DialogLoading extends DialogFragment {
    public static final Companion companion = new Companion();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        dialog.setCancelable(false);//按外部触摸和按后退键禁用Dialog的后退功能
        // A window feature must be requested before content is added, which is why this happens
        // here in onCreateDialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Both -1 values are MATCH_PARENT, so the window fills the screen width and height.
            window.setLayout(-1, -1);
            window.setDimAmount(0.75f);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(Layouts.id_auth_dialog_loading, container, false);
        setCancelable(false);//按外部触摸和按后退键禁用Dialog的后退功能
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        String title = arguments == null ? null : arguments.getString("TITLE");
        ((TextView) getView().findViewById(ResourceIds.load_title)).setText(title);
        // TextUtils.isEmpty treats null and "" alike, so a dialog built without a title hides the
        // text view entirely.
        getView().findViewById(ResourceIds.load_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        try {
            // Removing first, committed synchronously, lets an instance still held by the manager
            // be shown again instead of being added twice.
            manager.beginTransaction().remove(this).commitNowAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception ex) {
            // A failed show is only logged; the caller gets no signal and no dialog appears.
            ex.printStackTrace();
        }
    }

    public static final class Companion {
        ;
    }
}
