/*
 * Shows a confirmation dialog with a title, an optional icon, a message, a sub-message, and cancel
 * and OK buttons. The text and icon fields are copied into the views once in onViewCreated, so
 * they must be set beforehand. Each button passes the dialog to its listener and does nothing
 * else, so closing the dialog is left to the listener.
 */
package com.ralranix.agri.v4.operation.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralranix.support.basecompat.app.BaseDialog;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class YesNoDialog2 extends BaseDialog {

    public String title = "";

    public String message = "";

    public String subMessage = "";

    /**
     * -1 means no icon; onViewCreated applies only a positive id.
     */
    public int iconResource = -1;

    /**
     * Both listeners are optional; when one is null its button does nothing and the dialog stays
     * open.
     */
    public Function1<? super YesNoDialog2, Unit> cancelListener;

    public Function1<? super YesNoDialog2, Unit> okListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( LayoutIds.operation_dialog_yes_no2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((TextView)(getView() == null ? null : getView().findViewById(ViewIds.tv_dialog_yes_no_title))).setText(title);
        // the icon view shows iconResource when one is set
        View iconParent = getView();
        // Needs both a view and a positive id; for example, the default -1 leaves the layout's own
        // image in place.
        if (iconParent != null && iconResource > 0) {
            ((ImageView) iconParent.findViewById(ViewIds.iv_dialog_yes_no_icon)).setImageResource(iconResource);
        }

        ((TextView)(getView() == null ? null : getView().findViewById(ViewIds.tv_dialog_yes_no_message))).setText(message);
        ((TextView)(getView() == null ? null : getView().findViewById(ViewIds.tv_dialog_yes_no_sub_message))).setText(subMessage);
        ((Button)(getView() == null ? null : getView().findViewById(ViewIds.btn_dialog_yes_no_cancel))).setOnClickListener(clicked -> onCancelClick(this,clicked));
        ((Button)(getView() == null ? null : getView().findViewById(ViewIds.btn_dialog_yes_no_ok))).setOnClickListener(clicked -> onOkClick(this,clicked));
    }
    public static final void onOkClick(YesNoDialog2 this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1 listener = this$0.okListener;
        if (listener != null) {
            // The listener receives the dialog itself, so it can read its fields or call dismiss.
            listener.invoke(this$0);
        }

    }

    public static final void onCancelClick(YesNoDialog2 this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1 listener = this$0.cancelListener;
        if (listener != null) {
            listener.invoke(this$0);
        }

    }

    public void _$_clearFindViewByIdCache() {}
}
