/*
 * Wraps AppCompatDialog and copies each cancel setting passed to the platform into public flags,
 * so callers can read back whether the dialog can be cancelled, whether an outside touch cancels
 * it, and whether outside-touch cancelling was ever set explicitly.
 */
package com.ralranix.agri.v4.traffic.widget.dialog;

import android.content.Context;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

public class BaseDialog extends AppCompatDialog {
    public boolean canceledOnTouchOutside = true;
    public boolean canceledOnTouchOutsideSet;
    public boolean cancelable = true;

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Only the mirror field changes here; the platform dialog already got the flag from the
        // super call.
        if (this.cancelable != flag) {
            this.cancelable = flag;
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean flag) {
        super.setCanceledOnTouchOutside(flag);
        // Cancelling on outside touch implies the dialog is cancelable.
        if (flag && !this.cancelable) {
            this.cancelable = true;
        }
        this.canceledOnTouchOutside = flag;
        // Set on every call, including one with false, so it records that a choice was made.
        this.canceledOnTouchOutsideSet = true;
    }
}
