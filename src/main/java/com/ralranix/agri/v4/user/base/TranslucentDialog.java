/*
 * Dialog drawn without a frame in the light no-action-bar theme, with a transparent status bar and
 * dark icons. The style is set in onCreate, before the dialog is built; window changes wait until
 * onActivityCreated.
 */
package com.ralranix.agri.v4.user.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.ralranix.support.basecompat.app.BaseDialog;

import com.blankj.utilcode.util.BarUtils;
import com.ralranix.agri.operation.R;

/**
 *  透明弹窗
 */
public class TranslucentDialog extends BaseDialog {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = this.getDialog();
        // getDialog can return null, so the window is styled only when both the dialog and its
        // window exist.
        Window w = dialog == null ? null : dialog.getWindow();
        if (w != null) {
            BarUtils.transparentStatusBar(w);
            BarUtils.setStatusBarLightMode(w, true);
            BarUtils.setStatusBarColor(w, 0xffffffff);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_FRAME, R.style.User_AppTheme_Light_NoActionBar);
    }
}
