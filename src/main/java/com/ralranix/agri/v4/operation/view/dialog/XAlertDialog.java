/*
 * Shows a full-screen alert with an optional icon, a message, a sub-message and one OK button that
 * closes it. The setters store values in fields that onViewCreated copies into the views once, so
 * they must be called before the view is created. The dialog window dims the content behind it by
 * half.
 */
package com.ralranix.agri.v4.operation.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.ralranix.support.basecompat.app.BaseDialog;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class XAlertDialog extends BaseDialog {

    public String subMessage = "";

    public String message = "";

    /**
     * -1 means no icon; only a positive id is applied, so otherwise the layout's own image stays.
     */
    public int iconResource = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_dialog_alert);
        setFullScreen();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A dim amount of 0.5 darkens the content behind the dialog halfway; when the window
            // is null, no dim is set.
            window.setDimAmount(0.5F);
        }

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // 0x00000000 is fully transparent, so only the layout's own views draw a background.
        view.setBackgroundColor(0x00000000);
        if (iconResource > 0) {
            ((ImageView)(getView() == null ? null : getView().findViewById(ViewIds.iv_alert_icon))).setImageResource(iconResource);
        }
        ((TextView)(getView() == null ? null : getView().findViewById(ViewIds.tv_alert_message))).setText(message);
        ((TextView)(getView() == null ? null : getView().findViewById(ViewIds.tv_alert_sub_message))).setText(subMessage);
        ((Button)(getView() == null ? null : getView().findViewById(ViewIds.btn_alert_ok))).setOnClickListener(clicked -> onOkClick(this,clicked));
    }
    public static final void onOkClick(XAlertDialog this$0, View view) {
        // OK only dismisses the dialog; no result is passed back to the caller.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    public final void setIconResource(@DrawableRes int iconResource) {
        this.iconResource = iconResource;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public final void setSubMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.subMessage = message;
    }

    public void _$_clearFindViewByIdCache() {}
}
