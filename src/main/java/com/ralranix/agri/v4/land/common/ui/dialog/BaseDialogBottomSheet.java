/*
 * Base for Material bottom-sheet dialogs whose content comes from a subclass's layout id, styled
 * with a custom bottom-sheet theme and dimmed by an overridable amount. Each dialog it builds gets
 * a key listener that hands key presses and releases to the host activity while the fragment is
 * added. The listener then returns false, so the dialog still handles the key itself.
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

import app.shared.survey.land.res.StyleRes2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogBottomSheet extends BottomSheetDialogFragment {

    // Forwards the dialog's key events to the host activity.
    public static final boolean dispatchDialogKey(BaseDialogBottomSheet baseDialogBottomSheet, DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(baseDialogBottomSheet, "this$0");
        // Action 0 is KeyEvent.ACTION_DOWN and goes to onKeyDown; action 1, ACTION_UP, goes to
        // onKeyUp; other actions are ignored. Nothing is forwarded once the fragment is no longer
        // added.
        if (baseDialogBottomSheet.isAdded()) {
            int action = keyEvent.getAction();
            if (action != 0) {
                if (action == 1) {
                    Activity activity = baseDialogBottomSheet.getActivity();
                    if (activity != null) {
                        activity.onKeyUp(keyCode, keyEvent);
                    }
                }
            } else {
                Activity activity2 = baseDialogBottomSheet.getActivity();
                if (activity2 != null) {
                    activity2.onKeyDown(keyCode, keyEvent);
                }
            }
        }
        return false;
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Subclasses override this to change the 0.6 default; it is read once, when the dialog is
     * created.
     */
    public float getDimAmount() {
        return 0.6f;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL; the style must be set in onCreate, before
        // onCreateDialog builds the dialog.
        setStyle(0, StyleRes2.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        if (onCreateDialog.getWindow() != null) {
            Window window = onCreateDialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.setDimAmount(getDimAmount());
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
