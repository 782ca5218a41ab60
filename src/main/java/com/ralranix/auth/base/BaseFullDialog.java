/*
 * Base dialog fragment that shows the subclass layout in a window that fills the screen, with no
 * title bar, a transparent background and no dimming. The window size is set when the dialog is
 * created and again in onStart, after DialogFragment has attached the content. The back key closes
 * the dialog while the fragment is added.
 */
package com.ralranix.auth.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * 描述：全屏对话框
 */

abstract public class BaseFullDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A dim of zero keeps the screen behind fully visible through the transparent
            // background.
            window.setDimAmount(0f);
        }

        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (!(BaseFullDialog.this.isAdded())) {
                return false;
            }
            // Only the first press acts; auto-repeats are skipped. Returning false lets the
            // dialog's own back handling still run.
            if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) && keyEvent.getRepeatCount() == 0) {
                BaseFullDialog.this.dismiss();
            }

            return false;
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Set again here, once the content view is attached, so the window still fills the
            // screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Layout resource inflated by onCreateView.
     */
    abstract public int getLayoutId();

}
