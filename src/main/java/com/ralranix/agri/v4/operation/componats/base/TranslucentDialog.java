/*
 * Dialog base class that shows without a frame using the light no-action-bar theme and, once its
 * activity exists, turns the dialog window's status bar transparent with light-mode icons.
 * Subclasses get this look by extending it and calling through to these overrides.
 */
package com.ralranix.agri.v4.operation.componats.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.ralranix.agri.operation.R;
import com.ralranix.support.basecompat.app.BaseDialog;

import com.blankj.utilcode.util.BarUtils;

public class TranslucentDialog extends BaseDialog {
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The dialog and its window can both be absent, so the status bar calls run only when a
        // window was found.
        Dialog dialog = getDialog();
        Window window;
        if (dialog == null) {
            window = null;
        } else {
            window = dialog.getWindow();
        }
        if (window != null) {
            BarUtils.transparentStatusBar(window);
            BarUtils.setStatusBarLightMode(window, true);
            BarUtils.setStatusBarColor(window, -1);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // 2 is DialogFragment.STYLE_NO_FRAME
        setStyle(2, R.style.Operation_AppTheme_Light_NoActionBar);
        super.onCreate(bundle);
    }

    public void _$_clearFindViewByIdCache() {
    }
}
