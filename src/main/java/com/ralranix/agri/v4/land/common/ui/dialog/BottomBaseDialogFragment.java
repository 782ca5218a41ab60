/*
 * Base for dialogs anchored to the bottom edge at full width, with a transparent background, no
 * title, and a dim level and height that subclasses may override. The dialog is configured in
 * onCreateDialog, but its gravity and size are applied in onStart, once the dialog exists and its
 * window is available.
 */
package com.ralranix.agri.v4.land.common.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BottomBaseDialogFragment extends DialogFragment {
    @LayoutRes
    public abstract int getLayoutId();

    public float getDimAmount() {
        return 0.75f;
    }

    /**
     * The default, -1, is MATCH_PARENT; a subclass can return a pixel height or WRAP_CONTENT (-2)
     * for a shorter sheet.
     */
    public int getWindowHeight() {
        return -1;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        onCreateDialog.setCancelable(false);
        onCreateDialog.requestWindowFeature(1);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(getDimAmount());
        }
        return onCreateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, so gravity and size are applied again each time the dialog
        // becomes visible.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Gravity.BOTTOM together with a MATCH_PARENT width pins the window along the bottom
            // edge.
            attributes.gravity = Gravity.BOTTOM;
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                window2.setAttributes(attributes);
            }
            Window window3 = dialog.getWindow();
            if (window3 != null) {
                window3.setLayout(-1, getWindowHeight());
            }
        }
    }
}
