/*
 * Shows a full-screen loading dialog that the user cannot dismiss, with a title taken from the
 * fragment arguments. The companion's newInstance stores the title under the "TITLE" key, and
 * onViewCreated reads it back into the load_title view. onCreateDialog sets up the window and
 * onCreateView inflates the layout. show removes this fragment from the manager before showing it,
 * and it catches and prints any failure.
 */
package com.ralranix.auth.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.resource.drawable.LayoutIds;
import app.resource.drawable.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DialogLoading extends DialogFragment {
    public static final Companion factory = new Companion(null);

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        // Cancelable is cleared on the dialog here and on the fragment again in onCreateView, so
        // neither back press nor an outside touch closes it.
        onCreateDialog.setCancelable(false);
        onCreateDialog.requestWindowFeature(1);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // A transparent background and a match-parent window let the inflated layout fill the
            // screen, while the 0.75 dim darkens what lies behind it.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -1);
            window.setDimAmount(0.75f);
        }
        return onCreateDialog;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(LayoutIds.auth_dialog_loading, container, false);
        setCancelable(false);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = getView();
        TextView textView = (TextView) (view2 == null ? null : view2.findViewById(ViewIds.load_title));
        Bundle arguments = getArguments();
        // A missing arguments bundle or a missing key passes null to setText, which leaves the
        // title empty.
        textView.setText(arguments != null ? arguments.getString("TITLE") : null);
    }

    @Override // androidx.fragment.app.DialogFragment
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        try {
            // The remove transaction is committed before super.show adds the fragment again. An
            // exception from either step is printed and swallowed, so the caller never sees it.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the title under "TITLE", the same key onViewCreated reads.
         */
        public final DialogLoading newInstance(String title) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", title);
            DialogLoading dialogLoading = new DialogLoading();
            dialogLoading.setArguments(bundle);
            return dialogLoading;
        }
    }
}
