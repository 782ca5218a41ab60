/*
 * Frameless dialog fragment on the light no-action-bar traffic theme, whose window gets a
 * transparent, light-mode status bar.
 */
package com.ralranix.agri.v4.traffic.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.ralranix.support.basecompat.app.BaseDialog;

import app.main.feature.module.traffic.Styles;
import com.blankj.utilcode.util.BarUtils;

public class TranslucentDialog extends BaseDialog {
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and its window exist only after onCreateDialog, which runs before
        // onActivityCreated. A null dialog skips the styling.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            BarUtils.transparentStatusBar(window);
            BarUtils.setStatusBarLightMode(window, true);
            BarUtils.setStatusBarColor(window, -1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, Styles.Traffic_AppTheme_Light_NoActionBar);
    }
}
