/*
 * Base for full-screen dialog fragments inflated from a subclass's layout id, using the FullDialog
 * theme with no frame and a full dim. Like the bottom-sheet base, it installs a key listener that
 * relays key presses and releases to the host activity while the fragment is attached. The
 * listener returns false, so the dialog's own key handling still runs.
 */
package com.ralranix.agri.v4.land.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;

import app.shared.survey.land.res.StyleRes2;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogFullscreen extends DialogFragment {

    // Forwards the dialog's key events to the host activity.
    public static final boolean dispatchDialogKey(BaseDialogFullscreen baseDialogFullscreen, DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(baseDialogFullscreen, "this$0");
        // When the fragment is not added, no activity is reached; otherwise action 0 maps to
        // onKeyDown and action 1 to onKeyUp.
        if (baseDialogFullscreen.isAdded()) {
            int action = keyEvent.getAction();
            if (action != 0) {
                if (action == 1) {
                    Activity activity = baseDialogFullscreen.getActivity();
                    if (activity != null) {
                        activity.onKeyUp(keyCode, keyEvent);
                    }
                }
            } else {
                Activity activity2 = baseDialogFullscreen.getActivity();
                if (activity2 != null) {
                    activity2.onKeyDown(keyCode, keyEvent);
                }
            }
        }
        return false;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 2 is DialogFragment.STYLE_NO_FRAME; it must be set before the dialog is created.
        setStyle(2, StyleRes2.FullDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        if (onCreateDialog.getWindow() != null) {
            Window window = onCreateDialog.getWindow();
            Intrinsics.checkNotNull(window);
            // A dim of 1.0 darkens the window behind the dialog fully.
            window.setDimAmount(1.0f);
        }
        onCreateDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> dispatchDialogKey(this, dialogInterface, keyCode, keyEvent));
        return onCreateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(getLayoutId(), container, false);
    }
}
